/*
 * Pairs a PaymentWall with two maps from slot to Play product details, one for the current price
 * and one for an original price. Lookups by display position or by SKU scan the wall's slot set,
 * and the slot they find then serves as the map key. Lookups by slot depend on PaymentWallSlot's
 * equals and hashCode. Unlike the types it holds, this class does not implement Serializable.
 */
package com.dormevo.api;

import java.util.Map;

/**
 * A PaymentWall object augmented with pricing structures from Google Play for
 * the in-app products in each of its set of slots.
 */
public class PaymentWallDetails {
    private final PaymentWall paymentWall;
    private final Map<PaymentWallSlot, GooglePlayProductDetails> slotDetails;
    private final Map<PaymentWallSlot, GooglePlayProductDetails> originalPriceDetails;

    public PaymentWallDetails(PaymentWall paymentWall,
                              Map<PaymentWallSlot, GooglePlayProductDetails> slotDetails,
                              Map<PaymentWallSlot, GooglePlayProductDetails> originalPriceDetails) {
        this.paymentWall = paymentWall;
        this.slotDetails = slotDetails;
        this.originalPriceDetails = originalPriceDetails;
    }

    public int getDefaultSlotPosition() {
        return paymentWall.getDefaultSlotPosition();
    }

    /**
     * Returns null both when the slot has no original-price entry and when that entry's price is
     * null, so callers can't tell the two cases apart.
     */
    public String getOriginalPrice(PaymentWallSlot selectedSlot) {
        String result;

        GooglePlayProductDetails originalGooglePlayProductDetails = originalPriceDetails.get(selectedSlot);
        if (originalGooglePlayProductDetails == null) {
            result = null;
        } else {
            result = originalGooglePlayProductDetails.getPrice();
        }

        return result;
    }

    public PaymentWall getPaymentWall() {
        return paymentWall;
    }

    /**
     * Linear scan that returns the first slot whose display position equals pos, or null. If
     * several slots share a position, which one is returned depends on the set's iteration order.
     */
    public PaymentWallSlot getPaymentWallSlot(int pos) {
        PaymentWallSlot result = null;

        for (PaymentWallSlot paymentWallSlot : paymentWall.getPaymentWallSlots()) {
            if (paymentWallSlot.getDisplayPosition() == pos) {
                result = paymentWallSlot;
                break;
            }
        }

        return result;
    }

    /**
     * The SKU must match exactly, including case, unlike PaymentWall.getSlotWithSku, which ignores
     * case. A null sku argument matches no slot.
     */
    public PaymentWallSlot getPaymentWallSlot(String sku) {
        PaymentWallSlot result = null;

        for (PaymentWallSlot paymentWallSlot : paymentWall.getPaymentWallSlots()) {
            if (paymentWallSlot.getMarketCatalogEntry().getSku().equals(sku)) {
                result = paymentWallSlot;
                break;
            }
        }

        return result;
    }

    public int getPaymentWallSlotCount() {
        return paymentWall.getPaymentWallSlots().size();
    }

    public GooglePlayProductDetails getPlayDetails(PaymentWallSlot paymentWallSlot) {
        return slotDetails.get(paymentWallSlot);
    }

    /**
     * When no slot has this SKU, the map is queried with a null key. The result then depends on
     * how the map handles null keys.
     */
    public GooglePlayProductDetails getPlayDetails(String sku) {
        return slotDetails.get(getPaymentWallSlot(sku));
    }
}
