package com.dormevo.messages;

import java.io.Serializable;

/**
 * Base of the builders of SRMessage and its commands.
 */
public abstract class SRMessageBuilder<PAYLOAD extends Serializable, MESSAGE extends SRMessage<PAYLOAD>>
        extends SRBaseMessageBuilder<PAYLOAD, MESSAGE> {

    @Override
    public abstract SRMessageBuilder<PAYLOAD, MESSAGE> withPayload(PAYLOAD payload);
}
