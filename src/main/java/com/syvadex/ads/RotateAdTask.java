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
     * @param adWhirlLayout the owning ad
     */
    public RotateAdTask(AdBase adWhirlLayout) {
        adRef = new WeakReference(adWhirlLayout);
    }

    public final void run() {
        AdBase adWhirlLayout = (AdBase) adRef.get();
        if (adWhirlLayout != null) {
            adWhirlLayout.rotateAd();
        }
    }
}
