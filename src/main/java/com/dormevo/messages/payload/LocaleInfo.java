/*
 * Pairs a default Locale with a SIM country code string, giving value equality over both fields
 * and a readable toString.
 */
package com.dormevo.messages.payload;

import java.io.Serializable;
import java.util.Locale;

public class LocaleInfo implements Serializable {

    private Locale defaultLocale;
    private String simCountryIso;

    @SuppressWarnings("unused")
    public LocaleInfo() {
    }

    public LocaleInfo(Locale defaultLocale, String simCountryIso) {
        this.defaultLocale = defaultLocale;
        this.simCountryIso = simCountryIso;
    }

    /**
     * Needs the same runtime class. Locale.equals decides the first field and String.equals the
     * second, and two nulls count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LocaleInfo that = (LocaleInfo) o;

        if (defaultLocale != null ? !defaultLocale.equals(that.defaultLocale) : that.defaultLocale != null)
            return false;
        return !(simCountryIso != null ? !simCountryIso.equals(that.simCountryIso) : that.simCountryIso != null);

    }

    public Locale getDefaultLocale() {
        return defaultLocale;
    }

    public String getSimCountryIso() {
        return simCountryIso;
    }

    /**
     * Null fields add 0, so two nulls give 0. With a null locale and simCountryIso "a", the result
     * is 31 * 0 + 97 = 97.
     */
    @Override
    public int hashCode() {
        int result = defaultLocale != null ? defaultLocale.hashCode() : 0;
        result = 31 * result + (simCountryIso != null ? simCountryIso.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "LocaleInfo{" +
                "defaultLocale='" + defaultLocale + '\'' +
                ", simCountryIso='" + simCountryIso + '\'' +
                '}';
    }
}
