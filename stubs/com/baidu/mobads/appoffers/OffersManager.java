/*
 * Stand-in for the Baidu offer wall SDK: keeps its credentials and shows the wall as a full-screen
 * dialog.
 */
package com.baidu.mobads.appoffers;

import android.app.Activity;
import android.app.Dialog;

public final class OffersManager {
	static String appSid;
	static String appSec;

	public static void setAppSid(String sid) {
		appSid = sid;
	}

	public static void setAppSec(String sec) {
		appSec = sec;
	}

	public static void showOffers(Activity activity) {
		new Dialog(activity, android.R.style.Theme_NoTitleBar_Fullscreen).show();
	}
}
