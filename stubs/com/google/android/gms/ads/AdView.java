package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the AdMob SDK's banner view: an empty view that, like the stand-in interstitial,
 * never gets an ad.
 */
public class AdView extends View {

	private final InterstitialAd ad = new InterstitialAd(getContext());

	public AdView(Context context) {
		super(context);
	}

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdListener(AdListener adListener) {
		ad.setAdListener(adListener);
	}

	/**
	 * This only posts no fill; AdMob requests an ad.
	 */
	public void loadAd(AdRequest adRequest) {
		ad.loadAd(adRequest);
	}
}
