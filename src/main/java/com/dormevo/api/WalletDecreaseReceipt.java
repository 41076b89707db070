/*
 * Record of one decrease: the code, the amount, the reason, the receipt string and the funds that
 * were available. It has no setters, so the fields are filled only by the constructor.
 */
package com.dormevo.api;

import java.io.Serializable;

/**
 * What a wallet decrease did; availableFunds is the balance that was there to take from.
 */
public class WalletDecreaseReceipt implements Serializable {

    private ReferenceCode referenceCode;
    private long amount;
    private WalletDecreaseReason reason;
    private String receipt;
    /**
     * Held apart from amount, so a receipt can show, say, amount 30 against availableFunds 100.
     * Nothing in this class checks that amount stays within the funds.
     */
    private long availableFunds;

    public WalletDecreaseReceipt() {
    }

    public WalletDecreaseReceipt(ReferenceCode referenceCode, long amount, WalletDecreaseReason reason, String receipt, long availableFunds) {
        this.referenceCode = referenceCode;
        this.amount = amount;
        this.reason = reason;
        this.receipt = receipt;
        this.availableFunds = availableFunds;
    }

    public ReferenceCode getReferenceCode() {
        return referenceCode;
    }

    public long getAmount() {
        return amount;
    }

    public WalletDecreaseReason getReason() {
        return reason;
    }

    public String getReceipt() {
        return receipt;
    }

    public long getAvailableFunds() {
        return availableFunds;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        WalletDecreaseReceipt that = (WalletDecreaseReceipt) o;

        // All five fields must match. reason is an enum, so its equals amounts to an identity
        // check.
        if (referenceCode != null ? !referenceCode.equals(that.referenceCode) : that.referenceCode != null) return false;
        if (amount != that.amount) return false;
        if (reason != null ? !reason.equals(that.reason) : that.reason != null) return false;
        if (receipt != null ? !receipt.equals(that.receipt) : that.receipt != null) return false;
        if (availableFunds != that.availableFunds) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = (referenceCode != null ? referenceCode.hashCode() : 0);
        // Folds the 64-bit amount into 32 bits as Long.hashCode does. For amount -1 every bit is
        // set, the xor with the upper half clears the low 32 bits, and the int cast gives 0.
        result = 31 * result + (int) (amount ^ (amount >>> 32));
        result = 31 * result + (reason != null ? reason.hashCode() : 0);
        result = 31 * result + (receipt != null ? receipt.hashCode() : 0);
        result = 31 * result + (int) (availableFunds ^ (availableFunds >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "WalletDecreaseReceipt{" +
                "referenceCode=" + referenceCode +
                ", amount=" + amount +
                ", reason=" + reason +
                ", receipt=" + receipt +
                ", availableFunds=" + availableFunds +
                '}';
    }
}
