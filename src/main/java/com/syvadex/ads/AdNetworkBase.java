/*
 * Makes each subclass, through a final onSuccess, call ad.request() before the inherited success
 * handling runs.
 */
package com.syvadex.ads;

import com.syvadex.ads.config.AppConfig;

public abstract class AdNetworkBase extends AdAdapter {

	@Override
	protected final void onSuccess(AdBase ad, AppConfig adapterInfo) {
		ad.request();
		super.onSuccess(ad, adapterInfo);
	}
}
