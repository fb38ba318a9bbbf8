package com.app.jagles.sdk.utils;

import android.content.Context;

import com.app.jagles.R;
import com.app.jagles.sdk.constant.SrcStringManager;

/** Text for the device's setting values (as the device names them) on the settings screens. */
public class SettingUtil {

    /** Day/night mode: ir, light, smart or auto. */
    public static String getIRCutFilterValue(Context context, String mode) {
        if ("ir".equals(mode)) {
            return context.getString(SrcStringManager.SRC_infrared);
        } else if ("light".equals(mode)) {
            return context.getString(SrcStringManager.SRC_color_full);
        } else if ("smart".equals(mode)) {
            return context.getString(SrcStringManager.SRC_smart);
        } else if ("auto".equals(mode)) {
            return context.getString(SrcStringManager.SRC_auto);
        }
        return mode == null ? "" : mode;
    }

    /** Motion detection sensitivity: highest, high, normal, low or lowest. */
    public static String getMotionSensitivity(Context context, String level) {
        if ("highest".equals(level)) {
            return context.getString(R.string.jagles_sensitivity_highest);
        } else if ("high".equals(level)) {
            return context.getString(R.string.jagles_sensitivity_high);
        } else if ("normal".equals(level)) {
            return context.getString(R.string.jagles_sensitivity_normal);
        } else if ("low".equals(level)) {
            return context.getString(R.string.jagles_sensitivity_low);
        } else if ("lowest".equals(level)) {
            return context.getString(R.string.jagles_sensitivity_lowest);
        }
        return level == null ? "" : level;
    }

    /** Storage card state: ok, formatting, abnormal or no_tfcard. */
    public static String getTFStateValue(Context context, String status) {
        if ("ok".equals(status)) {
            return context.getString(R.string.jagles_tf_state_ok);
        } else if ("formatting".equals(status)) {
            return context.getString(R.string.jagles_tf_state_formatting);
        } else if ("abnormal".equals(status)) {
            return context.getString(SrcStringManager.SRC_tfCard_exception);
        } else if ("no_tfcard".equals(status)) {
            return context.getString(SrcStringManager.SRC_tfCard_nothing);
        }
        return status == null ? "" : status;
    }
}
