/*
 * Assembles a PaymentWallAd from values set one at a time through chained setters, each returning
 * the same builder. build() hands every field to the PaymentWallAd constructor. When no ad key has
 * been given, it first fills it from the payment wall key.
 */
package com.dormevo.api.builder;

import com.dormevo.api.PaymentWallAd;
import com.dormevo.api.PaymentWallAdKind;
import com.dormevo.api.PaymentWallAdUrgency;

public class PaymentWallAdBuilder {
    private String paymentWallPackageId;
    private Integer basePaymentWallAdId;
    private PaymentWallAdKind kind;
    private String paymentWallHeading;
    private String shortTitle;
    private String longTitle;
    private String currencyTitle;
    private String callToAction;
    private String extra;
    private PaymentWallAdUrgency urgency;
    private String paymentWallAdKey;
    private String paymentWallKey;
    private String locale;

    /**
     * Fields never set reach the constructor as null. The builder can be reused, and each build()
     * call creates a new PaymentWallAd from the current field values.
     */
    public PaymentWallAd build() {
        // Fallback: with setPaymentWallKey("k") and no setPaymentWallAdKey, the ad key becomes
        // "k". The fallback is written back into the field. So on a reused builder, a later
        // setPaymentWallKey("m") does not change the ad key from "k" unless setPaymentWallAdKey is
        // called again.
        if(paymentWallAdKey == null) {
            paymentWallAdKey = paymentWallKey;
        }
        // The constructor takes paymentWallKey before paymentWallAdKey, which is not the order the
        // fields are declared in. Keep this argument order in step with the PaymentWallAd
        // constructor when adding or moving fields.
        return new PaymentWallAd(paymentWallPackageId, basePaymentWallAdId, kind, paymentWallHeading, shortTitle, longTitle, currencyTitle,
        		callToAction, extra, urgency, paymentWallKey, paymentWallAdKey, locale);
    }

    public PaymentWallAdBuilder setBasePaymentWallAdId(Integer basePaymentWallAdId) {
        this.basePaymentWallAdId = basePaymentWallAdId;
        return this;
    }

    public PaymentWallAdBuilder setCallToAction(String callToAction) {
        this.callToAction = callToAction;
        return this;
    }

    public PaymentWallAdBuilder setCurrencyTitle(String currencyTitle) {
        this.currencyTitle = currencyTitle;
        return this;
    }

    public PaymentWallAdBuilder setExtra(String extra) {
        this.extra = extra;
        return this;
    }

    public PaymentWallAdBuilder setKind(PaymentWallAdKind kind) {
        this.kind = kind;
        return this;
    }

    public PaymentWallAdBuilder setLocale(String locale) {
        this.locale = locale;
        return this;
    }

    public PaymentWallAdBuilder setLongTitle(String longTitle) {
        this.longTitle = longTitle;
        return this;
    }

    /**
     * Passing null here re-enables the fallback to the payment wall key on the next build().
     */
    public PaymentWallAdBuilder setPaymentWallAdKey(String paymentWallAdKey) {
        this.paymentWallAdKey = paymentWallAdKey;
        return this;
    }

    public PaymentWallAdBuilder setPaymentWallHeading(String paymentWallHeading) {
        this.paymentWallHeading = paymentWallHeading;
        return this;
    }

    public PaymentWallAdBuilder setPaymentWallKey(String paymentWallKey) {
        this.paymentWallKey = paymentWallKey;
        return this;
    }

    public PaymentWallAdBuilder setPaymentWallPackageId(String paymentWallPackageId) {
        this.paymentWallPackageId = paymentWallPackageId;
        return this;
    }

    public PaymentWallAdBuilder setShortTitle(String shortTitle) {
        this.shortTitle = shortTitle;
        return this;
    }

    public PaymentWallAdBuilder setUrgency(PaymentWallAdUrgency urgency) {
        this.urgency = urgency;
        return this;
    }
}
