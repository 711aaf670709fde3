package com.syvadex.ads;

import java.lang.ref.WeakReference;

/**
 * Scheduled rotation. The ad is held weakly, so a collected ad simply skips it.
 */
final class RotateAdTask implements Runnable{
    /** Weak reference to the owning ad. */
    private WeakReference adRef;

    /**
     * Instantiates a new rotate ad task.
     *
     * @param ad the owning ad
     */
    public RotateAdTask(AdBase ad) {
        adRef = new WeakReference(ad);
    }

    public final void run() {
        AdBase ad = (AdBase) adRef.get();
        if (ad != null) {
            ad.rotateAd();
        }
    }
}
