/*
 * Serializable snapshot of gender, birthday and two flags, set by the four-argument constructor
 * and compared and hashed over all four fields in order.
 */
package com.dormevo.messages.payload;

import com.dormevo.api.Gender;
import java.io.Serializable;
import java.util.Date;

/**
 * The user profile as reported to the server.
 */
public class UserProfileInfo implements Serializable {

    private Gender gender;
    /**
     * The constructor stores the caller's Date object itself, and getBirthday returns that same
     * object. A change made through either reference therefore alters this profile, its equality
     * and its hash.
     */
    private Date birthday;
    /**
     * The flags are primitive, so they are false with the no-argument constructor and can never be
     * null.
     */
    private boolean registered;
    private boolean disabled;

    public UserProfileInfo() {
    }

    public UserProfileInfo(Gender gender, Date birthday, boolean registered, boolean disabled) {
        this.gender = gender;
        this.birthday = birthday;
        this.registered = registered;
        this.disabled = disabled;
    }

    public Gender getGender() {
        return gender;
    }

    public Date getBirthday() {
        return birthday;
    }

    public boolean isRegistered() {
        return registered;
    }

    public boolean isDisabled() {
        return disabled;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UserProfileInfo that = (UserProfileInfo) o;

        if (gender != null ? !gender.equals(that.gender) : that.gender != null) return false;
        // Date equality compares the millisecond instant, so two Date objects for the same moment
        // count as equal.
        if (birthday != null ? !birthday.equals(that.birthday) : that.birthday != null) return false;
        if (registered != that.registered) return false;
        if (disabled != that.disabled) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = (gender != null ? gender.hashCode() : 0);
        result = 31 * result + (birthday != null ? birthday.hashCode() : 0);
        // Each flag adds 1 or 0 before the next multiply by 31. With gender and birthday null,
        // registered true and disabled false, result goes 0, 0, 1, then 31.
        result = 31 * result + (registered ? 1 : 0);
        result = 31 * result + (disabled ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "UserProfileInfo{" +
                "gender=" + gender +
                ", birthday=" + birthday +
                ", registered=" + registered +
                ", disabled=" + disabled +
                '}';
    }
}
