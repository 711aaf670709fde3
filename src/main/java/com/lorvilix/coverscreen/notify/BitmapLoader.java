package com.lorvilix.coverscreen.notify;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes bitmaps from files on the device.
 */
public final class BitmapLoader {
	private static BitmapLoader instance = null;

	public static BitmapLoader getInstance() {
		if (instance == null) {
			instance = new BitmapLoader();
		}
		return instance;
	}

	/**
	 * Null when there is no file or it holds no image.
	 */
	public final Bitmap loadBitmap(Context context, String file) {
		if (file == null) {
			return null;
		}
		return BitmapFactory.decodeFile(file);
	}
}
