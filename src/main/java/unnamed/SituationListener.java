/*
 * Hands each dispatched intent whose action is the processor's situation action back to
 * SituationProcessor.deliver, and ignores all other intents.
 */
package unnamed;

import android.content.Intent;

/**
 * Makes each dispatched situation known in-app.
 */
public class SituationListener implements IntentHandler {

    private final SituationProcessor processor;

    public SituationListener(SituationProcessor processor) {
        this.processor = processor;
    }

    @Override
    public void handleIntent(Intent intent) {
        if (SituationProcessor.ACTION_SITUATION.equals(intent.getAction())) {
            processor.deliver(intent);
        }
    }
}
