package com.syvadex.ads;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/** The ad view container. */
public final class AdContainerLayout extends RelativeLayout {

    /** The banner that owns this container. */
    private BannerAd owner;

    /** The max height. */
    private int maxHeight;

    /** The max width. */
    private int maxWidth;

    /**
     * Instantiates a new ad container layout.
     *
     * @param context the context
     * @param banner the banner that owns this container
     */
    public AdContainerLayout(Context context, BannerAd banner) {
        super(context);
        owner = banner;
        // Zero means no limit. onMeasure caps a dimension only when its limit is positive.
        maxWidth = 0;
        maxHeight = 0;
    }


    /* (non-Javadoc)
     * @see android.view.ViewGroup#onInterceptTouchEvent(android.view.MotionEvent)
     */
    public final boolean onInterceptTouchEvent(MotionEvent event) {
                
    	// Returns the banner's result. handleTouch always returns false, so touches still reach
    	// the ad views.
    	return owner.handleTouch(event);
    }
    
	/* (non-Javadoc)
     * @see android.view.View#onMeasure(int, int)
     */
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    	int childWidthMeasureSpec = widthMeasureSpec;
    	int childHeightMeasureSpec = heightMeasureSpec;
        
    	int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
    	int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Narrows a spec only when it exceeds the cap, switching it to AT_MOST. For example, width
        // 1080 with maxWidth 720 measures children up to 720.
        if (maxWidth > 0 && measuredWidth > maxWidth) {
            childWidthMeasureSpec =
                    MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST);
        }
        if (maxHeight > 0 && measuredHeight > maxHeight) {
            childHeightMeasureSpec =
                    MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(childWidthMeasureSpec, childHeightMeasureSpec);
    }

    /** 
     * @see android.view.View#onWindowVisibilityChanged(int)
     */
    protected final void onWindowVisibilityChanged(int visibility) {
        // Window visibility changes drive the banner's active state and its first fetch.
        owner.onVisibilityChanged(visibility);
    }

    /**
     * Sets the max height.
     *
     * @param height the new max height
     */
    public final void setMaxHeight(int height) {
        maxHeight = height;
    }

    /**
     * Sets the max width.
     *
     * @param width the new max width
     */
    public final void setMaxWidth(int width) {
        maxWidth = width;
    }

    /** 
     * Sets the visibility.
     *
     * @param visibility the new visibility
     * @see android.view.View#setVisibility(int)
     */
    public final void setVisibility(int visibility) {
        // The banner is notified before the view's own visibility changes.
        owner.onVisibilityChanged(visibility);
        super.setVisibility(visibility);
    }
}
