package cn.quaviro.netlibrary.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.orhanobut.hawk.Hawk;

/**
 * Device and app facts sent with the requests (see HttpPermissionBean).
 */
public class AppUtils {
    /** Equipment type of this app's devices (the same 1 the app's login and sign calls send). */
    private static final int EQ_TYPE = 1;

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static int getEqType() {
        return EQ_TYPE;
    }

    /** The phone of the trial account the user logged in with ("" when none), saved by the SMS login. */
    public static String getExperiencePhone() {
        return Hawk.get("ExperiencePhone", "");
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** 0 no network, 1 Wi-Fi, 2 mobile, 3 another link (e.g. Ethernet). */
    public static int getNetworkState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return 1;
        }
        return info.getType() == ConnectivityManager.TYPE_MOBILE ? 2 : 3;
    }
}
