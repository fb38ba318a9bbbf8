package com.gt.magicbox.utils.commonutil;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Facts about this app and the apps installed beside it.
 */
public final class AppUtils {
    private AppUtils() {
    }

    public static boolean isInstallApp(String packageName) {
        try {
            Utils.getContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static PackageInfo packageInfo() {
        try {
            return Utils.getContext().getPackageManager().getPackageInfo(Utils.getContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** -1 when the app's own package can't be read. */
    public static int getAppVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? -1 : info.versionCode;
    }

    public static String getAppVersionName() {
        PackageInfo info = packageInfo();
        return info == null ? null : info.versionName;
    }
}
