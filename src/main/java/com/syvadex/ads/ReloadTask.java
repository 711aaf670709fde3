package com.syvadex.ads;

import java.lang.ref.WeakReference;

/**
 * Scheduled reload. The weak reference lets the ad be collected while this task waits in the
 * queue.
 */
final class ReloadTask implements Runnable {

    /** Weak reference to the owning ad. */
    private WeakReference ownerRef;

    /**
     * Instantiates a new reload task.
     *
     * @param ad the owning ad
     */
    public ReloadTask(AdBase ad) {
        ownerRef = new WeakReference(ad);
    }

    public final void run() {
        AdBase ad = (AdBase) ownerRef.get();
        // Does nothing once the ad has been collected.
        if (ad != null) {
        	AdBase.reloadAd(ad);
        }
    }
}
