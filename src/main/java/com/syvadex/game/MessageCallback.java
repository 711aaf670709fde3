/*
 * Handles requests posted by Game.sendMsg: exit dialog, store page, banner visibility and
 * interstitial ad. Three of these are shaped by the flags in GlobalState.settings.
 */
package com.syvadex.game;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.syvadex.ads.DefaultAd;
import com.syvadex.ads.mine.AppPusherManager;
import com.syvadex.framework.ads.GlobalState;
import com.syvadex.framework.utils.PackageInfoUtils;

final class MessageCallback implements Handler.Callback
{
	final Game game;

	MessageCallback(Game game)
	{
		this.game = game;
	}

	@Override
	public final boolean handleMessage(Message message)
	{
		switch (message.what)
		{
		case Game.MESSAGE_EXIT:
			if (GlobalState.settings.gradeEnabled)
			{
				AppPusherManager.getExitDialog(game, 1).show();
			}
			else
			{
				AppPusherManager.getExitDialog(game, 0).show();
			}
			return true;
		case Game.MESSAGE_GRADE:
			String packageName = PackageInfoUtils.getPackageName(game);
			Uri uri = Uri.parse("market://details?id=" + packageName);
			Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
			game.startActivity(goToMarket);
			return true;
		case Game.MESSAGE_AD:
			// Requires GlobalState.adsManager to be a BannerAdsManager. An arg1 of 0 hides the
			// banner by pushing it 1000 pixels below the bottom; any other value shows it.
			BannerAdsManager adsManager = (BannerAdsManager) GlobalState.adsManager;
			if (message.arg1 == 0)
			{
				adsManager.bannerParams.bottomMargin = -1000;
			}
			else
			{
				adsManager.bannerParams.bottomMargin = 0;
			}

			// A disabled banner stays hidden whatever arg1 asked for.
			if (!GlobalState.settings.bannerEnabled)
			{
				adsManager.bannerParams.bottomMargin = -1000;
			}
			adsManager.bannerView.setLayoutParams(adsManager.bannerParams);
			return true;
		case Game.MESSAGE_INTER_AD:
			if (GlobalState.settings.interstitialEnabled)
			{
				// When interstitials are off, an ad is still requested but not shown.
				DefaultAd.getDefaultInstance().show();
			}
			else
			{
				DefaultAd.getDefaultInstance().request();
			}
			return true;
		}
		// Unknown types return false so the Handler's own handleMessage receives them.
		return false;
	}
}
