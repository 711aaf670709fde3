/*
 * Maps an ad type and network id to an adapter class, registering a network only when its SDK
 * class can be loaded. registerAdapters fills three tables, and it reads the static instance
 * directly, so getInstance must have been called before it. createAdapter looks up the class,
 * builds it reflectively through a public no-argument constructor, then calls setup and onLoad in
 * that order. The build channel read from manifest meta-data decides which interstitial networks
 * are registered.
 */
package com.syvadex.ads;

import android.app.Activity;
import android.util.SparseArray;

import com.syvadex.ads.banner.AdfeiwoBannerAdapter;
import com.syvadex.ads.adapter.banner.DefaultBannerAdapter;
import com.syvadex.ads.banner.DomobBannerAdapter;
import com.syvadex.ads.banner.MineBannerAdapter;
import com.syvadex.ads.banner.ZkmmBannerAdapter;
import com.syvadex.ads.fullscreen.AnzhiCoverAdapter;
import com.syvadex.ads.fullscreen.BaiduInterstitialAdapter;
import com.syvadex.ads.offers.BaiduOffersAdapter;
import com.syvadex.ads.config.AppConfig;
import com.syvadex.ads.meta.AppLog;
import com.syvadex.ads.meta.MetaDataReader;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public final class AdAdapterRegistry {
	private static AdAdapterRegistry instance = null;
	
	/**
	 * Keyed by network id with Class values: banners for type 1, interstitials for type 2, offer
	 * walls for type 3.
	 */
	private SparseArray bannerAdapters = null;
	private SparseArray interstitialAdapters = null;
	private SparseArray wallAdapters = null;
	
	private AdAdapterRegistry() {
		bannerAdapters = new SparseArray();
		interstitialAdapters = new SparseArray();
		wallAdapters = new SparseArray();
	}
	
	public static AdAdapter createAdapter(AdBase ad, AppConfig adInfo) {
		AdAdapterRegistry registry = AdAdapterRegistry.getInstance();
		// Null when the type is outside 1–3 or the network was not registered; the caller gets
		// null in that case.
		Class adapterClass = registry.getAdapterClass(ad.adType, adInfo.networkId);
		if (adapterClass != null) {
			return instantiateAdapter(adapterClass, ad, adInfo);
		} else {
			AppLog.debug((new StringBuilder("adType: ").append(ad.adType)
					.append(" adapter: ").append(adInfo.name).append("--->")
					.append("unsupported adnetwork").toString()));
			return null;
		}
	}

	/**
	 * Reflection failures are caught and return null, so callers must handle a null adapter.
	 * Exceptions thrown by setup or onLoad are not in the caught list and propagate.
	 */
	private static AdAdapter instantiateAdapter(Class adapterClass,
			AdBase ad, AppConfig adInfo) {
		AdAdapter adapter = null;
		
		try {
			Constructor<?> constructor = adapterClass.getConstructor();
			adapter = (AdAdapter) constructor.newInstance();
			
			adapter.setup(ad, adInfo);
			adapter.onLoad(ad, adInfo);
		} catch (SecurityException|NoSuchMethodException|InvocationTargetException
				|IllegalAccessException|InstantiationException e) {
			// creation errors are ignored
		}

		return adapter;
	}
	
	public static AdAdapterRegistry getInstance() {
		if (instance == null) {
			instance = new AdAdapterRegistry();
		}
		return instance;
	}
	
	public static void registerAdapters(Activity context) {
		String channelName = MetaDataReader.getMetaString(context, "UMENG_CHANNEL");
		// Uses the field rather than getInstance, so it is null unless getInstance ran first.
		AdAdapterRegistry registry = instance;
		registry.registerBannerAdapter(DefaultBannerAdapter.getSdkClassName(),
				DefaultBannerAdapter.getNetworkId(), DefaultBannerAdapter.class);
		registry.registerBannerAdapter(AdfeiwoBannerAdapter.getSdkClassName(), 
				AdfeiwoBannerAdapter.getNetworkId(), AdfeiwoBannerAdapter.class);
		registry.registerBannerAdapter(ZkmmBannerAdapter.getSdkClassName(), 
				ZkmmBannerAdapter.getNetworkId(), ZkmmBannerAdapter.class);
		registry.registerBannerAdapter(DomobBannerAdapter.getSdkClassName(), 
				DomobBannerAdapter.getNetworkId(), DomobBannerAdapter.class);
		registry.registerBannerAdapter(MineBannerAdapter.getSdkClassName(), 
				MineBannerAdapter.getNetworkId(), MineBannerAdapter.class);
		
		// Channel "hiapk" leaves out the Anzhi adapter and "anzhi" leaves out the Baidu one; any
		// other channel registers both.
		if (!channelName.equals("hiapk")) {
			registry.registerInterstitialAdapter(AnzhiCoverAdapter.getSdkClassName(), 
					AnzhiCoverAdapter.getNetworkId(), AnzhiCoverAdapter.class);
		}
		if (!channelName.equals("anzhi")) {
			registry.registerInterstitialAdapter(BaiduInterstitialAdapter.getSdkClassName(), 
					BaiduInterstitialAdapter.getNetworkId(), BaiduInterstitialAdapter.class);
		}
		
		// The wall adapter is stored under its network id, 101, so type 3 lookups must use 101.
		String wallSdkClassName = BaiduOffersAdapter.getSdkClassName();
		int wallNetworkId = BaiduOffersAdapter.getNetworkId();
		try {
			// A missing SDK throws ClassNotFoundException, which is logged and leaves that network
			// out, so lookups for it return null.
			if (Class.forName(wallSdkClassName) != null) {
				registry.wallAdapters.put(wallNetworkId, BaiduOffersAdapter.class);
			}
		} catch (ClassNotFoundException e) {
			AppLog.error("load wall adapter error", e);
		}
	}

	private void registerBannerAdapter(String sdkClassName, int networkId, Class adapterClass) {
		try {
			if (Class.forName(sdkClassName) != null) {
				// SparseArray.put replaces an existing entry, so a later adapter sharing a network
				// id overrides the earlier one.
				bannerAdapters.put(networkId, adapterClass);
			}
		} catch (ClassNotFoundException e) {
			AppLog.error("load banner adapter error", e);
		}
	}

	private void registerInterstitialAdapter(String sdkClassName, int networkId, Class adapterClass) {
		try {
			if (Class.forName(sdkClassName) != null) {
				interstitialAdapters.put(networkId, adapterClass);
			}
		} catch (ClassNotFoundException e) {
			AppLog.error("load interstitial adapter error", e);
		}
	}
	
	public final Class getAdapterClass(int adType, int networkId) {
		Class adapterClass = null;
		switch (adType) {
		case 1:
			adapterClass = (Class) bannerAdapters.get(networkId);
			break;
		case 2:
			adapterClass = (Class) interstitialAdapters.get(networkId);
			break;
		case 3:
			adapterClass = (Class) wallAdapters.get(networkId);
			break;
		default:
			break;
		}
		
		return adapterClass;
	}
}
