/*
 * Callback that receives a click's mode, its MultiItemData and its position, and returns a
 * boolean.
 */
package com.app.jagles.sdk.listener;

import com.app.jagles.sdk.pojo.MultiItemData;

public interface OnMultiItemClickListener {

    boolean onMultiItemClicked(int mode, MultiItemData data, int position);

}
