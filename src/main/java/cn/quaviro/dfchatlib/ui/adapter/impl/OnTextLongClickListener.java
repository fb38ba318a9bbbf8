/*
 * Long-press callback with the TextView, its list position and its text content.
 */
package cn.quaviro.dfchatlib.ui.adapter.impl;

import android.widget.TextView;

public interface OnTextLongClickListener {

    void onTextLongClick(TextView textView, int position, String content);
}
