/*
 * Plain mutable holder for one push notification's identifiers, timing, unread count and display
 * text, with a getter and setter per field and no validation.
 */
package cn.quaviro.dfchatlib.push.bean;

public class NotifyReceiverBean {

    private long projectTag;
    private long messageId;
    private long pushTime;
    /**
     * Starts at 0 until set. Being a long, it has no null state, unlike title and projectName,
     * which stay null until their setters run.
     */
    private long unreadCount = 0;
    private String title;
    private String projectName;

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

    public long getPushTime() {
        return pushTime;
    }

    public void setPushTime(long pushTime) {
        this.pushTime = pushTime;
    }

    public long getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(long unreadCount) {
        this.unreadCount = unreadCount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }
}
