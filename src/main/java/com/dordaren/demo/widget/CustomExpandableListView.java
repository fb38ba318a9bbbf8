/*
 * Forces ExpandableListView to measure at full content height so it can sit inside a
 * NestedScrollView without being clipped to one row.
 */
package com.dordaren.demo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * 若要在NestedScrollView中嵌套使用ExpandableListView，必须要解决测量高度问题。
 */
public class CustomExpandableListView extends ExpandableListView {

    public CustomExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shifting Integer.MAX_VALUE right by 2 leaves a size that fits MeasureSpec's 30-bit size
        // field, and AT_MOST lets the list grow to all of its rows.
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
