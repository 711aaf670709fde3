/*
 * Tests the interstitial slot (type 2) through the DefaultAd singleton, how the install channel in
 * the app's metadata decides which interstitial adapters register, and the offer wall (type 3)
 * adapter in test mode. Dialogs stand for shown interstitials.
 */
package com.syvadex.ads;

import static com.syvadex.ads.AdTestSupport.config;
import static com.syvadex.ads.AdTestSupport.network;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;

import com.syvadex.ads.config.AppConfig;
import com.syvadex.ads.fullscreen.AnzhiCoverAdapter;
import com.syvadex.ads.fullscreen.BaiduInterstitialAdapter;
import com.syvadex.ads.offers.BaiduOffersAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.ref.WeakReference;

@RunWith(RobolectricTestRunner.class)
public class DefaultAdTest {
	private Activity activity;

	@Before
	public void setUp() throws Exception {
		AdTestSupport.resetProcess();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	/**
	 * Writes the UMENG_CHANNEL metadata value that adapter registration reads for this package.
	 */
	private void setChannel(String channel) {
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
				.applicationInfo.metaData.putString("UMENG_CHANNEL", channel);
	}

	private Dialog showAndSettle(DefaultAd ad) throws Exception {
		Dialog before = ShadowDialog.getLatestDialog();
		ad.show();
		AdTestSupport.settle(ad);
		Dialog shown = ShadowDialog.getLatestDialog();
		// Null when show produced no new dialog, as when the request failed.
		return shown == before ? null : shown;
	}

	@Test
	public void showsInterstitialsInTurnAndPreparesTheNext() throws Exception {
		AdTestSupport.serveConfig(2, config(network("anzhi", 22, "cover"), network("baidu", 23, "sid")));
		// A message may reach the default instance before the start builds it with the activity.
		DefaultAd.getDefaultInstance().show();
		DefaultAd ad = DefaultAd.getInstance(activity, "YOUR_AD_APP_ID");
		AdTestSupport.settle(ad);
		// Settling loads the config and prepares the first network, Anzhi (22), without showing
		// it.
		assertTrue(ad.pendingAdapter instanceof AnzhiCoverAdapter);

		assertTrue(showAndSettle(ad).isShowing());
		assertTrue(ad.pendingAdapter instanceof BaiduInterstitialAdapter);

		assertTrue(showAndSettle(ad).isShowing());
		// With two networks the turn wraps: the third pick is index 2 modulo 2, which is Anzhi
		// again.
		assertTrue(ad.pendingAdapter instanceof AnzhiCoverAdapter);
	}

	@Test
	public void failedInterstitialMovesOnToTheNextNetwork() throws Exception {
		AdTestSupport.serveConfig(2, config(network("anzhi", 22, ""), network("baidu", 23, "sid")));
		DefaultAd ad = DefaultAd.getInstance(activity, "YOUR_AD_APP_ID");
		AdTestSupport.settle(ad);

		// Anzhi without an app key fails, so no dialog appears and the failure rotates to Baidu.
		assertNull(showAndSettle(ad));
		assertTrue(ad.pendingAdapter instanceof BaiduInterstitialAdapter);
	}

	@Test
	public void fourFailuresInARowDisableInterstitials() throws Exception {
		AdTestSupport.serveConfig(2, config(network("anzhi", 22, "")));
		DefaultAd ad = DefaultAd.getInstance(activity, "YOUR_AD_APP_ID");
		AdTestSupport.settle(ad);
		// Three failures in a row leave the slot enabled; the fourth disables it.
		for (int i = 0; i < 3; i++) {
			showAndSettle(ad);
		}
		assertTrue(ad.enabled);

		showAndSettle(ad);
		assertFalse(ad.enabled);
	}

	@Test
	public void channelDecidesWhichInterstitialAdaptersRegister() throws Exception {
		AdAdapterRegistry registry = AdAdapterRegistry.getInstance();
		setChannel("hiapk");
		AdAdapterRegistry.registerAdapters(activity);
		// On the hiapk channel only Baidu (23) registers for type 2.
		assertNull(registry.getAdapterClass(2, 22));
		assertEquals(BaiduInterstitialAdapter.class, registry.getAdapterClass(2, 23));

		// Clears the registry singleton and the metadata caches so the next channel is read
		// afresh.
		AdTestSupport.resetProcess();
		registry = AdAdapterRegistry.getInstance();
		setChannel("anzhi");
		AdAdapterRegistry.registerAdapters(activity);
		assertEquals(AnzhiCoverAdapter.class, registry.getAdapterClass(2, 22));
		assertNull(registry.getAdapterClass(2, 23));
	}

	@Test
	public void offerWallIsRegisteredAndGetsTestCredentials() throws Exception {
		// Test mode is static and is restored in finally so it can't leak into later tests.
		AdTestSupport.set(AdConfig.class, "mode", RunMode.TEST);
		try {
			AdAdapterRegistry.getInstance();
			AdAdapterRegistry.registerAdapters(activity);
			// A wall ad built with the empty constructor, given only its type and activity.
			FallbackAd wall = new FallbackAd();
			wall.adType = 3;
			wall.activityRef = new WeakReference(activity);
			AppConfig appConfig = new AppConfig();
			appConfig.networkId = 101;

			assertTrue(AdAdapterRegistry.createAdapter(wall, appConfig) instanceof BaiduOffersAdapter);
			// Creating the adapter in test mode sets the offers manager's appSid to debug.
			assertEquals("debug", AdTestSupport.get(Class.forName("com.baidu.mobads.appoffers.OffersManager"), "appSid"));
		} finally {
			AdTestSupport.set(AdConfig.class, "mode", RunMode.NORMAL);
		}
	}
}
