package unnamed;

/**
 * Short logging names used by the API: a for errors, d for debug lines.
 */
public class an {

    public static void a(String tag, String message) {
        Log.error(tag, message);
    }

    public static void d(String tag, String message) {
        Log.debug(tag, message);
    }
}
