/*
 * Stand-in for the ZKMM ad SDK's view: a plain RelativeLayout. Once a listener is set it answers on
 * the main looper: an ad when an app id was given, else INVALID_APP_ID.
 */
package com.zkmm.adsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

public class ZKMMAdView extends RelativeLayout {
	private final String appId;

	public ZKMMAdView(Activity activity, String appId, boolean testMode, int adType) {
		super(activity);
		this.appId = appId;
	}

	public void setListener(AdListener listener) {
		if (listener != null) {
			new Handler(Looper.getMainLooper()).post(() -> {
				if (appId == null || appId.isEmpty()) {
					listener.onFailedToReceiveAd(this, ErrorCode.INVALID_APP_ID);
				} else {
					listener.onReceiveAd(this);
				}
			});
		}
	}
}
