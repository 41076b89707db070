/*
 * Abstract serializable base for merchandise that holds a reference code, a SKU and a free-form
 * extra string. Subclasses set these through the protected constructor and read them through the
 * getters. equals and hashCode cover only these three fields and require the same concrete class.
 */
package com.dormevo.api;

import java.io.Serializable;

public abstract class Merchandise implements Serializable {
    private ReferenceCode referenceCode;
    private String sku;
    private String extra;

    protected Merchandise() {
    }

    protected Merchandise(ReferenceCode referenceCode, String sku, String extra) {
        this.referenceCode = referenceCode;
        this.sku = sku;
        this.extra = extra;
    }

    /**
     * Because the runtime classes must match, two different subclasses with the same reference
     * code, SKU and extra are never equal. Any fields a subclass adds are ignored unless it
     * overrides this method.
     */
    @Override
    public boolean equals(Object o) {
        boolean result;
        if (this == o) {
            result = true;
        } else if (o == null || getClass() != o.getClass()) {
            result = false;
        } else {
            Merchandise that = (Merchandise) o;

            if (referenceCode != null ? !referenceCode.equals(that.referenceCode) : that.referenceCode != null) {
                result = false;
            } else {
                if (sku != null ? !sku.equals(that.sku) : that.sku != null) {
                    result = false;
                } else
                    result = !(extra != null ? !extra.equals(that.extra) : that.extra != null);
            }
        }

        return result;
    }

    public String getExtra() {
        return extra;
    }

    public ReferenceCode getReferenceCode() {
        return referenceCode;
    }

    public String getSku() {
        return sku;
    }

    @Override
    public int hashCode() {
        int result;
        result = (referenceCode != null ? referenceCode.hashCode() : 0);
        result = 31 * result + (sku != null ? sku.hashCode() : 0);
        result = 31 * result + (extra != null ? extra.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Always prints the label Merchandise whatever the subclass is, unless a subclass
        // overrides this method.
        return "Merchandise{" +
                "referenceCode=" + referenceCode +
                ", sku=" + sku +
                ", extra=" + extra +
                '}';
    }
}
