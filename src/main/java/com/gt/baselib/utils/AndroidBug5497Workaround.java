/*
 * Keeps a view's height equal to the bottom edge of the window's visible area, so the view shrinks
 * when the soft keyboard covers part of the window. assistActivity registers a global layout
 * listener on the view. On each layout pass the visible frame is measured, and only when the value
 * has changed is the view's layout height rewritten and a new layout requested. A null view
 * registers nothing.
 */
package com.gt.baselib.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * 解决View上移问题
 */
public class AndroidBug5497Workaround {

    // 传入需要随可见区域调整高度的View

    public static void assistActivity(View content) {
        // The instance is not stored by the caller; it stays reachable through the listener held
        // by the view tree observer.
        new AndroidBug5497Workaround(content);
    }

    private View mChildOfContent;
    /**
     * Starts at 0, so the first layout pass always writes a height.
     */
    private int usableHeightPrevious;
    private ViewGroup.LayoutParams frameLayoutParams;

    private AndroidBug5497Workaround(View content) {
        if (content != null) {
            mChildOfContent = content;
            mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    possiblyResizeChildOfContent();
                }
            });
            frameLayoutParams = mChildOfContent.getLayoutParams();
        }
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow != usableHeightPrevious) {
            // 键盘弹出时，可用尺寸会缩小
            // 设置可用尺寸大小
            frameLayoutParams.height = usableHeightNow;
            mChildOfContent.requestLayout();
            // Recording the applied height means the layout pass started by requestLayout sees no
            // change and does not resize again.
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // Uses the bottom edge rather than the frame height, so any area above the frame's top
        // stays included. For example, a visible frame from 72 to 1200 gives 1200, not 1128.
        return (r.bottom);
    }

}
