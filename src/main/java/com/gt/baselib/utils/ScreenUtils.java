package com.gt.baselib.utils;

/**
 * Screen size in pixels, from the application context's display metrics.
 */
public class ScreenUtils {

    public static int getScreenWidth() {
        return BaseUtils.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return BaseUtils.getContext().getResources().getDisplayMetrics().heightPixels;
    }
}
