/*
 * Checks under Robolectric that the notification tool fetches an icon over the loopback server,
 * keeps it in the images folder, posts and cancels, and posts nothing without an icon URL.
 */
package com.lorvilix.coverscreen.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.syvadex.ads.AdTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.ByteArrayOutputStream;
import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class NotificationManagerToolTest {
	private Application app;
	private ShadowNotificationManager notifications;

	@Before
	public void setUp() throws Exception {
		// The tool is a singleton; clearing it makes each test build one with this test's
		// application.
		AdTestSupport.set(NotificationManagerTool.class, "instance", null);
		app = RuntimeEnvironment.getApplication();
		notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
		// An 8 by 8 PNG served at icons.example gives the icon fetch real image bytes to decode.
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		AdTestSupport.serve("icons.example", "icon.png", png.toByteArray());
	}

	private void show(int id, String iconUrl) {
		NotificationManagerTool.getInstance(app).showNotification(id, 0, "title", "head", "content",
				new Intent(Intent.ACTION_VIEW), 0, iconUrl);
	}

	@Test
	public void postsWithFetchedIconAndCancels() {
		show(1, "http://icons.example/icon.png");
		assertNotNull(notifications.getNotification(1));
		// The fetched icon is kept as exactly one file in the images folder.
		assertEquals(1, new File(app.getFilesDir(), StoragePaths.imageDir).list().length);

		NotificationManagerTool.getInstance(app).cancelNotification(1);
		assertNull(notifications.getNotification(1));
	}

	@Test
	public void postsNothingWithoutIconUrl() {
		// With a null icon URL no notification is posted under the id.
		show(2, null);
		assertNull(notifications.getNotification(2));
	}
}
