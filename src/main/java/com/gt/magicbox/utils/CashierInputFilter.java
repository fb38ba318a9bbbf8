package com.gt.magicbox.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Money input: digits and one point, at most a number of decimals (2 unless given), no leading
 * zeros, and no more than a maximum value.
 */
public class CashierInputFilter implements InputFilter {
    private final double maxValue;
    private final int decimals;

    public CashierInputFilter(double maxValue) {
        this(maxValue, 2);
    }

    public CashierInputFilter(double maxValue, int decimals) {
        this.maxValue = maxValue;
        this.decimals = decimals;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) {
            return null;
        }
        if (!result.matches("\\d*(\\.\\d{0," + decimals + "})?") || result.startsWith(".")
                || (result.length() > 1 && result.startsWith("0") && !result.startsWith("0."))) {
            return "";
        }
        try {
            if (Double.parseDouble(result) > maxValue) {
                return "";
            }
        } catch (NumberFormatException e) {
            return "";
        }
        return null;
    }
}
