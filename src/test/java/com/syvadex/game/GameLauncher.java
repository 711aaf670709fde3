/*
 * Prints the Game activity's view tree twice: once after the banner ad has had time to load, and
 * once for the dialog that message 0 brings up. It asserts nothing; the output is meant to be
 * read.
 */
package com.syvadex.game;

import static com.syvadex.ads.AdTestSupport.config;
import static com.syvadex.ads.AdTestSupport.network;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvadex.ads.AdTestSupport;
import com.syvadex.framework.ads.GlobalState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app as its host does: Game launched under Robolectric, with the loopback server
 * serving a config of stand-in networks. Prints what the screen holds, then what message 0 (exit)
 * shows. Run: mvn -q test -Dtest=GameLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class GameLauncher {

	@Test
	public void start() throws Exception {
		// Config 1 gets a ZKMM network and config 2 an Anzhi one. Both are served before the
		// activity is built, so whatever it requests during start-up is already there.
		AdTestSupport.serveConfig(1, config(network("zkmm", 33, "demo-key")));
		AdTestSupport.serveConfig(2, config(network("anzhi", 22, "demo-cover")));
		Game game = Robolectric.buildActivity(Game.class).setup().get();
		ViewGroup banner = (ViewGroup) ((BannerAdsManager) GlobalState.adsManager).bannerView;
		// Waits at most 100 rounds of 50 ms, about five seconds, for a view to be added to the
		// banner. Each round idles the main looper so that posted ad callbacks run.
		for (int i = 0; i < 100 && banner.getChildCount() == 0; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		System.out.println("Screen:");
		print(game.findViewById(android.R.id.content), "  ");

		Game.sendMsg(0, 0);
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("After message 0 (exit), the dialog:");
		print(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "  ");
	}

	private static void print(View view, String indent) {
		// Walks the tree depth first, one view per line, with TextViews followed by their text and
		// children indented two spaces deeper than their parent.
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		System.out.println(indent + view.getClass().getName() + text);
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i), indent + "  ");
			}
		}
	}
}
