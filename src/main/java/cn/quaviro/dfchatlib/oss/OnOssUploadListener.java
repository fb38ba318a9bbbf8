/*
 * Receives progress, the final URL or path, or failure text.
 */
package cn.quaviro.dfchatlib.oss;

public interface OnOssUploadListener {

    void onSuccessful(String url);

    void onFail(String errorMsg);

    void onProgress(long currentSize, long totalSize);
}
