package cn.quaviro.dfchatlib.ui.adapter.impl;

/**
 * The id is an int here, unlike the long id in OnContactsOrgCheckListener.
 */
public interface OnContactsOrgLowerLevelListener {

    void onClick(int id);
}
