package com.dormevo.api;

/**
 * Interface to be implemented to get notified when a wallet increases changes
 */
public interface WalletIncreaseListener {
    /**
     * Called to notify increase failure to listener
     *
     * @param reference    reference of currency
     * @param amountGranted amount that it has been granted
     * @param increaseInfo additional information rich object for the increase
     */
	public void onFailure(ReferenceCode reference, long amountGranted, WalletIncreaseReceipt increaseInfo);

    /**
     * Called to notify increase succes to listener
     * @param reference reference is passed to identify currency
     * @param amountGranted amount that it has been granted
     * @param increaseInfo additional information rich object for the increase
     */
	public void onSuccess(ReferenceCode reference, long amountGranted, WalletIncreaseReceipt increaseInfo);
}
