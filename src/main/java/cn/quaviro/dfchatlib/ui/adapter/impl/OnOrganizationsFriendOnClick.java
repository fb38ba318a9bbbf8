/*
 * Callback that passes a checked flag and an int list position.
 */
package cn.quaviro.dfchatlib.ui.adapter.impl;

public interface OnOrganizationsFriendOnClick {

    void doOnClick(boolean isCheck, int position);
}
