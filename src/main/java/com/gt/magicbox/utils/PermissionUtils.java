package com.gt.magicbox.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Permission checks.
 */
public class PermissionUtils {

    public static boolean checkPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
