package cn.quaviro.dfchatlib.ui.adapter.impl;

/**
 * One callback serves every CRM card: bizType tells them apart, and id is a long.
 */
public interface OnCrmMsgClickListener {

    void onCrmMsgClick(String bizType, long id);
}
