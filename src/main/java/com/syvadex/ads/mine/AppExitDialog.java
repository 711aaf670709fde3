/*
 * A dialog listing the not-yet-installed apps, with cancel, yes and no buttons. Each button gets a
 * listener that holds this dialog, and the list rows get their own listeners through
 * ExitAppAdapter.
 */
package com.syvadex.ads.mine;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.ListView;

import com.syvadex.ads.AdLayoutIds;
import com.syvadex.ads.AdViewIds;
import com.syvadex.ads.ExitDialogId;

public final class AppExitDialog extends Dialog {
       Activity activity;

       public AppExitDialog(Activity activity) {
               super(activity, ExitDialogId.APPExitDialog);
               this.activity = activity;
       }

       @Override
       protected final void onCreate(Bundle savedInstanceState) {
               super.onCreate(savedInstanceState);
               // This must run before the findViewById calls below, which search the content view.
               this.setContentView(AdLayoutIds.app_exit_dialog);
               this.findViewById(AdViewIds.banner_cance_button).setOnClickListener(new ExitDialogCancelListener(this));
               ((ListView)this.findViewById(AdViewIds.game_list)).setAdapter(new ExitAppAdapter(AppPusherManager.getUninstalledApps(), this.activity));
               // The listeners get the dialog itself, so they can dismiss it or reach its
               // activity.
               this.findViewById(AdViewIds.yes).setOnClickListener(new ExitDialogYesListener(this));
               this.findViewById(AdViewIds.no).setOnClickListener(new ExitDialogNoListener(this));
       }
}
