package com.dormevo.api;

import java.util.Map;

/**
 * The payment wall ads whose conditions hold now, keyed by ad key.
 */
public interface PaymentWallAdProvider {

    Map<String, PaymentWallAd> getCurrentAds();

    /**
     * Only the ads for the given locale, e.g. "en_US".
     */
    Map<String, PaymentWallAd> getCurrentAds(String locale);

    void requestAdUpdates(PaymentWallAdListener listener);

    void removeAdUpdates(PaymentWallAdListener listener);
}
