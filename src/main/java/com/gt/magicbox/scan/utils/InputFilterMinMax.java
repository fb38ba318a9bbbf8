/*
 * Android InputFilter that accepts an edit only when the text it would produce parses as a float
 * inside the range given at construction and has at most two digits after the point; a rejected
 * edit is replaced by an empty string.
 */
package com.gt.magicbox.scan.utils;

import android.text.InputFilter;
import android.text.Spanned;

import com.gt.magicbox.utils.commonutil.LogUtils;

public class InputFilterMinMax implements InputFilter {

    private float min, max;

    public InputFilterMinMax(float min, float max) {
        this.min = min;
        this.max = max;
    }


    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            // A point typed into an empty field is replaced by "0." so the text starts with a
            // digit.
            if (source.equals(".") && dest.toString().length() == 0) {
                return "0.";
            }
            // An empty replacement, such as a deletion, is kept as is, even if the remaining text
            // falls outside the range.
            if (start == end) {
                return null;
            }
            // Builds the text as it would read after the edit: dest "12", dstart = dend = 2 and
            // source "5" give "125".
            String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                    + dest.subSequence(dend, dest.length());
            if (result.contains(".")) {
                int index = result.indexOf(".");
                String suffix = result.substring(index);
                // At most two digits may follow the point (a suffix like ".25" has length 3);
                // an edit that would leave more is rejected.
                if (suffix.length() > 3) {
                    return "";
                }
            }

            // Text that fails to parse lands in the catch, so the edit is rejected.
            float input = Float.parseFloat(result);
            if (isInRange(min, max, input)) {
                return null;
            }
        } catch (Exception nfe) {
            LogUtils.e(nfe);
        }
        return "";
    }

    /**
     * Works whichever bound is larger, and both ends are inclusive.
     */
    private boolean isInRange(float a, float b, float c) {
        return b > a ? c >= a && c <= b : c >= b && c <= a;
    }


}
