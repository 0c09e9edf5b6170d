package com.google.android.gms.ads.identifier;

import android.content.Context;

import java.io.IOException;

/**
 * Stand-in for Google Play services' advertising id client. Play services are not here, so no id
 * can be had.
 */
public class AdvertisingIdClient {

	public static Info getAdvertisingIdInfo(Context context) throws IOException {
		throw new IOException("Google Play services are not available");
	}

	public static class Info {

		public String getId() {
			return null;
		}
	}
}
