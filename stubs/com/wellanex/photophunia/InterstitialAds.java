/*
 * Stand-in for the app's interstitial-ad wrapper (ad services are not rebuilt here): no ad is
 * ever loaded, so nothing is shown.
 */
package com.wellanex.photophunia;

import android.app.Activity;

public class InterstitialAds {
	public static boolean isLoaded() {
		return false;
	}

	public static void prepare() {
	}

	public static void show(Activity activity) {
	}
}
