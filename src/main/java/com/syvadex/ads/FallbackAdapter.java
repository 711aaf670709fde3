/*
 * Base for adapters that serve a FallbackAd. setup casts the ad, so handing it any other AdBase
 * throws ClassCastException.
 */
package com.syvadex.ads;

import com.syvadex.ads.config.AppConfig;

public abstract class FallbackAdapter extends AdAdapter {
	protected FallbackAd fallbackAd;
	
	@Override
	public final void setup(AdBase ad, AppConfig adapterInfo) {
		super.setup(ad, adapterInfo);
		fallbackAd = (FallbackAd)ad;
	}

	@Override
	protected final void onSuccess(AdBase ad,
			AppConfig adapterInfo) {
		// The ad is stopped before the usual success handling sends notifySuccess.
		ad.stop();
		super.onSuccess(ad, adapterInfo);
	}
}
