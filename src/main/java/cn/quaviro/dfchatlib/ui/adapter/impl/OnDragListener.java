/*
 * One-method callback that receives the ConversationDataBean involved in a drag.
 */
package cn.quaviro.dfchatlib.ui.adapter.impl;

import cn.quaviro.dfchatlib.db.model.ConversationDataBean;

public interface OnDragListener {

    /**
     * 拖拽移动完毕
     */
    void onComplete(ConversationDataBean dataBean);
}
