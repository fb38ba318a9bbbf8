package com.gt.baselib.utils;

import android.content.Context;

/**
 * The app's PermissionHelper (same checkPermissionAndInit and OnPermissionGrantedListener), with
 * the overload the modules call with a plain Context.
 */
public class PermissionHelper extends com.gt.magicbox.utils.PermissionHelper {

    public static void checkPermissionAndInit(Context context, String permission, OnPermissionGrantedListener onPermissionGrantedListener) {
        checkPermissionAndInitByCxt(context, permission, onPermissionGrantedListener);
    }
}
