/*
 * Collects a ClientConfigurationSettings payload and, with the id and header fields it inherits
 * from SRMessageBuilder, builds a ConfigureClientCommand.
 */
package com.dormevo.messages.command.builder;

import com.dormevo.messages.SRMessageBuilder;
import com.dormevo.messages.command.ConfigureClientCommand;
import com.dormevo.messages.payload.ClientConfigurationSettings;

public class ConfigureClientCommandBuilder extends SRMessageBuilder<ClientConfigurationSettings, ConfigureClientCommand> {

    private ClientConfigurationSettings payload;

    /**
     * No checks are made, so a payload that was never set reaches the command as null.
     */
    @Override
    public ConfigureClientCommand build() {
        return new ConfigureClientCommand(id, header, payload);
    }

    @Override
    public ConfigureClientCommandBuilder withPayload(ClientConfigurationSettings payload) {
        this.payload = payload;
        return this;
    }

}
