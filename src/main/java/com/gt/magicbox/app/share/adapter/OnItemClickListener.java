/*
 * Callback for an item click, receiving its holder, position and T value.
 */
package com.gt.magicbox.app.share.adapter;

public interface OnItemClickListener<T> {
    void onItemClick(ViewHolder viewHolder, int  position, T date);
}
