/*
 * Serializable payment wall description: ids, a set of slots, a default slot position, a control
 * flag, an optional free-with-purchase item, extra text, and signed JSON with its signature and
 * locale. All fields are set in the constructor and are only read afterwards. Identity rests only
 * on the wall key and the locale. Two walls with different slots or signatures therefore compare
 * equal, and hash alike, when those two values match.
 */
package com.dormevo.api;

import java.io.Serializable;
import java.util.Set;

public class PaymentWall implements Serializable {
    private Integer basePaymentWallId;
    private String paymentWallId;
    private Merchandise freeWithPurchase;
    private Set<PaymentWallSlot> paymentWallSlots;
    private int defaultSlotPosition;
    private boolean controlPaymentWall;
    private String paymentWallKey;
    private String extra;
    private String signedJson;
    private String signature;
    private String locale;

    public PaymentWall(Integer basePaymentWallId, String paymentWallId,
                       Merchandise freeWithPurchase, Set<PaymentWallSlot> paymentWallSlots,
                       int defaultSlotPosition, boolean controlPaymentWall,
                       String paymentWallKey, String extra, String signedJson, String signature,
                       String locale) {
        this.basePaymentWallId = basePaymentWallId;
        this.paymentWallId = paymentWallId;
        this.freeWithPurchase = freeWithPurchase;
        this.paymentWallSlots = paymentWallSlots;
        this.defaultSlotPosition = defaultSlotPosition;
        this.controlPaymentWall = controlPaymentWall;
        this.paymentWallKey = paymentWallKey;
        this.extra = extra;
        this.signedJson = signedJson;
        this.signature = signature;
        this.locale = locale;
    }

    /**
     * Only paymentWallKey and locale are compared. Any other field can differ without breaking
     * equality, and hashCode must use the same two fields.
     */
    @Override
    public boolean equals(Object o) {
        boolean result;

        if (this == o) {
            result = true;
        } else if (o == null || getClass() != o.getClass()) {
            result = false;
        } else {
            PaymentWall that = (PaymentWall) o;

            if (paymentWallKey != null ? !paymentWallKey.equals(that.paymentWallKey) : that.paymentWallKey != null) {
                result = false;
            } else
                result = !(locale != null ? !locale.equals(that.locale) : that.locale != null);
        }

        return result;
    }

    public Integer getBasePaymentWallId() {
        return basePaymentWallId;
    }

    public int getDefaultSlotPosition() {
        return defaultSlotPosition;
    }

    public String getExtra() {
        return extra;
    }

    public Merchandise getFreeWithPurchase() {
        return freeWithPurchase;
    }

    public String getLocale() {
        return locale;
    }

    public String getPaymentWallId() {
        return paymentWallId;
    }

    public String getPaymentWallKey() {
        return paymentWallKey;
    }

    public Set<PaymentWallSlot> getPaymentWallSlots() {
        return paymentWallSlots;
    }

    public String getSignature() {
        return signature;
    }

    public String getSignedJson() {
        return signedJson;
    }

    /**
     * Returns the first slot, in the set's iteration order, whose SKU matches while ignoring case.
     * For example, searching for "GEMS_100" finds a slot whose SKU is "gems_100". Returns null
     * when no slot matches. The slot set and each slot's SKU must be non-null, because the loop
     * iterates the set and calls equalsIgnoreCase on the slot's SKU.
     */
    public PaymentWallSlot getSlotWithSku(String searchSku) {
        PaymentWallSlot result;

        for (PaymentWallSlot paymentWallSlot : paymentWallSlots) {
            String sku = paymentWallSlot.getMarketCatalogEntry().getSku();
            if (sku.equalsIgnoreCase(searchSku)) {
                return paymentWallSlot;
            }
        }
        result = null;

        return result;
    }

    @Override
    public int hashCode() {
        int result;
        // Uses the same two fields as equals, so walls that are equal always share a hash.
        result = (paymentWallKey != null ? paymentWallKey.hashCode() : 0);
        result = 31 * result + (locale != null ? locale.hashCode() : 0);
        return result;
    }

    public boolean isControlPaymentWall() {
        return controlPaymentWall;
    }

    @Override
    public String toString() {
        // A null slot set gives an empty string rather than "null". Otherwise each slot's text is
        // followed by a space, so a non-empty list ends with a trailing blank.
        String slotsString = "";
        if (paymentWallSlots != null) {
            for (PaymentWallSlot slot : paymentWallSlots) {
                slotsString = slotsString + slot.toString() + " ";
            }
        }

        // Prints every field except basePaymentWallId.
        return "PaymentWall{" +
                "paymentWallId='" + paymentWallId + '\'' +
                ", freeWithPurchase=" + freeWithPurchase +
                ", paymentWallSlots=" + slotsString +
                ", defaultSlotPosition=" + defaultSlotPosition +
                ", controlPaymentWall=" + controlPaymentWall +
                ", paymentWallKey='" + paymentWallKey + '\'' +
                ", extra='" + extra + '\'' +
                ", locale='" + locale + '\'' +
                ", signedJson='" + signedJson + '\'' +
                ", signature='" + signature + '\'' +
                '}';
    }
}
