package com.gt.magicbox.bean;

import java.io.Serializable;

/** One feedback: its type, text and picture addresses. */
public class FeedbackBean implements Serializable {
    private String type;
    private String content;
    private String url;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
