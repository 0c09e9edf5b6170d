/*
 * Re-arms the reminder broadcast to AlarmReceiver after a boot, but only while the reminder has
 * not been shown. It compares the instant stored under next_alarm_time with 19:30 today. If the
 * stored time is earlier, the alarm is set for 19:45 today; otherwise it is set for the stored
 * instant.
 */
package com.melvaro.hijabphotocamera.receivers;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import java.util.Calendar;

public class AlarmBootReceiver extends BroadcastReceiver {
	
	@SuppressLint("NewApi")
	@Override
	public void onReceive(Context context, Intent intent) {
		Intent alarmIntent = new Intent(context, AlarmReceiver.class);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 42, alarmIntent, 0);
		
		SharedPreferences myPrefs = context.getSharedPreferences("myAppPrefs", Context.MODE_PRIVATE);
		// The default is smaller than any present-day time in milliseconds, so a missing entry
		// takes the 15-minute branch.
		long next_alarm_time = myPrefs.getLong("next_alarm_time", 99999999L);
		
		AlarmManager am = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		
		Calendar cal = Calendar.getInstance();
	    cal.setTimeInMillis(System.currentTimeMillis());
	    cal.set(Calendar.HOUR_OF_DAY, 19);  // 7pm
	    cal.set(Calendar.MINUTE, 30);
		
		boolean is_shown = myPrefs.getBoolean("notifivcation_shown", false);
		if (!is_shown) {
	        // reschedule the pending alarm after boot
			if (next_alarm_time < cal.getTimeInMillis()) {
				
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
		        	am.setExact (AlarmManager.RTC_WAKEUP, cal.getTimeInMillis() + 15L*60L*1000L, pendingIntent);
		        else
		        	am.set (AlarmManager.RTC_WAKEUP, cal.getTimeInMillis() + 15L*60L*1000L, pendingIntent);
				
			} else {
				// setExact keeps the stored instant exact on KitKat and later, where plain set()
				// may be deferred.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
		        	am.setExact (AlarmManager.RTC_WAKEUP, next_alarm_time, pendingIntent);
		        else
		        	am.set (AlarmManager.RTC_WAKEUP, next_alarm_time, pendingIntent);
			}
		}
		
	}

}
