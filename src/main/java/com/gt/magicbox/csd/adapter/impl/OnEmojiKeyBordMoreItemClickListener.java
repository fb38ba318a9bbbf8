/*
 * Callback that receives the adapter index of a tapped more-panel item.
 */
package com.gt.magicbox.csd.adapter.impl;

public interface OnEmojiKeyBordMoreItemClickListener {
    void onItemClick(int position);
}
