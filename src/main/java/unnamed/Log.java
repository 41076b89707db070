package unnamed;

/**
 * The SDK's logging over android.util.Log; the other logging names reach it.
 */
public class Log {

    public static void debug(String tag, String message) {
        android.util.Log.d(tag, message);
    }

    public static void warn(String tag, String message) {
        android.util.Log.w(tag, message);
    }

    public static void error(String tag, String message) {
        android.util.Log.e(tag, message);
    }
}
