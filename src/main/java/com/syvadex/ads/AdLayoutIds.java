/*
 * Layout resource ids for the banner, exit dialog, list items and notification content, written as
 * fixed integers.
 */
package com.syvadex.ads;

public final class AdLayoutIds {

	public static final int app_banner = 0x7f030000;
	public static final int app_exit_dialog = 0x7f030001;
	public static final int app_exit_list_item = 0x7f030002;
	public static final int app_list_item = 0x7f030003;
	public static final int notify_content = 0x7f030004;
}
