/*
 * Lets the user crop a picture and set the result as the device wallpaper. The picture path comes
 * from Global as a file URL and is decoded through Utils.loadBitmap at screen size. The bitmap is
 * then stretched to the screen's pixel size and shown in a free-ratio crop view. The finish button
 * passes the cropped bitmap to WallpaperManager and closes the activity.
 */
package com.melvaro.hijabphotocamera;

import android.app.Activity;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.Toast;

import com.edmodo.cropper.CropImageView;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

public class WallpaperActivity extends Activity {

	String bitmapPath;
	private Global mGlobal;
	
	CropImageView cropImageView;
	ImageButton btn_finish;
	Bitmap b;	
	URL url;
	Uri uri;
	
	int screenWidth;
	int screenHeight;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_wallpaper);			
		
		mGlobal = (Global) getApplicationContext();
		
		btn_finish = (ImageButton) findViewById (R.id.wallpaper_button_finish);
		
		cropImageView = (CropImageView) findViewById(R.id.wallpaper_CropImageView);
		bitmapPath = mGlobal.getWallpaperPicturePath();
		
		DisplayMetrics metrics = new DisplayMetrics();
	    getWindowManager().getDefaultDisplay().getMetrics(metrics);
			    
	    screenWidth = metrics.widthPixels;
	    screenHeight = metrics.heightPixels;

		try {
			url = new URL(bitmapPath);
			uri = Uri.parse(url.toString());

			b = Utils.loadBitmap(uri.getPath(), screenWidth, screenHeight);
			// Aspect ratio is ignored: a 1000×500 bitmap on a 1080×1920 screen becomes 1080×1920,
			// and false turns off filtering.
			b = Bitmap.createScaledBitmap(b, screenWidth, screenHeight, false);

		} catch (MalformedURLException e1) {
			e1.printStackTrace();
		}

		cropImageView.setImageBitmap(b);
		cropImageView.setGuidelines(1);
		cropImageView.setFixedAspectRatio(false);
				
		btn_finish.setOnClickListener (new View.OnClickListener() {		
			@Override
			public void onClick(View v) {
				WallpaperManager myWallpaperManager = WallpaperManager.getInstance(getApplicationContext());			 
				try {
					// The toast shows only when setBitmap succeeds; the activity finishes either
					// way.
					myWallpaperManager.setBitmap(cropImageView.getCroppedImage());
					Toast.makeText(WallpaperActivity.this, "Your new wallpaper has been set", Toast.LENGTH_SHORT).show();		
				} catch (IOException e) {					
					e.printStackTrace();
				}
				
				finish();
			}
		});
	}

}
