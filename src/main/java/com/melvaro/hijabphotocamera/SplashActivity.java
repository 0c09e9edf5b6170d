/*
 * Shows a full-screen launch screen and prepares the app while it is up. It collects the picture
 * files from the app's external folder into Global's gallery list and preloads AdMob and AppLovin
 * interstitials. On the first visit counted by Global, it schedules a reminder alarm for 19:30
 * three days later. A background thread reveals the wrapper, a spinner and then the next button.
 * The button shows whichever interstitial is ready, and every route, including closing an ad,
 * starts MainActivity and finishes this activity.
 */
package com.melvaro.hijabphotocamera;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.melvaro.hijabphotocamera.receivers.AlarmReceiver;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

public class SplashActivity extends Activity {
	LinearLayout ll_wrapper;
	ImageView loading;
	ImageButton btn_next;
	
	AdRequest adRequest1;
	InterstitialAd mInterstitialAdEntrance;		
	private AppLovinInterstitialAdDialog appLovinEntrance;
	
	File[] mediaFiles;
	File imageDir;
	protected boolean _active = true;
	protected int _splashTime = 3000; // time to display the splash screen in ms
	private Intent intent;
	AdView adView;
	Global global;
	
	ArrayList<String> pathArray;
	private Intent alarmIntent;
	private PendingIntent pendingIntent;
	
	private SharedPreferences myPrefs;
	
	/**
	 * The adHidden callback is the only exit after an AppLovin ad, because the button handler just
	 * calls show() on that path.
	 */
	private void loadAppLovinEntrance(){
		appLovinEntrance = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(this), this);
		appLovinEntrance.setAdDisplayListener(new AppLovinAdDisplayListener() {
		    @Override
		    public void adDisplayed(final AppLovinAd appLovinAd) {}
		    @Override
		    public void adHidden(final AppLovinAd appLovinAd) {
				Intent openstartingpoint = new Intent(
						SplashActivity.this,
						MainActivity.class);
				startActivity(openstartingpoint);
				finish();}});}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is added, so this call and the
		// fullscreen flag come before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);		
		intent = new Intent(this, MainActivity.class);
		
		global = ((Global) getApplicationContext());
		
		pathArray = new ArrayList<String>();
		
		imageDir = new File(Environment.getExternalStorageDirectory().toString()
				+ "/Hijab Photo Camera");
		// list() returns null when the path is not a readable directory; then nothing is collected
		// and Global's list is left as it was.
		if (imageDir.exists() && imageDir.list() != null) {
			mediaFiles = imageDir.listFiles();
			for (File file : mediaFiles) {
				if (file.isFile()) {
					// Subfolders are skipped, so only plain files end up in the gallery.
					pathArray.add("file://" + file.getPath());
				}
			}
			// This is plain string comparison, so img_2.jpg sorts before img_10.jpg: '2' is
			// greater than '1', and the order is reversed.
			Collections.sort(pathArray, Collections.reverseOrder());
			
			global.setPathArrayGallery(pathArray);
		}
		
		ll_wrapper = (LinearLayout) findViewById(R.id.splash_ll_rotation_wrapper);
	    loading = (ImageView) findViewById(R.id.loading_splash);
	    btn_next = (ImageButton) findViewById(R.id.btn_next);
	    
	    mInterstitialAdEntrance = new InterstitialAd(this);
		mInterstitialAdEntrance.setAdUnitId(getResources().getString(R.string.admob_intersitial_1));
		
		// Closing the AdMob ad is the exit on that path: a new ad request is started and
		// MainActivity is opened.
		mInterstitialAdEntrance.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				mInterstitialAdEntrance.loadAd(adRequest1);
				
				Intent openstartingpoint = new Intent(
						SplashActivity.this,
						MainActivity.class);
				startActivity(openstartingpoint);
				finish();
				
				super.onAdClosed();
			}
		});
		
		adRequest1 = new AdRequest.Builder().build();	
		mInterstitialAdEntrance.loadAd(adRequest1);
		
		MobileAds.initialize(this, getResources().getString(R.string.admob_app_id));
		AppLovinSdk.initializeSdk(this);
	    loadAppLovinEntrance();
	    
		btn_next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// AdMob comes first, then AppLovin, then direct navigation; only the last branch
				// opens MainActivity here, while the ad branches rely on their close callbacks.
				if (mInterstitialAdEntrance.isLoaded()) {
					mInterstitialAdEntrance.show();
				} else {
					if (appLovinEntrance.isAdReadyToDisplay()) {
						appLovinEntrance.show();
					} else {
						Intent openstartingpoint = new Intent(
								SplashActivity.this,
								MainActivity.class);
						startActivity(openstartingpoint);
						finish();
					}
				}
			}
		});
	    
	    alarmIntent = new Intent(this, AlarmReceiver.class);
		pendingIntent = PendingIntent.getBroadcast(this, 0, alarmIntent, 0);
		
		// The alarm is scheduled only while Global reports a splash count of 0; setting it to 1
		// keeps later visits from scheduling it again while that count holds.
		if (global.getSplashCount() == 0) {
			startNotificationAlarm();
			global.setSplashCount(1);
		}
		
		loading.setImageResource(R.drawable.line_anim);
		// Get the drawable, which has been compiled to an AnimationDrawable
		// object.
		final AnimationDrawable frameAnimation = (AnimationDrawable) loading.getDrawable();
	    // The background thread only sleeps; every view change is posted to the UI thread through
	    // View.post. The wrapper shows after 3 s, the spinner runs 3 s more, then the next
	    // button appears.
	    Thread splashTread = new Thread() {
	        @Override
	        public void run() {
	          try {
	            // Interruptions are swallowed, so an interrupted sleep simply moves on to the next
	            // step early.
	            sleep(_splashTime);
	          } catch (Exception e) {
	        	
	          }  
	        	      
	          // View.post does not throw if the view is detached, for example when the activity is
	          // destroyed or recreated during the sleep.
	          ll_wrapper.post(new Runnable() {
	             public void run() {	            	 		
	            	 ll_wrapper.setVisibility(View.VISIBLE);
	             }
	          });
	          /** Create a runnable to show the loading spinner and start animating it **/
	          loading.post(new Runnable() 
	          {
	             public void run() {
	               // Start the animation.
	               loading.setVisibility(View.VISIBLE);
	               frameAnimation.start();
	             }
	          });
	          
	          try {
	            sleep(_splashTime);
	          } catch (Exception e) {
	        	  
	          }
	          /** Create a runnable to stop animating the loading spinner, set its visibility to gone **/
	          loading.post(new Runnable() 
	          {
	             public void run() {
	               frameAnimation.stop();
	               loading.setVisibility(View.GONE);
	             }
	          });
	          // Runs after two sleeps of _splashTime, about 6000 ms in all, which gives the
	          // interstitials that long to load before the user can continue.
	          btn_next.post(new Runnable() {
	              public void run() {
		               btn_next.setVisibility(View.VISIBLE);
	              }
	           }); 
	          }
	    };
    
	    splashTread.start();
	}
	
	/**
	 * Back is ignored, so the splash is left only through the next button or an ad's close
	 * callback.
	 */
	@Override
	public void onBackPressed() {
	}
	
	/**
	 * Sets one wake-up broadcast for 19:30 today plus three days and stores that same instant
	 * under next_alarm_time, which AlarmBootReceiver reads after a reboot. For example, run at
	 * 10:00 on day D, both the stored value and the alarm are 19:30 on day D+3.
	 */
	public void startNotificationAlarm () {
		AlarmManager am = (AlarmManager)getSystemService(ALARM_SERVICE);
		
	    Calendar cal = Calendar.getInstance();
	    cal.setTimeInMillis(System.currentTimeMillis());
	    cal.set(Calendar.HOUR_OF_DAY, 19);  // 7pm
	    cal.set(Calendar.MINUTE, 30);
		
		myPrefs = getSharedPreferences("myAppPrefs", MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = myPrefs.edit();
		
		// 3 × 24 × 60 × 60 × 1000 = 259,200,000 ms, three days; commit writes the value
		// synchronously before the alarm is set.
		prefsEditor.putLong("next_alarm_time",cal.getTimeInMillis() + 3L*24L*60L*60L*1000L);
		prefsEditor.commit();
		
		// From KitKat on, set() may be deferred by the system, so setExact is used there to keep
		// the exact time.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        	am.setExact (AlarmManager.RTC_WAKEUP, cal.getTimeInMillis() + 3L*24L*60L*60L*1000L, pendingIntent);
        else
        	am.set (AlarmManager.RTC_WAKEUP, cal.getTimeInMillis() + 3L*24L*60L*60L*1000L, pendingIntent);
	}
	
	public void cancelNotificationAlarm(Context ctx)
	{
	    AlarmManager alarmManager = (AlarmManager)ctx.getSystemService(Context.ALARM_SERVICE);
	    alarmManager.cancel(pendingIntent);
	    pendingIntent.cancel();
	}
}
