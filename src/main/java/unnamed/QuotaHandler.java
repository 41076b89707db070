/*
 * Answers a quota query by reading the grant id from the incoming intent, checking whether the
 * trial database holds it, and building an answer with the same id and a used flag. The answer
 * goes to the dispatcher first and then to the pricing component's notifier.
 */
package unnamed;

import android.content.Intent;

/**
 * Answers, through the dispatcher and in-app, whether the grant the intent names was already used.
 */
public class QuotaHandler implements IntentHandler {

    public static final String EXTRA_GRANT_UUID = "grantUuid";
    public static final String EXTRA_USED = "used";
    public static final String ACTION_QUOTA = "com.dormevo.service.QUOTA";

    private final Dispatcher dispatcher;
    private final TrialDatabase trialDatabase;

    public QuotaHandler(Dispatcher dispatcher, TrialDatabase trialDatabase) {
        this.dispatcher = dispatcher;
        this.trialDatabase = trialDatabase;
    }

    @Override
    public void handleIntent(Intent intent) {
        String uuid = intent.getStringExtra(EXTRA_GRANT_UUID);
        Intent answer = new Intent(ACTION_QUOTA).putExtra(EXTRA_GRANT_UUID, uuid)
                .putExtra(EXTRA_USED, uuid != null && trialDatabase.contains(uuid));
        dispatcher.handleIntent(answer);
        // The same answer intent goes to the notifier after the dispatcher has handled it.
        PricingComponent.getInstance().notifier.notify(answer);
    }
}
