// Stand-in for the yaoxiaowen download library (com.github.yaoxiaowen:download): the state of one download, broadcast with every status change.
package com.yaoxiaowen.download;

import java.io.Serializable;

public class FileInfo implements Serializable {
    public static final int STATUS_LOADING = 45;
    public static final int STATUS_COMPLETE = 46;
    public static final int STATUS_FAIL = 47;

    private final String filePath;
    private int downloadStatus;

    public FileInfo(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }

    /** 45 while loading, 46 when complete, 47 when failed. */
    public int getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }
}
