package com.dormevo.api;

/**
 * Wallet decrease listener. Called on decrease process failure or success
 */
public interface WalletDecreaseListener {
    /**
     * On failure method is declared to get called from wallet when transaction fails
     *
     * @param reference    reference code for currency
     * @param amountUsed   amount requested to decrease
     * @param decreaseInfo rich object with needed information for the decrease
     */
    void onFailure(ReferenceCode reference, long amountUsed, WalletDecreaseReceipt decreaseInfo);

    /**
     * On success method is declared to be called on successful decrease
     *
     * @param reference    reference code for currency
     * @param amountUsed   amount of transaction
     * @param decreaseInfo rich object with needed information for the decrease
     */
    void onSuccess(ReferenceCode reference, long amountUsed, WalletDecreaseReceipt decreaseInfo);
}
