package plugin.dormevo.unity;

import android.util.Log;

/**
 * The plug-in's log: debug lines only while debugging is on.
 */
public class SRLog {

    private static boolean debug;

    public static void setDebug(boolean enabled) {
        debug = enabled;
    }

    public static void d(String tag, String message) {
        if (debug) {
            Log.d(tag, message);
        }
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
