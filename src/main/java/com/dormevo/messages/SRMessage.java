package com.dormevo.messages;

import com.dormevo.messages.payload.MessageId;
import java.io.Serializable;

/**
 * A message of the protocol; commands extend it, and events are sent as plain ones.
 */
public class SRMessage<PAYLOAD extends Serializable> extends SRBaseMessage<PAYLOAD> {

    public SRMessage() {
    }

    public SRMessage(MessageId id, SRMessageHeader header, PAYLOAD payload) {
        super(id, header, payload);
    }
}
