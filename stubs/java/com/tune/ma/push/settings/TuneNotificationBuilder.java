// Stand-in for the Tune marketing SDK's push notification settings: keeps what it is given.
package com.tune.ma.push.settings;

public class TuneNotificationBuilder {
    private final int smallIconId;
    private int largeIconId;
    private int color;

    public TuneNotificationBuilder(int smallIconId) {
        this.smallIconId = smallIconId;
    }

    public TuneNotificationBuilder setLargeIcon(int largeIconId) {
        this.largeIconId = largeIconId;
        return this;
    }

    public TuneNotificationBuilder setColor(int color) {
        this.color = color;
        return this;
    }

    public int getSmallIconId() {
        return smallIconId;
    }

    public int getLargeIconId() {
        return largeIconId;
    }

    public int getColor() {
        return color;
    }
}
