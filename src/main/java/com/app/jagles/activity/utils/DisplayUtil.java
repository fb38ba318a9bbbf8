package com.app.jagles.activity.utils;

import android.content.Context;

/** Unit conversion for the preset list. */
public class DisplayUtil {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
