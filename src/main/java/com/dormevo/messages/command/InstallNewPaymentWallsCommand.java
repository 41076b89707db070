/*
 * Command whose payload maps String keys to PaymentWallPackage. accept dispatches it to
 * MessageHandler.handle(InstallNewPaymentWallsCommand).
 */
package com.dormevo.messages.command;

import com.dormevo.api.PaymentWallPackage;
import com.dormevo.messages.SRCommand;
import com.dormevo.messages.SRMessage;
import com.dormevo.messages.SRMessageHeader;
import com.dormevo.messages.handler.MessageHandler;
import com.dormevo.messages.payload.MessageId;
import java.util.HashMap;

/**
 * The payload is typed as HashMap and not Map because SRMessage requires a Serializable payload.
 * HashMap implements Serializable, while the Map interface does not.
 */
public class InstallNewPaymentWallsCommand extends SRMessage<HashMap<String, PaymentWallPackage>> implements SRCommand {

    public InstallNewPaymentWallsCommand() {
    }

    public InstallNewPaymentWallsCommand(MessageId id, SRMessageHeader header, HashMap<String, PaymentWallPackage> payload) {
        super(id, header, payload);
    }

    @Override
    public void accept(MessageHandler messageHandler) {
        messageHandler.handle(this);
    }
}
