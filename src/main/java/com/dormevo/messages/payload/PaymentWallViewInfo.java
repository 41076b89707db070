/*
 * Describes one payment wall view by package id, key and a context string. Instances compare and
 * hash by all three values, and toString quotes each one.
 */
package com.dormevo.messages.payload;

import java.io.Serializable;

public class PaymentWallViewInfo implements Serializable {

    private String paymentWallPackageId;
    private String paymentWallKey;
    private String paymentWallContext;

    /**
     * All three fields stay null, so two instances made this way are equal and hash to 0.
     */
    @SuppressWarnings("unused")
    public PaymentWallViewInfo() {

    }

    public PaymentWallViewInfo(String paymentWallPackageId, String paymentWallKey, String paymentWallContext) {
        this.paymentWallPackageId = paymentWallPackageId;
        this.paymentWallKey = paymentWallKey;
        this.paymentWallContext = paymentWallContext;
    }

    /**
     * Needs the same runtime class. Fields are checked context, key, then package id; the order
     * only decides which mismatch ends the check first, not the result.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PaymentWallViewInfo that = (PaymentWallViewInfo) o;

        if (paymentWallContext != null ? !paymentWallContext.equals(that.paymentWallContext) : that.paymentWallContext != null)
            return false;
        if (paymentWallKey != null ? !paymentWallKey.equals(that.paymentWallKey) : that.paymentWallKey != null)
            return false;
        return !(paymentWallPackageId != null ? !paymentWallPackageId.equals(that.paymentWallPackageId) : that.paymentWallPackageId != null);

    }

    public String getPaymentWallContext() {
        return paymentWallContext;
    }

    public String getPaymentWallKey() {
        return paymentWallKey;
    }

    public String getPaymentWallPackageId() {
        return paymentWallPackageId;
    }

    /**
     * Hashes in declaration order with multiplier 31 and 0 for null. Example: package id "a" with
     * the rest null gives 97, then 31 * 97 = 3007, then 31 * 3007 = 93217.
     */
    @Override
    public int hashCode() {
        int result = paymentWallPackageId != null ? paymentWallPackageId.hashCode() : 0;
        result = 31 * result + (paymentWallKey != null ? paymentWallKey.hashCode() : 0);
        result = 31 * result + (paymentWallContext != null ? paymentWallContext.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "PaymentWallViewInfo{" +
                "paymentWallPackageId='" + paymentWallPackageId + '\'' +
                ", paymentWallKey='" + paymentWallKey + '\'' +
                ", paymentWallContext='" + paymentWallContext + '\'' +
                '}';
    }
}
