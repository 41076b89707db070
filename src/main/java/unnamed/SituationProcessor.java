/*
 * process writes a row and dispatches a situation intent built from the row id, product, state and
 * the billing storage's current validity for that product. deliver is reached later with such an
 * intent and marks the row only when the notifier returns true, so retryPending can rebuild and
 * resend every row still unmarked.
 */
package unnamed;

import android.content.Intent;

/**
 * Turns a change into a situation: stored, dispatched, and made known in-app through the
 * notifier. One that no receiver heard stays pending and is tried again.
 */
public class SituationProcessor {

    public static final String ACTION_SITUATION = "com.dormevo.service.SITUATION";
    public static final String EXTRA_SITUATION_ID = "situationId";
    public static final String EXTRA_PRODUCT = "product";
    public static final String EXTRA_STATE = "state";
    /** Whether the product's purchase was checked and found valid. */
    public static final String EXTRA_VALIDATED = "validated";

    private final SituationSource source;
    private final SituationStorage situationStorage;
    private final BillingMessageStorage billingMessageStorage;
    private final Notifier notifier;
    private final Dispatcher dispatcher;

    public SituationProcessor(SituationSource source, SituationStorage situationStorage,
                              BillingMessageStorage billingMessageStorage, Notifier notifier, Dispatcher dispatcher) {
        this.source = source;
        this.situationStorage = situationStorage;
        this.billingMessageStorage = billingMessageStorage;
        this.notifier = notifier;
        this.dispatcher = dispatcher;
    }

    public void process(String product, String state) {
        long id = situationStorage.store(source, product, state);
        // The row is stored first so the intent can carry its id, which deliver later reads to
        // mark the row.
        dispatcher.handleIntent(situation(id, product, state));
    }

    private Intent situation(long id, String product, String state) {
        return new Intent(ACTION_SITUATION).putExtra(EXTRA_SITUATION_ID, id).putExtra(EXTRA_PRODUCT, product)
                .putExtra(EXTRA_STATE, state).putExtra(EXTRA_VALIDATED, billingMessageStorage.isValid(product));
    }

    void deliver(Intent situation) {
        // The notifier gets a copy, so the id read next comes from the intent as built; a missing
        // id falls back to -1.
        if (notifier.notify(new Intent(situation))) {
            situationStorage.markDelivered(situation.getLongExtra(EXTRA_SITUATION_ID, -1));
        } else {
            SdkLog.debug(PricingComponent.LOG_TAG, "situation kept for retry: " + situation.getStringExtra(EXTRA_PRODUCT));
        }
    }

    void retryPending() {
        for (String[] row : situationStorage.undelivered()) {
            // Validity is looked up again while rebuilding, so a retried situation carries the
            // validity at retry time, not at storing time.
            deliver(situation(Long.parseLong(row[0]), row[1], row[2]));
        }
    }
}
