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
            // A lone "." typed into an empty field becomes "0.", so the text never starts with a
            // point.
            if (source.equals(".") && dest.toString().length() == 0) {
                return "0.";
            }
            if (dest.toString().contains(".")) {
                int index = dest.toString().indexOf(".");
                String suffix = dest.toString().substring(index);
                // Once two digits follow the point (a suffix like ".25" has length 3), every
                // further input is rejected.
                if (suffix.length() == 3) {
                    return "";
                }
            }

            float input = Float.parseFloat(dest.toString() + source.toString());
            if (isInRange(min, max, input)) {
                return null;
            }
        } catch (Exception nfe) {
            // Text that cannot be parsed as a number ends here, and the input is rejected.
            LogUtils.e(nfe);
        }
        return "";
    }

    private boolean isInRange(float a, float b, float c) {
        // The bounds may come in either order and both ends are inclusive, so (10, 0) accepts 5.
        return b > a ? c >= a && c <= b : c >= b && c <= a;
    }


}
