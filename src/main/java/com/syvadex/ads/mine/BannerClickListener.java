/*
 * Tap handler for AppBanner that starts downloading the app the banner shows, using the banner's
 * context.
 */
package com.syvadex.ads.mine;

import android.view.View;

final class BannerClickListener implements View.OnClickListener {
       final AppInfo appInfo;
       final AppBanner banner;

       BannerClickListener(AppBanner banner, AppInfo appInfo) {
               this.banner = banner;
               this.appInfo = appInfo;
       }

       @Override
       public final void onClick(View view) {
               try {
                       AppPusherManager.downloadApp(this.banner.context, this.appInfo);
               } catch (Exception exception) {
                       // Failures are dropped silently here, while AppListActivity logs the same
                       // failure.
                       return;
               }

       }
}
