package com.syvadex.ads;

/**
 * Run mode held in AdConfig; NORMAL is the initial value there.
 */
public enum RunMode {
	NORMAL, TEST
}
