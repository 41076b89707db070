/*
 * Runs as a started Android service that builds its intent handlers once in onCreate. It then
 * routes each start intent to one of them by the integer in the "intentHandlerId" extra. onCreate
 * wires the grant, quota, validation and subscription handlers around the shared
 * PricingComponent's database and dispatcher. It also registers the dispatcher itself as the
 * balance handler and attaches listeners to it. Callers build intents with createIntent so the
 * extra is present, and onStartCommand logs intents whose id is missing or unregistered.
 */
package com.dormevo.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.IBinder;

import com.dormevo.api.Grant;

import java.util.HashMap;
import java.util.Map;

import unnamed.BillingMessageStorage;
import unnamed.BlackListStorage;
import unnamed.Dispatcher;
import unnamed.GrantHandler;
import unnamed.GrantHandlerListener;
import unnamed.IntentHandler;
import unnamed.KeyValueStore;
import unnamed.Notifier;
import unnamed.PricingComponent;
import unnamed.QuotaHandler;
import unnamed.SdkConfiguration;
import unnamed.SdkLog;
import unnamed.SituationListener;
import unnamed.SituationProcessor;
import unnamed.SituationRetryListener;
import unnamed.SituationSource;
import unnamed.SituationStorage;
import unnamed.SubscriptionHandler;
import unnamed.TrialDatabase;
import unnamed.ValidationHandler;

/**
 * Service that routes start intents to the intent handlers registered with it.
 */
public class PricingService extends Service {

    /**
     * These ids serve both as the extra written by createIntent and as the keys in handlers. No
     * handler is registered under fallbackHandlerId in onCreate, so a start intent carrying 2
     * reaches the not-found log.
     */
    public static int grantHandlerId = 1;
    public static int fallbackHandlerId = 2;
    public static int balanceHandlerId = 3;
    public static int subscriptionHandlerId = 4;
    public static int quotaHandlerId = 5;
    public static int validationHandlerId = 6;

    private PricingComponent component;

    /**
     * Filled only in onCreate. Registering a second handler under the same id replaces the first.
     */
    private Map<Integer, IntentHandler> handlers;

    private Dispatcher dispatcher;

    /**
     * Builds an explicit intent for this service carrying the handler id. For example,
     * createIntent(ctx, validationHandlerId) carries 6 and is routed to the ValidationHandler.
     */
    public static Intent createIntent(Context context, final int intentHandlerId) {
        Intent intent = new Intent(context, PricingService.class);
        intent.putExtra("intentHandlerId", intentHandlerId);

        return intent;
    }

    private void registerHandler(final int id, final IntentHandler handler) {
        handlers.put(id, handler);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; handlers are reached through start intents.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Must run before the component's database, dispatcher and key-value store are read below.
        component = PricingComponent.init(this);

        // Created before any registerHandler call, since registerHandler writes straight into this
        // map.
        handlers = new HashMap<>();

        final SQLiteOpenHelper database = component.database;
        this.dispatcher = component.dispatcher;
        final KeyValueStore keyValueStore = component.keyValueStore;

        {
            final Grant fallbackGrant = component.getPricingConfig().getFallbackGrant();
            // The time is read once at service creation and handed to the GrantHandler
            // constructor.
            final long currentTime = PricingComponent.now();

            // A single TrialDatabase instance is shared by the grant and quota handlers, so both
            // work on the same store.
            final TrialDatabase trialDatabase = new TrialDatabase(database);
            final GrantHandler grantHandler = new GrantHandler(keyValueStore,
                                                        dispatcher,
                                                        trialDatabase,
                                                        fallbackGrant,
                                                        currentTime);

            registerHandler(grantHandlerId, grantHandler);

            final QuotaHandler quotaHandler = new QuotaHandler(dispatcher, trialDatabase);

            registerHandler(quotaHandlerId, quotaHandler);

            // Wraps the grant handler so that events passing through the dispatcher also reach it.
            dispatcher.addListener(new GrantHandlerListener(grantHandler));
        }

        // The dispatcher is itself an IntentHandler and answers intents with id 3.
        registerHandler(balanceHandlerId, component.dispatcher);

        {
            final SdkConfiguration configuration = PricingComponent.getConfiguration(this);
            final String packageName = getPackageName();
            final BlackListStorage blackListStorage = component.blackListStorage;
            final Notifier notifier = PricingComponent.getInstance().notifier;

            // Both storages wrap the same database. One SituationProcessor is shared by the two
            // dispatcher listeners and the validation and subscription handlers.
            BillingMessageStorage billingMessageStorage = new BillingMessageStorage(database);
            final SituationStorage situationStorage = new SituationStorage(database);
            final SituationProcessor situationProcessor = new SituationProcessor(SituationSource.DEFAULT, situationStorage, billingMessageStorage, notifier, dispatcher);

            dispatcher.addListener(new SituationListener(situationProcessor));

            dispatcher.addListener(new SituationRetryListener(situationProcessor));

            ValidationHandler validationHandler = new ValidationHandler(
                    dispatcher,
                    billingMessageStorage,
                    blackListStorage,
                    configuration,
                    situationProcessor,
                    packageName);

            registerHandler(validationHandlerId, validationHandler);

            SubscriptionHandler subscriptionHandler = new SubscriptionHandler(SituationSource.DEFAULT, situationProcessor, situationStorage, configuration, packageName, dispatcher);

            registerHandler(subscriptionHandlerId, subscriptionHandler);
        }

        // Reported only after every handler and listener above is in place.
        PricingComponent.onServiceCreated();
        SdkLog.debug(PricingComponent.LOG_TAG, "PricingService created");
    }

    @Override
    public void onDestroy() {
        PricingComponent.onServiceDestroyed();
        super.onDestroy();
    }

    /**
     * This method handles Intent's.
     * Intent's received should include an int extra "intentHandlerId" (ex: grantHandlerId)
     * that matches the intent handler registered with this service.
     *
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {

            // -1 marks a missing extra and cannot collide with the registered ids 1 to 6.
            int intentHandlerId = intent.getIntExtra("intentHandlerId", -1);

            if (intentHandlerId != -1)
            {
                IntentHandler handler = handlers.get(intentHandlerId);

                if (handler != null) {
                    // Runs directly inside onStartCommand, which Android calls on the main thread.
                    handler.handleIntent(intent);
                }
                else {
                    SdkLog.error(PricingComponent.LOG_TAG, "IntentHandler not found intentHandlerId=" + intentHandlerId);
                }
            }
            else {
                SdkLog.error(PricingComponent.LOG_TAG, "Intent missing intentHandlerId");
            }

        }

        // START_STICKY lets the system recreate the service after its process is killed and call
        // onStartCommand with a null intent. The null check at the top of this method covers that
        // case.
        return START_STICKY;
    }
}
