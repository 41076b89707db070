/*
 * Serializable record of an Apple purchase, holding the receipt text, the payment wall id and
 * slot, a purchase id, and the currency code and price kept as strings. It meets the
 * EcosystemReceiptOfPurchase contract by returning the receipt from getReceipt and null from
 * getSignature. equals and hashCode cover all six fields with null-safe checks, and toString
 * shortens the receipt so log lines stay readable.
 */
package com.dormevo.messages.payload;

import com.dormevo.api.PaymentWallSlot;
import com.dormevo.api.PurchaseId;

import java.io.Serializable;

public class AppleItunesPurchasePayload implements EcosystemReceiptOfPurchase, Serializable {
    private String appleReceipt;
    private String paymentWallId;
    private PaymentWallSlot purchasedSlot;
    private PurchaseId purchaseId;
    private String purchaseCurrencyCode;
    private String purchaseCurrencyPrice;

    /**
     * Leaves every field null; nothing in this class calls it, hence the suppressed unused
     * warning.
     */
    @SuppressWarnings({"UnusedDeclaration"})
    public AppleItunesPurchasePayload() {
    }

    public AppleItunesPurchasePayload(
            String appleReceipt,
            String paymentWallId,
            PaymentWallSlot purchasedSlot,
            PurchaseId purchaseId,
            String purchaseCurrencyCode,
            String purchaseCurrencyPrice
    ) {
        this.appleReceipt = appleReceipt;
        this.paymentWallId = paymentWallId;
        this.purchasedSlot = purchasedSlot;
        this.purchaseId = purchaseId;
        this.purchaseCurrencyCode = purchaseCurrencyCode;
        this.purchaseCurrencyPrice = purchaseCurrencyPrice;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AppleItunesPurchasePayload that = (AppleItunesPurchasePayload) o;

        // Each check is null-safe: two nulls match, while null against a value fails; the first
        // mismatching field returns false.
        if (appleReceipt != null ? !appleReceipt.equals(that.appleReceipt) : that.appleReceipt != null) return false;
        if (paymentWallId != null ? !paymentWallId.equals(that.paymentWallId) : that.paymentWallId != null) return false;
        if (purchaseCurrencyCode != null ? !purchaseCurrencyCode.equals(that.purchaseCurrencyCode) : that.purchaseCurrencyCode != null) return false;
        if (purchaseCurrencyPrice != null ? !purchaseCurrencyPrice.equals(that.purchaseCurrencyPrice) : that.purchaseCurrencyPrice != null) return false;
        if (purchaseId != null ? !purchaseId.equals(that.purchaseId) : that.purchaseId != null) return false;
        if (purchasedSlot != null ? !purchasedSlot.equals(that.purchasedSlot) : that.purchasedSlot != null) return false;

        return true;
    }

    public String getAppleReceipt() {
        return appleReceipt;
    }

    public String getPaymentWallId() {
        return paymentWallId;
    }

    public String getPurchaseCurrencyCode() {
        return purchaseCurrencyCode;
    }

    public String getPurchaseCurrencyPrice() {
        return purchaseCurrencyPrice;
    }

    public PurchaseId getPurchaseId() {
        return purchaseId;
    }

    public PaymentWallSlot getPurchasedSlot() {
        return purchasedSlot;
    }

    /**
     * Returns the same string as getAppleReceipt, so callers using the shared receipt contract see
     * the Apple receipt unchanged.
     */
    @Override
    public String getReceipt() {
        return appleReceipt;
    }

    /**
     * This payload carries no separate signature and always answers null, so code reading
     * signatures through the shared contract must accept null.
     */
    @Override
    public String getSignature() {
        return null;
    }

    @Override
    public int hashCode() {
        // Starts from the receipt hash and folds in each further field as result * 31 + hash, with
        // null counting as 0, so an all-null payload hashes to 0; int overflow simply wraps.
        int result = appleReceipt != null ? appleReceipt.hashCode() : 0;
        result = 31 * result + (paymentWallId != null ? paymentWallId.hashCode() : 0);
        result = 31 * result + (purchasedSlot != null ? purchasedSlot.hashCode() : 0);
        result = 31 * result + (purchaseId != null ? purchaseId.hashCode() : 0);
        result = 31 * result + (purchaseCurrencyCode != null ? purchaseCurrencyCode.hashCode() : 0);
        result = 31 * result + (purchaseCurrencyPrice != null ? purchaseCurrencyPrice.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // A receipt longer than 30 characters is cut to its first 30 plus "...", so a
        // 100-character receipt prints 33 characters, while one of exactly 30 prints whole; a null
        // receipt prints as 'null' inside the quotes.
        return "AppleItunesPurchasePayload{" +
                "appleReceipt='" + (appleReceipt != null ? (appleReceipt.length() > 30 ? appleReceipt.substring(0, 30) + "..." : appleReceipt) : null) + '\'' +
                ", paymentWallId='" + paymentWallId + '\'' +
                ", purchasedSlot=" + purchasedSlot +
                ", purchaseId=" + purchaseId +
                ", purchaseCurrencyCode='" + purchaseCurrencyCode + '\'' +
                ", purchaseCurrencyPrice='" + purchaseCurrencyPrice + '\'' +
                '}';
    }
}
