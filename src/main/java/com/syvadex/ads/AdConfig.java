/*
 * Holds ad settings as static fields shared by the whole process, each starting at a fixed
 * default; getters expose the run, refresh and close modes.
 */
package com.syvadex.ads;

import java.util.GregorianCalendar;
import java.util.Set;

public final class AdConfig {
	private static RunMode mode = RunMode.NORMAL;
	private static RefreshMode refreshMode = RefreshMode.DEFAULT;
	/**
	 * BannerAd.handleTouch reads this: under DEFAULT every touch-down counts as an ad tap, while
	 * CANCLOSED spares a close zone at the right edge.
	 */
	private static CloseMode closeMode = CloseMode.DEFAULT;
	private static AdPosition position = AdPosition.BOTTOM;
	private static Gender gender = Gender.UNKNOWN;
	private static GregorianCalendar birthday = null;
	private static String userKeyword = null;
	private static String userRegion = null;
	private static Set<Integer> blockedSources = null;
	private static AdSource adSource = AdSource.OTHER;
	
	public static RunMode getMode() {
		return mode;
	}
	public static RefreshMode getRefreshMode() {
		return refreshMode;
	}
	public static CloseMode getCloseMode() {
		return closeMode;
	}
	
}
