/*
 * Full-screen instructions screen whose OK button closes it, with a banner ad. Once the banner
 * loads, the instruction block is moved from the parent's bottom edge to just above the ad so the
 * two do not overlap.
 */
package com.melvaro.hijabphotocamera;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class HowToUseActivity extends Activity {

	ImageButton ok_btn;
	AdView adView;
	AdRequest adRequest1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_how_to_use);
		ok_btn = (ImageButton)findViewById(R.id.how_to_use_ok_button);
		
		ok_btn.setOnClickListener(new View.OnClickListener() {


			@Override
			public void onClick(View v) {
				// Qualified call to the enclosing activity's finish from inside the anonymous
				// listener.
				HowToUseActivity.super.finish();
				
			}
		});
		adView = (AdView)this.findViewById(R.id.activity_how_to_use_adView);
		
	    adRequest1 = new AdRequest.Builder().build();
	    adView.loadAd(adRequest1);
	    adView.setAdListener(new AdListener(){
	    	@Override
	    	public void onAdLoaded() {
	    		LinearLayout p = (LinearLayout)findViewById(R.id.how_to_use_instructions);
	    		RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams)p.getLayoutParams();
	    		// An anchor of 0 removes the ALIGN_PARENT_BOTTOM rule; it has to go, or it would
	    		// conflict with placing the block ABOVE the ad.
	    		params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,0);
	    		params1.addRule(RelativeLayout.ABOVE,R.id.activity_how_to_use_adView);
	    		// Setting the layout params again is what makes the layout apply the changed
	    		// rules.
	    		p.setLayoutParams(params1); 
	    		super.onAdLoaded();
	    	}
	    });
	}
	
}
