// Stand-in for the Zaltator billing SDK's Unity adapter interface: what the SDK asks of the
// Unity activity.
package com.zaltator.unity.adapter;

import android.content.Intent;

public interface IZaltatorUnityActivity {
    Intent getNotificationData();
}
