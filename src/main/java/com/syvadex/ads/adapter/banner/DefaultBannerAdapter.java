package com.syvadex.ads.adapter.banner;

import android.app.Activity;

import com.syvadex.ads.AbstractAd;
import com.syvadex.ads.mine.AppBanner;

/**
 * The studio's own house banner, preloaded off-screen and moved into the banner on success.
 */
public class DefaultBannerAdapter extends AbstractAd {

	public static int getNetworkId() {
		return 50;
	}

	public static String getSdkClassName() {
		return "com.syvadex.ads.mine.AppBanner";
	}

	@Override
	public final void startRequest() {
		logAdEvent("handle Default");
		Activity activity = (Activity) contextRef.get();
		if (activity != null) {
			AppBanner appBanner = new AppBanner(activity);
			// With every promoted app installed there is nothing to show.
			if (appBanner.getChildCount() == 0) {
				notifyFailed(ad);
				return;
			}
			banner.addTemporaryView(appBanner);
			onSuccess(ad, adapterInfo);
			addAdView(appBanner);
		}
	}
}
