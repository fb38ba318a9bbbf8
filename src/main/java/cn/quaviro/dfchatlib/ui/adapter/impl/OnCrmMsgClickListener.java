package cn.quaviro.dfchatlib.ui.adapter.impl;

/**
 * One callback serves every CRM card: the card's URL path tells them apart, and id is a long.
 */
public interface OnCrmMsgClickListener {

    void onCrmMsgClick(String url, long id);
}
