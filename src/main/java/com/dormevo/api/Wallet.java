package com.dormevo.api;

/**
 * Every operation comes in two forms, with and without a per-call listener. DormeVo only
 * uses the forms without one.
 */
public interface Wallet {
    /**
     * Increases balance by amount and associated it with the earnedBy reason constant.
     *
     * @param responseListener: A listener object is passed into this method to be notified at
     * @param amount            Amount to increase current balance
     * @param earnedBy          : Reason to get increased. | Not to be translated into any other language.
     */
    void increase(ReferenceCode code, long amount, WalletIncreaseReason earnedBy, WalletIncreaseListener responseListener);


    void increase(ReferenceCode code, long amount, WalletIncreaseReason earnedBy);

    /**
     * Decreases balance by amount and associated it with the neededFor reason constant.
     *
     * @param amount           : Amount to decrease current balance
     * @param neededFor        : Reason to get decreased. | Not to be translated into any other language.
     * @param listener         Listener object to notify of changes.
     */
    void decrease(ReferenceCode code, long amount, WalletDecreaseReason neededFor, String receipt, WalletDecreaseListener listener);


    void decrease(ReferenceCode code, long amount, WalletDecreaseReason neededFor, String receipt);

    /**
     * Does a purchase with amount from current balance and associated it with receipt number.
     *
     * @param responseListener : A listener object is passed into this method to be notified at
     * @param amount           : Amount to be purchased from current balance
     * @param receipt          : The receipt. This MUST BE unique since it binds the purchase with analitics data
     */
    void purchase(ReferenceCode code, long amount, String receipt, WalletDecreaseListener responseListener);

    /**
     * The receipt must be unique here too, as in the listener form.
     */
    void purchase(ReferenceCode code, long amount, String receipt);

    /**
     * Set balance to amount
     *
     * @param responseListener : A listener object is passed into this method to be notified of the current balance at every query
     * @param amount           ammount to set the balance with
     */
    void setBalance(ReferenceCode code, long amount, WalletListener responseListener);

    void setBalance(ReferenceCode code, long amount);

    /**
     * Requests an update of the current balance. This method triggers an automatic call to onBalance(long amount) method previously set via requestWalletUpdates
     */
    void requestBalance(ReferenceCode code);

    /**
     * Listeners added here receive the onBalance callbacks triggered by requestBalance.
     */
    void requestWalletUpdates(WalletListener listener);

    void removeWalletUpdates(WalletListener listener);

    /**
     * Each remove method takes the listener type of its own operation, so a listener registered
     * under several roles must be removed from each.
     */
    void removeIncreaseReceiptUpdates(WalletIncreaseListener listener);

    void removeDecreaseReceiptUpdates(WalletDecreaseListener listener);

    void removeSetBalanceReceiptUpdates(WalletListener listener);
}
