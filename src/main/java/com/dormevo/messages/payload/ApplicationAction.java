/*
 * Serializable event for one observed action on an application, recording the app id, the action
 * kind, the market it came from, the app version, a timestamp and a system-app flag. Fields are
 * set once through the full constructor and only read afterwards. equals and hashCode use the same
 * six fields, so instances can sit in sets such as the application actions of BatchScraperPayload.
 */
package com.dormevo.messages.payload;

import com.dormevo.messages.kinds.AppActionKind;
import com.dormevo.messages.kinds.MarketKind;

import java.io.Serializable;
import java.util.Date;

/**
 * Represents the application action that a scraper picked up.
 */
public class ApplicationAction implements Serializable {
    /**
     * Application ID.
     */
    private AppId id;

    /**
     * Application action.
     */
    private AppActionKind action;

    /**
     * Market kind in which this application action has originated.
     */
    private MarketKind marketKind;
    /**
     * Application version.
     */
    private String version;

    /**
     * App action timestamp.
     */
    private Date timestamp;

    /**
     * Is it system app or not.
     */
    private Boolean systemApp;

    @SuppressWarnings({"UnusedDeclaration"})
    public ApplicationAction() {
    }

    public ApplicationAction(AppId id, AppActionKind action,
                             MarketKind marketKind,
                             String version,
                             Date timestamp,
                             Boolean systemApp) {
        this.id = id;
        this.action = action;
        this.marketKind = marketKind;
        this.version = version;
        this.timestamp = timestamp;
        this.systemApp = systemApp;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses instanceof rather than a class comparison, so an instance of a subclass can compare
        // equal to a plain ApplicationAction; a null argument fails instanceof and returns false.
        if (!(o instanceof ApplicationAction)) return false;

        ApplicationAction that = (ApplicationAction) o;

        // action and marketKind are enums, so reference comparison is enough and also treats two
        // nulls as equal.
        if (action != that.action) return false;
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (marketKind != that.marketKind) return false;
        if (systemApp != null ? !systemApp.equals(that.systemApp) : that.systemApp != null) return false;
        if (timestamp != null ? !timestamp.equals(that.timestamp) : that.timestamp != null) return false;
        if (version != null ? !version.equals(that.version) : that.version != null) return false;

        return true;
    }

    public AppActionKind getAction() {
        return action;
    }

    public AppId getId() {
        return id;
    }

    public MarketKind getMarketKind() {
        return marketKind;
    }

    /**
     * Returns the held Date reference itself, so changing that Date afterwards changes this
     * object's equality and hash code.
     */
    public Date getTimestamp() {
        return timestamp;
    }

    public String getVersion() {
        return version;
    }

    @Override
    public int hashCode() {
        // Same 31-multiplier fold as the other payloads, in field order id, action, marketKind,
        // version, timestamp, systemApp; a null field adds 0.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (action != null ? action.hashCode() : 0);
        result = 31 * result + (marketKind != null ? marketKind.hashCode() : 0);
        result = 31 * result + (version != null ? version.hashCode() : 0);
        result = 31 * result + (timestamp != null ? timestamp.hashCode() : 0);
        result = 31 * result + (systemApp != null ? systemApp.hashCode() : 0);
        return result;
    }

    /**
     * Returns the Boolean wrapper, which is null when no flag was given, so unboxing it straight
     * into a boolean would throw.
     */
    public Boolean isSystemApp() {
        return systemApp;
    }

    @Override
    public String toString() {
        // The timestamp goes through Date.toString inside single quotes, and a null timestamp
        // prints as 'null'.
        return "ApplicationAction{" +
                "id=" + id +
                ", action=" + action +
                ", marketKind=" + marketKind +
                ", version='" + version + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", systemApp=" + systemApp +
                '}';
    }
}
