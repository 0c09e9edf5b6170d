package com.google.android.gms.ads;

/**
 * Stand-in for the AdMob SDK's ad listener; the ad SDK is an outside service that is not served
 * here.
 */
public abstract class AdListener {

	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdClosed() {
	}
}
