/*
 * Holds one notification's settings as public fields: ticker, title and body text, a vibration
 * flag and a delay in seconds, which NotificationService.parse fills in field by field.
 */
package com.talrolix.notificationservice;

import java.io.Serializable;

public class NotificationParams implements Serializable{
	public String tickerText, contentTitle, contentText;
	public boolean vibration;
	public int delayInSeconds;
	
	void NotificationParams(boolean vibration, String tickerText, String contentTitle, String contentText, int delayInSeconds){
		this.vibration = vibration;
		this.tickerText = tickerText;
		this.contentText = contentText;
		this.contentTitle = contentTitle; 
		this.delayInSeconds = delayInSeconds;
	}

}
