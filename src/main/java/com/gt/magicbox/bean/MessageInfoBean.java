/*
 * Serializable data holder for one message record with id, title, content, push time, extras,
 * target, busId and project tag, each exposed through a getter and a setter that perform no
 * checks.
 */
package com.gt.magicbox.bean;

import java.io.Serializable;

/**
 * Every field is a long, an int or a String, so default Java serialization can write all of them.
 */
public class MessageInfoBean implements Serializable {
    /**
     * id and busId read 0 when unset.
     */
    private long id;
    private String informTitle;
    private String informContent;
    /**
     * Kept as text, unlike the numeric ids; no parsing or format is applied.
     */
    private String pushTime;
    private String messageExtras;
    private String target;
    private long busId;
    private int projectTag;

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
}
