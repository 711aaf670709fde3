package com.lorvilix.coverscreen.notify;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

/**
 * Files fetched from URLs and kept on the device, one folder per kind.
 */
public final class FileCache {
	private static FileCache instance = null;

	public static FileCache getInstance() {
		if (instance == null) {
			instance = new FileCache();
		}
		return instance;
	}

	/**
	 * The path of the file kept for the URL under the folder, fetched first when it isn't there
	 * yet; null when the fetch fails.
	 */
	public static String getLocalPath(Context context, String dir, String url) {
		File folder = new File(context.getFilesDir(), dir);
		File file = new File(folder, Integer.toHexString(url.hashCode()));
		if (!file.exists()) {
			folder.mkdirs();
			try (InputStream in = new URL(url).openStream()) {
				Files.copy(in, file.toPath());
			} catch (IOException e) {
				LogUtil.error("FileCache >> " + e.getMessage());
				file.delete();
				return null;
			}
		}
		return file.getAbsolutePath();
	}
}
