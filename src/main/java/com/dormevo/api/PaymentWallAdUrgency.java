package com.dormevo.api;

/**
 * How urgently a payment wall ad asks to be shown.
 */
public enum PaymentWallAdUrgency {
    NORMAL
}
