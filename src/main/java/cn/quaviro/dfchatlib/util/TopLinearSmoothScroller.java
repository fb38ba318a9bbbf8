/*
 * A RecyclerView smooth scroller that ends a vertical scroll with the target item's top edge
 * aligned to the list's top edge.
 */
package cn.quaviro.dfchatlib.util;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * description: <br>
 * <ul>
 * <li>TopLinearSmoothScroller 置顶</li>
 * </ul>
 */
public class TopLinearSmoothScroller extends LinearSmoothScroller {


    public TopLinearSmoothScroller(Context context) {
        super(context);
    }

    @Override
    public int getVerticalSnapPreference() {
        return LinearSmoothScroller.SNAP_TO_START; //item 置顶
    }
}
