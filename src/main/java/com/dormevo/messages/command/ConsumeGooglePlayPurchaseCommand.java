/*
 * Command that carries a GooglePurchaseReceipt payload. Its accept sends it to
 * MessageHandler.handle(ConsumeGooglePlayPurchaseCommand).
 */
package com.dormevo.messages.command;

import com.dormevo.messages.SRCommand;
import com.dormevo.messages.SRMessage;
import com.dormevo.messages.SRMessageHeader;
import com.dormevo.messages.handler.MessageHandler;
import com.dormevo.messages.payload.GooglePurchaseReceipt;
import com.dormevo.messages.payload.MessageId;

public class ConsumeGooglePlayPurchaseCommand extends SRMessage<GooglePurchaseReceipt> implements SRCommand {

    public ConsumeGooglePlayPurchaseCommand() {
    }

    public ConsumeGooglePlayPurchaseCommand(MessageId id, SRMessageHeader header, GooglePurchaseReceipt payload) {
        super(id, header, payload);
    }

    @Override
    public void accept(MessageHandler messageHandler) {
        // The static type of this fixes which handle overload is called. Handlers that leave that
        // overload at its default drop the command without effect.
        messageHandler.handle(this);
    }
}
