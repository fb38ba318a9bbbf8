/*
 * Builds styled text for TextViews and EditText hints. The two diff methods copy the content into
 * a builder and apply an absolute-size span, plus an optional colour span, over the characters
 * from start up to end. setEditTextHintSize sizes a whole hint in dp.
 */
package com.gt.magicbox.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;

public class SpannableStringUtils {

    public static SpannableStringBuilder diffTextSize(String content, int textHeight, int start,
            int end) {
        SpannableStringBuilder style = new SpannableStringBuilder();
        // Only the end bound is checked against the length, so empty, null or too-short content
        // yields an empty builder rather than an exception; e.g. "Total 12" with start 6 and end 8
        // enlarges only "12".
        if (!TextUtils.isEmpty(content) && content.length() >= end) {
            style.append(content);
            // EXCLUSIVE_INCLUSIVE means text later inserted right after end takes on the size,
            // while text inserted at start does not.
            style.setSpan(new AbsoluteSizeSpan(textHeight), start, end,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            return style;
        } else {
            return style;
        }
    }

    public static SpannableStringBuilder diffTextSizeAndColor(String content, int textColor,
            int textHeight, int start, int end) {
        SpannableStringBuilder style = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(content) && content.length() >= end) {
            style.append(content);
            style.setSpan(new AbsoluteSizeSpan(textHeight), start, end,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            style.setSpan(new ForegroundColorSpan(textColor), start, end,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            return style;
        } else {
            return style;
        }
    }

    public static void setEditTextHintSize(EditText ed, String content, int textHight) {
        SpannableString ss = new SpannableString(content);
        // The true flag makes textHight a dp value, unlike the pixel sizes used by the two methods
        // above.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(textHight, true);
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ed.setHint(new SpannedString(ss));
    }
}
