/*
 * Writes the ad code's debug, info and error messages under the SyvadexAds tag, which the tests
 * filter on, and holds small file and connectivity helpers.
 */
package com.syvadex.ads.meta;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.io.File;

/**
 * Logging and small device helpers shared by the ad SDK.
 */
public final class AppLog {
	private static final String TAG = "SyvadexAds";

	public static void debug(String message) {
		Log.d(TAG, message);
	}

	public static void debug(String message, Throwable e) {
		Log.d(TAG, message, e);
	}

	public static void info(String message) {
		Log.i(TAG, message);
	}

	public static void error(String message, Throwable e) {
		Log.e(TAG, message, e);
	}

	public static void deleteFile(File file) {
		// DownloadTask calls this before each download; a missing file is skipped.
		if (file.exists()) {
			file.delete();
		}
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// False when no network is active, as well as when the active one isn't connected.
		return info != null && info.isConnected();
	}
}
