package com.syvadex.ads;

import com.syvadex.ads.meta.AppLog;

import java.lang.ref.WeakReference;

/**
 * Periodic config refresh. The ad is held weakly, so a queued task never keeps a destroyed ad
 * alive.
 */
final class FetchConfigTask implements Runnable{
    /** Weak reference to the owning ad. */
    private WeakReference ownerRef;

    /**
     * Instantiates a new fetch config task.
     *
     * @param ad the owning ad
     */
    public FetchConfigTask(AdBase ad) {
        ownerRef = new WeakReference(ad);
    }

    public final void run() {
        AdBase ad = (AdBase) ownerRef.get();
        // Returns early if the ad was collected or is inactive, leaving the refresh interval
        // unchanged.
        if ((ad == null) || (!ad.isActive)) {
            return;
        }

        if (ad.remoteConfig != null) {
            try {
                ad.remoteConfig.fetchFromServer();
            } catch (Exception e) {
                AppLog.error("fetchConfigFromServer error", e);
            }
        }

        // Runs even after a failed fetch, so the interval always follows the static value.
        ad.setRefreshInterval(RemoteConfig.getRefreshInterval());
    }
}
