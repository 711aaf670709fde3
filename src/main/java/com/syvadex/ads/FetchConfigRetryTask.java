/*
 * Fetches remote config for an ad on the scheduler and reschedules itself every 30 seconds while
 * no config arrives. The ad is held weakly, and a run stops if the ad or its activity is gone, or
 * if the ad is inactive, which also clears fetchStarted. On success it sets the refresh interval,
 * resets outer's fetch state, calls AdBase.onConfigLoaded and starts rotation once; outer counts
 * the retries and does the logging.
 */
package com.syvadex.ads;

import android.app.Activity;

import com.syvadex.ads.meta.AppLog;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

public final class FetchConfigRetryTask implements Runnable{

    /** Weak reference to the ad whose config is fetched. */
    private WeakReference adRef;

    /** The ad unit id. */
    private String slot;
    /**
     * Counts retries, logs, and has its fetch state reset; BannerAd passes itself as both outer
     * and ad.
     */
    final AdBase outer;

    /**
     * Instantiates a new fetch config retry task.
     *
     * @param outer the ad that counts the retries
     * @param ad the ad whose config is fetched
     * @param slot the ad unit id
     */
    public FetchConfigRetryTask(AdBase outer, AdBase ad, String slot) {
    	this.outer = outer;
        adRef = new WeakReference(ad);
        this.slot = slot;
    }

    public final void run() {
        AdBase ad = (AdBase) adRef.get();
        if (ad == null) {
            return;
        }

        Activity activity = (Activity) ad.activityRef.get();
        if (activity == null) {
            return;
        }

        // Built once and reused by later retries of this task.
        if (ad.remoteConfig == null) {
        	ad.remoteConfig = new RemoteConfig(new WeakReference(
                    activity.getApplicationContext()), slot, outer.adType);
        }

        if (!ad.isActive) {
            // Cleared so that BannerAd.onVisibilityChanged starts a fetch again on the next
            // VISIBLE.
            ad.fetchStarted = false;
            return;
        }
        
        try {
            ad.remoteConfig.fetchConfig();
        } catch (Exception error) {
            AppLog.error("fetchconfig error",
                    error);
        }
        
        // adData stays null when the fetch failed or returned nothing, which leads to the retry
        // branch.
        ad.adData = ad.remoteConfig.getAdConfig();
        
        if (ad.adData == null) {
            // Even without config, an ad of type 1 starts rotation; rotateScheduled keeps this to
            // a single call.
            if ((!ad.rotateScheduled) && (ad.adType == 1)) {
            	ad.rotateScheduled = true;
                AppLog.info("new thread to rotate Ad");
                ad.rotateAd();
            }
            outer.logAdEvent("extra null, re requested");
            // Retries are scheduled while the count is below 3: counts 0, 1 and 2 reschedule, so
            // at most three retries follow the first run.
            if(outer.fetchConfigCount < 3){
            	ad.scheduler.schedule(this, 30, TimeUnit.SECONDS);	
            }else{
            	outer.logAdEvent("fetchConfigCount > 3, stop re requested");
            }
            outer.fetchConfigCount++;
        } else {
            // A refresh flagged by the config uses interval 10; otherwise the interval comes from
            // RemoteConfig.
            if (outer.remoteConfig.shouldRefresh()) {
            	ad.setRefreshInterval(10);
            } else {
            	ad.setRefreshInterval(RemoteConfig.getRefreshInterval());
            }
            outer.resetFetchState();
            AdBase.onConfigLoaded(ad);

            if (!ad.rotateScheduled) {
            	ad.rotateScheduled = true;
            	ad.rotateAd();
            }
        }
    }
}
