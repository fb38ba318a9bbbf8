package com.gt.magicbox.widget;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 可以关闭滚动的网格布局（放在可滚动的页面里时用）
 */
public class CustomGridLayoutManager extends GridLayoutManager {
    private boolean isScrollEnabled = true;

    public CustomGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        return isScrollEnabled && super.canScrollVertically();
    }
}
