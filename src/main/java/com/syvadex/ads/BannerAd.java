/*
 * Manages a banner's two view layers: an AdContainerLayout that shows the active ad, and an
 * off-screen RelativeLayout holder for temporary views. addAdView, addSubView and addTemporaryView
 * replace content in these layers and promote pendingAdapter to activeAdapter. handleTouch then
 * reads activeAdapter to decide whether a touch-down is reported as a click or opens the ad.
 * onVisibilityChanged, called by the container, starts the first ad load or a config fetch on the
 * scheduler the first time the banner becomes visible.
 */
package com.syvadex.ads;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.syvadex.ads.meta.AppLog;

import java.util.concurrent.TimeUnit;

/**
 * Banner ad that shows ad views inside its container layout.
 */
public final class BannerAd extends AdBase {

   /** The container layout. */
   private AdContainerLayout container;
   
   /**
    * Holds temporary views; the constructor attaches it to the activity with a -10000 bottom
    * margin, so it sits outside the visible screen.
    */
   private RelativeLayout subViewHolder;
   
   /**
    * Close zone size before scaling; handleTouch divides it by density, so at density 2.0 the zone
    * is 37 by 37 (75 / 2.0 = 37.5, cut to 37).
    */
   private int touchWidth = 75;
   private int touchHeight = 75;
   
   /**
    * Refreshed from the display metrics on each touch-down; it stays 0.0 until the first one.
    */
   public double density = 0.0D;
   
	/**
     * Instantiates a new banner ad.
     * 
     * @param activity
     * 			the activity
     * @param adUnitId
     *          the ad unit id
     */
    public BannerAd(Activity activity, String adUnitId) {
    	super(activity, adUnitId, 1);
    	
    	this.container = new AdContainerLayout(activity, this);
    	
    	this.subViewHolder = new RelativeLayout(activity);
    	
    	// the holder is laid out far below the screen
    	FrameLayout.LayoutParams layoutParam = new FrameLayout.LayoutParams(800, 200);
        layoutParam.gravity = Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL;
        layoutParam.bottomMargin = -10000;	
    	activity.addContentView(subViewHolder, layoutParam);
    	
    	// Starts active; onVisibilityChanged clears this only on GONE, and FetchConfigRetryTask
    	// stops fetching while it is false.
    	isActive = true;
    	
    	container.setHorizontalScrollBarEnabled(false);
    	container.setVerticalScrollBarEnabled(false);
    	subViewHolder.setHorizontalScrollBarEnabled(false);
    	subViewHolder.setVerticalScrollBarEnabled(false);
    }
    
    /**
	 * Push sub view.
	 * 
	 * @param view
	 *            the view
	 */

	public final void addAdView(ViewGroup view) {
		// Both layers are cleared, so only the new view shows and any temporary view in the
		// off-screen holder is dropped.
		this.subViewHolder.removeAllViews();
		this.container.removeAllViews();
		RelativeLayout.LayoutParams layoutParams = null;
		// Networks 28 and 24 get the full container width, all others wrap their content; either
		// way the view is centered.
		if ((pendingAdapter.adapterInfo.networkId == 28) || (pendingAdapter.adapterInfo.networkId == 24)) {
			layoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
		} else {
			layoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
		}
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		this.container.addView(view, layoutParams);
		view.invalidate();
		view.requestLayout();

		// The pending adapter becomes active only once its view is in place, so handleTouch checks
		// the adapter whose view is showing.
		this.activeAdapter = pendingAdapter;
		logAdEvent("pushSubView");
	}
	
    /**
	 * Push sub view.
	 * 
	 * @param view
	 *            the view
	 */
	public final void addSubView(RelativeLayout view) {
		// Works like addAdView but always wraps content, with no width choice by network.
		this.subViewHolder.removeAllViews();
		this.container.removeAllViews();
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		this.container.addView(view, layoutParams);
		view.invalidate();
		view.requestLayout();

		this.activeAdapter = pendingAdapter;
		logAdEvent("AddSubView");
	}
	
	/**
	 * Called from the container's onInterceptTouchEvent; it always returns false, so the touch
	 * still reaches the ad view, and only ACTION_DOWN does any work.
	 */
	public final boolean handleTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            {
        		float x = event.getX();
        		float y = event.getY();
        		DisplayMetrics displayMetrics = new DisplayMetrics();
				((Activity) this.activityRef.get()).getWindowManager()
						.getDefaultDisplay().getMetrics(displayMetrics);
				this.density = displayMetrics.density;
				int screenWidth = displayMetrics.widthPixels;
				int containerHeight = container.getHeight();
				
				// The zone shrinks as density grows: at density 1.5, 75 / 1.5 gives 50 pixels.
				int zoneAHeight = (int) (touchHeight / this.density);
				int zoneAWidth = (int) (touchWidth / this.density);

				// zone A is the strip at the right edge, vertically centered
				boolean isClickZoneA;

				// DEFAULT sets isClickZoneA to true, but the later checks also accept DEFAULT, so
				// in that mode every touch-down is handled as a click.
				if (AdConfig.getCloseMode() == CloseMode.DEFAULT) {
					isClickZoneA = true;
				} else {
					// Zone A spans the rightmost zoneAWidth pixels and a vertically centered band
					// zoneAHeight tall; with containerHeight 100 and zoneAHeight 50 the band runs
					// from y 25 to 75.
					if ((x >= screenWidth - zoneAWidth)
							&& (y >= (containerHeight - zoneAHeight) / 2)
							&& (y <= (containerHeight - (containerHeight - zoneAHeight) / 2))) {
						isClickZoneA = true;
					} else {
						isClickZoneA = false;
					}
				}

                // With no active adapter, or one of these network ids, the touch is left to the ad
                // view and nothing is reported here.
                if ((this.activeAdapter == null) || (this.activeAdapter.adapterInfo.networkId == 38) || (this.activeAdapter.adapterInfo.networkId == 25) || (this.activeAdapter.adapterInfo.networkId == 30)|| (this.activeAdapter.adapterInfo.networkId == 29)|| (this.activeAdapter.adapterInfo.networkId == 42)|| (this.activeAdapter.adapterInfo.networkId == 28)||(this.activeAdapter.adapterInfo.networkId==57)) {
                	return false;
                }
                logAdEvent("Intercepted ACTION_DOWN event 2, activeRation.type="+
                		this.activeAdapter.adapterInfo.networkId);
                // Networks 47 and 997 report the tap through onAdClicked; 47 stops there, while
                // 997 goes on to openAd as well.
                if ((this.activeAdapter.adapterInfo.networkId == 47) || (this.activeAdapter.adapterInfo.networkId == 997)) {
                	try {
                		if (AdConfig.getCloseMode() == CloseMode.DEFAULT || !isClickZoneA) {

                			float eventX = event.getX();
                			float eventY = event.getY();
                			logAdEvent("eventY: " + event.getY() + "\neventX: "
                					+ event.getX());
                			if ((eventX < container.getWidth() / 16)
                					|| (eventX > container.getWidth() * 15 / 16)
                					|| (eventY < container.getHeight() / 6)
                					|| (eventY > container.getHeight() * 5 / 6)) {
                			}
                			onAdClicked();
                		}
					} catch (Throwable e) {
						AppLog.error("adType: " + this.adType + "onClick", e);
					}

                    if (this.activeAdapter.adapterInfo.networkId != 997) {
                        break;
                    }
                }
				// Every other network opens the ad unless the touch landed in the close zone under
				// CANCLOSED.
				if (AdConfig.getCloseMode() == CloseMode.DEFAULT
						|| !isClickZoneA) {

					openAd();
				}
				break;
            }
            default:
                break;
        }
        return false;
	}
	
    /**
	 * Push tmp sub view.
	 * 
	 * @param view
	 *            the view
	 */
	public final void addTemporaryView(RelativeLayout view) {
		// Only the off-screen holder is cleared; the visible container keeps its current ad while
		// the temporary view fills the holder.
		this.subViewHolder.removeAllViews();

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		this.subViewHolder.addView(view, layoutParams);
		// activeAdapter switches here even though this view is off screen, so handleTouch then
		// uses this adapter's network id.
		this.activeAdapter = pendingAdapter;
		logAdEvent("addTmpSubView");
	}
	
    @Override
    public final void destroy() {
        super.destroy();
        // The container is emptied after the base destroy, so it holds no ad view afterwards.
        container.removeAllViews();
    }

    /** 
     * Method called when visibility changes.
     *
     * @param visibility the visibility
     */
    protected final void onVisibilityChanged(int visibility) {    	
    	// The activity is held weakly; once it is gone, visibility changes are ignored.
    	final Activity activity = (Activity) activityRef.get();
        if (activity == null) {
            return;
        }

        if (visibility == View.VISIBLE) {
            isActive = true;

            // If this is our first time in being visible, tell our ads to start
            // up.
            if (!fetchStarted) {
            	// Guards the one-time start; FetchConfigRetryTask sets it back to false if the
            	// banner is inactive, so the next VISIBLE starts again.
            	fetchStarted = true;
                // With config data already present the first ad loads at once; otherwise a config
                // fetch is scheduled with no delay.
                if (adData != null) {
                    loadAd(0);
                    // check to see if this ad is due to be refreshed
                    if ((remoteConfig != null)
                            && (remoteConfig.shouldRefresh())) {
                        // A refresh flagged by remoteConfig sets the refresh interval to 10.
                        setRefreshInterval(10);
                    }
                } else {
                    this.scheduler.schedule(new FetchConfigRetryTask(this, this, adUnitId), 0,
                            TimeUnit.SECONDS);
                }
            }
        } else if (visibility == View.GONE) {
            // Only GONE deactivates the banner; INVISIBLE leaves isActive unchanged.
            isActive = false;
        }
    }
    
    /**
     * Return the ad container.
     *
     * @return the ad container layout
     */
    public final AdContainerLayout getContainer() {
        return container;
    }
}
