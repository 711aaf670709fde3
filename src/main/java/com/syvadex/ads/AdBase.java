package com.syvadex.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.syvadex.ads.config.AppConfig;
import com.syvadex.ads.meta.AppLog;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Engine of one ad slot: loads its config, rotates through the configured networks and acts on
 * their results. Type 1 is the banner, 2 the interstitial and 3 the wall.
 */
public class AdBase {
	/** How long a banner network may take to answer. */
	private static final long REQUEST_TIMEOUT_MILLIS = 10000L;

	public static final Handler mainHandler = new Handler(Looper.getMainLooper());

	public WeakReference activityRef;
	int adType;
	String adUnitId;
	boolean enabled = true;
	final Object stateLock = new Object();
	boolean requestDone = false;
	RemoteConfig remoteConfig;
	List adData;
	boolean isActive = false;
	boolean fetchStarted = false;
	boolean rotateScheduled = false;
	int fetchConfigCount = 0;
	AdAdapter pendingAdapter;
	AdAdapter activeAdapter;
	/** Once the ad is destroyed, work that still arrives is dropped. */
	final ScheduledExecutorService scheduler = new ScheduledThreadPoolExecutor(1,
			new ThreadPoolExecutor.DiscardPolicy());
	private int nextNetwork = 0;

	public AdBase() {
	}

	public AdBase(Activity activity, String adUnitId, int adType) {
		this.activityRef = new WeakReference(activity);
		this.adUnitId = adUnitId;
		this.adType = adType;
		this.isActive = true;
	}

	/**
	 * Without a config the config fetch starts; with one the next network's adapter is prepared.
	 */
	public void request() {
		if (!enabled) {
			return;
		}
		if (adData == null) {
			if (!fetchStarted) {
				fetchStarted = true;
				scheduler.schedule(new FetchConfigRetryTask(this, this, adUnitId), 0,
						TimeUnit.SECONDS);
			}
		} else {
			rotateAd();
		}
	}

	/**
	 * Starts the request of the prepared adapter; an interstitial shows.
	 */
	public void show() {
		AdAdapter adapter = pendingAdapter;
		if (enabled && adapter != null) {
			activeAdapter = adapter;
			adapter.startRequest();
		}
	}

	public void start() {
		isActive = true;
	}

	public void stop() {
		isActive = false;
	}

	public void destroy() {
		isActive = false;
		scheduler.shutdownNow();
	}

	final void loadAd(int delay) {
		scheduler.schedule(new RotateAdTask(this), delay, TimeUnit.SECONDS);
	}

	/**
	 * Prepares the adapter of the next supported network in the config. A banner's request then
	 * starts on the main thread. Without a config, rotation comes round again later.
	 */
	final void rotateAd() {
		if (!enabled) {
			return;
		}
		if (adData != null) {
			// A refreshed config takes over from the one loaded first.
			adData = remoteConfig.getAdConfig();
		}
		List networks = adData;
		if (networks == null) {
			loadAd(RemoteConfig.getRefreshInterval());
			return;
		}
		for (int i = 0; i < networks.size(); i++) {
			AppConfig appConfig = (AppConfig) networks.get(nextNetwork++ % networks.size());
			AdAdapter adapter = AdAdapterRegistry.createAdapter(this, appConfig);
			if (adapter != null) {
				pendingAdapter = adapter;
				if (adType == 1) {
					mainHandler.post(new UpdateAdTask(this));
				}
				return;
			}
		}
	}

	/**
	 * Starts the pending request; it times out unless it has finished in time.
	 */
	final void updateAd() {
		final AdAdapter adapter = pendingAdapter;
		synchronized (stateLock) {
			requestDone = false;
		}
		adapter.startRequest();
		mainHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (!adapter.isFinished) {
					adapter.onTimeout();
				}
			}
		}, REQUEST_TIMEOUT_MILLIS);
	}

	/**
	 * A banner rotates again after the config's interval.
	 */
	final void notifySuccess() {
		logAdEvent("request succeeded");
		if (adType == 1) {
			loadAd(RemoteConfig.getRefreshInterval());
		}
	}

	final void afterSuccess() {
		synchronized (stateLock) {
			requestDone = true;
		}
	}

	/**
	 * Moves on to the next network now.
	 */
	final void notifyFailure(int reason) {
		logAdEvent("request failed, reason " + reason);
		scheduler.execute(new ReloadTask(this));
	}

	static void reloadAd(AdBase ad) {
		ad.rotateAd();
	}

	/**
	 * Schedules the next refresh of the config.
	 */
	final void setRefreshInterval(int seconds) {
		scheduler.schedule(new FetchConfigTask(this), seconds, TimeUnit.SECONDS);
	}

	final void resetFetchState() {
		fetchConfigCount = 0;
	}

	static void onConfigLoaded(AdBase ad) {
		AdAdapterRegistry.getInstance();
		AdAdapterRegistry.registerAdapters((Activity) ad.activityRef.get());
	}

	public final void onAdClicked() {
		activeAdapter.logAdEvent("ad clicked");
	}

	final void openAd() {
		activeAdapter.logAdEvent("ad opened");
	}

	final void logAdEvent(String event) {
		AppLog.debug("adType: " + adType + "--->" + event);
	}
}
