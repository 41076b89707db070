/*
 * Drives ZaltatorUnityActivity under Robolectric and checks how it relays the billing listener's
 * events to Unity. The tests take the listener that the activity registered with ZaltatorSDK
 * during setup and call it directly. Each relayed call shows up as an Info log under the tag
 * Unity, which unityMessages collects in order. Further tests cover a paid notification that lacks
 * a signature, notification data kept across recreation, and an activity result that the SDK does
 * not claim.
 */
package com.zaltator.unity.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.zaltator.ZaltatorListener;
import com.zaltator.ZaltatorSDK;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ZaltatorUnityActivityTest {
    /**
     * Each UnitySendMessage call is logged as object.method(argument), and ShadowLog keeps these
     * logs in order. Robolectric resets the log between tests, so each test sees only its own
     * messages.
     */
    private static List<String> unityMessages() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void everyEventReachesUnity() {
        Robolectric.buildActivity(ZaltatorUnityActivity.class).setup();
        ZaltatorListener listener = ZaltatorSDK.getListener();
        listener.onSuccess();
        listener.onFailure();
        listener.onRegistered();
        listener.onUnregistered();
        // The expected message below joins purchase data and signature with the separator <*.*>,
        // and the menu selection joins its three strings the same way.
        listener.onIncomingPaidNotification(0, new Intent().putExtra("INAPP_PURCHASE_DATA", "data")
                .putExtra("INAPP_DATA_SIGNATURE", "signature"));
        listener.onIncomingNotification(new Intent());
        listener.onNotificationClosed();
        listener.goToShop();
        listener.startZaltatorFlow("sku1");
        // The boolean reaches Unity as 1 for true and 0 for false.
        listener.onPurchaseRequestSent(true);
        listener.onPurchaseRequestSent(false);
        listener.onMenuSelectedGooglePlay("sku", "type", "payload");
        listener.onMenuCancelled();
        listener.grantSku("sku2");
        listener.grantCredits(250);
        String o = "ZaltatorAndroidObject.";
        // List equality compares position by position, so each event must yield exactly one
        // message, in firing order. Calls without an argument log (), and grantSku and
        // grantCredits map to onGrantSkuMessage and onGrantCreditsMessage.
        assertEquals(List.of(o + "onSuccessMessage()", o + "onFailureMessage()", o + "onRegisteredMessage()",
                o + "onUnregisteredMessage()", o + "onIncomingPaidNotificationMessage(data<*.*>signature)",
                o + "onIncomingNotificationMessage()", o + "onNotificationClosedMessage()", o + "goToShopMessage()",
                o + "startZaltatorFlowMessage(sku1)", o + "onPurchaseRequestSentMessage(1)",
                o + "onPurchaseRequestSentMessage(0)", o + "onMenuSelectedGooglePlayMessage(sku<*.*>type<*.*>payload)",
                o + "onMenuCancelledMessage()", o + "onGrantSkuMessage(sku2)", o + "onGrantCreditsMessage(250)"),
                unityMessages());
    }

    @Test
    public void paidNotificationWithoutSignatureSendsNothing() {
        Robolectric.buildActivity(ZaltatorUnityActivity.class).setup();
        // Only INAPP_PURCHASE_DATA is set; without INAPP_DATA_SIGNATURE the activity is expected
        // to send no Unity message at all.
        ZaltatorSDK.getListener().onIncomingPaidNotification(0, new Intent().putExtra("INAPP_PURCHASE_DATA", "data"));
        assertEquals(List.of(), unityMessages());
    }

    @Test
    public void notificationDataSurvivesRecreation() {
        ActivityController<ZaltatorUnityActivity> controller = Robolectric.buildActivity(ZaltatorUnityActivity.class).setup();
        // The action string serves as a marker. After recreate, controller.get() returns the new
        // activity, so the check passes only if the notification intent was carried over to it.
        ZaltatorSDK.getListener().onIncomingNotification(new Intent("com.example.NOTIFY"));
        controller.recreate();
        assertEquals("com.example.NOTIFY", controller.get().getNotificationData().getAction());
    }

    @Test
    public void unclaimedActivityResultReachesTheActivity() {
        ZaltatorUnityActivity activity = Robolectric.buildActivity(ZaltatorUnityActivity.class).setup().get();
        // ZaltatorSDK.handleActivityResult returns false here for every request, so the result
        // falls through to the activity itself, which is expected to show an alert dialog.
        activity.onActivityResult(168, 0, null);
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
