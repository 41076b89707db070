/*
 * Holds the display text for one payment wall slot: title, subtitle, adjustment text, badge, and a
 * map from ReferenceCode to a base amount string. Unlike the slot that owns it, it compares by
 * value. Equality checks all five fields with null-safe comparisons, and hashCode folds the same
 * five fields, so equal labels always hash alike.
 */
package com.dormevo.api;

import java.io.Serializable;
import java.util.Map;

public class PaymentWallSlotLabels implements Serializable {
    private String title;
    private String subTitle;
    private String adjustment;
    private String badge;
    private Map<ReferenceCode, String> baseAmount;

    /**
     * Leaves every field null, which equals and hashCode accept.
     */
    public PaymentWallSlotLabels()
    {
    }

    public PaymentWallSlotLabels(String title, String subTitle, String adjustment, String badge,
        Map<ReferenceCode, String> baseAmount)
    {
        this.title = title;
        this.subTitle = subTitle;
        this.adjustment = adjustment;
        this.badge = badge;
        this.baseAmount = baseAmount;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PaymentWallSlotLabels that = (PaymentWallSlotLabels) o;

        // In each check, two nulls count as equal, and null against non-null counts as different.
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        if (subTitle != null ? !subTitle.equals(that.subTitle) : that.subTitle != null)
            return false;
        if (adjustment != null ? !adjustment.equals(that.adjustment) : that.adjustment != null)
            return false;
        if (badge != null ? !badge.equals(that.badge) : that.badge != null) return false;
        // The map compares by its entries, so two maps with the same keys and values match even
        // when they are separate instances.
        return !(baseAmount != null ? !baseAmount.equals(that.baseAmount) : that.baseAmount != null);
    }

    @Override
    public int hashCode()
    {
        // A null field adds 0 and the result is multiplied by 31 before each next field. With only
        // title "a" set: 97, then 3007, 93217, 2889727, and finally 89581537.
        int result = title != null ? title.hashCode() : 0;
        result = 31 * result + (subTitle != null ? subTitle.hashCode() : 0);
        result = 31 * result + (adjustment != null ? adjustment.hashCode() : 0);
        result = 31 * result + (badge != null ? badge.hashCode() : 0);
        result = 31 * result + (baseAmount != null ? baseAmount.hashCode() : 0);
        return result;
    }

    public String getAdjustment()
    {
        return adjustment;
    }

    public String getBadge()
    {
        return badge;
    }

    public Map<ReferenceCode, String> getBaseAmount()
    {
        return baseAmount;
    }

    public String getSubTitle()
    {
        return subTitle;
    }

    public String getTitle()
    {
        return title;
    }

    @Override
    public String toString()
    {
        return "PaymentWallSlotLabels{" +
                "title='" + title + '\'' +
                ", subTitle='" + subTitle + '\'' +
                ", adjustment='" + adjustment + '\'' +
                ", badge='" + badge + '\'' +
                ", baseAmount=" + baseAmount +
                '}';
    }
}
