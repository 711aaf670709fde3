/*
 * Process-wide static holders for the shared random generator, ad manager, settings and device id.
 */
package com.syvadex.framework.ads;

import com.syvadex.framework.AdsManager;
import com.syvadex.framework.AppSettings;

import java.util.Random;
import java.util.UUID;

public final class GlobalState
{
	public static Random random = new Random();
	public static AdsManager adsManager;
	public static AppSettings settings;
	public static UUID deviceId;
}
