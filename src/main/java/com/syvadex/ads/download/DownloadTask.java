/*
 * Downloads a URL to a file on a thread of its own, and turns written byte counts into a
 * percentage that the listener reads back through getProgress and getIndex.
 */
package com.syvadex.ads.download;

import android.content.Context;

import com.syvadex.ads.meta.AppLog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * 下载任务：在后台线程中把url下载到文件，每次写入后报告进度
 */
public final class DownloadTask implements Runnable {

	private final int index;
	private final String url;
	private final String filename;
	private final ProgressListener listener;
	private long contentLength;
	private int progress = 0;

	public DownloadTask(int index, Context context, String url, String filename,
			ProgressListener listener) {
		this.index = index;
		this.url = url;
		this.filename = filename;
		this.listener = listener;
	}

	public void execute() {
		new Thread(this).start();
	}

	@Override
	public void run() {
		try {
			URLConnection connection = new URL(url).openConnection();
			// The length the server reports is the divisor for every percentage.
			contentLength = connection.getContentLengthLong();
			File file = new File(filename);
			// Any file already at the path is removed, so the download starts on an empty file.
			AppLog.deleteFile(file);
			try (InputStream in = connection.getInputStream();
					ProgressFile out = new ProgressFile(this, file, "rw")) {
				byte[] buffer = new byte[8192];
				int count;
				while ((count = in.read(buffer)) != -1) {
					out.write(buffer, 0, count);
				}
			}
		} catch (IOException e) {
			AppLog.error("download error: " + url, e);
		}
	}

	/**
	 * 已写入的字节数换算成百分比，并通知监听器
	 */
	void publishProgress(Integer[] values) {
		// The 100L makes the product a long before dividing, so large counts don't overflow an
		// int: 512 of 2048 bytes gives 51200 / 2048 = 25.
		progress = (int) (values[0] * 100L / contentLength);
		listener.onProgress(this);
	}

	public int getProgress() {
		return progress;
	}

	public int getIndex() {
		return index;
	}
}
