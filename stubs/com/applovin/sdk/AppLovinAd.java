package com.applovin.sdk;

/**
 * Stand-in for the AppLovin SDK's ad; the ad SDK is an outside service that is not served here.
 */
public interface AppLovinAd {
}
