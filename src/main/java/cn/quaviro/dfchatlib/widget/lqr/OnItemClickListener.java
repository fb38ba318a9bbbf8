package cn.quaviro.dfchatlib.widget.lqr;

import android.view.View;
import android.view.ViewGroup;

/**
 * Click callback for one list item, with the item's position.
 */
public interface OnItemClickListener {
    void onItemClick(LQRViewHolder helper, ViewGroup parent, View itemView, int position);
}
