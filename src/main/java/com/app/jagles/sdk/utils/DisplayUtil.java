package com.app.jagles.sdk.utils;

import android.content.Context;

/** Unit conversion for the camera screens. */
public class DisplayUtil {

    public static float dip2px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static float sp2px(Context context, float sp) {
        return sp * context.getResources().getDisplayMetrics().scaledDensity;
    }
}
