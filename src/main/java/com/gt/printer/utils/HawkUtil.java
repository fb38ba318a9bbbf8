/*
 * Reads a numeric value stored with Hawk as a long, returning 0 when the key is absent, the value
 * is neither Integer nor Long, or the read throws.
 */
package com.gt.printer.utils;

import com.orhanobut.hawk.Hawk;

public class HawkUtil {

    public static long getHawkData(String key) {
        long result = 0;
        try {
            Object o = Hawk.get(key);
            if (o == null)
                return 0;
            if (o instanceof Integer)
                result = Long.valueOf((Integer) o);
            if (o instanceof Long)
                result = (long) o;

        } catch (Exception e) {
            LogUtils.d("hyx", e.toString());
        }
        return result;
    }
}
