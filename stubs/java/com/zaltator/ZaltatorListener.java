// Stand-in for the Zaltator billing SDK's listener (a billing service, not rebuilt): the events
// the SDK reports; each does nothing unless overridden.
package com.zaltator;

import android.content.Intent;

public abstract class ZaltatorListener {
    public void onSuccess() {}
    public void onFailure() {}
    public void onRegistered() {}
    public void onUnregistered() {}
    public void onIncomingPaidNotification(int responseCode, Intent intent) {}
    public void onIncomingNotification(Intent intent) {}
    public void onNotificationClosed() {}
    public void goToShop() {}
    public void startZaltatorFlow(String sku) {}
    public void onPurchaseRequestSent(boolean success) {}
    public void onMenuSelectedGooglePlay(String sku, String type, String developerPayload) {}
    public void onMenuCancelled() {}
    public void grantSku(String sku) {}
    public void grantCredits(int credits) {}
}
