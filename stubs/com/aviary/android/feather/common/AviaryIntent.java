package com.aviary.android.feather.common;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the Aviary photo-editor SDK, a closed SDK with a server behind it. It gives the
 * intent that starts the SDK's content service, made explicit by the caller's package.
 */
public class AviaryIntent {

	public static final String ACTION_CDS_INIT = "aviary.intent.action.CDS_INIT";

	public static Intent createCdsInitIntent(Context context, String apiKey, String apiSecret) {
		Intent intent = new Intent(ACTION_CDS_INIT);
		intent.setPackage(context.getPackageName());
		return intent;
	}
}
