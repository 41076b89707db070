/*
 * Describes one priced position on a payment wall: its labels, the merchandise sold, any bonus
 * virtual currency and in-game items, base-currency prices and extra text. Every field is set once
 * in the constructor and only read back through getters. Identity rests on display position alone:
 * equals and hashCode ignore every other field. As a result, a Set of slots keeps at most one slot
 * per position.
 */
package com.dormevo.api;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

public class PaymentWallSlot implements Serializable {
    private int displayPosition;
    private PaymentWallSlotLabels labels;
    private Merchandise merchandise;
    private boolean defaultSlot;
    private MarketCatalogEntry marketCatalogEntry;
    /**
     * The adjustment lists hold merchandise given on top of the main merchandise, kept apart for
     * virtual currency and for in-game items.
     */
    private List<VirtualCurrencyMerchandise> adjustmentVirtualCurrencyMerchandise;
    private List<InGameItemMerchandise> adjustmentInGameItemMerchandise;
    private BigDecimal baseCurrencyPrice;
    /**
     * The original price sits next to the current price, so a caller can show a reduced price
     * against it.
     */
    private BigDecimal baseCurrencyOriginalPrice;
    private String originalPriceSku;
    private String extra;
    private Map<ReferenceCode, BigDecimal> redemptionValue;

    /**
     * References are stored exactly as passed, with no null checks or copies, so later changes to
     * the caller's lists or map show up here. marketCatalogEntry is marked deprecated but is still
     * stored and returned.
     */
    public PaymentWallSlot(
        int displayPosition,
        PaymentWallSlotLabels labels,
        Merchandise merchandise,
        boolean defaultSlot,
        @Deprecated
        MarketCatalogEntry marketCatalogEntry,
        List<VirtualCurrencyMerchandise> adjustmentVirtualCurrencyMerchandise,
        List<InGameItemMerchandise> adjustmentInGameItemMerchandise,
        BigDecimal baseCurrencyPrice,
        BigDecimal baseCurrencyOriginalPrice,
        String originalPriceSku,
        String extra,
        Map<ReferenceCode, BigDecimal> redemptionValue)
    {
        this.displayPosition = displayPosition;
        this.labels = labels;
        this.merchandise = merchandise;
        this.defaultSlot = defaultSlot;
        this.marketCatalogEntry = marketCatalogEntry;
        this.adjustmentVirtualCurrencyMerchandise = adjustmentVirtualCurrencyMerchandise;
        this.adjustmentInGameItemMerchandise = adjustmentInGameItemMerchandise;
        this.baseCurrencyPrice = baseCurrencyPrice;
        this.baseCurrencyOriginalPrice = baseCurrencyOriginalPrice;
        this.originalPriceSku = originalPriceSku;
        this.extra = extra;
        this.redemptionValue = redemptionValue;
    }


    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        // getClass rather than instanceof, so a subclass instance is never equal to a plain slot.
        if (o == null || getClass() != o.getClass()) return false;

        PaymentWallSlot slot = (PaymentWallSlot) o;

        // Only the position is compared: slots at position 2 selling different merchandise are
        // still equal.
        return displayPosition == slot.displayPosition;

    }

    @Override
    public int hashCode()
    {
        // The position itself serves as the hash, which stays consistent with equals.
        return displayPosition;
    }

    public List<InGameItemMerchandise> getAdjustmentInGameItemMerchandise()
    {
        return adjustmentInGameItemMerchandise;
    }

    public List<VirtualCurrencyMerchandise> getAdjustmentVirtualCurrencyMerchandise()
    {
        return adjustmentVirtualCurrencyMerchandise;
    }

    public BigDecimal getBaseCurrencyOriginalPrice() {
        return baseCurrencyOriginalPrice;
    }

    public BigDecimal getBaseCurrencyPrice() {
        return baseCurrencyPrice;
    }

    public int getDisplayPosition()
    {
        return displayPosition;
    }

    public String getExtra()
    {
        return extra;
    }

    public PaymentWallSlotLabels getLabels()
    {
        return labels;
    }

    @Deprecated
    public MarketCatalogEntry getMarketCatalogEntry()
    {
        return marketCatalogEntry;
    }

    public Merchandise getMerchandise()
    {
        return merchandise;
    }

    public String getOriginalPriceSku()
    {
        return originalPriceSku;
    }

    public boolean isDefaultSlot()
    {
        return defaultSlot;
    }

    public Map<ReferenceCode, BigDecimal> getRedemptionValue()
    {
        return redemptionValue;
    }

    /**
     * Includes every field, the deprecated catalog entry among them.
     */
    @Override
    public String toString()
    {
        return "PaymentWallSlot{" +
                "displayPosition=" + displayPosition +
                ", labels=" + labels +
                ", merchandise=" + merchandise +
                ", defaultSlot=" + defaultSlot +
                ", marketCatalogEntry=" + marketCatalogEntry +
                ", adjustmentVirtualCurrencyMerchandise=" + adjustmentVirtualCurrencyMerchandise +
                ", adjustmentInGameItemMerchandise=" + adjustmentInGameItemMerchandise +
                ", baseCurrencyPrice=" + baseCurrencyPrice +
                ", baseCurrencyOriginalPrice=" + baseCurrencyOriginalPrice +
                ", originalPriceSku='" + originalPriceSku + '\'' +
                ", extra='" + extra + '\'' +
                ", redemptionValue=" + redemptionValue +
                '}';
    }
}
