/*
 * Stand-in for the Umeng analytics SDK's MobclickAgent. Online params are kept on the device in the
 * SharedPreferences file "umeng_online_params" (filled by a run or a test); sessions are recorded
 * in "umeng_sessions".
 */
package com.umeng.analytics;

import android.content.Context;

public final class MobclickAgent {
	public static String getConfigParams(Context context, String key) {
		return context.getSharedPreferences("umeng_online_params", Context.MODE_PRIVATE)
				.getString(key, null);
	}

	public static void updateOnlineConfig(Context context) {
	}

	public static void setDebugMode(boolean debug) {
	}

	public static void onError(Context context) {
	}

	public static void setSessionContinueMillis(long millis) {
	}

	public static void onResume(Context context) {
		record(context, "resumed");
	}

	public static void onPause(Context context) {
		record(context, "paused");
	}

	private static void record(Context context, String event) {
		context.getSharedPreferences("umeng_sessions", Context.MODE_PRIVATE).edit()
				.putLong(event, System.currentTimeMillis()).commit();
	}
}
