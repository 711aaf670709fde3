package com.syvadex.ads;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.syvadex.ads.mine.AppPusherManager;
import com.syvadex.framework.ads.GlobalState;
import com.syvadex.game.BannerAdsManager;
import com.syvadex.framework.utils.PackageInfoUtils;
import com.syvadex.ads.meta.MetaDataReader;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.RunnableScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import loopback.LoopbackServer;

/**
 * Test support: the loopback server's files, the app's process-wide state, and the ad engine's
 * background and main-thread work.
 */
public final class AdTestSupport {
	private static File root;
	private static final List<AdBase> settled = new ArrayList<>();

	/** Starts the loopback server once and routes plain http through it; returns its folder. */
	public static File server() throws Exception {
		if (root == null) {
			root = Files.createTempDirectory("loopback").toFile();
			new LoopbackServer(root).useAsProxy();
		}
		return root;
	}

	/** Serves a file at http://host/path. */
	public static void serve(String host, String path, byte[] content) throws Exception {
		File file = new File(new File(server(), host), path);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), content);
	}

	public static void serveConfig(int adType, String json) throws Exception {
		serve("adconfig.example", "config/YOUR_AD_APP_ID_" + adType + ".json", json.getBytes());
	}

	public static void removeConfig(int adType) throws Exception {
		new File(server(), "adconfig.example/config/YOUR_AD_APP_ID_" + adType + ".json").delete();
	}

	/** One network entry of a config. */
	public static String network(String name, int networkId, String appId) {
		return "{\"name\":\"" + name + "\",\"networkId\":" + networkId + ",\"appId\":\"" + appId
				+ "\",\"appSecret\":\"secret\"}";
	}

	public static String config(String... networks) {
		return "{\"interval\":30,\"networks\":[" + String.join(",", networks) + "]}";
	}

	/** Clears what a process keeps between app starts, as a new process would have it. */
	public static void resetProcess() throws Exception {
		// Earlier tests' ads stop, so that none of their delayed work reaches this test.
		settled.forEach(AdBase::destroy);
		settled.clear();
		if (GlobalState.adsManager instanceof BannerAdsManager) {
			Field owner = AdContainerLayout.class.getDeclaredField("owner");
			owner.setAccessible(true);
			((AdBase) owner.get(((BannerAdsManager) GlobalState.adsManager).bannerView)).destroy();
		}
		set(DefaultAd.class, "instance", null);
		set(DefaultAd.class, "initialized", false);
		set(AdAdapterRegistry.class, "instance", null);
		set(AppPusherManager.class, "uninstalledApps", null);
		set(AppPusherManager.class, "appContext", null);
		set(AdAdapter.class, "adType1FailCount", 0);
		set(AdAdapter.class, "adType2FailCount", 0);
		((Map) get(PackageInfoUtils.class, "metaCache")).clear();
		((Map) get(MetaDataReader.class, "cache")).clear();
	}

	/** Lets the ad's background work and the main looper run until neither has work due. */
	public static void settle(AdBase ad) throws Exception {
		settled.add(ad);
		for (int i = 0; i < 20; i++) {
			Future done = ad.scheduler.submit(() -> { });
			done.get();
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Runs the ad's delayed background tasks now, then settles. */
	public static void runDelayed(AdBase ad) throws Exception {
		ScheduledThreadPoolExecutor scheduler = (ScheduledThreadPoolExecutor) ad.scheduler;
		RunnableScheduledFuture[] tasks = scheduler.getQueue().toArray(new RunnableScheduledFuture[0]);
		Arrays.sort(tasks);
		for (RunnableScheduledFuture task : tasks) {
			scheduler.remove(task);
			task.run();
		}
		settle(ad);
	}

	public static Object get(Class type, String name) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(null);
	}

	public static void set(Class type, String name, Object value) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, value);
	}
}
