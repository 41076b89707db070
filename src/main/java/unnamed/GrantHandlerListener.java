package unnamed;

import android.content.Intent;

/**
 * Hands every dispatched intent that carries a grant to the grant handler, except the handler's
 * own answer.
 */
public class GrantHandlerListener implements IntentHandler {

    private final GrantHandler handler;

    public GrantHandlerListener(GrantHandler handler) {
        this.handler = handler;
    }

    @Override
    public void handleIntent(Intent intent) {
        if (intent.hasExtra(GrantHandler.EXTRA_GRANT) && !GrantHandler.ACTION_GRANTED.equals(intent.getAction())) {
            handler.handleIntent(intent);
        }
    }
}
