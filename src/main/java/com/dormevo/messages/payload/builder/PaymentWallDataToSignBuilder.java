/*
 * Gathers a payment wall id, its set of slots, a user id and a timestamp, and passes them
 * unchanged to PaymentWallDataToSign in build.
 */
package com.dormevo.messages.payload.builder;

import com.dormevo.api.PaymentWallSlot;
import com.dormevo.messages.payload.PaymentWallDataToSign;

import java.util.Date;
import java.util.Set;

public class PaymentWallDataToSignBuilder {

    private String paymentWallId;
    private Set<PaymentWallSlot> paymentWallSlots;
    private String userId;
    /**
     * The builder keeps the caller's Date and slot set references, not copies. It never fills in a
     * timestamp by itself, so the timestamp stays null unless setTimestamp is called.
     */
    private Date timestamp;

    public PaymentWallDataToSignBuilder setPaymentWallId(String paymentWallId) {
        this.paymentWallId = paymentWallId;
        return this;
    }

    public PaymentWallDataToSignBuilder setPaymentWallSlots(Set<PaymentWallSlot> paymentWallSlots) {
        this.paymentWallSlots = paymentWallSlots;
        return this;
    }

    public PaymentWallDataToSignBuilder setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public PaymentWallDataToSignBuilder setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public PaymentWallDataToSign build() {
        return new PaymentWallDataToSign(paymentWallId, paymentWallSlots, userId, timestamp);
    }
}
