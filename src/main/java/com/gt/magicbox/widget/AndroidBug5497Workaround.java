/*
 * Keeps a content view's height matched to the visible window area. possiblyResizeChildOfContent
 * reads the visible frame and, only when the result differs from the last value seen, writes it as
 * the layout height and requests a new layout.
 */
package com.gt.magicbox.widget;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

public class AndroidBug5497Workaround {

    private View mChildOfContent;
    private int usableHeightPrevious;
    private ViewGroup.LayoutParams frameLayoutParams;

    public static void assistActivity(View content) {
        new AndroidBug5497Workaround(content);
    }

    private AndroidBug5497Workaround(View content) {
    }

    /**
     * 解决FrameLayout非正常响应软键盘
     */
    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow != usableHeightPrevious) {
            frameLayoutParams.height = usableHeightNow;
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // The bottom edge is used rather than the height, so a frame spanning 0 to 1200 px gives
        // 1200.
        return (r.bottom);
    }
}
