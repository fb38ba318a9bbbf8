package com.iyao.eastat;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;

/** Stand-in for EaStat's span factory: text with the given spans over its whole length. */
public class SpanFactory {
    public static final SpanFactory INSTANCE = new SpanFactory();

    public Spannable newSpannable(CharSequence source, Object... spans) {
        SpannableString spannable = new SpannableString(source);
        for (Object span : spans) {
            spannable.setSpan(span, 0, source.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
