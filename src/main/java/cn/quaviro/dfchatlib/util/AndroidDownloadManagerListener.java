/*
 * Download callbacks: preparation, success with the saved file path, and failure with its cause.
 */
package cn.quaviro.dfchatlib.util;

public interface AndroidDownloadManagerListener {
    void onPrepare();
    void onSuccess(String downloadPath);
    void onFailed(Throwable e);
}
