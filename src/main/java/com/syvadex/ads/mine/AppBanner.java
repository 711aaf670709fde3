/*
 * Promotes one randomly chosen app that is not yet installed. Each constructor calls init, which
 * asks AppPusherManager for the shuffled list and inflates a row showing the first entry's icon
 * and description. Tapping the row starts that app's download. init then plays a random one-second
 * animation and posts an AnimationRestarter for eleven seconds later. Each restarter run replays
 * an animation and posts the next one, so one chain of posts runs for each banner. The chain stops
 * once a GONE window sets hidden, a flag the restarter reads.
 */
package com.syvadex.ads.mine;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvadex.ads.AdLayoutIds;
import com.syvadex.ads.AdViewIds;

import java.util.Random;

public class AppBanner extends RelativeLayout {
    /**
     * Read by AnimationRestarter before each replay; set only when the window becomes GONE.
     */
    boolean hidden;
    /**
     * Package-visible so BannerClickListener can pass it to downloadApp.
     */
    Context context;
    /**
     * Built in init with the no-argument constructor, so it posts to the looper of the thread that
     * creates the view.
     */
    private Handler handler;
    private Resources resources;

    public AppBanner(Context context) {
        super(context);
        this.hidden = false;
        this.init(context);
    }

    public AppBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.hidden = false;
        this.init(context);
    }

    public AppBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.hidden = false;
        this.init(context);
    }

    /**
     * Each call posts exactly one restarter, which calls this again when it runs. A second call
     * from elsewhere would start a parallel chain.
     */
    final void scheduleNextAnimation() {
        this.handler.postDelayed(new AnimationRestarter(this), 11000L);
    }

    private void init(Context context) {
        this.context = context;
        this.resources = context.getResources();
        this.handler = new Handler();
        // loadApps must run before get(0). It shuffles the list every time, so the promoted app is
        // random. If every listed app is installed or is this package, the list is empty and the
        // banner stays without a view.
        AppPusherManager.loadApps(context);
        if (AppPusherManager.getUninstalledApps().isEmpty()) {
            return;
        }
        // The inflated row fills the banner in both directions, overriding the layout's own root
        // params, which are dropped because it is inflated with a null parent.
        RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        AppInfo appInfo = (AppInfo) AppPusherManager.getUninstalledApps().get(0);
        Bitmap icon = BitmapFactory.decodeResource(this.resources, appInfo.iconRes);
        // A null parent means the root view's layout attributes are not applied; rootParams below
        // supplies them instead.
        View mainView = LayoutInflater.from(this.context).inflate(AdLayoutIds.app_banner, null);
        ImageView iconView = (ImageView) mainView.findViewById(AdViewIds.game_icon);
        iconView.setImageBitmap(icon);
        TextView descView = (TextView) mainView.findViewById(AdViewIds.game_desc);
        descView.setText(appInfo.descRes);
        mainView.setOnClickListener(new BannerClickListener(this, appInfo));
        this.addView(mainView, rootParams);
        // The first animation plays at once, and later ones follow every 11000 ms.
        this.startAnimation(this.getAdAnimation());
        this.scheduleNextAnimation();
    }

    /**
     * Picks one of seven effects with equal odds, each lasting 1000 ms. Offsets are fractions of
     * the banner's own size: for example, -1.0 on X starts one full width to the left and slides
     * in to its place.
     */
    final Animation getAdAnimation() {
        Animation animation;
        switch(new Random().nextInt(7)) {
            case 0:
                // The pivot is the banner's centre.
                animation = new RotateAnimation(0.0F, 360.0F, Animation.RELATIVE_TO_SELF,
                        0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
                break;
            case 1:
                // Slides in from the left.
                animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1.0F, Animation.RELATIVE_TO_SELF, 0.0F,
                        Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F);
                break;
            case 2:
                // Fades from 20% to full opacity.
                animation = new AlphaAnimation(0.2F, 1.0F);
                break;
            case 3:
                // Grows from 20% to full size about the centre.
                animation = new ScaleAnimation(0.2F, 1.0F, 0.2F, 1.0F,
                        Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
                break;
            case 4:
                // Slides in from the right.
                animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0F, Animation.RELATIVE_TO_SELF, 0.0F,
                        Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F);
                break;
            case 5:
                // Drops in from one height above.
                animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F,
                        Animation.RELATIVE_TO_SELF, -1.0F, Animation.RELATIVE_TO_SELF, 0.0F);
                break;
            case 6:
                // Rises in from one height below.
                animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F,
                        Animation.RELATIVE_TO_SELF, 1.0F, Animation.RELATIVE_TO_SELF, 0.0F);
                break;
            default:
                animation = null;
        }

        animation.setDuration(1000L);
        return animation;
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        // Once the window is gone, the repeating animation stops rescheduling itself.
        if(visibility == View.GONE) {
            this.hidden = true;
        }

        super.onWindowVisibilityChanged(visibility);
    }
}
