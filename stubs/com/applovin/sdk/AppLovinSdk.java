package com.applovin.sdk;

import android.content.Context;

/**
 * Stand-in for the AppLovin SDK's entry point; there is no ad service to start here.
 */
public class AppLovinSdk {

	private static final AppLovinSdk INSTANCE = new AppLovinSdk();

	public static AppLovinSdk getInstance(Context context) {
		return INSTANCE;
	}

	/**
	 * Unlike AppLovin, this starts nothing.
	 */
	public static void initializeSdk(Context context) {
	}
}
