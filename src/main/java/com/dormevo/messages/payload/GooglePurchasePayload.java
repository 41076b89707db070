/*
 * Serializable value that pairs a Google Play purchase's data and signature with the payment wall
 * id and the slot bought. It fulfils EcosystemReceiptOfPurchase by answering getReceipt with
 * purchaseData, so the receipt and the purchase data are one string read through two getters.
 * Fields are set only by the four-argument constructor and never change afterwards. equals and
 * hashCode cover all four fields in the same order, with null matching only null.
 */
package com.dormevo.messages.payload;

import com.dormevo.api.PaymentWallSlot;
import java.io.Serializable;

/**
 * A Google Play purchase: the purchase data and its signature, with the wall and slot it was bought from.
 */
public class GooglePurchasePayload implements EcosystemReceiptOfPurchase, Serializable {

    /**
     * Returned by both getPurchaseData and getReceipt, so renaming or splitting this field changes
     * what the receipt interface reports.
     */
    private String purchaseData;
    private String signature;
    private String paymentWallId;
    private PaymentWallSlot purchasedSlot;

    public GooglePurchasePayload() {
    }

    public GooglePurchasePayload(String purchaseData, String signature, String paymentWallId, PaymentWallSlot purchasedSlot) {
        this.purchaseData = purchaseData;
        this.signature = signature;
        this.paymentWallId = paymentWallId;
        this.purchasedSlot = purchasedSlot;
    }

    public String getPurchaseData() {
        return purchaseData;
    }

    @Override
    public String getSignature() {
        return signature;
    }

    public String getPaymentWallId() {
        return paymentWallId;
    }

    public PaymentWallSlot getPurchasedSlot() {
        return purchasedSlot;
    }

    /**
     * Reads the same field as getPurchaseData rather than a separate receipt; the value from
     * getSignature pairs with this same string.
     */
    @Override
    public String getReceipt() {
        return purchaseData;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GooglePurchasePayload that = (GooglePurchasePayload) o;

        if (purchaseData != null ? !purchaseData.equals(that.purchaseData) : that.purchaseData != null) return false;
        if (signature != null ? !signature.equals(that.signature) : that.signature != null) return false;
        if (paymentWallId != null ? !paymentWallId.equals(that.paymentWallId) : that.paymentWallId != null) return false;
        // The slot is compared through PaymentWallSlot's own equals, so slot equality is defined
        // in that class.
        if (purchasedSlot != null ? !purchasedSlot.equals(that.purchasedSlot) : that.purchasedSlot != null) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = (purchaseData != null ? purchaseData.hashCode() : 0);
        result = 31 * result + (signature != null ? signature.hashCode() : 0);
        result = 31 * result + (paymentWallId != null ? paymentWallId.hashCode() : 0);
        result = 31 * result + (purchasedSlot != null ? purchasedSlot.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "GooglePurchasePayload{" +
                "purchaseData=" + purchaseData +
                ", signature=" + signature +
                ", paymentWallId=" + paymentWallId +
                ", purchasedSlot=" + purchasedSlot +
                '}';
    }
}
