package com.syvadex.ads.banner;

import android.app.Activity;
import android.content.Context;

import cn.domob.android.ads.DomobAdEventListener;
import cn.domob.android.ads.DomobAdManager;
import cn.domob.android.ads.DomobAdView;

import com.syvadex.ads.AbstractAd;
import com.syvadex.ads.AdBase;
import com.syvadex.ads.config.AppConfig;

/**
 * Wraps a DomobAdView for the AbstractAd banner flow. onLoad does nothing, so all setup happens in
 * startRequest, which builds a 320x50 view from the app id and secret while the activity is still
 * held and adds it as a sub view of the banner. The SDK then calls back: a click is passed on to
 * ad, failure and success are reported and detach the listener, and the current context is
 * supplied from contextRef. Overlay and leave-application events are only logged.
 */
public class DomobBannerAdapter extends AbstractAd implements DomobAdEventListener {

    private DomobAdView domobView;

    public static int getNetworkId() {
        return 30;
    }

    public static String getSdkClassName() {
        return "cn.domob.android.ads.DomobAdView";
    }

    @Override
    public final void onLoad(AdBase ad, AppConfig adapterInfo) {
        // this method is init third party ad sdk
    }

    @Override
    public final void startRequest() {
        logAdEvent("handle Domob");
        Activity activity = (Activity) contextRef.get();
        if (activity != null) {
            domobView = new DomobAdView(activity, adapterInfo.appId, adapterInfo.appSecret, "320x50");
            domobView.setAdEventListener(this);
            banner.addSubView(domobView);
        }
    }

    @Override
    public void onDomobAdClicked(DomobAdView adView) {
        logAdEvent("Domob onDomobAdClicked");
        ad.onAdClicked();
    }

    @Override
    public void onDomobAdFailed(DomobAdView adView, DomobAdManager.ErrorCode errorCode) {
        logAdEvent("Domob failure, ErrorCode=" + errorCode);
        notifyFailed(ad);
        // Clearing the listener stops later callbacks from this view reaching the adapter.
        adView.setAdEventListener(null);
    }

    @Override
    public void onDomobAdOverlayDismissed(DomobAdView adView) {
        logAdEvent("Overrided be dismissed");
    }

    @Override
    public void onDomobAdOverlayPresented(DomobAdView adView) {
        logAdEvent("overlayPresented");
    }

    @Override
    public Context onDomobAdRequiresCurrentContext() {
        // This can be null when contextRef no longer holds the context, the case startRequest
        // checks for.
        return (Context) contextRef.get();
    }

    /**
     * Success is reported with the banner, the same object as ad.
     */
    @Override
    public void onDomobAdReturned(DomobAdView adView) {
        logAdEvent("Domob success");
        onSuccess(banner, adapterInfo);
        adView.setAdEventListener(null);
    }

    @Override
    public void onDomobLeaveApplication(DomobAdView adView) {
        logAdEvent("Domob onDomobLeaveApplication");
    }
}
