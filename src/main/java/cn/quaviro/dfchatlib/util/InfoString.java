/*
 * Turns a sex code, given as text or as a number, into a localized label: 1 is male, 0 is female,
 * and 2, null, empty text or any other value is unknown. A null context yields an empty string.
 */
package cn.quaviro.dfchatlib.util;

import android.content.Context;

import cn.quaviro.dfchatlib.R;

public class InfoString {
    public static String displaySex(Context context, String sex) {
        if (context == null)
            return "";

        if (StringUtils.isEmpty(sex)) {
            return context.getResources().getString(R.string.unknow);
        } else {
            // Text that is not an integer, such as "m", throws NumberFormatException to the
            // caller; text such as "1" is parsed and handed to the Integer overload.
            int intSex = Integer.parseInt(sex);
            return displaySex(context, intSex);
        }
    }

    public static String displaySex(Context context, Integer sex) {
        if (context == null)
            return "";
        if (sex == null)
            return context.getResources().getString(R.string.unknow);
        if (sex == 2) {
            return context.getResources().getString(R.string.unknow);
        } else if (sex == 1) {
            return context.getResources().getString(R.string.male);
        } else if (sex == 0) {
            return context.getResources().getString(R.string.female);
        }
        return context.getResources().getString(R.string.unknow);
    }
}
