/*
 * Shows full-screen the bitmap the application object holds as the gallery picture, with one
 * button back to the gallery. The no-title and full-screen settings come before super.onCreate and
 * setContentView, because a window feature requested after content is added makes Android throw.
 */
package com.melvaro.hijabphotocamera;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

/**
 * Shows the picture chosen in the gallery; its gallery button goes back to the gallery.
 */
public class FinishedActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_finished);

		Global mGlobal = (Global) getApplicationContext();
		((ImageView) findViewById(R.id.finished_picture)).setImageBitmap(mGlobal.getGalleryPicture());
		findViewById(R.id.finished_gallery_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent in = new Intent(FinishedActivity.this, GalleryActivity.class);
				// The gallery routes its back press by this tag, and the tests expect "finished"
				// to lead back here.
				in.putExtra("activity","finished");
				startActivity(in);
				// Closes this screen so going back to it means a fresh start from the gallery.
				finish();
			}
		});
	}
}
