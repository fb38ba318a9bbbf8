/*
 * Models one conversation entry in the chat list and is stored by LitePal, whose saved columns are
 * the fields not marked with @Column(ignore = true). The ignored fields, namely check, recall,
 * refreshMode, expandMsgString and expandMsg, hold screen state only and come back at their
 * defaults when a row is read again. The constructors that take a MODE build an object that
 * carries a refresh mode, optionally with an account, and leave every other field at its default.
 * compareTo orders entries by their sticky pin time so pinned conversations come first, and the
 * nested MODE enum names the kinds of refresh.
 */
package cn.quaviro.dfchatlib.db.model;

import cn.quaviro.dfchatlib.mimc.bean.ExpandMsgModel;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

/**
 * Field defaults matter here: projectTag starts at -1, offlineNotice at 1 and refreshMode at
 * DEFAULT, while every other number is 0 and every reference null until set.
 */
public class ConversationDataBean extends LitePalSupport implements Comparable<ConversationDataBean> {

    public ConversationDataBean() {
    }

    /**
     * Sets only refreshMode, so account and every stored field keep their defaults and the object
     * is not a full conversation row.
     */
    public ConversationDataBean(MODE mode) {
        this.refreshMode = mode;
    }

    /**
     * Same as the one-argument constructor but also fills account, so the object names one
     * conversation alongside the mode.
     */
    public ConversationDataBean(String account, MODE mode) {
        this.account = account;
        this.refreshMode = mode;
    }

    //IM Account
    private String account;

    //外显名称
    private String name;
    //时间戳
    private String timestamp;
    //头像
    private String headUrl;
    //未读条数
    private long unreadCount;
    //发送者IM下的account
    private String fromAccount;
    //接收者为IM account
    private String toAccount;
    //消息体
    private String payload;
    //消息分类type 发送消息使用枚举
    private String bizType;
    //消息所属公司tag
    private String belong;
    //消息所属项目
    private long projectTag = -1L;
    //消息ID
    private long messageId;
    //会话关系
    private int relation;
    //消息来源渠道
    private int channel;
    //话题ID
    private String topicId;
    //糯米房id
    private long roomNo;
    //糯米房群成员备注
    private String roomMemName;


    //置顶标识 0:非置顶 非零:置顶 置顶时刻时间戳
    private long sticky;
    //离线推送消息 0：关闭 1：开启 使用糯米房成员的属性 优先于群的离线推送属性 默认开启
    private int offlineNotice = 1;
    //转接状态0：默认未转接 1：已转接
    private int reception;
    //多选状态
    @Column(ignore = true)
    //0:默认;非0为选中
    private int check;
    //发送状态 0:发送中;1:成功;2:失败
    private int sendState;
    //私密回话中草稿
    private String draft;
    //是否撤回 0:默认;1:撤回
    @Column(ignore = true)
    private int recall;
    //刷新UI mode
    @Column(ignore = true)
    private MODE refreshMode = MODE.DEFAULT;
    //search menu 展示糯米房成员 content
    @Column(ignore = true)
    private String expandMsgString;
    /**
     * Like the other ignored fields, expandMsg is not written to the table, so a row loaded from
     * the database has it null until code sets it again.
     */
    @Column(ignore = true)
    private ExpandMsgModel expandMsg;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public long getUnreadCount() {
        return unreadCount;
    }

    /**
     * Stores the value as given with no range check, so whatever count the caller passes is what
     * the row holds.
     */
    public void setUnreadCount(long unreadCount) {
        this.unreadCount = unreadCount;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    public String getToAccount() {
        return toAccount;
    }

    public void setToAccount(String toAccount) {
        this.toAccount = toAccount;
    }

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public String getBelong() {
        return belong;
    }

    public void setBelong(String belong) {
        this.belong = belong;
    }

    /**
     * Returns -1 on an object whose projectTag was never set.
     */
    public long getProjectTag() {
        return projectTag;
    }

    public void setProjectTag(long projectTag) {
        this.projectTag = projectTag;
    }

    public long getMessageId() {
        return messageId;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public int getRelation() {
        return relation;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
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

    public String getRoomMemName() {
        return roomMemName;
    }

    public void setRoomMemName(String roomMemName) {
        this.roomMemName = roomMemName;
    }

    public long getSticky() {
        return sticky;
    }

    /**
     * compareTo reads this value, so pinning or unpinning must happen here before a sort; 0 sorts
     * after every positive pin time.
     */
    public void setSticky(long sticky) {
        this.sticky = sticky;
    }

    public int getOfflineNotice() {
        return offlineNotice;
    }

    /**
     * The field starts at 1, so a conversation built without calling this keeps offline notices
     * on.
     */
    public void setOfflineNotice(int offlineNotice) {
        this.offlineNotice = offlineNotice;
    }

    public int getReception() {
        return reception;
    }

    public void setReception(int reception) {
        this.reception = reception;
    }

    public int getCheck() {
        return check;
    }

    /**
     * check is skipped by LitePal, so a selection made here is lost once the row is saved and read
     * back.
     */
    public void setCheck(int check) {
        this.check = check;
    }

    public int getSendState() {
        return sendState;
    }

    public void setSendState(int sendState) {
        this.sendState = sendState;
    }

    public String getDraft() {
        return draft;
    }

    /**
     * draft is a stored column, so a saved row keeps its unsent text between loads.
     */
    public void setDraft(String draft) {
        this.draft = draft;
    }

    public int getRecall() {
        return recall;
    }

    /**
     * recall is in memory only and reads 0 again on a row loaded from the table.
     */
    public void setRecall(int recall) {
        this.recall = recall;
    }

    public MODE getRefreshMode() {
        return refreshMode;
    }

    /**
     * Affects only this in-memory object; the mode is not saved with the row.
     */
    public void setRefreshMode(MODE refreshMode) {
        this.refreshMode = refreshMode;
    }

    public String getExpandMsgString() {
        return expandMsgString;
    }

    /**
     * Not stored either, so the text set here lives only as long as this object.
     */
    public void setExpandMsgString(String expandMsgString) {
        this.expandMsgString = expandMsgString;
    }

    public ExpandMsgModel getExpandMsg() {
        return expandMsg;
    }

    public void setExpandMsg(ExpandMsgModel expandMsg) {
        this.expandMsg = expandMsg;
    }

    /**
     * Sticky rows are ordered by their pin timestamp, larger values first. Equal sticky values
     * compare as 0.
     */
    @Override
    public int compareTo(ConversationDataBean o) {
        // Example: this.sticky = 0 and o.sticky = 1700 gives a positive result, so o sorts first.
        // Swapping the two gives a negative result.
        int position = Long.compare(o.getSticky(), this.getSticky());
        // Returning 0 for equal sticky values leaves ties where they were under a stable sort such
        // as List.sort, so unpinned rows, all 0, keep their prior order.
        return position;
    }

    //单个数据刷新类型
    public enum MODE {
        /**
         * 默认
         */
        DEFAULT,
        /**
         * 全部更新
         */
        ALL,
        /**
         * 删除
         */
        DELETE,
        /**
         * 单个会话更新
         */
        UPDATE,
        /**
         * 单个会话刷新提示
         */
        NOTIFY,
        /**
         * 增加客服
         */
        KE_FU_ADD,
        /**
         * 删除
         */
        KE_FU_DELETE;
    }

}
