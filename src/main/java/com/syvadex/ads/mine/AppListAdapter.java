/*
 * Adapts the list of uninstalled apps for AppListActivity. Each row shows the app's icon, name and
 * description, and the row's position serves as its id.
 */
package com.syvadex.ads.mine;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvadex.ads.AdLayoutIds;
import com.syvadex.ads.AdViewIds;

import java.util.List;

public final class AppListAdapter extends BaseAdapter {
     /**
      * This is the list object returned by AppPusherManager.getUninstalledApps, not a copy. Any
      * later loadApps shuffle reorders these rows too.
      */
     private List apps;
     private Context context;
     private Resources resources;

     public AppListAdapter(List apps, Context context) {
          this.apps = apps;
          this.context = context;
          this.resources = context.getResources();
     }

     @Override
     public final int getCount() {
          return this.apps.size();
     }

     @Override
     public final Object getItem(int position) {
          return this.apps.get(position);
     }

     @Override
     public final long getItemId(int position) {
          // Row ids are positions, so they change whenever the shared list is shuffled.
          return ((long)position);
     }

     @Override
     public final View getView(int position, View convertView, ViewGroup parent) {
          AppInfo info = (AppInfo)this.apps.get(position);
          Bitmap bitmap = BitmapFactory.decodeResource(this.resources, info.iconRes);
          View mainView = LayoutInflater.from(this.context).inflate(AdLayoutIds.app_list_item, null);
          ImageView iconView = (ImageView)mainView.findViewById(AdViewIds.game_icon);
          iconView.setImageBitmap(bitmap);
          TextView nameView = (TextView)mainView.findViewById(AdViewIds.game_name);
          nameView.setText(info.nameRes);
          TextView descView = (TextView)mainView.findViewById(AdViewIds.game_desc);
          descView.setText(info.descRes);
          return mainView;
     }
}
