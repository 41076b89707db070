/*
 * Holds the installation's id string and compares and hashes by it alone. That lets an id read
 * back later equal one built earlier from the same text.
 */
package com.dormevo.messages;

import java.io.Serializable;

/**
 * Identifies one installation of the app; kept across sessions.
 */
public class InstallationId implements Serializable {

    private String value;

    public InstallationId() {
    }

    public InstallationId(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requiring the exact class keeps subclasses and other id wrappers with the same string
        // from counting as equal.
        if (o == null || getClass() != o.getClass()) return false;

        InstallationId that = (InstallationId) o;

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
        // Prints InstallationId{value=a} for the value a, or value=null when none was set.
        return "InstallationId{" +
                "value=" + value +
                '}';
    }
}
