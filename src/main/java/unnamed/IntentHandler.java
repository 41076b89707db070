package unnamed;

import android.content.Intent;

/**
 * Handles the intents of one kind that reach the pricing service.
 */
public interface IntentHandler {

    void handleIntent(Intent intent);
}
