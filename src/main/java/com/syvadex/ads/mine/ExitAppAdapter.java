/*
 * Adapter for the exit dialog's app list. Each row shows an icon, a name and a description, and
 * may have a download button. The whole row has its own click listener, and both listeners get
 * this adapter and the row's AppInfo.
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

import java.util.Collections;
import java.util.List;

public final class ExitAppAdapter extends BaseAdapter
{
    private List apps;
    Context context;
    private Resources resources;

    public ExitAppAdapter(List apps, Context context)
    {
        this.apps = apps;
        // The list passed in is AppPusherManager's shared list, so this reorders it for the banner
        // and the list screen as well.
        Collections.shuffle(this.apps);
        this.context = context;
        this.resources = context.getResources();
    }

    @Override
    public final int getCount()
    {
        return this.apps.size();
    }

    @Override
    public final Object getItem(int position)
    {
        return this.apps.get(position);
    }

    @Override
    public final long getItemId(int position)
    {
        // Positions serve as ids.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        // Every call inflates a new row and decodes its icon, without reusing convertView.
        AppInfo appInfo = (AppInfo)this.apps.get(position);
        Bitmap bitmap = BitmapFactory.decodeResource(this.resources, appInfo.iconRes);
        View view = LayoutInflater.from(this.context).inflate(AdLayoutIds.app_exit_list_item, null);
        ((ImageView)view.findViewById(AdViewIds.game_icon)).setImageBitmap(bitmap);
        ((TextView)view.findViewById(AdViewIds.game_name)).setText(appInfo.nameRes);
        ((TextView)view.findViewById(AdViewIds.game_desc)).setText(appInfo.descRes);
        View downloadButton = view.findViewById(AdViewIds.download);
        // The button is wired only when the inflated layout contains one.
        if (downloadButton != null)
        {
            downloadButton.setOnClickListener(new DownloadButtonListener(this, appInfo));
        }
        // A tap anywhere on the row uses this listener, while the button above keeps its own.
        view.setOnClickListener(new ExitItemClickListener(this, appInfo));
        return view;
    }
}
