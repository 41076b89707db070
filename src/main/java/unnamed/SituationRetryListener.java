package unnamed;

import android.content.Intent;

/**
 * On every other dispatch, tries again the situations that no receiver heard.
 */
public class SituationRetryListener implements IntentHandler {

    private final SituationProcessor processor;

    public SituationRetryListener(SituationProcessor processor) {
        this.processor = processor;
    }

    @Override
    public void handleIntent(Intent intent) {
        if (!SituationProcessor.ACTION_SITUATION.equals(intent.getAction())) {
            processor.retryPending();
        }
    }
}
