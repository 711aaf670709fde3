/* Stand-in for the Domob ad SDK's manager: only its error codes are used. */
package cn.domob.android.ads;

public final class DomobAdManager {
	public enum ErrorCode {
		INVALID_PUBLISHER_ID
	}
}
