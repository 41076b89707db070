package com.dormevo.messages.kinds;

/**
 * The store ecosystem of a device or purchase.
 */
public enum MarketKind {
    APPLE_ITUNES, GOOGLE_PLAY
}
