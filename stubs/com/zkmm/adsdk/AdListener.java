/* Stand-in for the ZKMM ad SDK's listener. */
package com.zkmm.adsdk;

public interface AdListener {
	void onFailedToReceiveAd(ZKMMAdView adView, ErrorCode errorCode);

	void onReceiveAd(ZKMMAdView adView);
}
