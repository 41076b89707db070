/*
 * Serializable wrapper around one string with value equality, plus one shared constant for the
 * device user.
 */
package com.dormevo.messages.payload;

import java.io.Serializable;

/**
 * Identifies the user; DEVICE_USER until the server assigns one.
 */
public class UserId implements Serializable {

    /**
     * Built once with the value "device". Because equals compares values, any new UserId("device")
     * equals this constant, so test for it with equals rather than ==.
     */
    public static final UserId DEVICE_USER = new UserId("device");

    private String value;

    public UserId() {
    }

    public UserId(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UserId that = (UserId) o;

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
        return "UserId{" +
                "value=" + value +
                '}';
    }
}
