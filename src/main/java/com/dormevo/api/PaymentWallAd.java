/*
 * Serializable text and metadata for one payment wall ad: a package id, an optional base id, kind,
 * heading, short and long titles, currency title, call to action, extra text, urgency, the keys of
 * the wall and of the ad, and a locale. The constructor sets every field and the getters only read
 * them. equals and hashCode both use the same twelve fields and both leave out
 * basePaymentWallAdId. Two ads that differ only in that id are therefore equal and hash alike.
 */
package com.dormevo.api;

import java.io.Serializable;

/**
 * Some data related to Payment Wall's advertisement.
 */
public class PaymentWallAd implements Serializable {
    private String paymentWallPackageId;
    /**
     * Boxed Integer, so it can be null. equals and hashCode never look at it.
     */
    private Integer basePaymentWallAdId;
    private PaymentWallAdKind kind;
    private String paymentWallHeading;
    private String shortTitle;
    private String longTitle;
    private String currencyTitle;
    private String callToAction;
    private String extra;
    private PaymentWallAdUrgency urgency;
    private String paymentWallKey;
    private String paymentWallAdKey;
    private String locale;

    /**
     * paymentWallKey and paymentWallAdKey are adjacent String parameters, so passing them in
     * swapped order still compiles and silently stores the keys in the wrong fields.
     */
    public PaymentWallAd(String paymentWallPackageId,
                         Integer basePaymentWallAdId, PaymentWallAdKind kind,
                         String paymentWallHeading, String shortTitle,
                         String longTitle, String currencyTitle,
                         String callToAction, String extra,
                         PaymentWallAdUrgency urgency, String paymentWallKey, String paymentWallAdKey,
                         String locale) {
        this.paymentWallPackageId = paymentWallPackageId;
        this.basePaymentWallAdId = basePaymentWallAdId;
        this.kind = kind;
        this.paymentWallHeading = paymentWallHeading;
        this.shortTitle = shortTitle;
        this.longTitle = longTitle;
        this.currencyTitle = currencyTitle;
        this.callToAction = callToAction;
        this.extra = extra;
        this.urgency = urgency;
        this.paymentWallKey = paymentWallKey;
        this.paymentWallAdKey = paymentWallAdKey;
        this.locale = locale;
    }

    /**
     * Each nested level tests one field and returns false at the first mismatch. Its innermost
     * else compares locale, so a new field needs another level there and a matching term in
     * hashCode to keep the two consistent.
     */
    @Override
    public boolean equals(Object o) {
        boolean result;

        if (this == o) {
            result = true;
        } else if (o == null || getClass() != o.getClass()) {
            result = false;
        } else {
            PaymentWallAd that = (PaymentWallAd) o;

            if (callToAction != null ? !callToAction.equals(that.callToAction) : that.callToAction != null) {
                result = false;
            } else {
                if (currencyTitle != null ? !currencyTitle.equals(that.currencyTitle) : that.currencyTitle != null) {
                    result = false;
                } else {
                    if (extra != null ? !extra.equals(that.extra) : that.extra != null) {
                        result = false;
                    } else {
                        // Kind is compared with != rather than equals, so the two ads must hold
                        // the very same PaymentWallAdKind instance.
                        if (kind != that.kind) {
                            result = false;
                        } else {
                            if (longTitle != null ? !longTitle.equals(that.longTitle) : that.longTitle != null) {
                                result = false;
                            } else {
                                if (paymentWallHeading != null ? !paymentWallHeading.equals(that.paymentWallHeading) : that.paymentWallHeading != null) {
                                    result = false;
                                } else {
                                    if (paymentWallAdKey != null ? !paymentWallAdKey.equals(that.paymentWallAdKey) : that.paymentWallAdKey != null) {
                                        result = false;
                                    } else {
                                        if (paymentWallKey != null ? !paymentWallKey.equals(that.paymentWallKey) : that.paymentWallKey != null) {
                                            result = false;
                                        } else {
                                            if (paymentWallPackageId != null ? !paymentWallPackageId.equals(that.paymentWallPackageId) : that.paymentWallPackageId != null) {
                                                result = false;
                                            } else {
                                                if (shortTitle != null ? !shortTitle.equals(that.shortTitle) : that.shortTitle != null) {
                                                    result = false;
                                                } else {
                                                    // Urgency is also compared by reference, like kind.
                                                    if (urgency != that.urgency) {
                                                        result = false;
                                                    } else
                                                        result = !(locale != null ? !locale.equals(that.locale) : that.locale != null);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    public Integer getBasePaymentWallAdId() {
        return basePaymentWallAdId;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public String getCurrencyTitle() {
        return currencyTitle;
    }

    public String getExtra() {
        return extra;
    }

    public PaymentWallAdKind getKind() {
        return kind;
    }

    public String getLocale() {
        return locale;
    }

    public String getLongTitle() {
        return longTitle;
    }

    public String getPaymentWallAdKey() {
        return paymentWallAdKey;
    }

    public String getPaymentWallHeading() {
        return paymentWallHeading;
    }

    public String getPaymentWallKey() {
        return paymentWallKey;
    }

    public String getPaymentWallPackageId() {
        return paymentWallPackageId;
    }

    public String getShortTitle() {
        return shortTitle;
    }

    public PaymentWallAdUrgency getUrgency() {
        return urgency;
    }

    /**
     * Folds the same twelve fields as equals, with the multiplier 31 and 0 for null. The order
     * here differs from the order in equals. That is harmless because only the set of fields has
     * to match.
     */
    @Override
    public int hashCode() {
        int result;
        result = (paymentWallPackageId != null ? paymentWallPackageId.hashCode() : 0);
        result = 31 * result + (kind != null ? kind.hashCode() : 0);
        result = 31 * result + (paymentWallHeading != null ? paymentWallHeading.hashCode() : 0);
        result = 31 * result + (shortTitle != null ? shortTitle.hashCode() : 0);
        result = 31 * result + (longTitle != null ? longTitle.hashCode() : 0);
        result = 31 * result + (currencyTitle != null ? currencyTitle.hashCode() : 0);
        result = 31 * result + (callToAction != null ? callToAction.hashCode() : 0);
        result = 31 * result + (extra != null ? extra.hashCode() : 0);
        result = 31 * result + (urgency != null ? urgency.hashCode() : 0);
        result = 31 * result + (paymentWallAdKey != null ? paymentWallAdKey.hashCode() : 0);
        result = 31 * result + (paymentWallKey != null ? paymentWallKey.hashCode() : 0);
        result = 31 * result + (locale != null ? locale.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Includes basePaymentWallAdId, which equals ignores, so two equal ads can print
        // differently.
        return "PaymentWallAd{" +
                "paymentWallPackageId='" + paymentWallPackageId + '\'' +
                ", basePaymentWallAdId=" + basePaymentWallAdId +
                ", kind=" + kind +
                ", paymentWallHeading='" + paymentWallHeading + '\'' +
                ", shortTitle='" + shortTitle + '\'' +
                ", longTitle='" + longTitle + '\'' +
                ", currencyTitle='" + currencyTitle + '\'' +
                ", callToAction='" + callToAction + '\'' +
                ", extra='" + extra + '\'' +
                ", urgency=" + urgency +
                ", paymentWallAdKey='" + paymentWallAdKey + '\'' +
                ", paymentWallKey='" + paymentWallKey + '\'' +
                ", locale='" + locale + '\'' +
                '}';
    }
}
