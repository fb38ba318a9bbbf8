/*
 * Formats a double to exactly two decimal places, using the default locale's separators.
 */
package com.gt.magicbox.utils;

import java.util.Locale;

/**
 * 数字格式化工具类
 */
public class NumberFormat {

    /**
     * 保留两位小数
     */
    public static String twoDecimals(double number) {
        String num = "" + String.format(Locale.getDefault(), "%.2f", number);
        return num;
    }

}
