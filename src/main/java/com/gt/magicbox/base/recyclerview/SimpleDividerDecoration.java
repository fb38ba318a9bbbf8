package com.gt.magicbox.base.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A divider under each item of a vertical list: dividerHeight pixels in dividerColor, inset by the left
 * and right of padding, with the inset parts painted in the background colour.
 */
public class SimpleDividerDecoration extends RecyclerView.ItemDecoration {
    private final Paint dividerPaint = new Paint();
    private final Paint bgPaint = new Paint();
    private final Rect padding;
    private int dividerHeight = 1;

    public SimpleDividerDecoration(Context context, int dividerColor, Rect padding) {
        dividerPaint.setColor(dividerColor);
        bgPaint.setColor(0x00000000);
        this.padding = padding == null ? new Rect() : padding;
    }

    public SimpleDividerDecoration setDividerHeight(int dividerHeight) {
        this.dividerHeight = dividerHeight;
        return this;
    }

    public SimpleDividerDecoration setDividerBgColor(int color) {
        bgPaint.setColor(color);
        return this;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, dividerHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int top = child.getBottom();
            int bottom = top + dividerHeight;
            c.drawRect(left, top, right, bottom, bgPaint);
            c.drawRect(left + padding.left, top, right - padding.right, bottom, dividerPaint);
        }
    }
}
