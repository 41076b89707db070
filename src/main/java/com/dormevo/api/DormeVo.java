package com.dormevo.api;

import android.content.Context;

import java.util.Map;

import unnamed.Log;

/**
 * DormeVo class unifies all SDK API´s into a single instance which might be accessed by the game in order to make available all features
 * available in SDK
 */
public class DormeVo {

    private static final String TAG = "DormeVo";

    /**
     * Singleton instance
     */
    private static DormeVo instance = null;
    /**
     * Active session for this DormeVo istance
     */
    private PricingSession activePricingSession = null;
    // Options that might be passed at construction time
    private SessionOptions sessionOptions;
    /**
     * True from a reported wall display until notifyPaymentWallClosed runs. Together with
     * lastDisplayedAdKey it decides whether a display or purchase must first close the previous
     * flow.
     */
    private boolean flowStarted;
    /**
     * Key of the wall last reported as displayed. It is compared with equals against new walls and
     * cleared on close.
     */
    private String lastDisplayedAdKey;

    /**
     * DormeVo is implemented as singleton. In order to get the instance getInstance static member should be used
     */
    private DormeVo() {

    }

    /**
     * Returns the singleton instance of DormeVo
     *
     * @return DormeVo
     */
    public static DormeVo getInstance() {
        // Created lazily on the first call and reused from then on.
        if (instance == null)
            instance = new DormeVo();

        return instance;
    }

    /**
     * Returns all available payment wall ad alive hanging by request time
     * If session options has uiLocale set, then it is passed to the service
     *
     * @return Map<String, PaymentWallAd>
     */
    public Map<String, PaymentWallAd> getCurrentAds() {
        Map<String, PaymentWallAd> result = null;

        // Like most methods here, with no session this logs and returns null instead of throwing.
        if (activePricingSession == null) {
            Log.error(TAG, "activePricingSession in getCurrentAds");
        } else {
            // sessionOptions is assigned in startSession before activePricingSession, so it is set
            // whenever a session exists. The locale goes to the service in its toString form, e.g.
            // Locale.US gives "en_US".
            if (sessionOptions.getUiLocale() != null) {
                Log.debug(TAG, "DormeVo requesting ads for locale: " + sessionOptions.getUiLocale());
                result = activePricingSession.getPaymentWallAdProvider().getCurrentAds(sessionOptions.getUiLocale().toString());
            } else {
                result = activePricingSession.getPaymentWallAdProvider().getCurrentAds();
            }
        }

        return result;
    }

    /**
     * Returns the current session (if any active)
     * for session management purpouses only
     *
     * @return PricingSession
     */
    public PricingSession getCurrentSession() {
        return activePricingSession;
    }

    /**
     * Returns the minimum slot for the given type of slot and amount. If any amount slot is found then
     * null is returned
     *
     * @param wall
     * @param label
     * @param amount
     * @return PaymentWallSlot
     */
    public PaymentWallSlot getMinimumSlot(PaymentWallAd wall, String label, long amount) {
        PaymentWallSlot result = null;

        if (activePricingSession == null) {
            Log.error(TAG, "no activePricingSession in getMinimumSlot");
        } else {
            result = activePricingSession.getPurchaseService().getMinimumSlot(wall, label, amount);
        }

        return result;
    }

    /**
     * Returns the payment wall ad with the given key. If not found, return null
     *
     * @param paymentWallKey
     * @return PaymentWallAd
     */
    public PaymentWallAd getPaymentWallAd(String paymentWallKey) {

        PaymentWallAd res = null;

        Map<String, PaymentWallAd> ads = getCurrentAds();

        if (ads != null) {
            // A key mapped to null is treated the same as a missing key, and the method returns
            // null.
            if (ads.get(paymentWallKey) != null) {
                res = ads.get(paymentWallKey);
            } else {
                Log.error(TAG, "PaymentWallAd with Key: " + paymentWallKey + " not found");
            }
        } else {
            Log.error(TAG, "Empty current ads");
        }

        return res;
    }

    /**
     * Returns all slots for the given payment wall.
     *
     * @param wall The payment wall for which to return the slots
     * @return Array of all possible slots
     */
    public PaymentWallSlot[] getPaymentWallSlots(PaymentWallAd wall) {
        PaymentWallSlot[] result = null;

        if (activePricingSession == null) {
            Log.error(TAG, "activePricingSession in getPaymentWallSlots");
        } else {
            result = activePricingSession.getPurchaseService().getPaymentWallSlots(wall);
        }

        return result;
    }

    /**
     * Retrieves the last PaymentWallSlot that was produced from the notifyPurchaseStart call.
     * Must be called after the method notifyPurchaseSucceded is called with the receipt to
     * get slot size
     *
     * @param receipt Identification number for the purchase
     * @return PaymentWallSlot chosen by the user, null if not found
     */
    public PaymentWallSlot getPurchasedSlot(String receipt) {
        PaymentWallSlot result = null;

        if (activePricingSession == null) {
            Log.error(TAG, "activePricingSession in getPurchasedSlot");
        } else {
            result = activePricingSession.getPurchaseService().getPurchasedSlot(receipt);
        }

        return result;
    }

    /**
     * Notifies the system of authoritative currency balance of name
     *
     * @param currencyNamesSingular the name of the virtual currency defined in Pricing to change balance
     * @param balance
     */
    public void notifyBalance(String currencyNamesSingular, long balance) {
        // Unlike the guarded methods, this requires a started session; with none it throws
        // NullPointerException. A new ReferenceCode is built from the name on every call.
        activePricingSession.getWallet().setBalance(new ReferenceCode(currencyNamesSingular), balance);
    }

    /**
     * Subtracts amount to current balance and adds it to neededFor
     *
     * @param currencyNameSingular currency key
     * @param amount               amount to substract
     * @param neededFor            reason of subtraction
     */
    public void notifyBalanceDecrease(String currencyNameSingular, long amount, WalletDecreaseReason neededFor, String receipt) {
        // Requires a started session; with none, dereferencing activePricingSession throws
        // NullPointerException.
        activePricingSession.getWallet().decrease(new ReferenceCode(currencyNameSingular), amount, neededFor, receipt);
    }

    /**
     * Adds amout to current balance adn adds it to earnedBy
     *
     * @param currencyNameSingular virtual currency key
     * @param amount               ammount un virtual currency to add
     * @param earnedBy             reason to earn currency
     */
    public void notifyBalanceIncrease(String currencyNameSingular, long amount, WalletIncreaseReason earnedBy) {
        // Requires a started session; with none, dereferencing activePricingSession throws
        // NullPointerException.
        activePricingSession.getWallet().increase(new ReferenceCode(currencyNameSingular), amount, earnedBy);
    }

    /**
     * Called when the payment wall is closed.
     */
    public void notifyPaymentWallClosed() {

        if (activePricingSession == null) {
            Log.error(TAG, "activePricingSession in notifyPaymentWallClosed");
        } else {
            activePricingSession.getPurchaseService().notifyPaymentWallClosed();
            // The flow state is reset only when a session exists, so a close with no session
            // leaves flowStarted unchanged.
            lastDisplayedAdKey = null;
            flowStarted = false;
        }
    }

    /**
     * Notifies DormeVo that a payment wall is displayed. If any previous display was opened
     * then notifyPaymentWallClosed is fired before
     *
     * @param wall              The payment wall displayed
     * @param analyticsCategory argument to be sent to analytics for identification purpouses
     */
    public void notifyPaymentWallDisplayed(PaymentWallAd wall, String analyticsCategory) {

        if (activePricingSession == null) {
            Log.error(TAG, "activePricingSession in notifyPaymentWallDisplayed");
        } else {

            //If a payment wall was displayed before (flow started) and the Ad required to be shown is different
            // to the one previously notified then...
            if (flowStarted && !wall.getPaymentWallAdKey().equals(lastDisplayedAdKey)) {
                // Close the previous flow
                notifyPaymentWallClosed();
            }

            // This runs after any close above, so the service sees close then display when the
            // wall changes. Showing the same wall key again keeps the flow open and only reports
            // the display again.
            activePricingSession.getPurchaseService().notifyPaymentWallDisplayed(wall, analyticsCategory);
            // Notify flow started and last ad displayed
            flowStarted = true;
            // Store the key only after the service call, so the next display or purchase compares
            // against this wall.
            lastDisplayedAdKey = wall.getPaymentWallAdKey();
        }
    }

    /**
     * Notifies the system of a purchase that does not end succesfully. Triggers analytics tracking of the
     * chosen slot and the acompaning receipt number
     *
     * @param receipt identification number for the purchase
     */
    public void notifyPurchaseAborted(String receipt) {

        if (activePricingSession == null) {
            Log.error(TAG, "activePricingSession in notifyPurchaseAborted");
        } else {
            activePricingSession.getPurchaseService().notifyPurchaseAborted(receipt);
        }
    }

    /**
     * Notifies the system of a purchase that will try to be completed. Triggers the analytics tracking of the
     * chosen slot and the accompaining receipt number. A signed paymentWall is returned to developer
     * so it can be sent to store to process the purchase
     *
     * @param receipt The receipt. This MUST BE unique since it bound the purchase with analytics data
     * @param wall    The payment wall that was used to display purchase options
     * @return SignedPaymentWall to identify the wall same as request to store
     */
    public SignedPaymentWall notifyPurchaseStarted(String receipt, PaymentWallAd wall) {
        SignedPaymentWall result = null;
        // If the wall display has not been notified then fire the display call
        if (activePricingSession == null) {
            Log.error(TAG, "activePricingSession in notifyPurchaseStarted");
        } else {

            // A purchase always falls inside a display flow. With no reported display, one is made
            // with category "SR_AUTO_CONTEXT". A different wall closes the old flow first, which
            // leaves flowStarted false, so the display call below does not close it twice.
            if (!flowStarted) {
                notifyPaymentWallDisplayed(wall, "SR_AUTO_CONTEXT");
            } // If there is a flow started, then if the current ad displayed is different to the one of the purchasing one
            else if (!wall.getPaymentWallAdKey().equals(lastDisplayedAdKey)) {
                //... close the previous flow
                notifyPaymentWallClosed();
                // .. two create a new one for the purchasing ad.
                notifyPaymentWallDisplayed(wall, "SR_AUTO_CONTEXT");
            }

            // Starting a purchase does not end the flow; only notifyPaymentWallClosed does.
            result = activePricingSession.getPurchaseService().notifyPurchaseStart(receipt, wall);
        }
        return result;
    }

    /**
     * Notifies the system of a purchase that ends succesfully. Triggers the analytics tracking of the
     * chosen slot and the accompaining receipt number
     *
     * @param receipt         Identification number for the purchase
     * @param productID       The productId as found in Store. This is the productId of the map
     * @param totalAmount     The total amount in the given currency we paid to user for the purchase
     * @param currencyISOCode The iso code of currency with which the user did pay
     * @param paymentProvider The Payment provider name which was used to do the checkout
     */
    public void notifyPurchaseSucceded(String receipt, String productID,
                                       long totalAmount, String currencyISOCode, String paymentProvider) {

        if (activePricingSession == null) {
            Log.error(TAG, "activePricingSession in notifyPurchaseSucceded");
        } else {
            activePricingSession.getPurchaseService().notifyPurchaseSuccess(receipt, productID, totalAmount, currencyISOCode, paymentProvider);
        }
    }

    /**
     * This method is used internally to remove a listener to ad updates
     *
     * @param listener The PaymentWallAdListener to remove
     */
    public void removeAdListener(PaymentWallAdListener listener) {

        if (activePricingSession == null) {
            Log.error(TAG, "activePricingSession in removeAdUpdates");
        } else {
            activePricingSession.getPaymentWallAdProvider().removeAdUpdates(listener);
        }
    }

    /**
     * This method is used internally to add a listener to ad updates
     *
     * @param listener The PaymentWallAdListener to add
     */
    public void setAdListener(PaymentWallAdListener listener) {
        if (activePricingSession == null) {
            Log.error(TAG, "activePricingSession in requestAdUpdates");
        } else {
            activePricingSession.getPaymentWallAdProvider().requestAdUpdates(listener);
        }
    }

    /**
     * Set health. Percentage as value.
     *
     * @param health value as percentage
     */
    public void setCharacterHealth(long health) {
        if (activePricingSession == null) {
            Log.error(TAG, "no activePricingSession in setCharacterHealth");
        } else {
            activePricingSession.getCharacterProfile().setHealth(health);
        }
    }

    /**
     * Set level
     *
     * @param level level value
     */
    public void setCharacterLevel(long level) {
        if (activePricingSession == null) {
            Log.error(TAG, "no activePricingSession in setCharacterLevel");
        } else {
            activePricingSession.getCharacterProfile().setLevel(level);
        }
    }

    /**
     * Set Level String - description of level
     *
     * @param levelString description
     */
    public void setCharacterLevelString(String levelString) {
        if (activePricingSession == null) {
            Log.error(TAG, "no activePricingSession in setCharacterLevel");
        } else {
            activePricingSession.getCharacterProfile().setLevelString(levelString);
        }
    }

    /**
     * Set XP
     *
     * @param xp xp value
     */
    public void setCharacterXP(long xp) {
        if (activePricingSession == null) {
            Log.error(TAG, "no activePricingSession in setCharacterXP");
        } else {
            activePricingSession.getCharacterProfile().setXP(xp);
        }
    }

    /**
     * Set up and start the session service parameters for controling data collection.
     * See SessionOptions for override parameters.
     *
     * @param context        Activity context
     * @param factoryKey     key for the session, null if no multiple sessions are in use.
     * @param builderOptions Optional session parameters
     */
    public void startSession(Context context, String factoryKey, ConfigurationBuilder builderOptions) {

        // builderOptions must not be null. When no UI locale was given, the device locale from the
        // context configuration is added and the options are built again.
        sessionOptions = builderOptions.build();

        // If locale is not set...
        if (sessionOptions.getUiLocale() == null) {
            // Set locale from contex resources
            builderOptions.withUiLocale(context.getResources().getConfiguration().locale);
            sessionOptions = builderOptions.build();
        }

        // Pricing is initialised with the locale settled above, before any session is fetched.
        Pricing.init(context, sessionOptions.getUiLocale());

        // A null factoryKey selects the default session.
        if (factoryKey != null)
            activePricingSession = Pricing.getSession(factoryKey);
        else
            activePricingSession = Pricing.getSession();

        // A previous session is overwritten even when the lookup gives null. Later calls then log
        // and return null.
        if (activePricingSession == null) {
            Log.error(TAG, "activePricingSession in startSession");
        } else {
            activePricingSession.startSession(sessionOptions);
        }
    }

    /**
     * Stops the current session and prevents further data collection..
     */
    public void stopSession() {
        // The session reference and flow state are not cleared here, so later calls still reach
        // the old session object.
        Pricing.offScreen(false);
    }

}
