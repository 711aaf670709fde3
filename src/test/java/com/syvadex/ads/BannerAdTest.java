/*
 * Drives one banner slot end to end under Robolectric: configs come from the loopback server,
 * queued work is run to a standstill, and assertions read which network's view the container
 * shows, the log, and the failure counter, covering rotation, timeouts, disabling and config retry
 * and refresh.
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
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import cn.domob.android.ads.DomobAdView;

import com.syvadex.ads.mine.AppBanner;
import com.syvadex.ads.mine.AppInfo;
import com.syvadex.ads.mine.AppPusherManager;
import com.zkmm.adsdk.ZKMMAdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BannerAdTest {
	private Activity activity;

	@Before
	public void setUp() throws Exception {
		// Destroys earlier tests' ads and clears static state, so counters, registry and kept
		// singletons start empty.
		AdTestSupport.resetProcess();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		activity.setContentView(new FrameLayout(activity));
	}

	private BannerAd showBanner() throws Exception {
		BannerAd ad = new BannerAd(activity, "YOUR_AD_APP_ID");
		// The container gets a 480 by 75 slot in the activity before the ad's work runs.
		activity.addContentView(ad.getContainer(), new FrameLayout.LayoutParams(480, 75));
		AdTestSupport.settle(ad);
		return ad;
	}

	private Class shownView(BannerAd ad) {
		// The container's first child is the view of the network whose request succeeded.
		return ad.getContainer().getChildAt(0).getClass();
	}

	@Test
	public void showsConfiguredNetworkAndReportsTouches() throws Exception {
		AdTestSupport.serveConfig(1, config(network("zkmm", 33, "key")));
		BannerAd ad = showBanner();

		assertEquals(ZKMMAdView.class, shownView(ad));
		assertTrue(touchOpensAd(ad));
	}

	private boolean touchOpensAd(BannerAd ad) {
		long now = SystemClock.uptimeMillis();
		// A touch down at 10,10 on the container; it counts as opening the ad only if an "ad
		// opened" entry appears under the SDK log tag.
		ad.getContainer().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		return ShadowLog.getLogsForTag("SyvadexAds").stream().anyMatch(l -> l.msg.endsWith("ad opened"));
	}

	@Test
	public void houseBannerIsPreloadedOffScreenThenShown() throws Exception {
		// Network id 50 is the house banner adapter's id.
		AdTestSupport.serveConfig(1, config(network("house", 50, "")));
		BannerAd ad = showBanner();

		assertEquals(AppBanner.class, shownView(ad));
	}

	@Test
	public void houseBannerWithEveryAppInstalledMovesOn() throws Exception {
		// Every promoted app is installed, so the house banner has no rows and reports failure.
		for (AppInfo app : (AppInfo[]) AdTestSupport.get(AppPusherManager.class, "pushedApps")) {
			PackageInfo installed = new PackageInfo();
			installed.packageName = app.packageName;
			shadowOf(activity.getPackageManager()).installPackage(installed);
		}
		AdTestSupport.serveConfig(1, config(network("house", 50, ""), network("zkmm", 33, "key")));
		BannerAd ad = showBanner();

		assertEquals(ZKMMAdView.class, shownView(ad));
	}

	@Test
	public void failingNetworkMovesOnAndUnsupportedIdIsSkipped() throws Exception {
		// Network 33 fails without an app key, 999 has no adapter so rotation skips it, and Domob
		// (30) is shown.
		AdTestSupport.serveConfig(1, config(network("zkmm", 33, ""), network("unknown", 999, "key"),
				network("domob", 30, "publisher")));
		BannerAd ad = showBanner();

		assertEquals(DomobAdView.class, shownView(ad));
		// Domob reports its own clicks: a touch on its view opens nothing here.
		assertFalse(touchOpensAd(ad));
	}

	@Test
	public void timeoutCountsAsFailureAndMovesOn() throws Exception {
		AdTestSupport.serveConfig(1, config(network("zkmm", 33, "key"), network("domob", 30, "publisher")));
		BannerAd ad = showBanner();
		// Once the activity is gone the next network never answers.
		ad.activityRef.clear();
		// Runs the refresh scheduled after Zkmm's success, which prepares Domob's request.
		AdTestSupport.runDelayed(ad);
		AdAdapter silent = ad.pendingAdapter;

		// Ten seconds is the banner's request timeout, so the pending Domob request times out
		// here.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		AdTestSupport.settle(ad);

		assertTrue(silent.isTimedOut);
		assertEquals(1, AdAdapter.adType1FailCount);
		assertTrue(ad.pendingAdapter != silent);

		// A late failure of the timed-out request, or a late timeout of a finished one, counts no more.
		silent.notifyFailed(ad);
		AdTestSupport.settle(ad);
		ad.activeAdapter.onTimeout();
		assertEquals(1, AdAdapter.adType1FailCount);
	}

	@Test
	public void tooManyFailuresInARowDisableTheBanner() throws Exception {
		// The only network fails each time, so rotation keeps returning to it until the slot is
		// disabled.
		AdTestSupport.serveConfig(1, config(network("zkmm", 33, "")));
		BannerAd ad = showBanner();

		assertFalse(ad.enabled);
		assertEquals(0, ad.getContainer().getChildCount());
	}

	@Test
	public void missingConfigIsRetriedThenKeptConfigIsUsedAndRefreshed() throws Exception {
		AdTestSupport.removeConfig(1);
		BannerAd first = showBanner();
		assertNull(first.adData);
		// The first fetch found no file on the server and counted one attempt.
		assertEquals(1, first.fetchConfigCount);

		AdTestSupport.serveConfig(1, config(network("zkmm", 33, "key")));
		AdTestSupport.runDelayed(first);
		// The retry loads the config; rotation takes it up at its next turn.
		AdTestSupport.runDelayed(first);
		assertEquals(ZKMMAdView.class, shownView(first));

		// A new banner takes the kept config, then the server's newer one at its refresh.
		AdTestSupport.serveConfig(1, config(network("domob", 30, "publisher")));
		// The kept config is in shared preferences, so this banner starts on Zkmm without a server
		// fetch and marks a refresh due.
		BannerAd second = showBanner();
		assertEquals(ZKMMAdView.class, shownView(second));
		// Running the due refresh replaces the config; rotation reads it and shows Domob.
		AdTestSupport.runDelayed(second);
		assertEquals(DomobAdView.class, shownView(second));
	}
}
