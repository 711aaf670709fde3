/*
 * Replays the banner's entrance animation and queues the next run, but only while the banner is
 * not hidden.
 */
package com.syvadex.ads.mine;

final class AnimationRestarter implements Runnable {
        final AppBanner banner;

        AnimationRestarter(AppBanner banner) {
                this.banner = banner;
        }

        @Override
        public final void run() {
                // Once hidden is set, this run posts nothing more, and the chain ends.
                if(!this.banner.hidden) {
                        this.banner.startAnimation(this.banner.getAdAnimation());
                        this.banner.scheduleNextAnimation();
                }

        }
}
