/*
 * Bridges the Zaltator SDK and Unity. Lifecycle calls and activity results go to ZaltatorSDK
 * first. The listener turns each SDK callback into a UnitySendMessage call, joining several
 * arguments with MULTI_PARAMS_DELIMITER. The latest notification intent is kept in
 * mNotificationData, carried across recreation through the saved-state bundle and returned by
 * getNotificationData.
 */
package com.zaltator.unity.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.telrilin.internal.NNOActivity;
import com.zaltator.ZaltatorListener;
import com.zaltator.ZaltatorSDK;
import com.zaltator.unity.adapter.IZaltatorUnityActivity;
import com.unity3d.player.UnityPlayer;

/**
 * Main Unity activity. It ties the Zaltator SDK to the lifecycle callbacks and forwards each
 * listener event to the Unity object "ZaltatorAndroidObject".
 */
public class ZaltatorUnityActivity extends NNOActivity implements IZaltatorUnityActivity 
{	
	private static final String TAG = "ZALTATOR_UNITY_ACTIVITY";
    
	/**
	 * Set by onIncomingNotification or onIncomingPaidNotification and null until one of them runs
	 * or a saved bundle restores it.
	 */
	private Intent mNotificationData = null;
	
	/**
	 * UnitySendMessage carries a single string argument, so several values are joined with this
	 * marker into one string.
	 */
	private static final String MULTI_PARAMS_DELIMITER = "<*.*>";
	
    /**
     * Keys of the extras read from a purchase result intent.
     */
    private static final String RESPONSE_CODE = "RESPONSE_CODE";
    private static final String RESPONSE_INAPP_PURCHASE_DATA = "INAPP_PURCHASE_DATA";
    private static final String RESPONSE_INAPP_SIGNATURE = "INAPP_DATA_SIGNATURE";
    private static final String SAVED_STATE_NOTIFICATION_DATA = "notification_data";
    
    /**
     * Also returned when the intent carries no response code at all.
     */
    private static final int BILLING_RESPONSE_RESULT_OK               = 0;       // Success
    
    /**
     * Static and overwritten in each onCreate, so it refers to the most recently created instance.
     */
    public static  Context mContext;

	/**
	 * Reads the response code first, so an extra of unexpected type throws before anything is
	 * sent. The listener's catch then logs that failure. The method returns true whether or not
	 * the message was sent.
	 */
	private static boolean handleIncomingPaidNotification(Intent data) {
    	int responseCode = getResponseCodeFromIntent(data);
        // Pull the purchase information from the intent.
        String purchaseData = data.getStringExtra(RESPONSE_INAPP_PURCHASE_DATA);
        String dataSignature = data.getStringExtra(RESPONSE_INAPP_SIGNATURE);

        if (purchaseData != null && dataSignature != null) {
			// For purchase data P and signature S, Unity receives "P<*.*>S".
			String arg = String.format("%s%s%s", purchaseData, MULTI_PARAMS_DELIMITER, dataSignature);
			UnityPlayer.UnitySendMessage("ZaltatorAndroidObject", "onIncomingPaidNotificationMessage", arg);
        } else {
        	Log.e(TAG, "BUG: either purchaseData or dataSignature is null");
        }
        
        return true;
    }
	
	/**
	 * A missing code counts as success (0), and a Long is narrowed to int. Any other type throws.
	 * An intent with no extras at all makes getExtras() return null, so this call then throws.
	 */
	private static int getResponseCodeFromIntent(Intent intent) {
        /* RESPONSE_CODE may be stored as an Integer or a Long; handle either. */
        Object responseCode = intent.getExtras().get(RESPONSE_CODE);
        
        if (responseCode == null) {
            return BILLING_RESPONSE_RESULT_OK;
        } else if (responseCode instanceof Integer) {
            return ((Integer) responseCode).intValue();
        } else if (responseCode instanceof Long) {
            return (int) ((Long) responseCode).longValue();
        } else {
            throw new RuntimeException("Unexpected type for intent response code: " + responseCode.getClass().getName());
        }
    }
	
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        // The bundle is null on a first launch, so the notification data is restored only when the
        // activity is recreated.
        if (savedInstanceState != null) {
        	//Restore notificationData
        	if (savedInstanceState.containsKey(SAVED_STATE_NOTIFICATION_DATA)) {
        		mNotificationData = savedInstanceState.getParcelable(SAVED_STATE_NOTIFICATION_DATA);
        	}
        }
        // mZaltatorListener is a field initialiser, so it is already set when the SDK receives it
        // here.
        ZaltatorSDK.onCreate(this, mZaltatorListener);
        mContext = this;
    }
    
    /**
     * The key is written even when mNotificationData is null, so onCreate finds the key and
     * restores null.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
    	//Save NotificationData
    	savedInstanceState.putParcelable(SAVED_STATE_NOTIFICATION_DATA, mNotificationData);
    	
    	//Keep going with the android procedure
        super.onSaveInstanceState(savedInstanceState);
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// The SDK sees each result first; super runs only when the SDK reports it did not handle
    	// it.
    	if (!ZaltatorSDK.handleActivityResult(this, requestCode, resultCode, data)) {
    		//Not handled by the SDK - call super
    		super.onActivityResult(requestCode, resultCode, data);
    	}
    }
    
    
    @Override
    public void onResume() {
    	super.onResume();
    	// The SDK is told after the framework's own resume handling.
    	ZaltatorSDK.onResume(this);
    }
    
    @Override
    protected void onPause() {
        super.onPause();
    	// As in onResume, the framework runs first and the SDK second.
    	ZaltatorSDK.onPause(this);
    }
    
    //ITHUMZAPUNITYACTIVITY//////////
    
    public Intent getNotificationData() {
    	// Returns the last stored notification intent, or null if none arrived or was restored.
    	return mNotificationData;
    }
    
    /**
     * Each Unity method name is the callback name with a "Message" suffix, except grantSku and
     * grantCredits, which map to onGrantSkuMessage and onGrantCreditsMessage. Each send sits in a
     * try/catch, so a failure is only logged.
     */
    private class BasicZaltatorListener extends ZaltatorListener {
		@Override
		public void onSuccess() {
			try {
				// Callbacks with no data send an empty string as the argument.
				UnityPlayer.UnitySendMessage("ZaltatorAndroidObject", "onSuccessMessage", "");
			} catch (Exception e) {
				Log.e(TAG, "ZaltatorUnityActivity: failed to send message to unity");
			}
		}
		@Override
		public void onFailure() {
			try {
				UnityPlayer.UnitySendMessage("ZaltatorAndroidObject", "onFailureMessage", "");
			} catch (Exception e) {
				Log.e(TAG, "ZaltatorUnityActivity: failed to send message to unity");
			}
		}
		
		@Override
		public void onRegistered() {
			try {
				Log.d(TAG, "ZaltatorUnityActivity: onRegistered");
				UnityPlayer.UnitySendMessage("ZaltatorAndroidObject", "onRegisteredMessage", "");
			} catch (Exception e) {
				Log.e(TAG, "ZaltatorUnityActivity: failed to send message to unity");
			}
		}
		
		@Override
		public void onUnregistered() {
			try {
				Log.d(TAG, "ZaltatorUnityActivity: onUnregistered");
				UnityPlayer.UnitySendMessage("ZaltatorAndroidObject", "onUnregisteredMessage", "");
			} catch (Exception e) {
				Log.e(TAG, "ZaltatorUnityActivity: failed to send message to unity");
			}
		}
		
		@Override
		public void onIncomingPaidNotification(int responseCode, Intent intent) {
			try {
				// The intent is stored before the helper runs, so it is kept even if the helper
				// throws.
				mNotificationData = intent;
				handleIncomingPaidNotification(intent);
			} catch (Exception e) {
				Log.e(TAG, "ZaltatorUnityActivity: failed to send message to unity");			
			}	
		}
		
		@Override
		public void onIncomingNotification(Intent intent) {
			try {
				// Unity gets only an empty argument; the intent itself stays in mNotificationData
				// for getNotificationData.
				mNotificationData = intent;
				UnityPlayer.UnitySendMessage("ZaltatorAndroidObject", "onIncomingNotificationMessage", "");	
			} catch (Exception e) {
				Log.e(TAG, "ZaltatorUnityActivity: failed to send message to unity");			
			}
		}
		
		@Override
		public void onNotificationClosed() {
			try {
				UnityPlayer.UnitySendMessage("ZaltatorAndroidObject", "onNotificationClosedMessage", "");	
			} catch (Exception e) {
				Log.e(TAG, "ZaltatorUnityActivity: failed to send message to unity");			
			}
		}
		
		@Override
		public void goToShop() {
			try {
				UnityPlayer.UnitySendMessage("ZaltatorAndroidObject", "goToShopMessage", "");
			} catch (Exception e) {
				Log.e(TAG, "ZaltatorUnityActivity: failed to send message to unity");			
			}
		}
		
		@Override
		public void startZaltatorFlow(String sku) {
			try {
				UnityPlayer.UnitySendMessage("ZaltatorAndroidObject", "startZaltatorFlowMessage", sku);
			} catch (Exception e) {
				Log.e(TAG, "ZaltatorUnityActivity: failed to send message to unity");			
			}
		}
		
		@Override
		public void onPurchaseRequestSent(boolean success) {
			try {
				// Unity receives "1" for success and "0" for failure.
				String arg = (success ? "1" : "0");
				UnityPlayer.UnitySendMessage("ZaltatorAndroidObject", "onPurchaseRequestSentMessage", arg);
			} catch (Exception e) {
				Log.e(TAG, "ZaltatorUnityActivity: failed to send message to unity");			
			}
		}
		
		@Override
		public void onMenuSelectedGooglePlay(String sku, String type, String developerPayload) {
			try {
				// With sku a, type b and payload c the argument is "a<*.*>b<*.*>c". A null value
				// is formatted as the text "null".
				String arg = String.format("%s%s%s%s%s", sku, MULTI_PARAMS_DELIMITER, type, MULTI_PARAMS_DELIMITER, developerPayload);
				UnityPlayer.UnitySendMessage("ZaltatorAndroidObject", "onMenuSelectedGooglePlayMessage", arg);
			} catch (Exception e) {
				Log.e(TAG, "ZaltatorUnityActivity: failed to send message to unity");			
			}
		}
		
		@Override
		public void onMenuCancelled() {
			try {
				UnityPlayer.UnitySendMessage("ZaltatorAndroidObject", "onMenuCancelledMessage", "");
			} catch (Exception e) {
				Log.e(TAG, "ZaltatorUnityActivity: failed to send message to unity");			
			}
		}
		
		@Override
		public void grantSku(String sku) {
			try {
				UnityPlayer.UnitySendMessage("ZaltatorAndroidObject", "onGrantSkuMessage", sku);
			} catch (Exception e) {
				Log.e(TAG, "ZaltatorUnityActivity: failed to send message to unity");			
			}
		}
		
		@Override
		public void grantCredits(int credits) {
			try {
				// Credits are sent as decimal text, so 50 becomes "50".
				UnityPlayer.UnitySendMessage("ZaltatorAndroidObject", "onGrantCreditsMessage", Integer.toString(credits));
			} catch (Exception e) {
				Log.e(TAG, "ZaltatorUnityActivity: failed to send message to unity");			
			}
		}	
	}
	/**
	 * Created with the activity, before onCreate hands it to ZaltatorSDK.
	 */
	private BasicZaltatorListener mZaltatorListener = new BasicZaltatorListener();
}
