package com.gt.magicbox.bean;

/**
 * 公告：标题与内容，titleAndContent 为已读记录的比对键
 */
public class UpdateInfoBean {
    private String title;
    private String content;
    private String titleAndContent;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTitleAndContent() {
        return titleAndContent;
    }

    public void setTitleAndContent(String titleAndContent) {
        this.titleAndContent = titleAndContent;
    }
}
