/*
 * Receives the conversation bean that dealWithAddFriendResponse has just saved.
 */
package cn.quaviro.dfchatlib.ui.session.impl;

import cn.quaviro.dfchatlib.db.model.ConversationDataBean;

public interface OnAddFriendResponseCallback {
    void addItem(ConversationDataBean bean);
}
