/*
 * Configures the Tune SDK when the application starts: it initializes Tune with advertiser
 * credentials, sets plugin and package names, and installs a notification builder for push
 * messages.
 */
package com.telrilin.tune;

import android.graphics.Color;

import com.tune.Tune;
import com.tune.ma.application.TuneApplication;
import com.tune.ma.push.settings.TuneNotificationBuilder;

public class MyApplication  extends TuneApplication {
    @Override
    public void onCreate() {
        super.onCreate();

        // Initialize MAT and give it your Advertise ID / Conversion Key
        Tune tune = Tune.init(this,"YOUR_ADVERTISER_ID","YOUR_CONVERSION_KEY",true);
        tune.setPluginName("unity");
        tune.setPackageName("com.telrilin.nno");

        // API 21 and later use small_icon; older versions fall back to large_icon for the small
        // icon as well.
        int smallIcon = (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) ? R.drawable.small_icon : R.drawable.large_icon;
        TuneNotificationBuilder builder = new TuneNotificationBuilder(smallIcon);
        builder.setLargeIcon(R.drawable.large_icon);
        builder.setColor(Color.BLUE);

        // The builder is fully configured before it is handed to Tune.
        tune.setPushNotificationBuilder(builder);
    }
}
