package com.gt.magicbox.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * A SwipeRecyclerView that also hands every touch event it gets to a callback (before handling it),
 * so a parent can stop paging while a row is swiped. The three constructors match the superclass so
 * the view can be inflated from XML.
 */
public class DispatchSwipeRecyclerView extends SwipeRecyclerView {
    private OnInterceptTouchEventCallBack onInterceptTouchEventCallBack;

    public interface OnInterceptTouchEventCallBack {
        void onActionCallBack(MotionEvent ev);
    }

    public DispatchSwipeRecyclerView(Context context) {
        super(context);
    }

    public DispatchSwipeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DispatchSwipeRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnInterceptTouchEventCallBack(OnInterceptTouchEventCallBack callBack) {
        this.onInterceptTouchEventCallBack = callBack;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (onInterceptTouchEventCallBack != null) {
            onInterceptTouchEventCallBack.onActionCallBack(ev);
        }
        return super.dispatchTouchEvent(ev);
    }
}
