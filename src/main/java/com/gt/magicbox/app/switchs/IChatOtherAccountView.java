/*
 * View contract the presenter drives: setAccounts delivers the identity list, setAccountMsgList
 * the selected identity's conversations or null on failure, and showMsgListLoading toggles
 * loading, with isRefresh marking pull-to-refresh loads.
 */
package com.gt.magicbox.app.switchs;

import cn.quaviro.dfchatlib.ui.base.IBaseView;
import cn.quaviro.netlibrary.http.bean.conversation.ConversationAccountMsgListObtain;
import cn.quaviro.netlibrary.http.bean.conversation.ConversationAccountObtain;

import java.util.List;

public interface IChatOtherAccountView extends IBaseView {
    /**
     * 设置身份列表
     */
    void setAccounts(List<ConversationAccountObtain> accounts);

    /**
     * 设置会话消息列表
     */
    void setAccountMsgList(ConversationAccountMsgListObtain msgListObtain);

    /**
     * 是否显示加载
     */
    void showMsgListLoading(boolean isRefresh, boolean isLoading);
}
