package com.iyao.eastat;

import android.text.Editable;
import android.text.NoCopySpan;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

/** Stand-in for EaStat's Editable factory: each new text of the EditText gets the given watchers. */
public class NoCopySpanEditableFactory extends Editable.Factory {
    private final NoCopySpan[] spans;

    public NoCopySpanEditableFactory(NoCopySpan... spans) {
        this.spans = spans;
    }

    @Override
    public Editable newEditable(CharSequence source) {
        SpannableStringBuilder builder = SpannableStringBuilder.valueOf(source);
        for (NoCopySpan span : spans) {
            builder.setSpan(span, 0, source.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE | Spanned.SPAN_PRIORITY);
        }
        return builder;
    }
}
