/*
 * An abstract fluent builder that holds the header and id shared by every SR message; subclasses
 * add the payload through withPayload and create the message in build. The setters return this
 * typed as the base builder, so a chain that continues after withHeader or withId sees only base
 * methods unless the result is cast back to the subclass.
 */
package com.dormevo.messages;

import com.dormevo.messages.payload.MessageId;

import java.io.Serializable;

/**
 * Base message builder for sr messages.
 *
 */
public abstract class SRBaseMessageBuilder<PAYLOAD extends Serializable, MESSAGE extends SRBaseMessage>
        implements WithSRMessageHeader, Serializable {

    //================================================================================
    // Instance Members:
    //================================================================================
    public SRMessageHeader header;
    /**
     * Both fields are public, so they can be assigned directly without the with methods.
     */
    public MessageId id;

    //================================================================================
    // Constructor(s):
    //================================================================================
    protected SRBaseMessageBuilder() {
    }

    //================================================================================
    // Instance Methods:
    //================================================================================
    public abstract MESSAGE build();

    //================================================================================
    // Getters/Setters:
    //================================================================================
    public SRMessageHeader getHeader() {
        return header;
    }

    public SRBaseMessageBuilder<PAYLOAD, MESSAGE> withHeader(SRMessageHeader header) {
        this.header = header;
        return this;
    }

    public SRBaseMessageBuilder<PAYLOAD, MESSAGE> withId(MessageId id) {
        this.id = id;
        return this;
    }

    /**
     * Keeps an id that is already set, for example withId(a).withIdIfNull(b) leaves a; when the id
     * is still null, a null argument leaves it null.
     */
    public SRBaseMessageBuilder<PAYLOAD, MESSAGE> withIdIfNull(MessageId id) {
        if (this.id == null) {
            this.id = id;
        }
        return this;
    }

    /**
     * Left to subclasses, which decide where the payload is held until build.
     */
    public abstract SRBaseMessageBuilder<PAYLOAD,MESSAGE> withPayload(PAYLOAD payload);

}
