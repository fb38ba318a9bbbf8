package com.gt.magicbox.utils.commonutil;

import java.math.BigDecimal;

/**
 * String helpers.
 */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean equals(CharSequence a, CharSequence b) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null || a.length() != b.length()) {
            return false;
        }
        return a.toString().equals(b.toString());
    }

    /** The second name when there is one (a staff member's real name), else the first (the account name). */
    public static String disPlaySecondStr(String first, String second) {
        return isEmpty(second) ? (first == null ? "" : first) : second;
    }

    /** A number without trailing zeros: 2.50 gives "2.5", 3.0 gives "3". */
    public static String doubleToString(double value) {
        return new BigDecimal(String.valueOf(value)).stripTrailingZeros().toPlainString();
    }

    /** The non-empty parts joined, null parts left out. */
    public static String getJoinString(String... parts) {
        StringBuilder sb = new StringBuilder();
        if (parts != null) {
            for (String part : parts) {
                if (!isEmpty(part)) {
                    sb.append(part);
                }
            }
        }
        return sb.toString();
    }

    public static boolean isContainNumber(String s) {
        return s != null && s.matches(".*\\d.*");
    }
}
