/*
 * Builds the pricing service's shared objects around one SQLite file and one SharedPreferences
 * file and keeps them in a static instance. init creates it from the application context on first
 * call and returns that same one afterward. onServiceCreated and onServiceDestroyed count running
 * services and, at zero, close the database and clear the instance, so the next init builds a new
 * one. getInstance returns whatever is held, which is null before init or after the last destroy.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * What the pricing service's handlers share, made once per service life: one database with the
 * trial, billing, black-list and situation tables, the dispatcher, the key-value store and the
 * notifier.
 */
public class PricingComponent {

    public static final String LOG_TAG = "PricingService";

    private static PricingComponent instance;
    /**
     * Changed only in the synchronized static methods; services must pair each created call with
     * one destroyed call for the count to reach zero.
     */
    private static int runningServices;

    public final SQLiteOpenHelper database;
    public final Dispatcher dispatcher = new Dispatcher();
    public final KeyValueStore keyValueStore;
    public final BlackListStorage blackListStorage;
    public final Notifier notifier;
    private final SdkConfiguration configuration;

    private PricingComponent(Context context) {
        // onCreate runs only when the file is first made; raising the version would call the empty
        // onUpgrade, which leaves existing tables as they are.
        database = new SQLiteOpenHelper(context, "dormevo_pricing.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE trials (uuid TEXT PRIMARY KEY, time INTEGER)");
                db.execSQL("CREATE TABLE billing_messages (order_id TEXT PRIMARY KEY, product_id TEXT, purchase_data TEXT, signature TEXT, valid INTEGER)");
                db.execSQL("CREATE TABLE black_list (order_id TEXT PRIMARY KEY)");
                // AUTOINCREMENT keeps SQLite from reusing the id of a deleted situation row.
                db.execSQL("CREATE TABLE situations (id INTEGER PRIMARY KEY AUTOINCREMENT, source TEXT, product TEXT, state TEXT, delivered INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        // MODE_PRIVATE limits the preferences file to this app.
        keyValueStore = new KeyValueStore(context.getSharedPreferences("dormevo_pricing", Context.MODE_PRIVATE));
        blackListStorage = new BlackListStorage(database);
        notifier = new Notifier(context);
        configuration = getConfiguration(context);
    }

    public static synchronized PricingComponent init(Context context) {
        if (instance == null) {
            // The application context lives as long as the process, so holding it in a static
            // field does not keep an activity or service alive.
            instance = new PricingComponent(context.getApplicationContext());
        }
        return instance;
    }

    public static PricingComponent getInstance() {
        return instance;
    }

    public static long now() {
        return System.currentTimeMillis();
    }

    public static SdkConfiguration getConfiguration(Context context) {
        return SdkConfiguration.read(context);
    }

    public SdkConfiguration getPricingConfig() {
        return configuration;
    }

    public static synchronized void onServiceCreated() {
        runningServices++;
        SdkLog.debug(LOG_TAG, "services running: " + runningServices);
    }

    /**
     * When the last service is gone the component is let go, so that a service created later
     * starts with a fresh dispatcher and only its own listeners.
     */
    public static synchronized void onServiceDestroyed() {
        runningServices--;
        SdkLog.debug(LOG_TAG, "services running: " + runningServices);
        if (runningServices == 0) {
            // Closes the shared helper, so storages built on it must not be used afterward; the
            // next init makes a new helper and dispatcher.
            instance.database.close();
            instance = null;
        }
    }
}
