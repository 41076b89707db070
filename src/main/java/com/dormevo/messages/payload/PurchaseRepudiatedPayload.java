/*
 * Serializable holder of one PurchaseId. Equality and hashing delegate to PurchaseId's own equals
 * and hashCode; a null id equals only another null id and hashes to 0.
 */
package com.dormevo.messages.payload;

import com.dormevo.api.PurchaseId;
import java.io.Serializable;

/**
 * Names a purchase the server refused.
 */
public class PurchaseRepudiatedPayload implements Serializable {

    private PurchaseId purchaseId;

    public PurchaseRepudiatedPayload() {
    }

    /**
     * Assigns the id as given, without a null check; the no-argument constructor leaves it null.
     */
    public PurchaseRepudiatedPayload(PurchaseId purchaseId) {
        this.purchaseId = purchaseId;
    }

    public PurchaseId getPurchaseId() {
        return purchaseId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so a subclass instance never equals this class.
        if (o == null || getClass() != o.getClass()) return false;

        PurchaseRepudiatedPayload that = (PurchaseRepudiatedPayload) o;

        if (purchaseId != null ? !purchaseId.equals(that.purchaseId) : that.purchaseId != null) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = (purchaseId != null ? purchaseId.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "PurchaseRepudiatedPayload{" +
                "purchaseId=" + purchaseId +
                '}';
    }
}
