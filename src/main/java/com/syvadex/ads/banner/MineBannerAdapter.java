package com.syvadex.ads.banner;

import android.app.Activity;

import com.syvadex.ads.AbstractAd;
import com.syvadex.ads.mine.AppBanner;

/**
 * Fills the banner with an AppBanner built on the current activity. Failure is reported when the
 * AppBanner has no child views, and success otherwise. If the activity is gone, nothing is added
 * and no outcome is reported.
 */
public class MineBannerAdapter extends AbstractAd {

    @Override
    public final void startRequest() {
        logAdEvent("handle Mine");
        Activity activity = (Activity) contextRef.get();
        if (activity != null) {
            AppBanner appBanner = new AppBanner(activity);
            // With every promoted app installed there is nothing to show.
            if (appBanner.getChildCount() == 0) {
                notifyFailed(ad);
                return;
            }
            banner.addSubView(appBanner);
            super.onSuccess(ad, adapterInfo);
        }
    }

    public static int getNetworkId() {
        return 52;
    }

    public static String getSdkClassName() {
        return "com.syvadex.ads.mine.AppBanner";
    }
}
