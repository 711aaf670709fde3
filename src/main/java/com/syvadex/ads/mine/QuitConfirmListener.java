/*
 * Finishes the given activity when the quit dialog's confirm button is pressed; the dialog itself
 * is not dismissed here.
 */
package com.syvadex.ads.mine;

import android.app.Activity;
import android.content.DialogInterface;

final class QuitConfirmListener implements DialogInterface.OnClickListener {
       final Activity activity;

       QuitConfirmListener(Activity activity) {
               this.activity = activity;
       }

       @Override
       public final void onClick(DialogInterface dialog, int which) {
               this.activity.finish();
       }
}
