/*
 * Subclasses start a request in startRequest and report back through onSuccess or onFailed, while
 * onTimeout is called from outside when the wait ends. setup must run before any of these, because
 * they dereference ad and adapterInfo. Each outcome sets the ad's requestDone under the ad's
 * stateLock and then decides, under this adapter's lock, whether the ad is told. Static per-type
 * failure counters are shared by all adapters and disable an ad type after a run of failures.
 */
package com.syvadex.ads;

import com.syvadex.ads.config.AppConfig;
import com.syvadex.ads.meta.AppLog;

import java.lang.ref.WeakReference;

/**
 * Base class for one network's request. The flags, guarded by lock, let at most one success or
 * failure reach the ad per request, whichever of result or timeout comes first.
 */
public abstract class AdAdapter {
	protected WeakReference contextRef;
	protected AdBase ad;
	protected AppConfig adapterInfo;
	protected RemoteConfig remoteConfig;
	
	/**
	 * Counters for a run of failures, shared by every adapter of that ad type. Six failures in a
	 * row for type 1 (count above 5), or four for types 2 and 3, disable the ad and reset the
	 * count to 0.
	 */
	protected static int adType1FailCount = 0;
	protected static int adType2FailCount = 0;
	protected static int adType3FailCount = 0;
	public boolean isTimedOut = false;
	public boolean isFinished = false;
	public Object lock = new Object();
	
	public abstract void startRequest();
	
	protected static void release() {
	}
	
	// Disables the current ad type after too many failures in a row.
	private void countFailure() {
		// Ad types other than 1, 2 and 3 are never counted or disabled.
		if (ad.adType == 1) {
			adType1FailCount += 1;
			if (adType1FailCount > 5) {
				ad.enabled = false;
				adType1FailCount = 0;
			}
		} else if (ad.adType == 2) {
			adType2FailCount += 1;
			if (adType2FailCount > 3) {
				ad.enabled = false;
				adType2FailCount = 0;
			}
		} else if (ad.adType == 3) {
			adType3FailCount += 1;
			if (adType3FailCount > 3) {
				ad.enabled = false;
				adType3FailCount = 0;
			}
		}
	}
	
	public final void onTimeout() {
		// The ad's stateLock is released before this adapter's lock is taken, so the two are never
		// held together.
		synchronized (ad.stateLock) {
			ad.requestDone = true;
		}
		synchronized (lock) {
			isTimedOut = true;
			// A timeout after a result only sets isTimedOut. The code passed to notifyFailure
			// tells a timeout (0) from a reported failure (1).
			if (!isFinished) {
				countFailure();
				logAdEvent("request ad time out");
				ad.notifyFailure(0);
			}
		}
	}
	
	protected final void notifyFailed(AdBase ad) {
		onFailed(ad);
	}
	
	public void setup(AdBase ad, AppConfig adapterInfo) {
		this.ad = ad;
		// The context is only weakly held, so contextRef.get() returns null once the activity is
		// collected.
		contextRef = new WeakReference(ad.activityRef.get());
		this.adapterInfo = adapterInfo;
		remoteConfig = ad.remoteConfig;
	}
	
	protected final void logAdEvent(String event) {
		AppLog.debug((new StringBuilder("adType: ")).append(ad.adType)
				.append(" adapter: ").append(adapterInfo.name)
				.append("--->").append(event).toString());
	}
	
	protected final void onFailed(AdBase ad) {
		logAdEvent("ad onFailed");
		synchronized (ad.stateLock) {
			ad.requestDone = true;
		}
		synchronized (lock) {
			if (!isTimedOut && !isFinished) {
				countFailure();
				isFinished = true;
				ad.notifyFailure(1);
			}
		}
	}
	
	protected void onSuccess(AdBase ad, AppConfig adapterInfo) {
		logAdEvent("ad onSuccessed");
		synchronized (lock) {
			// A success resets the counter even when it arrives after a timeout. afterSuccess runs
			// outside the lock whether or not notifySuccess was sent.
			if (ad.adType == 1) {
				adType1FailCount = 0;
			} else if (ad.adType == 2) {
				adType2FailCount = 0;
			} else if (ad.adType == 3) {
				adType3FailCount = 0;
			}
			if (!isTimedOut && !isFinished) {
				isFinished = true;
				ad.notifySuccess();
			}
		}
		ad.afterSuccess();
	}
	
	protected void onLoad(AdBase ad, AppConfig adapterInfo) {
	}
	
	protected void onShown() {
	}
}
