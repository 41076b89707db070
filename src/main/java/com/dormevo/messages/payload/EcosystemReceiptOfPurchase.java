package com.dormevo.messages.payload;

/**
 * What a store gave as proof of a purchase: the receipt and its signature.
 */
public interface EcosystemReceiptOfPurchase {

    String getReceipt();

    String getSignature();
}
