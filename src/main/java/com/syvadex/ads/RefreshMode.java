package com.syvadex.ads;

/**
 * Refresh mode held in AdConfig; DEFAULT is the initial value there.
 */
public enum RefreshMode {
	DEFAULT, EVERYTIME
}
