/*
 * Drives the public SDK singleton end to end under Robolectric against SdkFixture, which records
 * what the fake server receives. Each test starts a session with a game key and waits for ads,
 * then checks the session-start payload, ad choice by locale, priority and time window, slot
 * lookup, the order of purchase-flow events, wallet round trips and character attributes. Calls
 * made without a session are expected to return null.
 */
package com.dormevo.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dormevo.messages.SRMessage;
import com.dormevo.messages.command.DecreaseCurrencyCommand;
import com.dormevo.messages.command.IncreaseCurrencyCommand;
import com.dormevo.messages.command.InstallNewPaymentWallsCommand;
import com.dormevo.messages.command.SessionStartCommand;
import com.dormevo.messages.command.SetCurrencyBalanceCommand;
import com.dormevo.messages.command.ValidateGooglePlayPurchaseCommand;
import com.dormevo.messages.payload.BatchScraperPayload;
import com.dormevo.messages.payload.IntegrationInfo;
import com.dormevo.messages.payload.KeyValuePairPayload;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.SdkFixture;
import unnamed.Session;

@RunWith(RobolectricTestRunner.class)
public class DormeVoTest {
    private SdkFixture fixture;

    @Before
    public void setUp() throws Exception {
        fixture = new SdkFixture();
    }

    @After
    public void tearDown() {
        fixture.stop();
    }

    /**
     * Waiting for non-empty ads lets every test begin from a session that already has current ads.
     */
    private DormeVo started(ConfigurationBuilder options) throws InterruptedException {
        DormeVo sdk = DormeVo.getInstance();
        sdk.startSession(fixture.app, "game-key", options);
        SdkFixture.waitFor(() -> !sdk.getCurrentAds().isEmpty());
        return sdk;
    }

    @Test
    public void sessionStartsWithItsInfoPausesAndResumes() throws Exception {
        // These plugin preferences are expected back as the engine name and plugin version in the
        // start payload's integration info.
        fixture.app.getSharedPreferences("PluginPrefs", 0).edit().putString("gameEngineName", "unity")
                .putString("pluginVersion", "2.1").commit();
        DormeVo sdk = started(new ConfigurationBuilder().withUiLocale(new Locale("en_us")).withNewUserFlag(true).withQaUser(true));
        List<SessionStartCommand> starts = fixture.received(SessionStartCommand.class);
        assertEquals(1, starts.size());
        BatchScraperPayload payload = starts.get(0).getPayload();
        // A locale built from the single string en_us is expected to come out as Locale.US, and
        // the next check expects a zh-Hans-CN locale to drop its script and become zh_CN.
        assertEquals(Locale.US, payload.getUiLocale());
        assertEquals(new Locale("zh", "CN"), new ConfigurationBuilder().withUiLocale(new Locale.Builder()
                .setLanguage("zh").setRegion("CN").setScript("Hans").build()).build().getUiLocale());
        assertTrue(payload.isNewUser());
        assertTrue(payload.isQaUser());
        assertFalse(payload.getResumedSession());
        IntegrationInfo integration = payload.getIntegrationInfo();
        assertEquals("unity", integration.getGameEngineName());
        assertEquals("2.1", integration.getPluginVersion());
        assertEquals("game-key", starts.get(0).getHeader().getProgramId().getValue());

        // Stopping and then calling onScreen should produce a second session start whose payload
        // is marked as resumed, unlike the first.
        sdk.stopSession();
        Pricing.onScreen();
        SdkFixture.waitFor(() -> fixture.received(SessionStartCommand.class).size() == 2);
        assertTrue(fixture.received(SessionStartCommand.class).get(1).getPayload().getResumedSession());
    }

    @Test
    public void withoutAUiLocaleTheDeviceLocaleIsUsed() throws Exception {
        started(new ConfigurationBuilder());
        // With no UI locale set, the start payload is expected to carry the device configuration's
        // locale.
        assertEquals(fixture.app.getResources().getConfiguration().locale,
                fixture.received(SessionStartCommand.class).get(0).getPayload().getUiLocale());
    }

    @Test
    public void adsOfTheUiLocaleAreCurrentAndReachListeners() throws Exception {
        final List<Map<String, PaymentWallAd>> heard = new ArrayList<>();
        DormeVo sdk = DormeVo.getInstance();
        sdk.setAdListener(heard::add); // no session yet: logged and dropped
        Pricing.init(fixture.app, Locale.GERMANY);
        // This listener is registered through the provider before the session starts, and the
        // later assertion expects exactly one update carrying the current ads.
        Pricing.getSession("game-key").getPaymentWallAdProvider().requestAdUpdates(heard::add);
        started(new ConfigurationBuilder().withUiLocale(Locale.GERMANY));
        Map<String, PaymentWallAd> ads = sdk.getCurrentAds();
        assertEquals(1, ads.size());
        assertEquals("Goldladen", ads.get("main_ad").getShortTitle());
        assertEquals("de_DE", sdk.getPaymentWallAd("main_ad").getLocale());
        assertNull(sdk.getPaymentWallAd("nothing"));
        assertEquals(List.of(ads), heard);

        // Installing a package that holds only a US-locale ad notifies the listener again, while
        // the German ad stays the current main_ad under the German UI locale.
        HashMap<String, PaymentWallPackage> english = new HashMap<>();
        english.put("us", pack("us", 9, "2099-01-01T00:00:00"));
        new InstallNewPaymentWallsCommand(null, null, english).accept((Session) sdk.getCurrentSession());
        assertEquals("Goldladen", heard.get(1).get("main_ad").getShortTitle());
    }

    /**
     * Builds a package with one banner ad for the main_ad slot, a US locale and a time window
     * ending at the given moment, so tests can vary priority and expiry.
     */
    private static PaymentWallPackage pack(String id, int priority, String end) {
        PaymentWallAd ad = new PaymentWallAd(id, 1, PaymentWallAdKind.BANNER, id, id, id, "Gold", "Buy", null,
                PaymentWallAdUrgency.NORMAL, "gold_store", "main_ad", "en_US");
        Set<PaymentWallCondition> window = new HashSet<>(List.of(new PaymentWallTimeWindowCondition("2020-01-01T00:00:00", end, false)));
        return new PaymentWallPackage(id, new HashSet<>(), new HashSet<>(List.of(ad)), priority, window, Locale.US);
    }

    @Test
    public void expiredPackagesGiveNoAdsAndTheHigherPriorityWins() throws Exception {
        DormeVo sdk = started(new ConfigurationBuilder().withUiLocale(Locale.US));
        HashMap<String, PaymentWallPackage> installed = new HashMap<>();
        installed.put("pkg-en_US", pack("low", 0, "2099-01-01T00:00:00"));
        installed.put("high", pack("high", 5, "2099-01-01T00:00:00"));
        // The expired package has the highest priority, 9, yet its window has closed, so high with
        // 5 is expected to beat low with 0.
        installed.put("expired", pack("expired", 9, "2021-01-01T00:00:00"));
        new InstallNewPaymentWallsCommand(null, null, installed).accept((Session) sdk.getCurrentSession());
        assertEquals("high", sdk.getCurrentAds().get("main_ad").getShortTitle());
    }

    @Test
    public void slotsAndTheMinimumSlot() throws Exception {
        DormeVo sdk = started(new ConfigurationBuilder().withUiLocale(Locale.US));
        PaymentWallAd ad = sdk.getPaymentWallAd("main_ad");
        PaymentWallSlot[] slots = sdk.getPaymentWallSlots(ad);
        assertEquals(3, slots.length);
        assertEquals("gold_100", slots[0].getMarketCatalogEntry().getSku());
        assertEquals("hero_pack", slots[2].getMarketCatalogEntry().getSku());
        // The assertions pin the choice of slot: asking for 100 gold still gives gold_100, 101
        // moves to gold_550, 600 reaches hero_pack, and 5000 or an unknown currency gives null.
        assertEquals("gold_550", sdk.getMinimumSlot(ad, "gold", 101).getMarketCatalogEntry().getSku());
        assertEquals("gold_100", sdk.getMinimumSlot(ad, "gold", 100).getMarketCatalogEntry().getSku());
        assertEquals("hero_pack", sdk.getMinimumSlot(ad, "gold", 600).getMarketCatalogEntry().getSku());
        assertNull(sdk.getMinimumSlot(ad, "gold", 5000));
        assertNull(sdk.getMinimumSlot(ad, "gems", 6));
    }

    /**
     * Collects the keys of key-value events in the order the fake server received them, so the
     * purchase-flow test can check the event sequence.
     */
    private List<String> flowEvents() {
        List<String> keys = new ArrayList<>();
        for (SRMessage<?> message : fixture.server.received) {
            if (message.getPayload() instanceof KeyValuePairPayload) {
                keys.add(((KeyValuePairPayload) message.getPayload()).getKey());
            }
        }
        return keys;
    }

    @Test
    public void purchaseFlowIsTracked() throws Exception {
        DormeVo sdk = started(new ConfigurationBuilder().withUiLocale(Locale.US));
        PaymentWallAd ad = sdk.getPaymentWallAd("main_ad");
        sdk.notifyPaymentWallDisplayed(ad, "shop");
        // Retrying the flow sends a second view event with the same context, which is why the
        // context check reads the view event at index 1.
        sdk.getCurrentSession().getPurchaseService().retryPurchaseFlow();
        SignedPaymentWall signed = sdk.notifyPurchaseStarted("gold_550", ad);
        assertEquals("signature-of-wall-en_US", signed.getSignature());
        assertTrue(signed.getSignedJson().contains("wall-en_US"));

        // Starting a purchase from another ad is expected to close the first wall and open a view
        // of this one before its own start event.
        PaymentWallAd other = new PaymentWallAd("pkg-en_US", 2, PaymentWallAdKind.BANNER, "", "", "", "", "", null,
                PaymentWallAdUrgency.NORMAL, "gold_store", "other_ad", "en_US");
        sdk.notifyPurchaseStarted("gold_100", other);
        sdk.notifyPurchaseAborted("gold_100");
        // The succeeded purchase adds no key-value event but is expected to reach the server as a
        // validation command carrying the receipt JSON.
        sdk.notifyPurchaseSucceded("gold_550", "USD", 4990000, "{\"orderId\":\"1\"}", "sig");
        assertEquals("gold_550", sdk.getPurchasedSlot("gold_550").getMarketCatalogEntry().getSku());
        // gold_100 was aborted, so no purchased slot is expected for it.
        assertNull(sdk.getPurchasedSlot("gold_100"));
        SdkFixture.waitFor(() -> !fixture.received(ValidateGooglePlayPurchaseCommand.class).isEmpty());
        assertEquals("{\"orderId\":\"1\"}", fixture.received(ValidateGooglePlayPurchaseCommand.class).get(0).getPayload().getReceipt());
        assertEquals("shop", ((Map<?, ?>) fixture.events("PaymentWallViewInfo").get(1)).get("paymentWallContext"));
        assertEquals(List.of("PaymentWallViewInfo", "PaymentWallViewInfo", "PurchaseStarted", "PaymentWallCloseInfo", "PaymentWallViewInfo",
                "PurchaseStarted", "PurchaseAborted"), flowEvents());
        assertEquals(List.of("gold_550", "gold_100"), fixture.events("PurchaseStarted"));
    }

    @Test
    public void withoutASessionEveryCallGivesNull() {
        DormeVo sdk = DormeVo.getInstance();
        // Each call here runs with no started session and is expected to give null rather than
        // throw.
        assertNull(sdk.getCurrentAds());
        assertNull(sdk.getPaymentWallSlots(null));
        assertNull(sdk.notifyPurchaseStarted("gold_100", null));
        assertNull(sdk.getPurchasedSlot("gold_100"));
        assertNull(sdk.getMinimumSlot(null, "gold", 1));
    }

    @Test
    public void storePurchaseWithoutBillingEndsAborted() throws Exception {
        DormeVo sdk = started(new ConfigurationBuilder().withUiLocale(Locale.US));
        PaymentWallAd ad = sdk.getPaymentWallAd("main_ad");
        // With no billing available under Robolectric, a store purchase of the first slot is
        // expected to end in a PurchaseAborted event for gold_100.
        sdk.getCurrentSession().getPurchaseService().purchase(Robolectric.buildActivity(Activity.class).setup().get(),
                sdk.getPaymentWallSlots(ad)[0], 7, null);
        SdkFixture.waitFor(() -> fixture.events("PurchaseAborted").contains("gold_100"));
    }

    @Test
    public void walletChangesReachTheServerAndComeBack() throws Exception {
        DormeVo sdk = started(new ConfigurationBuilder().withUiLocale(Locale.US));
        Wallet wallet = sdk.getCurrentSession().getWallet();
        final List<String> heard = new ArrayList<>();
        wallet.requestWalletUpdates(new WalletListener() {
            public void onBalance(ReferenceCode reference, long balance) { heard.add(reference + "=" + balance); }
            public void onDecreaseFailed(ReferenceCode reference, long wanted, WalletDecreaseReceipt receipt) {
                heard.add("failed " + wanted + " of " + receipt.getAvailableFunds());
            }
            public void onDecreased(ReferenceCode reference, long wanted, WalletDecreaseReceipt receipt) { }
            public void onIncreaseFailed(ReferenceCode reference, long wanted, WalletIncreaseReceipt receipt) { }
            public void onIncreased(ReferenceCode reference, long increased, WalletIncreaseReceipt receipt) { }
        });
        // The balance is set to 100, raised by 50 to 150 and lowered by 30 to 120, so asking for
        // 500 fails against 120 available funds.
        sdk.notifyBalance("gold", 100);
        sdk.notifyBalanceIncrease("gold", 50, WalletIncreaseReason.WIN);
        sdk.notifyBalanceDecrease("gold", 30, WalletDecreaseReason.PURCHASE, "sword");
        sdk.notifyBalanceDecrease("gold", 500, WalletDecreaseReason.PURCHASE, "castle");
        assertEquals(List.of("failed 500 of 120"), heard);
        // Only the successful decrease reaches the server, so exactly one decrease command is
        // awaited, and the sword item name travels with it.
        SdkFixture.waitFor(() -> fixture.received(DecreaseCurrencyCommand.class).size() == 1);
        assertEquals(1, fixture.received(SetCurrencyBalanceCommand.class).size());
        assertEquals(WalletIncreaseReason.WIN, fixture.received(IncreaseCurrencyCommand.class).get(0).getReason());
        assertEquals("sword", fixture.received(DecreaseCurrencyCommand.class).get(0).getItemName());
        // Requesting the balance back should report the same 120 that the local steps arrived at.
        wallet.requestBalance(new ReferenceCode("gold"));
        SdkFixture.waitFor(() -> heard.size() == 2);
        assertEquals("gold=120", heard.get(1));
    }

    @Test
    public void characterSettersReachTheServer() throws Exception {
        DormeVo sdk = started(new ConfigurationBuilder().withUiLocale(Locale.US));
        sdk.setCharacterHealth(80);
        sdk.setCharacterLevel(3);
        sdk.setCharacterLevelString("three");
        sdk.setCharacterXP(1500);
        SdkFixture.waitFor(() -> fixture.events("CharacterAttribute").size() == 4);
        // The four setters are expected to arrive as attribute events in call order, each tagged
        // with its kind.
        assertEquals("[{kind=HEALTH, value=80}, {kind=LEVEL, value=3}, {kind=LEVEL_STRING, value=three}, {kind=XP, value=1500}]",
                fixture.events("CharacterAttribute").toString());
    }
}
