/* Stand-in for the AppLovin SDK (ad services are not rebuilt here): initialising does nothing. */
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
	public static void initializeSdk(Context context) {
	}
}
