/*
 * Full-screen list of every promoted app that is not installed, with the screen kept on. Tapping a
 * row passes that row's AppInfo to AppPusherManager.downloadApp.
 */
package com.syvadex.ads.mine;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;

import com.syvadex.ads.meta.AppLog;

public class AppListActivity extends ListActivity {
        @Override
        public void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                // Each setFlags call turns one flag on, because the mask equals the value.
                this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                // Removes the lines between rows.
                this.getListView().setDivider(null);
                // getUninstalledApps returns null until loadApps has run once, which a process
                // restarted on this screen has not done.
                AppPusherManager.loadApps(this);
                this.setListAdapter(new AppListAdapter(AppPusherManager.getUninstalledApps(), this));
        }

        @Override
        protected void onListItemClick(ListView l, View v, int position, long id) {
                // A failure to start the download is logged.
                try {
                        // getItemAtPosition returns the AppInfo that AppListAdapter.getItem gives
                        // for this row.
                        AppPusherManager.downloadApp(this, (AppInfo)l.getItemAtPosition(position));
                } catch (Exception e) {
                        AppLog.error("download start error", e);
                }

        }
}
