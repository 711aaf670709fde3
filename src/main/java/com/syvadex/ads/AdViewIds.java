/*
 * View ids inside the ad layouts, as fixed integers: banner cancel button, list and item fields,
 * exit-dialog buttons and title.
 */
package com.syvadex.ads;

public final class AdViewIds {
	/**
	 * Ids are not in numeric order here, so adding one means checking the whole list for clashes.
	 */
	public static final int layout = 0x7f090000;
	public static final int banner_cance_button = 0x7f090006;
	public static final int button_layout = 0x7f090007;
	public static final int download = 0x7f09000d;
	public static final int game_desc = 0x7f090002;
	public static final int game_icon = 0x7f090001;
	public static final int game_list = 0x7f09000b;
	public static final int game_name = 0x7f09000c;
	public static final int layout_root = 0x7f090003;
	public static final int no = 0x7f09000a;
	public static final int notice_title = 0x7f090005;
	public static final int quit_question = 0x7f090008;
	public static final int title_layout = 0x7f090004;
	public static final int yes = 0x7f090009;
}
