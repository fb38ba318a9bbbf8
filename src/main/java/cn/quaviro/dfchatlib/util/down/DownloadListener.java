/*
 * Callbacks a download reports through: start, stop, percent progress, success with the local
 * file, and failure.
 */
package cn.quaviro.dfchatlib.util.down;

import java.io.File;

public interface DownloadListener {
    void startDownload();

    void stopDownload();
    /**
     * 进度
     *
     * @param progress
     */
    void downloadProgress(long progress);
    /**
     * 下载成功后
     */
    void downloadSuccess(File file, boolean offline);

    void downloadFailed();
}
