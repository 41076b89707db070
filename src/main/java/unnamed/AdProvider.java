/*
 * Holds the server's payment wall packages by package id and derives from them the ads that apply
 * now. install merges new packages in, then pushes the freshly computed ad map to every registered
 * listener; getCurrentAds filters packages through their time window conditions, then ads by
 * locale, and keeps per ad key the ad of the highest priority package. wallOf follows an ad back
 * to its package to find the wall it opens. The packages map is guarded by locking on itself,
 * while listeners sit in a copy-on-write list, so notification iterates a snapshot while listeners
 * are added or removed.
 */
package unnamed;

import com.dormevo.api.PaymentWall;
import com.dormevo.api.PaymentWallAd;
import com.dormevo.api.PaymentWallAdListener;
import com.dormevo.api.PaymentWallAdProvider;
import com.dormevo.api.PaymentWallCondition;
import com.dormevo.api.PaymentWallPackage;
import com.dormevo.api.PaymentWallTimeWindowCondition;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The payment wall packages the server installed, keyed by package id. The current ads are the
 * ads of the packages whose conditions hold now; where two share an ad key, the package of higher
 * priority wins.
 */
class AdProvider implements PaymentWallAdProvider {

    /**
     * A plain HashMap, so every access goes through synchronized (packages); installing a package
     * with an id already present replaces the earlier one.
     */
    private final Map<String, PaymentWallPackage> packages = new HashMap<>();
    private final CopyOnWriteArrayList<PaymentWallAdListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Listeners hear the current ads of the given locale (all locales when null).
     */
    void install(Map<String, PaymentWallPackage> installed, String locale) {
        synchronized (packages) {
            // Merges: packages absent from installed are kept.
            packages.putAll(installed);
        }
        // Computed after the lock is released, through getCurrentAds, which takes it again; each
        // listener then gets the same map instance, called outside the lock.
        Map<String, PaymentWallAd> current = getCurrentAds(locale);
        for (PaymentWallAdListener listener : listeners) {
            listener.onCurrentAdChanged(current);
        }
    }

    @Override
    public Map<String, PaymentWallAd> getCurrentAds() {
        return getCurrentAds(null);
    }

    @Override
    public Map<String, PaymentWallAd> getCurrentAds(String locale) {
        Map<String, PaymentWallAd> ads = new HashMap<>();
        Map<String, Integer> priorities = new HashMap<>();
        synchronized (packages) {
            for (PaymentWallPackage pack : packages.values()) {
                // A package whose time window is closed is skipped whole, so none of its ads
                // compete for a key.
                if (!holds(pack.getConditions())) {
                    continue;
                }
                for (PaymentWallAd ad : pack.getPaymentWallAds()) {
                    Integer best = priorities.get(ad.getPaymentWallAdKey());
                    // An ad takes its key only on strictly higher priority, and ads of another
                    // locale record no priority. Example: packages A and B at priority 2 both with
                    // key k: whichever the HashMap visits first keeps k, since 2 > 2 fails; with B
                    // at 3, B takes k in any order.
                    if ((locale == null || locale.equals(ad.getLocale())) && (best == null || pack.getPriority() > best)) {
                        ads.put(ad.getPaymentWallAdKey(), ad);
                        priorities.put(ad.getPaymentWallAdKey(), pack.getPriority());
                    }
                }
            }
        }
        // A new map on each call; the ads in it are the packages' own objects.
        return ads;
    }

    /**
     * The wall the ad leads to, in the ad's package and the given locale (any when null).
     */
    PaymentWall wallOf(PaymentWallAd ad, String locale) {
        synchronized (packages) {
            // Looks up by the ad's package id, so an ad whose package is not installed yields
            // null; with locale null the first wall with a matching key, in getPaymentWalls order,
            // is returned.
            PaymentWallPackage pack = packages.get(ad.getPaymentWallPackageId());
            if (pack != null) {
                for (PaymentWall wall : pack.getPaymentWalls()) {
                    if (wall.getPaymentWallKey().equals(ad.getPaymentWallKey())
                            && (locale == null || locale.equals(wall.getLocale()))) {
                        return wall;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Only time window conditions are checked; any other condition kind counts as met, and a null
     * or empty set holds.
     */
    private static boolean holds(Set<PaymentWallCondition> conditions) {
        if (conditions != null) {
            for (PaymentWallCondition condition : conditions) {
                if (condition instanceof PaymentWallTimeWindowCondition) {
                    PaymentWallTimeWindowCondition window = (PaymentWallTimeWindowCondition) condition;
                    // isUtcTime decides whether the window is compared with UTC or with device
                    // local wall-clock time; the parsed bounds carry no zone of their own.
                    LocalDateTime now = window.isUtcTime() ? LocalDateTime.now(ZoneOffset.UTC) : LocalDateTime.now();
                    // Both bounds are inclusive: now equal to start or end passes. The strings
                    // must be ISO-8601 local date-time text, or LocalDateTime.parse throws
                    // DateTimeParseException out through getCurrentAds and install.
                    if (now.isBefore(LocalDateTime.parse(window.getStartTime()))
                            || now.isAfter(LocalDateTime.parse(window.getEndTime()))) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    @Override
    public void requestAdUpdates(PaymentWallAdListener listener) {
        // addIfAbsent keeps one registration per listener, so a repeated request does not double
        // the notifications.
        listeners.addIfAbsent(listener);
    }

    @Override
    public void removeAdUpdates(PaymentWallAdListener listener) {
        listeners.remove(listener);
    }
}
