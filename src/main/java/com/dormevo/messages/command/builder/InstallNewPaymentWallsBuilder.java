/*
 * Builds an InstallNewPaymentWallsCommand whose payload is a map from String keys to
 * PaymentWallPackage values, joined with the inherited id and header.
 */
package com.dormevo.messages.command.builder;

import com.dormevo.api.PaymentWallPackage;
import com.dormevo.messages.SRMessageBuilder;
import com.dormevo.messages.command.InstallNewPaymentWallsCommand;

import java.util.HashMap;

public class InstallNewPaymentWallsBuilder extends SRMessageBuilder<HashMap<String, PaymentWallPackage>, InstallNewPaymentWallsCommand> {

    private HashMap<String, PaymentWallPackage> payload;

    @Override
    public InstallNewPaymentWallsCommand build() {
        return new InstallNewPaymentWallsCommand(id, header, payload);
    }

    /**
     * Stores the map reference itself, so changes made to that map before build are part of the
     * payload the command receives.
     */
    @Override
    public InstallNewPaymentWallsBuilder withPayload(HashMap<String, PaymentWallPackage> payload) {
        this.payload = payload;
        return this;
    }
}
