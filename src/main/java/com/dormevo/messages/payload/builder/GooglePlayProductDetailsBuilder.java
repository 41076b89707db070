/*
 * Builds a GooglePlayProductDetails from a product id, type, display price, title, description,
 * currency code and micro amount, set through chained with-methods in any order and passed to the
 * constructor in build.
 */
package com.dormevo.messages.payload.builder;

import com.dormevo.api.GooglePlayProductDetails;

public class GooglePlayProductDetailsBuilder {

    private String productId;
    private String type;
    private String price;
    private String title;
    private String description;
    private String priceCurrencyCode;
    /**
     * A primitive long, so an unset micro amount reaches the details as 0, while unset strings
     * stay null.
     */
    private long priceAmountMicros;

    public GooglePlayProductDetailsBuilder withDescription(String description) {
        this.description = description;
        return this;
    }

    public GooglePlayProductDetailsBuilder withPrice(String price) {
        this.price = price;
        return this;
    }

    public GooglePlayProductDetailsBuilder withPriceAmountMicros(long priceAmountMicros) {
        this.priceAmountMicros = priceAmountMicros;
        return this;
    }

    public GooglePlayProductDetailsBuilder withPriceCurrencyCode(String priceCurrencyCode) {
        this.priceCurrencyCode = priceCurrencyCode;
        return this;
    }

    public GooglePlayProductDetailsBuilder withProductId(String productId) {
        this.productId = productId;
        return this;
    }

    public GooglePlayProductDetailsBuilder withTitle(String title) {
        this.title = title;
        return this;
    }

    public GooglePlayProductDetailsBuilder withType(String type) {
        this.type = type;
        return this;
    }

    /**
     * Several neighbouring arguments are Strings, so this order must track the
     * GooglePlayProductDetails constructor; swapping price and title, for example, would still
     * compile.
     */
    public GooglePlayProductDetails build() {
        return new GooglePlayProductDetails(
                productId,
                type,
                price,
                title,
                description,
                priceCurrencyCode,
                priceAmountMicros
        );
    }
}
