package com.selritor.core;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes drawables no larger than needed.
 */
public final class BitmapLoader {

	private BitmapLoader() {
	}

	/**
	 * Reads the bounds first, then decodes with the largest power-of-two sample size that keeps
	 * both sides at least the requested size.
	 */
	public static Bitmap decodeSampledBitmap(Resources res, int id, int reqWidth, int reqHeight) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(res, id, options);

		final int halfWidth = options.outWidth / 2;
		final int halfHeight = options.outHeight / 2;
		int inSampleSize = 1;
		while (halfWidth / inSampleSize >= reqWidth && halfHeight / inSampleSize >= reqHeight)
			inSampleSize *= 2;

		options.inSampleSize = inSampleSize;
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeResource(res, id, options);
	}
}
