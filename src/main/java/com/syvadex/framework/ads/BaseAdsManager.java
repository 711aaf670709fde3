/*
 * Base ad manager that forwards activity lifecycle events to Umeng analytics and sizes a banner
 * area scaled from an 800x480 reference screen.
 */
package com.syvadex.framework.ads;

import android.app.Activity;
import android.widget.FrameLayout;

import com.syvadex.framework.AdsManager;

import com.umeng.analytics.MobclickAgent;

public abstract class BaseAdsManager implements AdsManager
{
	protected Activity activity;

	@Override
	public final void onResume()
	{
		MobclickAgent.onResume(activity);
	}

	@Override
	public void init(Activity activity)
	{
		// init must run first, because onResume and onPause use the activity stored here.
		this.activity = activity;
		MobclickAgent.setDebugMode(false);
		MobclickAgent.onError(activity);
		MobclickAgent.setSessionContinueMillis(60000);
		MobclickAgent.updateOnlineConfig(activity);
	}

	@Override
	public final void onPause()
	{
		MobclickAgent.onPause(activity);
	}

	protected final FrameLayout.LayoutParams createLayoutParams()
	{
		int displayWidth = activity.getWindowManager().getDefaultDisplay()
				.getWidth();
		float width_factor = displayWidth / 800.0f;

		int displayHeight = activity.getWindowManager().getDefaultDisplay()
				.getHeight();
		float height_factor = displayHeight / 480.0f;

		// Takes the smaller axis factor so the banner fits both dimensions, clamped to at least
		// 1.0: 1280x720 gives min(1.6, 1.5)=1.5, so 720x112; 480x320 raises 0.6 to 1.0, giving
		// 480x75.
		float factor = width_factor < height_factor ? width_factor
				: height_factor;
		factor = factor > 1.0f ? factor : 1.0f;

		FrameLayout.LayoutParams parms = new FrameLayout.LayoutParams((int) (480 * factor),
				(int) (75 * factor));
		return parms;
	}
}
