/*
 * Collects the fields of one purchase validation result through chained setters and passes them
 * all to the PurchaseValidationOutcome constructor in build(). Each with-method stores a single
 * value and returns the same builder, so calls can come in any order. build() reads whatever is
 * stored at that moment: unset references stay null, quantity stays 1 and userIsQA stays false.
 * Four methods write the same outcome field, so the last of them called decides the outcome.
 */
package com.dormevo.messages.payload.builder;

import com.dormevo.api.GooglePlayProductDetails;
import com.dormevo.api.PaymentWallSlot;
import com.dormevo.api.PurchaseId;
import com.dormevo.messages.kinds.MarketKind;
import com.dormevo.messages.kinds.ValidationOutcome;
import com.dormevo.messages.payload.PurchaseValidationOutcome;

import java.math.BigDecimal;
import java.util.Date;

import unnamed.SdkLogger;
import unnamed.SdkLoggerFactory;

public class PurchaseValidationOutcomeBuilder {

	private static final SdkLogger logger = SdkLoggerFactory.getLogger(PurchaseValidationOutcomeBuilder.class);

	private PurchaseId purchaseId;
	private PaymentWallSlot slot;
	private GooglePlayProductDetails skuDetails;
	private String paymentWallId;
	private ValidationOutcome outcome;
	private String orderId;
	/**
	 * Defaults to 1 so an outcome built without withQuantity counts a single unit.
	 */
	private int quantity = 1;
	private String receiptData;
	/**
	 * Boxed Long so the amount can stay null when no price in cents was supplied, rather than
	 * reading as 0.
	 */
	private Long cents;
	private BigDecimal purchaseFxPerUsd;
	private Date purchasedAtUtc;
	private MarketKind ecosystemKind;
	private BigDecimal ecosystemPrice;
	private String ecosystemCurrency;
	private String signature;
	private boolean userIsQA;

	/**
	 * The argument order follows the constructor, not the field order: purchaseFxPerUsd comes
	 * before cents, and receiptData and quantity come before orderId. Keep this list in step with
	 * the constructor signature. The builder is not reset, so a second build() call yields another
	 * outcome from the same stored values.
	 */
	public PurchaseValidationOutcome build() {
		return new PurchaseValidationOutcome(purchaseId, paymentWallId, slot, skuDetails, outcome, purchaseFxPerUsd,
										cents, receiptData, quantity, orderId, purchasedAtUtc, ecosystemKind,
										ecosystemPrice, ecosystemCurrency, signature, userIsQA);
	}

	public PurchaseValidationOutcomeBuilder withCents(Long cents) {
		this.cents = cents;
		return this;
	}

	public PurchaseValidationOutcomeBuilder withEcosystemCurrency(
			String ecosystemCurrency) {
		this.ecosystemCurrency = ecosystemCurrency;
		return this;
	}

	public PurchaseValidationOutcomeBuilder withEcosystemKind(MarketKind ecosystemKind) {
		this.ecosystemKind = ecosystemKind;
		return this;
	}

	public PurchaseValidationOutcomeBuilder withEcosystemPrice(BigDecimal ecosystemPrice) {
		this.ecosystemPrice = ecosystemPrice;
		return this;
	}

	public PurchaseValidationOutcomeBuilder withInvalidOutcome() {
		this.outcome = ValidationOutcome.INVALID;
		return this;
	}

	public PurchaseValidationOutcomeBuilder withOrderId(String orderId) {
		this.orderId = orderId;
		return this;
	}

	public PurchaseValidationOutcomeBuilder withPaymentWallId(String paymentWallId) {
		this.paymentWallId = paymentWallId;
		return this;
	}

    public PurchaseValidationOutcomeBuilder withPaymentWallSlot(PaymentWallSlot slot) {
        this.slot = slot;
        return this;
    }

	public PurchaseValidationOutcomeBuilder withPurchaseFxPerUsd(
			BigDecimal purchaseFxPerUsd) {
		this.purchaseFxPerUsd = purchaseFxPerUsd;
		return this;
	}

	public PurchaseValidationOutcomeBuilder withPurchaseId(PurchaseId purchaseId) {
		this.purchaseId = purchaseId;
		return this;
	}

	public PurchaseValidationOutcomeBuilder withPurchasedAtUtc(Date purchasedAtUtc) {
		this.purchasedAtUtc = purchasedAtUtc;
		return this;
	}

	/**
	 * The value is stored as given, with no check, so 0 or a negative count reaches the outcome
	 * unchanged.
	 */
	public PurchaseValidationOutcomeBuilder withQuantity(int quantity) {
		this.quantity = quantity;
		return this;
	}

	public PurchaseValidationOutcomeBuilder withReceiptData(String receiptData) {
		this.receiptData = receiptData;
		return this;
	}

	public PurchaseValidationOutcomeBuilder withSignature(String signature) {
		this.signature = signature;
		return this;
	}

	public PurchaseValidationOutcomeBuilder withSkuDetails(GooglePlayProductDetails skuDetails) {
		this.skuDetails = skuDetails;
		return this;
	}

	public PurchaseValidationOutcomeBuilder withUnauthorizedOutcome() {
		this.outcome = ValidationOutcome.UNAUTHORIZED;
		return this;
	}

	public PurchaseValidationOutcomeBuilder withUserIsQA(boolean userIsQA) {
		this.userIsQA = userIsQA;
		return this;
	}

	public PurchaseValidationOutcomeBuilder withValidOutcome() {
		this.outcome = ValidationOutcome.VALID;
		return this;
	}

	/**
	 * Accepts any ValidationOutcome, including null. The three shortcut methods above write this
	 * same field, so for example withValidOutcome() followed by withInvalidOutcome() builds an
	 * INVALID outcome.
	 */
	public PurchaseValidationOutcomeBuilder withValidationOutcome(ValidationOutcome outcome) {
		this.outcome = outcome;
		return this;
	}

}
