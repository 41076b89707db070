package com.dormevo.api;

import java.util.Map;

/**
 * Hears when the current ads change, with the new current ads keyed by ad key.
 */
public interface PaymentWallAdListener {

    void onCurrentAdChanged(Map<String, PaymentWallAd> currentAds);
}
