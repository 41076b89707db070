/*
 * Serializable holder for one advertising identifier string. Equality and hashing depend only on
 * that string, and two null identifiers count as equal, so instances behave consistently as set
 * elements or map keys.
 */
package com.dormevo.messages.payload;

import java.io.Serializable;

public class AdvertisingInfo implements Serializable {
    private String advertisingId;

    @SuppressWarnings({"UnusedDeclaration"})
    public AdvertisingInfo() {
    }

    public AdvertisingInfo(String advertisingId) {
        this.advertisingId = advertisingId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AdvertisingInfo that = (AdvertisingInfo) o;

        return !(advertisingId != null ? !advertisingId.equals(that.advertisingId) : that.advertisingId != null);
    }

    public String getAdvertisingId() {
        return advertisingId;
    }

    @Override
    public int hashCode() {
        // The result is 31 plus the string's hash, so a null identifier hashes to 31 rather than
        // 0, which still agrees with equals treating two nulls as equal.
        return 31 + (advertisingId == null ? 0 : advertisingId.hashCode());
    }

    @Override
    public String toString() {
        return "AdvertisingInfo{" +
                "advertisingId='" + advertisingId + '\'' +
                '}';
    }
}
