/*
 * Configures the offers SDK with credentials and shows its offer wall. onLoad sets the app id and
 * secret: fixed test values in test run mode, otherwise the values from AppConfig. startRequest
 * opens the wall on the held activity.
 */
package com.syvadex.ads.offers;

import android.app.Activity;

import com.baidu.mobads.appoffers.OffersManager;
import com.syvadex.ads.AdBase;
import com.syvadex.ads.AdConfig;
import com.syvadex.ads.FallbackAdapter;
import com.syvadex.ads.RunMode;
import com.syvadex.ads.config.AppConfig;

/**
 * 百度积分墙
 *
 */
public class BaiduOffersAdapter extends FallbackAdapter {

	public static int getNetworkId(){
		return 101;
	}
	
	public static String getSdkClassName() {
		return "com.baidu.mobads.appoffers.OffersManager";
	}
	
	@Override
	public final void onLoad(AdBase adBase, AppConfig appConfig) {
		if (AdConfig.getMode() == RunMode.TEST) {
			OffersManager.setAppSid("debug");	// 设置测试模式
			OffersManager.setAppSec("debug");	// 设置测试模式密钥
		} else {
			OffersManager.setAppSid(appConfig.appId);
			OffersManager.setAppSec(appConfig.appSecret);
		}
	}

	@Override
	public final void startRequest() {
		// If the activity is gone, nothing is shown and no success is reported.
		Activity context = (Activity) contextRef.get();
		if (context != null) {
			OffersManager.showOffers(context);
			// Success is reported right after the call to show, without waiting for any result
			// from the SDK.
			onSuccess(ad,adapterInfo);
		}
	}
}
