/*
 * Wraps an application id string so it compares and hashes by value. Two AppId objects with null
 * values are equal and both hash to 0.
 */
package com.dormevo.messages.payload;

import java.io.Serializable;

/**
 * Identifies an application, by package name.
 */
public class AppId implements Serializable {

    private String value;

    public AppId() {
    }

    public AppId(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact-class check keeps subclasses out, so equality holds only between plain AppId
        // objects.
        if (o == null || getClass() != o.getClass()) return false;

        AppId that = (AppId) o;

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
        // Prints the wrapped form, for example AppId{value=a}. A null value shows as value=null.
        return "AppId{" +
                "value=" + value +
                '}';
    }
}
