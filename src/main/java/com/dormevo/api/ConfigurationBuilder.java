package com.dormevo.api;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Builder of {@link SessionOptions} objects.
 */
public class ConfigurationBuilder {
    /**
     * allowLocation and newUserFlag are boxed, so null means the setter was never called. qaUser
     * is a primitive and is false until set.
     */
    private Boolean allowLocation;
    private Boolean newUserFlag;
    private boolean qaUser;
    private Float rmtLifetimeValue;
    private Locale uiLocale;

    public SessionOptions build() {
        return new SessionOptions(
                newUserFlag,
                uiLocale,
                allowLocation,
                rmtLifetimeValue,
                qaUser);
    }

    @Override
    public String toString() {
        return "ConfigurationBuilder{" +
                "newUserFlag=" + newUserFlag +
                ", uiLocale=" + uiLocale +
                ", allowLocation=" + allowLocation +
                ", rmtLifetimeValue=" + rmtLifetimeValue +
                ", qaUser=" + qaUser +
                '}';
    }

    public ConfigurationBuilder withAllowLocation(boolean allow) {
        this.allowLocation = allow;
        return this;
    }

    public ConfigurationBuilder withNewUserFlag(boolean newUserFlag) {
        this.newUserFlag = newUserFlag;
        return this;
    }

    public ConfigurationBuilder withQaUser(boolean qaUser) {
        this.qaUser = qaUser;
        return this;
    }

    public ConfigurationBuilder withRmtLifetimeValue(float rmtLifetimeValue) {
        this.rmtLifetimeValue = rmtLifetimeValue;
        return this;
    }

    public ConfigurationBuilder withUiLocale(Locale locale) {
        // trying to ensure a valid java.util.Locale
        if (locale != null) {
            final String localeString = locale.toString();
            // Group 1 is lazy, so the split is at the first '-', '_', whitespace or '|', and group 2
            // ends at the next one. For example "en_us" becomes language "en", country "US", and
            // "zh_CN_#Hans" becomes "zh", "CN".
            Pattern p = Pattern.compile("(.*?)[-_\\s\\|]([^-_\\s\\|]*)");
            Matcher m = p.matcher(localeString);

            // A locale whose string form has no separator, such as "fr", is kept unchanged.
            if (m.find()) {
                // Upper-casing under Locale.ENGLISH keeps the country code the same whatever the
                // default locale is.
                locale = new Locale(m.group(1), m.group(2).toUpperCase(Locale.ENGLISH));
            }
        }

        // A null locale is stored as null.
        this.uiLocale = locale;
        return this;
    }
}
