/*
 * Runs a caller's action once a single runtime permission is available. On Android 6.0 and later
 * an ungranted permission is requested through PermissionsUtil, and onGrantDo or onDenied follows
 * the user's answer. An already granted permission, or an older Android version, calls onGrantDo
 * straight away. A null listener is accepted, and the outcome is then dropped.
 */
package com.gt.magicbox.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;

/**
 * 权限帮助类
 */
public class PermissionHelper {

    /**
     * This Activity overload only forwards to the Context version, so both behave the same.
     */
    public static void checkPermissionAndInit(Activity context , String permission, OnPermissionGrantedListener onPermissionGrantedListener) {
            checkPermissionAndInitByCxt(context ,permission,  onPermissionGrantedListener);
    }

    public static void checkPermissionAndInitByCxt(Context context , String permission, final OnPermissionGrantedListener onPermissionGrantedListener) {
        // 6.0才用动态权限
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            // 检查是否已授予该权限
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                PermissionsUtil.requestPermission(context, new PermissionListener() {
                    @Override
                    public void permissionGranted(@NonNull String[] permissions) {
                        if (onPermissionGrantedListener != null) {
                            onPermissionGrantedListener.onGrantDo();
                        }
                        // 权限申请成功回调。
                    }

                    @Override
                    public void permissionDenied(@NonNull String[] permissions) {
                        // 权限申请失败回调。
                        if (onPermissionGrantedListener != null) {
                            onPermissionGrantedListener.onDenied();
                        }
                    }
                },permission);
            } else {
                // 动态权限已经被授予
                if (onPermissionGrantedListener != null) {
                    onPermissionGrantedListener.onGrantDo();
                }
            }
        } else {
            if (onPermissionGrantedListener != null) {
                onPermissionGrantedListener.onGrantDo();
            }
        }
    }

    public interface OnPermissionGrantedListener {
        void onGrantDo();
        void onDenied();
    }

}
