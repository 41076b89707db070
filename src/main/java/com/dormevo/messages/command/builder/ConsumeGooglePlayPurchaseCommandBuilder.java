/*
 * Holds a GooglePurchaseReceipt payload and builds a ConsumeGooglePlayPurchaseCommand from it
 * together with the id and header fields inherited from SRMessageBuilder.
 */
package com.dormevo.messages.command.builder;

import com.dormevo.messages.SRMessageBuilder;
import com.dormevo.messages.command.ConsumeGooglePlayPurchaseCommand;
import com.dormevo.messages.payload.GooglePurchaseReceipt;

public class ConsumeGooglePlayPurchaseCommandBuilder extends SRMessageBuilder<GooglePurchaseReceipt, ConsumeGooglePlayPurchaseCommand> {

    private GooglePurchaseReceipt payload;

    /**
     * Can be called more than once; each call creates a new command from whatever values are
     * stored at that moment.
     */
    @Override
    public ConsumeGooglePlayPurchaseCommand build() {
        return new ConsumeGooglePlayPurchaseCommand(id, header, payload);
    }

    @Override
    public ConsumeGooglePlayPurchaseCommandBuilder withPayload(GooglePurchaseReceipt payload) {
        this.payload = payload;
        return this;
    }
}
