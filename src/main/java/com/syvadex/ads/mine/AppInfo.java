/*
 * Holds one promoted app: resource ids for its name, description and icon, and the package name
 * used for install checks and downloads.
 */
package com.syvadex.ads.mine;

public final class AppInfo {
        public int descRes;
        public int iconRes;
        public int nameRes;
        public String packageName;
        public int rank;

        public AppInfo(int nameRes, int descRes, int iconRes, String packageName) {
                this.nameRes = nameRes;
                this.descRes = descRes;
                this.iconRes = iconRes;
                this.packageName = packageName;
        }
}
