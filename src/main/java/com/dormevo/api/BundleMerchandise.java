/*
 * Merchandise that groups a name with lists of virtual currency and in-game item merchandise. The
 * constructor hands code, sku and extra to Merchandise and keeps the rest here. equals and
 * hashCode first defer to Merchandise, then fold in the name and both lists, so two bundles match
 * only when all of these match.
 */
package com.dormevo.api;

import java.util.List;

/**
 * Currencies and items sold together under one name.
 */
public class BundleMerchandise extends Merchandise {

    private String name;
    /**
     * Both lists are stored exactly as passed in, with no copy, so later changes made through the
     * caller's reference show up in the getters, equals and hashCode.
     */
    private List<VirtualCurrencyMerchandise> virtualCurrencyMerchandise;
    private List<InGameItemMerchandise> inGameItemMerchandise;

    public BundleMerchandise() {
    }

    public BundleMerchandise(ReferenceCode code, String sku, String name, String extra,
                             List<VirtualCurrencyMerchandise> virtualCurrencyMerchandise,
                             List<InGameItemMerchandise> inGameItemMerchandise) {
        super(code, sku, extra);
        this.name = name;
        this.virtualCurrencyMerchandise = virtualCurrencyMerchandise;
        this.inGameItemMerchandise = inGameItemMerchandise;
    }

    public String getName() {
        return name;
    }

    public List<VirtualCurrencyMerchandise> getVirtualCurrencyMerchandise() {
        return virtualCurrencyMerchandise;
    }

    public List<InGameItemMerchandise> getInGameItemMerchandise() {
        return inGameItemMerchandise;
    }

    @Override
    public boolean equals(Object o) {
        if (!super.equals(o)) return false;
        BundleMerchandise that = (BundleMerchandise) o;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (virtualCurrencyMerchandise != null ? !virtualCurrencyMerchandise.equals(that.virtualCurrencyMerchandise) : that.virtualCurrencyMerchandise != null) return false;
        // List equality compares elements pairwise in order, so bundles with the same items in a
        // different order are not equal.
        return inGameItemMerchandise != null ? inGameItemMerchandise.equals(that.inGameItemMerchandise) : that.inGameItemMerchandise == null;
    }

    @Override
    public int hashCode() {
        int result = 31 * super.hashCode() + (name != null ? name.hashCode() : 0);
        result = 31 * result + (virtualCurrencyMerchandise != null ? virtualCurrencyMerchandise.hashCode() : 0);
        return 31 * result + (inGameItemMerchandise != null ? inGameItemMerchandise.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Returns the bare name, so this is null when no name was set.
        return name;
    }
}
