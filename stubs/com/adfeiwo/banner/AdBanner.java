/*
 * Stand-in for the Adfeiwo banner SDK's view: a plain RelativeLayout of the given size. Once a
 * listener is set it answers on the main looper: an ad when an app key was given, else a failure.
 */
package com.adfeiwo.banner;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class AdBanner extends RelativeLayout {
	private String appKey;
	private RecevieAdListener listener;

	public AdBanner(Activity activity, int width, int height) {
		super(activity);
		setLayoutParams(new ViewGroup.LayoutParams(width, height));
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public void setRecevieAdListener(RecevieAdListener listener) {
		this.listener = listener;
		if (listener != null) {
			new Handler(Looper.getMainLooper()).post(() -> {
				if (appKey == null || appKey.isEmpty()) {
					listener.onFailedToRecevieAd(this);
				} else {
					listener.onSucessedRecevieAd(this);
				}
			});
		}
	}

	public void destroy() {
		listener = null;
	}
}
