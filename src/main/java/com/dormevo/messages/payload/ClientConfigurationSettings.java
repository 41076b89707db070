/*
 * Serializable pair of client-side settings: a session pause delay as a long and a flag saying
 * whether diagnostics are sent back. Both values are set through the two-argument constructor, or
 * left at 0 and false by the empty one, and no method here changes them afterwards. equals and
 * hashCode use both fields, and toString prints them.
 */
package com.dormevo.messages.payload;

import java.io.Serializable;

/**
 * Client-side configuration settings.
 */
public class ClientConfigurationSettings implements Serializable {

    /**
     * Delay between resuming and pausing session on client side.
     */
    private long sessionPauseDelay;

    /**
     * Is diagnostics need to be send back to server.
     */
    private boolean sendDiagnostics;

    @SuppressWarnings({"UnusedDeclaration"})
    public ClientConfigurationSettings() {
    }


    public ClientConfigurationSettings(long sessionPauseDelay, boolean sendDiagnostics) {
        this.sessionPauseDelay = sessionPauseDelay;
        this.sendDiagnostics = sendDiagnostics;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ClientConfigurationSettings that = (ClientConfigurationSettings) o;

        // Both fields are primitives, so plain comparison suffices and no null checks are needed.
        if (sendDiagnostics != that.sendDiagnostics) return false;
        if (sessionPauseDelay != that.sessionPauseDelay) return false;

        return true;
    }

    public long getSessionPauseDelay() {
        return sessionPauseDelay;
    }

    @Override
    public int hashCode() {
        int result = (sendDiagnostics ? 1 : 0);
        // The long is folded into an int by XOR-ing its high and low 32-bit halves, as
        // Long.hashCode does. For a delay of 5000, the high half is 0 and the fold gives 5000;
        // with diagnostics on, the result is 31 * 1 + 5000 = 5031.
        result = 31 * result + (int) (sessionPauseDelay ^ (sessionPauseDelay >>> 32));
        return result;
    }

    public boolean isSendDiagnostics() {
        return sendDiagnostics;
    }

    @Override
    public String toString() {

        // Prints the diagnostics flag before the delay, which is the reverse of the field order.
        return "ClientConfigurationSettings{" +
                "sendDiagnostics=" + sendDiagnostics +
                ", sessionPauseDelay=" + sessionPauseDelay +
                '}';
    }
}
