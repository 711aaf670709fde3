package com.syvadex.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.syvadex.ads.AdTestSupport;
import com.syvadex.ads.DefaultAd;
import com.syvadex.framework.ads.GlobalState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

	@Before
	public void setUp() throws Exception {
		AdTestSupport.resetProcess();
		AdTestSupport.server();
	}

	@Test
	public void startLoadsSettingsAndAddsBannerAndRequestsInterstitial() throws Exception {
		Game game = Robolectric.buildActivity(Game.class).setup().get();

		assertTrue(GlobalState.settings instanceof GameSettings);
		BannerAdsManager manager = (BannerAdsManager) GlobalState.adsManager;
		ViewGroup content = (ViewGroup) game.findViewById(android.R.id.content);
		assertSame(content, manager.bannerView.getParent());
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) manager.bannerView.getLayoutParams();
		assertEquals(Gravity.BOTTOM | Gravity.CENTER, params.gravity);
		assertEquals(480, params.width);
		assertEquals(75, params.height);
		assertNotNull(DefaultAd.getDefaultInstance());
	}
}
