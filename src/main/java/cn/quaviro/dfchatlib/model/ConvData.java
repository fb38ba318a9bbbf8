/*
 * Bundles a list of conversation rows with a separate count of pinned conversations so both can be
 * passed around as one value.
 */
package cn.quaviro.dfchatlib.model;

import cn.quaviro.dfchatlib.db.model.ConversationDataBean;

import java.util.List;

/**
 * 消息会话对象，包括每个会话的内容和置顶会话数
 */
public class ConvData {
    private List<ConversationDataBean> beanList;

    public List<ConversationDataBean> getBeanList() {
        return beanList;
    }

    public void setBeanList(List<ConversationDataBean> beanList) {
        this.beanList = beanList;
    }

    /**
     * Nothing here derives this from beanList, so a caller that changes the list must also set
     * this count; it is 0 until set.
     */
    private int stickyCounts;

    public int getStickyCounts() {
        return stickyCounts;
    }

    public void setStickyCounts(int stickyCounts) {
        this.stickyCounts = stickyCounts;
    }
}
