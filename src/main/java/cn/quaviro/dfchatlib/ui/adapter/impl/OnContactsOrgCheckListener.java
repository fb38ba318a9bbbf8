/*
 * Callback that reports a checked or unchecked flag together with a long id.
 */
package cn.quaviro.dfchatlib.ui.adapter.impl;

public interface OnContactsOrgCheckListener {

    void onContactsOrgCheck(boolean isCheck, long id);
}
