/*
 * Connects a Unity game on Android to the com.dormevo.api SDK through one lazily created plugin
 * instance. The constructor reads Unity's current activity and stores plugin, SDK, engine and app
 * metadata in a private SharedPreferences file. It then builds the purchase, character-profile and
 * user-profile helpers and fetches the SDK singleton. Public methods mostly log and forward to
 * that SDK singleton. Ad-keyed calls resolve a string key to a PaymentWallAd through the purchase
 * helper's ad map. Slot queries flatten SDK PaymentWallSlot objects into SRPaymentWallSlotWrapper
 * values that the game can read.
 */
package plugin.dormevo.unity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.opengl.GLSurfaceView;

import com.dormevo.api.ConfigurationBuilder;
import com.dormevo.api.PaymentWallAd;
import com.dormevo.api.PaymentWallSlot;
import com.dormevo.api.SignedPaymentWall;
import com.dormevo.api.WalletDecreaseReason;
import com.dormevo.api.WalletIncreaseReason;
import com.unity3d.player.UnityPlayer;

import java.util.Locale;
import java.util.Map;

public class DormeVo {
	private static final String TAG = DormeVo.class.getName();

	private boolean isDebugMode;

	/**
	 * Holds the single plugin instance; getInstance fills it on first use and returns it from then
	 * on.
	 */
	private static DormeVo sAdapter = null;

	
    /**
     * Taken from UnityPlayer.currentActivity at construction; sContext is the same object, viewed
     * as a Context.
     */
    private Activity sActivity = null;
    private Context sContext = null;
    private GLSurfaceView sGLSurfaceView = null;

    public DormeVoPurchase purchaseWrapper;
	public DormeVoCharacterProfile characterProfileWrapper;
	public DormeVoUserProfile userProfileWrapper;
	/**
	 * The SDK's own singleton, which receives nearly every call this class forwards; it is null if
	 * construction skipped initialisation.
	 */
	public com.dormevo.api.DormeVo minimalSingleton;
	
	private final String PREFS_NAME = "PluginPrefs";
    private ConfigurationBuilder configurationBuilder;

	/**
	 * When an instance already exists, this only logs an error and leaves every field at its
	 * default, including the helpers and minimalSingleton.
	 */
	private DormeVo() {
        SRLog.d(TAG,"DormeVo Plugin Constructor");

        if(sAdapter != null)
        {
            SRLog.e(TAG, "DormeVo Already Constructed");
        } else
        {
            sActivity = UnityPlayer.currentActivity;
            sContext = sActivity;

            // "UNKNOWN" survives in the preferences when the package manager cannot find this
            // app's own package.
            String gameVersionName = "UNKNOWN";
            String gameVersionCode = "UNKNOWN";

            try {
                gameVersionName = sContext.getPackageManager().getPackageInfo(sContext.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e)
            {
                SRLog.e(TAG,e.getMessage());
            }

            try {
                // versionCode is an int, so it is converted to text; every value in the
                // preferences file is stored as a string.
                gameVersionCode = Integer.toString(sContext.getPackageManager().getPackageInfo(sContext.getPackageName(), 0).versionCode);
            } catch (PackageManager.NameNotFoundException e)
            {
                SRLog.e(TAG,e.getMessage());
            }

            // commit writes synchronously, so these values are on disk before the SDK singleton is
            // fetched. gameEngineVersion stays "UNKNOWN" until setGameEngineVersion overwrites it.
            SharedPreferences settings = sContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putString("pluginVersion", getPluginVersion());
            editor.putString("sdkVersion",getSDKVersion());
            editor.putString("gameEngineName","unity");
            editor.putString("gameEngineVersion","UNKNOWN");
            editor.putString("gameVersionName", gameVersionName);
            editor.putString("gameVersionCode", gameVersionCode);
            editor.putString("gamePackageName", sContext.getPackageName());
            editor.putString("gameOS", "android");
            editor.commit();

            // The helpers are built before the SDK singleton is fetched, and they reach back into
            // the plugin through getInstance.
            this.purchaseWrapper = new DormeVoPurchase();
            this.characterProfileWrapper =  new DormeVoCharacterProfile();
            this.userProfileWrapper =  new DormeVoUserProfile();
            this.minimalSingleton = com.dormevo.api.DormeVo.getInstance();
        }
    }
	
	/**
	 * The first call constructs the plugin, which dereferences Unity's current activity; calling
	 * this before Unity has an activity throws a NullPointerException.
	 */
	public static DormeVo getInstance() {
		if (sAdapter == null) {
			sAdapter = new DormeVo();
		}
		return sAdapter;
	}

	/**
	 * Matches a reason case-insensitively by upper-casing it and comparing it with each constant's
	 * toString; for example, "abc" is compared as "ABC". Locale.US keeps the upper-casing
	 * independent of the device locale. An unknown reason throws IllegalArgumentException, and a
	 * null reason throws NullPointerException.
	 */
	private WalletDecreaseReason instanceForWalletDecreaseReason(String decreaseReason)
	{
		String upperReason = decreaseReason.toUpperCase(Locale.US);

		WalletDecreaseReason[] allReasons =  WalletDecreaseReason.values();
		for(WalletDecreaseReason singleReason : allReasons)
		{
			if (singleReason.toString().equals(upperReason)) {
				return singleReason;
			}
		}
		throw new IllegalArgumentException("Unrecognized reason " + decreaseReason);
	}

	/**
	 * Same lookup as the decrease variant, over WalletIncreaseReason; unknown text throws
	 * IllegalArgumentException.
	 */
	private WalletIncreaseReason instanceForWalletIncreaseReason(String increaseReason)
	{
		String upperReason = increaseReason.toUpperCase(Locale.US);

		WalletIncreaseReason[] allReasons =  WalletIncreaseReason.values();
		for(WalletIncreaseReason singleReason : allReasons)
		{
			if (singleReason.toString().equals(upperReason)) {
				return singleReason;
			}
		}
		throw new IllegalArgumentException("Unrecognized reason " + increaseReason);
	}


	/**
	 * A null slot yields null. Otherwise the reference code defaults to "" when the merchandise
	 * has none, and the localized price is looked up by the slot's SKU through the current SDK
	 * session. That lookup expects a session to exist.
	 */
	private SRPaymentWallSlotWrapper wrapPaymentWallSlot(PaymentWallSlot _slot)
	{
		SRPaymentWallSlotWrapper slot_to_return = null;

		if(_slot != null)
		{
			String currentRefCode =  "";
			if (_slot.getMerchandise().getReferenceCode() != null)
			{
				currentRefCode = _slot.getMerchandise().getReferenceCode().getValue();
			}

			String currentExtra = "";
			// The extra comes from the first virtual-currency adjustment if there is any,
			// otherwise from the first in-game-item adjustment, otherwise it stays "".
			if(_slot.getAdjustmentVirtualCurrencyMerchandise() != null && _slot.getAdjustmentVirtualCurrencyMerchandise().size() > 0)
				currentExtra = _slot.getAdjustmentVirtualCurrencyMerchandise().get(0).getExtra();
			else if(_slot.getAdjustmentInGameItemMerchandise() != null && _slot.getAdjustmentInGameItemMerchandise().size() > 0)
				currentExtra = _slot.getAdjustmentInGameItemMerchandise().get(0).getExtra();

			slot_to_return = new SRPaymentWallSlotWrapper(
					_slot.isDefaultSlot(),
					_slot.getDisplayPosition(),
					purchaseWrapper.getMerchandiseAmount(_slot),
					_slot.getLabels().getTitle(),
					_slot.getLabels().getSubTitle(),
					_slot.getLabels().getAdjustment(),
					_slot.getLabels().getBadge(),
					_slot.getExtra(),
					minimalSingleton.getCurrentSession().getLocalizedPrice(_slot.getMarketCatalogEntry().getSku()),
					_slot.getOriginalPriceSku(),
					_slot.getMarketCatalogEntry().getSku(),
					purchaseWrapper.getAdjustmentAmount(_slot, currentRefCode),
					purchaseWrapper.getMerchandiseTotalAmount(_slot, currentRefCode),
					currentRefCode,
					currentExtra,
                    "",
					DormeVoPurchase.wrapSlotMerchandise(_slot)
			);
			SRLog.d(TAG,"Got Purchased Slot: " + slot_to_return);

		}
		return slot_to_return;
	}


	// wrapper to Unity's currentActivity
	public Activity getActivity()
    {
        if (sActivity == null) {
        	SRLog.d(TAG,"getActivity got null sActivity");
        }  else {
        	SRLog.d(TAG,"getActivity got OK sActivity");
        }
        return sActivity;
    }

	/**
	 * The returned array is sized to the SDK's current ad map and filled in that map's iteration
	 * order. The purchase helper's ad map is refreshed from the same snapshot, so keys returned
	 * here resolve in later key lookups.
	 */
	SRPaymentWallAdEvent[] getCurrentAds()
	{
		SRLog.d(TAG,"DormeVoBridge getting current ads");

		Map<String, PaymentWallAd> current_ads = minimalSingleton.getCurrentAds();
        SRPaymentWallAdEvent[] ads_to_return = new SRPaymentWallAdEvent[current_ads.size()];

		int i = 0;
		// getInstance() returns this same object once the singleton exists, so this is the same
		// helper as purchaseWrapper.
		getInstance().purchaseWrapper.updateAdsMap(current_ads);

		for (Map.Entry<String, PaymentWallAd> entry : current_ads.entrySet())
		{ 
			String adID = entry.getKey();
			PaymentWallAd ad = entry.getValue();
			ads_to_return[i] = new SRPaymentWallAdEvent(
                "",
                ad.getPaymentWallPackageId(),
                ad.getPaymentWallKey(),
                ad.getPaymentWallAdKey(),
                ad.getKind().toString(),
                ad.getPaymentWallHeading(),
                ad.getShortTitle(),
                ad.getLongTitle(),
                ad.getCurrencyTitle(),
                ad.getCallToAction(),
                ad.getExtra(),
                ad.getUrgency().toString()    
            );
 			
 			SRLog.d(TAG,"Got Ad: " + ad);
 			// i advances once per map entry, so it always stays within the array sized from
 			// current_ads.
 			i++;
		}
        return ads_to_return;
	}

    /**
     * Refreshes the ad map, resolves the ad for key, and asks the SDK for its minimum slot given
     * the group and amountInCents. A null slot from the SDK comes back as null.
     */
    public SRPaymentWallSlotWrapper getMinimumSlot(String key, String customGroupString, long amountInCents)
    {
        getInstance().purchaseWrapper.updateAdsMap(minimalSingleton.getCurrentAds());
        PaymentWallAd adForNotification = getInstance().purchaseWrapper.getAdWithKey(key);

        PaymentWallSlot returnedSlot = minimalSingleton.getMinimumSlot(adForNotification, customGroupString, amountInCents);

        return wrapPaymentWallSlot(returnedSlot);

    }

    /**
     * Refreshes the ad map and resolves key to an ad before asking the SDK for that ad's slots.
     * Each slot is wrapped inline with the same field order as wrapPaymentWallSlot, so the result
     * has one wrapper per SDK slot, in SDK order.
     */
    public SRPaymentWallSlotWrapper[] getPaymentWallSlots(String key)
    {
    	SRLog.d(TAG,"DormeVoBridge getPaymentWallSlots for " + key);
   	
    	getInstance().purchaseWrapper.updateAdsMap(minimalSingleton.getCurrentAds());
        PaymentWallAd adForNotification = getInstance().purchaseWrapper.getAdWithKey(key);

        PaymentWallSlot[] slots = minimalSingleton.getPaymentWallSlots(adForNotification);

        SRPaymentWallSlotWrapper[] slots_to_return = new SRPaymentWallSlotWrapper[slots.length]; 

        int i = 0;
        for (PaymentWallSlot slot : slots) 
        {
        	
            // Reference code and extra follow the same defaults as wrapPaymentWallSlot: "" for no
            // reference code, and virtual-currency adjustments before in-game-item ones.
            String currentRefCode =  "";
            if (slot.getMerchandise().getReferenceCode() != null)
            {
                currentRefCode = slot.getMerchandise().getReferenceCode().getValue();
            }

            String currentExtra = "";
            if(slot.getAdjustmentVirtualCurrencyMerchandise() != null && slot.getAdjustmentVirtualCurrencyMerchandise().size() > 0)
                currentExtra = slot.getAdjustmentVirtualCurrencyMerchandise().get(0).getExtra();
            else if(slot.getAdjustmentInGameItemMerchandise() != null && slot.getAdjustmentInGameItemMerchandise().size() > 0)
                currentExtra = slot.getAdjustmentInGameItemMerchandise().get(0).getExtra();

            slots_to_return[i] = new SRPaymentWallSlotWrapper(
            	slot.isDefaultSlot(),
                slot.getDisplayPosition(),
                purchaseWrapper.getMerchandiseAmount(slot),
                slot.getLabels().getTitle(),
                slot.getLabels().getSubTitle(),
                slot.getLabels().getAdjustment(),
                slot.getLabels().getBadge(),
                slot.getExtra(),
                minimalSingleton.getCurrentSession().getLocalizedPrice(slot.getMarketCatalogEntry().getSku()),
                slot.getOriginalPriceSku(),
                slot.getMarketCatalogEntry().getSku(),
                purchaseWrapper.getAdjustmentAmount(slot, currentRefCode),
                purchaseWrapper.getMerchandiseTotalAmount(slot, currentRefCode),
                currentRefCode,
                currentExtra,
                "",
                DormeVoPurchase.wrapSlotMerchandise(slot)
            );
        	SRLog.d(TAG,"Got Slot: " + slots_to_return[i]);
            ++i;
        }

        return slots_to_return;
    }

    /**
     * Fixed plugin version; the constructor writes it to the "pluginVersion" preference.
     */
    public String getPluginVersion()
    {
        return "3.4";
    }

    /**
     * The key goes straight to the SDK, without refreshing the ad map. A null result from the SDK
     * yields null, and otherwise the slot is wrapped the same way as in getPaymentWallSlots.
     */
    public SRPaymentWallSlotWrapper getPurchasedSlot(String key)
    {

        PaymentWallSlot returnedSlot = minimalSingleton.getPurchasedSlot(key);
        SRPaymentWallSlotWrapper slotToReturn = null;
        if(returnedSlot != null)
        {
            String currentRefCode =  "";
            if (returnedSlot.getMerchandise().getReferenceCode() != null)
            {
                currentRefCode = returnedSlot.getMerchandise().getReferenceCode().getValue();
            }

            String currentExtra = "";
            if(returnedSlot.getAdjustmentVirtualCurrencyMerchandise() != null && returnedSlot.getAdjustmentVirtualCurrencyMerchandise().size() > 0)
                currentExtra = returnedSlot.getAdjustmentVirtualCurrencyMerchandise().get(0).getExtra();
            else if(returnedSlot.getAdjustmentInGameItemMerchandise() != null && returnedSlot.getAdjustmentInGameItemMerchandise().size() > 0)
                currentExtra = returnedSlot.getAdjustmentInGameItemMerchandise().get(0).getExtra();

            slotToReturn = new SRPaymentWallSlotWrapper(
                returnedSlot.isDefaultSlot(),
                returnedSlot.getDisplayPosition(),
                purchaseWrapper.getMerchandiseAmount(returnedSlot),
                returnedSlot.getLabels().getTitle(),
                returnedSlot.getLabels().getSubTitle(),
                returnedSlot.getLabels().getAdjustment(),
                returnedSlot.getLabels().getBadge(),
                returnedSlot.getExtra(),
                minimalSingleton.getCurrentSession().getLocalizedPrice(returnedSlot.getMarketCatalogEntry().getSku()),
                returnedSlot.getOriginalPriceSku(),
                returnedSlot.getMarketCatalogEntry().getSku(),
                purchaseWrapper.getAdjustmentAmount(returnedSlot, currentRefCode),
                purchaseWrapper.getMerchandiseTotalAmount(returnedSlot, currentRefCode),
                currentRefCode,
                currentExtra,
                "",
                DormeVoPurchase.wrapSlotMerchandise(returnedSlot)
            );
            SRLog.d(TAG,"Got Purchased Slot: " + slotToReturn);

        }

        return slotToReturn;
    }


    /**
     * Fixed SDK version string; the constructor writes it to the "sdkVersion" preference.
     */
    public String getSDKVersion()
    {
        return "1.2";
    }

    public void notifyBalance( String currencyName, long balance)
    {
    	SRLog.d(TAG,"DormeVoBridge notifyBalance: " + Long.toString(balance) + " " + currencyName);
        minimalSingleton.notifyBalance(currencyName, balance);
    }

    /**
     * The reason string is resolved to an enum before the SDK call, so an unrecognised reason
     * throws after logging and the SDK is never notified.
     */
    public void notifyBalanceDecrease(String currencyName, long amount, String reason, String notes)
    {
        SRLog.d(TAG, "DormeVoBridge notifyBalanceDecrease: " + Long.toString(amount) + " " + currencyName + " " + notes);
        minimalSingleton.notifyBalanceDecrease(currencyName,amount, instanceForWalletDecreaseReason(reason), notes);
    }

    /**
     * Unrecognised reason text throws IllegalArgumentException before the SDK hears about the
     * increase.
     */
    public void notifyBalanceIncrease(String currencyName, long amount, String reason)
    {
        SRLog.d(TAG, "DormeVoBridge notifyBalanceIncrease: " + Long.toString(amount) + " " + currencyName);
        minimalSingleton.notifyBalanceIncrease(currencyName,amount, instanceForWalletIncreaseReason(reason));

    }

    /**
     * Refreshes the ad map from the SDK's current ads before resolving key, so an ad that appeared
     * since the last query can still be found.
     */
    public void notifyPaymentWallDisplayed(String key, String customGroupString) {
    	SRLog.d(TAG,"DormeVoBridge notifyPaymentWallDisplayed with key " + key);
        getInstance().purchaseWrapper.updateAdsMap(minimalSingleton.getCurrentAds());
        PaymentWallAd adForNotification = getInstance().purchaseWrapper.getAdWithKey(key);
        minimalSingleton.notifyPaymentWallDisplayed(adForNotification, customGroupString);
    }

    public void notifyPurchaseAborted(String skuString)
    {
        minimalSingleton.notifyPurchaseAborted(skuString);
    }

    /**
     * Unlike the display and slot methods, this does not refresh the ad map first. It resolves
     * adKey against whatever map the last refresh left, then returns the SDK's SignedPaymentWall
     * for the purchase.
     */
    public SignedPaymentWall notifyPurchaseStarted(String skuString, String adKey)
    {
        PaymentWallAd adForNotification = getInstance().purchaseWrapper.getAdWithKey(adKey);
    	SRLog.d(TAG, "DormeVoBridge notifyPurchaseStarted with sku" + skuString + "and key:" + adKey);
        return minimalSingleton.notifyPurchaseStarted(skuString, adForNotification);
    }

    /**
     * All arguments, including priceAmountMicros and the signed data, are passed to the SDK
     * unchanged; the order ID and signed data are kept out of the log line.
     */
    public void notifyPurchaseSucceded(String skuString, String priceCurrencyCode, long priceAmountMicros, String orderIdString, String signedDataString)
    {
    	SRLog.d(TAG, "DormeVoBridge notifyPurchaseSucceded with: sku " + skuString + " priceCurrencyCode: " + priceCurrencyCode + " priceAmountMicros:" + Long.toString(priceAmountMicros));
        minimalSingleton.notifyPurchaseSucceded(skuString, priceCurrencyCode, priceAmountMicros, orderIdString, signedDataString);
    }

    /**
     * Does nothing when the SDK has no current session.
     */
    public void pauseSession()
    {
    	SRLog.d(TAG, "DormeVoBridge pauseSession");
        if(minimalSingleton.getCurrentSession() != null)
            minimalSingleton.getCurrentSession().pauseSession(true);
    }

    public void removeAdListener(PaymentWallAdEventListener adlDelegate) {
    	SRLog.d(TAG, "DormeVoBridge removingAdListener");
    	purchaseWrapper.removePaymentWallAdListener(adlDelegate);
    }

    /**
     * Resumes only when the SDK reports a current session; otherwise the call is a no-op.
     */
    public void resumeSession()
    {
    	SRLog.d(TAG, "DormeVoBridge resumeSession");
        if(minimalSingleton.getCurrentSession() != null)
            minimalSingleton.getCurrentSession().resumeSession();
    }

    // queues the runnable on the GL thread if a surface view is set, otherwise runs it directly
    public void runOnGLThread(Runnable r)
    {
    	if (sGLSurfaceView != null) {
            sGLSurfaceView.queueEvent(r);    		
    	} else {
    		SRLog.d(TAG, "call back invoked on main thread");
    		r.run();
    	}
    }


    /**
     * Listener registration is held by the purchase helper; removeAdListener undoes it there.
     */
    public void setAdListener(PaymentWallAdEventListener adl) {
    	SRLog.d(TAG, "DormeVoBridge settingAdListener");
    	purchaseWrapper.setAdListener(adl);
    }

    /**
     * SRLog's debug flag is switched before logging, so this message itself follows the new
     * setting.
     */
    public void setDebugMode(boolean enabled) {
        isDebugMode = enabled;
        SRLog.setDebug(enabled);
        SRLog.d(TAG,"DormeVo setDebugMode");
    }

    /**
     * Rewrites only the engine version key in the same preferences file the constructor filled; it
     * needs sContext, so the plugin must have been constructed with an activity.
     */
    public void setGameEngineVersion(String gameEngineVersion)
    {
        SharedPreferences settings = sContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("gameEngineVersion", gameEngineVersion);
        editor.commit();
    }

    /**
     * Starts the SDK session with the activity captured at construction; the builder argument goes
     * to the SDK as given, and the configurationBuilder field is not involved.
     */
    public void startSession(String apiKeyString, ConfigurationBuilder configurationBuilder)
    {
        SRLog.d(TAG,"DormeVoBridge startingSession");
        this.minimalSingleton.startSession(sActivity,apiKeyString,configurationBuilder);
    }

    /**
     * Stops the current SDK session if one exists; with no session the call does nothing.
     */
    public void stopSession()
    {
    	SRLog.d(TAG, "DormeVoBridge stoppingSession");
        if(minimalSingleton.getCurrentSession() != null)
            minimalSingleton.getCurrentSession().stopSession();
    }

}
