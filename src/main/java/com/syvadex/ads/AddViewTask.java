/*
 * Runnable posted to the main thread that hands a view to its banner; the banner is held weakly,
 * so once it is collected run does nothing.
 */
package com.syvadex.ads;

import android.view.ViewGroup;

import java.lang.ref.WeakReference;

public final class AddViewTask implements Runnable{
	private WeakReference ownerRef;
	private ViewGroup group;
	
	public AddViewTask(BannerAd banner, ViewGroup group) {
		this.ownerRef = new WeakReference(banner);
		this.group = group;
	}
	
	public final void run() {
		BannerAd owner = (BannerAd) ownerRef.get();
		if (owner != null) {
			owner.addAdView(group);
		}
	}
}
