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
     * @param adWhirlLayout the owning ad
     */
    public FetchConfigTask(AdBase adWhirlLayout) {
        ownerRef = new WeakReference(adWhirlLayout);
    }

    public final void run() {
        AdBase adWhirlLayout = (AdBase) ownerRef.get();
        // Returns early if the ad was collected or is inactive, leaving the refresh interval
        // unchanged.
        if ((adWhirlLayout == null) || (!adWhirlLayout.isActive)) {
            return;
        }

        if (adWhirlLayout.remoteConfig != null) {
            try {
                adWhirlLayout.remoteConfig.fetchFromServer();
            } catch (Exception e) {
                AppLog.error("fetchConfigFromServer error", e);
            }
        }

        // Runs even after a failed fetch, so the interval always follows the static value.
        adWhirlLayout.setRefreshInterval(RemoteConfig.getRefreshInterval());
    }
}
