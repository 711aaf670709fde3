package com.syvadex.ads;

import java.lang.ref.WeakReference;

/**
 * Scheduled view update. The ad is held weakly and nothing happens once it is collected.
 */
final class UpdateAdTask implements Runnable {

    /** Weak reference to the owning ad. */
    private WeakReference adRef;

    /**
     * Instantiates a new update ad task.
     *
     * @param ad the owning ad
     */
    public UpdateAdTask(AdBase ad) {
        adRef = new WeakReference(ad);
    }

    public final void run() {
        AdBase ad = (AdBase) adRef.get();
        if (ad != null) {
            ad.updateAd();
        }
    }
}
