/*
 * Fieldless serializable payload: all instances of exactly this class are equal and share the
 * class's hash code, and subclass instances never compare equal.
 */
package com.dormevo.messages.payload;

import java.io.Serializable;

/**
 * A payload with nothing in it.
 */
public class EmptyPayload implements Serializable {


    public EmptyPayload() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return getClass().hashCode();
    }

    @Override
    public String toString() {
        return "EmptyPayload{}";
    }
}
