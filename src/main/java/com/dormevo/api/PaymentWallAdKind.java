package com.dormevo.api;

/**
 * How a payment wall ad is shown.
 */
public enum PaymentWallAdKind {
    BANNER
}
