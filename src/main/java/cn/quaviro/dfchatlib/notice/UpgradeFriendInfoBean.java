/*
 * Carries one friend-list update: an operation code from the seven constants plus the account,
 * topic ID or draft that operation uses. Any field a constructor does not take stays null.
 */
package cn.quaviro.dfchatlib.notice;

/**
 * description：升级好友资料
 */

public class UpgradeFriendInfoBean {
    public static final int FRIEND_RELOAD = 0x0;//全部通知
    public static final int FRIEND_DELETE = 0x01;//删除好友
    public static final int FRIEND_RECEPTION_END = 0x02;
    public static final int FRIEND_DRAFT_SAVE = 0x03;//保存草稿
    public static final int FRIEND_DRAFT_RESET = 0x04;//清除草稿
    public static final int FRIEND_STICKY = 0x05;//是否置顶
    public static final int FRIEND_DISTURB = 0x06;//是否免打扰

    private int operation;//操作行为
    private String account;//好友帐号
    private String topicId;//话题ID
    private String draft;//草稿内容

    /**
     * Only the operation is set; account, topicId and draft stay null.
     */
    public UpgradeFriendInfoBean(int operation) {
        this.operation = operation;
    }

    public UpgradeFriendInfoBean(int operation, String account) {
        this.operation = operation;
        this.account = account;
    }

    /**
     * Both parameters are Strings, so this is the only overload that sets a draft, and it always
     * fixes the operation to FRIEND_DRAFT_SAVE. A FRIEND_DRAFT_RESET update can be built with the
     * (int, String) form, which leaves draft null.
     */
    public UpgradeFriendInfoBean(String account, String draft) {
        this.operation = FRIEND_DRAFT_SAVE;
        this.account = account;
        this.draft = draft;
    }

    /**
     * Sets everything except the draft, which stays null.
     */
    public UpgradeFriendInfoBean(int operation, String account, String topicId) {
        this.operation = operation;
        this.account = account;
        this.topicId = topicId;
    }

    public int getOperation() {
        return operation;
    }

    public void setOperation(int operation) {
        this.operation = operation;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getDraft() {
        return draft;
    }

    public void setDraft(String draft) {
        this.draft = draft;
    }
}
