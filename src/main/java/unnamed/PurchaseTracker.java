/*
 * Follows an in-app purchase from the wall being displayed to the server's validation, sends each
 * step to the session as a message, and uses Google Play's billing service to buy, consume and
 * look up prices. notifyPaymentWallDisplayed records the displayed ad, which close and retry reuse
 * later. notifyPurchaseStart records the wall and the slot for the id in startedSlots, and a
 * success moves that slot into purchasedSlots before the signed purchase data goes out for
 * validation. purchase stores the pending SKU that handlePurchaseResult needs to route the
 * activity result, so the two must run in that order. The service connection sets and clears the
 * billing field, and each store call checks it for null first.
 */
package unnamed;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import com.android.vending.billing.IInAppBillingService;
import com.dormevo.api.PaymentWall;
import com.dormevo.api.PaymentWallAd;
import com.dormevo.api.PaymentWallSlot;
import com.dormevo.api.Purchase;
import com.dormevo.api.PurchaseService;
import com.dormevo.api.ReferenceCode;
import com.dormevo.api.SignedPaymentWall;
import com.dormevo.api.VirtualCurrencyMerchandise;
import com.dormevo.api.BundleMerchandise;
import com.dormevo.api.Merchandise;
import com.dormevo.messages.command.builder.ValidateGooglePlayPurchaseCommandBuilder;
import com.dormevo.messages.payload.GooglePurchasePayload;
import com.dormevo.messages.payload.PaymentWallCloseInfo;
import com.dormevo.messages.payload.PaymentWallViewInfo;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Tracks the purchase flow (wall shown, purchase started, aborted or succeeded) and reports each
 * step; buys through Google Play's in-app billing service when one is bound.
 */
class PurchaseTracker implements PurchaseService {

    /**
     * Billing API version 3, passed to getBuyIntent, consumePurchase and getSkuDetails.
     */
    private static final int BILLING_API = 3;
    /**
     * The billing API's item type for one-time in-app products, used when buying and when querying
     * prices.
     */
    private static final String INAPP = "inapp";

    private final Session session;
    private final AdProvider ads;
    /**
     * Slots of purchases that have started but not ended, keyed by the id passed to
     * notifyPurchaseStart. A success moves the entry to purchasedSlots and an abort drops it.
     */
    private final Map<String, PaymentWallSlot> startedSlots = new HashMap<>();
    /**
     * Slots of purchases that succeeded, read by getPurchasedSlot. Nothing here ever removes an
     * entry.
     */
    private final Map<String, PaymentWallSlot> purchasedSlots = new HashMap<>();
    /**
     * The ad last reported as displayed. It is null after a close, which makes later closes and
     * retries do nothing.
     */
    private PaymentWallAd displayedAd;
    /**
     * The second argument of the last display report, which retryPurchaseFlow replays.
     */
    private String displayedContext;
    /**
     * The wall of the most recently started purchase. Its id is sent with every validation request
     * that follows.
     */
    private PaymentWall purchaseWall;
    /**
     * The SKU whose buy intent was launched last. handlePurchaseResult reads it and clears it.
     */
    private String pendingSku;
    /**
     * The bound billing service. It is null until the connection arrives and again after a
     * disconnect.
     */
    private IInAppBillingService billing;

    /**
     * Binding starts in the constructor, but billing stays null until onServiceConnected runs, so
     * store calls made right after construction take the unavailable path.
     */
    PurchaseTracker(Session session, AdProvider ads) {
        this.session = session;
        this.ads = ads;
        // Binding to the Play Store's billing service needs this action and an explicit package.
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        session.getContext().bindService(bind, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // asInterface wraps the binder in the AIDL proxy that the store calls go through.
                billing = IInAppBillingService.Stub.asInterface(service);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // From now until a reconnect, purchase aborts, consume only logs, and
                // getLocalizedPrice returns null.
                billing = null;
            }
        }, Context.BIND_AUTO_CREATE);
    }

    // the flow

    @Override
    public void notifyPaymentWallDisplayed(PaymentWallAd paymentWallAd, String minCurrency) {
        // Kept so a later close can report the same ad and a retry can show it again with the same
        // second argument.
        displayedAd = paymentWallAd;
        displayedContext = minCurrency;
        session.sendMessage("PaymentWallViewInfo", new PaymentWallViewInfo(paymentWallAd.getPaymentWallPackageId(),
                paymentWallAd.getPaymentWallKey(), minCurrency));
    }

    @Override
    public void notifyPaymentWallClosed() {
        // A close without a display, or a second close, sends nothing.
        if (displayedAd != null) {
            session.sendMessage("PaymentWallCloseInfo", new PaymentWallCloseInfo(displayedAd.getPaymentWallPackageId(),
                    displayedAd.getPaymentWallKey()));
            // Clearing the ad makes retryPurchaseFlow do nothing until another display is
            // reported.
            displayedAd = null;
        }
    }

    /**
     * The receipt is the slot's SKU, as the plug-in passes it.
     */
    @Override
    public SignedPaymentWall notifyPurchaseStart(String paymentWallAdId, PaymentWallAd lastPaymentWallDisplayed) {
        // The wall is looked up from the last displayed ad in that ad's own locale. If there is
        // none, the method returns null and records and sends nothing.
        PaymentWall wall = ads.wallOf(lastPaymentWallDisplayed, lastPaymentWallDisplayed.getLocale());
        if (wall == null) {
            Log.error(PricingSingleton.TAG, "no wall for ad " + lastPaymentWallDisplayed.getPaymentWallAdKey());
            return null;
        }
        purchaseWall = wall;
        // The id doubles as the SKU for finding the slot. notifyPurchaseAborted and
        // notifyPurchaseSuccess must receive the same id to find this entry.
        startedSlots.put(paymentWallAdId, wall.getSlotWithSku(paymentWallAdId));
        session.sendMessage("PurchaseStarted", paymentWallAdId);
        // The caller gets the wall's signed JSON together with its signature.
        return new SignedPaymentWall(wall.getSignedJson(), wall.getSignature());
    }

    @Override
    public void notifyPurchaseAborted(String paymentWallAdId) {
        // Removing an id that was never started changes nothing, but the abort message is still
        // sent.
        startedSlots.remove(paymentWallAdId);
        session.sendMessage("PurchaseAborted", paymentWallAdId);
    }

    @Override
    public void notifyPurchaseSuccess(String purchaseId, String currencyCode, long amount,
                                      String inAppPurchaseData, String inAppSignature) {
        // If no start was recorded under this id, remove returns null, and that null is stored and
        // sent as the slot.
        PaymentWallSlot slot = startedSlots.remove(purchaseId);
        purchasedSlots.put(purchaseId, slot);
        // The validation request carries the purchase data and signature, the id of the last
        // started wall (null if no start succeeded), and the slot.
        session.send(new ValidateGooglePlayPurchaseCommandBuilder(), new GooglePurchasePayload(inAppPurchaseData,
                inAppSignature, purchaseWall != null ? purchaseWall.getPaymentWallId() : null, slot));
    }

    @Override
    public PaymentWallSlot getPurchasedSlot(String purchaseId) {
        return purchasedSlots.get(purchaseId);
    }

    /**
     * Only reports the display, with no second argument, so retry and the view info carry null.
     */
    @Override
    public void startPurchaseFlow(PaymentWallAd paymentWallAd) {
        notifyPaymentWallDisplayed(paymentWallAd, null);
    }

    /**
     * The locale goes into the second argument of notifyPaymentWallDisplayed, where it is sent in
     * the view info and stored as displayedContext.
     */
    @Override
    public void startPurchaseFlow(PaymentWallAd paymentWallAd, String locale) {
        notifyPaymentWallDisplayed(paymentWallAd, locale);
    }

    @Override
    public void retryPurchaseFlow() {
        // Sends the view info again for the same ad and argument. After a close there is nothing
        // to retry.
        if (displayedAd != null) {
            notifyPaymentWallDisplayed(displayedAd, displayedContext);
        }
    }

    /**
     * Stopping is the same as reporting the wall closed.
     */
    @Override
    public void stopPurchaseFlow() {
        notifyPaymentWallClosed();
    }

    // slots

    @Override
    public PaymentWallSlot[] getPaymentWallSlots(PaymentWallAd paymentWallAd) {
        // The wall is looked up in the ad's own locale. An ad with no wall yields an empty array.
        return slotsOf(ads.wallOf(paymentWallAd, paymentWallAd.getLocale()));
    }

    /**
     * A null wall gives an empty array. Otherwise the slots are sorted by ascending display
     * position; for example, positions 3, 1, 2 come back as 1, 2, 3.
     */
    private static PaymentWallSlot[] slotsOf(PaymentWall wall) {
        if (wall == null) {
            return new PaymentWallSlot[0];
        }
        // toArray produces a fresh array, so the sort below leaves the order of the wall's own
        // collection untouched.
        PaymentWallSlot[] slots = wall.getPaymentWallSlots().toArray(new PaymentWallSlot[0]);
        Arrays.sort(slots, Comparator.comparingInt(PaymentWallSlot::getDisplayPosition));
        return slots;
    }

    @Override
    public Set<PaymentWallSlot> getPaymentWallSlots(PaymentWallAd paymentWallAd, String requestedLocale) {
        // LinkedHashSet keeps the sorted display order. Slots that are equal to an earlier one are
        // dropped.
        return new LinkedHashSet<>(Arrays.asList(slotsOf(ads.wallOf(paymentWallAd, requestedLocale))));
    }

    /**
     * The slot giving the least of the currency that is still at least minAmount; null if none.
     */
    @Override
    public PaymentWallSlot getMinimumSlot(PaymentWallAd paymentWall, String minCurrency, long minAmount) {
        // Starting from Long.MAX_VALUE lets the first qualifying slot win. For slots giving 50,
        // 120 and 200 of the currency with minAmount 100, the result is the slot giving 120. The
        // strict comparison keeps the earlier slot in display order on a tie.
        PaymentWallSlot best = null;
        long bestAmount = Long.MAX_VALUE;
        // Slots come from the ad's own locale, in display order.
        for (PaymentWallSlot slot : getPaymentWallSlots(paymentWall)) {
            long given = currencyIn(slot, new ReferenceCode(minCurrency));
            if (given >= minAmount && given < bestAmount) {
                best = slot;
                bestAmount = given;
            }
        }
        return best;
    }

    /**
     * Sums the amounts of the given currency over the slot's merchandise (a single currency item
     * or a bundle's currency items) plus its adjustment currency. For example, a bundle with 100
     * gold and an adjustment of 20 gold gives 120 for gold and 0 for any other code.
     */
    private static long currencyIn(PaymentWallSlot slot, ReferenceCode code) {
        List<VirtualCurrencyMerchandise> currencies = new ArrayList<>();
        Merchandise merchandise = slot.getMerchandise();
        if (merchandise instanceof VirtualCurrencyMerchandise) {
            currencies.add((VirtualCurrencyMerchandise) merchandise);
        } else if (merchandise instanceof BundleMerchandise && ((BundleMerchandise) merchandise).getVirtualCurrencyMerchandise() != null) {
            currencies.addAll(((BundleMerchandise) merchandise).getVirtualCurrencyMerchandise());
        }
        if (slot.getAdjustmentVirtualCurrencyMerchandise() != null) {
            currencies.addAll(slot.getAdjustmentVirtualCurrencyMerchandise());
        }
        long total = 0;
        for (VirtualCurrencyMerchandise currency : currencies) {
            if (code.equals(currency.getReferenceCode())) {
                total += currency.getAmount().longValue();
            }
        }
        return total;
    }

    // the store

    /**
     * Without a bound billing service the store is unavailable and the purchase ends aborted.
     */
    @Override
    public void purchase(Activity activity, PaymentWallSlot slot, int requestCode, String powerUp) {
        // The catalog SKU serves as the purchase id for the abort path and for
        // handlePurchaseResult, which matches ids that are SKUs.
        String sku = slot.getMarketCatalogEntry().getSku();
        try {
            // Without a bound service the answer stays null and the purchase goes down the
            // unavailable path below.
            Bundle answer = billing == null ? null
                    : billing.getBuyIntent(BILLING_API, activity.getPackageName(), sku, INAPP, powerUp);
            // A missing bundle or a missing BUY_INTENT entry both count as the store being
            // unavailable.
            PendingIntent buyIntent = answer == null ? null : answer.getParcelable("BUY_INTENT");
            if (buyIntent == null) {
                Log.warn(PricingSingleton.TAG, "store unavailable, purchase of " + sku + " aborted");
                notifyPurchaseAborted(sku);
                return;
            }
            // Set before launching so the result can be tied to this SKU. Only one purchase can be
            // pending, and a new purchase overwrites it.
            pendingSku = sku;
            // The store's answer comes back to the activity's onActivityResult under requestCode,
            // and handlePurchaseResult expects that Intent.
            activity.startIntentSenderForResult(buyIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
        } catch (Exception e) {
            Log.error(PricingSingleton.TAG, "purchase of " + sku + " failed: " + e);
            notifyPurchaseAborted(sku);
        }
    }

    @Override
    public void handlePurchaseResult(int requestCode, Intent data) {
        // Reading and clearing the SKU together means a second result with no new purchase in
        // between reports a null SKU.
        String sku = pendingSku;
        pendingSku = null;
        String purchaseData = data == null ? null : data.getStringExtra("INAPP_PURCHASE_DATA");
        // Success needs RESPONSE_CODE 0 (an absent code reads as -1) and purchase data. Any other
        // answer, including the user cancelling, aborts.
        if (data == null || data.getIntExtra("RESPONSE_CODE", -1) != 0 || purchaseData == null) {
            notifyPurchaseAborted(sku);
            return;
        }
        // The activity result carries no currency code or amount, so null and 0 are passed.
        notifyPurchaseSuccess(sku, null, 0, purchaseData, data.getStringExtra("INAPP_DATA_SIGNATURE"));
    }

    @Override
    public void consumePurchase(Purchase purchase) {
        // Consumes using the purchase's Google purchase JSON.
        consume(purchase.getGooglePurchase());
    }

    @Override
    public void consumeInvalidPurchase(String inAppPurchase, String signature) {
        // Consuming needs only the purchase token from the data, so the signature is not used.
        consume(inAppPurchase);
    }

    /**
     * Pulls purchaseToken out of the purchase JSON and asks the service to consume it. A missing
     * service or a nonzero response is only logged, and a parse error or remote failure is caught
     * and logged, so callers never learn the outcome.
     */
    private void consume(String purchaseData) {
        try {
            String token = new JSONObject(purchaseData).getString("purchaseToken");
            if (billing == null || billing.consumePurchase(BILLING_API, session.getContext().getPackageName(), token) != 0) {
                Log.warn(PricingSingleton.TAG, "purchase not consumed: " + token);
            }
        } catch (Exception e) {
            Log.error(PricingSingleton.TAG, "consume failed: " + e);
        }
    }

    @Override
    public String getLocalizedPrice(String paymentWallAdSlot) {
        // Prices come only from the store, so without a bound service there is none.
        if (billing == null) {
            return null;
        }
        try {
            Bundle skus = new Bundle();
            // Asks about exactly one product, whose id is this argument.
            skus.putStringArrayList("ITEM_ID_LIST", new ArrayList<>(Arrays.asList(paymentWallAdSlot)));
            Bundle details = billing.getSkuDetails(BILLING_API, session.getContext().getPackageName(), INAPP, skus);
            ArrayList<String> list = details.getStringArrayList("DETAILS_LIST");
            // Returns the formatted price field of the first details entry, or null when the store
            // returned no details.
            return list == null || list.isEmpty() ? null : new JSONObject(list.get(0)).getString("price");
        } catch (Exception e) {
            Log.error(PricingSingleton.TAG, "no price for " + paymentWallAdSlot + ": " + e);
            return null;
        }
    }
}
