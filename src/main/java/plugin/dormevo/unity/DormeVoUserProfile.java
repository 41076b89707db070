/*
 * Passes user-profile reads and writes from a Unity caller to the user profile of the current
 * DormeVo session. Each method fetches that profile anew through
 * DormeVo.getInstance().minimalSingleton.getCurrentSession(), so this class holds no profile
 * state. Each method first checks that both the session and its profile exist. Setters report 1
 * when the profile was reached and -1 when it was not, while getters fall back to -1, an empty
 * string, false or a one-element array holding an empty string. Gender names pass through
 * instanceForGender before they reach the profile.
 */
package plugin.dormevo.unity;

import com.dormevo.api.Gender;
import com.dormevo.api.UserProfile;

import java.util.Date;
import java.util.Locale;

public class DormeVoUserProfile {
    private final String TAG = DormeVoUserProfile.class.getName();
    /**
     * Matches the name case-insensitively by upper-casing it with Locale.US, so the device locale
     * cannot change the result, and then comparing it to each constant's toString(); for example
     * "female" becomes "FEMALE" and would match a constant whose toString() gives "FEMALE". A name
     * with no match throws IllegalArgumentException, and a null name throws NullPointerException
     * at the upper-casing.
     */
    private Gender instanceForGender(final String genderName)
    {
        final String genderNameCaps = genderName.toUpperCase(Locale.US);

        for (Gender gender : Gender.values()) {
            if (gender.toString().equals(genderNameCaps)) {
                return gender;
            }
        }
        throw new IllegalArgumentException("Unrecognized environment " + genderName);
    }

    /**
     * Does nothing when there is no session or profile, and returns nothing, so the caller cannot
     * tell whether the attribution was stored.
     */
    public void addAppsflyerAttribution(final String appsflyerMedia) {
        if ((DormeVo.getInstance().minimalSingleton.getCurrentSession() != null) &&
                (DormeVo.getInstance().minimalSingleton.getCurrentSession().getUserProfile() != null)) {
            DormeVo.getInstance().minimalSingleton.getCurrentSession().getUserProfile().addAppsflyerAttribution(appsflyerMedia);
        }
    }
    /**
     * Like addAppsflyerAttribution, this is a silent no-op when the session or profile is missing.
     */
    public void addKochavaAttribution(final String kochavaMedia) {
        if ((DormeVo.getInstance().minimalSingleton.getCurrentSession() != null) &&
                (DormeVo.getInstance().minimalSingleton.getCurrentSession().getUserProfile() != null)) {
            DormeVo.getInstance().minimalSingleton.getCurrentSession().getUserProfile().addKochavaAttribution(kochavaMedia);
        }
    }
    /**
     * Returns 1 once the tag is handed to the profile and -1 when no session or profile exists;
     * one of the two branches always overwrites the initial -1.
     */
    public int addUserTag(final String userTag) {
        int result = -1;
         if ((DormeVo.getInstance().minimalSingleton.getCurrentSession() != null) &&
            (DormeVo.getInstance().minimalSingleton.getCurrentSession().getUserProfile() != null))
         {
         DormeVo.getInstance().minimalSingleton.getCurrentSession().getUserProfile().addTag(userTag);
            result = 1;
         } else {
         result = -1;
         }
        return result;
    }

    // The birthday is handed to Unity as epoch milliseconds; a missing birthday gives -1, as a
    // missing session or profile does.
     public long getUserBirthday() {
         if ((DormeVo.getInstance().minimalSingleton.getCurrentSession() != null) &&
             (DormeVo.getInstance().minimalSingleton.getCurrentSession().getUserProfile() != null))
         {
             Date birthday = DormeVo.getInstance().minimalSingleton.getCurrentSession().getUserProfile().getBirthday();
             return birthday != null ? birthday.getTime() : -1;
         } else {
             return -1;
         }
    }

    /**
     * Each missing link in the chain (session, profile, gender) yields "", so an empty string
     * means unknown rather than a gender name; otherwise the result is the constant's toString(),
     * the same form instanceForGender accepts back.
     */
    public String getUserGender() {
        if (DormeVo.getInstance().minimalSingleton.getCurrentSession() == null) {
            return "";
        } else if (DormeVo.getInstance().minimalSingleton.getCurrentSession().getUserProfile() == null) {
            return "";
        } else if (DormeVo.getInstance().minimalSingleton.getCurrentSession().getUserProfile().getGender() == null) {
            return "";
        } else {
            return DormeVo.getInstance().minimalSingleton.getCurrentSession().getUserProfile().getGender().toString();
        }
    }

    /**
     * With no session, profile or tag list, or with an empty list, the result is {""}, an array of
     * length 1 and never an empty array; a caller counting tags therefore sees 1 in those cases
     * and must check for the empty string. Real tags come back in the list's own order, in an
     * array sized to the list.
     */
    public String[] getUserTags() {
        String[] empty = {""};

       if (DormeVo.getInstance().minimalSingleton.getCurrentSession() == null) {
           return empty;
       } else if (DormeVo.getInstance().minimalSingleton.getCurrentSession().getUserProfile() == null) {
           return empty;
       } else {
           final UserProfile userProfile = DormeVo.getInstance().minimalSingleton.getCurrentSession().getUserProfile();
           if (userProfile.getTags() == null) {
               return empty;
           } else {
               if (userProfile.getTags().size() == 0) return empty;
               return userProfile.getTags().toArray(new String[userProfile.getTags().size()]);
           }
       }
    }

    /**
     * A missing session or profile reads as not disabled.
     */
    public boolean isUserDisabled() {
    if ((DormeVo.getInstance().minimalSingleton.getCurrentSession() != null) &&
            (DormeVo.getInstance().minimalSingleton.getCurrentSession().getUserProfile() != null)) {
        return DormeVo.getInstance().minimalSingleton.getCurrentSession().getUserProfile().isDisabled();
    } else {
        return false;
    }
}

    /**
     * A missing session or profile reads as not registered.
     */
    public boolean isUserRegistered() {
        if ((DormeVo.getInstance().minimalSingleton.getCurrentSession() != null) &&
                (DormeVo.getInstance().minimalSingleton.getCurrentSession().getUserProfile() != null)) {
            return DormeVo.getInstance().minimalSingleton.getCurrentSession().getUserProfile().isRegistered();
        } else {
            return false;
        }
    }

    /**
     * Marks the profile registered and also stores the user id as an ordinary tag, so the id then
     * appears in getUserTags and removeUserTag can take it out. Returns 1 on success and -1
     * without a session or profile.
     */
    public int registerUser(final String userId) {
        int result = -1;

        if ((DormeVo.getInstance().minimalSingleton.getCurrentSession() != null) &&
            (DormeVo.getInstance().minimalSingleton.getCurrentSession().getUserProfile() != null))
        {
            final UserProfile userProfile = DormeVo.getInstance().minimalSingleton.getCurrentSession().getUserProfile();
            userProfile.setRegistered(true);
            userProfile.addTag(userId);
            result = 1;
        } else {
            result = -1;
        }
        return result;
    }

    /**
     * Returns 1 whenever the profile is reached, whether or not the profile held the tag.
     */
    public int removeUserTag(final String userTag) {
        int result = -1;

        if ((DormeVo.getInstance().minimalSingleton.getCurrentSession() != null) &&
            (DormeVo.getInstance().minimalSingleton.getCurrentSession().getUserProfile() != null))
        {
            DormeVo.getInstance().minimalSingleton.getCurrentSession().getUserProfile().removeTag(userTag);
            result = 1;
        } else {
            result = -1;
        }
        return result;
    }

    /**
     * Does nothing when the session or profile is missing.
     */
    public void setAdvertisingId(final String advertisingId) {
        if ((DormeVo.getInstance().minimalSingleton.getCurrentSession() != null) &&
                (DormeVo.getInstance().minimalSingleton.getCurrentSession().getUserProfile() != null)) {
            DormeVo.getInstance().minimalSingleton.getCurrentSession().getUserProfile().setAdvertisingId(advertisingId);
        }
    }

     /**
      * Builds the Date from epoch milliseconds, the same form getUserBirthday returns, before the
      * session check; passing -1 stores the instant one millisecond before the epoch, not an
      * absent birthday.
      */
     public int setUserBirthday(final long millis) {
         int result = -1;
         Date date = new Date(millis);

         if ((DormeVo.getInstance().minimalSingleton.getCurrentSession() != null) &&
             (DormeVo.getInstance().minimalSingleton.getCurrentSession().getUserProfile() != null)) {

         DormeVo.getInstance().minimalSingleton.getCurrentSession().getUserProfile().setBirthday(date);
         result = 1;
         } else {
         result = -1;
         }
         return result;
     }

    /**
     * Returns 1 after setting the flag and -1 without a session or profile.
     */
    public int setUserDisabled(final boolean disabled) {
        int result = -1;

        if ((DormeVo.getInstance().minimalSingleton.getCurrentSession() != null) &&
            (DormeVo.getInstance().minimalSingleton.getCurrentSession().getUserProfile() != null)) {

          DormeVo.getInstance().minimalSingleton.getCurrentSession().getUserProfile().setDisabled(disabled);
          result = 1;

        } else {
          result = -1;
        }
        return result;
    }

    public int setUserGender(final String genderName) {
        int result = -1;

        if ((DormeVo.getInstance().minimalSingleton.getCurrentSession() != null) &&
            (DormeVo.getInstance().minimalSingleton.getCurrentSession().getUserProfile() != null)) {

          // instanceForGender runs only after the session check, and an unrecognised name throws
          // IllegalArgumentException out of this method rather than returning -1; -1 means only
          // that the session or profile was missing.
          DormeVo.getInstance().minimalSingleton.getCurrentSession().getUserProfile().setGender(instanceForGender(genderName));
          result = 1;
        } else {
           result = -1;
        }
        return result;
    }
}
