/*
 * Landing screen with two buttons, one starting the gallery and one the how-to-use screen. Neither
 * button finishes this activity, so it stays under the screens it opens. Its window is set up the
 * same way as the finished screen's, with the title removed and the full-screen flag set before
 * content is added.
 */
package com.melvaro.hijabphotocamera;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Landing screen: opens the gallery and the how-to-use screen.
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		findViewById(R.id.main_gallery_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent in = new Intent(MainActivity.this, GalleryActivity.class);
				// The "main" tag tells the gallery that its back button should return here.
				in.putExtra("activity","main");
				startActivity(in);
			}
		});
		findViewById(R.id.main_how_to_use_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, HowToUseActivity.class));
			}
		});
	}
}
