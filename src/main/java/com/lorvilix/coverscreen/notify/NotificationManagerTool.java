/*
 * Builds a status-bar notification and posts it only after putting a bitmap, loaded from a local
 * file cached for an icon URL, into the icon view of its content layout. getInstance stores the
 * context in a static field, and showNotification uses that field to build the PendingIntent and
 * the default content view, so getInstance must run first. findIconView walks a throwaway
 * inflation of that layout to learn the icon view's id, which is then applied to the RemoteViews.
 * Failures while loading or posting are logged and swallowed.
 */
package com.lorvilix.coverscreen.notify;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public final class NotificationManagerTool {
	private static Context appContext = null;
	private static NotificationManagerTool instance = null;
	private NotificationManager notificationManager = null;
	
	private NotificationManagerTool(Context context) {
		this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}
	
	// Searches the children from last to first for the ImageView carrying the system icon id.
	private ImageView findIconView(View view) {
    	ImageView result;
    	// A leaf ImageView is returned whatever its id, and the id check happens in the parent's
    	// loop, so only a ViewGroup filters for the icon id.
    	if (view instanceof ViewGroup) {
    		ViewGroup viewGroup = (ViewGroup) view;
    		int count = viewGroup.getChildCount();
    		// Visits children from last index to first: with three children, i goes 3, 2, 1 and
    		// reads children 2, 1, 0.
    		for (int i = count; i > 0; --i) {
    			result = findIconView(viewGroup.getChildAt(i-1));
    			if (result != null &&
    					result.getId() == android.R.id.icon)
    				return result;
    		}
    		return null;
    	} else {
    		if (view instanceof ImageView) {
    			result = (ImageView)view;
    		} else {
    			result = null;
    		}
    	}
    	return result;
    }
	
	public static NotificationManagerTool getInstance(Context context) {
		// The stored context is replaced on every call, even once the instance exists, but the
		// NotificationManager keeps coming from the first caller's context.
		appContext = context;
		if (instance == null) {
			instance = new NotificationManagerTool(appContext);
		}
		return instance;
	}
	
	public final void cancelNotification(int nNotificationID) {
		this.notificationManager.cancel(nNotificationID);
	}
	
	public final void showNotification(int nNotificationID,
			int iconId,
			String title,
			String head,
			String content,
			Intent intent,
			int flags,
			String iconUrl) {
		Notification notification = new Notification();
		notification.icon = android.R.drawable.ic_menu_share;
		notification.tickerText = title;
		notification.flags = flags;
		// Request code 0 with FLAG_UPDATE_CURRENT means calls with matching intents share one
		// PendingIntent, whose extras are replaced by the latest call.
		PendingIntent contentIntent = PendingIntent.getActivity(appContext, 0, intent,
						PendingIntent.FLAG_UPDATE_CURRENT); 
		// Fills notification.contentView, whose layout id and RemoteViews the icon replacement
		// below depends on.
		notification.setLatestEventInfo(appContext, head, content, contentIntent);
		// The notification is only posted when an icon URL is given.
		if (iconUrl == null || iconUrl.length() == 0) {
			return;
		}
		
		try {
			// The inflated view is only used to find the icon's id; the bitmap is set on the
			// RemoteViews. If no icon view is found, getId throws, the catch logs it, and nothing
			// is posted.
			View tmpView = View.inflate(appContext, notification.contentView.getLayoutId(), null);
			ImageView view = findIconView(tmpView);
			
			FileCache.getInstance();
			String fileName = FileCache.getLocalPath(appContext, StoragePaths.imageDir, iconUrl);
			Bitmap bitmap = BitmapLoader.getInstance()
					.loadBitmap(appContext, fileName);
			// With no cached bitmap the notification is still posted, showing the layout's own
			// icon.
			if (bitmap != null) {
				notification.contentView.setImageViewBitmap(view.getId(), bitmap);
			}
			notificationManager.notify(nNotificationID, notification);
		} catch (Exception e) {
			LogUtil.error("NotificationManagerTool >> " + e.getMessage());
		}
	}
}
