/*
 * Static entry point to the pricing library, handing every call to the shared PricingSingleton.
 * init must run before any other call. The single-argument init takes the UI locale from the
 * device configuration. getSession reads the singleton without a null check, so calling it before
 * init fails. offScreen and onScreen instead log a warning and return when the singleton is
 * missing, and otherwise pass the screen-activity change on to its screen manager.
 */
package com.dormevo.api;

import android.content.Context;

import java.util.Locale;

import unnamed.Log;
import unnamed.PricingSingleton;

public class Pricing
{
    // APIs exposed to configuration at initialization
    public static void init(Context context) {
        // Reads the configuration's locale field, so the UI locale follows the device setting at
        // the moment init runs.
        init(context, context.getResources().getConfiguration().locale);
    }

    public static void init(Context context, Locale uiLocale) {
        PricingSingleton.init(context, uiLocale);
    }

    // APIs exposed for session management
    public static PricingSession getSession() {
        return PricingSingleton.getInstance().sessionManager.getSession();
    }

    public static PricingSession getSession(String uniqueIdentifier) {
        return PricingSingleton.getInstance().sessionManager.getSession(uniqueIdentifier);
    }

    // APIs exposed as non-session indicators of user activity in order to properly serve payment
    // walls
    public static void offScreen(boolean ignoreInactivity) {
        // Logs before the null check, so the call is recorded even when it is dropped.
        Log.debug(PricingSingleton.TAG, "offScreen, ignorable=" + ignoreInactivity);
        if (PricingSingleton.getInstance() == null) {
            Log.warn(PricingSingleton.TAG, "PricingSingleton instance is null");
            return;
        }
        PricingSingleton.getInstance().screenManager.offScreen(ignoreInactivity);
    }

    public static void onScreen() {
        Log.debug(PricingSingleton.TAG, "onScreen");
        if (PricingSingleton.getInstance() == null) {
            Log.warn(PricingSingleton.TAG, "PricingSingleton instance is null");
            return;
        }
        PricingSingleton.getInstance().screenManager.onScreen();
    }
}
