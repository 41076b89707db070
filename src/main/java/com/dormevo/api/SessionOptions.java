package com.dormevo.api;

import java.util.Locale;

/**
 * Options to pass in when starting a new session
 * Default behavior is always to leave parameter null, thus the session will use the value reported by user/device
 */
public class SessionOptions {
    /**
     * Boxed fields may be null, which means the value reported by the user or device is used.
     * qaUser is primitive and always holds a value.
     */
    private final Boolean newUserFlag;
    private final Boolean allowLocation;
    private final Float rmtLifetimeValue;
    private final boolean qaUser;
    private final Locale uiLocale;

    public SessionOptions(Boolean newUserFlag, Locale uiLocale, Boolean allowLocation, Float rmtLifetimeValue, boolean qaUser) {
        this.newUserFlag = newUserFlag;
        this.uiLocale = uiLocale;
        this.allowLocation = allowLocation;
        this.rmtLifetimeValue = rmtLifetimeValue;
        this.qaUser = qaUser;
    }

    public Boolean getAllowLocation() {
        return allowLocation;
    }

    public Boolean getNewUserFlag() {
        return newUserFlag;
    }

    public boolean getQaUser() {
        return qaUser;
    }

    public Float getRmtLifetimeValue() {
        return rmtLifetimeValue;
    }

    public Locale getUiLocale() {
        return uiLocale;
    }
}
