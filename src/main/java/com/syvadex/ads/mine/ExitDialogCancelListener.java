/*
 * Closes the exit dialog on a tap and leaves its activity running; the No button reuses it.
 */
package com.syvadex.ads.mine;

import android.view.View;

class ExitDialogCancelListener implements View.OnClickListener {
       final AppExitDialog dialog;

       ExitDialogCancelListener(AppExitDialog dialog) {
               this.dialog = dialog;
       }

       @Override
       public final void onClick(View view) {
               this.dialog.dismiss();
       }
}
