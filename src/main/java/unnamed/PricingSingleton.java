/*
 * Keeps one process-wide holder of the SDK sessions, built on first init from the application
 * context, the UI locale and the configuration read at that moment. SessionManager makes each
 * session on first request for its key and hands back that same one afterward; ScreenManager
 * pauses or resumes every session made so far. getInstance is null until init has run.
 */
package unnamed;

import android.content.Context;

import com.dormevo.api.PricingSession;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Holds the SDK's sessions, one per key (the game's API key), and pauses or resumes them as the
 * game leaves or comes back to the screen.
 */
public class PricingSingleton {

    public static final String TAG = "Pricing";

    private static PricingSingleton instance;

    public final SessionManager sessionManager = new SessionManager();
    public final ScreenManager screenManager = new ScreenManager();

    final Context context;
    final Locale uiLocale;
    final SdkConfiguration configuration;

    private PricingSingleton(Context context, Locale uiLocale) {
        // Only the application context is kept; the configuration below is read from the context
        // passed in.
        this.context = context.getApplicationContext();
        this.uiLocale = uiLocale;
        this.configuration = SdkConfiguration.read(context);
    }

    /**
     * Made once; later calls keep the first instance.
     */
    public static synchronized void init(Context context, Locale uiLocale) {
        if (instance == null) {
            instance = new PricingSingleton(context, uiLocale);
        }
    }

    public static PricingSingleton getInstance() {
        return instance;
    }

    public class SessionManager {
        /**
         * HashMap allows a null key, which is the one the no-argument getSession uses.
         */
        private final Map<String, Session> sessions = new HashMap<>();

        public PricingSession getSession() {
            return getSession(null);
        }

        /**
         * Synchronized on this SessionManager, so two threads asking for the same key get one
         * session.
         */
        public synchronized PricingSession getSession(String key) {
            Session session = sessions.get(key);
            if (session == null) {
                session = new Session(context, key, uiLocale, configuration.getServerUrl());
                sessions.put(key, session);
            }
            return session;
        }
    }

    public class ScreenManager {
        public void offScreen(boolean ignoreInactivity) {
            // Reaches only sessions already in the map; one made later starts without this pause.
            for (Session session : sessionManager.sessions.values()) {
                session.pauseSession(ignoreInactivity);
            }
        }

        public void onScreen() {
            for (Session session : sessionManager.sessions.values()) {
                session.resumeSession();
            }
        }
    }
}
