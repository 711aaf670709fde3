/*
 * Dismisses the quit dialog when its cancel button is pressed, leaving the activity open.
 */
package com.syvadex.ads.mine;

import android.content.DialogInterface;

final class QuitCancelListener implements DialogInterface.OnClickListener {
       @Override
       public final void onClick(DialogInterface dialog, int which) {
               dialog.dismiss();
       }
}
