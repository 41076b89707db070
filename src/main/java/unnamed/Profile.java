/*
 * Implements both the user and the character profile over one session: each setter stores its
 * value where one is kept and sends a message through the session. The four user settings (gender,
 * birthday, registered, disabled) are always sent together as one UserProfileInfo built from the
 * current fields, so setting one resends the others. Tags are resent as the full list on every add
 * or remove, while character attributes, the advertising id and attribution media are sent without
 * being kept.
 */
package unnamed;

import com.dormevo.api.CharacterProfile;
import com.dormevo.api.Gender;
import com.dormevo.api.UserProfile;
import com.dormevo.messages.kinds.CharacterAttributeKind;
import com.dormevo.messages.payload.AdvertisingInfo;
import com.dormevo.messages.payload.CharacterAttribute;
import com.dormevo.messages.payload.builder.UserProfileInfoBuilder;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The session's user and character profiles: each keeps its values and reports every change.
 */
class Profile implements UserProfile, CharacterProfile {

    private final Session session;
    /**
     * LinkedHashSet drops duplicates and keeps insertion order, so the Tags message lists each tag
     * once in the order first added.
     */
    private final Set<String> tags = new LinkedHashSet<>();
    private Gender gender;
    private Date birthday;
    private boolean registered;
    private boolean disabled;

    Profile(Session session) {
        this.session = session;
    }

    /**
     * Settings not yet made go out as their defaults: null gender and birthday, false flags.
     */
    private void reportUser() {
        session.sendMessage("UserProfileInfo", new UserProfileInfoBuilder().withGender(gender).withBirthday(birthday)
                .withRegistered(registered).withDisabled(disabled).build());
    }

    private void reportCharacter(CharacterAttributeKind kind, String value) {
        session.sendMessage("CharacterAttribute", new CharacterAttribute(kind, value));
    }

    @Override
    public void addTag(String tag) {
        tags.add(tag);
        // Sends a copy, so later changes to tags do not alter a list already handed to the
        // session; adding a tag already present still resends the unchanged list.
        session.sendMessage("Tags", new ArrayList<>(tags));
    }

    @Override
    public void removeTag(String tag) {
        tags.remove(tag);
        session.sendMessage("Tags", new ArrayList<>(tags));
    }

    @Override
    public Set<String> getTags() {
        // Returns the live set, so changes made through it are not reported to the session.
        return tags;
    }

    @Override
    public void setRegistered(boolean registered) {
        this.registered = registered;
        reportUser();
    }

    @Override
    public boolean isRegistered() {
        return registered;
    }

    @Override
    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
        reportUser();
    }

    @Override
    public boolean isDisabled() {
        return disabled;
    }

    @Override
    public void setGender(Gender gender) {
        this.gender = gender;
        reportUser();
    }

    @Override
    public Gender getGender() {
        return gender;
    }

    @Override
    public void setBirthday(Date birthday) {
        this.birthday = birthday;
        reportUser();
    }

    @Override
    public Date getBirthday() {
        return birthday;
    }

    @Override
    public void setAdvertisingId(String advertisingId) {
        // The id is not stored; only the message carries it.
        session.sendMessage("AdvertisingInfo", new AdvertisingInfo(advertisingId));
    }

    @Override
    public void addAppsflyerAttribution(String media) {
        session.sendMessage("AppsflyerAttribution", media);
    }

    @Override
    public void addKochavaAttribution(String media) {
        session.sendMessage("KochavaAttribution", media);
    }

    @Override
    public void setHealth(long health) {
        // Numbers are sent as their decimal text: a health of 120 becomes "120".
        reportCharacter(CharacterAttributeKind.HEALTH, String.valueOf(health));
    }

    @Override
    public void setLevel(long level) {
        reportCharacter(CharacterAttributeKind.LEVEL, String.valueOf(level));
    }

    @Override
    public void setLevelString(String levelString) {
        reportCharacter(CharacterAttributeKind.LEVEL_STRING, levelString);
    }

    @Override
    public void setXP(long xp) {
        reportCharacter(CharacterAttributeKind.XP, String.valueOf(xp));
    }
}
