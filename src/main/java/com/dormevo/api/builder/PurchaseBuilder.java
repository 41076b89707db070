/*
 * Assembles a Purchase from chained setters and from two shortcut methods. withPaymentWallSlot
 * copies a slot's merchandise and adjustment lists. withOriginalEcosystemReceiptOfPurchase routes
 * a store receipt into the Apple or Google fields by its runtime type. Both shortcuts overwrite
 * fields that the plain setters also write, so whichever call comes last decides the value.
 * build() passes all fields to the Purchase constructor, with the quantity defaulting to 0.
 */
package com.dormevo.api.builder;

import com.dormevo.api.InGameItemMerchandise;
import com.dormevo.api.Merchandise;
import com.dormevo.api.PaymentWallSlot;
import com.dormevo.api.Purchase;
import com.dormevo.api.PurchaseId;
import com.dormevo.api.VirtualCurrencyMerchandise;
import com.dormevo.messages.payload.AppleItunesPurchasePayload;
import com.dormevo.messages.payload.EcosystemReceiptOfPurchase;
import com.dormevo.messages.payload.GooglePurchasePayload;

import java.util.ArrayList;
import java.util.List;

public class PurchaseBuilder {
    private PurchaseId purchaseId;
    private Merchandise purchasedMerchandise;
    /**
     * Starts at 0 rather than null, so build() always passes a non-null quantity unless the field
     * is changed elsewhere.
     */
    private Integer purchasedMerchandiseQty = 0;
    private List<VirtualCurrencyMerchandise> virtualCurrencyAdjustments;
    private List<InGameItemMerchandise> inGameItemAdjustments;
    private String googlePurchase;
    private String googleSignature;
    private String appleReceipt;
    private Integer applePriceTier;

    /**
     * Fields never set reach the constructor as null, except the quantity. The Google and Apple
     * fields can both be non-null if both sets of setters were called.
     */
    public Purchase build() {
        return new Purchase(
                purchaseId,
                purchasedMerchandise,
                purchasedMerchandiseQty,
                virtualCurrencyAdjustments,
                inGameItemAdjustments,
                googlePurchase,
                googleSignature,
                appleReceipt,
                applePriceTier);
    }

    public PurchaseBuilder setApplePriceTier(Integer applePriceTier) {
        this.applePriceTier = applePriceTier;
        return this;
    }

    public PurchaseBuilder setAppleReceipt(String appleReceipt) {
        this.appleReceipt = appleReceipt;
        return this;
    }

    public PurchaseBuilder setGooglePurchase(String googlePurchase) {
        this.googlePurchase = googlePurchase;
        return this;
    }

    public PurchaseBuilder setGoogleSignature(String googleSignature) {
        this.googleSignature = googleSignature;
        return this;
    }

    public PurchaseBuilder setInGameItemAdjustments(List<InGameItemMerchandise> inGameItemAdjustments) {
        this.inGameItemAdjustments = inGameItemAdjustments;
        return this;
    }

    public PurchaseBuilder setPurchaseId(PurchaseId purchaseId) {
        this.purchaseId = purchaseId;
        return this;
    }

    public PurchaseBuilder setPurchasedMerchandise(Merchandise purchasedMerchandise) {
        this.purchasedMerchandise = purchasedMerchandise;
        return this;
    }

    /**
     * Null is ignored, so the earlier value stays. For example, setPurchasedMerchandiseQty(3) then
     * setPurchasedMerchandiseQty(null) leaves 3, and null alone leaves 0.
     */
    public PurchaseBuilder setPurchasedMerchandiseQty(Integer purchasedMerchandiseQty) {
        if (purchasedMerchandiseQty != null) {
            this.purchasedMerchandiseQty = purchasedMerchandiseQty;
        }
        return this;
    }

    public PurchaseBuilder setVirtualCurrencyAdjustments(List<VirtualCurrencyMerchandise> virtualCurrencyAdjustments) {
        this.virtualCurrencyAdjustments = virtualCurrencyAdjustments;
        return this;
    }

    /**
     * A null argument also lands in the exception branch, because instanceof is false for null.
     * Only the fields of the matched store are written, and those of the other store keep their
     * values.
     */
    public PurchaseBuilder withOriginalEcosystemReceiptOfPurchase(EcosystemReceiptOfPurchase ecosystemReceiptOfPurchase) {
        if (ecosystemReceiptOfPurchase instanceof AppleItunesPurchasePayload) {
            // An Apple receipt has no signature field here. googleSignature is left untouched.
            appleReceipt = ecosystemReceiptOfPurchase.getReceipt();
        } else if (ecosystemReceiptOfPurchase instanceof GooglePurchasePayload) {
            googlePurchase = ecosystemReceiptOfPurchase.getReceipt();
            googleSignature = ecosystemReceiptOfPurchase.getSignature();
        } else {
            // Any other receipt type stops the build chain with an unchecked exception instead of
            // producing a purchase with no receipt.
            throw new RuntimeException("EcosystemReceiptOfPurchase type unknown");
        }
        return this;
    }

    /**
     * Replaces both adjustment lists with new ArrayLists, so any lists given earlier through the
     * setters are dropped. The quantity is not touched.
     */
    public PurchaseBuilder withPaymentWallSlot(PaymentWallSlot slot) {
        virtualCurrencyAdjustments = new ArrayList<>();
        inGameItemAdjustments = new ArrayList<>();

        // Elements are copied into the new list, so later changes to the slot's list do not affect
        // this purchase. A slot with a null list leaves an empty list rather than null.
        if (slot.getAdjustmentVirtualCurrencyMerchandise() != null) virtualCurrencyAdjustments
                .addAll(slot.getAdjustmentVirtualCurrencyMerchandise());
        if (slot.getAdjustmentInGameItemMerchandise() != null) inGameItemAdjustments.addAll(slot
                .getAdjustmentInGameItemMerchandise());

        // Overwrites any merchandise set before. A null slot fails earlier, at the first getter
        // call.
        purchasedMerchandise = slot.getMerchandise();

        return this;
    }
}
