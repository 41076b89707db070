/*
 * Gathers an amount and a WalletIncreaseReason and builds an IncreaseCurrencyCommand from them and
 * the inherited id and header.
 */
package com.dormevo.messages.command.builder;

import com.dormevo.api.WalletIncreaseReason;
import com.dormevo.messages.SRMessageBuilder;
import com.dormevo.messages.command.IncreaseCurrencyCommand;
import com.dormevo.messages.payload.LongAmount;

public class IncreaseCurrencyCommandBuilder extends SRMessageBuilder<LongAmount, IncreaseCurrencyCommand> {

    private LongAmount payload;
    private WalletIncreaseReason reason;


    /**
     * Neither value is checked, so a reason that was never set reaches the command as null.
     */
    @Override
    public IncreaseCurrencyCommand build() {
        return new IncreaseCurrencyCommand(id, header, payload, reason);
    }

    @Override
    public IncreaseCurrencyCommandBuilder withPayload(LongAmount payload) {
        this.payload = payload;
        return this;
    }

    public IncreaseCurrencyCommandBuilder withReason(WalletIncreaseReason reason) {
        this.reason = reason;
        return this;
    }
}
