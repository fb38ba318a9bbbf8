/*
 * Parses a decimal long, giving 0 for null, empty or unparsable text, so both "12a" and " 12"
 * yield 0.
 */
package cn.quaviro.dfchatlib.util;

import android.text.TextUtils;

public class LongUtils {
    public static long string2Long(String str) {
        if (TextUtils.isEmpty(str))
            return 0;
        else {
            try {
                return Long.parseLong(str);
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }
}
