/*
 * Reacts to the package-added broadcast by finding each download task whose package name matches
 * the package just installed. For each match it cancels that task's notification, deletes its apk
 * from the download folder and reloads the app list. A second action only writes a log line.
 */
package com.syvadex.ads.download;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.syvadex.ads.meta.AppLog;
import com.syvadex.ads.mine.AppInfo;
import com.syvadex.ads.mine.AppPusherManager;

import java.io.File;

/**
 * 应用安装完成后，取消对应的下载通知并处理已下载的apk
 */
public class ApkInstallReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
			String packageName = intent.getData().getSchemeSpecificPart();
			
			AppLog.debug("apkinstallreceiver 1 :" + packageName);
			
			NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			// Walks the shared task list from the end, and uses the loop index as the notification
			// id, because DownloadService posts each notification under its task's position.
			for (int i=DownloadService.downloadTasks.size()-1;i>=0;i--) {
				AppInfo task = DownloadService.downloadTasks.get(i);
				if (task.packageName.equals(packageName)) {
					AppLog.debug("apkinstallreceiver :" + packageName);
					notificationManager.cancel(i);
					String filename = Environment.getExternalStorageDirectory().getAbsolutePath() + "/AppleJDay/" + packageName + ".apk";
					
					AppLog.deleteFile(new File(filename));
					AppPusherManager.loadApps(context);
				}
			}
		} else if("com.zwq.test".equals(intent.getAction())){
			AppLog.info("ssssssssssssss");
		}
	}

}
