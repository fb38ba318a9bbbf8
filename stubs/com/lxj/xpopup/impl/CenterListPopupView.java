// Stand-in for XPopup (com.lxj:xpopup) CenterListPopupView: a list of texts in the middle of the window; a tap closes it and reports the row.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class CenterListPopupView extends CenterPopupView {
    private final CharSequence title;
    private final String[] data;
    private final int[] iconIds;
    private final OnSelectListener listener;

    public CenterListPopupView(Context context, CharSequence title, String[] data, int[] iconIds, OnSelectListener listener) {
        super(context);
        this.title = title;
        this.data = data;
        this.iconIds = iconIds;
        this.listener = listener;
    }

    @Override
    protected View createPopupContent() {
        return ListPopupContent.build(this, title, data, iconIds, -1, listener);
    }
}
