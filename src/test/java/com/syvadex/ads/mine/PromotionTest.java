/*
 * Checks the in-house promotion surfaces: the banner, the app list screen, the exit dialog and the
 * quit question. For the first three, a tap must start DownloadService with the tapped app's
 * package, name and icon as extras. downloadIntent pops the next recorded service start and
 * asserts that it targets DownloadService, so each tap is matched to exactly one start. The dialog
 * tests also check which buttons only dismiss and which ones finish the activity.
 */
package com.syvadex.ads.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ListView;
import android.widget.TextView;

import com.syvadex.ads.AdTestSupport;
import com.syvadex.ads.AdViewIds;
import com.syvadex.ads.download.DownloadService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PromotionTest {
	private Activity activity;

	@Before
	public void setUp() throws Exception {
		AdTestSupport.resetProcess();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	private Intent downloadIntent() {
		// getNextStartedService removes the intent it returns, so two taps need two calls.
		Intent intent = shadowOf(activity.getApplication()).getNextStartedService();
		assertEquals(DownloadService.class.getName(), intent.getComponent().getClassName());
		return intent;
	}

	private String downloadStarted() {
		return downloadIntent().getStringExtra("packageName");
	}

	@Test
	public void houseBannerPromotesAnUninstalledAppAndTapDownloadsIt() {
		AppBanner banner = new AppBanner(activity);
		View view = banner.getChildAt(0);
		// Captured before any time passes, so it can be compared with the animation the banner
		// carries eleven seconds later.
		Animation entrance = banner.getAnimation();
		view.performClick();

		Intent download = downloadIntent();
		// Finds the promoted app among the uninstalled ones by the package in the intent. The name
		// and icon extras and the shown description are then checked against that entry.
		AppInfo app = (AppInfo) AppPusherManager.getUninstalledApps().stream()
				.filter(a -> ((AppInfo) a).packageName.equals(download.getStringExtra("packageName")))
				.findFirst().get();
		assertEquals(app.nameRes, download.getIntExtra("appName", 0));
		assertEquals(app.iconRes, download.getIntExtra("appIcon", 0));
		assertEquals(activity.getString(app.descRes),
				((TextView) view.findViewById(AdViewIds.game_desc)).getText().toString());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
		assertNotSame(entrance, banner.getAnimation());
	}

	@Test
	public void appListLeavesOutInstalledAppsAndTapDownloads() {
		PackageInfo installed = new PackageInfo();
		installed.packageName = "com.syvadex.tetris";
		shadowOf(activity.getPackageManager()).installPackage(installed);

		// The screen loads the list itself, as in a process restarted on it.
		ListView list = Robolectric.buildActivity(AppListActivity.class).setup().get().getListView();
		// With the Tetris package installed, the screen lists 11 apps; the exit dialog test below
		// sees 12 rows when nothing is installed.
		assertEquals(11, list.getAdapter().getCount());
		for (int i = 0; i < 11; i++) {
			assertFalse(((AppInfo) list.getItemAtPosition(i)).packageName.equals("com.syvadex.tetris"));
		}
		// Row 2 is clicked through the list's item-click path, and the started download must be
		// for the app at that position.
		shadowOf(list).performItemClick(2);
		assertEquals(((AppInfo) list.getItemAtPosition(2)).packageName, downloadStarted());
	}

	@Test
	public void exitDialogRowsDownloadAndButtonsCloseOrQuit() {
		AppExitDialog dialog = (AppExitDialog) AppPusherManager.getExitDialog(activity, 1);
		dialog.show();
		ListView list = (ListView) dialog.findViewById(AdViewIds.game_list);
		assertEquals(12, list.getAdapter().getCount());
		String first = ((AppInfo) list.getAdapter().getItem(0)).packageName;
		// Builds row 0 straight from the adapter, so its click handlers can be used without the
		// list laying it out.
		View row = list.getAdapter().getView(0, null, list);
		row.performClick();
		assertEquals(first, downloadStarted());
		// The row's own download button starts the same download as a tap on the whole row.
		row.findViewById(AdViewIds.download).performClick();
		assertEquals(first, downloadStarted());

		dialog.findViewById(AdViewIds.banner_cance_button).performClick();
		assertFalse(dialog.isShowing());
		dialog.show();
		dialog.findViewById(AdViewIds.no).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
		dialog.show();
		dialog.findViewById(AdViewIds.yes).performClick();
		assertFalse(dialog.isShowing());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void quitQuestionNoDismissesAndYesFinishes() {
		AlertDialog dialog = (AlertDialog) DialogFactory.createDialog(activity, 0);
		dialog.show();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// AlertDialog buttons dismiss through a message on the main looper, so the looper is idled
		// before the dialog state is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());

		dialog.show();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}
}
