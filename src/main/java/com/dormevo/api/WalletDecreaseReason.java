package com.dormevo.api;

/**
 * Reasons for a currency to be decreased; ids are fixed per constant, as in WalletIncreaseReason.
 */
public enum WalletDecreaseReason {
    PURCHASE(9);

    private final int id;

    WalletDecreaseReason(int id) {
        this.id = id;
    }

    public final int getId() {
        return id;
    }
}
