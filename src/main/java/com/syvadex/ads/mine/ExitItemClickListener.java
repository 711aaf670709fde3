package com.syvadex.ads.mine;

/**
 * A tap on a row starts the download as the row's button does.
 */
final class ExitItemClickListener extends DownloadButtonListener {
       ExitItemClickListener(ExitAppAdapter adapter, AppInfo appInfo) {
               super(adapter, appInfo);
       }
}
