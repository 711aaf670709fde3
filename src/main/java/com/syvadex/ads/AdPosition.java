/*
 * Values for the banner position; AdConfig starts at BOTTOM.
 */
package com.syvadex.ads;

public enum AdPosition {
	TOP, BOTTOM
}
