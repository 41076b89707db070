/*
 * Collects the many parts of one batch scraper payload through chained setters and hands them all
 * to the BatchScraperPayload constructor in build. Each setter only stores its argument and
 * returns the same builder, so calls can come in any order, and a later call for the same field
 * overwrites the earlier one. Fields never set reach the constructor as null, or as false for the
 * three primitive flags. Nothing is reset by build, so one instance can produce several payloads
 * that share whatever was set.
 */
package com.dormevo.messages.payload.builder;

import com.dormevo.messages.payload.AppId;
import com.dormevo.messages.payload.ApplicationAction;
import com.dormevo.messages.payload.BatchScraperPayload;
import com.dormevo.messages.payload.DeviceInfo;
import com.dormevo.messages.payload.GooglePurchasePayload;
import com.dormevo.messages.payload.IntegrationInfo;
import com.dormevo.messages.payload.LocaleInfo;
import com.dormevo.messages.payload.LocationInfo;
import com.dormevo.messages.payload.PlayerStatsPayload;

import java.util.List;
import java.util.Locale;
import java.util.Set;

public class BatchScraperPayloadBuilder {

    /**
     * The setter stores the caller's set reference rather than a copy, and the same holds for
     * every other collection field here.
     */
    private Set<ApplicationAction> applicationActions;
    private Set<AppId> runningApplications;
    private DeviceInfo deviceInfo;

    private LocaleInfo localeInfo;
    private LocationInfo locationInfo;
    private IntegrationInfo integrationInfo;
    private String clientSha;

    /**
     * Error strings gathered during scraping; the field stays null unless setScraperErrors is
     * called.
     */
    private List<String> scraperErrors;
    /**
     * These flags are primitives and default to false, so a payload built without setNewUser,
     * setQaUser or setResumedSession reports false rather than an unknown state.
     */
    private boolean newUser;
    private boolean qaUser;

    private Locale uiLocale;
    /**
     * The billing price fields are all Strings, the micros amount included, and they are passed
     * through unparsed.
     */
    private String billingCountryPrice;
    private String billingCountryPriceMicros;
    private String billingCountryCurrencyCode;
    private String billingCountryTitle;
    /**
     * The billing country is held as a Locale rather than as a country code string.
     */
    private Locale billingCountry;
    private List<GooglePurchasePayload> subscriptions;

    private PlayerStatsPayload playerStatsPayload;

    private boolean resumedSession;
    /**
     * Boxed, so an unset lifetime value or Play Services version stays null instead of becoming 0.
     */
    private Float rmtLifetimeValue;
    private Integer playServicesVersion;

    /**
     * Replaces any previously stored set; passing null puts the field back to its unset state.
     */
    public BatchScraperPayloadBuilder setApplicationActions(
            Set<ApplicationAction> applicationActions) {
        this.applicationActions = applicationActions;
        return this;
    }

    public BatchScraperPayloadBuilder setRunningApplications(
            Set<AppId> runningApplications) {
        this.runningApplications = runningApplications;
        return this;
    }

    public BatchScraperPayloadBuilder setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
        return this;
    }

    public BatchScraperPayloadBuilder setLocaleInfo(LocaleInfo localeInfo) {
        this.localeInfo = localeInfo;
        return this;
    }

    public BatchScraperPayloadBuilder setLocationInfo(LocationInfo locationInfo) {
        this.locationInfo = locationInfo;
        return this;
    }

    public BatchScraperPayloadBuilder setIntegrationInfo(
            IntegrationInfo integrationInfo) {
        this.integrationInfo = integrationInfo;
        return this;
    }

    public BatchScraperPayloadBuilder setScraperErrors(List<String> scraperErrors) {
        this.scraperErrors = scraperErrors;
        return this;
    }

    public BatchScraperPayloadBuilder setNewUser(boolean newUser) {
        this.newUser = newUser;
        return this;
    }

    public BatchScraperPayloadBuilder setQaUser(boolean qaUser) {
        this.qaUser = qaUser;
        return this;
    }

    public BatchScraperPayloadBuilder setUiLocale(Locale uiLocale) {
        this.uiLocale = uiLocale;
        return this;
    }

    public BatchScraperPayloadBuilder setBillingCountryPrice(String billingCountryPrice) {
        this.billingCountryPrice = billingCountryPrice;
        return this;
    }

    public BatchScraperPayloadBuilder setBillingCountryPriceMicros(String billingCountryPriceMicros) {
        this.billingCountryPriceMicros = billingCountryPriceMicros;
        return this;
    }

    public BatchScraperPayloadBuilder setBillingCountryCurrencyCode(String billingCountryCurrencyCode) {
        this.billingCountryCurrencyCode = billingCountryCurrencyCode;
        return this;
    }

    public BatchScraperPayloadBuilder setBillingCountryTitle(String billingCountryTitle) {
        this.billingCountryTitle = billingCountryTitle;
        return this;
    }

    public BatchScraperPayloadBuilder setClientSha(String clientSha) {
        this.clientSha = clientSha;
        return this;
    }

    public BatchScraperPayloadBuilder setBillingCountry(
            Locale billingCountry) {
        this.billingCountry = billingCountry;
        return this;
    }

    public BatchScraperPayloadBuilder setSubscriptions(
            List<GooglePurchasePayload> subscriptions) {
        this.subscriptions = subscriptions;
        return this;
    }

    public BatchScraperPayloadBuilder setPlayerStatsPayload(PlayerStatsPayload playerStatsPayload) {
        this.playerStatsPayload = playerStatsPayload;
        return this;
    }

    public BatchScraperPayloadBuilder setResumedSession(boolean resumedSession) {
        this.resumedSession = resumedSession;
        return this;
    }

    public BatchScraperPayloadBuilder setRmtLifetimeValue(Float rmtLifetimeValue) {
        this.rmtLifetimeValue = rmtLifetimeValue;
        return this;
    }

    public BatchScraperPayloadBuilder setPlayServicesVersion(Integer playServicesVersion) {
        this.playServicesVersion = playServicesVersion;
        return this;
    }

    /**
     * Arguments follow the BatchScraperPayload constructor's parameter order. Several neighbouring
     * arguments share a type (Strings, booleans), so swapping two of them would still compile;
     * check any change against that constructor.
     */
    public BatchScraperPayload build() {
        return new BatchScraperPayload(applicationActions, runningApplications,
                deviceInfo, localeInfo, locationInfo, integrationInfo, clientSha, scraperErrors,
                newUser, qaUser, uiLocale, billingCountryPrice,
                billingCountryPriceMicros, billingCountryCurrencyCode, billingCountryTitle,
                billingCountry, subscriptions, playerStatsPayload, resumedSession, rmtLifetimeValue,
                playServicesVersion);
    }
}
