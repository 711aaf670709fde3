package com.syvadex.ads.fullscreen;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.AdView;
import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.InterstitialAdListener;
import com.syvadex.ads.AdBase;
import com.syvadex.ads.AdConfig;
import com.syvadex.ads.AdNetworkBase;
import com.syvadex.ads.RunMode;
import com.syvadex.ads.config.AppConfig;

/**
 * Loads and shows a Baidu interstitial on the activity held by ad. onLoad sets the app sid and
 * secret, using fixed debug values in RunMode.TEST. startRequest creates the InterstitialAd and
 * calls loadAd. When the SDK reports the ad ready, it is shown and success is reported. A failure
 * goes to onFailed, and dismissing the ad asks ad for a new request.
 */
public class BaiduInterstitialAdapter extends AdNetworkBase implements
		InterstitialAdListener {

	private InterstitialAd interstitialAd;

	public static int getNetworkId() {
		return 23;
	}

	@Override
	public final void startRequest() {
		logAdEvent("handle baidu");
		// Reads the activity from ad, not from contextRef.
		Activity activity = (Activity) ad.activityRef.get();
		if (activity != null) {
			interstitialAd = new InterstitialAd(activity);
			interstitialAd.setListener(this);
			interstitialAd.loadAd();
		}
	}

	public static String getSdkClassName() {
		return "com.baidu.mobads.InterstitialAd";
	}

	@Override
	public void onAdClick(InterstitialAd interstitial) {
		logAdEvent("onAdClick");
		ad.onAdClicked();
	}

	@Override
	public void onAdDismissed() {
		logAdEvent("onAdDismiss");
		// Each dismissal starts another request on ad, so interstitials follow one another.
		ad.request();
	}

	@Override
	public void onAdFailed(String reason) {
		logAdEvent("onAdFailed");
		onFailed(ad);
	}

	@Override
	public void onAdPresent() {
		logAdEvent("onAdPresent");
	}

	@Override
	public void onAdReady() {
		logAdEvent("onAdReady");
		Activity activity = (Activity) ad.activityRef.get();
		// If the activity is gone, the ad is not shown and no outcome is reported.
		if (activity != null) {
			interstitialAd.showAd(activity);
			onSuccess(ad, adapterInfo);
		}
	}

	@Override
	public final void onLoad(AdBase ad, AppConfig adapterInfo) {
		Context context = (Context) ad.activityRef.get();
		if (AdConfig.getMode() == RunMode.TEST) {
			AdView.setAppSid(context, "debug");
			AdView.setAppSec(context, "debug");
		} else {
			AdView.setAppSid(context, adapterInfo.appId);
			AdView.setAppSec(context, adapterInfo.appSecret);
		}
	}
}
