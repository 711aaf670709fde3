package com.syvadex.ads;

import com.syvadex.ads.config.AppConfig;
import com.syvadex.ads.meta.AppLog;

import java.lang.ref.WeakReference;

/**
 * Base class for one network's request. The flags, guarded by lock, let at most one success or
 * failure reach adConfig per request, whichever of result or timeout comes first.
 */
public abstract class AdAdapter {
	protected WeakReference contextRef;
	protected AdBase adConfig;
	protected AppConfig adapterInfo;
	protected RemoteConfig adSettings;
	
	/**
	 * Static, so all adapters of one ad type share a fail count.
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
		if (adConfig.adType == 1) {
			adType1FailCount += 1;
			if (adType1FailCount > 5) {
				adConfig.enabled = false;
				adType1FailCount = 0;
			}
		} else if (adConfig.adType == 2) {
			adType2FailCount += 1;
			if (adType2FailCount > 3) {
				adConfig.enabled = false;
				adType2FailCount = 0;
			}
		} else if (adConfig.adType == 3) {
			adType3FailCount += 1;
			if (adType3FailCount > 3) {
				adConfig.enabled = false;
				adType3FailCount = 0;
			}
		}
	}
	
	public final void onTimeout() {
		// requestDone is set under the AdBase stateLock before the adapter lock is taken; the two
		// locks are never held at the same time here.
		synchronized (adConfig.stateLock) {
			adConfig.requestDone = true;
		}
		synchronized (lock) {
			isTimedOut = true;
			if (!isFinished) {
				countFailure();
				logAdEvent("request ad time out");
				adConfig.notifyFailure(0);
			}
		}
	}
	
	protected final void notifyFailed(AdBase adBuilder) {
		onFailed(adBuilder);
	}
	
	public void setup(AdBase adConfig, AppConfig adapterInfo) {
		this.adConfig = adConfig;
		// The activity is held weakly so that the adapter does not keep it alive.
		contextRef = new WeakReference(adConfig.activityRef.get());
		this.adapterInfo = adapterInfo;
		adSettings = adConfig.remoteConfig;
	}
	
	protected final void logAdEvent(String event) {
		AppLog.debug((new StringBuilder("adType: ")).append(adConfig.adType)
				.append(" adapter: ").append(adapterInfo.name)
				.append("--->").append(event).toString());
	}
	
	protected final void onFailed(AdBase adBuilder) {
		logAdEvent("ad onFailed");
		synchronized (adBuilder.stateLock) {
			adBuilder.requestDone = true;
		}
		synchronized (lock) {
			if (!isTimedOut && !isFinished) {
				countFailure();
				isFinished = true;
				adBuilder.notifyFailure(1);
			}
		}
	}
	
	/**
	 * A success resets its type's fail count. afterSuccess runs outside the lock, and it runs even
	 * when a timeout stopped the success from being reported.
	 */
	protected void onSuccess(AdBase adBuilder, AppConfig adapterInfo) {
		logAdEvent("ad onSuccessed");
		synchronized (lock) {
			if (adBuilder.adType == 1) {
				adType1FailCount = 0;
			} else if (adBuilder.adType == 2) {
				adType2FailCount = 0;
			} else if (adBuilder.adType == 3) {
				adType3FailCount = 0;
			}
			if (!isTimedOut && !isFinished) {
				isFinished = true;
				adBuilder.notifySuccess();
			}
		}
		adBuilder.afterSuccess();
	}
	
	protected void onLoad(AdBase adBuilder, AppConfig adapterInfo) {
	}
	
	protected void onShown() {
	}
}
