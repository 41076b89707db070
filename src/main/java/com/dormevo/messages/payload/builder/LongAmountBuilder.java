/*
 * Combines a long amount with a ReferenceCode into a LongAmount; when not set, the amount defaults
 * to 0 and the reference code to null.
 */
package com.dormevo.messages.payload.builder;

import com.dormevo.api.ReferenceCode;
import com.dormevo.messages.payload.LongAmount;

public class LongAmountBuilder {

    private long longAmount;
    private ReferenceCode referenceCode;

    public LongAmountBuilder setLongAmount(long longAmount) {
        this.longAmount = longAmount;
        return this;
    }

    public LongAmountBuilder setReferenceCode(ReferenceCode referenceCode) {
        this.referenceCode = referenceCode;
        return this;
    }

    public LongAmount build() {
        return new LongAmount(longAmount, this.referenceCode);
    }
}
