/*
 * Stores a Grant payload and builds a GrantCommand from it plus the id and header inherited from
 * SRMessageBuilder.
 */
package com.dormevo.messages.command.builder;

import com.dormevo.api.Grant;
import com.dormevo.messages.SRMessageBuilder;
import com.dormevo.messages.command.GrantCommand;

public class GrantCommandBuilder extends SRMessageBuilder<Grant, GrantCommand> {

    private Grant payload;

    @Override
    public GrantCommand build() {
        return new GrantCommand(id, header, payload);
    }

    /**
     * Narrows the return type so chained calls keep GrantCommandBuilder.
     */
    @Override
    public GrantCommandBuilder withPayload(Grant payload) {
        this.payload = payload;
        return this;
    }
}
