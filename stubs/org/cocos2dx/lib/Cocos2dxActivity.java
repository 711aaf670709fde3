/*
 * Stand-in for cocos2d-x's Cocos2dxActivity (the game engine's activity). No GL view and no native
 * bridge: a plain Activity with a frame as content that takes the game's settings and ad manager
 * through its two hooks and hands the activity's lifecycle on to the ad manager.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.syvadex.framework.AdsManager;
import com.syvadex.framework.AppSettings;
import com.syvadex.framework.ads.GlobalState;

public abstract class Cocos2dxActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new FrameLayout(this));
		GlobalState.settings = getSetting();
		GlobalState.adsManager = getAdsManager();
		GlobalState.settings.loadSettings(this);
		GlobalState.adsManager.init(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		GlobalState.adsManager.onResume();
	}

	@Override
	protected void onPause() {
		GlobalState.adsManager.onPause();
		super.onPause();
	}

	protected abstract AppSettings getSetting();

	protected abstract AdsManager getAdsManager();
}
