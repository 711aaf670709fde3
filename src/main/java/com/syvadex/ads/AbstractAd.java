package com.syvadex.ads;

import android.view.ViewGroup;

import com.syvadex.ads.config.AppConfig;

/**
 * Base class for adapters that show their views in a banner.
 * 
 */
public abstract class AbstractAd extends AdAdapter {

	protected BannerAd banner;

	@Override
	public final void setup(AdBase parent, AppConfig appConfig) {
		super.setup(parent, appConfig);
		// Requires parent to be a BannerAd; any other AdBase subclass throws ClassCastException
		// here.
		this.banner = (BannerAd) parent;
	}

	/**
	 * Posts the view to the banner on the main thread unless the request timed out.
	 * 
	 * @param view
	 */
	protected final void addAdView(ViewGroup view) {
		// isTimedOut is read under lock. After a timeout the view is dropped and never posted.
		synchronized (lock) {
			if (!isTimedOut) {
				AdBase.mainHandler.post(new AddViewTask(banner, view));
			} else {
				logAdEvent("time out, will not add ad view");
			}
		}
	}
}
