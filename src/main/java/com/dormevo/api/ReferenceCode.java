/*
 * Wraps a currency or item code so it compares and hashes by its string value. Two codes with a
 * null value are equal and both hash to 0.
 */
package com.dormevo.api;

import java.io.Serializable;

/**
 * Code of a currency or item, e.g. "gold". toString gives the code itself.
 */
public class ReferenceCode implements Serializable {

    private String value;

    public ReferenceCode() {
    }

    public ReferenceCode(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ReferenceCode that = (ReferenceCode) o;

        if (value != null ? !value.equals(that.value) : that.value != null) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = (value != null ? value.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Returns the bare value, so the receipts print referenceCode=gold instead of a wrapped
        // form. A null value prints as null.
        return value;
    }
}
