// Stand-in for an obfuscated third-party call made by Recovery: a plain no-op.
package a151c64925c69d9.a6b45d8a78eeb8f;

import android.app.Activity;

public class a0bacbd9494d652 {
    public static void a8340414bdfc609(Activity activity) {
    }
}
