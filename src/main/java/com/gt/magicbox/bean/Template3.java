package com.gt.magicbox.bean;

import java.util.List;

/**
 * 推送消息模板3：金额（subRemove 首字符为单位）、提示与键值列表
 */
public class Template3 {
    private String title;
    private String subtitle;
    private String subContent;
    private String subRemove;
    private String remind;
    private long pushTime;
    private String url;
    private String urlTitle;
    private List<ContentsBean> contents;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getSubContent() {
        return subContent;
    }

    public String getSubRemove() {
        return subRemove;
    }

    public String getRemind() {
        return remind;
    }

    public long getPushTime() {
        return pushTime;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrlTitle() {
        return urlTitle;
    }

    public List<ContentsBean> getContents() {
        return contents;
    }

    public static class ContentsBean {
        private String title;
        private String value;
        private String color;

        public String getTitle() {
            return title;
        }

        public String getValue() {
            return value;
        }

        public String getColor() {
            return color;
        }
    }
}
