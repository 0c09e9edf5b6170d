/*
 * Posts the one-time reminder notification when the scheduled broadcast arrives. Each call first
 * records now plus three days under next_alarm_time, then reads the notifivcation_shown flag. The
 * first time the flag is false, it is set to true and a notification that opens SplashActivity is
 * posted; later calls post nothing.
 */
package com.melvaro.hijabphotocamera.receivers;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.melvaro.hijabphotocamera.R;
import com.melvaro.hijabphotocamera.SplashActivity;

import java.util.Calendar;

public class AlarmReceiver extends BroadcastReceiver {
	 
	private SharedPreferences myPrefs;

	@Override
	public void onReceive(Context context, Intent intent) {
	
		PendingIntent contentIntent = PendingIntent.getActivity(context, 42, new Intent(context, SplashActivity.class), 0);
		
		Intent alarmIntent = new Intent(context, AlarmReceiver.class);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 42, alarmIntent, 0);
		Calendar cal = Calendar.getInstance();
		
		myPrefs = context.getSharedPreferences("myAppPrefs", Context.MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = myPrefs.edit();
		
		// The stored time counts from when the broadcast arrives, not from 19:30; apply writes in
		// the background, and the read below sees the in-memory value.
		prefsEditor.putLong("next_alarm_time",cal.getTimeInMillis() + 3L*24L*60L*60L*1000L);
		prefsEditor.apply();	
		
		boolean is_shown = myPrefs.getBoolean("notifivcation_shown", false);
		if (!is_shown) {
			SharedPreferences.Editor e = myPrefs.edit();
			// The flag is set before notifying, so a repeated broadcast shows nothing more, and
			// AlarmBootReceiver stops re-arming once it is true.
			e.putBoolean("notifivcation_shown", true);
			e.apply();
			
			NotificationManager notificationManager =
		        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			// Id 42 means a repost replaces the same notification; auto-cancel removes it when
			// tapped, and the tap launches SplashActivity through contentIntent.
			notificationManager.notify(42, new Notification.Builder(context)
					.setSmallIcon(R.drawable.ic_launcher)
					.setContentTitle(context.getString(R.string.app_name))
					.setContentText(context.getString(R.string.reminder_text))
					.setContentIntent(contentIntent)
					.setAutoCancel(true)
					.build());
		}
	}
}
