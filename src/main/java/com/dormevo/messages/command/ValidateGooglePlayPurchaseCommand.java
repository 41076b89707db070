/*
 * Command whose payload is a GooglePurchasePayload. accept dispatches it to the
 * ValidateGooglePlayPurchaseCommand overload of MessageHandler.
 */
package com.dormevo.messages.command;

import com.dormevo.messages.SRCommand;
import com.dormevo.messages.SRMessage;
import com.dormevo.messages.SRMessageHeader;
import com.dormevo.messages.handler.MessageHandler;
import com.dormevo.messages.payload.GooglePurchasePayload;
import com.dormevo.messages.payload.MessageId;

public class ValidateGooglePlayPurchaseCommand extends SRMessage<GooglePurchasePayload> implements SRCommand {

    public ValidateGooglePlayPurchaseCommand() {
    }

    public ValidateGooglePlayPurchaseCommand(MessageId id, SRMessageHeader header, GooglePurchasePayload payload) {
        super(id, header, payload);
    }

    @Override
    public void accept(MessageHandler messageHandler) {
        // Static overload resolution binds this call to handle(ValidateGooglePlayPurchaseCommand).
        // A handler without an override of it ignores the command.
        messageHandler.handle(this);
    }
}
