/*
 * Holds one push message's listing data: title, unread count, project tag and name, message id and
 * push time, plus playFrequency and voiceContent. The short constructor copies the title into
 * projectName. The long one sets every listed field except playFrequency and voiceContent.
 * getProjectName replaces the stored name for projectTag 100 with the oem_name string resource
 * followed by 助手.
 */
package com.gt.magicbox.bean;

import com.gt.magicbox.R;
import com.gt.magicbox.utils.commonutil.Utils;

import java.io.Serializable;

public class ParentPushMessageBean implements Serializable {
    /**
     * Starts at 0; the three-argument constructor leaves it there, and the six-argument one
     * overwrites it.
     */
    private int unreadCount = 0;
    private String title;
    /**
     * Neither constructor sets playFrequency or voiceContent, so they read as 0 and null until
     * their setters run.
     */
    private int playFrequency;
    private String voiceContent;
    private int projectTag;// 项目标记
    private long messageId;// 消息ID
    private long pushTime;// 推送时间
    private String projectName;// 项目名称

    public ParentPushMessageBean(String title, int projectTag, long messageId) {
        this.title = title;
        // Reuses the title as the project name so that getProjectName has a value when only three
        // arguments are given.
        this.projectName = title;
        this.projectTag = projectTag;
        this.messageId = messageId;
    }
    public ParentPushMessageBean(int unreadCount, String title, int projectTag, long messageId, long pushTime, String projectName) {
        this.unreadCount = unreadCount;
        this.title = title;
        this.projectTag = projectTag;
        this.messageId = messageId;
        this.pushTime = pushTime;
        this.projectName = projectName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPlayFrequency() {
        return playFrequency;
    }

    public void setPlayFrequency(int playFrequency) {
        this.playFrequency = playFrequency;
    }

    public String getVoiceContent() {
        return voiceContent;
    }

    public void setVoiceContent(String voiceContent) {
        this.voiceContent = voiceContent;
    }

    public int getProjectTag() {
        return projectTag;
    }

    public void setProjectTag(int projectTag) {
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

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public String getProjectName() {
        // For tag 100 the stored projectName is ignored and the name comes from the app's
        // resources, so setProjectName changes nothing visible for that tag.
        if (projectTag == 100) {
            return Utils.getContext().getString(R.string.oem_name) + "助手";
        }
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    /**
     * Leaves out playFrequency and voiceContent, and prints the raw projectName field rather than
     * the getProjectName result.
     */
    @Override
    public String toString() {
        return "ParentPushMessageBean{" +
                "unreadCount=" + unreadCount +
                ", title='" + title + '\'' +
                ", projectTag=" + projectTag +
                ", messageId=" + messageId +
                ", pushTime=" + pushTime +
                ", projectName='" + projectName + '\'' +
                '}';
    }
}
