/*
 * Carries a LongAmount payload as a wallet-increase command with its reason, and routes itself to
 * a MessageHandler through accept.
 */
package com.dormevo.messages.command;

import com.dormevo.api.WalletIncreaseReason;
import com.dormevo.messages.SRCommand;
import com.dormevo.messages.SRMessage;
import com.dormevo.messages.SRMessageHeader;
import com.dormevo.messages.handler.MessageHandler;
import com.dormevo.messages.payload.LongAmount;
import com.dormevo.messages.payload.MessageId;

public class IncreaseCurrencyCommand extends SRMessage<LongAmount> implements SRCommand {

    private WalletIncreaseReason reason;

    /**
     * Leaves reason null; only the four-argument constructor sets it.
     */
    public IncreaseCurrencyCommand() {
    }

    public IncreaseCurrencyCommand(MessageId id, SRMessageHeader header, LongAmount payload,
                                   WalletIncreaseReason reason) {
        super(id, header, payload);
        this.reason = reason;
    }

    public WalletIncreaseReason getReason() {
        return reason;
    }

    /**
     * Passing this selects the IncreaseCurrencyCommand overload of handle at compile time.
     */
    @Override
    public void accept(MessageHandler messageHandler) {
        messageHandler.handle(this);
    }
}
