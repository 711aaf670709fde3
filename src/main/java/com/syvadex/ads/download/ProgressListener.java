/*
 * Callback through which a DownloadTask reports progress; DownloadService implements it.
 */
package com.syvadex.ads.download;

/**
 * 下载进度监听器
 **/
public interface ProgressListener {
	public void onProgress(DownloadTask task);
}
