/*
 * SRMessage whose payload is ClientConfigurationSettings. As an SRCommand, its accept passes it to
 * MessageHandler.handle(ConfigureClientCommand).
 */
package com.dormevo.messages.command;

import com.dormevo.messages.SRCommand;
import com.dormevo.messages.SRMessage;
import com.dormevo.messages.SRMessageHeader;
import com.dormevo.messages.handler.MessageHandler;
import com.dormevo.messages.payload.ClientConfigurationSettings;
import com.dormevo.messages.payload.MessageId;

public class ConfigureClientCommand extends SRMessage<ClientConfigurationSettings> implements SRCommand {

    public ConfigureClientCommand() {
    }

    public ConfigureClientCommand(MessageId id, SRMessageHeader header, ClientConfigurationSettings payload) {
        super(id, header, payload);
    }

    @Override
    public void accept(MessageHandler messageHandler) {
        // Passing this with its exact static type makes the compiler pick the
        // ConfigureClientCommand overload. A handler that does not override that overload does
        // nothing.
        messageHandler.handle(this);
    }
}
