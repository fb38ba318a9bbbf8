/*
 * Gathers device helpers. It has a cached native check for multi-lock support, and it calls
 * MiscSettings to check a permission and to switch the APN. It also has model tests based on the
 * ro.product.device property, read by reflection on SystemProperties, and a check that every
 * listed package is installed. Failures are logged or printed and turned into false, -1 or null
 * instead of being thrown.
 */
package pax.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.pax.api.MiscException;
import com.pax.api.MiscSettings;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class PaxUtil {

    private final static String TAG = "PaxUtil";
    private static boolean multiLock;
    private static boolean isFirstCall = true;

    public static boolean isMultiLockSupport() {
        // Only the first call asks the native layer; later calls return the cached result. An
        // IOException or a missing native library is also cached as false.
        if (isFirstCall) {
            isFirstCall = false;

            try {
                // Only a positive return counts as support; zero or a negative value means no
                // support.
                if (OsPaxApi.CheckApiLock(0) > 0) {
                    multiLock = true;
                } else {
                    multiLock = false;
                }
            } catch (IOException e) {
                multiLock = false;
                e.printStackTrace();
            } catch (UnsatisfiedLinkError e) {
                multiLock = false;
            }
        }
        return multiLock;
    }


    public static boolean checkPermission(String permissionName, String packageName) {
        int ret = 0;
        try {
            // The names are encoded with the platform default charset. Only a return of exactly 1
            // counts as granted; any other value, or a MiscException, gives false.
            ret = MiscSettings.checkPermission(permissionName.getBytes(), packageName.getBytes());
            Log.d(TAG, "checkPermission ret:" + ret );
            if (ret == 1)
                return true;
            else
                return false;
        } catch (MiscException e) {
            e.printStackTrace();
        }
        return false;
    }


    public static int switchAPN(String mccMnc, String proxy, String port) {
        // Stays -1 if switchAPN throws MiscException; otherwise the native return value is passed
        // through unchanged.
        int ret = -1;
        try {
            ret = MiscSettings.switchAPN(mccMnc, proxy, port);
            Log.d(TAG, "switchAPN ret:" + ret );
        } catch (MiscException e) {
            e.printStackTrace();
        }
        return ret;
    }

    public static boolean isE820(){
        // The upper-casing does not affect equalsIgnoreCase; for example, a property of "rk3288"
        // becomes "RK3288" and still matches.
        return getProduceDevice().equalsIgnoreCase("rk3288");
    }

    public static boolean isA920C() {
        return getProduceDevice().equalsIgnoreCase("CB03");
    }

    public static boolean isD800() {
        return getProduceDevice().equalsIgnoreCase("d800");
    }

    private static String getProduceDevice() {
        String deviceType = getSystemProperty("ro.product.device");
        // getSystemProperty returns null when reflection fails, so this maps that case to an empty
        // string and the model tests return false instead of throwing.
        return null != deviceType ? deviceType.toUpperCase() : "";
    }

    /**
     * Calls SystemProperties.get(String, String) with null as the default. Because get is static,
     * the instance built from the no-argument constructor is ignored by invoke. Any reflection
     * failure is printed and yields null.
     */
    private static String getSystemProperty(String key) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Class<?>[] typeArgs = new Class[2];
            typeArgs[0] = String.class;
            typeArgs[1] = String.class;
            Constructor<?> ctor = clazz.getConstructor();
            Object[] args = new Object[2];
            args[0] = key;
            args[1] = null;
            Object getObj = ctor.newInstance();
            Method mtd = clazz.getMethod("get", typeArgs);
            Object retVal = mtd.invoke(getObj, args);
            return (String) retVal;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean checkPackages(Context mContext, List<String> packages) {
        List<String> availablePackages = new ArrayList<>();
        PackageManager pm = mContext.getPackageManager();
        // GET_UNINSTALLED_PACKAGES also lists packages that were removed but kept their data, so
        // such a package counts as present.
        List<ApplicationInfo> applicationList = pm.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
        for (ApplicationInfo info : applicationList) {
            availablePackages.add(info.packageName);
        }
        // Returns false at the first missing name and true for an empty list. Each contains call
        // scans the whole installed list.
        for (String packageName : packages) {
            if(!availablePackages.contains(packageName)){
                Log.d(TAG, "checkPackages " + packageName + " Failed");
                return false;
            }
        }
        return true;
    }

}
