/*
 * Robolectric tests drive PricingService by calling onStartCommand directly, with intents that
 * createIntent builds for one handler id. They check two outputs: intents handed to the
 * PricingComponent dispatcher, which the listener added by startService collects in dispatched,
 * and local broadcasts, which land in the lists hear returns. Paths that give no output are
 * checked by counting log lines under the component's tag. startService must run before send, and
 * local broadcasts arrive only after the main looper is idled. After each test the service is
 * destroyed and every receiver is unregistered, so the shared LocalBroadcastManager carries
 * nothing into the next test.
 */
package com.dormevo.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Base64;

import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.DetectedActivity;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;

import unnamed.GrantHandler;
import unnamed.PricingComponent;
import unnamed.QuotaHandler;
import unnamed.SdkConfiguration;
import unnamed.SituationProcessor;
import unnamed.SubscriptionHandler;
import unnamed.ValidationHandler;

@RunWith(RobolectricTestRunner.class)
public class PricingServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every intent the dispatcher passes to the listener, in order; one test clears it so that
     * indexes start at 0 again after a service restart.
     */
    private final List<Intent> dispatched = new ArrayList<>();
    private final List<BroadcastReceiver> receivers = new ArrayList<>();
    private ServiceController<PricingService> controller;
    private PricingService service;

    @After
    public void stopServiceAndUnregister() {
        stopService();
        for (BroadcastReceiver receiver : receivers) {
            LocalBroadcastManager.getInstance(app).unregisterReceiver(receiver);
        }
    }

    /**
     * The mutable metaData bundle of this app's package in the shadow package manager; tests write
     * configuration into it before startService so that the created service sees it.
     */
    private Bundle metaData() {
        return shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
    }

    /**
     * Runs onCreate only, with no start command, then adds dispatched::add as a dispatcher
     * listener; each call makes a new PricingService instance.
     */
    private void startService() {
        controller = Robolectric.buildService(PricingService.class).create();
        service = controller.get();
        PricingComponent.getInstance().dispatcher.addListener(dispatched::add);
    }

    private void stopService() {
        if (controller != null) controller.destroy();
        controller = null;
    }

    /**
     * Returns a live list that fills only as LocalBroadcastManager delivers on the main looper, so
     * callers idle the looper before reading it; broadcasts sent before this registration never
     * reach it.
     */
    private List<Intent> hear(String action) {
        final List<Intent> heard = new ArrayList<>();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(intent);
            }
        };
        receivers.add(receiver);
        LocalBroadcastManager.getInstance(app).registerReceiver(receiver, new IntentFilter(action));
        return heard;
    }

    /**
     * Counts messages under PricingComponent.LOG_TAG that begin with prefix, for paths whose only
     * trace is a log line.
     */
    private static int logged(String prefix) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(PricingComponent.LOG_TAG)) {
            if (item.msg.startsWith(prefix)) count++;
        }
        return count;
    }

    /**
     * The extras are merged onto the intent createIntent made for handlerId, with flags 0 and
     * start id 1 on every call.
     */
    private void send(int handlerId, Intent extras) {
        service.onStartCommand(PricingService.createIntent(app, handlerId).putExtras(extras), 0, 1);
    }

    private List<Intent> dispatched(String action) {
        List<Intent> found = new ArrayList<>();
        for (Intent intent : dispatched) {
            if (action.equals(intent.getAction())) found.add(intent);
        }
        return found;
    }

    /**
     * Minimal grant JSON in which only the uuid differs; the duplicate check and the quota lookup
     * are tested against that uuid.
     */
    private static String grant(String uuid) {
        return "{\"uuid\":\"" + uuid + "\",\"virtualCurrencyMerchandise\":[],\"inGameItemMerchandise\":[]}";
    }

    @Test
    public void grantIntentIsRoutedAndGivenOnce() {
        // A fallback grant named welcome is configured before the service starts, so a grant
        // intent with no EXTRA_GRANT still yields a grant.
        metaData().putString(SdkConfiguration.FALLBACK_GRANT, grant("welcome"));
        List<Intent> granted = hear(GrantHandler.ACTION_GRANTED);
        startService();
        // The same uuid sent twice is granted once and logged once as already given; the third
        // intent carries no grant, so welcome is broadcast second, two broadcasts in all.
        send(PricingService.grantHandlerId, new Intent().putExtra(GrantHandler.EXTRA_GRANT, grant("g-1")));
        send(PricingService.grantHandlerId, new Intent().putExtra(GrantHandler.EXTRA_GRANT, grant("g-1")));
        send(PricingService.grantHandlerId, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, granted.size());
        assertTrue(granted.get(0).getStringExtra(GrantHandler.EXTRA_GRANT).contains("g-1"));
        assertTrue(granted.get(1).getStringExtra(GrantHandler.EXTRA_GRANT).contains("welcome"));
        assertEquals(1, logged("grant already given"));
        // Granting also stores a positive LAST_GRANT_TIME in the dormevo_pricing preferences.
        assertTrue(app.getSharedPreferences("dormevo_pricing", Context.MODE_PRIVATE).getLong(GrantHandler.LAST_GRANT_TIME, 0) > 0);
    }

    @Test
    public void intentsWithoutAKnownHandlerAreLoggedOnly() {
        startService();
        int before = dispatched.size();
        // An intent with no handler id still returns START_STICKY; neither it, the unknown id 99
        // nor the null intent reaches the dispatcher, and the null intent adds no second
        // missing-id log line.
        assertEquals(Service.START_STICKY, service.onStartCommand(new Intent(app, PricingService.class), 0, 1));
        service.onStartCommand(PricingService.createIntent(app, 99), 0, 2);
        service.onStartCommand(null, 0, 3);
        assertEquals(before, dispatched.size());
        assertEquals(1, logged("Intent missing intentHandlerId"));
        assertEquals(1, logged("IntentHandler not found intentHandlerId=99"));
    }

    @Test
    public void quotaTellsTheAppWhetherAGrantWasUsed() {
        List<Intent> answers = hear(QuotaHandler.ACTION_QUOTA);
        startService();
        send(PricingService.grantHandlerId, new Intent().putExtra(GrantHandler.EXTRA_GRANT, grant("g-2")));
        // g-2 was granted just before, so its answer says used, while g-3 was never granted; each
        // assert's default is the opposite of the expected value, so a missing EXTRA_USED fails.
        send(PricingService.quotaHandlerId, new Intent().putExtra(QuotaHandler.EXTRA_GRANT_UUID, "g-2"));
        send(PricingService.quotaHandlerId, new Intent().putExtra(QuotaHandler.EXTRA_GRANT_UUID, "g-3"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(answers.get(0).getBooleanExtra(QuotaHandler.EXTRA_USED, false));
        assertFalse(answers.get(1).getBooleanExtra(QuotaHandler.EXTRA_USED, true));
    }

    @Test
    public void aRestartedServiceAnswersEachChangeOnce() {
        // A service started, destroyed and started again must answer a grant, a quota query and a
        // subscription change with one broadcast each, and must log no duplicate grant.
        List<Intent> granted = hear(GrantHandler.ACTION_GRANTED);
        List<Intent> answers = hear(QuotaHandler.ACTION_QUOTA);
        List<Intent> situations = hear(SituationProcessor.ACTION_SITUATION);
        startService();
        stopService();
        startService();
        send(PricingService.grantHandlerId, new Intent().putExtra(GrantHandler.EXTRA_GRANT, grant("g-4")));
        send(PricingService.quotaHandlerId, new Intent().putExtra(QuotaHandler.EXTRA_GRANT_UUID, "g-4"));
        send(PricingService.subscriptionHandlerId, subscription(app.getPackageName(), "CANCELLED"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, granted.size());
        assertEquals(1, answers.size());
        assertEquals(1, situations.size());
        assertEquals(0, logged("grant already given"));
    }

    private static String purchaseData(String orderId) {
        return "{\"orderId\":\"" + orderId + "\",\"productId\":\"vip_monthly\"}";
    }

    /**
     * The signature is checked against data rebuilt from orderId, so a signature made for another
     * order id does not match.
     */
    private Intent purchase(String orderId, String signature) {
        return new Intent().putExtra(ValidationHandler.EXTRA_PURCHASE_DATA, purchaseData(orderId))
                .putExtra(ValidationHandler.EXTRA_SIGNATURE, signature);
    }

    /**
     * SHA1withRSA over the UTF-8 bytes of the exact purchase JSON, Base64-encoded without line
     * breaks.
     */
    private static String sign(KeyPair keys, String orderId) throws Exception {
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(keys.getPrivate());
        signer.update(purchaseData(orderId).getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(signer.sign(), Base64.NO_WRAP);
    }

    /**
     * Reads EXTRA_VALID from the index-th validation dispatch; a missing extra reads as invalid.
     */
    private boolean validated(int index) {
        return dispatched(ValidationHandler.ACTION_VALIDATED).get(index).getBooleanExtra(ValidationHandler.EXTRA_VALID, false);
    }

    @Test
    public void purchasesAreValidOnlyWithTheKeysSignatureAndNotBlackListed() throws Exception {
        // A fresh RSA key pair per run; its private key signs the purchases and its public key is
        // configured for the second service.
        KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        startService();
        // With no PUBLIC_KEY in the metadata, even a correctly signed purchase is invalid.
        send(PricingService.validationHandlerId, purchase("GPA.0", sign(keys, "GPA.0")));
        assertFalse(validated(0)); // no key configured

        stopService();
        // The key goes in as the Base64 of its X.509 encoding while the service is stopped;
        // clearing dispatched restarts the validation indexes at 0.
        metaData().putString(SdkConfiguration.PUBLIC_KEY, Base64.encodeToString(keys.getPublic().getEncoded(), Base64.NO_WRAP));
        dispatched.clear();
        startService();
        // GPA.3 is written straight into the black_list table, so its purchase fails despite a
        // good signature.
        PricingComponent.getInstance().database.getWritableDatabase()
                .execSQL("INSERT INTO black_list (order_id) VALUES (?)", new Object[]{"GPA.3"});
        // GPA.1 is valid, GPA.2 carries the signature for GPA.1, and GPA.3 is blacklisted, giving
        // true, false, false.
        send(PricingService.validationHandlerId, purchase("GPA.1", sign(keys, "GPA.1")));
        send(PricingService.validationHandlerId, purchase("GPA.2", sign(keys, "GPA.1")));
        send(PricingService.validationHandlerId, purchase("GPA.3", sign(keys, "GPA.3")));
        assertTrue(validated(0));
        assertFalse(validated(1));
        assertFalse(validated(2));
        // A valid purchase also dispatches a situation with state PURCHASE_VALID and the validated
        // flag set.
        Intent situation = dispatched(SituationProcessor.ACTION_SITUATION).get(0);
        assertEquals("PURCHASE_VALID", situation.getStringExtra(SituationProcessor.EXTRA_STATE));
        assertTrue(situation.getBooleanExtra(SituationProcessor.EXTRA_VALIDATED, false));

        // Index 3 expects one situation dispatched per validation before it; the renewal situation
        // carries the product vip_monthly and is marked validated.
        send(PricingService.subscriptionHandlerId, subscription(app.getPackageName(), "RENEWED"));
        List<Intent> situations = dispatched(SituationProcessor.ACTION_SITUATION);
        assertEquals("vip_monthly", situations.get(3).getStringExtra(SituationProcessor.EXTRA_PRODUCT));
        assertTrue(situations.get(3).getBooleanExtra(SituationProcessor.EXTRA_VALIDATED, false));
    }

    /**
     * A subscription change for the given package, always with the product vip_monthly.
     */
    private Intent subscription(String packageName, String state) {
        return new Intent().putExtra(SubscriptionHandler.EXTRA_PACKAGE, packageName)
                .putExtra(SubscriptionHandler.EXTRA_PRODUCT, "vip_monthly").putExtra(SubscriptionHandler.EXTRA_STATE, state);
    }

    @Test
    public void subscriptionChangeIsStoredNotifiedAndRetried() {
        startService();
        // The first CANCELLED is a change and is dispatched once.
        send(PricingService.subscriptionHandlerId, subscription(app.getPackageName(), "CANCELLED"));
        assertEquals(1, dispatched(SituationProcessor.ACTION_SITUATION).size());

        // Registered only now, so the first CANCELLED broadcast had no listener.
        List<Intent> heard = hear(SituationProcessor.ACTION_SITUATION);
        send(PricingService.subscriptionHandlerId, subscription(app.getPackageName(), "CANCELLED"));
        // A change for another package is ignored, like the repeated CANCELLED.
        send(PricingService.subscriptionHandlerId, subscription("com.other.game", "RENEWED"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(heard.isEmpty()); // the same state again is no change, and no dispatch retried it

        // The quota send serves only as a later dispatch: it makes the unheard CANCELLED go out
        // again ahead of the RENEWED change, so heard gets CANCELLED then RENEWED.
        send(PricingService.quotaHandlerId, new Intent().putExtra(QuotaHandler.EXTRA_GRANT_UUID, "any"));
        send(PricingService.subscriptionHandlerId, subscription(app.getPackageName(), "RENEWED"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("CANCELLED", heard.get(0).getStringExtra(SituationProcessor.EXTRA_STATE));
        assertEquals("RENEWED", heard.get(1).getStringExtra(SituationProcessor.EXTRA_STATE));
        // Once CANCELLED has been heard, a further dispatch resends nothing.
        send(PricingService.quotaHandlerId, new Intent().putExtra(QuotaHandler.EXTRA_GRANT_UUID, "any"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, heard.size());
    }

    @Test
    public void recognisedActivitiesAreBroadcastInApp() {
        List<Intent> heard = hear("com.dormevo.service.BROADCAST_ACTION");
        // An ArrayList copy, so the list is Serializable and compares element by element with what
        // comes back.
        List<DetectedActivity> activities = new ArrayList<>(List.of(new DetectedActivity(DetectedActivity.STILL, 80),
                new DetectedActivity(DetectedActivity.WALKING, 20)));
        Intent result = new Intent().putExtra("com.google.android.location.internal.EXTRA_ACTIVITY_RESULT",
                new ActivityRecognitionResult(activities, 1000L, 500L));
        // onHandleIntent is called directly on a created service rather than through a start
        // command, and the result must come back as one local broadcast.
        Robolectric.buildService(ActivityRecognitionService.class).create().get().onHandleIntent(result);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, heard.size());
        assertEquals(activities, heard.get(0).getSerializableExtra("com.dormevo.service.ACTIVITY_DETECTION_RESULT"));
    }
}
