/*
 * Creates the banner ad on init and adds its container over the activity content, bottom-centered,
 * with the scaled size from createLayoutParams.
 */
package com.syvadex.game;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.syvadex.ads.BannerAd;
import com.syvadex.ads.DefaultAd;
import com.syvadex.framework.ads.BaseAdsManager;

public final class BannerAdsManager extends BaseAdsManager
{
	/**
	 * Public so MessageCallback can hide or show the banner by changing bannerParams and
	 * reapplying them.
	 */
	public View bannerView;	
	public FrameLayout.LayoutParams bannerParams;
	
	@Override
	public final void init(Activity activity)
	{
		super.init(activity);
		String bannerId = "YOUR_AD_APP_ID";
		BannerAd bannerAd = new BannerAd(activity, bannerId);
		bannerView = bannerAd.getContainer();
		bannerParams = createLayoutParams();
		bannerParams.gravity = Gravity.BOTTOM | Gravity.CENTER;
		bannerParams.leftMargin = 19;
		activity.addContentView(bannerView, bannerParams);
		DefaultAd.getInstance(activity, bannerId);
	}
}
