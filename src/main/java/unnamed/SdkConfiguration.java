package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.dormevo.api.Grant;

/**
 * The SDK's settings, read from the application's meta-data in the manifest: the pricing
 * server's URL, the app's public key and a fallback grant (JSON).
 */
public class SdkConfiguration {

    public static final String SERVER_URL = "com.dormevo.server_url";
    public static final String PUBLIC_KEY = "com.dormevo.public_key";
    public static final String FALLBACK_GRANT = "com.dormevo.fallback_grant";

    private final String serverUrl;
    private final String publicKey;
    private final Grant fallbackGrant;

    public SdkConfiguration(String serverUrl, String publicKey, Grant fallbackGrant) {
        this.serverUrl = serverUrl;
        this.publicKey = publicKey;
        this.fallbackGrant = fallbackGrant;
    }

    public static SdkConfiguration read(Context context) {
        Bundle metaData = null;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            metaData = info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            Log.error(PricingSingleton.TAG, "no application info: " + e);
        }
        if (metaData == null) {
            metaData = new Bundle();
        }
        String grant = metaData.getString(FALLBACK_GRANT);
        return new SdkConfiguration(metaData.getString(SERVER_URL), metaData.getString(PUBLIC_KEY),
                grant == null ? null : Codec.GSON.fromJson(grant, Grant.class));
    }

    public String getServerUrl() {
        return serverUrl;
    }

    /**
     * The app's Google Play public key (base64 X.509), which purchase signatures are checked with.
     */
    public String getPublicKey() {
        return publicKey;
    }

    /**
     * The grant given when a grant intent carries none; null when the manifest names none.
     */
    public Grant getFallbackGrant() {
        return fallbackGrant;
    }
}
