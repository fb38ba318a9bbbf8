/*
 * Describes one resource download as a URL plus an isOnlyDownloadFile flag, both supplied together
 * by the single constructor and editable later.
 */
package com.gt.magicbox.bean;

/********************************************************************************
 * 说明: H5资源文件下载bean
 */

public class H5DownloadFileBean {

    /**
     * The constructor always overwrites these defaults, so they never show, and a null url
     * argument leaves url null rather than empty.
     */
    private String url = "";
    private boolean isOnlyDownloadFile = true;

    public H5DownloadFileBean(String url, boolean isOnlyDownloadFile) {
        this.url = url;
        this.isOnlyDownloadFile = isOnlyDownloadFile;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isOnlyDownloadFile() {
        return isOnlyDownloadFile;
    }

    public void setOnlyDownloadFile(boolean onlyDownloadFile) {
        isOnlyDownloadFile = onlyDownloadFile;
    }
}
