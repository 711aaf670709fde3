package com.syvadex.ads.fullscreen;

import android.app.Activity;

import com.lorvilix.coverscreen.CoverAdComponent;
import com.syvadex.ads.AdBase;
import com.syvadex.ads.AdNetworkBase;
import com.syvadex.ads.config.AppConfig;

/**
 * Shows a cover-screen ad through CoverAdComponent. onLoad initialises the component with the
 * application context and the app id, and startRequest asks it to show an ad and maps the returned
 * status to onFailed or onSuccess.
 */
public class AnzhiCoverAdapter extends AdNetworkBase {

	public static int getNetworkId() {
		return 22;
	}

	public static String getSdkClassName() {
		return "com.lorvilix.coverscreen.CoverAdComponent";
	}

	@Override
	public final void onLoad(AdBase ad, AppConfig adapterInfo) {

		Activity activity = (Activity) contextRef.get();
		if (activity != null) {
			logAdEvent("Init AnZhi");
			CoverAdComponent.init(activity.getApplicationContext(),
					adapterInfo.appId);
		}
	}

	@Override
	public final void startRequest() {
		logAdEvent("Handle AnZhi");
		Activity activity = (Activity) contextRef.get();
		if (activity != null) {
			// Codes 4, 2 and 1 report failure and 0 reports success; 3, like any code not listed,
			// reports nothing and leaves the outcome open.
			switch (CoverAdComponent.showAd(activity)) {

			case 4:
				logAdEvent("广告准备完成，但广告展示失败");
				onFailed(ad);
				break;
			case 2:
				logAdEvent("无可用广告");
				onFailed(ad);
				break;
			case 1:
				logAdEvent("未初始化广告组件");
				onFailed(ad);
				break;
			case 0:
				logAdEvent("调用成功，广告即将展示");
				onSuccess(ad, adapterInfo);
				break;
			case 3:
				logAdEvent("已获取到广告，正在准备中");
				break;
			}
		}
	}
}
