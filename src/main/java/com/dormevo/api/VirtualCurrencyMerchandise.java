package com.dormevo.api;

import java.math.BigDecimal;

/**
 * This class is used internally to manage merchandises
 */
public class VirtualCurrencyMerchandise extends Merchandise {

    /**
     * Merchandise amount in decimal format.
     */
    private BigDecimal amount;
    /**
     * Merchandise short name like Coins
     */
    private String shortName;
    /**
     * Plural name of the singular.
     */
    private String shortNamePlural;

    /**
     * Empty constructor for serializing
     */
    public VirtualCurrencyMerchandise() {
    }

    /**
     * Constructor for new instance
     *
     * @param amount         Amout of the offering
     * @param code           reference code key
     * @param sku            store product id
     * @param shortName      short name. In case of currencies it is the singular
     * @param shortNamePlural in case of currencies plural name
     * @param extra          extra data of the merchandise
     */
    public VirtualCurrencyMerchandise(ReferenceCode code, String sku, String shortName, String shortNamePlural, BigDecimal amount, String extra) {
        super(code, sku, extra);
        this.shortName = shortName;
        this.shortNamePlural = shortNamePlural;
        this.amount = amount;
    }

    /**
     * Getter for amount of offering
     *
     * @return BigDecimal amount
     */
    public BigDecimal getAmount() {
        return amount;
    }

    /**
     * Getter for shortName property
     *
     * @return shortName it is the name of the offering
     */
    public String getShortName() {
        return shortName;
    }

    /**
     * Getter for plural name of offering
     *
     * @return plural name
     */
    public String getShortNamePlural() {
        return shortNamePlural;
    }

    /**
     * {@inheritDoc}
     *
     * @return the string
     */
    @Override
    public String toString() {
        // Always uses the singular short name after BigDecimal's text, scale included. For
        // example, 100.00 with "Coin" gives "100.00 Coin". An instance from the empty constructor
        // gives "null null".
        return VirtualCurrencyMerchandise.this.getAmount() + " " + VirtualCurrencyMerchandise.this.getShortName();
    }
}
