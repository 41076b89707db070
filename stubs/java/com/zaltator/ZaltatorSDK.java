// Stand-in for the Zaltator billing SDK (a billing service, not rebuilt): it keeps the listener,
// claims no activity result and sells nothing.
package com.zaltator;

import android.app.Activity;
import android.content.Intent;

public class ZaltatorSDK {
    private static ZaltatorListener listener;

    public static void onCreate(Activity activity, ZaltatorListener zaltatorListener) {
        listener = zaltatorListener;
    }

    public static ZaltatorListener getListener() {
        return listener;
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static boolean handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        return false;
    }
}
