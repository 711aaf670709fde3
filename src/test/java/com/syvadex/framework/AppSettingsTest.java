/*
 * Gives AppSettings.loadSettings a channel, through the app's UMENG_CHANNEL meta-data, and an
 * online parameter, through the preferences file the MobclickAgent stub reads. It then checks the
 * switches that loading sets. The parameter is a pipe-separated string led by a version. The tests
 * expect 1.0 to match, in which case banner, interstitial and grading take the following 0/1
 * fields. Another version leaves banner and grading on.
 */
package com.syvadex.framework;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;

import com.syvadex.ads.AdTestSupport;
import com.syvadex.framework.ads.GlobalState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppSettingsTest {
	private Activity activity;
	private AppSettings settings;

	@Before
	public void setUp() throws Exception {
		AdTestSupport.resetProcess();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		settings = new AppSettings();
		GlobalState.settings = settings;
	}

	private void load(String channel, String onlineParam) {
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
				.applicationInfo.metaData.putString("UMENG_CHANNEL", channel);
		// The parameter is stored under the channel name. A null value removes the key, so
		// loadSettings then finds no parameter.
		activity.getSharedPreferences("umeng_online_params", Context.MODE_PRIVATE).edit()
				.putString(channel, onlineParam).commit();
		settings.loadSettings(activity);
	}

	@Test
	public void onlineParamOfMatchingVersionSetsSwitches() {
		load("syvadex", "1.0|0|1|0");
		assertFalse(settings.bannerEnabled);
		assertTrue(settings.interstitialEnabled);
		assertFalse(settings.gradeEnabled);
		assertTrue(settings.updateEnabled);
	}

	@Test
	public void onlineParamOfAnotherVersionIsIgnored() {
		load("syvadex", "2.0|0|0|0|0");
		assertTrue(settings.bannerEnabled);
		assertTrue(settings.gradeEnabled);
	}

	@Test
	public void anzhiChannelTurnsGradingOff() {
		load("anzhi", null);
		assertFalse(settings.gradeEnabled);
		assertTrue(settings.bannerEnabled);
	}

	@Test
	public void notFirstOpenIsKept() {
		load("syvadex", null);
		assertTrue(settings.firstOpen);
		settings.markNotFirstOpen();

		// A fresh instance reads firstOpen back from storage, showing that markNotFirstOpen
		// persisted it.
		AppSettings next = new AppSettings();
		next.loadSettings(activity);
		assertFalse(next.firstOpen);
	}
}
