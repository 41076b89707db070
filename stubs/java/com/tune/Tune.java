// Stand-in for the Tune marketing SDK (a marketing service, not rebuilt): keeps what it is given.
package com.tune;

import android.content.Context;

import com.tune.ma.push.settings.TuneNotificationBuilder;

public class Tune {
    private static Tune instance;
    private String pluginName;
    private String packageName;
    private TuneNotificationBuilder pushNotificationBuilder;

    /**
     * Here init ignores the advertiser id, conversion key and flag that the real SDK sets itself
     * up with.
     */
    public static Tune init(Context context, String advertiserId, String conversionKey, boolean turnOnTMA) {
        instance = new Tune();
        return instance;
    }

    public static Tune getInstance() {
        return instance;
    }

    public void setPluginName(String pluginName) {
        this.pluginName = pluginName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPushNotificationBuilder(TuneNotificationBuilder builder) {
        this.pushNotificationBuilder = builder;
    }

    public String getPluginName() {
        return pluginName;
    }

    public String getPackageName() {
        return packageName;
    }

    public TuneNotificationBuilder getPushNotificationBuilder() {
        return pushNotificationBuilder;
    }
}
