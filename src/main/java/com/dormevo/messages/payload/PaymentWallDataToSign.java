/*
 * Groups the values that go into one payment wall signature: wall id, the set of slots, user id
 * and a timestamp. It does not implement Serializable. Equality and hashing span all four fields.
 */
package com.dormevo.messages.payload;

import com.dormevo.api.PaymentWallSlot;

import java.util.Date;
import java.util.Set;

/**
 * Holds payment wall data to be signed.
 *
 */
public class PaymentWallDataToSign {

	private String paymentWallId;
	private Set<PaymentWallSlot> paymentWallSlots;
	private String userId;
	private Date timestamp;

    public PaymentWallDataToSign() {

    }

    /**
     * Stores the caller's Set and Date objects themselves, not copies. Later changes to them
     * therefore alter the results of equals and hashCode, including for an instance already kept
     * in a hash-based collection.
     */
    public PaymentWallDataToSign(String paymentWallId, Set<PaymentWallSlot> paymentWallSlots, String userId, Date timestamp) {
        this.paymentWallId = paymentWallId;
        this.paymentWallSlots = paymentWallSlots;
        this.userId = userId;
        this.timestamp = timestamp;
    }


	/**
	 * Slots are compared with Set.equals, which ignores order, and the timestamp with Date.equals,
	 * which compares millisecond values.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		PaymentWallDataToSign that = (PaymentWallDataToSign) o;

		if (paymentWallId != null ? !paymentWallId.equals(that.paymentWallId) : that.paymentWallId != null)
			return false;
		if (paymentWallSlots != null ? !paymentWallSlots.equals(that.paymentWallSlots) : that.paymentWallSlots != null)
			return false;
		if (userId != null ? !userId.equals(that.userId) : that.userId != null) return false;
		return !(timestamp != null ? !timestamp.equals(that.timestamp) : that.timestamp != null);

	}

	public String getPaymentWallId() {
		return paymentWallId;
	}

	public Set<PaymentWallSlot> getPaymentWallSlots() {
		return paymentWallSlots;
	}

	public Date getTimestamp() {
		return timestamp;
	}

	public String getUserId() {
		return userId;
	}

	/**
	 * A set's hash is the sum of its elements' hashes, so slot order does not affect the result.
	 * Null fields add 0.
	 */
	@Override
	public int hashCode() {
		int result = paymentWallId != null ? paymentWallId.hashCode() : 0;
		result = 31 * result + (paymentWallSlots != null ? paymentWallSlots.hashCode() : 0);
		result = 31 * result + (userId != null ? userId.hashCode() : 0);
		result = 31 * result + (timestamp != null ? timestamp.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		return "PaymentWallDataToSign{" +
				"paymentWallId='" + paymentWallId + '\'' +
				", paymentWallSlots=" + paymentWallSlots +
				", userId='" + userId + '\'' +
				", timestamp=" + timestamp +
				'}';
	}
}
