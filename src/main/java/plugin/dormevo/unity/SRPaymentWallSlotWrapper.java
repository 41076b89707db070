/*
 * Plain data holder for one payment wall slot as Unity reads it: public fields set once by the
 * constructor, with the slot's items as a nested SRMerchandiseWrapper array. toString writes every
 * field by name and expands the array through Arrays.toString, which calls each item's own
 * toString, so one log line shows the whole slot with its merchandise.
 */
package plugin.dormevo.unity;

import java.util.Arrays;

/**
 * A payment wall slot as Unity reads it. The plug-in always leaves reserved empty.
 */
public class SRPaymentWallSlotWrapper {
    public boolean defaultSlot;
    public int displayPosition;
    public long merchandiseAmount;
    public String title;
    public String subTitle;
    public String adjustment;
    public String badge;
    public String extra;
    public String localizedPrice;
    public String originalPriceSku;
    public String sku;
    /**
     * merchandiseAmount, adjustmentAmount and totalAmount are independent values: the constructor
     * neither derives totalAmount from the other two nor checks that they agree.
     */
    public long adjustmentAmount;
    public long totalAmount;
    public String referenceCode;
    public String adjustmentExtra;
    public String reserved;
    public SRMerchandiseWrapper[] merchandise;

    /**
     * Seventeen positional parameters, many sharing a type (String, long), so swapping two
     * compiles without error; keep this order when calling.
     */
    public SRPaymentWallSlotWrapper(boolean defaultSlot, int displayPosition, long merchandiseAmount, String title, String subTitle, String adjustment, String badge, String extra, String localizedPrice, String originalPriceSku, String sku, long adjustmentAmount, long totalAmount, String referenceCode, String adjustmentExtra, String reserved, SRMerchandiseWrapper[] merchandise) {
        this.defaultSlot = defaultSlot;
        this.displayPosition = displayPosition;
        this.merchandiseAmount = merchandiseAmount;
        this.title = title;
        this.subTitle = subTitle;
        this.adjustment = adjustment;
        this.badge = badge;
        this.extra = extra;
        this.localizedPrice = localizedPrice;
        this.originalPriceSku = originalPriceSku;
        this.sku = sku;
        this.adjustmentAmount = adjustmentAmount;
        this.totalAmount = totalAmount;
        this.referenceCode = referenceCode;
        this.adjustmentExtra = adjustmentExtra;
        this.reserved = reserved;
        // Stores the array reference itself, so later changes to that array show through this
        // wrapper.
        this.merchandise = merchandise;
    }

    @Override
    public String toString() {
        // Arrays.toString prints null for a null array and [] for an empty one, so both cases log
        // without throwing.
        return "SRPaymentWallSlotWrapper{" +
                "defaultSlot=" + defaultSlot +
                ", displayPosition=" + displayPosition +
                ", merchandiseAmount=" + merchandiseAmount +
                ", title=" + title +
                ", subTitle=" + subTitle +
                ", adjustment=" + adjustment +
                ", badge=" + badge +
                ", extra=" + extra +
                ", localizedPrice=" + localizedPrice +
                ", originalPriceSku=" + originalPriceSku +
                ", sku=" + sku +
                ", adjustmentAmount=" + adjustmentAmount +
                ", totalAmount=" + totalAmount +
                ", referenceCode=" + referenceCode +
                ", adjustmentExtra=" + adjustmentExtra +
                ", reserved=" + reserved +
                ", merchandise=" + Arrays.toString(merchandise) +
                '}';
    }
}
