package cn.quaviro.dfchatlib.ui.adapter.impl;

import android.view.View;

/**
 * Long press on a collection row, with the view, its position, the item's id and description.
 */
public interface OnCollectionLongClickListener {

    void onLongClick(View view, int position, String collectionId, String description);
}
