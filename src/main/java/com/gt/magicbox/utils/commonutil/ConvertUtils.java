package com.gt.magicbox.utils.commonutil;

/**
 * Unit conversions.
 */
public final class ConvertUtils {
    private ConvertUtils() {
    }

    public static int dp2px(float dpValue) {
        return (int) (dpValue * ScreenUtils.getDpi() + 0.5f);
    }
}
