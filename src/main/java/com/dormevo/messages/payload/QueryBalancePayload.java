/*
 * Serializable holder of one ReferenceCode. Equality and hash delegate to ReferenceCode's own
 * methods; a null code equals only another null code and hashes to 0.
 */
package com.dormevo.messages.payload;

import com.dormevo.api.ReferenceCode;
import java.io.Serializable;

/**
 * The currency whose balance is asked for.
 */
public class QueryBalancePayload implements Serializable {

    private ReferenceCode referenceCode;

    public QueryBalancePayload() {
    }

    /**
     * Stores the code as given. A payload built with the no-argument constructor carries a null
     * code, which toString prints as null.
     */
    public QueryBalancePayload(ReferenceCode referenceCode) {
        this.referenceCode = referenceCode;
    }

    public ReferenceCode getReferenceCode() {
        return referenceCode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        QueryBalancePayload that = (QueryBalancePayload) o;

        if (referenceCode != null ? !referenceCode.equals(that.referenceCode) : that.referenceCode != null) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = (referenceCode != null ? referenceCode.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "QueryBalancePayload{" +
                "referenceCode=" + referenceCode +
                '}';
    }
}
