/*
 * Serializable key and value pair, compared and hashed by both parts, with null allowed on either
 * side.
 */
package com.dormevo.messages.payload;

import java.io.Serializable;

/**
 * An event: its type as key, its data as value.
 */
public class KeyValuePairPayload implements Serializable {

    private String key;
    /**
     * Typed as Object, so equality and hashing defer to the value's own class; arrays, for
     * example, compare by identity. Java serialization of this payload fails with
     * NotSerializableException when the value is not serializable.
     */
    private Object value;

    public KeyValuePairPayload() {
    }

    public KeyValuePairPayload(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        KeyValuePairPayload that = (KeyValuePairPayload) o;

        if (key != null ? !key.equals(that.key) : that.key != null) return false;
        if (value != null ? !value.equals(that.value) : that.value != null) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = (key != null ? key.hashCode() : 0);
        result = 31 * result + (value != null ? value.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "KeyValuePairPayload{" +
                "key=" + key +
                ", value=" + value +
                '}';
    }
}
