package com.gt.magicbox.utils.commonutil;

/**
 * Pattern checks.
 */
public final class RegexUtils {
    private RegexUtils() {
    }

    /** True for one or more digits only. */
    public static boolean isNumeric(String s) {
        return s != null && s.matches("\\d+");
    }
}
