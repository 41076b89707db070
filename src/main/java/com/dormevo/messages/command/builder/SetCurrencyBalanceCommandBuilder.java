/*
 * Stores a LongAmount payload and builds a SetCurrencyBalanceCommand from it with the inherited id
 * and header.
 */
package com.dormevo.messages.command.builder;

import com.dormevo.messages.SRMessageBuilder;
import com.dormevo.messages.command.SetCurrencyBalanceCommand;
import com.dormevo.messages.payload.LongAmount;

public class SetCurrencyBalanceCommandBuilder  extends SRMessageBuilder<LongAmount, SetCurrencyBalanceCommand> {

    private LongAmount payload;

    @Override
    public SetCurrencyBalanceCommand build() {
        return new SetCurrencyBalanceCommand(id, header, payload);
    }

    /**
     * Takes only an amount; unlike the increase and decrease builders there is no reason field.
     */
    @Override
    public SetCurrencyBalanceCommandBuilder withPayload(LongAmount payload) {
        this.payload = payload;
        return this;
    }
}
