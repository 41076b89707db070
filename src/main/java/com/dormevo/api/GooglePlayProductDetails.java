/*
 * Immutable record of one in-app product as reported by Google Play: its id, type, display price,
 * title, description, currency code and the price amount as a long in micros. Every field is final
 * and is set once by the public constructor, then only read through the getters. equals and
 * hashCode both cover all seven fields, so two instances built from the same values are
 * interchangeable as map keys or set members.
 */
package com.dormevo.api;

import java.io.Serializable;

/**
 * Structured pricing information for an in-app product obtained from the Google Play service.
 */
public class GooglePlayProductDetails implements Serializable {
    private final String productId;
    private final String type;
    private final String price;
    private final String title;
    private final String description;
    private final String priceCurrencyCode;
    private final long priceAmountMicros;

    /**
     * Leaves every reference field null and the amount zero, because each final field must be
     * assigned exactly once in every constructor, including this private one.
     */
    private GooglePlayProductDetails() {
        productId = null;
        type = null;
        price = null;
        title = null;
        description = null;
        priceCurrencyCode = null;
        priceAmountMicros = 0;
    }

    public GooglePlayProductDetails(String productId, String type, String price, String title, String description,
                                    String priceCurrencyCode, long priceAmountMicros) {
        this.productId = productId;
        this.type = type;
        this.price = price;
        this.title = title;
        this.description = description;
        this.priceCurrencyCode = priceCurrencyCode;
        this.priceAmountMicros = priceAmountMicros;
    }

    /**
     * Needs the exact same runtime class, so a subclass instance never equals a base instance. A
     * null field matches only null. The check is split into a first boolean for the amount and
     * five strings, then the currency code is compared last.
     */
    @Override
    public boolean equals(Object o) {
        boolean result;

        if (this == o) {
            result = true;
        } else if (o == null || getClass() != o.getClass()) {
            result = false;
        } else {
            GooglePlayProductDetails that = (GooglePlayProductDetails) o;
            boolean equalTypes =
                    priceAmountMicros == that.priceAmountMicros &&
                            (productId != null ? productId.equals(that.productId) : that.productId == null) &&
                            (type != null ? type.equals(that.type) : that.type == null) &&
                            (price != null ? price.equals(that.price) : that.price == null) &&
                            (title != null ? title.equals(that.title) : that.title == null) &&
                            (description != null ? description.equals(that.description) : that.description == null);

            result = equalTypes &&
                    (priceCurrencyCode != null ? priceCurrencyCode.equals(that.priceCurrencyCode) : that.priceCurrencyCode == null);
        }

        return result;
    }

    public String getDescription() {
        return description;
    }

    public String getPrice() {
        return price;
    }

    public long getPriceAmountMicros() {
        return priceAmountMicros;
    }

    public String getPriceCurrencyCode() {
        return priceCurrencyCode;
    }

    public String getProductId() {
        return productId;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    /**
     * Folds the fields in declaration order with the multiplier 31, and a null field adds 0. The
     * long amount is reduced to an int by XORing its high and low 32 bits. For example, 1_990_000
     * has no high bits, so it adds itself unchanged.
     */
    @Override
    public int hashCode() {
        int result;
        result = (productId != null ? productId.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (price != null ? price.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (priceCurrencyCode != null ? priceCurrencyCode.hashCode() : 0);
        result = 31 * result + (int) (priceAmountMicros ^ (priceAmountMicros >>> 32));
        return result;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and the amount is printed bare, so a null
        // field shows as 'null' in quotes.
        return "GooglePlayProductDetails{" +
                "productId='" + productId + '\'' +
                ", type='" + type + '\'' +
                ", price='" + price + '\'' +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", priceCurrencyCode='" + priceCurrencyCode + '\'' +
                ", priceAmountMicros=" + priceAmountMicros +
                '}';
    }
}
