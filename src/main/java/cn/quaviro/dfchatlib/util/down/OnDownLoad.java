/*
 * No-op DownloadListener whose callbacks are all empty, so a subclass overrides only the callbacks
 * it needs.
 */
package cn.quaviro.dfchatlib.util.down;

import java.io.File;

public class OnDownLoad implements DownloadListener {
    @Override
    public void startDownload() {

    }

    @Override
    public void stopDownload() {

    }

    @Override
    public void downloadProgress(long progress) {

    }

    @Override
    public void downloadSuccess(File file, boolean offline) {

    }

    @Override
    public void downloadFailed() {

    }
}
