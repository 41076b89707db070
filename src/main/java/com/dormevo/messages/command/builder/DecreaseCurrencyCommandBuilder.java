/*
 * Gathers an amount, a WalletDecreaseReason and an item name through chainable with-methods, then
 * build passes them with the inherited id and header to the DecreaseCurrencyCommand constructor.
 */
package com.dormevo.messages.command.builder;

import com.dormevo.api.WalletDecreaseReason;
import com.dormevo.messages.SRMessageBuilder;
import com.dormevo.messages.command.DecreaseCurrencyCommand;
import com.dormevo.messages.payload.LongAmount;

public class DecreaseCurrencyCommandBuilder extends SRMessageBuilder<LongAmount, DecreaseCurrencyCommand> {

    private LongAmount payload;
    private WalletDecreaseReason reason;
    private String itemName;

    /**
     * The with-methods can be called in any order before this; an unset reason, item name or
     * payload is passed on as null.
     */
    @Override
    public DecreaseCurrencyCommand build() {
        return new DecreaseCurrencyCommand(id, header, payload, reason, itemName);
    }

    public DecreaseCurrencyCommandBuilder withItemName(String itemName) {
        this.itemName = itemName;
        return this;
    }

    @Override
    public DecreaseCurrencyCommandBuilder withPayload(LongAmount payload) {
        this.payload = payload;
        return this;
    }

    public DecreaseCurrencyCommandBuilder withReason(WalletDecreaseReason reason) {
        this.reason = reason;
        return this;
    }
}
