/*
 * Carries a LongAmount payload as a wallet-decrease command, together with the reason and the item
 * name, and routes itself to a MessageHandler by double dispatch through accept.
 */
package com.dormevo.messages.command;

import com.dormevo.api.WalletDecreaseReason;
import com.dormevo.messages.SRCommand;
import com.dormevo.messages.SRMessage;
import com.dormevo.messages.SRMessageHeader;
import com.dormevo.messages.handler.MessageHandler;
import com.dormevo.messages.payload.LongAmount;
import com.dormevo.messages.payload.MessageId;

public class DecreaseCurrencyCommand extends SRMessage<LongAmount> implements SRCommand {

    private WalletDecreaseReason reason;
    private String itemName;

    /**
     * Leaves reason and itemName null; nothing in this class sets them afterwards.
     */
    public DecreaseCurrencyCommand() {
    }

    public DecreaseCurrencyCommand(MessageId id, SRMessageHeader header, LongAmount payload,
                                   WalletDecreaseReason reason, String itemName) {
        super(id, header, payload);
        this.reason = reason;
        this.itemName = itemName;
    }

    public String getItemName() {
        return itemName;
    }

    public WalletDecreaseReason getReason() {
        return reason;
    }

    /**
     * Passing this picks the handle overload for DecreaseCurrencyCommand at compile time, so the
     * handler receives the exact command type rather than a general message.
     */
    @Override
    public void accept(MessageHandler messageHandler) {
        messageHandler.handle(this);
    }
}
