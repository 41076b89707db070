/*
 * Writes single long values into the given SharedPreferences; GrantHandler records its last grant
 * time this way.
 */
package unnamed;

import android.content.SharedPreferences;

/**
 * The service's small values, in SharedPreferences.
 */
public class KeyValueStore {

    private final SharedPreferences preferences;

    public KeyValueStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public void putLong(String key, long value) {
        // apply() updates memory at once and writes to disk in the background, returning no
        // result.
        preferences.edit().putLong(key, value).apply();
    }
}
