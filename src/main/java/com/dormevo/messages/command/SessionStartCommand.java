/*
 * SRMessage carrying a BatchScraperPayload. Its accept hands it to
 * MessageHandler.handle(SessionStartCommand).
 */
package com.dormevo.messages.command;

import com.dormevo.messages.SRCommand;
import com.dormevo.messages.SRMessage;
import com.dormevo.messages.SRMessageHeader;
import com.dormevo.messages.handler.MessageHandler;
import com.dormevo.messages.payload.BatchScraperPayload;
import com.dormevo.messages.payload.MessageId;

public class SessionStartCommand extends SRMessage<BatchScraperPayload> implements SRCommand {

    public SessionStartCommand() {
    }

    public SessionStartCommand(MessageId id, SRMessageHeader header, BatchScraperPayload payload) {
        super(id, header, payload);
    }

    @Override
    public void accept(MessageHandler messageHandler) {
        // The overload is picked from the static type of this, so the call must stay in this class
        // for the SessionStartCommand method to be reached.
        messageHandler.handle(this);
    }
}
