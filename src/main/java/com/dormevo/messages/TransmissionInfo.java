/*
 * Transport details of a message: a timestamp, a sent-at time, an IP address string and a request
 * id. The three-argument constructor sets timestamp and sentAt to the same Date, the no-argument
 * one leaves everything null, and there are no setters. getSentAt and the deprecated getTimestamp
 * return the same value, sentAt or else timestamp. equals and hashCode use all four raw fields. No
 * toString is defined, so the Object default appears inside SRMessageHeader.toString.
 */
package com.dormevo.messages;

import java.util.Date;

/**
 * Contains info relating to the transport of the message.
 *
 */
public class TransmissionInfo {

    //================================================================================
    // Instance Members:
    //================================================================================
    private Date timestamp;
    private Date sentAt;
    private String ipAddress;
    private String requestId;

    //================================================================================
    // Constructor(s):
    //================================================================================
    public TransmissionInfo() {
    }

    public TransmissionInfo(Date timestamp, String ipAddress, String requestId) {
        this.timestamp = timestamp;
        // Both fields refer to the same Date object, so a later change to the argument shows in
        // both.
        this.sentAt = timestamp;
        this.ipAddress = ipAddress;
        this.requestId = requestId;
    }

    //================================================================================
    // Instance Methods:
    //================================================================================

    public boolean equals(Object o) {
        boolean result = true;
        if (this == o) {
            // same
        } else if (!(o instanceof TransmissionInfo)) {
            result = false;
        } else {
            TransmissionInfo that = (TransmissionInfo) o;

            // Compares raw fields, not getters, so an instance with sentAt null and timestamp T is
            // unequal to one with both set to T, although getSentAt returns T for both.
            if (ipAddress != null ? !ipAddress.equals(that.ipAddress) : that.ipAddress != null) {
                result = false;
            } else if (timestamp != null ? !timestamp.equals(that.timestamp) : that.timestamp != null) {
                result = false;
            } else if (sentAt != null ? !sentAt.equals(that.sentAt) : that.sentAt != null) {
                result = false;
            } else if (requestId != null ? !requestId.equals(that.requestId) : that.requestId != null) {
                result = false;
            }
        }
        return result;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public String getRequestId() {
        return requestId;
    }

    public Date getSentAt() {
        // Returns null only when both fields are null.
        return this.sentAt != null ? this.sentAt : timestamp;
    }

    @Deprecated
    public Date getTimestamp() {
        // Gives the same result as getSentAt.
        return sentAt != null ? sentAt : timestamp;
    }

    public int hashCode() {
        int result;
        // Hashes the same four fields equals compares, each null adding 0.
        result = (timestamp != null ? timestamp.hashCode() : 0);
        result = 31 * result + (sentAt != null ? sentAt.hashCode() : 0);
        result = 31 * result + (ipAddress != null ? ipAddress.hashCode() : 0);
        result = 31 * result + (requestId != null ? requestId.hashCode() : 0);
        return result;
    }

}
