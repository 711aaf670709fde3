/*
 * Starts the download of one promoted app when its button is tapped, using the context of the list
 * adapter that owns the row.
 */
package com.syvadex.ads.mine;

import android.view.View;

class DownloadButtonListener implements View.OnClickListener {
       final AppInfo appInfo;
       final ExitAppAdapter adapter;

       DownloadButtonListener(ExitAppAdapter adapter, AppInfo appInfo) {
               this.adapter = adapter;
               this.appInfo = appInfo;
       }

       @Override
       public final void onClick(View view) {
               try {
                       AppPusherManager.downloadApp(this.adapter.context, this.appInfo);
               } catch (Exception exception) {
                       return;
               }
       }
}
