package com.gt.magicbox.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Exact decimal sums of money values, each result rounded to a number of decimals.
 */
public class DoubleCalcUtils {

    /** value rounded half up to scale decimals. */
    public static double keepDecimalPoint(int scale, double value) {
        return new BigDecimal(String.valueOf(value)).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    public static double multiply(int scale, double a, double b) {
        return new BigDecimal(String.valueOf(a)).multiply(new BigDecimal(String.valueOf(b))).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    public static double subtract(int scale, double a, double b) {
        return new BigDecimal(String.valueOf(a)).subtract(new BigDecimal(String.valueOf(b))).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    /** a / b rounded down to scale decimals. */
    public static double divideDown(int scale, double a, double b) {
        return new BigDecimal(String.valueOf(a)).divide(new BigDecimal(String.valueOf(b)), scale, RoundingMode.DOWN).doubleValue();
    }

    /** 8.50 gives "8.5", 9.0 gives "9". */
    public static String getNoDotZeroDoubleString(double value) {
        return new BigDecimal(String.valueOf(value)).stripTrailingZeros().toPlainString();
    }

    /** A price as shown: without trailing zeros. */
    public static String doubleTrans(double value) {
        return getNoDotZeroDoubleString(value);
    }
}
