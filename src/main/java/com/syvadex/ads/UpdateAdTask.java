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
     * @param adWhirlLayout the owning ad
     */
    public UpdateAdTask(AdBase adWhirlLayout) {
        adRef = new WeakReference(adWhirlLayout);
    }

    public final void run() {
        AdBase adWhirlLayout = (AdBase) adRef.get();
        if (adWhirlLayout != null) {
            adWhirlLayout.updateAd();
        }
    }
}
