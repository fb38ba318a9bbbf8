/*
 * Callback interface that reports the new range of visible item positions.
 */
package cn.quaviro.dfchatlib.widget.rv.impl;

public interface OnItemVisibleChangeListener {

	void onVisibleItemChanged(int starPosition, int endPosition);

}
