/*
 * Lets a friend-request list add a conversation entry or remove one by position.
 */
package cn.quaviro.dfchatlib.ui.session.impl;

import cn.quaviro.dfchatlib.db.model.ConversationDataBean;

public interface OnAddFriendRequestCallback {
    void addItem(ConversationDataBean bean);
    void removeItem(int pos);
}
