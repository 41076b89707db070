/*
 * A generic message that carries a MessageId, an SRMessageHeader and a Serializable payload of the
 * subclass's chosen type, all set once through the protected constructor, with getters and no
 * setters. Equality tests with instanceof against the raw base type, so messages of different
 * subclasses are equal when id, header and payload are all equal. Header comparison goes through
 * SRMessageHeader.equals, which requires the exact same header class. The payload is compared and
 * hashed through its own equals and hashCode. toString names the runtime subclass.
 */
package com.dormevo.messages;

import com.dormevo.messages.payload.MessageId;

import java.io.Serializable;

public abstract class SRBaseMessage<PAYLOAD extends Serializable> implements WithSRMessageHeader, Serializable {

    //================================================================================
    // Instance Members:
    //================================================================================
    private MessageId id;
    private SRMessageHeader header;
    private PAYLOAD payload;

    //================================================================================
    // Constructor(s):
    //================================================================================
    protected SRBaseMessage() {
    }

    protected SRBaseMessage(MessageId id, SRMessageHeader header, PAYLOAD payload) {
        this.id = id;
        this.header = header;
        this.payload = payload;
    }

    //================================================================================
    // Instance Methods:
    //================================================================================

    public boolean equals(Object o) {
        boolean result = true;
        if (this == o) {
            // same
        } else if (!(o instanceof SRBaseMessage)) {
            result = false;
        } else {
            // The raw cast skips any check of the payload type; a mismatch shows up only as a
            // false payload equals.
            SRBaseMessage that = (SRBaseMessage) o;

            // Compares header, then id, then payload; the first mismatch makes the result false.
            if (header != null ? !header.equals(that.header) : that.header != null) {
                result = false;
            } else if (id != null ? !id.equals(that.id) : that.id != null) {
                result = false;
            } else if (payload != null ? !payload.equals(that.payload) : that.payload != null) {
                result = false;
            }
        }
        return result;
    }

    public SRMessageHeader getHeader() {
        return header;
    }

    public MessageId getId() {
        return id;
    }

    public PAYLOAD getPayload() {
        return payload;
    }

    public int hashCode() {
        int result;
        // Combines id, header and payload with multiplier 31, null adding 0, matching the fields
        // equals checks.
        result = (id != null ? id.hashCode() : 0);
        result = 31 * result + (header != null ? header.hashCode() : 0);
        result = 31 * result + (payload != null ? payload.hashCode() : 0);
        return result;
    }

    public String toString() {
        // getSimpleName of the runtime class, so the printed name is that of the concrete
        // subclass.
        return getClass().getSimpleName() + "{" +
                "id=" + id +
                ", header=" + header +
                ", payload=" + payload +
                '}';
    }

}
