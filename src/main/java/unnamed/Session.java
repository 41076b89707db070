/*
 * Runs a session with the pricing server for one key. startSession creates a session id and sends
 * a start message with integration, device, locale and optional location data. Pause and resume
 * hold and release the transport, and a resume may send a new start. Every outgoing message gets a
 * fresh random id and a header with the key, session id, installation id, user id and an
 * increasing sequence number. The ad provider, wallet, profile and PurchaseTracker are given this
 * session and send through it, while server commands come back through the handle methods.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.dormevo.api.CharacterProfile;
import com.dormevo.api.GrantProvider;
import com.dormevo.api.PaymentWallAdProvider;
import com.dormevo.api.PricingSession;
import com.dormevo.api.PurchaseNotificationService;
import com.dormevo.api.PurchaseService;
import com.dormevo.api.SessionOptions;
import com.dormevo.api.UserProfile;
import com.dormevo.api.Wallet;
import com.dormevo.messages.DeviceSequence;
import com.dormevo.messages.InstallationId;
import com.dormevo.messages.SRMessage;
import com.dormevo.messages.SRMessageHeader;
import com.dormevo.messages.SRMessageHeaderBuilder;
import com.dormevo.messages.SRMessageBuilder;
import com.dormevo.messages.command.ConfigureClientCommand;
import com.dormevo.messages.command.ConfigureMessageBatchingCommand;
import com.dormevo.messages.command.GrantCommand;
import com.dormevo.messages.command.InstallNewPaymentWallsCommand;
import com.dormevo.messages.command.SetCurrencyBalanceCommand;
import com.dormevo.messages.command.builder.SessionStartCommandBuilder;
import com.dormevo.messages.handler.MessageHandler;
import com.dormevo.messages.kinds.MarketKind;
import com.dormevo.messages.payload.BatchScraperPayload;
import com.dormevo.messages.payload.KeyValuePairPayload;
import com.dormevo.messages.payload.LocaleInfo;
import com.dormevo.messages.payload.LocationInfo;
import com.dormevo.messages.payload.MessageId;
import com.dormevo.messages.payload.ProgramId;
import com.dormevo.messages.payload.UserId;
import com.dormevo.messages.payload.builder.BatchScraperPayloadBuilder;
import com.dormevo.messages.payload.builder.DeviceInfoBuilder;
import com.dormevo.messages.payload.builder.IntegrationInfoBuilder;

import java.io.Serializable;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

/**
 * One session with the pricing server for one key: it starts, pauses and resumes, sends the
 * game's events, and hands the server's commands to the ads, wallet and purchase parts.
 */
public class Session implements PricingSession, GrantProvider, PurchaseNotificationService, MessageHandler {

    /**
     * Shared preferences file that keeps the installation id across runs.
     */
    static final String PREFS_NAME = "DormeVoSdk";
    /**
     * Preferences file that the integration details of the start message are read from. This class
     * only reads it.
     */
    private static final String PLUGIN_PREFS = "PluginPrefs";

    private final Context context;
    private final String key;
    private final Transport transport;
    /**
     * The same provider is handed to PurchaseTracker, so walls installed by server commands are
     * the ones purchases look up.
     */
    private final AdProvider ads = new AdProvider();
    private final SessionWallet wallet = new SessionWallet(this);
    private final Profile profile = new Profile(this);
    private final PurchaseTracker purchases;
    /**
     * Stays the same across sessions and app restarts once stored.
     */
    private final InstallationId installationId;
    /**
     * True only when this constructor had to generate the installation id. It is the default
     * new-user flag in start messages.
     */
    private final boolean newInstallation;
    private final UserId userId = UserId.DEVICE_USER;
    private Locale uiLocale;
    private SessionOptions options;
    private String sessionId;
    /**
     * Incremented for every header and never reset, so numbering continues across sessions of this
     * object; the first message gets 1.
     */
    private long sequence;
    private boolean paused;
    private boolean ignoreInactivity;
    /**
     * Time of the first pause since the last resume, in milliseconds since the epoch.
     */
    private long pausedAt;
    /**
     * Set by the server's client configuration. Until then it is 0, so any pause that counts as
     * inactivity resumes with a new start.
     */
    private long sessionPauseDelay;

    Session(Context context, String key, Locale uiLocale, String serverUrl) {
        this.context = context;
        this.key = key;
        this.uiLocale = uiLocale;
        this.transport = new Transport(serverUrl, this);
        this.purchases = new PurchaseTracker(this, ads);
        // The installation id is generated once per app data: a missing value is replaced by a
        // random UUID and saved with apply.
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String installation = prefs.getString("installationId", null);
        newInstallation = installation == null;
        if (newInstallation) {
            installation = UUID.randomUUID().toString();
            prefs.edit().putString("installationId", installation).apply();
        }
        installationId = new InstallationId(installation);
    }

    @Override
    public void startSession(SessionOptions sessionOptions) {
        // Stored for startPayload and location, which read it every time a start message is built.
        options = sessionOptions;
        // A null locale in the options keeps the current UI locale.
        if (sessionOptions.getUiLocale() != null) {
            uiLocale = sessionOptions.getUiLocale();
        }
        // Each call makes a new session id, even when a session is already running.
        sessionId = UUID.randomUUID().toString();
        paused = false;
        // The hold is released before the start is sent so the start message is not held back by
        // an earlier pause.
        transport.hold(false);
        sendStart(false);
    }

    /**
     * Uses the current UI locale as the preferred one.
     */
    @Override
    public void startSession(boolean forceNewSession) {
        startSession(forceNewSession, uiLocale);
    }

    @Override
    public void startSession(boolean forceNewSession, Locale preferredLocale) {
        // With a running session and no force, this only resumes. If the session isn't paused,
        // that just releases the transport hold.
        if (sessionId != null && !forceNewSession) {
            resumeSession();
        } else {
            // Builds fresh options that carry preferredLocale and goes through the same start
            // path.
            startSession(new SessionOptions(null, preferredLocale, null, null, false));
        }
    }

    /**
     * Sends what is pending and holds later messages until the session resumes.
     */
    @Override
    public void pauseSession(boolean ignoreInactivity) {
        // Flushing before holding sends everything already queued now. Only messages sent later
        // wait for the resume.
        transport.flush();
        transport.hold(true);
        // A repeated pause keeps the first pause time and flag, so inactivity is measured from the
        // first pause.
        if (!paused) {
            paused = true;
            pausedAt = System.currentTimeMillis();
            this.ignoreInactivity = ignoreInactivity;
        }
    }

    /**
     * Sends what was held. A pause that counts as inactivity and lasted the server's pause delay
     * or longer resumes with a new start that says it is a resumed session.
     */
    @Override
    public void resumeSession() {
        // A resume before any start, or without a pause, sends no start.
        if (paused && sessionId != null) {
            paused = false;
            // For example, with a delay of 30000 ms, a 45000 ms pause sends a start marked as
            // resumed under the same session id, while a 10000 ms pause sends none.
            if (!ignoreInactivity && System.currentTimeMillis() - pausedAt >= sessionPauseDelay) {
                sendStart(true);
            }
        }
        // The hold is released in every case, including when nothing was paused.
        transport.hold(false);
    }

    @Override
    public void stopSession() {
        // Stopping is a pause that counts as inactivity and keeps the session id, so a later
        // non-forced start resumes it.
        pauseSession(false);
    }

    @Override
    public <T> void sendMessage(String type, T payload) {
        // Sends the type name and payload as a key/value payload with a fresh id and header.
        transport.send(new SRMessage<>(newId(), header(), new KeyValuePairPayload(type, payload)));
    }

    <P extends Serializable, M extends SRMessage<P>> void send(SRMessageBuilder<P, M> builder, P payload) {
        // The builder gets the payload, a fresh id and the current header before being built and
        // sent.
        transport.send(builder.withPayload(payload).withId(newId()).withHeader(header()).build());
    }

    private void sendStart(boolean resumed) {
        send(new SessionStartCommandBuilder(), startPayload(resumed));
    }

    private BatchScraperPayload startPayload(boolean resumed) {
        // Integration details come from the plugin preferences. Any key that isn't present is sent
        // as null.
        SharedPreferences plugin = context.getSharedPreferences(PLUGIN_PREFS, Context.MODE_PRIVATE);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The offset is taken for the current moment, so daylight saving is included; for example,
        // +5:30 is 19800000 ms, which becomes 330 minutes.
        TimeZone timeZone = TimeZone.getDefault();
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // The new-user flag falls back to newInstallation when the options leave it null. Location
        // is included only when location() allows it.
        return new BatchScraperPayloadBuilder()
                .setIntegrationInfo(new IntegrationInfoBuilder()
                        .setGameEngineName(plugin.getString("gameEngineName", null))
                        .setGameEngineVersion(plugin.getString("gameEngineVersion", null))
                        .setPluginVersion(plugin.getString("pluginVersion", null))
                        .setSdkVersion(plugin.getString("sdkVersion", null))
                        .setGameVersionName(plugin.getString("gameVersionName", null))
                        .setGameVersionCode(plugin.getString("gameVersionCode", null))
                        .setGamePackageName(plugin.getString("gamePackageName", null))
                        .setGameOS(plugin.getString("gameOS", null))
                        .build())
                .setDeviceInfo(new DeviceInfoBuilder()
                        .setManufacturer(Build.MANUFACTURER).setModel(Build.MODEL).setProduct(Build.PRODUCT)
                        .setDeviceBrand(Build.BRAND).setEcosystem(MarketKind.GOOGLE_PLAY)
                        .setScreenHeightPixels(metrics.heightPixels).setScreenWidthPixels(metrics.widthPixels)
                        .setXDpi((double) metrics.xdpi).setYDpi((double) metrics.ydpi).setDensityDpi(metrics.densityDpi)
                        .setOsVersion(Build.VERSION.RELEASE).setSdkVersion(String.valueOf(Build.VERSION.SDK_INT))
                        .setAndroidFingerprint(Build.FINGERPRINT).setAndroidDevice(Build.DEVICE)
                        .setAndroidBoard(Build.BOARD).setAndroidDisplay(Build.DISPLAY)
                        .setTimeZone(timeZone)
                        .setUtcOffsetMinutes(timeZone.getOffset(System.currentTimeMillis()) / 60000)
                        .build())
                .setLocaleInfo(new LocaleInfo(Locale.getDefault(), telephony != null ? telephony.getSimCountryIso() : null))
                .setLocationInfo(location())
                .setNewUser(options.getNewUserFlag() != null ? options.getNewUserFlag() : newInstallation)
                .setQaUser(options.getQaUser())
                .setUiLocale(uiLocale)
                .setRmtLifetimeValue(options.getRmtLifetimeValue())
                .setResumedSession(resumed)
                .build();
    }

    /**
     * Only when the game allows it and the app holds the permission.
     */
    private LocationInfo location() {
        // A null allow-location option counts as not allowed, and so does a missing coarse
        // location permission.
        if (!Boolean.TRUE.equals(options.getAllowLocation())
                || context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Uses only the last known network location without requesting a new fix, so it is null
        // when the device has none.
        Location last = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        return last == null ? null : new LocationInfo(last.getLatitude(), last.getLongitude(), null,
                new Date(last.getTime()), last.getProvider(), last.getAccuracy(), null, null, null, null);
    }

    private MessageId newId() {
        return new MessageId(UUID.randomUUID().toString());
    }

    /**
     * Synchronized so concurrent senders each get a distinct sequence number. Messages sent before
     * the first start carry a null session id.
     */
    private synchronized SRMessageHeader header() {
        return new SRMessageHeaderBuilder()
                .withProgramId(new ProgramId(key))
                .withSessionId(sessionId)
                .withInstallationId(installationId)
                .withUserId(userId)
                .withSequence(new DeviceSequence(new Date(), ++sequence))
                .build();
    }

    // commands from the server

    @Override
    public void handle(InstallNewPaymentWallsCommand command) {
        // Walls are installed under the UI locale's string form (for example en_US), or null when
        // there is no UI locale.
        ads.install(command.getPayload(), uiLocale == null ? null : uiLocale.toString());
    }

    @Override
    public void handle(SetCurrencyBalanceCommand command) {
        // The server's balance answer replaces the wallet's local value.
        wallet.onBalance(command.getPayload());
    }

    @Override
    public void handle(GrantCommand command) {
        // Each currency in the grant increases the wallet and is reported back to the server.
        wallet.grant(command.getPayload());
    }

    @Override
    public void handle(ConfigureMessageBatchingCommand command) {
        // Batching limits for the transport: how many messages and how many milliseconds before a
        // flush.
        transport.configureBatching(command.getPayload().getMessagesBeforeFlush(), command.getPayload().getMillisBeforeFlush());
    }

    @Override
    public void handle(ConfigureClientCommand command) {
        // Read by resumeSession to decide whether a pause was long enough to need a new start.
        sessionPauseDelay = command.getPayload().getSessionPauseDelay();
    }

    // getters

    @Override
    public UserProfile getUserProfile() {
        return profile;
    }

    @Override
    public String getUserId() {
        return userId.getValue();
    }

    @Override
    public Wallet getWallet() {
        return wallet;
    }

    @Override
    public CharacterProfile getCharacterProfile() {
        return profile;
    }

    @Override
    public GrantProvider getGrantProvider() {
        // The session itself serves as the grant provider and as the purchase notification
        // service.
        return this;
    }

    @Override
    public PurchaseService getPurchaseService() {
        return purchases;
    }

    @Override
    public PaymentWallAdProvider getPaymentWallAdProvider() {
        return ads;
    }

    @Override
    public PurchaseNotificationService getPurchaseNotificationService() {
        return this;
    }

    @Override
    public String getLocalizedPrice(String sku) {
        // Delegates to the tracker, which returns null while no billing service is bound.
        return purchases.getLocalizedPrice(sku);
    }

    @Override
    public Locale getUiLocale() {
        return uiLocale;
    }

    /**
     * Used by PurchaseTracker to bind the billing service and read the package name.
     */
    Context getContext() {
        return context;
    }
}
