/*
 * Starts at most one download per package name and tracks each download in two static vectors
 * filled side by side, so position i in the task list and in the notification list belong to the
 * same download. That position is also the notification id and the task index. onStartCommand adds
 * the entries and starts a DownloadTask. Progress arrives through onProgress, which posts it to
 * ProgressHandler. At 100 the handler calls onDownloadComplete, which schedules InstallLauncher
 * two seconds later.
 */
package com.syvadex.ads.download;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.syvadex.ads.AdLayoutIds;
import com.syvadex.ads.AdStringIds;
import com.syvadex.ads.AdViewIds;
import com.syvadex.ads.meta.AppLog;
import com.syvadex.ads.mine.AppInfo;

import java.io.File;
import java.util.Vector;

/**
 * 下载服务
 *
 */
public class DownloadService extends Service implements ProgressListener {

	/**
	 * No method here removes entries, which keeps every stored index valid as a notification id
	 * and list position.
	 */
	public static Vector<Notification> notifications = new Vector<Notification>();	// 通知栏维护和管理器
	public static Vector<AppInfo> downloadTasks = new Vector<AppInfo>();			// 下载管理
	NotificationManager nm = null;													// 通知栏操作对象
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// The same folder path is rebuilt in onStartCommand, buildInstallIntent and
		// ApkInstallReceiver, so all four must stay identical.
		String downDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/AppleJDay/";
		try {
			File file = new File(downDir);
			// mkdirs runs when the path is missing or is not a directory; if a plain file already
			// holds the name, mkdirs returns false and the failure goes unnoticed.
			if (!file.exists() || (file.exists() && !file.isDirectory())){
				file.mkdirs();
			}
		} catch (Exception e) {
			// 目录创建失败时忽略
		}
		nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
	}

	@Override
	public void onDestroy() {
		AppLog.debug("downloadservice on destroy");
		// Cancels every notification posted by this app, finished downloads included.
		nm.cancelAll();
		super.onDestroy();
	}

	/**
	 * Created while the service is constructed, so messages are handled on the main thread and
	 * notification updates never run on the download thread.
	 */
	public Handler handler = new ProgressHandler(this);

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// These extras are resource ids, not text; appName is resolved with getString further
		// down.
		int appName = intent.getIntExtra("appName", 0);			// 应用名称
		int appInfo = intent.getIntExtra("appInfo", 0);			// 应用描述
		int appIcon = intent.getIntExtra("appIcon", 0);			// 应用图标
		String packageName = intent.getStringExtra("packageName");// 包名
		//是否正在下载
		for(int i = downloadTasks.size() -1; i >= 0; i--){
			AppInfo task = downloadTasks.get(i);
			if(task.packageName.equals(packageName)){
				if(task.rank == 100){
					onDownloadComplete(task.packageName);
				}
				return START_NOT_STICKY;
			}
		}
		Toast.makeText(this, AdStringIds.appPusherDownloadStart, Toast.LENGTH_SHORT).show();
		final AppInfo task = new AppInfo(appName, appInfo, appIcon, packageName);
		downloadTasks.add(task);
		Resources resources = this.getResources();
		String nm_name = resources.getString(appName);
		String nm_desc = resources.getString(AdStringIds.appPusherDownloadStart);

		Notification notification = new Notification(appIcon, nm_name, System.currentTimeMillis());
		notification.flags |= Notification.FLAG_ONGOING_EVENT;
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		
		notification.contentView = new RemoteViews(getApplication().getPackageName(), AdLayoutIds.notify_content);
		notification.contentView.setImageViewResource(AdViewIds.game_icon,appIcon);
		notification.contentView.setTextViewText(AdViewIds.game_name, nm_name);
		notification.contentView.setTextViewText(AdViewIds.game_desc, nm_desc);
		notification.contentIntent = PendingIntent.getActivity(this, 0, buildInstallIntent(packageName), 0);
		notifications.add(notification);
		// id is the new list size, so id - 1 is the index of the task just added; with two earlier
		// downloads, id is 3 and this one is posted as notification 2.
		int id = notifications.size();
		nm.notify(id - 1, notifications.get(id - 1));
		// 开始下载
		try {
			String filename = Environment.getExternalStorageDirectory().getAbsolutePath() + "/AppleJDay/" + downloadTasks.get(id - 1).packageName + ".apk";
			String urlStr = "http://downloads.example/apps/" + downloadTasks.get(id - 1).packageName + ".apk";
			// The index is handed to the task so its progress reports can be routed back to this
			// entry.
			DownloadTask downTask = new DownloadTask(id - 1, this, urlStr, filename, this);
			downTask.execute();
		} catch (Exception e) {
			AppLog.debug("download service start error", e);
		}
		return START_NOT_STICKY;
	}

	final void onDownloadComplete(final String packageName) {
		Toast.makeText(this, AdStringIds.appPusherDownloaded, Toast.LENGTH_SHORT).show();
		// Waits 2000 ms after the toast before opening the installer.
		handler.postDelayed(new InstallLauncher(this, packageName),2000);
	}

	/**
	 * 监听下载进度
	 */
	@Override
	public final void onProgress(final DownloadTask downTask) {
		Message message = handler.obtainMessage();// 取Message对象
		// ProgressHandler reads arg1 as a percentage and arg2 as the list position.
		message.arg1 = downTask.getProgress();
		message.arg2 = downTask.getIndex();
		message.sendToTarget();
	}
	
	/** 构建安装intent **/
	static Intent buildInstallIntent(final String packageName) {
		// NEW_TASK is required because the activity is started from a service context rather than
		// an activity.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		String filename = Environment.getExternalStorageDirectory()
				.getAbsolutePath()
				+ "/AppleJDay/"
				+ packageName
				+ ".apk";
		intent.setDataAndType(
				Uri.fromFile(new File(filename)),
				"application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		// Names the platform installer activity explicitly instead of letting the system choose a
		// handler.
		intent.setClassName("com.android.packageinstaller",
				"com.android.packageinstaller.PackageInstallerActivity");
		return intent;
	}
}
