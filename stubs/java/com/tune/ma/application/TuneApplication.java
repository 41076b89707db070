// Stand-in for the Tune marketing SDK's Application base: a plain Application.
package com.tune.ma.application;

import android.app.Application;

public class TuneApplication extends Application {
}
