/*
 * Per-message metadata: device sequence, lifecycle, user, program, session, installation, trace,
 * parent message id, assigned identity, transport info and receipt time. Values arrive through the
 * constructor, usually called by SRMessageHeaderBuilder.build, and there are no setters. equals
 * requires the exact same class and compares all eleven fields; hashCode uses the same eleven.
 * getUserId turns a null user into UserId.DEVICE_USER, while equals, hashCode and toString read
 * the raw field, so a header with no user and one with the device user set explicitly report the
 * same user but are not equal.
 */
package com.dormevo.messages;

import com.dormevo.messages.payload.MessageId;
import com.dormevo.messages.payload.ProgramId;
import com.dormevo.messages.payload.TraceId;
import com.dormevo.messages.payload.UserId;

import java.io.Serializable;
import java.util.Date;

/**
 * Header carried by SR messages.
 *
 */
public class SRMessageHeader implements Serializable {
    /**
     * Compared through DeviceSequence.equals, which ignores its timestamp correction.
     */
    private DeviceSequence deviceSequence;
    private MessageLifecycleId lifecycleId;
    private UserId userId;
    private ProgramId programId;
    private String sessionId;
    private InstallationId installationId;
    private TraceId traceId;
    /**
     * The MessageId of another message this one refers to; null when there is none.
     */
    private MessageId parent;
    private AssignedIdentity assignedIdentity;

    private TransmissionInfo transmissionInfo;
    /**
     * Part of equality, so two headers that differ only in receipt time are unequal.
     */
    private Date receivedAtUtc;

    public SRMessageHeader() {
    }

    /**
     * Stores each argument as given, with no null checks and no copies; the Date and other objects
     * stay shared with the caller.
     */
    public SRMessageHeader(DeviceSequence deviceSequence,
                           MessageLifecycleId lifecycleId,
                           UserId userId, ProgramId programId, String sessionId,
                           InstallationId installationId,
                           TraceId traceId,
                           MessageId parent,
                           AssignedIdentity assignedIdentity,
                           TransmissionInfo transmissionInfo,
                           Date receivedAtUtc) {

        this.deviceSequence = deviceSequence;
        this.lifecycleId = lifecycleId;
        this.userId = userId;
        this.programId = programId;
        this.sessionId = sessionId;
        this.installationId = installationId;
        this.traceId = traceId;
        this.parent = parent;
        this.assignedIdentity = assignedIdentity;
        this.transmissionInfo = transmissionInfo;
        this.receivedAtUtc = receivedAtUtc;
    }

    public boolean equals(Object o) {
        boolean result = true;
        if (this == o) {
            // same
        } else if (o == null || getClass() != o.getClass()) {
            result = false;
        }
        else {
            SRMessageHeader that = (SRMessageHeader) o;

            // Fields are checked in declaration order and the first mismatch ends the comparison
            // with false.
            if (deviceSequence != null ? !deviceSequence.equals(that.deviceSequence) : that.deviceSequence != null) {
                result = false;
            }
            else if (lifecycleId != null ? !lifecycleId.equals(that.lifecycleId) : that.lifecycleId != null) {
                result = false;
            }
            else if (userId != null ? !userId.equals(that.userId) : that.userId != null) {
                result = false;
            }
            else if (programId != null ? !programId.equals(that.programId) : that.programId != null) {
                result = false;
            }
            else if (sessionId != null ? !sessionId.equals(that.sessionId) : that.sessionId != null) {
                result = false;
            }
            else if (installationId != null ? !installationId.equals(that.installationId) : that.installationId != null) {
                result = false;
            }
            else if (traceId != null ? !traceId.equals(that.traceId) : that.traceId != null) {
                result = false;
            }
            else if (parent != null ? !parent.equals(that.parent) : that.parent != null) {
                result = false;
            }
            else if (assignedIdentity != null ? !assignedIdentity.equals(that.assignedIdentity) : that.assignedIdentity != null) {
                result = false;
            }
            else if (transmissionInfo != null ? !transmissionInfo.equals(that.transmissionInfo) : that.transmissionInfo != null) {
                result = false;
            }
            else if (receivedAtUtc != null ? !receivedAtUtc.equals(that.receivedAtUtc) : that.receivedAtUtc != null) {
                result = false;
            }
        }
        return result;
    }

    public AssignedIdentity getAssignedIdentity() {
        return assignedIdentity;
    }

    public DeviceSequence getDeviceSequence() {
        return deviceSequence;
    }

    public InstallationId getInstallationId() {
        return installationId;
    }

    public MessageLifecycleId getLifecycleId() {
        return lifecycleId;
    }

    public MessageId getParent() {
        return parent;
    }

    public ProgramId getProgramId() {
        return programId;
    }

    public Date getReceivedAtUtc() {
        // Returns the stored Date object itself, which callers can change.
        return receivedAtUtc;
    }

    public String getSessionId() {
        return sessionId;
    }

    public TraceId getTraceId() {
        return traceId;
    }

    public TransmissionInfo getTransmissionInfo() {
        return transmissionInfo;
    }

    /**
     * Returns the user id, falling back to the device user when none is set.
     */
    public UserId getUserId() {
        if (userId == null) {
            return UserId.DEVICE_USER;
        }
        return userId;
    }

    /**
     * Uses the same fields as equals, read directly, so a missing userId counts as null.
     */
    public int hashCode() {
        int result;
        result = (deviceSequence != null ? deviceSequence.hashCode() : 0);
        result = 31 * result + (lifecycleId != null ? lifecycleId.hashCode() : 0);
        // Raw field again, so the hash stays consistent with equals for a null user.
        result = 31 * result + (userId != null ? userId.hashCode() : 0);
        result = 31 * result + (programId != null ? programId.hashCode() : 0);
        result = 31 * result + (sessionId != null ? sessionId.hashCode() : 0);
        result = 31 * result + (installationId != null ? installationId.hashCode() : 0);
        result = 31 * result + (traceId != null ? traceId.hashCode() : 0);
        result = 31 * result + (parent != null ? parent.hashCode() : 0);
        result = 31 * result + (assignedIdentity != null ? assignedIdentity.hashCode() : 0);
        result = 31 * result + (transmissionInfo != null ? transmissionInfo.hashCode() : 0);
        result = 31 * result + (receivedAtUtc != null ? receivedAtUtc.hashCode() : 0);
        return result;
    }

    public String toString() {
        // Prints the raw userId, so a missing user shows as null here even though getUserId
        // returns the device user.
        return "SRMessageHeader{" +
                "deviceSequence=" + deviceSequence +
                ", lifecycleId=" + lifecycleId +
                ", userId=" + userId +
                ", programId=" + programId +
                ", sessionId='" + sessionId + '\'' +
                ", installationId=" + installationId +
                ", traceId=" + traceId +
                ", parent=" + parent +
                ", assignedIdentity=" + assignedIdentity +
                ", transmissionInfo=" + transmissionInfo +
                ", receivedAtUtc=" + receivedAtUtc +
                '}';
    }
}
