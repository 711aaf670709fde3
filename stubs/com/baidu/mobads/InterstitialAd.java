/*
 * Stand-in for the Baidu ad SDK's interstitial. loadAd answers on the main looper: ready when an
 * app sid was set on AdView, else failed. showAd shows a full-screen dialog; dismissing it is
 * reported.
 */
package com.baidu.mobads;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
	private InterstitialAdListener listener;

	public InterstitialAd(Activity activity) {
	}

	public void setListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (AdView.appSid == null || AdView.appSid.isEmpty()) {
				listener.onAdFailed("no app sid");
			} else {
				listener.onAdReady();
			}
		});
	}

	public void showAd(Activity activity) {
		Dialog dialog = new Dialog(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
		dialog.setOnDismissListener(d -> listener.onAdDismissed());
		dialog.show();
		listener.onAdPresent();
	}
}
