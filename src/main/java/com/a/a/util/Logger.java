package com.a.a.util;

import android.util.Log;

/**
 * Logs for the image-loader parts.
 */
public final class Logger
{

	private static final String TAG = "ImageLoader";

	public static void logException(Throwable e)
	{
		Log.e(TAG, e.getMessage(), e);
	}
}
