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
     * @param adWhirlLayout the owning ad
     */
    public ReloadTask(AdBase adWhirlLayout) {
        ownerRef = new WeakReference(adWhirlLayout);
    }

    public final void run() {
        AdBase adWhirlLayout = (AdBase) ownerRef.get();
        // Does nothing once the ad has been collected.
        if (adWhirlLayout != null) {
        	AdBase.reloadAd(adWhirlLayout);
        }
    }
}
