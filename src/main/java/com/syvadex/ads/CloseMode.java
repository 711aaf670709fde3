package com.syvadex.ads;

/**
 * Close mode. Outside DEFAULT, touches in the right-edge zone do not open the ad.
 */
public enum CloseMode {
	DEFAULT, CANCLOSED
}
