package com.gt.magicbox.bean;

import java.util.List;

/**
 * 推送消息模板4：标题、副标题与键值列表
 */
public class Template4 {
    private String title;
    private String subtitle;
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
