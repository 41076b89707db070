/*
 * Pairs a boxed Long amount with a ReferenceCode, comparing and hashing both by value.
 */
package com.dormevo.messages.payload;

import com.dormevo.api.ReferenceCode;

import java.io.Serializable;

public class LongAmount implements Serializable {

    /**
     * Boxed, so the amount may be null, and equals compares it with Long.equals rather than ==.
     */
    private Long value;
    private ReferenceCode referenceCode;

    @SuppressWarnings("unused")
    public LongAmount() {
    }

    public LongAmount(Long value, ReferenceCode referenceCode) {
        this.value = value;
        this.referenceCode = referenceCode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof lets subclass instances match and returns false for null.
        if (!(o instanceof LongAmount)) return false;

        LongAmount that = (LongAmount) o;

        if (referenceCode != null ? !referenceCode.equals(that.referenceCode) : that.referenceCode != null)
            return false;
        if (value != null ? !value.equals(that.value) : that.value != null) return false;

        return true;
    }

    public ReferenceCode getReferenceCode() {
        return referenceCode;
    }

    public Long getValue() {
        return value;
    }

    /**
     * Long.hashCode supplies the start value. With value 5 and a null referenceCode, the result is
     * 31 * 5 + 0 = 155.
     */
    @Override
    public int hashCode() {
        int result = value != null ? value.hashCode() : 0;
        result = 31 * result + (referenceCode != null ? referenceCode.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "LongAmount{" +
                "value=" + value +
                ", referenceCode=" + referenceCode +
                '}';
    }
}
