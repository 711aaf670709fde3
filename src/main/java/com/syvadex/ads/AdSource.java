/*
 * Values for the ad source setting; AdConfig starts at OTHER.
 */
package com.syvadex.ads;

public enum AdSource {
	ADVIEW, EOE, GOOGLEMARKET, APPCHINA, HIAPK, GFAN, GOAPK, NDUOA, OTHER
}
