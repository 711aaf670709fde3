/*
 * start and stop pass through to AdBase only while the private static adEnabled flag is true; the
 * flag starts out false.
 */
package com.syvadex.ads;

public final class FallbackAd extends AdBase {

	private static boolean adEnabled = false;
	
	@Override
	public final void start() {
		if (adEnabled) {
			super.start();
		}
	}

	@Override
	public final void stop() {
		if (adEnabled) {
			super.stop();
		}
	}
}
