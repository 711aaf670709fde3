/*
 * Drives the app download flow end to end under Robolectric. A request through AppPusherManager
 * records a start intent for DownloadService; the tests hand that intent to a service they build
 * themselves and poll until the download reports rank 100. The APK is fixed random bytes served by
 * the test host, so the saved file can be compared byte for byte. The checks cover the progress
 * notification, the delayed install screen, a repeated request, a missing network and the
 * package-added receiver.
 */
package com.syvadex.ads.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.syvadex.ads.AdStringIds;
import com.syvadex.ads.AdTestSupport;
import com.syvadex.ads.AdViewIds;
import com.syvadex.ads.mine.AppInfo;
import com.syvadex.ads.mine.AppPusherManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {
	private static final String PACKAGE = "com.syvadex.tetris";
	private final byte[] apk = new byte[50000];
	private Application app;
	private File file;

	@Before
	public void setUp() throws Exception {
		AdTestSupport.resetProcess();
		// downloadTasks and notifications are static, so entries from an earlier test would
		// otherwise carry over. download() reads downloadTasks.get(0), and the repeat test counts
		// the entries.
		DownloadService.downloadTasks.clear();
		DownloadService.notifications.clear();
		// A Random seeded with 1 gives the same 50000 bytes on every run. The served file holds
		// these bytes, and the saved APK is compared against them.
		new Random(1).nextBytes(apk);
		AdTestSupport.serve("downloads.example", "apps/" + PACKAGE + ".apk", apk);
		app = RuntimeEnvironment.getApplication();
		// The tests expect the service to save the APK here: a folder named AppleJDay on external
		// storage, in a file named after the package.
		file = new File(Environment.getExternalStorageDirectory(), "AppleJDay/" + PACKAGE + ".apk");
	}

	private void requestDownload() {
		AppPusherManager.downloadApp(app, new AppInfo(AdStringIds.appPusherAppName_tetris,
				AdStringIds.appPusherAppInfo_tetris, 0x7f02000c, PACKAGE));
	}

	private ServiceController<DownloadService> download() throws Exception {
		requestDownload();
		// Under Robolectric, starting a service only records the intent. The intent is taken here
		// and used to build and start the service by hand.
		Intent intent = shadowOf(app).getNextStartedService();
		ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class, intent)
				.create().startCommand(0, 1);
		// Polls for at most 500 rounds of 20 ms, about ten seconds, while the download proceeds.
		// Each round idles the main looper so that updates posted there run. If rank never reaches
		// 100, the loop simply ends and the later assertions fail. get(0) needs a task to exist by
		// now.
		for (int i = 0; i < 500 && DownloadService.downloadTasks.get(0).rank != 100; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return service;
	}

	private void assertInstallScreenOpensAfterTwoSeconds() {
		assertEquals(app.getString(AdStringIds.appPusherDownloaded), ShadowToast.getTextOfLatestToast());
		// No activity has been started before the two seconds pass, so the install screen is
		// delayed rather than immediate.
		assertNull(shadowOf(app).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Intent install = shadowOf(app).getNextStartedActivity();
		assertEquals(Uri.fromFile(file), install.getData());
		assertEquals("application/vnd.android.package-archive", install.getType());
	}

	@Test
	public void downloadSavesApkShowsProgressAndOpensInstallScreen() throws Exception {
		download();

		assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		TextView status = (TextView) shadowOf(nm).getNotification(0).contentView.apply(app, null)
				.findViewById(AdViewIds.game_desc);
		assertEquals(app.getString(AdStringIds.appPusherDownloadedAndInstall), status.getText().toString());
		assertInstallScreenOpensAfterTwoSeconds();
	}

	@Test
	public void finishedDownloadRequestedAgainOpensInstallScreenAgain() throws Exception {
		ServiceController<DownloadService> service = download();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		shadowOf(app).getNextStartedActivity();

		requestDownload();
		// The same service receives the second intent as start id 2. The task list still holds one
		// entry, so a second request for a finished package adds no task.
		service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
		assertEquals(1, DownloadService.downloadTasks.size());
		assertInstallScreenOpensAfterTwoSeconds();
	}

	@Test
	public void noNetworkShowsToastAndDownloadsNothing() {
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		requestDownload();
		assertEquals(app.getString(AdStringIds.appPusherPleaseConnectToNet), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(app).getNextStartedService());
	}

	@Test
	public void installedPackageCancelsNotificationAndDeletesApk() throws Exception {
		download();
		// As the system delivers it (the host drops the receiver's data scheme from its filter).
		new ApkInstallReceiver().onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + PACKAGE)));

		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		assertNull(shadowOf(nm).getNotification(0));
		assertFalse(file.exists());
	}
}
