/*
 * Command whose payload is a PurchaseRepudiatedPayload. accept passes it to the
 * RepudiatePurchaseCommand overload of MessageHandler.
 */
package com.dormevo.messages.command;

import com.dormevo.messages.SRCommand;
import com.dormevo.messages.SRMessage;
import com.dormevo.messages.SRMessageHeader;
import com.dormevo.messages.handler.MessageHandler;
import com.dormevo.messages.payload.MessageId;
import com.dormevo.messages.payload.PurchaseRepudiatedPayload;

public class RepudiatePurchaseCommand extends SRMessage<PurchaseRepudiatedPayload> implements SRCommand {

    public RepudiatePurchaseCommand() {
    }

    public RepudiatePurchaseCommand(MessageId id, SRMessageHeader header, PurchaseRepudiatedPayload payload) {
        super(id, header, payload);
    }

    @Override
    public void accept(MessageHandler messageHandler) {
        // The compiler resolves this to handle(RepudiatePurchaseCommand). If a handler does not
        // override it, the inherited empty default runs and nothing happens.
        messageHandler.handle(this);
    }
}
