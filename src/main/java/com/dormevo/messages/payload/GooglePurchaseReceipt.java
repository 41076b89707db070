/*
 * Serializable pair of a sku and a purchase token with value equality. Two receipts are equal when
 * both strings match, with null matching null, and the hash folds in the sku first, then the
 * token.
 */
package com.dormevo.messages.payload;

import java.io.Serializable;

/**
 * Names a Google Play purchase to consume.
 */
public class GooglePurchaseReceipt implements Serializable {

    private String sku;
    private String purchaseToken;

    public GooglePurchaseReceipt() {
    }

    /**
     * Stores both strings as given; either may be null, and no check ties the token to the sku.
     */
    public GooglePurchaseReceipt(String sku, String purchaseToken) {
        this.sku = sku;
        this.purchaseToken = purchaseToken;
    }

    public String getSku() {
        return sku;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GooglePurchaseReceipt that = (GooglePurchaseReceipt) o;

        if (sku != null ? !sku.equals(that.sku) : that.sku != null) return false;
        if (purchaseToken != null ? !purchaseToken.equals(that.purchaseToken) : that.purchaseToken != null) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // For sku "a" and a null token, the hash is 31 * 97 + 0 = 3007.
        int result = (sku != null ? sku.hashCode() : 0);
        result = 31 * result + (purchaseToken != null ? purchaseToken.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "GooglePurchaseReceipt{" +
                "sku=" + sku +
                ", purchaseToken=" + purchaseToken +
                '}';
    }
}
