/*
 * Resource id of the exit dialog style, as a fixed integer.
 */
package com.syvadex.ads;

public final class ExitDialogId {

	public static final int APPExitDialog = 0x7f060000;
}
