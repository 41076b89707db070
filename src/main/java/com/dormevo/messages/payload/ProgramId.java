/*
 * Serializable wrapper around one string with value equality: the same string, or both null, means
 * equal, and hashCode returns the string's hash, or 0 for null.
 */
package com.dormevo.messages.payload;

import java.io.Serializable;

/**
 * The game's API key, naming the program on the server.
 */
public class ProgramId implements Serializable {

    private String value;

    public ProgramId() {
    }

    public ProgramId(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ProgramId that = (ProgramId) o;

        if (value != null ? !value.equals(that.value) : that.value != null) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = (value != null ? value.hashCode() : 0);
        return result;
    }

    /**
     * Prints the wrapped string in full, so logging this object writes the key text itself.
     */
    @Override
    public String toString() {
        return "ProgramId{" +
                "value=" + value +
                '}';
    }
}
