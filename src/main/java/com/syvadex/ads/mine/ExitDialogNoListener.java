package com.syvadex.ads.mine;

/**
 * "No" closes the dialog as the close button does.
 */
final class ExitDialogNoListener extends ExitDialogCancelListener {
       ExitDialogNoListener(AppExitDialog dialog) {
               super(dialog);
       }
}
