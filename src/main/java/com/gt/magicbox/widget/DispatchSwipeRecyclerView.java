package com.gt.magicbox.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * Adds no behavior to SwipeRecyclerView. The three constructors match the superclass so the view
 * can be inflated from XML.
 */
public class DispatchSwipeRecyclerView extends SwipeRecyclerView {
    public DispatchSwipeRecyclerView(Context context) {
        super(context);
    }

    public DispatchSwipeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DispatchSwipeRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
