/*
 * Starts and stops NotificationService for a caller, passing the encoded notification list as the
 * "data" extra. instance() creates a shared object on first use, and every constructor call
 * replaces the shared object.
 */
package com.talrolix.notificationservice;

import android.content.Context;
import android.content.Intent;

public class NotificationActivity {
	static NotificationParams nParam;
	static NotificationActivity INSTANCE = null;
	Context context;
	
	public NotificationActivity(){
		INSTANCE = this;
	}
	
	public static NotificationActivity instance(){
			if(INSTANCE == null)
				INSTANCE = new NotificationActivity();
			return INSTANCE;
	}
	
	public void createService(Context con, String data){
		this.context = con;
		context.startService(new Intent(context, NotificationService.class).putExtra("data", data));
	}
	
	public void destroyService(Context con){
		context = con;
		context.stopService(new Intent(context, NotificationService.class));
	}
	
	
	
	

}
