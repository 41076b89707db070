/*
 * Declares tag add, remove and read, setter and getter pairs for registered, disabled, gender and
 * birthday, and write-only calls for the advertising id and the two attribution sources.
 */
package com.dormevo.api;

import java.util.Date;
import java.util.Set;

/**
 * The player's profile; each change is reported to the server.
 */
public interface UserProfile {

    void addTag(String tag);

    void removeTag(String tag);

    Set<String> getTags();

    void setRegistered(boolean registered);

    boolean isRegistered();

    void setDisabled(boolean disabled);

    boolean isDisabled();

    void setGender(Gender gender);

    Gender getGender();

    void setBirthday(Date birthday);

    Date getBirthday();

    void setAdvertisingId(String advertisingId);

    void addAppsflyerAttribution(String media);

    void addKochavaAttribution(String media);
}
