/*
 * Holds one conversation-list result as two separate lists: room conversations and single
 * conversations. Both lists are made of the nested MsgConversationsBean type. Each list field
 * starts as null and is stored and returned by reference, so a list passed to a setter is the same
 * object the getter later returns. MsgConversationsBean keeps per-account fields and room fields
 * side by side in one type. No code here checks which of them are filled for a given entry.
 */
package cn.quaviro.netlibrary.http.bean.conversation;

import cn.quaviro.netlibrary.http.bean.contact.RoomHeadUrlBean;

import java.util.List;

/**
 * 会话列表数据源
 */
public class ConversationAccountMsgListObtain {


    /**
     * Null until setRoomConversations is called. The setter keeps the caller's list itself rather
     * than a copy, so later changes to that list show up here.
     */
    private List<MsgConversationsBean> roomConversations;
    /**
     * Follows the same rules as roomConversations: null until set, and shared by reference with
     * whoever passed it in.
     */
    private List<MsgConversationsBean> singleConversations;

    public List<MsgConversationsBean> getRoomConversations() {
        return roomConversations;
    }

    public void setRoomConversations(List<MsgConversationsBean> roomConversations) {
        this.roomConversations = roomConversations;
    }

    public List<MsgConversationsBean> getSingleConversations() {
        return singleConversations;
    }

    public void setSingleConversations(List<MsgConversationsBean> singleConversations) {
        this.singleConversations = singleConversations;
    }

    /**
     * Static nested, so it can be built without an outer instance. No setter in it validates or
     * converts its value.
     */
    public static class MsgConversationsBean {

        private long account;//用户Id
        private String headUrl;//头像
        private String name;//名称
        private String createTime;//创建时间
        private LastChatMsg lastMsg;//最后一条消息
        /**
         * This field has no initializer, so an unset entry reads 0. The same-named field in
         * IndustryBeanObtain starts at 1 instead. Any int, not just 2, is stored as given.
         */
        private int offlineNotice;//是否免打扰 2.开启消息免打扰
        private long lastMsgRecordId;//最后一条消息记录id
        /**
         * Stored exactly as given; a negative or very large count is not clamped.
         */
        private int unread;//未读数量

        private String roomName;//群名称

        private String topicId;//群主题

        /**
         * Primitive long, so an absent room number reads as 0 rather than null.
         */
        private long roomNo;//群id

        /**
         * Null until set, and kept by reference like the outer lists.
         */
        private List<RoomHeadUrlBean> roomHeadUrl;//群头像

        /**
         * Defaults to false; nothing in this class sets it from headUrl or roomHeadUrl.
         */
        private boolean defaultHeader;

        public long getAccount() {
            return account;
        }

        public void setAccount(long account) {
            this.account = account;
        }

        public boolean isDefaultHeader() {
            return defaultHeader;
        }

        public void setDefaultHeader(boolean defaultHeader) {
            this.defaultHeader = defaultHeader;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public LastChatMsg getLastMsg() {
            return lastMsg;
        }

        public void setLastMsg(LastChatMsg lastMsg) {
            this.lastMsg = lastMsg;
        }

        public int getOfflineNotice() {
            return offlineNotice;
        }

        public void setOfflineNotice(int offlineNotice) {
            this.offlineNotice = offlineNotice;
        }

        public long getLastMsgRecordId() {
            return lastMsgRecordId;
        }

        public void setLastMsgRecordId(long lastMsgRecordId) {
            this.lastMsgRecordId = lastMsgRecordId;
        }

        public int getUnread() {
            return unread;
        }

        public void setUnread(int unread) {
            this.unread = unread;
        }

        public String getRoomName() {
            return roomName;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        public String getTopicId() {
            return topicId;
        }

        public void setTopicId(String topicId) {
            this.topicId = topicId;
        }

        public long getRoomNo() {
            return roomNo;
        }

        public void setRoomNo(long roomNo) {
            this.roomNo = roomNo;
        }

        public List<RoomHeadUrlBean> getRoomHeadUrl() {
            return roomHeadUrl;
        }

        public void setRoomHeadUrl(List<RoomHeadUrlBean> roomHeadUrl) {
            this.roomHeadUrl = roomHeadUrl;
        }
    }
}
