/*
 * Command whose payload is a LongAmount. accept routes it to
 * MessageHandler.handle(SetCurrencyBalanceCommand).
 */
package com.dormevo.messages.command;

import com.dormevo.messages.SRCommand;
import com.dormevo.messages.SRMessage;
import com.dormevo.messages.SRMessageHeader;
import com.dormevo.messages.handler.MessageHandler;
import com.dormevo.messages.payload.LongAmount;
import com.dormevo.messages.payload.MessageId;

public class SetCurrencyBalanceCommand extends SRMessage<LongAmount> implements SRCommand {

    public SetCurrencyBalanceCommand() {
    }

    public SetCurrencyBalanceCommand(MessageId id, SRMessageHeader header, LongAmount payload) {
        super(id, header, payload);
    }

    @Override
    public void accept(MessageHandler messageHandler) {
        // handle(this) resolves to the SetCurrencyBalanceCommand overload at compile time. A
        // handler that does not override it leaves the command unhandled without error.
        messageHandler.handle(this);
    }
}
