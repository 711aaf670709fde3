package com.syvadex.ads.config;

/**
 * One network's entry of the ad config.
 */
public final class AppConfig {
	public String name;
	public int networkId;
	public String appId;
	public String appSecret;
}
