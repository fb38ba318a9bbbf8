/*
 * ViewPager whose swipe paging stays off until setScanScroll(true) is called. setCurrentItem
 * always jumps to the page without the smooth-scroll animation.
 */
package com.gt.magicbox.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 自定义viewpager 可以屏蔽掉左右滑动
 */
public class CustomScrollViewPager extends ViewPager {

    private boolean isCanScroll = false;
    public CustomScrollViewPager(Context context) {
        super(context);
    }

    public CustomScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScanScroll(boolean isCanScroll){
        this.isCanScroll = isCanScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While isCanScroll is false, both touch hooks return false without reaching ViewPager.
        // The pager then never intercepts or consumes a drag, and touches stay with its children.
        return isCanScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isCanScroll && super.onTouchEvent(ev);
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, false);
    }
}
