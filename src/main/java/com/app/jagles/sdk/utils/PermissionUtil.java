package com.app.jagles.sdk.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/** Runtime permissions of the camera screens: storage, microphone, location. */
public class PermissionUtil {
    public static final int REQUEST_SD_CARD_WRITE = 101;
    public static final int REQUEST_RECORD = 102;
    public static final int REQUEST_LOCATION = 103;

    private static boolean granted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isHasSDCardWritePermission(Context context) {
        return granted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static void requestSDCardWrite(Activity activity) {
        if (!isHasSDCardWritePermission(activity)) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_SD_CARD_WRITE);
        }
    }

    public static boolean isHasRecordPermission(Context context) {
        return granted(context, Manifest.permission.RECORD_AUDIO);
    }

    public static void requestRecordPermission(Activity activity) {
        if (!isHasRecordPermission(activity)) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_RECORD);
        }
    }

    public static void requestLocationPermission(Activity activity) {
        if (!granted(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
        }
    }

    /** Opens the app's page in the system settings, where permissions are granted. */
    public static void gotoPermissionPage(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
