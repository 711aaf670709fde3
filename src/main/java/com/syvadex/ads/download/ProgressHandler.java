/*
 * Runs on the service's handler thread. It stores each reported percentage in the task at the
 * message's index and refreshes that task's notification. When the percentage reaches 100, it
 * shows the finished text and asks the service to start the install.
 */
package com.syvadex.ads.download;

import android.app.Notification;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;

import com.syvadex.ads.AdStringIds;
import com.syvadex.ads.AdViewIds;
import com.syvadex.ads.mine.AppInfo;

final class ProgressHandler extends Handler {

	final DownloadService service;

	ProgressHandler(final DownloadService service) {
		this.service = service;
	}

	@Override
	public final void handleMessage(final Message msg) {
		int rank = msg.arg1;
		int index = msg.arg2;
		Resources resources = service.getResources();
		// get throws if the index does not belong to an entry already added by onStartCommand.
		AppInfo task = DownloadService.downloadTasks.get(index);
		task.rank = rank;
		Notification notification = DownloadService.notifications.get(index);
		// For example, 42 shows as the progress prefix followed by "42%"; values above 100 change
		// nothing on screen.
		if(rank <= 100){
			String progressStr = resources.getString(AdStringIds.appPusherDownloadProgress)+ rank + "%";
			notification.contentView.setTextViewText(AdViewIds.game_desc, progressStr);
			service.nm.notify(index, notification);
		}
		// Every message carrying exactly 100 triggers onDownloadComplete again.
		if (rank == 100) {// 下载完成状态
			String downloadComplete = resources.getString(AdStringIds.appPusherDownloadedAndInstall);
			notification.contentView.setTextViewText(AdViewIds.game_desc, downloadComplete);
			service.nm.notify(index, notification);
			
			service.onDownloadComplete(task.packageName); // 下载完成后安装
		}
		
	}

}
