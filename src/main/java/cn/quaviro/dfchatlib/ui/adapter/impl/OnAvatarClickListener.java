package cn.quaviro.dfchatlib.ui.adapter.impl;

/**
 * Both callbacks identify users by account string rather than by numeric id.
 */
public interface OnAvatarClickListener {

    void onAvatarClick(String customerAccount);

    void onAvatarLongClick(String customerAccount, String friendCustomerAccount);
}
