// Stand-in for an obfuscated third-party call made by Recovery: a plain no-op.
package a151c64925c69d9.a6b45d8a78eeb8f;

import android.app.Application;

public class a2f5259c4912e37 {
    public static void ad6b877eb30a1bb(Application application) {
    }
}
