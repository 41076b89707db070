/*
 * Turns one payment wall slot's merchandise into flat arrays and wrapper arrays, and forwards
 * payment wall ad updates from the session's ad provider to Unity-side event listeners. For every
 * per-slot query, a bundle comes first, then its currency parts, then its item parts, so index i
 * refers to the same entry in the names, amounts, types and reference codes arrays. Registering a
 * listener wraps it in a PaymentWallAdListener that is stored in a map and handed to the provider
 * on the UI thread. Each update first refreshes the two ad maps that getAdWithKey reads, then
 * builds an event array on the GL thread and passes it to the listener.
 */
package plugin.dormevo.unity;

import android.app.Activity;

import com.dormevo.api.BundleMerchandise;
import com.dormevo.api.InGameItemMerchandise;
import com.dormevo.api.Merchandise;
import com.dormevo.api.PaymentWallAd;
import com.dormevo.api.PaymentWallAdListener;
import com.dormevo.api.PaymentWallSlot;
import com.dormevo.api.VirtualCurrencyMerchandise;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class DormeVoPurchase
{
	private static final String TAG = DormeVoPurchase.class.getName();
	/**
	 * Taken once, in the constructor, and used only to post provider calls with runOnUiThread; a
	 * later change to UnityPlayer.currentActivity is not picked up.
	 */
	private Activity sActivity = null;
	/**
	 * Collects every non-null ad from every update, keyed by the ad's payment wall key. An ad with
	 * the same key replaces the older one, and nothing here ever removes an entry.
	 */
	private Map<String, PaymentWallAd> allAdsMap = new HashMap<String, PaymentWallAd>();
	/**
	 * Replaced by the latest update's map as a whole. Its keys are the keys the provider sends,
	 * which may differ from the payment wall keys used in allAdsMap.
	 */
	private Map<String, PaymentWallAd> currentAdsMap = new HashMap<String, PaymentWallAd>();
	/**
	 * Keeps the adapter made for each event listener, so the same adapter object can later be
	 * passed to removeAdUpdates.
	 */
	private Map<PaymentWallAdEventListener, PaymentWallAdListener> paymentWallAdListeners = null;

	protected DormeVoPurchase()
	{
		// The field is declared null, so this check always passes during construction.
		if(paymentWallAdListeners == null)
		{
			paymentWallAdListeners = new HashMap<PaymentWallAdEventListener, PaymentWallAdListener>();
		}
		sActivity = UnityPlayer.currentActivity;
	}

	/**
	 * Flattens a slot into wrappers in this order: the main merchandise, then adjustment currency,
	 * then adjustment items. A bundle adds a BUNDLE entry followed by one BASE entry per part.
	 * Example: a bundle with two currency parts and one item, plus one currency adjustment, gives
	 * five wrappers: BUNDLE with amount 3, BASE, BASE, BASE with amount 1, and ADJUSTMENT. A
	 * missing reference code becomes "", and the sixth constructor argument is always "". The slot
	 * must be non-null.
	 */
	protected static SRMerchandiseWrapper[] wrapSlotMerchandise(PaymentWallSlot slot)
	{
		List<SRMerchandiseWrapper> list = new ArrayList<SRMerchandiseWrapper>();
		Merchandise merchandise = slot.getMerchandise();
		if (merchandise instanceof VirtualCurrencyMerchandise) {
			VirtualCurrencyMerchandise vcMerchandise = (VirtualCurrencyMerchandise) merchandise;
			SRMerchandiseWrapper merchandiseWrapper = new SRMerchandiseWrapper(
					vcMerchandise.getShortName(),
					vcMerchandise.getReferenceCode() != null ? vcMerchandise.getReferenceCode().getValue() : "",
					vcMerchandise.getSku(),
					vcMerchandise.getAmount().longValue(),
					vcMerchandise.getExtra(),
					"",
					SRMerchandiseWrapper.MerchandiseType.BASE);
			list.add(merchandiseWrapper);
		}
		// These are separate ifs, not else-ifs; each one only adds entries when the merchandise
		// has that type.
		if (merchandise instanceof InGameItemMerchandise) {
			InGameItemMerchandise igiMerchandise = (InGameItemMerchandise) merchandise;
			SRMerchandiseWrapper merchandiseWrapper = new SRMerchandiseWrapper(
					igiMerchandise.getName(),
					igiMerchandise.getReferenceCode() != null ? igiMerchandise.getReferenceCode().getValue() : "",
					igiMerchandise.getSku(),
					1,
					igiMerchandise.getExtra(),
					"",
					SRMerchandiseWrapper.MerchandiseType.BASE);
			list.add(merchandiseWrapper);
		}
		if (merchandise instanceof BundleMerchandise) {
			BundleMerchandise bundleMerchandise = (BundleMerchandise) merchandise;
			// For a bundle, the amount is the number of its parts, not the sum of their amounts.
			long amount = 0;
			if (bundleMerchandise.getVirtualCurrencyMerchandise() != null) {
				amount = amount + bundleMerchandise.getVirtualCurrencyMerchandise().size();
			}
			if (bundleMerchandise.getInGameItemMerchandise() != null) {
				amount = amount + bundleMerchandise.getInGameItemMerchandise().size();
			}
			SRMerchandiseWrapper merchandiseWrapper = new SRMerchandiseWrapper(
					bundleMerchandise.getName(),
					bundleMerchandise.getReferenceCode() != null ? bundleMerchandise.getReferenceCode().getValue() : "",
					bundleMerchandise.getSku(),
					amount,
					bundleMerchandise.getExtra(),
					"",
					SRMerchandiseWrapper.MerchandiseType.BUNDLE);
			list.add(merchandiseWrapper);

			if (bundleMerchandise.getVirtualCurrencyMerchandise() != null) {
				for (VirtualCurrencyMerchandise vcm : bundleMerchandise.getVirtualCurrencyMerchandise()) {
					SRMerchandiseWrapper merchandiseWrapperVC = new SRMerchandiseWrapper(
							vcm.getShortName(),
							vcm.getReferenceCode() != null ? vcm.getReferenceCode().getValue() : "",
							vcm.getSku(),
							vcm.getAmount().longValue(),
							vcm.getExtra(),
							"",
							SRMerchandiseWrapper.MerchandiseType.BASE);
					list.add(merchandiseWrapperVC);

				}
			}
			if (bundleMerchandise.getInGameItemMerchandise() != null) {
				for (InGameItemMerchandise igim : bundleMerchandise.getInGameItemMerchandise()) {
					SRMerchandiseWrapper merchandiseWrapperIGI = new SRMerchandiseWrapper(
							igim.getName(),
							igim.getReferenceCode() != null ? igim.getReferenceCode().getValue() : "",
							igim.getSku(),
							1,
							igim.getExtra(),
							"",
							SRMerchandiseWrapper.MerchandiseType.BASE);
					list.add(merchandiseWrapperIGI);

				}
			}
		}
		// Adjustments are added even when the main merchandise matches none of the three types. In
		// that case the array holds only adjustments, or nothing at all.
		List<VirtualCurrencyMerchandise> listVC = slot.getAdjustmentVirtualCurrencyMerchandise();
		if (listVC != null) {
			for (VirtualCurrencyMerchandise vcm : listVC) {
				SRMerchandiseWrapper merchandiseWrapperIGI = new SRMerchandiseWrapper(
						vcm.getShortName(),
						vcm.getReferenceCode() != null ? vcm.getReferenceCode().getValue() : "",
						vcm.getSku(),
						vcm.getAmount().longValue(),
						vcm.getExtra(),
						"",
						SRMerchandiseWrapper.MerchandiseType.ADJUSTMENT);
				list.add(merchandiseWrapperIGI);
			}
		}
		List<InGameItemMerchandise> listIGI = slot.getAdjustmentInGameItemMerchandise();
		if (listIGI != null) {
			for (InGameItemMerchandise igim : listIGI) {
				SRMerchandiseWrapper merchandiseWrapperIGI = new SRMerchandiseWrapper(
						igim.getName(),
						igim.getReferenceCode() != null ? igim.getReferenceCode().getValue() : "",
						igim.getSku(),
						1,
						igim.getExtra(),
						"",
						SRMerchandiseWrapper.MerchandiseType.ADJUSTMENT);
				list.add(merchandiseWrapperIGI);
			}
		}

		SRMerchandiseWrapper[] allMerchandiseWrapper = new SRMerchandiseWrapper[list.size()];
		allMerchandiseWrapper = list.toArray(allMerchandiseWrapper);
		return allMerchandiseWrapper;
	}


	public PaymentWallAd getAdWithKey(String key)
	{
		// Looks in the latest update's map first, then in the history of ads. Because containsKey
		// is used, a key that is present with a null value returns null and does not fall back to
		// allAdsMap.
		return currentAdsMap.containsKey(key) ? currentAdsMap.get(key) : allAdsMap.get(key);
	}

	/**
	 * Returns -1 if either argument is null. Otherwise it adds up the amounts of adjustment
	 * currency whose reference code value equals referenceCode, giving 0 when nothing matches.
	 * Example: adjustments gold 50, gems 5 and gold 20 with "gold" give 70. Adjustment items are
	 * not counted.
	 */
	public long getAdjustmentAmount(PaymentWallSlot slot, String referenceCode)
	{
		long result = -1;
		if(slot != null && referenceCode != null)
		{
			result = 0;
			List<VirtualCurrencyMerchandise> listVC = slot.getAdjustmentVirtualCurrencyMerchandise();
			if (listVC != null)
			{
				for (VirtualCurrencyMerchandise vcm : listVC)
				{
					if (vcm.getReferenceCode().getValue().equals(referenceCode))
					{
						result += vcm.getAmount().longValue();
					}
				}
			}
		}
		return result;
	}

	/**
	 * Gives an amount only when the main merchandise is plain currency. A null slot, a bundle or
	 * an item all give -1.
	 */
	public long getMerchandiseAmount(PaymentWallSlot slot)
	{
		long result = -1;

		if (slot != null)
		{
			Merchandise m = slot.getMerchandise();
			if (m instanceof VirtualCurrencyMerchandise)
			{
				result = ((VirtualCurrencyMerchandise) m).getAmount().longValue();
			}
		}

		return result;
	}

	/**
	 * Follows the same order as getMerchandiseNames and getMerchandiseTypes. A bundle gives its
	 * part count, then each currency part's amount, then 1 for each item part. Example: a bundle
	 * with currency 100 and two items gives [3, 100, 1, 1]. Plain currency 500 gives [500], and an
	 * item gives [1]. A null slot gives null.
	 */
	public long[] getMerchandiseAmounts(PaymentWallSlot slot)
	{
		long[] resultArray = null;

		if(slot != null)
		{
			List<Long> list = new LinkedList<Long>();
			Merchandise merchandise = slot.getMerchandise();
			if (merchandise instanceof BundleMerchandise) {
				BundleMerchandise bundleMerchandise = (BundleMerchandise) merchandise;
				long amount = 0;
				if(bundleMerchandise.getVirtualCurrencyMerchandise() != null)
				{
					amount += bundleMerchandise.getVirtualCurrencyMerchandise().size();
				}
				if(bundleMerchandise.getInGameItemMerchandise() != null)
				{
					amount += bundleMerchandise.getInGameItemMerchandise().size();
				}
				// The first element is the part count, which matches the BUNDLE wrapper's amount
				// in wrapSlotMerchandise.
				list.add(amount);
				if(bundleMerchandise.getVirtualCurrencyMerchandise() != null)
				{
					for (VirtualCurrencyMerchandise vcm : bundleMerchandise.getVirtualCurrencyMerchandise()) {
						list.add(vcm.getAmount().longValue());
					}
				}
				if(bundleMerchandise.getInGameItemMerchandise() != null)
				{
					for (int i = 0; i < bundleMerchandise.getInGameItemMerchandise().size(); i++) {
						list.add(1L);
					}
				}
			}
			if (merchandise instanceof VirtualCurrencyMerchandise) {
				VirtualCurrencyMerchandise virtualCurrencyMerchandise = (VirtualCurrencyMerchandise) merchandise;
				list.add(virtualCurrencyMerchandise.getAmount().longValue());
			}
			if (merchandise instanceof InGameItemMerchandise) {
				list.add(1L);
			}

			resultArray = new long[list.size()];
			int i = 0;
			for (long s : list)
			{
				resultArray[i] = s;
				i++;
			}
		}

		return resultArray;
	}

	/**
	 * Collects the extras of every entry in the usual order, with null replaced by "", but returns
	 * only element 0. For a bundle that is the bundle's own extra; its parts' extras are gathered
	 * but not returned. A null slot gives null.
	 */
	public String getMerchandiseExtras(PaymentWallSlot slot)
	{
		String result = null;

		if(slot != null)
		{
			List<String> list = new LinkedList<String>();
			Merchandise merchandise = slot.getMerchandise();
			if (merchandise instanceof BundleMerchandise)
			{
				BundleMerchandise bundleMerchandise = (BundleMerchandise) merchandise;
				if (bundleMerchandise.getExtra() != null) {
					list.add(bundleMerchandise.getExtra());
				} else {
					list.add("");
				}
				if (bundleMerchandise.getVirtualCurrencyMerchandise() != null) {
					for (VirtualCurrencyMerchandise vcm : bundleMerchandise.getVirtualCurrencyMerchandise()) {
						if (vcm.getExtra() != null) {
							list.add(vcm.getExtra());
						} else {
							list.add("");
						}
					}
				}
				if (bundleMerchandise.getInGameItemMerchandise() != null) {
					for (InGameItemMerchandise igim : bundleMerchandise.getInGameItemMerchandise()) {
						if (igim.getExtra() != null) {
							list.add(igim.getExtra());
						} else {
							list.add("");
						}
					}
				}
			}
			if (merchandise instanceof VirtualCurrencyMerchandise)
			{
				VirtualCurrencyMerchandise virtualCurrencyMerchandise = (VirtualCurrencyMerchandise) merchandise;
				if (virtualCurrencyMerchandise.getExtra() != null)
				{
					list.add(virtualCurrencyMerchandise.getExtra());
				}
				else
				{
					list.add("");
				}
			}
			if (merchandise instanceof InGameItemMerchandise)
			{
				InGameItemMerchandise igim = (InGameItemMerchandise) merchandise;
				if (igim.getExtra() != null) {
					list.add(igim.getExtra());
				} else {
					list.add("");
				}
			}

			// Element 0 is the bundle's extra or the single merchandise's extra, because those are
			// always added first.
			result = list.get(0);
		}

		return result;
	}

	/**
	 * The bundle name comes first, then the short name of each currency part, then each item name.
	 * Null names are copied as they are, not replaced with "".
	 */
	public String[] getMerchandiseNames(PaymentWallSlot slot)
	{
		String[] resultArray = null;

		if (slot != null)
		{
			List<String> list = new LinkedList<String>();
			Merchandise merchandise = slot.getMerchandise();
			if (merchandise instanceof BundleMerchandise)
			{
				BundleMerchandise bundleMerchandise = (BundleMerchandise) merchandise;
				list.add(bundleMerchandise.getName());
				if (bundleMerchandise.getVirtualCurrencyMerchandise() != null)
				{
					for (VirtualCurrencyMerchandise vcm : bundleMerchandise.getVirtualCurrencyMerchandise())
					{
						list.add(vcm.getShortName());
					}
				}
				if (bundleMerchandise.getInGameItemMerchandise() != null)
				{
					for (InGameItemMerchandise igim : bundleMerchandise.getInGameItemMerchandise())
					{
						list.add(igim.getName());
					}
				}
			}
			if (merchandise instanceof VirtualCurrencyMerchandise)
			{
				VirtualCurrencyMerchandise vcm = (VirtualCurrencyMerchandise) merchandise;
				list.add(vcm.getShortName());
			}
			if (merchandise instanceof InGameItemMerchandise)
			{
				InGameItemMerchandise igim = (InGameItemMerchandise) merchandise;
				list.add(igim.getName());
			}
			resultArray = new String[list.size()];
			resultArray = list.toArray(resultArray);
		}

		return resultArray;
	}


	/**
	 * Same as getMerchandiseNames, except that currency entries use the plural short name. The
	 * bundle name and item names are the same as in the singular form.
	 */
	public String[] getMerchandiseNamesPlural(PaymentWallSlot slot)
	{
		String[] resultArray = null;

		if(slot != null)
		{
			List<String> list = new LinkedList<String>();
			Merchandise merchandise = slot.getMerchandise();
			if (merchandise instanceof BundleMerchandise)
			{
				BundleMerchandise bundleMerchandise = (BundleMerchandise) merchandise;
				list.add(bundleMerchandise.getName());
				if (bundleMerchandise.getVirtualCurrencyMerchandise() != null)
				{
					for (VirtualCurrencyMerchandise vcm : bundleMerchandise.getVirtualCurrencyMerchandise())
					{
						list.add(vcm.getShortNamePlural());
					}
				}
				if (bundleMerchandise.getInGameItemMerchandise() != null)
				{
					for (InGameItemMerchandise igim : bundleMerchandise.getInGameItemMerchandise())
					{
						list.add(igim.getName());
					}
				}
			}
			if (merchandise instanceof VirtualCurrencyMerchandise)
			{
				VirtualCurrencyMerchandise vcm = (VirtualCurrencyMerchandise) merchandise;
				list.add(vcm.getShortNamePlural());
			}
			if (merchandise instanceof InGameItemMerchandise)
			{
				InGameItemMerchandise igim = (InGameItemMerchandise) merchandise;
				list.add(igim.getName());
			}
			resultArray = new String[list.size()];
			resultArray = list.toArray(resultArray);
		}

		return resultArray;
	}

	/**
	 * Uses toString() of each reference code, while the amount methods compare getValue(). Callers
	 * matching these strings against those methods depend on the two giving the same text. A
	 * bundle without a reference code gets the literal "bundle".
	 */
	public String[] getMerchandiseReferenceCodes(PaymentWallSlot slot)
	{
		String[] result = null;

		if(slot != null)
		{
			List<String> list = new LinkedList<String>();
			Merchandise merchandise = slot.getMerchandise();
			if (merchandise instanceof BundleMerchandise)
			{
				BundleMerchandise bundleMerchandise = (BundleMerchandise) merchandise;
				if (bundleMerchandise.getReferenceCode() == null)
				{
					list.add("bundle");
				}
				else
				{
					list.add(bundleMerchandise.getReferenceCode().toString());
				}
				if (bundleMerchandise.getVirtualCurrencyMerchandise() != null)
				{
					for (VirtualCurrencyMerchandise vcm : bundleMerchandise.getVirtualCurrencyMerchandise())
					{
						list.add(vcm.getReferenceCode().toString());
					}
				}
				if (bundleMerchandise.getInGameItemMerchandise() != null)
				{
					for (InGameItemMerchandise igim : bundleMerchandise.getInGameItemMerchandise())
					{
						list.add(igim.getReferenceCode().toString());
					}
				}
			}
			if (merchandise instanceof VirtualCurrencyMerchandise)
			{
				VirtualCurrencyMerchandise vcm = (VirtualCurrencyMerchandise) merchandise;
				list.add(vcm.getReferenceCode().toString());
			}
			if (merchandise instanceof InGameItemMerchandise)
			{
				InGameItemMerchandise igim = (InGameItemMerchandise) merchandise;
				list.add(igim.getReferenceCode().toString());
			}

			result = new String[list.size()];
			result = list.toArray(result);
		}

		return result;
	}

	/**
	 * Returns -1 if either argument is null. Otherwise it adds up the amounts of all currency
	 * entries whose reference code value equals referenceCode: the main merchandise, a bundle's
	 * currency parts, and adjustment currency. Example: a bundle with gold 100 and gems 10 and an
	 * adjustment of gold 25, queried for "gold", gives 125. Items never count.
	 */
	public long getMerchandiseTotalAmount(PaymentWallSlot slot, String referenceCode)
	{
		long result = -1;

		if(slot!= null && referenceCode != null)
		{
			result = 0;
			Merchandise merchandise = slot.getMerchandise();
			if (merchandise instanceof VirtualCurrencyMerchandise)
			{
				VirtualCurrencyMerchandise vcm = (VirtualCurrencyMerchandise) merchandise;
				if (vcm.getReferenceCode().getValue().equals(referenceCode))
				{
					result += vcm.getAmount().longValue();
				}
			}
			if (merchandise instanceof BundleMerchandise)
			{
				BundleMerchandise bundleMerchandise = (BundleMerchandise) merchandise;
				if (bundleMerchandise.getVirtualCurrencyMerchandise() != null)
				{
					for (VirtualCurrencyMerchandise vcm : bundleMerchandise.getVirtualCurrencyMerchandise())
					{
						if (vcm.getReferenceCode().getValue().equals(referenceCode))
						{
							result += vcm.getAmount().longValue();
						}
					}
				}
			}
			// Adjustments are added on top of the main merchandise, so this total can be larger
			// than getAdjustmentAmount for the same code.
			List<VirtualCurrencyMerchandise> listVC = slot.getAdjustmentVirtualCurrencyMerchandise();
			if (listVC != null)
			{
				for (VirtualCurrencyMerchandise vcm : listVC)
				{
					if (vcm.getReferenceCode().getValue().equals(referenceCode))
					{
						result += vcm.getAmount().longValue();
					}
				}
			}
		}

		return result;
	}

	/**
	 * Gives one type string per entry in the shared order: "bundle", then "virtualCurrency" for
	 * each currency part, then "inGameItem" for each item part. For example, a bundle with one
	 * currency part and two items gives [bundle, virtualCurrency, inGameItem, inGameItem].
	 */
	public String[] getMerchandiseTypes(PaymentWallSlot slot)
	{
		String[] result = null;

		if(slot != null)
		{
			List<String> list = new LinkedList<String>();
			Merchandise merchandise = slot.getMerchandise();
			if (merchandise instanceof BundleMerchandise)
			{
				BundleMerchandise bundleMerchandise = (BundleMerchandise) merchandise;
				list.add("bundle");
				if (bundleMerchandise.getVirtualCurrencyMerchandise() != null)
				{
					for (int i = 0; i < bundleMerchandise.getVirtualCurrencyMerchandise().size(); i++)
					{
						list.add("virtualCurrency");
					}
				}
				if (bundleMerchandise.getInGameItemMerchandise() != null)
				{
					for (int i = 0; i < bundleMerchandise.getInGameItemMerchandise().size(); i++)
					{
						list.add("inGameItem");
					}
				}
			}
			if (merchandise instanceof VirtualCurrencyMerchandise)
			{
				list.add("virtualCurrency");
			}
			if (merchandise instanceof InGameItemMerchandise)
			{
				list.add("inGameItem");
			}

			result = new String[list.size()];
			result = list.toArray(result);
		}

		return result;
	}

	/**
	 * Checks the provider on the calling thread, but both removeAdUpdates and the map removal run
	 * later on the UI thread. Until that runnable runs, the adapter stays in the map. An unknown
	 * listener only logs a debug line.
	 */
	public void removePaymentWallAdListener(final PaymentWallAdEventListener paymentWallAdEventListener)
	{
		if (DormeVo.getInstance().minimalSingleton.getCurrentSession().getPaymentWallAdProvider() == null) {
			SRLog.e(TAG, "PaymentWallAdProvider is null");
		}
		else if(paymentWallAdListeners.get(paymentWallAdEventListener) != null) {
			sActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// The provider is fetched again when the runnable runs, not reused from the
					// earlier check.
					DormeVo.getInstance().minimalSingleton.getCurrentSession().getPaymentWallAdProvider().removeAdUpdates(paymentWallAdListeners.get(paymentWallAdEventListener));
					paymentWallAdListeners.remove(paymentWallAdEventListener);
				}
			});
		}
		else {
			SRLog.d(TAG, "paymentWallAdListener already removed");
		}
	}

	/**
	 * Returns -1 and does nothing else when the session has no ad provider; otherwise it returns
	 * 0. The adapter is made only on the first call for a listener, but requestAdUpdates is posted
	 * on every call, so the same adapter is passed again on repeat calls.
	 */
	public int setAdListener(final PaymentWallAdEventListener paymentWallAdEventListener)
	{
		int result = 0;
		SRLog.d(TAG, "setAdListener start");

		if (DormeVo.getInstance().minimalSingleton.getCurrentSession().getPaymentWallAdProvider() == null) {
			SRLog.e(TAG, "PaymentWallAdProvider is null");
			result = -1;
		} else {

			if (paymentWallAdListeners.get(paymentWallAdEventListener) == null)
			{
				PaymentWallAdListener paymentWallAdListener = new PaymentWallAdListener() {
					
					@Override
					public void onCurrentAdChanged(final Map<String, PaymentWallAd> someAdMap) {
						updatePaymentWallAd(someAdMap, paymentWallAdEventListener);
					}
				};
				// The adapter is stored on the calling thread before the runnable is posted, so
				// the lookup inside run() finds it.
				paymentWallAdListeners.put(paymentWallAdEventListener, paymentWallAdListener);
			}
			
			sActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					DormeVo.getInstance().minimalSingleton.getCurrentSession().getPaymentWallAdProvider().requestAdUpdates(paymentWallAdListeners.get(paymentWallAdEventListener));
				}
			});
	
			SRLog.d(TAG, "setAdListener end");
		}

		return result;
	}

	/**
	 * Updates the ad maps right away, inside the provider callback, and only then posts event
	 * building to the GL thread. getAdWithKey can therefore return the new ads before the listener
	 * gets its event. The runnable reads the same map object later, when it runs on the GL thread.
	 */
	private void updatePaymentWallAd(final Map<String, PaymentWallAd> someAdMap, final PaymentWallAdEventListener paymentWallAdEventListener) {
		updateAdsMap(someAdMap);
		DormeVo.getInstance().runOnGLThread(new Runnable() {

			@Override
			public void run() {
				
				SRLog.d(TAG, "updatePaymentWallAd start");

				List<SRPaymentWallAdEvent> adEventsList = new ArrayList<SRPaymentWallAdEvent>();
				// Each non-null ad becomes one event, with null strings replaced by "". A null ad
				// is logged and skipped, so the event array can be shorter than the map.
				for (Map.Entry<String, PaymentWallAd> entry : someAdMap.entrySet()) {

					String key = entry.getKey();
					PaymentWallAd paymentWallAd = entry.getValue();
					if (paymentWallAd != null) {
						// The provider's null map key is passed on as "DEFAULT".
						if (key == null) {
							key = "DEFAULT";
						}

						String paymentWallPackageID = paymentWallAd.getPaymentWallPackageId();
						if (paymentWallPackageID == null) {
							paymentWallPackageID = "";
						}

						String paymentWallKey = paymentWallAd.getPaymentWallKey();
						if (paymentWallKey == null) {
							paymentWallKey = "";
						}

						// Kind and urgency are sent as the names of their enum constants.
						String kind = paymentWallAd.getKind().name();
						if (kind == null) {
							kind = "";
						}

						String paymentWallHeading = paymentWallAd.getPaymentWallHeading();
						if (paymentWallHeading == null) {
							paymentWallHeading = "";
						}

						String shortTitle = paymentWallAd.getShortTitle();
						if (shortTitle == null) {
							shortTitle = "";
						}

						String longTitle = paymentWallAd.getLongTitle();
						if (longTitle == null) {
							longTitle = "";
						}

						String currencyTitle = paymentWallAd.getCurrencyTitle();
						if (currencyTitle == null) {
							currencyTitle = "";
						}

						String callToAction = paymentWallAd.getCallToAction();
						if (callToAction == null) {
							callToAction = "";
						}

						String extra = paymentWallAd.getExtra();
						if (extra == null) {
							extra = "";
						}

						String urgency = paymentWallAd.getUrgency().name();
						if (urgency == null) {
							urgency = "";
						}

						// longTitle is not in this log line, but it is passed into the event
						// below.
						SRLog.d(TAG, "Dispatching Ad : ID" + paymentWallPackageID + " PaymentWallKey: " + paymentWallKey + " Key: " + key + " Kind: " + kind + " paymentWallHeading: " + paymentWallHeading + " shortTitle: " + shortTitle + " currencyTitle: " + currencyTitle + " callToAction: " + callToAction + " extra: " + extra + " urgency: " + urgency);
						// Every event carries the same event name string. The fields are passed in
						// a fixed order that the SRPaymentWallAdEvent constructor must match.
						SRPaymentWallAdEvent adEvent = new SRPaymentWallAdEvent("SCIREV_ON_PAYMENTWALLAD", paymentWallPackageID, paymentWallKey, key, kind, paymentWallHeading, shortTitle, longTitle, currencyTitle, callToAction, extra, urgency);
						adEventsList.add(adEvent);
					} else {
						SRLog.e(TAG, "updatePaymentWallAd got null Ad");
					}
				}
				// Dispatches once per update, even when every ad was null and the array is empty.
				SRPaymentWallAdEventArray adEventArray = new SRPaymentWallAdEventArray(adEventsList.toArray(new SRPaymentWallAdEvent[adEventsList.size()]));
				paymentWallAdEventListener.DispatchPaymentWallAdEvent(adEventArray);

				SRLog.d(TAG, "updatePaymentWallAd end");
			}
		});
	}

	/**
	 * Stores a reference to the caller's map, not a copy, so getAdWithKey sees later changes made
	 * to that map. Ads are filed in allAdsMap by payment wall key; a null key is allowed by
	 * HashMap, and ads with null keys replace one another.
	 */
	public void updateAdsMap(Map<String, PaymentWallAd> someAdMap) {
		currentAdsMap = someAdMap;
		for (Map.Entry<String, PaymentWallAd> entry : someAdMap.entrySet())
		{
			// null ads are reported later by updatePaymentWallAd
			if (entry.getValue() != null)
			{
				allAdsMap.put(entry.getValue().getPaymentWallKey(), entry.getValue());
			}
		}
	}

}
