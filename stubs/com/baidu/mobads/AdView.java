/*
 * Stand-in for the Baidu ad SDK's AdView: only its credentials, which InterstitialAd reads.
 */
package com.baidu.mobads;

import android.content.Context;

public final class AdView {
	static String appSid;
	static String appSec;

	public static void setAppSid(Context context, String sid) {
		appSid = sid;
	}

	public static void setAppSec(Context context, String sec) {
		appSec = sec;
	}
}
