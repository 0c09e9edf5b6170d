package com.applovin.adview;

import android.content.Context;

import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinSdk;

/**
 * Stand-in for the AppLovin SDK's interstitial: no ad is ever ready, so show() does nothing.
 */
public class AppLovinInterstitialAd {

	public static AppLovinInterstitialAdDialog create(AppLovinSdk sdk, Context context) {
		return new AppLovinInterstitialAdDialog() {
			public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
			}

			public boolean isAdReadyToDisplay() {
				return false;
			}

			public void show() {
			}
		};
	}
}
