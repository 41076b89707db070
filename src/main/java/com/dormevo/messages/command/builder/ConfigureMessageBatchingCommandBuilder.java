/*
 * Collects a MessageBatchingSettings payload and joins it with the inherited id and header to
 * build a ConfigureMessageBatchingCommand.
 */
package com.dormevo.messages.command.builder;

import com.dormevo.messages.SRMessageBuilder;
import com.dormevo.messages.command.ConfigureMessageBatchingCommand;
import com.dormevo.messages.payload.MessageBatchingSettings;

public class ConfigureMessageBatchingCommandBuilder extends SRMessageBuilder<MessageBatchingSettings, ConfigureMessageBatchingCommand> {

    private MessageBatchingSettings payload;

    @Override
    public ConfigureMessageBatchingCommand build() {
        return new ConfigureMessageBatchingCommand(id, header, payload);
    }

    /**
     * Returns this builder typed as the subclass, so calls can be chained; calling it again
     * replaces the stored payload.
     */
    @Override
    public ConfigureMessageBatchingCommandBuilder withPayload(MessageBatchingSettings payload) {
        this.payload = payload;
        return this;
    }

}
