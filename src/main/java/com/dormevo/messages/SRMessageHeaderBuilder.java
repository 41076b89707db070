/*
 * Collects the eleven header fields through chained setters that each return this, then build
 * passes them by position to the SRMessageHeader constructor. Every field starts null and stays
 * null in the header unless set. withCopy loads all fields from an existing header, so it is
 * usually called first and followed by the setters that should differ. build can be called more
 * than once; each call makes a new header from the current values, sharing the same field objects.
 */
package com.dormevo.messages;

import com.dormevo.messages.payload.MessageId;
import com.dormevo.messages.payload.ProgramId;
import com.dormevo.messages.payload.TraceId;
import com.dormevo.messages.payload.UserId;

import java.util.Date;

public class SRMessageHeaderBuilder {

    //================================================================================
    // Instance Members:
    //================================================================================
    private MessageLifecycleId lifecycleId;
    private UserId userId;
    private ProgramId programId;
    private String sessionId;
    private DeviceSequence deviceSequence;
    private InstallationId installationId;
    private AssignedIdentity assignedIdentity;
    private MessageId parent;
    private TraceId traceId;
    private TransmissionInfo transmissionInfo;
    private Date receivedAtUtc;

    //================================================================================
    // Instance Methods:
    //================================================================================

    public SRMessageHeader build() {
        // Argument order follows the constructor's parameter order, which differs from the order
        // of the fields in this builder.
        return new SRMessageHeader(deviceSequence, lifecycleId, userId, programId, sessionId, installationId,
                traceId, parent, assignedIdentity, transmissionInfo, receivedAtUtc);
    }

    public SRMessageHeaderBuilder withAssignedIdentity(AssignedIdentity assignedIdentity) {
        this.assignedIdentity = assignedIdentity;
        return this;
    }

    /**
     * A null header leaves the builder unchanged. Otherwise every field is overwritten, nulls
     * included, so values set earlier are lost and values set afterwards win. getUserId turns a
     * null user into the device user in the copy.
     */
    public SRMessageHeaderBuilder withCopy(SRMessageHeader srMessageHeader) {
        if (srMessageHeader != null) {
            // withSequence appears twice with the same value, so the second call changes nothing.
            // Because the copy takes getUserId, a source header with a null user yields a header
            // holding UserId.DEVICE_USER, which is not equal to the source.
            return withInstallationId(srMessageHeader.getInstallationId())
                    .withAssignedIdentity(srMessageHeader.getAssignedIdentity())
                    .withParent(srMessageHeader.getParent())
                    .withUserId(srMessageHeader.getUserId())
                    .withProgramId(srMessageHeader.getProgramId())
                    .withSessionId(srMessageHeader.getSessionId())
                    .withSequence(srMessageHeader.getDeviceSequence())
                    .withTraceId(srMessageHeader.getTraceId())
                    .withLifecycleId(srMessageHeader.getLifecycleId())
                    .withSequence(srMessageHeader.getDeviceSequence())
                    .withTransmissionInfo(srMessageHeader.getTransmissionInfo())
                    .withReceivedAtUtc(srMessageHeader.getReceivedAtUtc());
        }
        return this;
    }

    public SRMessageHeaderBuilder withInstallationId(InstallationId installationId) {
        this.installationId = installationId;
        return this;
    }

    public SRMessageHeaderBuilder withLifecycleId(MessageLifecycleId messageLifecycleId) {
        this.lifecycleId = messageLifecycleId;
        return this;
    }

    public SRMessageHeaderBuilder withParent(MessageId parent) {
        this.parent = parent;
        return this;
    }

    public SRMessageHeaderBuilder withProgramId(ProgramId programId) {
        this.programId = programId;
        return this;
    }

    public SRMessageHeaderBuilder withReceivedAtUtc(Date receivedAtUtc) {
        this.receivedAtUtc = receivedAtUtc;
        return this;
    }

    /**
     * Sets the deviceSequence field despite the shorter method name.
     */
    public SRMessageHeaderBuilder withSequence(DeviceSequence deviceSequence) {
        this.deviceSequence = deviceSequence;
        return this;
    }

    public SRMessageHeaderBuilder withSessionId(String sessionId) {
        this.sessionId = sessionId;
        return this;
    }

    public SRMessageHeaderBuilder withTraceId(TraceId traceId) {
        this.traceId = traceId;
        return this;
    }

    /**
     * Sets the trace id if the trace id is null.
     */
    public SRMessageHeaderBuilder withTraceIdIfNull(TraceId traceId) {
        // For example withTraceId(t1).withTraceIdIfNull(t2) keeps t1, while a later withCopy or
        // withTraceId still overwrites it.
        if (this.traceId == null) {
            this.traceId = traceId;
        }
        return this;
    }

    public SRMessageHeaderBuilder withTransmissionInfo(TransmissionInfo transmissionInfo) {
        this.transmissionInfo = transmissionInfo;
        return this;
    }

    public SRMessageHeaderBuilder withUserId(UserId userId) {
        // An explicit null here leaves the built header's raw user null, which its getUserId
        // reports as the device user.
        this.userId = userId;
        return this;
    }

}
