/*
 * Carries one chat-message update: an operation code from the six constants plus the fields that
 * operation uses. Constructors differ in which fields they fill, and any field a constructor skips
 * keeps its default of 0 or null, so a reader should choose fields by operation. Operation codes
 * are not validated, so any int is stored.
 */
package cn.quaviro.dfchatlib.notice;

/**
 * description：升级消息
 */

public class UpgradeChatMsg {

    public static final int CHAT_MSG_RELOAD = 0x0;//重新加载
    public static final int CHAT_MSG_CLEAR = 0x01;//单人对话情况
    public static final int CHAT_MSG_UPLOADING = 0x02;//上传进度
    public static final int CHAT_MSG_VOICE_TRANSLATION = 0x03;//语音消息翻译
    public static final int CHAT_MSG_CLEAR_ROOM = 0x0B;//房间情况
    public static final int CHAT_MSG_READ_ALL = 0x63;//清零未读

    private int operation;
    private String toAccount;//对方帐号
    private String msgId;//消息id
    private String jsonMsg;//消息实体
    private int percent;//上传进度
    private String voiceText;//语音文本
    private int unreadCount;//未读数量

    /**
     * Sets only the operation and unread count; toAccount, msgId, jsonMsg and voiceText stay null.
     */
    public UpgradeChatMsg(int operation, int unreadCount) {
        this.operation = operation;
        this.unreadCount = unreadCount;
    }

    /**
     * The operation is fixed to CHAT_MSG_VOICE_TRANSLATION, so this overload cannot build any
     * other operation. Because its first parameter is a String, overload resolution never confuses
     * it with the int-first forms.
     */
    public UpgradeChatMsg(String msgId, String voiceText) {
        this.operation = CHAT_MSG_VOICE_TRANSLATION;
        this.msgId = msgId;
        this.voiceText = voiceText;
    }

    /**
     * Overload resolution picks this form over (int, int) when the second argument is a String.
     * For example, (CHAT_MSG_CLEAR, "1001") sets toAccount while unreadCount stays 0.
     */
    public UpgradeChatMsg(int operation, String toAccount) {
        this.operation = operation;
        this.toAccount = toAccount;
    }

    public UpgradeChatMsg(int operation, String toAccount, String msgId, int percent, String jsonMsg) {
        this.operation = operation;
        this.toAccount = toAccount;
        this.msgId = msgId;
        this.percent = percent;
        this.jsonMsg = jsonMsg;
    }

    /**
     * Same as the five-argument form, but jsonMsg stays null.
     */
    public UpgradeChatMsg(int operation, String toAccount, String msgId, int percent) {
        this.operation = operation;
        this.toAccount = toAccount;
        this.msgId = msgId;
        this.percent = percent;
    }

    public int getOperation() {
        return operation;
    }

    public void setOperation(int operation) {
        this.operation = operation;
    }

    public String getToAccount() {
        return toAccount;
    }

    public void setToAccount(String toAccount) {
        this.toAccount = toAccount;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getJsonMsg() {
        return jsonMsg;
    }

    public void setJsonMsg(String jsonMsg) {
        this.jsonMsg = jsonMsg;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public String getVoiceText() {
        return voiceText;
    }

    public void setVoiceText(String voiceText) {
        this.voiceText = voiceText;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }
}
