package unnamed;

import android.content.Intent;

import com.dormevo.api.Grant;

/**
 * Gives a grant once: the intent's, else the fallback one. Its uuid and time go into the trial
 * table, the time into the key-value store, and it is dispatched and made known in-app; a uuid
 * already given is not given again.
 */
public class GrantHandler implements IntentHandler {

    /** The grant, as JSON. */
    public static final String EXTRA_GRANT = "grant";
    public static final String ACTION_GRANTED = "com.dormevo.service.GRANTED";
    public static final String LAST_GRANT_TIME = "lastGrantTime";

    private final KeyValueStore keyValueStore;
    private final Dispatcher dispatcher;
    private final TrialDatabase trialDatabase;
    private final Grant fallbackGrant;
    private final long currentTime;

    public GrantHandler(KeyValueStore keyValueStore, Dispatcher dispatcher, TrialDatabase trialDatabase,
                        Grant fallbackGrant, long currentTime) {
        this.keyValueStore = keyValueStore;
        this.dispatcher = dispatcher;
        this.trialDatabase = trialDatabase;
        this.fallbackGrant = fallbackGrant;
        this.currentTime = currentTime;
    }

    @Override
    public void handleIntent(Intent intent) {
        String json = intent.getStringExtra(EXTRA_GRANT);
        Grant grant = json != null ? Codec.GSON.fromJson(json, Grant.class) : fallbackGrant;
        if (grant == null || grant.getUuid() == null) {
            SdkLog.error(PricingComponent.LOG_TAG, "no grant to give");
            return;
        }
        if (trialDatabase.contains(grant.getUuid())) {
            SdkLog.debug(PricingComponent.LOG_TAG, "grant already given: " + grant.getUuid());
            return;
        }
        trialDatabase.add(grant.getUuid(), currentTime);
        keyValueStore.putLong(LAST_GRANT_TIME, currentTime);
        Intent granted = new Intent(ACTION_GRANTED).putExtra(EXTRA_GRANT, Codec.GSON.toJson(grant));
        dispatcher.handleIntent(granted);
        PricingComponent.getInstance().notifier.notify(granted);
    }
}
