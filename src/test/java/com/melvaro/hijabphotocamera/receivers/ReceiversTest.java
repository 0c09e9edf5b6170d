/*
 * Robolectric tests of the reminder receiver and the boot receiver, which share the "myAppPrefs"
 * preferences. The reminder receiver stores the next time and marks its notification shown, and
 * the boot receiver reads both values to decide whether to schedule anything. JUnit makes a new
 * instance for each test, so the fields are fresh every time.
 */
package com.melvaro.hijabphotocamera.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.melvaro.hijabphotocamera.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {

	Application app = RuntimeEnvironment.getApplication();
	SharedPreferences prefs = app.getSharedPreferences("myAppPrefs", Context.MODE_PRIVATE);
	AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);

	@Test
	public void reminderStoresNextTimeAndNotifiesOnce() {
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		long before = System.currentTimeMillis();
		new AlarmReceiver().onReceive(app, new Intent(app, AlarmReceiver.class));

		long next = prefs.getLong("next_alarm_time", 0);
		// The next time must fall between three days after the start of the call and three days
		// after its end.
		assertTrue(next >= before + 3L * 24 * 60 * 60 * 1000 && next <= System.currentTimeMillis() + 3L * 24 * 60 * 60 * 1000);
		// The flag is read under this exact key spelling.
		assertTrue(prefs.getBoolean("notifivcation_shown", false));
		assertEquals(1, shadowOf(nm).getAllNotifications().size());
		Notification notification = shadowOf(nm).getAllNotifications().get(0);
		// Tapping the notification must open the splash.
		Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());

		new AlarmReceiver().onReceive(app, new Intent(app, AlarmReceiver.class));
		// A second alarm posts no second notification once the flag is set.
		assertEquals(1, shadowOf(nm).getAllNotifications().size());
	}

	/** Sends boot to the receiver that the manifest registers. */
	private void boot() {
		// Goes through the manifest as an implicit broadcast, and idling the looper runs
		// onReceive.
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void bootRestoresAlarmUnlessShown() {
		// getNextScheduledAlarm takes the alarm off the shadow's list.
		boot();
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.HOUR_OF_DAY, 19);
		cal.set(Calendar.MINUTE, 45);
		// With nothing stored, boot schedules today at 19:45, within 5 s.
		assertEquals(cal.getTimeInMillis(), shadowOf(am).getNextScheduledAlarm().triggerAtTime, 5000.0);

		long ahead = System.currentTimeMillis() + 5L * 24 * 60 * 60 * 1000;
		// commit writes the value before the broadcast is sent.
		prefs.edit().putLong("next_alarm_time", ahead).commit();
		boot();
		assertEquals(ahead, shadowOf(am).getNextScheduledAlarm().triggerAtTime);

		new AlarmReceiver().onReceive(app, new Intent(app, AlarmReceiver.class));
		boot();
		// Once the notification has been shown, boot schedules nothing.
		assertNull(shadowOf(am).getNextScheduledAlarm());
	}
}
