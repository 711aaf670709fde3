/*
 * Runs the Game activity with two served ad configs and checks how it answers messages sent
 * through Game.sendMsg. Message 0 exits through a promotion dialog or a quit question, depending
 * on grading. Message 1 opens the market page, 2 shows or hides the banner, and 3 shows an
 * interstitial. Tests flip switches on GlobalState.settings directly after start-up has loaded
 * them, so the switch alone decides the outcome.
 */
package com.syvadex.game;

import static com.syvadex.ads.AdTestSupport.config;
import static com.syvadex.ads.AdTestSupport.network;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.syvadex.ads.AdTestSupport;
import com.syvadex.ads.DefaultAd;
import com.syvadex.ads.mine.AppExitDialog;
import com.syvadex.framework.ads.GlobalState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
	private ActivityController<Game> controller;
	private Game game;

	@Before
	public void setUp() throws Exception {
		AdTestSupport.resetProcess();
		AdTestSupport.serveConfig(1, config(network("zkmm", 33, "key")));
		AdTestSupport.serveConfig(2, config(network("anzhi", 22, "cover")));
		controller = Robolectric.buildActivity(Game.class).setup();
		game = controller.get();
		AdTestSupport.settle(DefaultAd.getDefaultInstance());
	}

	private void send(int type, int arg) {
		Game.sendMsg(type, arg);
		// Idles the looper after each message, so that any work the message queued on the main
		// looper has run before the test looks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private BannerAdsManager manager() {
		return (BannerAdsManager) GlobalState.adsManager;
	}

	@Test
	public void startLoadsSettingsAddsBannerAndRequestsInterstitial() {
		assertTrue(GlobalState.settings instanceof GameSettings);
		ViewGroup content = (ViewGroup) game.findViewById(android.R.id.content);
		assertSame(content, manager().bannerView.getParent());
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) manager().bannerView.getLayoutParams();
		assertEquals(Gravity.BOTTOM | Gravity.CENTER, params.gravity);
		assertEquals(480, params.width);
		assertEquals(75, params.height);
		assertTrue(game.getSharedPreferences("ad_config", Context.MODE_PRIVATE).contains("YOUR_AD_APP_ID_2"));

		// The MobclickAgent stub writes resumed and paused into umeng_sessions, so these keys show
		// that the activity passed its resume and pause on to analytics.
		SharedPreferences sessions = game.getSharedPreferences("umeng_sessions", Context.MODE_PRIVATE);
		assertTrue(sessions.contains("resumed"));
		controller.pause();
		assertTrue(sessions.contains("paused"));
	}

	@Test
	public void exitShowsPromotionDialogWhenGradingIsOn() {
		send(0, 0);
		assertTrue(ShadowDialog.getLatestDialog() instanceof AppExitDialog);
	}

	@Test
	public void exitAsksToQuitWhenGradingIsOff() {
		GlobalState.settings.gradeEnabled = false;
		send(0, 0);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof AlertDialog);
		assertTrue(dialog.isShowing());
	}

	@Test
	public void rateOpensTheMarketPage() {
		send(1, 0);
		Intent intent = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=com.syvadex.game", intent.getDataString());
	}

	@Test
	public void bannerShowsAndHidesAndRemoteSwitchKeepsItHidden() {
		send(2, 1);
		// A shown banner has bottom margin 0. Hiding it pushes it 1000 pixels down instead of
		// removing it from the content frame.
		assertEquals(0, ((FrameLayout.LayoutParams) manager().bannerView.getLayoutParams()).bottomMargin);
		send(2, 0);
		assertEquals(-1000, ((FrameLayout.LayoutParams) manager().bannerView.getLayoutParams()).bottomMargin);

		// The remote switch wins over a show request, so the banner stays pushed down.
		GlobalState.settings.bannerEnabled = false;
		send(2, 1);
		assertEquals(-1000, ((FrameLayout.LayoutParams) manager().bannerView.getLayoutParams()).bottomMargin);
	}

	@Test
	public void interstitialShowsOnlyWhenSwitchedOn() throws Exception {
		GlobalState.settings.interstitialEnabled = false;
		send(3, 0);
		AdTestSupport.settle(DefaultAd.getDefaultInstance());
		// Passes if no dialog was ever shown or if the latest one is closed.
		assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

		GlobalState.settings.interstitialEnabled = true;
		send(3, 0);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}
}
