package cn.quaviro.dfchatlib.ui.adapter.impl;

/**
 * Passes the list position of the tapped organization.
 */
public interface OnContactsOrgLowerLevelListener {

    void onClick(int position);
}
