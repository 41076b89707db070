/*
 * Wraps the string that identifies a purchase so it compares and hashes by value, for example as a
 * map key.
 */
package com.dormevo.api;

import java.io.Serializable;

/**
 * Identifies one purchase.
 */
public class PurchaseId implements Serializable {

    private String value;

    public PurchaseId() {
    }

    public PurchaseId(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass rather than instanceof means a subclass instance never equals a PurchaseId,
        // even with the same value.
        if (o == null || getClass() != o.getClass()) return false;

        PurchaseId that = (PurchaseId) o;

        if (value != null ? !value.equals(that.value) : that.value != null) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // A null value hashes to 0, which keeps hashCode consistent with equals, where two null
        // values count as equal.
        int result = (value != null ? value.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "PurchaseId{" +
                "value=" + value +
                '}';
    }
}
