/*
 * Value wrapper for the identity string assigned to this device. equals and hashCode use only that
 * string, so two instances holding the same text are interchangeable as map keys.
 */
package com.dormevo.messages;

import java.io.Serializable;

/**
 * Identity the server assigned to this device.
 */
public class AssignedIdentity implements Serializable {

    private String value;

    public AssignedIdentity() {
    }

    public AssignedIdentity(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another AssignedIdentity can be equal; a different class holding the same string is
        // never equal to it.
        if (o == null || getClass() != o.getClass()) return false;

        AssignedIdentity that = (AssignedIdentity) o;

        if (value != null ? !value.equals(that.value) : that.value != null) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // A null value gives hash 0, which matches equals treating two null values as equal.
        int result = (value != null ? value.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "AssignedIdentity{" +
                "value=" + value +
                '}';
    }
}
