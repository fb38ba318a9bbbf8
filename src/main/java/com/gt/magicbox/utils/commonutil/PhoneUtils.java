package com.gt.magicbox.utils.commonutil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * Device identity.
 */
public final class PhoneUtils {
    private PhoneUtils() {
    }

    /** The device's ANDROID_ID; where it has none, an id made once and kept in the app's preferences. */
    @SuppressLint("HardwareIds")
    public static String getDeviceUniqueID() {
        Context context = Utils.getContext();
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        SharedPreferences sp = context.getSharedPreferences("device_id", Context.MODE_PRIVATE);
        id = sp.getString("id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("id", id).apply();
        }
        return id;
    }
}
