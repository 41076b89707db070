/*
 * Plain data holder for one merchandise item of a slot as handed to Unity: public fields set once
 * by the constructor in argument order, and a toString for logging.
 */
package plugin.dormevo.unity;

/**
 * One piece of merchandise of a slot as Unity reads it. The plug-in always leaves reserved empty.
 */
public class SRMerchandiseWrapper {

    /**
     * The three kinds an item can take; slot wrappers carry arrays of these items in their
     * merchandise field.
     */
    public enum MerchandiseType {
        BASE, BUNDLE, ADJUSTMENT
    }

    public String name;
    public String referenceCode;
    public String sku;
    public long amount;
    public String extra;
    public String reserved;
    public MerchandiseType type;

    public SRMerchandiseWrapper(String name, String referenceCode, String sku, long amount, String extra, String reserved, MerchandiseType type) {
        this.name = name;
        this.referenceCode = referenceCode;
        this.sku = sku;
        this.amount = amount;
        this.extra = extra;
        this.reserved = reserved;
        this.type = type;
    }

    @Override
    public String toString() {
        // Prints each field by name; a null string prints as null, and type prints its enum
        // constant name.
        return "SRMerchandiseWrapper{" +
                "name=" + name +
                ", referenceCode=" + referenceCode +
                ", sku=" + sku +
                ", amount=" + amount +
                ", extra=" + extra +
                ", reserved=" + reserved +
                ", type=" + type +
                '}';
    }
}
