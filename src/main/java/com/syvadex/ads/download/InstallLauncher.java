/*
 * Runnable that builds the install intent for its package name and starts it from the service.
 */
package com.syvadex.ads.download;

import android.content.Intent;

/** 执行安装任务 **/
final class InstallLauncher implements Runnable {

	final String apkName;
	
	final DownloadService service;
	
	InstallLauncher(final DownloadService service, final String apkName) {
		this.service = service;
		this.apkName = apkName;
	}

	@Override
	public final void run() {
		Intent intent = DownloadService.buildInstallIntent(apkName);
		service.startActivity(intent);
	}
}
