package com.syvadex.ads.banner;

import android.app.Activity;

import com.syvadex.ads.AbstractAd;
import com.syvadex.ads.AdBase;
import com.syvadex.ads.AdConfig;
import com.syvadex.ads.RunMode;
import com.syvadex.ads.config.AppConfig;
import com.zkmm.adsdk.AdListener;
import com.zkmm.adsdk.ErrorCode;
import com.zkmm.adsdk.ZKMMAdView;

/**
 * Adapts a ZKMMAdView to the banner flow. startRequest builds the view from the app id, a test
 * flag and 0, sets this adapter as listener and adds the view as a temporary view. onReceiveAd
 * reports success, detaches the listener and then adds the view for display; onFailedToReceiveAd
 * reports failure and detaches. onLoad does nothing, so no SDK setup runs before the request.
 */
public class ZkmmBannerAdapter extends AbstractAd implements AdListener {

    private ZKMMAdView zkmmAdView;

    @Override
    public final void startRequest() {
        logAdEvent("handle Adwo");
        Activity activity = (Activity) contextRef.get();
        if (activity != null) {
            // The third argument is true only in RunMode.TEST; the two branches differ in nothing
            // else.
            if (AdConfig.getMode() == RunMode.TEST) {
                zkmmAdView = new ZKMMAdView(activity, adapterInfo.appId, true, 0);
            } else {
                zkmmAdView = new ZKMMAdView(activity, adapterInfo.appId, false, 0);
            }
            zkmmAdView.setListener(this);
            banner.addTemporaryView(zkmmAdView);
        }
    }

    public static int getNetworkId() {
        return 33;
    }

    public static String getSdkClassName() {
        return "com.zkmm.adsdk.ZKMMAdView";
    }

    @Override
    public void onFailedToReceiveAd(ZKMMAdView adView, ErrorCode errorCode) {
        logAdEvent("onFailedToReceiveAd, arg1=" + errorCode);
        notifyFailed(ad);
        adView.setListener(null);
    }

    @Override
    public void onReceiveAd(ZKMMAdView adView) {
        logAdEvent("onReceiveAd");
        onSuccess(ad, adapterInfo);
        adView.setListener(null);
        addAdView(adView);
    }

    @Override
    public final void onLoad(AdBase ad, AppConfig adapterInfo) {
        // this method is init third party ad sdk
    }
}
