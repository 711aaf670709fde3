package com.syvadex.ads.mine;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvadex.ads.AdLayoutIds;
import com.syvadex.ads.AdViewIds;

import java.util.Collections;
import java.util.List;

/**
 * Adapter for the exit dialog's app list. Each row starts a download from its optional button or
 * from a tap on the row.
 */
public final class ExitAppAdapter extends BaseAdapter
{
    private List apps;
    Context context;
    private Resources resources;

    public ExitAppAdapter(List paramList, Context paramContext)
    {
        this.apps = paramList;
        // The shuffle happens in place, so the caller's list is reordered too. AppExitDialog
        // passes the shared list from AppPusherManager.
        Collections.shuffle(this.apps);
        this.context = paramContext;
        this.resources = paramContext.getResources();
    }

    @Override
    public final int getCount()
    {
        return this.apps.size();
    }

    @Override
    public final Object getItem(int paramInt)
    {
        return this.apps.get(paramInt);
    }

    @Override
    public final long getItemId(int paramInt)
    {
        // The position is used as the id, so ids follow list order rather than the app.
        return paramInt;
    }

    @Override
    public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
    {
        AppInfo localAppInfo = (AppInfo)this.apps.get(paramInt);
        Bitmap localBitmap = BitmapFactory.decodeResource(this.resources, localAppInfo.iconRes);
        // convertView is ignored, so every call inflates a fresh row and decodes the icon again.
        View localView = LayoutInflater.from(this.context).inflate(AdLayoutIds.app_exit_list_item, null);
        ((ImageView)localView.findViewById(AdViewIds.game_icon)).setImageBitmap(localBitmap);
        ((TextView)localView.findViewById(AdViewIds.game_name)).setText(localAppInfo.nameRes);
        ((TextView)localView.findViewById(AdViewIds.game_desc)).setText(localAppInfo.descRes);
        View localView2 = localView.findViewById(AdViewIds.download);
        // The download button is optional in the row layout. Without it, only the row click
        // listener starts the download.
        if (localView2 != null)
        {
            Button localButton = (Button)localView2;
            DownloadButtonListener localDownloadListener = new DownloadButtonListener(this, localAppInfo);
            localButton.setOnClickListener(localDownloadListener);
        }
        ExitItemClickListener localItemListener = new ExitItemClickListener(this, localAppInfo);
        localView.setOnClickListener(localItemListener);
        return localView;
    }
}
