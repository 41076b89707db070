/*
 * Gathers the display, merchandise and pricing values of one PaymentWallSlot through chained
 * setters and passes them to the PaymentWallSlot constructor in build(). The market catalog entry
 * can be given either ready-made or as a market kind plus SKU, through setSku, which builds the
 * entry itself. Collections and prices are stored by reference, and unset fields reach the
 * constructor as null, 0 or false.
 */
package com.dormevo.api.builder;

import com.dormevo.api.InGameItemMerchandise;
import com.dormevo.api.MarketCatalogEntry;
import com.dormevo.api.Merchandise;
import com.dormevo.api.PaymentWallSlot;
import com.dormevo.api.PaymentWallSlotLabels;
import com.dormevo.api.ReferenceCode;
import com.dormevo.api.VirtualCurrencyMerchandise;
import com.dormevo.messages.kinds.MarketKind;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

public class PaymentWallSlotBuilder {
    /**
     * Defaults to 0 if setDisplayPosition is never called.
     */
    private int displayPosition;
    private PaymentWallSlotLabels labels;
    private Merchandise merchandise;
    /**
     * Defaults to false, so a slot is not marked default unless setDefaultSlot(true) is called.
     */
    private boolean defaultSlot;
    private MarketCatalogEntry marketCatalogEntry;
    private List<VirtualCurrencyMerchandise> adjustmentVirtualCurrencyMerchandise;
    private List<InGameItemMerchandise> adjustmentInGameItemMerchandise;
    private BigDecimal baseCurrencyPrice;
    private BigDecimal baseCurrencyOriginalPrice;
    private String originalPriceSku;
    private String extra;
    private Map<ReferenceCode, BigDecimal> redemptionValue;

    /**
     * Argument order must match the PaymentWallSlot constructor. The two adjustment lists and the
     * two BigDecimal prices sit next to each other and are easy to swap.
     */
    public PaymentWallSlot build() {
        return new PaymentWallSlot(displayPosition, labels, merchandise,
                defaultSlot, marketCatalogEntry, adjustmentVirtualCurrencyMerchandise,
                adjustmentInGameItemMerchandise, baseCurrencyPrice,
                baseCurrencyOriginalPrice, originalPriceSku, extra,
                redemptionValue);
    }

    /**
     * The list is kept by reference, not copied, so later edits to it show up in the built slot.
     */
    public PaymentWallSlotBuilder setAdjustmentInGameItemMerchandise(List<InGameItemMerchandise> inGameItemMerchandises) {
        this.adjustmentInGameItemMerchandise = inGameItemMerchandises;
        return this;
    }

    public PaymentWallSlotBuilder setAdjustmentVirtualCurrencyMerchandise(List<VirtualCurrencyMerchandise> adjustmentVirtualCurrencyMerchandise) {
        this.adjustmentVirtualCurrencyMerchandise = adjustmentVirtualCurrencyMerchandise;
        return this;
    }

    /**
     * Kept separately from baseCurrencyPrice. build() passes both through without comparing them,
     * so nothing here requires the original price to be at least the current one.
     */
    public PaymentWallSlotBuilder setBaseCurrencyOriginalPrice(BigDecimal baseCurrencyOriginalPrice) {
        this.baseCurrencyOriginalPrice = baseCurrencyOriginalPrice;
        return this;
    }

    public PaymentWallSlotBuilder setBaseCurrencyPrice(BigDecimal baseCurrencyPrice) {
        this.baseCurrencyPrice = baseCurrencyPrice;
        return this;
    }

    public PaymentWallSlotBuilder setDefaultSlot(boolean defaultSlot) {
        this.defaultSlot = defaultSlot;
        return this;
    }

    public PaymentWallSlotBuilder setDisplayPosition(int displayPosition) {
        this.displayPosition = displayPosition;
        return this;
    }

    public PaymentWallSlotBuilder setExtra(String extra) {
        this.extra = extra;
        return this;
    }

    public PaymentWallSlotBuilder setLabels(PaymentWallSlotLabels labels) {
        this.labels = labels;
        return this;
    }

    public PaymentWallSlotBuilder setMarketCatalogEntry(MarketCatalogEntry marketCatalogEntry) {
        this.marketCatalogEntry = marketCatalogEntry;
        return this;
    }

    public PaymentWallSlotBuilder setMerchandise(Merchandise merchandise) {
        this.merchandise = merchandise;
        return this;
    }

    public PaymentWallSlotBuilder setOriginalPriceSku(String originalPriceSku) {
        this.originalPriceSku = originalPriceSku;
        return this;
    }

    /**
     * The map is stored by reference, and a null map is passed through as null.
     */
    public PaymentWallSlotBuilder setRedemptionValue(Map<ReferenceCode, BigDecimal> redemptionValue) {
        this.redemptionValue = redemptionValue;
        return this;
    }

    /**
     * Replaces whatever setMarketCatalogEntry set earlier, and a later setMarketCatalogEntry call
     * replaces this in turn. For example, setSku(m, "a") followed by setSku(m, "b") leaves only
     * the entry for "b".
     */
    public PaymentWallSlotBuilder setSku(MarketKind market, String sku) {
        marketCatalogEntry = new MarketCatalogEntry(market, sku);
        return this;
    }
}
