/*
 * Command with an EmptyPayload, so only its id and header carry data. accept routes it to the
 * PingCommand overload of MessageHandler.
 */
package com.dormevo.messages.command;

import com.dormevo.messages.SRCommand;
import com.dormevo.messages.SRMessage;
import com.dormevo.messages.SRMessageHeader;
import com.dormevo.messages.handler.MessageHandler;
import com.dormevo.messages.payload.EmptyPayload;
import com.dormevo.messages.payload.MessageId;

public class PingCommand extends SRMessage<EmptyPayload> implements SRCommand {

    public PingCommand() {
    }

    public PingCommand(MessageId id, SRMessageHeader header, EmptyPayload payload) {
        super(id, header, payload);
    }

    @Override
    public void accept(MessageHandler messageHandler) {
        // handle(this) binds at compile time to handle(PingCommand). An implementation that does
        // not override that overload ignores the ping.
        messageHandler.handle(this);
    }
}
