package com.lorvilix.coverscreen.notify;

/**
 * Folders, under the app's files folder, where fetched files are kept.
 */
public final class StoragePaths {
	public static final String imageDir = "images";
}
