package com.applovin.adview;

import com.applovin.sdk.AppLovinAdDisplayListener;

/**
 * Stand-in for the AppLovin SDK's interstitial dialog.
 */
public interface AppLovinInterstitialAdDialog {

	void setAdDisplayListener(AppLovinAdDisplayListener listener);

	boolean isAdReadyToDisplay();

	void show();
}
