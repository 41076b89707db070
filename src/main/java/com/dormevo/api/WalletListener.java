package com.dormevo.api;

/**
 * Wallet listener interface
 */
public interface WalletListener {

    /**
     * Currency balance
     * @param reference reference of the currency
     * @param balance balance amount
     */
	public void onBalance(ReferenceCode reference, long balance);

    /**
     * Called when decrease into wallet fails
     * @param reference reference of the currency
     * @param wantedDecrease amount wanted to decrease
     * @param decreaseifo receipt
     */
	public void onDecreaseFailed(ReferenceCode reference, long wantedDecrease, WalletDecreaseReceipt decreaseifo);

    /**
     * Call when a decrease into the Wallet is made succesfully. If the actual value decreased is not equal to the wantedDecrease
     * the wallet then indicates the available funds to decrease in the receipt
     * @param reference reference of the currency
     * @param wantedDecrease starndard amount
     * @param decreaseinfo received amount
     */
	public void onDecreased(ReferenceCode reference, long wantedDecrease, WalletDecreaseReceipt decreaseinfo);

    /**
     * Called when triyng to increase amount in wallet fails
     * @param reference reference of the currency
     * @param wantedIncrease value that want to increased
     * @param increaseinfo receipt
     */
	public void onIncreaseFailed(ReferenceCode reference, long wantedIncrease, WalletIncreaseReceipt increaseinfo);

    /**
     * Called on successful increase of amount
     * @param reference reference of the currency
     * @param increased amount effectively increased
     * @param increaseReceipt receipt
     */
	public void onIncreased(ReferenceCode reference, long increased, WalletIncreaseReceipt increaseReceipt);
	
	
}
