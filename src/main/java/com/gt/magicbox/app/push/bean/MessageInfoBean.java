/*
 * Serializable data holder for one pushed message: the business id, title, content, application
 * tag, push time, extras string, target and processing state. Each field has a plain getter and
 * setter, and none of them validates or converts its value.
 */
package com.gt.magicbox.app.push.bean;

import java.io.Serializable;

public class MessageInfoBean implements Serializable {
    /**
     * Numeric id of the business record the message refers to. It is kept apart from the message's
     * own id field.
     */
    private long busId;
    private String informContent;
    private int projectTag;
    private String informTitle;
    private long id;
    /**
     * The push time is kept as the string it arrives in. Nothing here parses or orders it.
     */
    private String pushTime;//消息推送时间
    private String messageExtras;
    private String target;
    /**
     * The state is a boxed Integer so it can be null. MainMsgProcessedPopup handles null the same
     * as 1 when it picks its toggle label.
     */
    private Integer processState;//处理状态  1：已处理 0：未处理

    public long getBusId() {
        return busId;
    }

    public void setBusId(long busId) {
        this.busId = busId;
    }

    public String getInformContent() {
        return informContent;
    }

    public void setInformContent(String informContent) {
        this.informContent = informContent;
    }

    public int getProjectTag() {
        return projectTag;
    }

    public void setProjectTag(int projectTag) {
        this.projectTag = projectTag;
    }

    public String getInformTitle() {
        return informTitle;
    }

    public void setInformTitle(String informTitle) {
        this.informTitle = informTitle;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPushTime() {
        return pushTime;
    }

    public void setPushTime(String pushTime) {
        this.pushTime = pushTime;
    }

    public String getMessageExtras() {
        return messageExtras;
    }

    public void setMessageExtras(String messageExtras) {
        this.messageExtras = messageExtras;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public Integer getProcessState() {
        return processState;
    }

    public void setProcessState(Integer processState) {
        this.processState = processState;
    }
}
