package com.app.jagles.listener;

import android.view.ScaleGestureDetector;

/**
 * Stand-in for the camera SDK's renderer gesture callbacks. The six ints/boolean are: page count,
 * split mode, page index, single-selected state, selected index, double-selected index.
 */
public interface GestureListener {
    void onSingleClick(int pageCount, int splitMode, int pageIndex, boolean singleSelectedStatus, int currentSelectedIndex, int doubleSelectIndex);

    void onDoubleClick(int pageCount, int splitMode, int pageIndex, boolean singleSelectedStatus, int currentSelectedIndex, int doubleSelectIndex);

    void onPageChange(int pageCount, int splitMode, int pageIndex, boolean singleSelectedStatus, int currentSelectedIndex, int doubleSelectIndex);

    void onScroll();

    void onUp();

    void onScale(ScaleGestureDetector scaleGestureDetector);
}
