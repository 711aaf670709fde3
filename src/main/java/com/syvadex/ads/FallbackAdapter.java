package com.syvadex.ads;

import com.syvadex.ads.config.AppConfig;

public abstract class FallbackAdapter extends AdAdapter {
	protected FallbackAd fallbackAd;
	
	@Override
	public final void setup(AdBase adConfig, AppConfig adapterInfo) {
		super.setup(adConfig, adapterInfo);
		fallbackAd = (FallbackAd)adConfig;
	}

	@Override
	protected final void onSuccess(AdBase adBuilder,
			AppConfig adapterInfo) {
		// Stops the fallback ad before the base class reports success and calls afterSuccess.
		adBuilder.stop();
		super.onSuccess(adBuilder, adapterInfo);
	}
}
