/*
 * Stand-in for the Anzhi cover-screen ad SDK. showAd answers 1 before init, 2 when init was given
 * an empty app id, else 0 and shows the cover as a full-screen dialog.
 */
package com.lorvilix.coverscreen;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

public final class CoverAdComponent {
	private static String appId;

	public static void init(Context context, String id) {
		appId = id;
	}

	public static int showAd(Activity activity) {
		if (appId == null) {
			return 1;
		}
		if (appId.isEmpty()) {
			return 2;
		}
		new Dialog(activity, android.R.style.Theme_NoTitleBar_Fullscreen).show();
		return 0;
	}
}
