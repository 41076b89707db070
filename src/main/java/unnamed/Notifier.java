package unnamed;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

/**
 * Makes an intent known inside the app.
 */
public class Notifier {

    private final Context context;

    public Notifier(Context context) {
        this.context = context;
    }

    /**
     * False when no receiver in the app heard it.
     */
    public boolean notify(Intent intent) {
        return LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
