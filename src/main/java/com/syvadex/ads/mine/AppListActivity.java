package com.syvadex.ads.mine;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;

/**
 * Full-screen list of promoted apps that are not installed. Tapping a row starts that app's
 * download.
 */
public class AppListActivity extends ListActivity {
        @Override
        public void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                this.getListView().setDivider(null);
                // getUninstalledApps returns null until loadApps has run once, so the list must
                // already have been loaded by then.
                this.setListAdapter(new AppListAdapter(AppPusherManager.getUninstalledApps(), this));
        }

        @Override
        protected void onListItemClick(ListView l, View v, int position, long id) {
                // Any failure to start the download is dropped without feedback.
                try {
                        AppPusherManager.downloadApp(this, (AppInfo)l.getItemAtPosition(position));
                } catch (Exception e) {
                        return;
                }

        }
}
