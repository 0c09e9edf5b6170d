package com.google.android.gms.ads;

/**
 * Stand-in for the AdMob SDK's ad request. No ad is ever served: a load reports no fill to the
 * listener once the call has returned.
 */
public class AdRequest {

	public static final int ERROR_CODE_NO_FILL = 3;

	public static class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
