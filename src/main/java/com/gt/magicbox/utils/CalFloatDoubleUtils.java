package com.gt.magicbox.utils;

import java.math.BigDecimal;

/**
 * 精确的浮点运算（经 BigDecimal，避免 0.1 + 0.2 之类的误差）
 */
public class CalFloatDoubleUtils {

    public static double add(double v1, double v2) {
        return BigDecimal.valueOf(v1).add(BigDecimal.valueOf(v2)).doubleValue();
    }

    public static double minus(double v1, double v2) {
        return BigDecimal.valueOf(v1).subtract(BigDecimal.valueOf(v2)).doubleValue();
    }

    public static double multiply(double v1, double v2) {
        return BigDecimal.valueOf(v1).multiply(BigDecimal.valueOf(v2)).doubleValue();
    }

    /**
     * 比较大小：v1 小于、等于、大于 v2 时分别返回 -1、0、1
     */
    public static int compare(double v1, double v2) {
        return BigDecimal.valueOf(v1).compareTo(BigDecimal.valueOf(v2));
    }

    /**
     * 去掉小数部分
     */
    public static long double2Long(double value) {
        return BigDecimal.valueOf(value).longValue();
    }
}
