/*
 * Holds an AppleItunesPurchasePayload and builds a ValidateAppleItunesPurchaseCommand from it plus
 * the id and header inherited from SRMessageBuilder.
 */
package com.dormevo.messages.command.builder;

import com.dormevo.messages.SRMessageBuilder;
import com.dormevo.messages.command.ValidateAppleItunesPurchaseCommand;
import com.dormevo.messages.payload.AppleItunesPurchasePayload;

public class ValidateAppleItunesPurchaseCommandBuilder extends SRMessageBuilder<AppleItunesPurchasePayload, ValidateAppleItunesPurchaseCommand> {

    private AppleItunesPurchasePayload payload;

    /**
     * Nothing is checked before construction, so an unset payload is passed as null.
     */
    @Override
    public ValidateAppleItunesPurchaseCommand build() {
        return new ValidateAppleItunesPurchaseCommand(id, header, payload);
    }

    @Override
    public ValidateAppleItunesPurchaseCommandBuilder withPayload(AppleItunesPurchasePayload payload) {
        this.payload = payload;
        return this;
    }
}
