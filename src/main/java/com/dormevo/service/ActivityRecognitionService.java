/*
 * Receives activity recognition updates from Google Play services as intents on the IntentService
 * worker thread. It re-sends the list of probable activities inside the app through
 * LocalBroadcastManager under a fixed action name. Only receivers in this process registered for
 * that action see the result.
 */
package com.dormevo.service;

import android.app.IntentService;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.DetectedActivity;

import java.util.ArrayList;

import unnamed.PricingComponent;

public class ActivityRecognitionService extends IntentService {

    public ActivityRecognitionService() {
        // The shared log tag doubles as the name of the IntentService worker thread.
        super(PricingComponent.LOG_TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        // Get the update
        ActivityRecognitionResult result = ActivityRecognitionResult.extractResult(intent);

        // The cast relies on getProbableActivities returning an ArrayList at runtime; it lets the
        // whole list be attached as one intent extra.
        ArrayList<DetectedActivity> activities = (ArrayList<DetectedActivity>) result.getProbableActivities();

        // Get the Intent Action
        Intent broadcastIntent = new Intent("com.dormevo.service.BROADCAST_ACTION");

        // Attach the probable activities to the Intent
        broadcastIntent.putExtra("com.dormevo.service.ACTIVITY_DETECTION_RESULT", activities);

        // Broadcast the Intent
        LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
    }
}
