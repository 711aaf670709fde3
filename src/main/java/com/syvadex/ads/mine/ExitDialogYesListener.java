package com.syvadex.ads.mine;

import android.view.View;

final class ExitDialogYesListener implements View.OnClickListener {
       final AppExitDialog dialog;

       ExitDialogYesListener(AppExitDialog dialog) {
               this.dialog = dialog;
       }

       @Override
       public final void onClick(View view) {
               // Quits the game: the dialog closes and its activity finishes.
               this.dialog.dismiss();
               this.dialog.activity.finish();
       }
}
