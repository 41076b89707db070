package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The SDK's settings, read from the application's meta-data in the manifest.
 */
public class SdkConfiguration {

    public static final String SERVER_URL = "com.dormevo.server_url";

    private final String serverUrl;

    public SdkConfiguration(String serverUrl) {
        this.serverUrl = serverUrl;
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
        return new SdkConfiguration(metaData.getString(SERVER_URL));
    }

    public String getServerUrl() {
        return serverUrl;
    }
}
