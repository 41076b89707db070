/*
 * Serializable pairing of a market kind with a SKU string. The class is marked deprecated. equals
 * uses instanceof, and hashCode is derived from the same two fields.
 */
package com.dormevo.api;

import com.dormevo.messages.kinds.MarketKind;

import java.io.Serializable;

/**
 * Represents an entry in the Payment Wall's catalog: a SKU within a given market.
 */
@Deprecated
public class MarketCatalogEntry implements Serializable {
    private MarketKind marketKind;
    private String sku;

    public MarketCatalogEntry() {
    }

    public MarketCatalogEntry(MarketKind marketKind, String sku) {
        this.marketKind = marketKind;
        this.sku = sku;
    }

    @Override
    public boolean equals(Object o) {
        boolean result;

        if (this == o) {
            result = true;
        } else if (!(o instanceof MarketCatalogEntry)) {
            result = false;
        } else {
            MarketCatalogEntry that = (MarketCatalogEntry) o;

            // Compares the kinds with != rather than equals, so two entries match only when they
            // hold the very same MarketKind instance.
            if (marketKind != that.marketKind) {
                result = false;
            } else {
                result = !((sku != null) ? !sku.equals(that.sku) : (that.sku != null));
            }
        }
        return result;
    }

    public MarketKind getMarketKind() {
        return marketKind;
    }

    public String getSku() {
        return sku;
    }

    @Override
    public int hashCode() {
        int result;

        // Hashes the kind through its toString text instead of its own hashCode. This stays
        // consistent with equals because identical instances always give the same text.
        result = ((marketKind != null) ? (marketKind.toString().hashCode()) : 0);
        result = 31 * result + ((sku != null) ? sku.hashCode() : 0);

        return result;
    }

    @Override
    public String toString() {
        return "MarketCatalogEntry{" +
                "marketKind=" + marketKind +
                ", sku='" + sku + '\'' +
                '}';
    }
}
