/*
 * Central registry for cross-promoting a fixed catalogue of twelve apps. loadApps scans the
 * catalogue once per process into a shared list of apps that are not installed, leaving out the
 * host's own package. Every call to loadApps reshuffles that list in place. The banner, list
 * screen and exit dialog all read the same list object. getExitDialog builds dialogs through
 * DialogFactory and caches one per activity. downloadApp hands a chosen app to DownloadService
 * when the network is up.
 */
package com.syvadex.ads.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.widget.Toast;

import com.syvadex.ads.AdStringIds;
import com.syvadex.ads.AppDrawableIds;
import com.syvadex.ads.download.DownloadService;
import com.syvadex.ads.meta.AppLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AppPusherManager {
       /**
        * The order here matters only before the first shuffle.
        */
       private static final AppInfo[] pushedApps;
       /**
        * Holds the last context given to loadApps. A repeat call with the same context skips
        * straight to the shuffle.
        */
       private static Context appContext;
        private static Dialog dialog;
        private static Activity dialogActivity;
        /**
         * Null until the first loadApps call. After that, it is one list for the whole process.
         */
        private static List uninstalledApps;

        static {
                AppPusherManager.uninstalledApps = null;
                pushedApps = new AppInfo[]{
                    new AppInfo(AdStringIds.appPusherAppName_snake, AdStringIds.appPusherAppInfo_snake, AppDrawableIds.app_snake, "com.syvadex.snake2"),
                    new AppInfo(AdStringIds.appPusherAppName_brokescreen, AdStringIds.appPusherAppInfo_brokescreen, AppDrawableIds.app_brokescreen,            "com.syvadex.brokescreen"),
                    new AppInfo(AdStringIds.appPusherAppName_douniu, AdStringIds.appPusherAppInfo_douniu, AppDrawableIds.app_douniu, "com.syvadex.douniu"),
                    new AppInfo(AdStringIds.appPusherAppName_douniuHD, AdStringIds.appPusherAppInfo_douniuHD, AppDrawableIds.app_douniuhd, "com.syvadex.douniuhd"),
                    new AppInfo(AdStringIds.appPusherAppName_blackjack, AdStringIds.appPusherAppInfo_blackjack, AppDrawableIds.app_blackjack, "com.syvadex.blackjack"),
                    new AppInfo(AdStringIds.appPusherAppName_squirrelrun, AdStringIds.appPusherAppInfo_squirrelrun, AppDrawableIds.app_squirrelrun, "com.syvadex.squirrelrun"),
                    new AppInfo(AdStringIds.appPusherAppName_blackjackhd, AdStringIds.appPusherAppInfo_blackjackhd, AppDrawableIds.app_blackjackhd, "com.syvadex.blackjackhd"),
                    new AppInfo(AdStringIds.appPusherAppName_kengdieya, AdStringIds.appPusherAppInfo_kengdieya, AppDrawableIds.app_kengdieya, "com.syvadex.kdy"),
                    new AppInfo(AdStringIds.appPusherAppName_doudizhu, AdStringIds.appPusherAppInfo_doudizhu, AppDrawableIds.app_doudizhu, "com.syvadex.ddz"),
                    new AppInfo(AdStringIds.appPusherAppName_tetris, AdStringIds.appPusherAppInfo_tetris, AppDrawableIds.app_tetris, "com.syvadex.tetris"),
                    new AppInfo(AdStringIds.appPusherAppName_wushik, AdStringIds.appPusherAppInfo_wushik, AppDrawableIds.app_wushik, "com.syvadex.ftk"),
                    new AppInfo(AdStringIds.appPusherAppName_paodekuai, AdStringIds.appPusherAppInfo_paodekuai, AppDrawableIds.app_paodekuai, "com.syvadex.pdk")
                };
       }

       /**
        * A cached dialog is reused only for the same activity. For that activity, a later call
        * with a different type still returns the dialog of the first type.
        */
       public static Dialog getExitDialog(Activity activity, int type) {
              loadApps(activity);
              if (activity != dialogActivity || dialog == null) {
                   dialog = DialogFactory.createDialog(activity, type);
                   dialogActivity = activity;
              }
              return dialog;
         }

       public static List getUninstalledApps() {
               return uninstalledApps;
       }

       /**
        * For example, the first call from any context builds the list. A later call from another
        * activity stores that activity, but because the list is already non-null it is not
        * rebuilt, and only the shuffle runs. So apps installed after the first scan stay listed.
        */
       public static void loadApps(Context context) {
               if(appContext != context) {
                       appContext = context;
                       String packageName = context.getPackageName();
                       if(uninstalledApps == null) {
                               uninstalledApps = new ArrayList();
                               for(AppInfo appInfo : pushedApps) {
                                       // The host app never promotes itself. The match ignores
                                       // case.
                                       if(!appInfo.packageName.equalsIgnoreCase(packageName)) {
                                               if(!isAppInstalled(context, appInfo.packageName)) {
                                                       uninstalledApps.add(appInfo);
                                               }else {
                                                       // For an installed app, a leftover APK at this path
                                                       // is deleted. For example, "com.syvadex.tetris" maps to
                                                       // <external storage>/AppleJDay/com.syvadex.tetris.apk.
                                                       String fullFilename = Environment.getExternalStorageDirectory().getAbsolutePath() + "/AppleJDay/" + appInfo.packageName + ".apk";
                                                       AppLog.deleteFile(new File(fullFilename));
                                               }
                                       }
                               }
                       }
               }
               // The shuffle is in place on the shared list, so every adapter and banner holding
               // it sees the new order.
               Collections.shuffle(uninstalledApps);
       }

       /**
        * Without a network, only a short toast is shown. Otherwise, the service receives the
        * package name and three resource ids as extras, under these keys.
        */
       public static void downloadApp(Context context, AppInfo appInfo) {
                if(!AppLog.isNetworkAvailable(context)) {
                        Toast.makeText(context, AdStringIds.appPusherPleaseConnectToNet, Toast.LENGTH_SHORT).show();
                } else {
                        Intent intent = new Intent(context, DownloadService.class);
                        intent.putExtra("packageName", appInfo.packageName);
                        intent.putExtra("appIcon", appInfo.iconRes);
                        intent.putExtra("appName", appInfo.nameRes);
                        intent.putExtra("appInfo", appInfo.descRes);
                        context.startService(intent);
                }
       }

       /**
        * Null or empty names count as not installed without querying. With
        * GET_UNINSTALLED_PACKAGES, the lookup also finds packages removed with their data kept,
        * and those count as installed.
        */
       private static boolean isAppInstalled(Context context, String appPackageName) {
               boolean isInstalled = false;
               if(appPackageName != null && !"".equals(appPackageName)) {
                       try {
                               context.getPackageManager().getApplicationInfo(appPackageName, PackageManager.GET_UNINSTALLED_PACKAGES);
                               isInstalled = true;
                       }catch(PackageManager.NameNotFoundException ex) {
                               isInstalled = false;
                       }
               }
               return isInstalled;
       }
}
