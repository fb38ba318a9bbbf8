package cn.quaviro.dfchatlib.app;

import cn.quaviro.dfchatlib.db.model.ConversationDataBean;
import cn.quaviro.dfchatlib.util.StringUtils;

import java.util.List;

/**
 * 缓存与会话页面相关
 */

public class ChatConversationCached {

    private static ChatConversationCached cached;
    private List<ConversationDataBean> list;//记录会话列表
    private boolean isVisible;//记录会话界面是否可见

    /**
     * Created lazily on the first call; every caller then shares this one instance.
     */
    public static ChatConversationCached getInstance() {
        if (cached == null) {
            cached = new ChatConversationCached();
        }
        return cached;
    }

    private ChatConversationCached() {
    }

    public List<ConversationDataBean> getList() {
        return list;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show up in the
     * lookups below.
     */
    public void setList(List<ConversationDataBean> list) {
        this.list = list;
    }


    public boolean isVisible() {
        return isVisible;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    /**
     * Index of the first entry whose account equals the given one. Returns -1 for an empty
     * account, a null or empty list, or no match.
     */
    public int findDataPosition(String account) {
        int position = -1;
        if (StringUtils.isEmpty(account) || list == null || list.isEmpty()) {
            return position;
        }
        for (int i = 0; i < list.size(); i++) {
            String sessionId = list.get(i).getAccount();
            if (account.equals(sessionId)) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * Same match as findDataPosition, but returns the entry, or null in the same cases.
     */
    public ConversationDataBean findDataBean(String account) {
        if (StringUtils.isEmpty(account) || list == null || list.isEmpty()) {
            return null;
        }
        for (int i = 0; i < list.size(); i++) {
            String sessionId = list.get(i).getAccount();
            if (account.equals(sessionId)) {
                return list.get(i);
            }
        }
        return null;
    }
}
