/*
 * Pairs a device Date with a sequence number and an optional correction that getTimestamp adds in
 * milliseconds. getOriginalTimestamp gives the stored time unchanged. Equality, hash and toString
 * use only timestamp and sequence, so two instances that differ only in correction are equal and
 * print alike, yet return different getTimestamp values.
 */
package com.dormevo.messages;

import java.util.Date;

public class DeviceSequence {

    //================================================================================
    // Instance Members:
    //================================================================================
    private Date timestamp;
    private Long sequence;
    /**
     * Set only by the three-argument constructor; null means getTimestamp returns the stored time
     * as is.
     */
    private Long timestampCorrection;

    //================================================================================
    // Constructor(s):
    //================================================================================
    public DeviceSequence() {
    }

    public DeviceSequence(Date timestamp, Long sequence) {
        this.timestamp = timestamp;
        this.sequence = sequence;
    }

    public DeviceSequence(Date timestamp, Long sequence, Long timestampCorrection) {
        this.timestamp = timestamp;
        this.sequence = sequence;
        this.timestampCorrection = timestampCorrection;
    }

    //================================================================================
    // Instance Methods:
    //================================================================================

    public boolean equals(Object o) {
        boolean result = true;
        if (this == o) {
            // same
        } else if (!(o instanceof DeviceSequence)) {
            result = false;
        } else {
            DeviceSequence that = (DeviceSequence) o;

            // Sequence is checked before timestamp; the correction is never compared.
            if (sequence != null ? !sequence.equals(that.sequence) : that.sequence != null) {
                result = false;
            } else if (timestamp != null ? !timestamp.equals(that.timestamp) : that.timestamp != null) {
                result = false;
            }
        }
        return result;
    }

    // timestamp without the correction applied
    public Date getOriginalTimestamp() {
        return timestamp;
    }

    public Long getSequence() {
        return sequence;
    }

    public Date getTimestamp() {
        if (timestampCorrection != null && timestamp != null) {
            // Builds a new Date on each call, leaving the stored one untouched; for example a
            // timestamp of 1000 ms with a correction of -250 yields a Date at 750 ms.
            return new Date(timestamp.getTime() + timestampCorrection);
        }
        // Reached when either value is null, so a null timestamp returns null even with a
        // correction set.
        return timestamp;
    }

    public int hashCode() {
        int result;
        result = (timestamp != null ? timestamp.hashCode() : 0);
        // Hashes the same two fields that equals compares, keeping the two consistent.
        result = 31 * result + (sequence != null ? sequence.hashCode() : 0);
        return result;
    }

    public String toString() {
        return "DeviceSequence{" +
                "timestamp=" + timestamp +
                ", sequence=" + sequence +
                '}';
    }

}
