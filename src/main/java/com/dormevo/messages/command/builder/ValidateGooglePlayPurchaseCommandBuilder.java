/*
 * Holds a GooglePurchasePayload and builds a ValidateGooglePlayPurchaseCommand from it and the
 * inherited id and header.
 */
package com.dormevo.messages.command.builder;

import com.dormevo.messages.SRMessageBuilder;
import com.dormevo.messages.command.ValidateGooglePlayPurchaseCommand;
import com.dormevo.messages.payload.GooglePurchasePayload;

public class ValidateGooglePlayPurchaseCommandBuilder extends SRMessageBuilder<GooglePurchasePayload, ValidateGooglePlayPurchaseCommand> {

    private GooglePurchasePayload payload;

    @Override
    public ValidateGooglePlayPurchaseCommand build() {
        return new ValidateGooglePlayPurchaseCommand(id, header, payload);
    }

    /**
     * Declared to return the base SRMessageBuilder type, so a call chained after it sees only the
     * base builder's methods, though build still returns the concrete command type.
     */
    @Override
    public SRMessageBuilder<GooglePurchasePayload, ValidateGooglePlayPurchaseCommand> withPayload(GooglePurchasePayload payload) {
        this.payload = payload;
        return this;
    }
}
