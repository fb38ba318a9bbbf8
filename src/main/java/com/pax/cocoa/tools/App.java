package com.pax.cocoa.tools;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * App Tools
 * <p>
 * This class can start the specified APP ,
 * check installed or not for APP by package name and version code,
 * and support install APK.
 * </p>
 */
public class App {

    /**
     * implement start APP
     *
     * @param context     context
     * @param packageName APP package name
     */
    public static void startApp(Context context, String packageName) {
        // Returns null when the package is not installed or has no launcher activity; in that case
        // nothing is started and no error is reported.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            // FLAG_ACTIVITY_NEW_TASK is needed because the context may not be an Activity. The
            // other flags bring an existing task to the front instead of stacking another copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(intent);
        }
    }

    /**
     * get APP information from APK file
     *
     * @param context context
     * @param apkPath APK file path
     * @return package name and version code
     */
    public static Map<String, String> getApkInformation(Context context, String apkPath) {
        PackageManager pm = context.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
        // Stays null when the archive cannot be parsed, so callers must null-check the result
        // before reading keys.
        Map<String, String> map = null;
        String packageName;
        String versionCode;
        if (info != null) {
            map = new HashMap<String, String>();
            ApplicationInfo appInfo = info.applicationInfo;
            packageName = appInfo.packageName;
            // Stored as a decimal string, for example 12 becomes "12". Callers must parse it back
            // to compare with an int version code.
            versionCode = String.valueOf(info.versionCode);
            map.put("packageName", packageName);
            map.put("versionCode", versionCode);
        }
        return map;
    }

    /**
     * check installed or not for APP by package name and version code, specified by APK file
     *
     * @param context     context
     * @param packageName APP package name
     * @param versionCode APP version code
     * @return check result
     */
    public static boolean checkAppIsExist(Context context, String packageName, int versionCode) {
        // Polls up to 100 times, one second apart, so this blocks for up to about 100 seconds. Do
        // not call it on the main thread. An interrupt restores the flag and stops polling with false.
        for (int i = 0; i < 100; i++) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
                Thread.currentThread().interrupt();
                return false;
            }
            boolean isExist = appIsExist(context, packageName, versionCode);
            if (isExist) return true;
        }
        return false;
    }

    /**
     * silent installation for APP
     *
     * @param context context
     * @param apkPath apk file path
     * @return result
     */
    public static boolean silentInstall(Context context, String apkPath) {
        return silentInstall(context, apkPath, "PAX");
    }

    /**
     * silent installation for APP
     *
     * @param context  context
     * @param apkPath  apk file path
     * @param initiate installer package name
     * @return result
     */
    public static boolean silentInstall(Context context, String apkPath, String initiate) {
        File file = new File(apkPath);
        if (!file.exists()) {
            return false;
        }
        Uri packageUri = Uri.fromFile(file);
        PackageManager pm = context.getPackageManager();
        try {
            Class<?>[] types = new Class[]{
                    Uri.class,
                    Class.forName("android.content.pm.IPackageInstallObserver"),
                    int.class,
                    String.class
            };
            // installPackage is not public API, so it is looked up by reflection. Any lookup or
            // call failure lands in the catches below and yields false.
            Method method = Class.forName("android.content.pm.PackageManager").getMethod("installPackage", types);
            method.setAccessible(true);
            // flag 2: replace an existing package
            method.invoke(pm, new Object[]{
                    packageUri,
                    null,
                    2,
                    initiate});
            // True only means the call returned; the install itself may still be running or may
            // fail. Use checkAppIsExist to wait for the result.
            return true;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * silent remove  APP
     *
     * @param context application context
     * @param appName app package name
     * @return uninstall result
     */
    public static boolean silentUninstall(Context context, String appName) {
        try {
            PackageManager packageManager = context.getPackageManager();
            Class<?>[] types = new Class[]{String.class, Class.forName("android.content.pm.IPackageInstallObserver"), int.class};
            Object[] params = new Object[]{appName, null, 2};
            Method[] methods = Class.forName("android.content.pm.PackageManager").getMethods();
            // The first public method named deletePackage is invoked whatever its signature. If
            // none exists, nothing is removed and the method returns false.
            for (Method m : methods) {
                if ("deletePackage".equals(m.getName())) {
                    m.setAccessible(true);
                    m.invoke(packageManager, params);
                    return true;
                }
            }
            return false;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return false;
    }

    private static boolean appIsExist(Context context, String packageName, int versionCode) {
        boolean flag = false;
        try {
            PackageManager pm = context.getPackageManager();
            // Throws NameNotFoundException when the package is not installed, which leaves the
            // result false.
            PackageInfo info = pm.getPackageInfo(packageName, 0);
            // A requested version code of 0 never matches, so passing 0 always reports "not
            // installed".
            if (versionCode != 0 && versionCode == info.versionCode) {
                flag = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return flag;
    }
}
