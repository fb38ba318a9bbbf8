package com.iyao.eastat.watcher;

import android.text.NoCopySpan;
import android.text.SpanWatcher;
import android.text.Spannable;

/** Stand-in for EaStat's SpanWatcher with empty callbacks, to override the ones needed. */
public abstract class SpanWatcherAdapter implements SpanWatcher, NoCopySpan {
    @Override
    public void onSpanAdded(Spannable text, Object what, int start, int end) {
    }

    @Override
    public void onSpanRemoved(Spannable text, Object what, int start, int end) {
    }

    @Override
    public void onSpanChanged(Spannable text, Object what, int ostart, int oend, int nstart, int nend) {
    }
}
