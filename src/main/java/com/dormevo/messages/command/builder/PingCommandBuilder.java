/*
 * Builds a PingCommand whose payload type is EmptyPayload, using the id and header inherited from
 * SRMessageBuilder.
 */
package com.dormevo.messages.command.builder;

import com.dormevo.messages.SRMessageBuilder;
import com.dormevo.messages.command.PingCommand;
import com.dormevo.messages.payload.EmptyPayload;

public class PingCommandBuilder extends SRMessageBuilder<EmptyPayload, PingCommand> {

    private EmptyPayload payload;

    /**
     * If withPayload was never called, the command gets a null payload.
     */
    @Override
    public PingCommand build() {
        return new PingCommand(id, header, payload);
    }

    @Override
    public PingCommandBuilder withPayload(EmptyPayload payload) {
        this.payload = payload;
        return this;
    }
}
