/*
 * Robolectric tests of the app's start and its first screens. They drive real activities through
 * their lifecycle and read the results back from shadows of the started intents, services and
 * alarms. One test checks what the application object does on creation. Another launches whatever
 * activity the manifest names as launcher and follows the splash to the main screen, and the
 * others click through the main and how-to-use screens.
 */
package com.melvaro.hijabphotocamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.aviary.android.feather.common.AviaryIntent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void appStartsEditorServiceAndLeavesAdvertisingIdNull() throws Exception {
		// Robolectric creates the manifest's application class for each test, so its onCreate has
		// already run by this line.
		Global global = (Global) RuntimeEnvironment.getApplication();
		Intent service = shadowOf(global).getNextStartedService();
		// The first service started at creation must carry the editor SDK's init action.
		assertEquals(AviaryIntent.ACTION_CDS_INIT, service.getAction());
		// Waits so that work started during start-up can settle before the id is read, which must
		// still be null.
		Thread.sleep(200);
		assertNull(global.getSupersonic_mUserId());
	}

	/** Also the app's start: README runs this test alone. */
	@Test
	public void splashScansSchedulesReminderAndNextOpensMainScreen() throws Exception {
		Global global = (Global) RuntimeEnvironment.getApplication();
		File dir = new File(Environment.getExternalStorageDirectory(), "Hijab Photo Camera");
		// Empty files are enough, because only their paths are checked below.
		dir.mkdirs();
		new File(dir, "a.jpg").createNewFile();
		new File(dir, "b.jpg").createNewFile();

		Intent launch = global.getPackageManager().getLaunchIntentForPackage(global.getPackageName());
		// The launcher is resolved from the manifest rather than named, so the cast to
		// SplashActivity also proves the splash is the launch screen.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		SplashActivity splash = (SplashActivity) Robolectric.buildActivity(launcher, launch).setup().get();

		assertEquals(Arrays.asList("file://" + dir + "/b.jpg", "file://" + dir + "/a.jpg"), global.getPathArrayGallery());
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.HOUR_OF_DAY, 19);
		// Only the hour and minute are set, so seconds and millis stay at their current values. If
		// the test runs on the 1st, the expected reminder is the 4th at 19:30. The 5000 ms delta
		// allows for the clock moving between the app's computation and this one.
		cal.set(Calendar.MINUTE, 30);
		long stored = global.getSharedPreferences("myAppPrefs", Context.MODE_PRIVATE).getLong("next_alarm_time", 0);
		assertEquals(cal.getTimeInMillis() + 3L * 24 * 60 * 60 * 1000, stored, 5000.0);
		AlarmManager am = (AlarmManager) global.getSystemService(Context.ALARM_SERVICE);
		// The alarm must fire at exactly the stored time, and reading it takes it off the shadow's
		// list.
		assertEquals(stored, shadowOf(am).getNextScheduledAlarm().triggerAtTime);

		// Once per process: a second splash schedules nothing (getNextScheduledAlarm took the first).
		// It is destroyed during its wait, as on rotation, and its thread must not crash later.
		final Throwable[] crash = new Throwable[1];
		// Records an exception from any thread, so a crash on the splash's background thread fails
		// the assertion below instead of being lost.
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			public void uncaughtException(Thread t, Throwable e) { crash[0] = e; }
		});
		Robolectric.buildActivity(SplashActivity.class).setup().destroy();
		assertNull(shadowOf(am).getNextScheduledAlarm());

		View next = splash.findViewById(R.id.btn_next);
		// Polls up to 100 times at 100 ms, about 10 s, and idles the paused main looper each time
		// so that the splash's posted work reaches its views.
		for (int i = 0; i < 100 && next.getVisibility() != View.VISIBLE; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(View.VISIBLE, next.getVisibility());
		// The handler is cleared before the assertion, so a failure does not leave it installed
		// for later tests.
		Thread.setDefaultUncaughtExceptionHandler(null);
		assertNull(crash[0]);
		splash.onBackPressed();
		// The splash ignores back presses; only Next leaves it.
		assertFalse(splash.isFinishing());
		next.performClick();
		Intent landed = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), landed.getComponent().getClassName());
		// Next both starts the main screen and finishes the splash.
		assertTrue(splash.isFinishing());
		System.out.println("Started " + launcher.getSimpleName() + " from the launcher; Next landed on "
				+ Robolectric.buildActivity(MainActivity.class, landed).setup().get().getLocalClassName());
	}

	@Test
	public void mainScreenOpensGalleryAndHowToUse() {
		Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.main_gallery_button).performClick();
		Intent gallery = shadowOf(main).getNextStartedActivity();
		assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
		// The gallery opened from the main screen is tagged "main".
		assertEquals("main", gallery.getStringExtra("activity"));
		Activity galleryActivity = Robolectric.buildActivity(GalleryActivity.class, gallery).setup().get();
		// With that tag, back closes the gallery instead of starting another screen.
		galleryActivity.onBackPressed();
		assertTrue(galleryActivity.isFinishing());

		main.findViewById(R.id.main_how_to_use_button).performClick();
		Intent howTo = shadowOf(main).getNextStartedActivity();
		assertEquals(HowToUseActivity.class.getName(), howTo.getComponent().getClassName());
	}

	@Test
	public void howToUseShowsInstructionsAndOkCloses() {
		Activity howTo = Robolectric.buildActivity(HowToUseActivity.class).setup().get();
		// isShown needs the view and all its ancestors to be visible, so this checks the
		// instructions really appear.
		assertTrue(howTo.findViewById(R.id.how_to_use_instructions).isShown());
		assertNotNull(howTo.findViewById(R.id.activity_how_to_use_adView));
		howTo.findViewById(R.id.how_to_use_ok_button).performClick();
		assertTrue(howTo.isFinishing());
	}
}
