package com.syvadex.ads;

import android.content.Context;
import android.content.SharedPreferences;

import com.syvadex.ads.config.AppConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * The ad config of one slot and ad type, fetched from the ad config server and kept on the device.
 * Its JSON: {"interval": seconds, "networks": [{"name", "networkId", "appId", "appSecret"}]}.
 */
public final class RemoteConfig {
	private static final String SERVER_URL = "http://adconfig.example/config/";
	private static int refreshInterval = 30;

	private final WeakReference contextRef;
	private final String key;
	private List networks;
	private boolean refreshDue = false;

	public RemoteConfig(WeakReference context, String slot, int adType) {
		this.contextRef = context;
		this.key = slot + "_" + adType;
	}

	/**
	 * Takes the config kept on the device, due for a refresh, or else fetches it.
	 */
	public void fetchConfig() throws IOException, JSONException {
		String kept = preferences().getString(key, null);
		if (kept != null) {
			parse(kept);
			refreshDue = true;
		} else {
			fetchFromServer();
		}
	}

	public void fetchFromServer() throws IOException, JSONException {
		try (InputStream in = new URL(SERVER_URL + key + ".json").openStream()) {
			String json = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
			parse(json);
			preferences().edit().putString(key, json).commit();
			refreshDue = false;
		}
	}

	public boolean shouldRefresh() {
		return refreshDue;
	}

	/**
	 * The configured networks, null if there are none.
	 */
	public List getAdConfig() {
		return networks;
	}

	public static int getRefreshInterval() {
		return refreshInterval;
	}

	private SharedPreferences preferences() {
		return ((Context) contextRef.get()).getSharedPreferences("ad_config", Context.MODE_PRIVATE);
	}

	private void parse(String json) throws JSONException {
		JSONObject config = new JSONObject(json);
		refreshInterval = config.optInt("interval", refreshInterval);
		JSONArray items = config.getJSONArray("networks");
		List list = new ArrayList();
		for (int i = 0; i < items.length(); i++) {
			JSONObject item = items.getJSONObject(i);
			AppConfig appConfig = new AppConfig();
			appConfig.name = item.getString("name");
			appConfig.networkId = item.getInt("networkId");
			appConfig.appId = item.optString("appId");
			appConfig.appSecret = item.optString("appSecret");
			list.add(appConfig);
		}
		networks = list.isEmpty() ? null : list;
	}
}
