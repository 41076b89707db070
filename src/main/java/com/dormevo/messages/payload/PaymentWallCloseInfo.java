/*
 * Identifies a closed payment wall by package id and key, with equality and hashing over the two
 * strings.
 */
package com.dormevo.messages.payload;

import java.io.Serializable;

public class PaymentWallCloseInfo implements Serializable {

    private String paymentWallPackageId;
    private String paymentWallKey;

    @SuppressWarnings("unused")
    public PaymentWallCloseInfo() {

    }

    public PaymentWallCloseInfo(String paymentWallPackageId, String paymentWallKey) {
        this.paymentWallPackageId = paymentWallPackageId;
        this.paymentWallKey = paymentWallKey;
    }

    /**
     * Needs the same runtime class. Key is checked before package id, but both must match, and two
     * nulls count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PaymentWallCloseInfo that = (PaymentWallCloseInfo) o;

        if (paymentWallKey != null ? !paymentWallKey.equals(that.paymentWallKey) : that.paymentWallKey != null)
            return false;
        if (paymentWallPackageId != null ? !paymentWallPackageId.equals(that.paymentWallPackageId) : that.paymentWallPackageId != null)
            return false;

        return true;
    }

    public String getPaymentWallKey() {
        return paymentWallKey;
    }

    public String getPaymentWallPackageId() {
        return paymentWallPackageId;
    }

    /**
     * Package id is hashed first and key second, with 0 for null. With both null the result is 0;
     * with package id "a" and key null it is 31 * 97 = 3007.
     */
    @Override
    public int hashCode() {
        int result = paymentWallPackageId != null ? paymentWallPackageId.hashCode() : 0;
        result = 31 * result + (paymentWallKey != null ? paymentWallKey.hashCode() : 0);
        return result;
    }

    @Override
	public String toString() {
		return "PaymentWallCloseInfo{" +
				"paymentWallPackageId='" + paymentWallPackageId + '\'' +
				", paymentWallKey='" + paymentWallKey + '\'' +
				'}';
	}

}
