/*
 * String resource ids for an app-promotion dialog, written as fixed integers: the exit prompt and
 * its answers, download status messages, a notice, and a name and description for each promoted
 * app.
 */
package com.syvadex.ads;

public final class AdStringIds {

	/**
	 * Texts for the quit question, yes and no, download start, progress and completion, the
	 * network prompt and the notice.
	 */
	public static final int appPusherQuitQuestion = 0x7f050001;
	public static final int appPusherYes = 0x7f050002;
	public static final int appPusherNo = 0x7f050003;
	public static final int appPusherDownload = 0x7f050004;
	public static final int appPusherDownloadStart = 0x7f050005;
	public static final int appPusherDownloadProgress = 0x7f050006;
	public static final int appPusherDownloadedAndInstall = 0x7f050007;
	public static final int appPusherDownloaded = 0x7f050008;
	public static final int appPusherPleaseConnectToNet = 0x7f050009;
	public static final int appPusherNotice = 0x7f05000a;
	
	/**
	 * The title has the lowest id of the group, although it is listed apart.
	 */
	public static final int appPusherTitle = 0x7f050000;
	
	/**
	 * Each app has two consecutive ids, its name first and then its description, told apart by the
	 * suffix after the underscore.
	 */
	public static final int appPusherAppName_snake = 0x7f05000b;
	public static final int appPusherAppInfo_snake = 0x7f05000c;
	public static final int appPusherAppName_douniuHD = 0x7f05000d;
	public static final int appPusherAppInfo_douniuHD = 0x7f05000e;
	public static final int appPusherAppName_blackjack = 0x7f05000f;
	public static final int appPusherAppInfo_blackjack = 0x7f050010;
	public static final int appPusherAppName_blackjackhd = 0x7f050011;
	public static final int appPusherAppInfo_blackjackhd = 0x7f050012;
	public static final int appPusherAppName_squirrelrun = 0x7f050013;
	public static final int appPusherAppInfo_squirrelrun = 0x7f050014;
	public static final int appPusherAppName_douniu = 0x7f050015;
	public static final int appPusherAppInfo_douniu = 0x7f050016;
	public static final int appPusherAppName_brokescreen = 0x7f050017;
	public static final int appPusherAppInfo_brokescreen = 0x7f050018;
	public static final int appPusherAppName_tetris = 0x7f050019;
	public static final int appPusherAppInfo_tetris = 0x7f05001a;
	public static final int appPusherAppName_doudizhu = 0x7f05001b;
	public static final int appPusherAppInfo_doudizhu = 0x7f05001c;
	public static final int appPusherAppName_kengdieya = 0x7f05001d;
	public static final int appPusherAppInfo_kengdieya = 0x7f05001e;
	public static final int appPusherAppName_wushik = 0x7f05001f;
	public static final int appPusherAppInfo_wushik = 0x7f050020;
	public static final int appPusherAppName_paodekuai = 0x7f050021;
	public static final int appPusherAppInfo_paodekuai = 0x7f050022;
}
