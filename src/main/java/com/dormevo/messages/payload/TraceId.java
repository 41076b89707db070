/*
 * Serializable wrapper around one string. Ids with equal strings, or both null, are equal, so
 * TraceId objects can be compared with equals or used as map keys.
 */
package com.dormevo.messages.payload;

import java.io.Serializable;

/**
 * Ties together the messages of one exchange.
 */
public class TraceId implements Serializable {

    private String value;

    public TraceId() {
    }

    /**
     * Takes the string as given; nothing here generates it or checks its format.
     */
    public TraceId(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TraceId that = (TraceId) o;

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
        return "TraceId{" +
                "value=" + value +
                '}';
    }
}
