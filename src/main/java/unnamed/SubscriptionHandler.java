package unnamed;

import android.content.Intent;

/**
 * A change of one of this app's subscriptions becomes a situation; a state the subscription
 * already has changes nothing.
 */
public class SubscriptionHandler implements IntentHandler {

    public static final String EXTRA_PACKAGE = "packageName";
    public static final String EXTRA_PRODUCT = "productId";
    public static final String EXTRA_STATE = "state";

    private final SituationProcessor processor;
    private final SituationStorage situationStorage;
    private final String packageName;

    public SubscriptionHandler(SituationSource source, SituationProcessor processor, SituationStorage situationStorage,
                               SdkConfiguration configuration, String packageName, Dispatcher dispatcher) {
        // the source is the processor's; the configuration and dispatcher are not needed here
        this.processor = processor;
        this.situationStorage = situationStorage;
        this.packageName = packageName;
    }

    @Override
    public void handleIntent(Intent intent) {
        String product = intent.getStringExtra(EXTRA_PRODUCT);
        String state = intent.getStringExtra(EXTRA_STATE);
        if (!packageName.equals(intent.getStringExtra(EXTRA_PACKAGE)) || product == null || state == null) {
            SdkLog.error(PricingComponent.LOG_TAG, "not a subscription change of " + packageName);
        } else if (!state.equals(situationStorage.lastState(product))) {
            processor.process(product, state);
        }
    }
}
