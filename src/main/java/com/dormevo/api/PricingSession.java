/*
 * Contract for one user's pricing session. It gives access to the user's profile, wallet, purchase
 * and ad services, and localized prices. It has calls to start, pause, resume and stop the
 * session, and can send typed messages of any payload type.
 */
package com.dormevo.api;

import java.util.Locale;

public interface PricingSession
{
    UserProfile getUserProfile();
    String getUserId();
    Wallet getWallet();
    CharacterProfile getCharacterProfile();
    GrantProvider getGrantProvider();
    PurchaseService getPurchaseService();
    PaymentWallAdProvider getPaymentWallAdProvider();
    PurchaseNotificationService getPurchaseNotificationService();

    String getLocalizedPrice(String sku);

    void startSession(SessionOptions sessionOptions);
    void startSession(final boolean forceNewSession);
    void startSession(boolean forceNewSession, Locale preferredLocale);
    /**
     * Takes the same ignoreInactivity flag that Pricing.offScreen passes on.
     */
    void pauseSession(boolean ignoreInactivity);
    void resumeSession();
    void stopSession();

    <T> void sendMessage(String type, T payload);

    Locale getUiLocale();
}
