package com.dormevo.api;

/**
 * Reasons for a currency to be increased
 */
public enum WalletIncreaseReason {
    /**
     * Ids are fixed per constant and are not sequential. They do not come from ordinal(), so
     * reordering the constants keeps getId values unchanged.
     */
    GRANT(1), PURCHASE(9), WIN(10), ANNUITY(11), GIFT(297);

    private final int id;

    /**
     * Constructor. Creates an enum with an associated int id
     * @param id Id for this enum
     */
    WalletIncreaseReason(int id) {
        this.id = id;
    }

    /**
     *
     * @return Return enumerators ID
     */
    public final int getId() {
        return id;
    }
}
