/*
 * Puts an AdBanner into the AbstractAd banner flow. startRequest builds a density-scaled 320x50
 * banner keyed by the app id and adds it as a temporary view. The listener callbacks report
 * failure or success and detach the listener, and on success the view is added for display.
 * onShown destroys the banner held in the field, so it depends on startRequest having created it.
 */
package com.syvadex.ads.banner;

import android.app.Activity;
import android.util.DisplayMetrics;

import com.adfeiwo.banner.AdBanner;
import com.adfeiwo.banner.RecevieAdListener;
import com.syvadex.ads.AbstractAd;

public class AdfeiwoBannerAdapter extends AbstractAd implements RecevieAdListener {

	private AdBanner adfeiwoBanner;

	public static int getNetworkId() {
		return 35;
	}

	@Override
	public final void startRequest() {
		logAdEvent("handle AnZhi");
		Activity activity = (Activity) contextRef.get();
		if (activity != null) {
			DisplayMetrics dm = new DisplayMetrics();
			activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
			// At density 2.0 the view is 640 by 100 pixels; the int cast drops any fraction, so
			// 1.5 gives 480 by 75.
			adfeiwoBanner = new AdBanner(activity, (int) (320 * dm.density), (int) (50 * dm.density));
			adfeiwoBanner.setAppKey(adapterInfo.appId);
			adfeiwoBanner.setRecevieAdListener(this);
			banner.addTemporaryView(adfeiwoBanner);
		}	
	}

	public static String getSdkClassName() {
		return "com.adfeiwo.banner.AdBanner";
	}

	@Override
	public void onFailedToRecevieAd(AdBanner adBanner) {
		notifyFailed(ad);
		adBanner.setRecevieAdListener(null);
	}

	@Override
	public void onSucessedRecevieAd(AdBanner adBanner) {
		onSuccess(ad, adapterInfo);
		adBanner.setRecevieAdListener(null);
		addAdView(adBanner);
	}

	@Override
	protected final void onShown() {
		adfeiwoBanner.destroy();
	}
}
