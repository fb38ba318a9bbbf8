/*
 * Callback for an item long click, given its RecyclerView holder, position and T value.
 */
package com.gt.magicbox.app.share.adapter;

import androidx.recyclerview.widget.RecyclerView;

public interface OnItemLongClickListner<T> {
    boolean onItemLongClick(RecyclerView.ViewHolder viewHolder, int  position, T date);
}
