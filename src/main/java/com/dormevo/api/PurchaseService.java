/*
 * Contract for running purchases against payment walls. It fetches the slots of an ad, either as
 * an array or as a Set for a given locale. It starts, retries and stops the purchase flow, and
 * launches a purchase from an Activity. It also takes store results and reports wall and purchase
 * events: displayed, closed, started, aborted and succeeded. notifyPurchaseStart returns a
 * SignedPaymentWall for the ad that was last shown.
 */
package com.dormevo.api;

import android.app.Activity;
import android.content.Intent;

import java.util.Set;

public interface PurchaseService {

    void consumeInvalidPurchase(String inAppPurchase, String signature);

    void consumePurchase(Purchase purchase);

    PaymentWallSlot[] getPaymentWallSlots(PaymentWallAd paymentWallAd);

    PaymentWallSlot getMinimumSlot(PaymentWallAd paymentWall, String minCurrency, long minAmount);

    /**
     * The result is a Set, so slots that share a display position collapse into one under
     * PaymentWallSlot's equals.
     */
    Set<PaymentWallSlot> getPaymentWallSlots (PaymentWallAd paymentWallAd, String requestedLocale);

    PaymentWallSlot getPurchasedSlot(String purchaseId);

    void handlePurchaseResult(int requestCode, Intent data);

    void notifyPaymentWallClosed();

    void notifyPaymentWallDisplayed(PaymentWallAd paymentWallAd, String minCurrency);

    void notifyPurchaseAborted(String paymentWallAdId);

    SignedPaymentWall notifyPurchaseStart(String paymentWallAdId, PaymentWallAd lastPaymentWallDisplayed);

    /**
     * The amount is a long, next to a currency code, and the raw in-app data and signature are
     * passed through as strings.
     */
    void notifyPurchaseSuccess(String purchaseId, String currencyCode, long amount,
                               String inAppPurchaseData, String inAppSignature);

    void purchase(Activity activity, PaymentWallSlot slot, int requestCode, String powerUp);

    void startPurchaseFlow(PaymentWallAd paymentWallAd);

    void startPurchaseFlow(PaymentWallAd paymentWallAd, String locale);

    void retryPurchaseFlow();

    void stopPurchaseFlow();

    String getLocalizedPrice(String paymentWallAdSlot);
}
