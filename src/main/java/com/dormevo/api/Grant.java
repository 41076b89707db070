/*
 * Serializable grant that holds an identifier plus two lists, one of virtual-currency merchandise
 * and one of in-game-item merchandise. The public no-argument constructor leaves all three fields
 * null. The getters return the stored lists themselves, so changing a returned list changes this
 * grant and its hash.
 */
package com.dormevo.api;

import java.io.Serializable;
import java.util.List;

public class Grant implements Serializable {
    private String uuid;
    private List<VirtualCurrencyMerchandise> virtualCurrencyMerchandise;
    private List<InGameItemMerchandise> inGameItemMerchandise;

    public Grant() {
    }

    public Grant(String uuid, List<VirtualCurrencyMerchandise> virtualCurrencyMerchandise,
                 List<InGameItemMerchandise> inGameItemMerchandise) {
        this.uuid = uuid;
        this.virtualCurrencyMerchandise = virtualCurrencyMerchandise;
        this.inGameItemMerchandise = inGameItemMerchandise;
    }

    /**
     * Uses instanceof rather than an exact class check, so an instance of a Grant subclass can
     * equal a plain Grant that has the same fields. Fields are compared in order (uuid, then the
     * currency list, then the item list), and two nulls count as equal.
     */
    @Override
    public boolean equals(Object o) {
        boolean result;

        if (this == o) {
            result = true;
        } else if (!(o instanceof Grant)) {
            result = false;
        } else {
            Grant grant = (Grant) o;

            if ((uuid != null) ? !uuid.equals(grant.uuid) : (grant.uuid != null)) {
                result = false;
            } else if ((virtualCurrencyMerchandise != null) ? !virtualCurrencyMerchandise.equals(grant.virtualCurrencyMerchandise) : (grant.virtualCurrencyMerchandise != null)) {
                result = false;
            } else
                result = !((inGameItemMerchandise != null) ? !inGameItemMerchandise.equals(grant.inGameItemMerchandise) : (grant.inGameItemMerchandise != null));
        }

        return result;
    }

    public List<InGameItemMerchandise> getInGameItemMerchandise() {
        return inGameItemMerchandise;
    }

    public String getUuid() {
        return uuid;
    }

    public List<VirtualCurrencyMerchandise> getVirtualCurrencyMerchandise() {
        return virtualCurrencyMerchandise;
    }

    @Override
    public int hashCode() {
        int result;

        // A null field adds 0, which keeps the hash consistent with equals treating two nulls as
        // equal.
        result = ((uuid != null) ? uuid.hashCode() : 0);
        result = 31 * result + ((virtualCurrencyMerchandise != null) ? virtualCurrencyMerchandise.hashCode() : 0);
        result = 31 * result + ((inGameItemMerchandise != null) ? inGameItemMerchandise.hashCode() : 0);

        return result;
    }

    @Override
    public String toString() {
        return "Grant{" +
                "uuid='" + uuid + '\'' +
                ", virtualCurrencyMerchandise=" + virtualCurrencyMerchandise +
                ", inGameItemMerchandise=" + inGameItemMerchandise +
                '}';
    }
}
