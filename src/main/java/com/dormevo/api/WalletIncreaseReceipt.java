/*
 * Record of one increase: the code, the amount added, the reason and the balance that results. It
 * has no setters, so the constructor is the only way these fields get set. equals, hashCode and
 * toString cover all four fields.
 */
package com.dormevo.api;

import java.io.Serializable;

/**
 * What a wallet increase did: the amount added and the balance after it.
 */
public class WalletIncreaseReceipt implements Serializable {

    private ReferenceCode referenceCode;
    private long amount;
    private WalletIncreaseReason reason;
    /**
     * The balance after the increase. A balance of 150 with an amount of 50 means 100 was there
     * before.
     */
    private long balance;

    public WalletIncreaseReceipt() {
    }

    public WalletIncreaseReceipt(ReferenceCode referenceCode, long amount, WalletIncreaseReason reason, long balance) {
        this.referenceCode = referenceCode;
        this.amount = amount;
        this.reason = reason;
        this.balance = balance;
    }

    public ReferenceCode getReferenceCode() {
        return referenceCode;
    }

    public long getAmount() {
        return amount;
    }

    public WalletIncreaseReason getReason() {
        return reason;
    }

    public long getBalance() {
        return balance;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // An exact class match is required, so a subclass instance never equals a
        // WalletIncreaseReceipt.
        if (o == null || getClass() != o.getClass()) return false;

        WalletIncreaseReceipt that = (WalletIncreaseReceipt) o;

        if (referenceCode != null ? !referenceCode.equals(that.referenceCode) : that.referenceCode != null) return false;
        if (amount != that.amount) return false;
        if (reason != null ? !reason.equals(that.reason) : that.reason != null) return false;
        if (balance != that.balance) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = (referenceCode != null ? referenceCode.hashCode() : 0);
        result = 31 * result + (int) (amount ^ (amount >>> 32));
        result = 31 * result + (reason != null ? reason.hashCode() : 0);
        // A balance of 5 contributes 5 ^ 0 = 5 here, because its upper 32 bits are zero.
        result = 31 * result + (int) (balance ^ (balance >>> 32));
        return result;
    }

    @Override
    public String toString() {
        // Prints, for example, WalletIncreaseReceipt{referenceCode=gold, amount=50, reason=GRANT,
        // balance=150}.
        return "WalletIncreaseReceipt{" +
                "referenceCode=" + referenceCode +
                ", amount=" + amount +
                ", reason=" + reason +
                ", balance=" + balance +
                '}';
    }
}
