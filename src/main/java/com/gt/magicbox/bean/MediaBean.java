package com.gt.magicbox.bean;

import java.io.Serializable;

/** An uploaded picture or video as the H5 pages are told it. */
public class MediaBean implements Serializable {
    private String content;
    private String cover;
    private int width;
    private int height;
    private String suffix;
    private long fileSize;

    public void setContent(String content) {
        this.content = content;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }
}
