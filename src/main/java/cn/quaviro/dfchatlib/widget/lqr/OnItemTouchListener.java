/*
 * Callback contract for touch events on one item view, given its holder, child view and position.
 */
package cn.quaviro.dfchatlib.widget.lqr;

import android.view.MotionEvent;
import android.view.View;

public interface OnItemTouchListener {
    boolean onItemTouch(LQRViewHolder holder, View childView, MotionEvent event, int position);
}
