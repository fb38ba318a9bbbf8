package cn.quaviro.dfchatlib.widget.lqr;

import android.view.View;
import android.view.ViewGroup;

/**
 * Long-click callback for one list item; true consumes the long click.
 */
public interface OnItemLongClickListener {
    boolean onItemLongClick(LQRViewHolder helper, ViewGroup parent, View itemView, int position);
}
