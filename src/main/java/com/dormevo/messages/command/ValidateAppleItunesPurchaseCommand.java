/*
 * SRMessage carrying an AppleItunesPurchasePayload. As an SRCommand, its accept passes it to
 * MessageHandler.handle(ValidateAppleItunesPurchaseCommand).
 */
package com.dormevo.messages.command;

import com.dormevo.messages.SRCommand;
import com.dormevo.messages.SRMessage;
import com.dormevo.messages.SRMessageHeader;
import com.dormevo.messages.handler.MessageHandler;
import com.dormevo.messages.payload.AppleItunesPurchasePayload;
import com.dormevo.messages.payload.MessageId;

public class ValidateAppleItunesPurchaseCommand extends SRMessage<AppleItunesPurchasePayload> implements SRCommand {

    public ValidateAppleItunesPurchaseCommand() {
    }

    public ValidateAppleItunesPurchaseCommand(MessageId id, SRMessageHeader header, AppleItunesPurchasePayload payload) {
        super(id, header, payload);
    }

    @Override
    public void accept(MessageHandler messageHandler) {
        // Calling handle with this, typed as this class, selects the
        // ValidateAppleItunesPurchaseCommand overload. The default body of that overload does
        // nothing.
        messageHandler.handle(this);
    }
}
