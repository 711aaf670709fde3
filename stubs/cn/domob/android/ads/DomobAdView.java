/*
 * Stand-in for the Domob ad SDK's view: a plain RelativeLayout. Once a listener is set it answers
 * on the main looper: an ad when a publisher id was given, else INVALID_PUBLISHER_ID.
 */
package cn.domob.android.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

public class DomobAdView extends RelativeLayout {
	private final String publisherId;

	public DomobAdView(Activity activity, String publisherId, String placementId, String size) {
		super(activity);
		this.publisherId = publisherId;
	}

	public void setAdEventListener(DomobAdEventListener listener) {
		if (listener != null) {
			new Handler(Looper.getMainLooper()).post(() -> {
				if (publisherId == null || publisherId.isEmpty()) {
					listener.onDomobAdFailed(this, DomobAdManager.ErrorCode.INVALID_PUBLISHER_ID);
				} else {
					listener.onDomobAdReturned(this);
				}
			});
		}
	}
}
