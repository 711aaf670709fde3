/*
 * Holds feature flags and the first-open marker. loadSettings reads the stored first-open flag,
 * then fetches a Umeng online config string keyed by the manifest channel and, if its first field
 * matches the app version, applies its pipe-separated flags. markNotFirstOpen later records that
 * the app has been opened.
 */
package com.syvadex.framework;

import android.app.Activity;
import android.content.SharedPreferences;

import com.syvadex.framework.ads.GlobalState;
import com.syvadex.framework.utils.PackageInfoUtils;

import com.umeng.analytics.MobclickAgent;

public class AppSettings
{
	public boolean bannerEnabled = true;
	public boolean interstitialEnabled = true;
	public boolean gradeEnabled = true;
	public boolean updateEnabled = true;
	public boolean firstOpen = true;
	private Activity activity;
	protected SharedPreferences preferences;
	
	/**
	 * A flag is off only when its field exists and equals "0"; a missing field defaults to on.
	 */
	private static boolean parseFlag(String[] parts, int index)
	{
		if (parts.length > index)
		{
			return !parts[index].equals("0");
		}
		else
		{
			return true;
		}
	}

	public final void markNotFirstOpen()
	{
		if (preferences == null && activity != null)
		{
			preferences = activity.getSharedPreferences("setting",
					Activity.MODE_PRIVATE);
		}
		// With neither preferences nor an activity, the call stores nothing.
		if (preferences != null)
		{
			SharedPreferences.Editor edit = preferences.edit();
			edit.putBoolean("isFirstOpen", false);
			edit.commit();
		}
	}

	public final void loadSettings(Activity activity)
	{
		this.activity = activity;
		preferences = activity.getSharedPreferences("setting",
				Activity.MODE_PRIVATE);
		// Defaults to true when the key was never written.
		firstOpen = preferences.getBoolean("isFirstOpen", true);

		String channel_id = PackageInfoUtils.getMetaString(this.activity,
				"UMENG_CHANNEL");
		if (channel_id.equals("anzhi"))
		{
			// The flags are written to GlobalState.settings, which must be set before this runs.
			GlobalState.settings.gradeEnabled = false;
		}

		String version = PackageInfoUtils.getVersionName(this.activity);
		String string = MobclickAgent.getConfigParams(this.activity, channel_id);
		if (string != null)
		{
			// Example: "1.2|0" with version "1.2" turns the banner off and leaves the other three
			// flags on. A version mismatch or a null config string changes nothing.
			String[] parts = string.split("\\|");
			String remote_version = parts[0];
			if (remote_version.equals(version))
			{
				GlobalState.settings.bannerEnabled = parseFlag(parts, 1);
				GlobalState.settings.interstitialEnabled = parseFlag(parts, 2);
				GlobalState.settings.gradeEnabled = parseFlag(parts, 3);
				GlobalState.settings.updateEnabled = parseFlag(parts, 4);
			}
		}
	}
}
