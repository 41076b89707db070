/*
 * Collects gender, birthday and the registered and disabled flags through chained setters, and
 * builds a UserProfileInfo from them. Unset gender and birthday reach the constructor as null, and
 * both flags default to false.
 */
package com.dormevo.messages.payload.builder;

import com.dormevo.api.Gender;
import com.dormevo.messages.payload.UserProfileInfo;

import java.util.Date;

public class UserProfileInfoBuilder {

    private Gender gender;
    private Date birthday;
    private boolean registered;
    private boolean disabled;

    /**
     * registered and disabled are adjacent booleans, so swapping them here would compile
     * unnoticed.
     */
    public UserProfileInfo build() {
        return new UserProfileInfo(gender, birthday, registered, disabled);
    }

    public UserProfileInfoBuilder withBirthday(Date birthday) {
        this.birthday = birthday;
        return this;
    }

    public UserProfileInfoBuilder withDisabled(boolean disabled) {
        this.disabled = disabled;
        return this;
    }

    public UserProfileInfoBuilder withGender(Gender gender) {
        this.gender = gender;
        return this;
    }

    public UserProfileInfoBuilder withRegistered(boolean registered) {
        this.registered = registered;
        return this;
    }
}
