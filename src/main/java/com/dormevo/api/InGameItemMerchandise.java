/*
 * Named item merchandise: Merchandise holds the code, sku and extra, this class adds only the
 * name, and equals and hashCode fold that name in after the inherited comparison.
 */
package com.dormevo.api;

/**
 * An item of the game, sold or granted.
 */
public class InGameItemMerchandise extends Merchandise {

    private String name;

    public InGameItemMerchandise() {
    }

    public InGameItemMerchandise(ReferenceCode code, String sku, String name, String extra) {
        super(code, sku, extra);
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (!super.equals(o)) return false;
        InGameItemMerchandise that = (InGameItemMerchandise) o;
        return name != null ? name.equals(that.name) : that.name == null;
    }

    @Override
    public int hashCode() {
        return 31 * super.hashCode() + (name != null ? name.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Returns just the name, or null when it was never set.
        return name;
    }
}
