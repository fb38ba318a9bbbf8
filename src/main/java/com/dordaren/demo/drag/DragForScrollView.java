package com.dordaren.demo.drag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * A ScrollView that holds still while an item inside it is dragged, so the drag gets the moves.
 */
public class DragForScrollView extends ScrollView {
    private boolean dragging;

    public DragForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startDrag(int position) {
        dragging = true;
    }

    public void endDrag(int position) {
        dragging = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !dragging && super.onInterceptTouchEvent(ev);
    }
}
