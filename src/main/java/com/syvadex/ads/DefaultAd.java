package com.syvadex.ads;

import android.app.Activity;

/**
 * Singleton; show and request do nothing until an instance has been built with an activity through
 * getInstance.
 */
public final class DefaultAd extends AdBase {

	private static DefaultAd instance;
	private static boolean initialized = false;

	public DefaultAd() {
		super();
	}

	private DefaultAd(Activity activity, String id) {
		super(activity, id, 2);
		// calls the base implementation directly, the override would skip it before initialization
		super.request();
	}

	/**
	 * Only the first call builds the instance, replacing one made without an activity; later calls
	 * ignore their activity and id.
	 */
	public static DefaultAd getInstance(Activity activity, String id) {
		if (instance == null || !initialized) {
			instance = new DefaultAd(activity, id);
			initialized = true;
		}
		return instance;
	}

	/**
	 * An instance made here has no activity, so show and request do nothing until getInstance
	 * replaces it.
	 */
	public static DefaultAd getDefaultInstance() {
		if (instance == null) {
			instance = new DefaultAd();
		}
		return instance;
	}

	/**
	 * Show default ad, only once created with an activity.
	 */
	@Override
	public final void show() {
		if (initialized) {
			super.show();
		}
	}

	/**
	 * Request default ad, only once created with an activity.
	 */
	@Override
	public final void request() {
		if (initialized) {
			super.request();
		}
	}
}
