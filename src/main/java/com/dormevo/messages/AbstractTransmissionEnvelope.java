/*
 * Holds a signature string and a transmission Date for subclasses, filled only by the protected
 * two-argument constructor, and compares, hashes and prints itself by those two fields alone.
 * Equality tests with instanceof against this base type, so under this method two different
 * subclasses with the same signature and timestamp compare equal.
 */
package com.dormevo.messages;

import java.io.Serializable;
import java.util.Date;

/**
 * Base class for signed transmission envelopes.
 *
 */
public abstract class AbstractTransmissionEnvelope implements Serializable {

    private String signature;
    private Date timestampTransmission;

    protected AbstractTransmissionEnvelope() {
    }

    protected AbstractTransmissionEnvelope(String signature, Date timestampTransmission) {
        this.signature = signature;
        this.timestampTransmission = timestampTransmission;
    }

    /**
     * Checks signature first, then timestamp, and a null field matches only a null field; result
     * stays true for the same instance or when both fields match.
     */
    public boolean equals(Object o) {
        boolean result = true;
        if (this == o)  {
            // same
        }
        else if (!(o instanceof AbstractTransmissionEnvelope)) {
            result = false;
        }
        else {
            AbstractTransmissionEnvelope that = (AbstractTransmissionEnvelope) o;
            if (signature != null ? !signature.equals(that.signature) : that.signature != null) {
                result = false;
            }
            else if (timestampTransmission != null ? !timestampTransmission.equals(that.timestampTransmission) : that.timestampTransmission != null) {
                result = false;
            }
        }
        return result;
    }

    public String getSignature() {
        return signature;
    }

    public Date getTimestampTransmission() {
        return timestampTransmission;
    }

    public int hashCode() {
        int result;
        result = (signature != null ? signature.hashCode() : 0);
        // Combines signature then timestamp with multiplier 31, a null field adding 0, so equal
        // envelopes give equal hashes.
        result = 31 * result + (timestampTransmission != null ? timestampTransmission.hashCode() : 0);
        return result;
    }

    public String toString() {
        return "TransmissionEnvelope{" +
                "signature='" + signature + '\'' +
                ", timestampTransmission=" + timestampTransmission +
                '}';
    }
}
