/*
 * Callback contract for item clicks and long clicks; each receives the tapped view.
 */
package com.gt.magicbox.base;

import android.view.View;

public interface OnRecyclerViewItemClickListener {
    void onItemClick(View view);
    void onItemLongClick(View view);
}
