/*
 * Gathers session-start attributes and passes them to the SessionStartEventPayload constructor.
 * These attributes are countries from several sources, day and session counters, geo-IP fields and
 * a Play services version. Setters return the builder for chaining and may be called in any order.
 * Any value not set reaches the payload as null, except resumedSession, which is a primitive and
 * defaults to false.
 */
package com.dormevo.messages.payload.builder;

import com.dormevo.messages.kinds.Country;
import com.dormevo.messages.payload.IntegrationInfo;
import com.dormevo.messages.payload.SessionStartEventPayload;

public class SessionStartEventPayloadBuilder {

	private IntegrationInfo integrationInfo;
	private boolean resumedSession;
	private Country simCountry;
	private Country billingCountry;
	private Country physicalCountry;
	private Country localeCounty;
	private Country estimatedCounty;
	/**
	 * The counters are boxed Integers so an unknown value stays null instead of becoming 0.
	 */
	private Integer sessionNumber;
	private Integer activeDay;
	private Integer calendarDay;
	private String metroCode;
	private String geoIpState;
	private Country geoIpCountry;
	private Integer playServicesVersion;

	/**
	 * calendarDay, activeDay and sessionNumber are passed in that order, the reverse of their
	 * field declarations. All three are Integer, so swapping two of them would still compile and
	 * silently mislabel the counts. Check this list against the constructor when either one
	 * changes.
	 */
	public SessionStartEventPayload build() {
		return new SessionStartEventPayload(this.integrationInfo, this.resumedSession, this.simCountry, 
				this.billingCountry, this.physicalCountry, this.localeCounty, this.estimatedCounty,
				this.calendarDay, this.activeDay, this.sessionNumber, 
				this.metroCode, this.geoIpState, this.geoIpCountry, this.playServicesVersion);
	}

	public SessionStartEventPayloadBuilder setActiveDay(Integer activeDay) {
		this.activeDay = activeDay;
		return this;
	}

	public SessionStartEventPayloadBuilder setBillingCountry(Country billingCountry) {
		this.billingCountry = billingCountry;
		return this;
	}

	public SessionStartEventPayloadBuilder setCalendarDay(Integer calendarDay) {
		this.calendarDay = calendarDay;
		return this;
	}

	public SessionStartEventPayloadBuilder setEstimatedCounty(Country estimatedCounty) {
		this.estimatedCounty = estimatedCounty;
		return this;
	}

	public SessionStartEventPayloadBuilder setGeoIpCountry(Country geoIpCountry) {
		this.geoIpCountry = geoIpCountry;
		return this;
	}

	public SessionStartEventPayloadBuilder setGeoIpState(String geoIpState) {
		this.geoIpState = geoIpState;
		return this;
	}

	public SessionStartEventPayloadBuilder setIntegrationInfo(
			IntegrationInfo integrationInfo) {
		this.integrationInfo = integrationInfo;
		return this;
	}

	public SessionStartEventPayloadBuilder setLocaleCounty(Country localeCounty) {
		this.localeCounty = localeCounty;
		return this;
	}

	public SessionStartEventPayloadBuilder setMetroCode(String metroCode) {
		this.metroCode = metroCode;
		return this;
	}

	public SessionStartEventPayloadBuilder setPhysicalCountry(Country physicalCountry) {
		this.physicalCountry = physicalCountry;
		return this;
	}

	public SessionStartEventPayloadBuilder setPlayServicesVersion(Integer playServicesVersion) {
		this.playServicesVersion = playServicesVersion;
		return this;
	}

	/**
	 * Reaches the payload as false unless this is called with true.
	 */
	public SessionStartEventPayloadBuilder setResumedSession(boolean resumedSession) {
		this.resumedSession = resumedSession;
		return this;
	}

	public SessionStartEventPayloadBuilder setSessionNumber(Integer sessionNumber) {
		this.sessionNumber = sessionNumber;
		return this;
	}

	public SessionStartEventPayloadBuilder setSimCountry(Country simCountry) {
		this.simCountry = simCountry;
		return this;
	}
	
}
