/*
 * Exercises the DormeVo Unity plugin end to end against a local pricing server that SdkFixture
 * starts. SdkFixture also clears the SDK singletons, and setUp clears the plugin's adapter, so
 * each test begins fresh. start() opens a session with the US UI locale and waits until the
 * server's answer has installed one ad. Most checks read back what the server received, either
 * whole commands through received or key-value events through events. They poll with waitFor
 * because the SDK's messages reach the server asynchronously.
 */
package plugin.dormevo.unity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dormevo.api.ConfigurationBuilder;
import com.dormevo.api.PaymentWallSlot;
import com.dormevo.api.SignedPaymentWall;
import com.dormevo.api.WalletDecreaseReason;
import com.dormevo.messages.command.DecreaseCurrencyCommand;
import com.dormevo.messages.command.SessionStartCommand;
import com.dormevo.messages.command.ValidateGooglePlayPurchaseCommand;
import com.dormevo.messages.payload.IntegrationInfo;
import com.zaltator.unity.activities.ZaltatorUnityActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import unnamed.SdkFixture;

@RunWith(RobolectricTestRunner.class)
public class DormeVoPluginTest {
    private SdkFixture fixture;
    private DormeVo plugin;

    @Before
    public void setUp() throws Exception {
        // The fixture runs first so that the server URL is already in the manifest meta-data and
        // the singletons are already cleared when the activity and the plugin are created.
        fixture = new SdkFixture();
        // sAdapter is static on the plugin class; clearing it keeps a value left over from an
        // earlier test from carrying into this one.
        SdkFixture.clear(DormeVo.class, "sAdapter");
        Robolectric.buildActivity(ZaltatorUnityActivity.class).setup();
        plugin = DormeVo.getInstance();
    }

    @After
    public void tearDown() {
        // SRLog's debug switch is set through a static call, so it is turned off here; otherwise a
        // test that fails while debugging would leave it on for the next test.
        SRLog.setDebug(false);
        fixture.stop();
    }

    private void start() throws InterruptedException {
        plugin.startSession("game-key", new ConfigurationBuilder().withUiLocale(Locale.US));
        // Exactly one current ad is taken as the sign that the server's answer to the session
        // start has been applied.
        SdkFixture.waitFor(() -> plugin.getCurrentAds().length == 1);
    }

    @Test
    public void sessionReportsThePluginAndFollowsPauseAndResume() throws Exception {
        // The engine version must be set before the session starts, because it travels in the
        // session-start payload that is checked below.
        plugin.setGameEngineVersion("2022.3");
        start();
        IntegrationInfo info = fixture.received(SessionStartCommand.class).get(0).getPayload().getIntegrationInfo();
        assertEquals("unity", info.getGameEngineName());
        assertEquals("2022.3", info.getGameEngineVersion());
        assertEquals("3.4", info.getPluginVersion());
        assertEquals("1.2", info.getSdkVersion());
        assertEquals("8.2.0", info.getGameVersionName());
        assertEquals("50017214", info.getGameVersionCode());
        assertEquals("android", info.getGameOS());

        // While paused, the XP change must not reach the server: even after 300 ms and an idle
        // main looper there is no CharacterAttribute event. After the resume exactly one arrives,
        // so the change was held back rather than dropped.
        plugin.pauseSession();
        plugin.characterProfileWrapper.setUserXP(5);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fixture.events("CharacterAttribute").isEmpty());
        plugin.resumeSession();
        SdkFixture.waitFor(() -> fixture.events("CharacterAttribute").size() == 1);

        plugin.stopSession();
        // After stopSession, this call is expected to start a second session, and that session's
        // start command must be flagged as resumed.
        com.dormevo.api.Pricing.onScreen();
        SdkFixture.waitFor(() -> fixture.received(SessionStartCommand.class).size() == 2);
        assertTrue(fixture.received(SessionStartCommand.class).get(1).getPayload().getResumedSession());
    }

    @Test
    public void debugLinesOnlyWhileDebugging() {
        String tag = DormeVo.class.getName();
        plugin.setDebugMode(true);
        plugin.getActivity();
        int lines = ShadowLog.getLogsForTag(tag).size();
        // In debug mode getActivity writes at least two lines under the plugin's class name. With
        // debug off the count must stay the same, so it writes none.
        assertTrue(lines >= 2);
        plugin.setDebugMode(false);
        plugin.getActivity();
        assertEquals(lines, ShadowLog.getLogsForTag(tag).size());
    }

    @Test
    public void adsAndSlotsAreWrappedForUnity() throws Exception {
        start();
        // The wrapper exposes the ad as plain fields for Unity, with kind and urgency as
        // upper-case names.
        SRPaymentWallAdEvent ad = plugin.getCurrentAds()[0];
        assertEquals("main_ad", ad.paymentWallAdKey);
        assertEquals("Gold store", ad.shortTitle);
        assertEquals("BANNER", ad.kind);
        assertEquals("NORMAL", ad.urgency);

        // main_ad has three slots in the server data's order: slot 1 is the default one and slot 2
        // is a bundle.
        SRPaymentWallSlotWrapper[] slots = plugin.getPaymentWallSlots("main_ad");
        assertEquals(3, slots.length);
        assertEquals("gold_100", slots[0].sku);
        assertEquals(100, slots[0].merchandiseAmount);
        assertEquals("100 Gold", slots[0].title);
        assertTrue(slots[1].defaultSlot);
        SRPaymentWallSlotWrapper bundle = slots[2];
        assertEquals("+10 Gold", bundle.adjustment);
        // merchandiseAmount is -1 for the bundle, whose contents are listed in merchandise
        // instead. Index 0 is the bundle itself, index 2 is five gems and index 4 is an
        // adjustment.
        assertEquals(-1, bundle.merchandiseAmount);
        assertEquals("hero_pack", bundle.referenceCode);
        assertEquals("bonus", bundle.adjustmentExtra);
        assertEquals(6, bundle.merchandise.length);
        assertEquals(SRMerchandiseWrapper.MerchandiseType.BUNDLE, bundle.merchandise[0].type);
        assertEquals("Gem", bundle.merchandise[2].name);
        assertEquals(5, bundle.merchandise[2].amount);
        assertEquals(SRMerchandiseWrapper.MerchandiseType.ADJUSTMENT, bundle.merchandise[4].type);
        // 101 gold rules out gold_100, whose 100 gold is too few, and gives gold_550. No slot
        // reaches 99999 gold, so null comes back.
        assertEquals("gold_550", plugin.getMinimumSlot("main_ad", "gold", 101).sku);
        assertNull(plugin.getMinimumSlot("main_ad", "gold", 99999));
    }

    @Test
    public void adListenerHearsChangesUntilRemoved() throws Exception {
        start();
        final List<SRPaymentWallAdEventArray> heard = new ArrayList<>();
        PaymentWallAdEventListener listener = heard::add;
        plugin.setAdListener(listener);
        // The main looper is run so that the listener is in place before the second session, whose
        // answer is the change the listener should hear.
        shadowOf(Looper.getMainLooper()).idle();
        start();
        SdkFixture.waitFor(() -> heard.size() == 1);
        // Each change arrives as one array of events; its first event carries the ad key main_ad
        // under the name SCIREV_ON_PAYMENTWALLAD.
        assertEquals("SCIREV_ON_PAYMENTWALLAD", heard.get(0).events[0].eventName);
        assertEquals("main_ad", heard.get(0).events[0].paymentWallAdKey);

        plugin.removeAdListener(listener);
        shadowOf(Looper.getMainLooper()).idle();
        // After removal a third session runs. Waiting for its start command, then sleeping 200 ms
        // and idling, gives any late callback time to arrive, and heard must still hold only the
        // first change.
        start();
        SdkFixture.waitFor(() -> fixture.received(SessionStartCommand.class).size() == 3);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, heard.size());
    }

    @Test
    public void purchaseAndWalletNotificationsReachTheSdk() throws Exception {
        start();
        // Reported once as a PaymentWallViewInfo event, which is checked at the end.
        plugin.notifyPaymentWallDisplayed("main_ad", "shop");
        // The signature comes from the server data for the en_US wall that the session installed.
        SignedPaymentWall signed = plugin.notifyPurchaseStarted("gold_550", "main_ad");
        assertEquals("signature-of-wall-en_US", signed.getSignature());
        // A success makes the slot available through getPurchasedSlot and sends a
        // ValidateGooglePlayPurchaseCommand, which the server records without answering.
        plugin.notifyPurchaseSucceded("gold_550", "USD", 4990000, "{\"orderId\":\"7\"}", "sig");
        assertEquals("gold_550", plugin.getPurchasedSlot("gold_550").sku);
        plugin.notifyPurchaseStarted("gold_100", "main_ad");
        // An abort leaves no purchased slot and sends one PurchaseAborted event.
        plugin.notifyPurchaseAborted("gold_100");
        assertNull(plugin.getPurchasedSlot("gold_100"));

        plugin.notifyBalance("gold", 10);
        plugin.notifyBalanceIncrease("gold", 5, "win");
        plugin.notifyBalanceDecrease("gold", 3, "Purchase", "sword");
        // The reason string must name a known decrease reason: Purchase maps to
        // WalletDecreaseReason.PURCHASE, while nonsense throws before anything is sent, so exactly
        // one DecreaseCurrencyCommand arrives.
        assertThrows(IllegalArgumentException.class, () -> plugin.notifyBalanceDecrease("gold", 3, "nonsense", "x"));
        SdkFixture.waitFor(() -> !fixture.received(ValidateGooglePlayPurchaseCommand.class).isEmpty()
                && fixture.events("PurchaseAborted").size() == 1 && !fixture.received(DecreaseCurrencyCommand.class).isEmpty());
        assertEquals(1, fixture.received(DecreaseCurrencyCommand.class).size());
        assertEquals(WalletDecreaseReason.PURCHASE, fixture.received(DecreaseCurrencyCommand.class).get(0).getReason());
        assertEquals(1, fixture.events("PaymentWallViewInfo").size());
    }

    @Test
    public void merchandiseHelpersDescribeABundle() throws Exception {
        start();
        // The raw PaymentWallSlot is fetched through the SDK singleton because these helpers take
        // SDK slots, not Unity wrappers; index 2 is the bundle.
        PaymentWallSlot bundle = plugin.minimalSingleton.getPaymentWallSlots(plugin.purchaseWrapper.getAdWithKey("main_ad"))[2];
        DormeVoPurchase purchase = plugin.purchaseWrapper;
        // Each helper gives one entry per content, four here in order: the hero pack (amount 3),
        // 1200 gold, 5 gems and 1 sword.
        assertArrayEquals(new long[]{3, 1200, 5, 1}, purchase.getMerchandiseAmounts(bundle));
        assertArrayEquals(new String[]{"Hero pack", "Gold", "Gem", "Sword"}, purchase.getMerchandiseNames(bundle));
        // Only the gem entry has a plural that differs from its singular name.
        assertArrayEquals(new String[]{"Hero pack", "Gold", "Gems", "Sword"}, purchase.getMerchandiseNamesPlural(bundle));
        assertArrayEquals(new String[]{"bundle", "virtualCurrency", "virtualCurrency", "inGameItem"}, purchase.getMerchandiseTypes(bundle));
        assertArrayEquals(new String[]{"hero_pack", "gold", "gems", "sword"}, purchase.getMerchandiseReferenceCodes(bundle));
        assertEquals("bundle-art", purchase.getMerchandiseExtras(bundle));
        // The gold total adds the adjustment to the content, 1200 + 10 = 1210; gems have no
        // adjustment, so 0.
        assertEquals(1210, purchase.getMerchandiseTotalAmount(bundle, "gold"));
        assertEquals(10, purchase.getAdjustmentAmount(bundle, "gold"));
        assertEquals(0, purchase.getAdjustmentAmount(bundle, "gems"));
        // A null slot or currency gives -1 from the amount helpers and null from the array and
        // extras helpers.
        assertEquals(-1, purchase.getMerchandiseTotalAmount(null, "gold"));
        assertEquals(-1, purchase.getAdjustmentAmount(bundle, null));
        assertNull(purchase.getMerchandiseAmounts(null));
        assertNull(purchase.getMerchandiseExtras(null));
    }

    @Test
    public void userProfileChangesAndFallbacks() throws Exception {
        DormeVoUserProfile profile = plugin.userProfileWrapper;
        // Before any session, changes return -1 and the getters give fallbacks: -1 birthday, empty
        // gender, one empty tag, not registered.
        assertEquals(-1, profile.addUserTag("vip"));
        assertEquals(-1, profile.setUserGender("male"));
        assertEquals(-1, profile.getUserBirthday());
        assertEquals("", profile.getUserGender());
        assertArrayEquals(new String[]{""}, profile.getUserTags());
        assertFalse(profile.isUserRegistered());

        start();
        // Even with a session open, birthday and gender keep their fallbacks until they are set.
        assertEquals(-1, profile.getUserBirthday());
        assertEquals("", profile.getUserGender());
        assertEquals(1, profile.addUserTag("vip"));
        // Registering adds the user id as a tag, so the tags become vip followed by player-1.
        assertEquals(1, profile.registerUser("player-1"));
        assertArrayEquals(new String[]{"vip", "player-1"}, profile.getUserTags());
        assertTrue(profile.isUserRegistered());
        assertEquals(1, profile.removeUserTag("vip"));
        // Gender is matched without regard to case and read back in upper case; an unknown value
        // throws IllegalArgumentException.
        assertEquals(1, profile.setUserGender("fEmAlE"));
        assertEquals("FEMALE", profile.getUserGender());
        assertThrows(IllegalArgumentException.class, () -> profile.setUserGender("robot"));
        assertEquals(1, profile.setUserBirthday(86400000L));
        assertEquals(86400000L, profile.getUserBirthday());
        assertEquals(1, profile.setUserDisabled(true));
        assertTrue(profile.isUserDisabled());
        profile.addAppsflyerAttribution("af-media");
        profile.addKochavaAttribution("k-media");
        profile.setAdvertisingId("ad-id");
        SdkFixture.waitFor(() -> fixture.events("AdvertisingInfo").size() == 1);
        // Each tag change sends the whole current list: after adding vip, after registering, and
        // after removing vip.
        assertEquals(List.of(List.of("vip"), List.of("vip", "player-1"), List.of("player-1")), fixture.events("Tags"));
        assertEquals(List.of("af-media"), fixture.events("AppsflyerAttribution"));
        assertEquals(List.of("k-media"), fixture.events("KochavaAttribution"));
        // By index 3 the event carries all four profile changes. The birthday went through a
        // Gson-decoded Object, so it comes back as a double and prints as 8.64E7.
        assertEquals("{gender=FEMALE, birthday=8.64E7, registered=true, disabled=true}",
                fixture.events("UserProfileInfo").get(3).toString());
    }

    @Test
    public void characterSettersReachTheSdk() throws Exception {
        start();
        DormeVoCharacterProfile character = plugin.characterProfileWrapper;
        character.setUserHealth(90);
        character.setUserLevel(4);
        character.setUserLevelString("four");
        character.setUserXP(250);
        SdkFixture.waitFor(() -> fixture.events("CharacterAttribute").size() == 4);
        // Each setter sends one CharacterAttribute event holding its kind and value, in call
        // order; the string level passes through unchanged.
        assertEquals("[{kind=HEALTH, value=90}, {kind=LEVEL, value=4}, {kind=LEVEL_STRING, value=four}, {kind=XP, value=250}]",
                fixture.events("CharacterAttribute").toString());
    }
}
