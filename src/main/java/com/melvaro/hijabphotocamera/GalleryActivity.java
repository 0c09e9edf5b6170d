package com.melvaro.hijabphotocamera;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore.Images;
import android.util.Log;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.AdapterContextMenuInfo;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;

public class GalleryActivity extends Activity {


	
	/**
	 * Interstitial tried first when leaving the screen; its close handler reloads it and then
	 * moves on to MainActivity.
	 */
	InterstitialAd mInterstitialAdGalleryBack;
	AdRequest adRequest;
	/**
	 * Fallback interstitial, shown only when the first one is not loaded but this one reports it
	 * is ready.
	 */
	private AppLovinInterstitialAdDialog appLovinGalleryBack;
	/**
	 * Set after a successful delete; when the screen was opened from "finished", it makes back go
	 * to MainActivity instead of returning to FinishedActivity.
	 */
	boolean isDeleted;
	File[] mediaFiles;
	/**
	 * Value of the "activity" extra; "finished" and "main" pick the back behaviour, and any other
	 * value just finishes.
	 */
	String previous_activity;
	ImageButton btn_back;
	
	String name = null;
	ArrayList<String> pathArray = new ArrayList<String>();
	GridView gridView;
	AdapterGridGallery adapter;
	File imageDir;
	ProportionalImageViewSnapToWidth gallery_header;
	Intent in;
	Global mGlobal;
	private Context mContext;
	
	/**
	 * The display listener's adHidden finishes the navigation, so closing this ad has the same
	 * result as the plain no-ad path.
	 */
	private void loadAppLovinGalleryBack(){
		
		appLovinGalleryBack = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(this), this);
		appLovinGalleryBack.setAdDisplayListener(new AppLovinAdDisplayListener() {
			@Override
			public void adDisplayed(AppLovinAd appLovinAd) {
				
				
			}
			@Override
			public void adHidden(AppLovinAd appLovinAd) {
				Intent in = new Intent(GalleryActivity.this, MainActivity.class);
				// NEW_TASK with CLEAR_TASK wipes the existing back stack, leaving MainActivity as
				// the only activity.
				in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				GalleryActivity.this.startActivity(in);
				GalleryActivity.this.finish();
				
			}
		});
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		// Window features must be requested before setContentView, so these come first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gallery);
		
		imageDir = new File(Environment.getExternalStorageDirectory().toString() + "/Hijab Photo Camera");
		mContext = this;
		isDeleted = false;
		mGlobal = (Global) getApplicationContext();
		previous_activity = getIntent().getStringExtra("activity"); 
		
		adView = (AdView)this.findViewById(R.id.activity_gallery_adview);
		AdRequest adRequest1 = new AdRequest.Builder().build();
	    adView.loadAd(adRequest1);
	    // If the banner fails, it is removed from the layout so it takes up no space.
	    adView.setAdListener(new AdListener(){
	    	
	    	@Override
	    	public void onAdFailedToLoad(int errorCode) {
	    		LinearLayout ll = (LinearLayout)GalleryActivity.this.findViewById(R.id.activity_gallery_main_linear_layout);
	    		ll.removeView(adView);
	    		super.onAdFailedToLoad(errorCode);
	    	}
	    });
	    
	    /** Applovin initialization **/
		AppLovinSdk.initializeSdk(this);
		// Called after initializeSdk so the dialog is created against an initialised SDK.
		loadAppLovinGalleryBack();
		/** End Applovin initialization **/
	    /** Admob Intersitial Ad for back button **/
		mInterstitialAdGalleryBack = new InterstitialAd(this);
	    mInterstitialAdGalleryBack.setAdUnitId(getResources().getString(R.string.admob_intersitial_2));
	    
	    mInterstitialAdGalleryBack.setAdListener(new AdListener() {
	    	@Override
	    	public void onAdClosed() {
	    		// adRequest is assigned further down before the first load, so it is set by the
	    		// time any close happens.
	    		mInterstitialAdGalleryBack.loadAd(adRequest);
	    		Intent in = new Intent(GalleryActivity.this, MainActivity.class);
    			in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    			GalleryActivity.this.startActivity(in);
    			GalleryActivity.this.finish();
	    	    super.onAdClosed();
	    	}
	    	
	    	@Override
	    	public void onAdFailedToLoad(int errorCode) {
	    		
	    		Log.d("adMob_error",""+errorCode);
	    		super.onAdFailedToLoad(errorCode);
	    		
	    	}
	    });
	    
	    adRequest = new AdRequest.Builder().build();
	    mInterstitialAdGalleryBack.loadAd(adRequest);
	    /** End Admob Intersitial Ad for back button */
		btn_back = (ImageButton)findViewById(R.id.gallery_back_button);
		btn_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Order matters: the first interstitial, then AppLovin, then a direct jump to
				// MainActivity with the same task-clearing flags the ad handlers use.
				if(mInterstitialAdGalleryBack.isLoaded()) { 
					mInterstitialAdGalleryBack.show();
	    		}
	    		/** If admob add isn't loading, load with appLovin **/
	    		else if(appLovinGalleryBack.isAdReadyToDisplay()){
	    			
	    			appLovinGalleryBack.show();
	    		}
	    		/** If both admob and appLovin add aren't ready, just go back to landing page **/
	    		else {
	    			Intent in = new Intent(GalleryActivity.this, MainActivity.class);
	    			in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
	    			GalleryActivity.this.startActivity(in);
	    			GalleryActivity.this.finish();
	    		}
				
			}
		});
		
		// File.list() returns null when the path is not a directory or cannot be read, so both
		// checks guard the listing.
		if(imageDir.exists() && imageDir.list() != null)
        {
			
			mediaFiles = imageDir.listFiles();
			
			for (File file : mediaFiles) {
		            // Subdirectories are skipped; only plain files become grid entries.
		            if (file.isFile()) {
		            	pathArray.add("file://" + file.getPath());
		            } 
		    }
			
			Collections.sort(pathArray, Collections.reverseOrder());
			gridView = (GridView)findViewById(R.id.gallery_grid_view);
			
			adapter = new AdapterGridGallery(pathArray,mContext);
			gridView.setAdapter(adapter);
			Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fly_in_from_center);
			gridView.setAnimation(anim);
			anim.start();
			gridView.setOnItemClickListener(new OnItemClickListener() {
			    @Override
			    public void onItemClick(AdapterView<?> parent, View view,
			            int position, long id) {
			    	// position indexes pathArray directly because the adapter was built from that
			    	// same list.
			    	mGlobal.setGalleryPicturePathPosition(position);
			    	mGlobal.setGalleryPicturePath(pathArray.get(position));
			    	mGlobal.setGalleryPicture(Utils.loadBitmap(pathArray.get(position), Utils.getScreenWidth(GalleryActivity.this),  Utils.getScreenHeight(GalleryActivity.this)));
			    	Intent i = new Intent(GalleryActivity.this,FinishedActivity.class);
					i.putExtra("activity","gallery");
					startActivity(i);
					finish();
			    }
			});
			// Long-pressing an item opens the menu below, and its AdapterContextMenuInfo carries
			// the item's position.
			registerForContextMenu(gridView);
			
        }
        else if(!imageDir.exists() || imageDir.list() == null)
        {
        	Toast.makeText(this, "You don't have any pictures.", Toast.LENGTH_SHORT).show();
        }
		
		

		

	}
	
	
	
	
	
	
	/**
	 * With an interstitial shown, its close handler does the navigation, so this method does not
	 * finish in that case.
	 */
	@Override
	public void onBackPressed() {
		if(previous_activity.equals("finished")){
			if(isDeleted){
				
				if(mInterstitialAdGalleryBack.isLoaded()) { 
					mInterstitialAdGalleryBack.show();
	    		}
	    		else if(appLovinGalleryBack.isAdReadyToDisplay()){
	    			appLovinGalleryBack.show();
	    		}
	    		else { 
		    		Intent in = new Intent(this, MainActivity.class);
		    		in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					startActivity(in);
					finish();
	    		}
			}else{
		    	// No delete happened, so the user returns to the picture screen in "gallery" mode.
		    	Intent in = new Intent(this, FinishedActivity.class);
		    	in.putExtra("activity","gallery");
				startActivity(in);
				finish();
			}
		}else if(previous_activity.equals("main")){
			if(mInterstitialAdGalleryBack.isLoaded()) { 
				mInterstitialAdGalleryBack.show();
    		}
    		else if(appLovinGalleryBack.isAdReadyToDisplay()){
    			appLovinGalleryBack.show();
    		}
    		else { 
    			// Opened from main with no ad ready: finishing simply returns to the activity
    			// underneath.
    			finish();
    		}
		}else{
			finish();
		}
		
	}
	
	/**
	 * Responsible for creating Context Menu
	 */
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,ContextMenuInfo menuInfo) {
		
		super.onCreateContextMenu(menu, v, menuInfo);
		menu.setHeaderTitle("Context Menu");
		// All four items share group 0, the grid's id and order 0, so onContextItemSelected tells
		// them apart only by title.
		menu.add(0, v.getId(), 0, "Delete");
		menu.add(0, v.getId(), 0, "Set As Wallpaper");	    
		menu.add(0, v.getId(), 0, "Share Picture");
		menu.add(0, v.getId(), 0, "Cancel");
	
	}
	
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		if(item.getTitle()=="Delete"){
			
		AdapterContextMenuInfo info = (AdapterContextMenuInfo) item.getMenuInfo();
		// info.position is the long-pressed grid position, which matches the same index in
		// pathArray.
		String deletePath = pathArray.get(info.position);
		
		URI u = null;
		try {
			 Uri.parse(new URL(deletePath).toString());
			 u = URI.create(deletePath.replace(" ", "%20"));
		} catch (MalformedURLException e) {

			e.printStackTrace();
		}
				
		
		File fileToDelete = new File(u);
		String filePath = fileToDelete.getPath();
		// Both lists and the media store change only if the file was actually removed from disk.
		if(fileToDelete.delete()){
			pathArray.remove(info.position);
			// The same index is removed from Global's shared list so the two lists stay the same
			// length.
			mGlobal.removeImagePathFromPathArrayGallery(info.position);
			ContentResolver contentResolver = getContentResolver();
			// Removes the media store row whose DATA column equals the file path, so gallery apps
			// stop listing the deleted picture.
			contentResolver.delete(Images.Media.EXTERNAL_CONTENT_URI,Images.Media.DATA + "=?",new String[]{filePath});

			// A fresh adapter over the shortened list redraws the grid without the deleted item.
			gridView.setAdapter(new AdapterGridGallery(pathArray,mContext));	
			isDeleted = true;
		}else{
			Toast.makeText(this, "Remove unsuccessful.", Toast.LENGTH_SHORT).show();
		}
			
		}else if(item.getTitle()=="Set As Wallpaper"){
        	
        	AdapterContextMenuInfo info = (AdapterContextMenuInfo) item.getMenuInfo();
        	String wallPath = pathArray.get(info.position);		
			// The wallpaper screen reads the chosen path from Global, not from the intent.
			mGlobal.setWallpaperPicturePath(wallPath);
			Intent i = new Intent(mContext, WallpaperActivity.class);
			startActivity(i);
		
		}else if(item.getTitle()=="Share Picture"){
			 AdapterContextMenuInfo info = (AdapterContextMenuInfo) item.getMenuInfo();
			 // Entries already carry the "file://" scheme
			 String sharePath = pathArray.get(info.position);
			 Uri bmpUri = Uri.parse(sharePath);
             Intent sharingIntent = new Intent(Intent.ACTION_SEND);
             sharingIntent.setType("image/*");
             sharingIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
             
             startActivity(Intent.createChooser(sharingIntent, "Share image using"));			
		
		}else if(item.getTitle()=="Cancel"){
		
		
		}else{
		
			
			
			// Returning false lets other handlers process a menu item that none of these titles
			// matched.
			return false;
		}
		
		return true;
	}
	
	/**
	 * Banner ad, assigned in onCreate and also used by its failure listener to remove itself.
	 */
	AdView adView;
	
}
