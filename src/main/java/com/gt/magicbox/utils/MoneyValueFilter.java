/*
 * Input filter for an EditText holding a money amount: it accepts digits and a decimal point, caps
 * the digits after the point and rejects any edit whose resulting value exceeds a limit.
 * DigitsKeyListener first strips disallowed characters, then filter applies the leading-zero,
 * limit and decimal-place rules in turn, returning the accepted text or an empty string to drop
 * the edit. Defaults are two decimals and 100000, changed through the constructor and setDigits.
 */
package com.gt.magicbox.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;

/**
 * 精确到小数点后几位的EditText过滤器
 */
public class MoneyValueFilter extends DigitsKeyListener {
    //小数位数
    private int DECIMAL_DIGITS = 2;
    //最大值
    private double limit = 100000;

    public MoneyValueFilter() {
        // Unsigned with decimals allowed, so only digits and a decimal point pass the base filter.
        super(false, true);
    }

    public MoneyValueFilter(double limit) {
        super(false, true);
        this.limit = limit;
    }

    /**
     * Returns this so it can be chained, e.g. new MoneyValueFilter(500).setDigits(1).
     */
    public MoneyValueFilter setDigits(int d) {
        DECIMAL_DIGITS = d;
        return this;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        // The base filter returns null when it leaves the input unchanged, otherwise the stripped
        // text, which then replaces the source range.
        CharSequence out = super.filter(source, start, end, dest, dstart, dend);

        // if changed, replace the source
        if (out != null) {
            source = out;
            start = 0;
            end = out.length();
        }

        int len = end - start;

        // Empty input, such as a deletion, passes unchanged.
        if (len == 0) {
            return source;
        }

        // A point typed at the very start becomes "0.", so the field never begins with a bare
        // point.
        if (source.toString().equals(".") && dstart == 0) {
            return "0.";
        }

        // When the field is exactly "0", any non-point input is dropped, so "0" can only be
        // followed by a point and "05" cannot be formed.
        if (!source.toString().equals(".") && dest.toString().equals("0")) {
            return "";
        }

        if (!TextUtils.isEmpty(dest)) {
            // The check uses the text as it would be after the edit, e.g. "999" + "9" gives 9999.
            String result = dest.subSequence(0, dstart).toString()
                    + source.subSequence(start, end)
                    + dest.subSequence(dend, dest.length());
            double amount = Double.parseDouble(result);
            // The comparison is strict, so a value equal to the limit, e.g. 100000 with the
            // default, is still accepted.
            if (amount > limit) {
                return "";
            }
        }

        int dlen = dest.length();

        // With a point already before the cursor, the decimals become the existing ones after it
        // plus the inserted ones: "12.5" plus "6" gives 1+1=2 and passes with two decimals, while
        // "12.56" plus "7" gives 3 and is dropped.
        for (int i = 0; i < dstart; i++) {
            if (dest.charAt(i) == '.') {
                return dlen - (i + 1) + len > DECIMAL_DIGITS ? "" :
                        new SpannableStringBuilder(source, start, end);
            }
        }

        // When the inserted text holds the point, the decimals are the field's characters after
        // the replaced range plus the inserted ones after the point; a point typed after the "1"
        // of "1234" leaves 3 and is dropped.
        for (int i = start; i < end; ++i) {
            if (source.charAt(i) == '.') {
                if ((dlen - dend) + (end - (i + 1)) > DECIMAL_DIGITS) {
                    return "";
                }
                break;  //make sure only one dot
            }
        }

        // keep original
        return new SpannableStringBuilder(source, start, end);
    }
}
