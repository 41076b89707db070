/*
 * Holds a PurchaseRepudiatedPayload and builds a RepudiatePurchaseCommand from it together with
 * the id and header inherited from SRMessageBuilder.
 */
package com.dormevo.messages.command.builder;

import com.dormevo.messages.SRMessageBuilder;
import com.dormevo.messages.command.RepudiatePurchaseCommand;
import com.dormevo.messages.payload.PurchaseRepudiatedPayload;

public class RepudiatePurchaseCommandBuilder extends SRMessageBuilder<PurchaseRepudiatedPayload, RepudiatePurchaseCommand> {

    private PurchaseRepudiatedPayload payload;

    /**
     * Each call makes a new command from the current fields; nothing is validated first.
     */
    @Override
    public RepudiatePurchaseCommand build() {
        return new RepudiatePurchaseCommand(id, header, payload);
    }

    @Override
    public RepudiatePurchaseCommandBuilder withPayload(PurchaseRepudiatedPayload payload) {
        this.payload = payload;
        return this;
    }
}
