/*
 * Schedules local notifications from an encoded string. onStart parses the "data" extra into
 * NotificationParams and schedules one task per entry on a single-thread executor after that
 * entry's delay. Each task posts a notification that opens the Unity activity. onDestroy cancels
 * shown notifications and shuts down the executor, which drops tasks not yet run.
 */
package com.talrolix.notificationservice;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.unity3d.player.UnityPlayerNativeActivity;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class NotificationService extends Service {
	NotificationManager nm;
	/**
	 * Only the last scheduled task is kept here; shutting down the executor in onDestroy is what
	 * stops the earlier ones.
	 */
	ScheduledFuture<?> future;
	ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public void onCreate(){
		super.onCreate();
		
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		nm.cancelAll();
		scheduler.shutdownNow();
		// future stays null when the list held no notifications.
		if (future != null) {
			future.cancel(true);
		}
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public void onStart(Intent intent, int startId) {
		super.onCreate();
				
		final Intent notificationIntent = new Intent(this, UnityPlayerNativeActivity.class);
		final int icinotif = R.drawable.ic_launcher;
		String notifications = intent.getStringExtra("data");
		final NotificationParams[] nParams = parse(notifications); 
		
		nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		

		for(int i=0; i<nParams.length; i++) {
			// j copies i because the anonymous Runnable can capture only a final local.
			final int j = i;
				future = scheduler.schedule(new Runnable() {
					@Override
					public void run() {
							long when = System.currentTimeMillis();
							Notification notification = new Notification(icinotif, nParams[j].tickerText, when);
							// Request code 0 and the same intent every time, so all notifications
							// share one PendingIntent that opens the Unity activity.
							PendingIntent pIntent = PendingIntent.getActivity(NotificationService.this, 0, notificationIntent, 0);
							notification.setLatestEventInfo(NotificationService.this, nParams[j].contentTitle, nParams[j].contentText, pIntent);
							if(nParams[j].vibration)
								notification.defaults |= Notification.DEFAULT_VIBRATE;
							// The id is the current time truncated to int, so posts made in
							// different milliseconds get distinct ids and do not replace each
							// other.
							nm.notify((int) System.currentTimeMillis(), notification);
					}
				}, nParams[i].delayInSeconds, TimeUnit.SECONDS);
			
		}
			
		}
	// Format: "<count>;" followed by ';'-separated fields, five per notification:
	// delay, ticker text, title, text, vibration
	public NotificationParams[] parse(String params){
		
		// The count is read digit by digit up to the first ';'. For "12;…", size starts at 1 and
		// becomes 10*1+2 = 12, then i steps past the ';'.
		int size = Character.getNumericValue(params.charAt(0));
		int index = 0, count = 0, i = 1;
		while(params.charAt(i) != ';'){
			size = (10 * size) + Character.getNumericValue(params.charAt(i));
			i++;
		}
		i++;
		NotificationParams[] nParams = new NotificationParams[size];

		for(int j=0; j<size; j++){
			nParams[j] = new NotificationParams();	
		}
		// Each pass collects one field up to the next ';'. count picks the field, and after the
		// fifth field index moves on. For example, "1;5;Hi;T;Body;true" gives delay 5, ticker
		// "Hi", title "T", text "Body" and vibration true.
		while(i < params.length()){
		String currentString = "";
			while(i < params.length() && params.charAt(i) != ';'){
				currentString += params.charAt(i);
				i++;
			}
			switch(count){
			case 0: nParams[index].delayInSeconds = Integer.parseInt(currentString); break;
			case 1: nParams[index].tickerText = currentString; break;
			case 2: nParams[index].contentTitle = currentString; break;
			case 3: nParams[index].contentText = currentString; break;
			// Boolean.valueOf yields true only for "true" in any case; any other text gives false.
			case 4: nParams[index].vibration = Boolean.valueOf(currentString); break;			
			}
			if(count < 4)
				count++;
			else{
				count = 0;
				index++;
			}
			i++;
				
		}
		return nParams;
	}
}
