/*
 * Receiving side of double dispatch: each command's accept calls handle(this), and Java picks the
 * overload below from that command's class at compile time. Because all fourteen overloads have
 * empty bodies, a caller can pass any command to any handler without a type check or cast.
 */
package com.dormevo.messages.handler;

import com.dormevo.messages.command.ConfigureClientCommand;
import com.dormevo.messages.command.ConfigureMessageBatchingCommand;
import com.dormevo.messages.command.ConsumeGooglePlayPurchaseCommand;
import com.dormevo.messages.command.DecreaseCurrencyCommand;
import com.dormevo.messages.command.GrantCommand;
import com.dormevo.messages.command.IncreaseCurrencyCommand;
import com.dormevo.messages.command.InstallNewPaymentWallsCommand;
import com.dormevo.messages.command.PingCommand;
import com.dormevo.messages.command.QueryBalanceCommand;
import com.dormevo.messages.command.RepudiatePurchaseCommand;
import com.dormevo.messages.command.SessionStartCommand;
import com.dormevo.messages.command.SetCurrencyBalanceCommand;
import com.dormevo.messages.command.ValidateAppleItunesPurchaseCommand;
import com.dormevo.messages.command.ValidateGooglePlayPurchaseCommand;

/**
 * Receives commands through SRCommand.accept. Every method does nothing by default, so each side overrides only the commands it receives.
 */
public interface MessageHandler {

    /**
     * A new command class needs its own overload here. Otherwise the handle(this) in its accept
     * finds no matching method and does not compile.
     */
    default void handle(ConfigureClientCommand command) {
    }

    default void handle(ConfigureMessageBatchingCommand command) {
    }

    default void handle(ConsumeGooglePlayPurchaseCommand command) {
    }

    default void handle(DecreaseCurrencyCommand command) {
    }

    default void handle(GrantCommand command) {
    }

    default void handle(IncreaseCurrencyCommand command) {
    }

    default void handle(InstallNewPaymentWallsCommand command) {
    }

    default void handle(PingCommand command) {
    }

    default void handle(QueryBalanceCommand command) {
    }

    default void handle(RepudiatePurchaseCommand command) {
    }

    default void handle(SessionStartCommand command) {
    }

    default void handle(SetCurrencyBalanceCommand command) {
    }

    default void handle(ValidateAppleItunesPurchaseCommand command) {
    }

    default void handle(ValidateGooglePlayPurchaseCommand command) {
    }
}
