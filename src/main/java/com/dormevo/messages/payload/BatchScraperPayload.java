/*
 * Serializable snapshot that a client sends in one batch. It holds the observed application
 * actions and running apps, device, locale, location and integration details, user flags,
 * billing-country pricing, Google purchase subscriptions, player statistics, session state and
 * lifetime value. The 21-argument constructor fills every field at once and getters only read
 * them, since the class has no setters. equals and hashCode cover all 21 fields, and nested
 * objects and collections are compared through their own equals.
 */
package com.dormevo.messages.payload;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Actual batch payload.
 */
public class BatchScraperPayload implements Serializable {
    /**
     * Application actions.
     */
    private Set<ApplicationAction> applicationActions;

    /**
     * Running applications.
     */
    private Set<AppId> runningApplications;

    /**
     * These four nested detail objects may be null; equals, hashCode and toString each handle null
     * before delegating to the object's own methods.
     */
    private DeviceInfo deviceInfo;

    private LocaleInfo localeInfo;

    private LocationInfo locationInfo;

    private IntegrationInfo integrationInfo;

    /**
     * Client SHA.
     */
    private String clientSha;

    /**
     * Scraper errors happened during current execution.
     */
    private List<String> scraperErrors;

    /**
     * Is new unprocessed user.
     */
    private boolean newUser;

    /**
     * Is QA client.
     */
    private boolean qaUser;

    /**
     * Locale of the UI.
     */
    private Locale uiLocale;

    /**
     * Price of client subscription in the billing country.
     */
    private String billingCountryPrice;
    /**
     * Price of client subscription in the billing country, microamount.
     */
    private String billingCountryPriceMicros;
    /**
     * Currency of client subscription price in the billing country.
     */
    private String billingCountryCurrencyCode;

    /**
     * Billing country title.
     */
    private String billingCountryTitle;

    /**
     * Billing country.
     */
    private Locale billingCountry;

    /**
     * Google play subscriptions for client.
     */
    private List<GooglePurchasePayload> subscriptions;

    /**
     * Client Player Statistic payload.
     */
    private PlayerStatsPayload playerStatsPayload;

    /**
     * True if this is a continued session on the client.
     */
    private boolean resumedSession;

    /**
     * Real Money Trade LifeTime value.
     */
    private Float rmtLifetimeValue;

    /**
     * Google play services version.
     */
    private Integer playServicesVersion;


    /**
     * Leaves every object field null and the three booleans false; nothing in this class calls it,
     * hence the suppressed warning.
     */
    @SuppressWarnings({"UnusedDeclaration"})
    public BatchScraperPayload() {
    }

    public BatchScraperPayload(Set<ApplicationAction> applicationActions,
                               Set<AppId> runningApplications,
                               DeviceInfo deviceInfo,
                               LocaleInfo localeInfo,
                               LocationInfo locationInfo,
                               IntegrationInfo integrationInfo,
                               String clientSha,
                               List<String> scraperErrors,
                               boolean newUser,
                               boolean qaUser,
                               Locale uiLocale,
                               String billingCountryPrice,
                               String billingCountryPriceMicros,
                               String billingCountryCurrencyCode,
                               String billingCountryTitle,
                               Locale billingCountry,
                               List<GooglePurchasePayload> subscriptions,
                               PlayerStatsPayload playerStatsPayload,
                               boolean resumedSession,
                               Float rmtLifetimeValue,
                               Integer playServicesVersion
    ) {
        // Each argument reference is stored as given, with no copy, so later changes to a passed
        // set or list show up in this payload's equals, hashCode and toString.
        this.applicationActions = applicationActions;
        this.runningApplications = runningApplications;
        this.deviceInfo = deviceInfo;
        this.localeInfo = localeInfo;
        this.locationInfo = locationInfo;
        this.integrationInfo = integrationInfo;
        this.clientSha = clientSha;
        this.scraperErrors = scraperErrors;
        this.newUser = newUser;
        this.qaUser = qaUser;
        this.uiLocale = uiLocale;
        this.billingCountryPrice = billingCountryPrice;
        this.billingCountryPriceMicros = billingCountryPriceMicros;
        this.billingCountryCurrencyCode = billingCountryCurrencyCode;
        this.billingCountryTitle = billingCountryTitle;
        this.billingCountry = billingCountry;
        this.subscriptions = subscriptions;
        this.playerStatsPayload = playerStatsPayload;
        this.resumedSession = resumedSession;
        this.rmtLifetimeValue = rmtLifetimeValue;
        this.playServicesVersion = playServicesVersion;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BatchScraperPayload that = (BatchScraperPayload) o;

        // Primitive flags are compared first because they are cheap; the order of the checks does
        // not change the result.
        if (newUser != that.newUser) return false;
        if (qaUser != that.qaUser) return false;
        // Set equality ignores element order and relies on ApplicationAction and the id type's
        // equals, whereas the lists below compare in order, so error lists ["a","b"] and ["b","a"]
        // make two batches unequal.
        if (applicationActions != null ? !applicationActions.equals(that.applicationActions) : that.applicationActions != null) return false;
        if (runningApplications != null ? !runningApplications.equals(that.runningApplications) : that.runningApplications != null) return false;
        if (deviceInfo != null ? !deviceInfo.equals(that.deviceInfo) : that.deviceInfo != null) return false;
        if (localeInfo != null ? !localeInfo.equals(that.localeInfo) : that.localeInfo != null) return false;
        if (locationInfo != null ? !locationInfo.equals(that.locationInfo) : that.locationInfo != null) return false;
        if (integrationInfo != null ? !integrationInfo.equals(that.integrationInfo) : that.integrationInfo != null) return false;
        if (clientSha != null ? !clientSha.equals(that.clientSha) : that.clientSha != null) return false;
        if (scraperErrors != null ? !scraperErrors.equals(that.scraperErrors) : that.scraperErrors != null) return false;
        if (uiLocale != null ? !uiLocale.equals(that.uiLocale) : that.uiLocale != null) return false;
        if (billingCountry != null ? !billingCountry.equals(that.billingCountry) : that.billingCountry != null) return false;
        if (billingCountryPrice != null ? !billingCountryPrice.equals(that.billingCountryPrice) : that.billingCountryPrice != null) return false;
        if (billingCountryCurrencyCode != null ? !billingCountryCurrencyCode.equals(that.billingCountryCurrencyCode) : that.billingCountryCurrencyCode != null) return false;
        if (billingCountryTitle != null ? !billingCountryTitle.equals(that.billingCountryTitle) : that.billingCountryTitle != null) return false;
        if (subscriptions != null ? !subscriptions.equals(that.subscriptions) : that.subscriptions != null) return false;
        if (playerStatsPayload != null ? !playerStatsPayload.equals(that.playerStatsPayload) : that.playerStatsPayload != null) return false;
        if (resumedSession != that.resumedSession) return false;
        // Float.equals compares bit patterns, so two NaN values count as equal while 0.0f and
        // -0.0f do not.
        if (rmtLifetimeValue != null ? !rmtLifetimeValue.equals(that.rmtLifetimeValue) : that.rmtLifetimeValue != null) return false;
        if (playServicesVersion != null ? !playServicesVersion.equals(that.playServicesVersion) : that.playServicesVersion != null) return false;
        // The micros price is checked last here but hashed right after the price; both methods
        // cover the same fields, so the differing order is harmless.
        if (billingCountryPriceMicros != null ? !billingCountryPriceMicros.equals(that.billingCountryPriceMicros) : that.billingCountryPriceMicros != null) return false;
        return true;
    }

    /**
     * Returns the stored set itself, not a copy, so a caller that adds or removes actions also
     * changes this payload's equality and hash code; the other collection getters behave the same
     * way.
     */
    public Set<ApplicationAction> getApplicationActions() {
        return applicationActions;
    }

    public Locale getBillingCountry() {
        return billingCountry;
    }

    public String getBillingCountryCurrencyCode() {
        return billingCountryCurrencyCode;
    }

    public String getBillingCountryPrice() {
        return billingCountryPrice;
    }

    /**
     * The micro-unit price stays a string alongside the display price; this class never parses
     * either one, so any numeric format check happens elsewhere.
     */
    public String getBillingCountryPriceMicros() {
        return billingCountryPriceMicros;
    }

    public String getBillingCountryTitle() {
        return billingCountryTitle;
    }

    public String getClientSha() {
        return clientSha;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public IntegrationInfo getIntegrationInfo() {
        return integrationInfo;
    }

    public LocaleInfo getLocaleInfo() {
        return localeInfo;
    }

    public LocationInfo getLocationInfo() {
        return locationInfo;
    }

    public Integer getPlayServicesVersion() {
        return playServicesVersion;
    }

    public PlayerStatsPayload getPlayerStatsPayload() {
        return playerStatsPayload;
    }

    /**
     * Reads the resumed-session flag, which stays false when the no-argument constructor was used.
     */
    public boolean getResumedSession() {
        return resumedSession;
    }

    /**
     * The wrapper is null when no value was sent, so callers must check for null before unboxing.
     */
    public Float getRmtLifetimeValue() {
        return rmtLifetimeValue;
    }

    public Set<AppId> getRunningApplications() {
        return runningApplications;
    }

    public List<String> getScraperErrors() {
        return scraperErrors;
    }

    public List<GooglePurchasePayload> getSubscriptions() {
        return subscriptions;
    }

    public Locale getUiLocale() {
        return uiLocale;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order as result * 31 + fieldHash, with a null
        // contributing 0 and int overflow wrapping; a payload with every field null or false
        // hashes to 0.
        int result = applicationActions != null ? applicationActions.hashCode() : 0;
        result = 31 * result + (runningApplications != null ? runningApplications.hashCode() : 0);
        result = 31 * result + (deviceInfo != null ? deviceInfo.hashCode() : 0);
        result = 31 * result + (localeInfo != null ? localeInfo.hashCode() : 0);
        result = 31 * result + (locationInfo != null ? locationInfo.hashCode() : 0);
        result = 31 * result + (integrationInfo != null ? integrationInfo.hashCode() : 0);
        result = 31 * result + (clientSha != null ? clientSha.hashCode() : 0);
        result = 31 * result + (scraperErrors != null ? scraperErrors.hashCode() : 0);
        // A boolean adds 1 when true and 0 when false. If only newUser is true, the running result
        // becomes 1 at this step and is then multiplied by 31 once for each of the 12 later
        // fields, wrapping on overflow.
        result = 31 * result + (newUser ? 1 : 0);
        result = 31 * result + (qaUser ? 1 : 0);
        result = 31 * result + (uiLocale != null ? uiLocale.hashCode() : 0);
        result = 31 * result + (billingCountry != null ? billingCountry.hashCode() : 0);
        result = 31 * result + (billingCountryPrice != null ? billingCountryPrice.hashCode() : 0);
        result = 31 * result + (billingCountryPriceMicros != null ? billingCountryPriceMicros.hashCode() : 0);
        result = 31 * result + (billingCountryCurrencyCode != null ? billingCountryCurrencyCode.hashCode() : 0);
        result = 31 * result + (billingCountryTitle != null ? billingCountryTitle.hashCode() : 0);
        result = 31 * result + (subscriptions != null ? subscriptions.hashCode() : 0);
        result = 31 * result + (playerStatsPayload != null ? playerStatsPayload.hashCode() : 0);
        result = 31 * result + (resumedSession ? 1 : 0);
        result = 31 * result + (rmtLifetimeValue != null ? rmtLifetimeValue.hashCode() : 0);
        result = 31 * result + (playServicesVersion != null ? playServicesVersion.hashCode() : 0);
        return result;
    }

    public boolean isNewUser() {
        return newUser;
    }

    public boolean isQaUser() {
        return qaUser;
    }

    @Override
    public String toString() {
        // Prints every field through the nested objects' own toString, so a large batch yields a
        // long line. subscriptions and playerStatsPayload are wrapped in single quotes like the
        // strings, and null values print as null.
        return "BatchScraperPayload{" +
                "applicationActions=" + applicationActions +
                ", runningApplications=" + runningApplications +
                ", deviceInfo=" + deviceInfo +
                ", localeInfo=" + localeInfo +
                ", locationInfo=" + locationInfo +
                ", integrationInfo=" + integrationInfo +
                ", clientSha='" + clientSha + '\'' +
                ", scraperErrors=" + scraperErrors +
                ", newUser=" + newUser +
                ", qaUser=" + qaUser +
                ", uiLocale=" + uiLocale +
                ", billingCountry=" + billingCountry +
                ", billingCountryPrice='" + billingCountryPrice + '\'' +
                ", billingCountryPriceMicros='" + billingCountryPriceMicros + '\'' +
                ", billingCountryCurrencyCode='" + billingCountryCurrencyCode + '\'' +
                ", billingCountryTitle='" + billingCountryTitle + '\'' +
                ", subscriptions='" + subscriptions + '\'' +
                ", playerStatsPayload='" + playerStatsPayload + '\'' +
                ", resumedSession=" + resumedSession +
                ", rmtLifetimeValue=" + rmtLifetimeValue +
                ", playServicesVersion=" + playServicesVersion +
                '}';
    }
}
