/*
 * Callback that receives the chosen account, IM id and business id.
 */
package com.gt.magicbox.app.switchs.pop.impl;

/**
 * 切换账号回调
 */
public interface OnPopupSwitchAccountItemClickListener {

    void onSwitchAccount(String account, long imId, long busId);
}
