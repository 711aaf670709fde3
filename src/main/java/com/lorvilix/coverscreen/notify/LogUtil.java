/*
 * Writes error messages to the Android log, tagged CoverScreen.
 */
package com.lorvilix.coverscreen.notify;

import android.util.Log;

public final class LogUtil {
	private static final String TAG = "CoverScreen";

	public static void error(String message) {
		Log.e(TAG, message);
	}
}
