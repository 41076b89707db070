/*
 * Value wrapper around a lifecycle id string. Two MessageLifecycleId objects are equal exactly
 * when their strings are equal or both null, and their hashes then agree.
 */
package com.dormevo.messages;

import java.io.Serializable;

/**
 * Identifies the lifecycle a message belongs to.
 */
public class MessageLifecycleId implements Serializable {

    private String value;

    public MessageLifecycleId() {
    }

    public MessageLifecycleId(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass test makes equality hold only between MessageLifecycleId objects of exactly
        // this class.
        if (o == null || getClass() != o.getClass()) return false;

        MessageLifecycleId that = (MessageLifecycleId) o;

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
        // The output wraps the value, giving MessageLifecycleId{value=a}, unlike ReferenceCode,
        // which prints its bare value.
        return "MessageLifecycleId{" +
                "value=" + value +
                '}';
    }
}
