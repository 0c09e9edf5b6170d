package com.melvaro.hijabphotocamera;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

/**
 * Bitmap loading and screen size helpers shared by the activities.
 */
public class Utils {

	/**
	 * Decodes a plain or "file://" path, scaled down by a power of two to no less than the requested
	 * size; null when the file cannot be decoded.
	 */
	public static Bitmap loadBitmap(String path, int reqWidth, int reqHeight) {
		if (path.startsWith("file://")) {
			path = path.substring("file://".length());
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		options.inSampleSize = 1;
		// For 2000x1500 at 256x256 this gives 4: 1000x750 and 500x375 pass, and 250 fails.
		while (options.outWidth / (options.inSampleSize * 2) >= reqWidth
				&& options.outHeight / (options.inSampleSize * 2) >= reqHeight) {
			options.inSampleSize *= 2;
		}
		// This must be cleared, or the second decode would again return bounds without pixels.
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}

	public static int getScreenWidth(Activity activity) {
		return getMetrics(activity).widthPixels;
	}

	public static int getScreenHeight(Activity activity) {
		return getMetrics(activity).heightPixels;
	}

	private static DisplayMetrics getMetrics(Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics;
	}
}
