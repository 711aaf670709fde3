package com.syvadex.ads.banner;

import android.app.Activity;

import com.syvadex.ads.AbstractAd;
import com.syvadex.ads.mine.AppBanner;

public class MineBannerAdapter extends AbstractAd {

    @Override
    public final void startRequest() {
        logAdEvent("handle Mine");
        Activity activity = (Activity) contextRef.get();
        if (activity != null) {
            banner.addSubView(new AppBanner(activity));
            // Calls the base onSuccess directly, bypassing any override.
            super.onSuccess(adConfig, adapterInfo);
        }
    }

    public static int countFailure() {
        return 52;
    }

    public static String getAdClassName() {
        return "com.syvadex.ads.mine.AppBanner";
    }
}
