/*
 * Records one completed purchase: its id, the merchandise and quantity bought, any bonus currency
 * and item adjustments, and store proof data. The store data is a Google purchase string and
 * signature, or an Apple receipt and price tier. Each field is set once in the constructor and
 * only read back. Identity rests on purchaseId alone, compared null-safely: two purchases with
 * null ids are equal and both hash to 0.
 */
package com.dormevo.api;

import java.io.Serializable;
import java.util.List;

public class Purchase implements Serializable {
    private PurchaseId purchaseId;
    private Merchandise purchasedMerchandise;
    /**
     * Integer rather than int, so the quantity can be absent, which shows as null.
     */
    private Integer purchasedMerchandiseQty;
    private List<VirtualCurrencyMerchandise> virtualCurrencyAdjustments;
    private List<InGameItemMerchandise> inGameItemAdjustments;
    private String googlePurchase;
    private String googleSignature;
    private String appleReceipt;
    private Integer applePriceTier;

    /**
     * Stores every argument as given. The store fields for the platform not in use may be null,
     * which no method here checks.
     */
    public Purchase(PurchaseId purchaseId, Merchandise purchasedMerchandise, Integer purchasedMerchandiseQty,
            List<VirtualCurrencyMerchandise> virtualCurrencyAdjustments,
            List<InGameItemMerchandise> inGameItemAdjustments, String googlePurchase,
            String googleSignature, String appleReceipt, Integer applePriceTier) {
        this.purchaseId = purchaseId;
        this.purchasedMerchandise = purchasedMerchandise;
        this.purchasedMerchandiseQty = purchasedMerchandiseQty;
        this.virtualCurrencyAdjustments = virtualCurrencyAdjustments;
        this.inGameItemAdjustments = inGameItemAdjustments;
        this.googlePurchase = googlePurchase;
        this.googleSignature = googleSignature;
        this.appleReceipt = appleReceipt;
        this.applePriceTier = applePriceTier;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Purchase purchase = (Purchase) o;

        // The double negation reads as: equal when both ids are null, or when this id is non-null
        // and equals the other.
        return !(purchaseId != null ? !purchaseId.equals(
                purchase.purchaseId) : purchase.purchaseId != null);

    }

    public Integer getApplePriceTier() {
        return applePriceTier;
    }

    public String getAppleReceipt() {
        return appleReceipt;
    }

    public String getGooglePurchase() {
        return googlePurchase;
    }

    public String getGoogleSignature() {
        return googleSignature;
    }

    /**
     * The getter names differ from the field names: this returns inGameItemAdjustments.
     */
    public List<InGameItemMerchandise> getInGameItemMerchandiseAdjustments() {
        return inGameItemAdjustments;
    }

    public PurchaseId getPurchaseId() {
        return purchaseId;
    }

    public Merchandise getPurchasedMerchandise() {
        return purchasedMerchandise;
    }

    public Integer getPurchasedMerchandiseQty() {
        return purchasedMerchandiseQty;
    }

    public List<VirtualCurrencyMerchandise> getVirtualCurrencyMerchandiseAdjustments() {
        return virtualCurrencyAdjustments;
    }

    @Override
    public int hashCode() {
        // Matches equals: a null id gives 0, the same as any other purchase with a null id.
        return purchaseId != null ? purchaseId.hashCode() : 0;
    }

    @Override
    public String toString() {
        // Leaves out purchasedMerchandiseQty and applePriceTier, so two purchases that differ only
        // in those print the same.
        return "Purchase{" +
                "purchaseId=" + purchaseId +
                ", purchasedMerchandise=" + purchasedMerchandise +
                ", virtualCurrencyAdjustments=" + virtualCurrencyAdjustments +
                ", inGameItemAdjustments=" + inGameItemAdjustments +
                ", googlePurchase='" + googlePurchase + '\'' +
                ", googleSignature='" + googleSignature + '\'' +
                ", appleReceipt='" + appleReceipt + '\'' +
                '}';
    }
}
