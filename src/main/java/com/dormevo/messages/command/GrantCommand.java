/*
 * SRMessage whose payload is a Grant. accept hands it to the GrantCommand overload of
 * MessageHandler.
 */
package com.dormevo.messages.command;

import com.dormevo.api.Grant;
import com.dormevo.messages.SRCommand;
import com.dormevo.messages.SRMessage;
import com.dormevo.messages.SRMessageHeader;
import com.dormevo.messages.handler.MessageHandler;
import com.dormevo.messages.payload.MessageId;

public class GrantCommand extends SRMessage<Grant> implements SRCommand {

    public GrantCommand() {
    }

    public GrantCommand(MessageId id, SRMessageHeader header, Grant payload) {
        super(id, header, payload);
    }

    @Override
    public void accept(MessageHandler messageHandler) {
        // Each command repeats this one-line body because overloads are chosen by static type, so
        // one shared superclass method could not pick this overload.
        messageHandler.handle(this);
    }
}
