/*
 * Stores a BatchScraperPayload and builds a SessionStartCommand from it with the inherited id and
 * header.
 */
package com.dormevo.messages.command.builder;

import com.dormevo.messages.SRMessageBuilder;
import com.dormevo.messages.command.SessionStartCommand;
import com.dormevo.messages.payload.BatchScraperPayload;

public class SessionStartCommandBuilder extends SRMessageBuilder<BatchScraperPayload, SessionStartCommand> {

    private BatchScraperPayload payload;

    /**
     * A payload never given through withPayload reaches the command as null.
     */
    @Override
    public SessionStartCommand build() {
        return new SessionStartCommand(id, header, payload);
    }

    @Override
    public SessionStartCommandBuilder withPayload(BatchScraperPayload payload) {
        this.payload = payload;
        return this;
    }
}
