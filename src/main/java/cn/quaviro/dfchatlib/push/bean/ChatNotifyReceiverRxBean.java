package cn.quaviro.dfchatlib.push.bean;

/**
 * Posted on RxBusChat for a message that should raise a notification in the app.
 */
public class ChatNotifyReceiverRxBean {
    private final String title;
    private final String content;
    private final String account;
    private final String topicId;
    private final boolean industryMsg;

    public ChatNotifyReceiverRxBean(String title, String content, String account, String topicId, boolean industryMsg) {
        this.title = title;
        this.content = content;
        this.account = account;
        this.topicId = topicId;
        this.industryMsg = industryMsg;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getAccount() {
        return account;
    }

    public String getTopicId() {
        return topicId;
    }

    public boolean isIndustryMsg() {
        return industryMsg;
    }
}
