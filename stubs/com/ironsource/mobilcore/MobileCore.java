/* Stand-in for the MobileCore ad SDK (ad services are not rebuilt here): shows no ad. */
package com.ironsource.mobilcore;

import android.app.Activity;

public class MobileCore {
	public enum LOG_TYPE { PRODUCTION }

	public enum AD_UNITS { STICKEEZ, INTERSTITIAL }

	public static void init(Activity activity, String devHash, LOG_TYPE logType, AD_UNITS... units) {
	}

	public static void showInterstitial(Activity activity, Object listener) {
	}
}
