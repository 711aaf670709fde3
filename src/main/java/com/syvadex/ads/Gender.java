package com.syvadex.ads;

/**
 * User gender held in AdConfig; UNKNOWN is the initial value there.
 */
public enum Gender {
	UNKNOWN, MALE, FEMALE
}
