/*
 * SRMessage carrying MessageBatchingSettings as its payload. accept routes it to the
 * MessageHandler overload for ConfigureMessageBatchingCommand.
 */
package com.dormevo.messages.command;

import com.dormevo.messages.SRCommand;
import com.dormevo.messages.SRMessage;
import com.dormevo.messages.SRMessageHeader;
import com.dormevo.messages.handler.MessageHandler;
import com.dormevo.messages.payload.MessageBatchingSettings;
import com.dormevo.messages.payload.MessageId;

public class ConfigureMessageBatchingCommand extends SRMessage<MessageBatchingSettings> implements SRCommand {

    public ConfigureMessageBatchingCommand() {
    }

    public ConfigureMessageBatchingCommand(MessageId id, SRMessageHeader header, MessageBatchingSettings payload) {
        super(id, header, payload);
    }

    @Override
    public void accept(MessageHandler messageHandler) {
        // Because this call sits in the concrete class, overload resolution picks
        // handle(ConfigureMessageBatchingCommand) and not some other command's method.
        messageHandler.handle(this);
    }
}
