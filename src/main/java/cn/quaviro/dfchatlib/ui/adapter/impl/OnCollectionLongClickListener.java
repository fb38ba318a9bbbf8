package cn.quaviro.dfchatlib.ui.adapter.impl;

import android.view.View;

/**
 * Long press on a chat message, with the view, its position, the message content and the name
 * shown on the row.
 */
public interface OnCollectionLongClickListener {

    void onLongClick(View view, int position, String content, String name);
}
