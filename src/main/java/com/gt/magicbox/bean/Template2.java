package com.gt.magicbox.bean;

/**
 * 推送消息模板2：标题、副标题与正文
 */
public class Template2 {
    private String title;
    private String subtitle;
    private String content;
    private long pushTime;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getContent() {
        return content;
    }

    public long getPushTime() {
        return pushTime;
    }
}
