/*
 * Builds the exit dialog for AppPusherManager.getExitDialog: either a titled quit confirmation or
 * an AppExitDialog listing apps, depending on the type.
 */
package com.syvadex.ads.mine;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

import com.syvadex.ads.AdStringIds;

public final class DialogFactory {
       /**
        * Each call overwrites the field that matches its type, keeping the last built dialog of
        * each kind.
        */
       private static Dialog alertDialog;
       private static Dialog exitDialog;

       public static Dialog createDialog(Activity activity, int type) {
               // Type 0 is a plain quit confirmation; any other type shows the app list dialog.
               if(type == 0) {
                       AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                       builder.setMessage(AdStringIds.appPusherQuitQuestion);
                       builder.setTitle(AdStringIds.appPusherNotice);
                       // Yes gets a listener holding the activity; No gets one holding nothing.
                       builder.setPositiveButton(AdStringIds.appPusherYes, new QuitConfirmListener(activity));
                       builder.setNegativeButton(AdStringIds.appPusherNo, new QuitCancelListener());
                       alertDialog = builder.create();
                       return alertDialog;
               }else {
                        exitDialog = new AppExitDialog(activity);
                       return exitDialog;
               }
       }
}
