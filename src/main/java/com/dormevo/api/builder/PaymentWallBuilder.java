/*
 * Collects the values of a PaymentWall through chained setters and passes them unchanged to the
 * PaymentWall constructor in build(). It does no validation or defaulting of its own. Unset
 * reference fields go through as null, and the two primitive fields as 0 and false.
 */
package com.dormevo.api.builder;

import com.dormevo.api.Merchandise;
import com.dormevo.api.PaymentWall;
import com.dormevo.api.PaymentWallSlot;

import java.util.Set;

public class PaymentWallBuilder {
    private Integer basePaymentWallId;
    private String paymentWallId;
    private Merchandise freeWithPurchase;
    private Set<PaymentWallSlot> paymentWallSlots;
    /**
     * Primitive, so it is 0 when setDefaultSlotPosition is never called, not null.
     */
    private int defaultSlotPosition;
    /**
     * Primitive, so it is false unless setControlPaymentWall(true) is called.
     */
    private boolean controlPaymentWall;
    private String paymentWallKey;
    private String extra;
    private String signedJson;
    private String signature;
    private String locale;

    /**
     * The argument order must match the PaymentWall constructor. Since every parameter besides two
     * is an Integer or String, a swapped pair of strings would still compile.
     */
    public PaymentWall build() {
        return new PaymentWall(basePaymentWallId, paymentWallId, freeWithPurchase,
                paymentWallSlots, defaultSlotPosition, controlPaymentWall, paymentWallKey,
                extra, signedJson, signature, locale);
    }

    public PaymentWallBuilder setBasePaymentWallId(Integer basePaymentWallId) {
        this.basePaymentWallId = basePaymentWallId;
        return this;
    }

    public PaymentWallBuilder setControlPaymentWall(boolean controlPaymentWall) {
        this.controlPaymentWall = controlPaymentWall;
        return this;
    }

    public PaymentWallBuilder setDefaultSlotPosition(int defaultSlotPosition) {
        this.defaultSlotPosition = defaultSlotPosition;
        return this;
    }

    public PaymentWallBuilder setExtra(String extra) {
        this.extra = extra;
        return this;
    }

    public PaymentWallBuilder setFreeWithPurchase(Merchandise freeWithPurchase) {
        this.freeWithPurchase = freeWithPurchase;
        return this;
    }

    public PaymentWallBuilder setLocale(String locale) {
        this.locale = locale;
        return this;
    }

    public PaymentWallBuilder setPaymentWallId(String paymentWallId) {
        this.paymentWallId = paymentWallId;
        return this;
    }

    public PaymentWallBuilder setPaymentWallKey(String paymentWallKey) {
        this.paymentWallKey = paymentWallKey;
        return this;
    }

    /**
     * Stores the given set reference as is. Changing that set before build() changes what the
     * built PaymentWall receives.
     */
    public PaymentWallBuilder setPaymentWallSlots(Set<PaymentWallSlot> paymentWallSlots) {
        this.paymentWallSlots = paymentWallSlots;
        return this;
    }

    public PaymentWallBuilder setSignature(String signature) {
        this.signature = signature;
        return this;
    }

    public PaymentWallBuilder setSignedJson(String signedJson) {
        this.signedJson = signedJson;
        return this;
    }
}
