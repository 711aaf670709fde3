/* Stand-in for the Adfeiwo banner SDK's listener. */
package com.adfeiwo.banner;

public interface RecevieAdListener {
	void onFailedToRecevieAd(AdBanner adBanner);

	void onSucessedRecevieAd(AdBanner adBanner);
}
