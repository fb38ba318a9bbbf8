package cn.quaviro.dfchatlib.db.model;

import cn.quaviro.dfchatlib.mimc.bean.RelationInfo;
import cn.quaviro.dfchatlib.mimc.common.MsgHelper;
import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

/**
 * Chat messages table: one row per message of the current account (belong), sent or received, one-to-one or in a group.
 */
public class ChatMsg extends LitePalSupport {
    private String msgId;
    private String bizType;
    private String message;
    private long timestamp;
    private int version;
    private String fromAccount;
    private String toAccount;
    private String msgAccount;
    private String topicId;
    private long roomNo;
    private String belong;
    private int sendState;
    private int sendMsgLabel;
    private String localUrl;
    private int percent;
    private int read;
    private long readTime;
    private int selfRead;
    private String readAccountsJson;
    private int recall;
    private int relation;
    private int channel;
    private String industry;
    private long shopId;
    private long lineUpId;
    private String relationInfoString;
    private String expandMsgString;
    private int voiceTranslateState;
    private String voiceTranslate;

    private boolean showTime;
    /** Relation carried in a received payload; not stored (its fields are). */
    @Column(ignore = true)
    private RelationInfo relationInfo;
    /** Extra data carried in a received group payload; stored as expandMsgString. */
    @Column(ignore = true)
    private Object expandMsg;

    /** Sets msgAccount, the other side of the conversation: toAccount when the current account sent it, else fromAccount. */
    public void setFromToAccount(String fromAccount, String toAccount) {
       this.msgAccount = MsgHelper.getMsgAccount(fromAccount, toAccount);
    }

    public boolean isShowTime() {
       return showTime;
    }

    public void setShowTime(boolean showTime) {
       this.showTime = showTime;
    }

    public RelationInfo getRelationInfo() {
       return relationInfo;
    }

    public void setRelationInfo(RelationInfo relationInfo) {
       this.relationInfo = relationInfo;
    }

    public Object getExpandMsg() {
       return expandMsg;
    }

    public void setExpandMsg(Object expandMsg) {
       this.expandMsg = expandMsg;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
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

    public String getMsgAccount() {
        return msgAccount;
    }

    public void setMsgAccount(String msgAccount) {
        this.msgAccount = msgAccount;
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

    public String getBelong() {
        return belong;
    }

    public void setBelong(String belong) {
        this.belong = belong;
    }

    public int getSendState() {
        return sendState;
    }

    public void setSendState(int sendState) {
        this.sendState = sendState;
    }

    public int getSendMsgLabel() {
        return sendMsgLabel;
    }

    public void setSendMsgLabel(int sendMsgLabel) {
        this.sendMsgLabel = sendMsgLabel;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public int getRead() {
        return read;
    }

    public void setRead(int read) {
        this.read = read;
    }

    public long getReadTime() {
        return readTime;
    }

    public void setReadTime(long readTime) {
        this.readTime = readTime;
    }

    public void setSelfRead(int selfRead) {
        this.selfRead = selfRead;
    }

    public String getReadAccountsJson() {
        return readAccountsJson;
    }

    public void setReadAccountsJson(String readAccountsJson) {
        this.readAccountsJson = readAccountsJson;
    }

    public int getRecall() {
        return recall;
    }

    public void setRecall(int recall) {
        this.recall = recall;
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

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public long getShopId() {
        return shopId;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public long getLineUpId() {
        return lineUpId;
    }

    public void setLineUpId(long lineUpId) {
        this.lineUpId = lineUpId;
    }

    public String getRelationInfoString() {
        return relationInfoString;
    }

    public void setRelationInfoString(String relationInfoString) {
        this.relationInfoString = relationInfoString;
    }

    public String getExpandMsgString() {
        return expandMsgString;
    }

    public void setExpandMsgString(String expandMsgString) {
        this.expandMsgString = expandMsgString;
    }

    public int getVoiceTranslateState() {
        return voiceTranslateState;
    }

    public void setVoiceTranslateState(int voiceTranslateState) {
        this.voiceTranslateState = voiceTranslateState;
    }

    public String getVoiceTranslate() {
        return voiceTranslate;
    }

    public void setVoiceTranslate(String voiceTranslate) {
        this.voiceTranslate = voiceTranslate;
    }
}
