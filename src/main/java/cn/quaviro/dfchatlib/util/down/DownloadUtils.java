/*
 * Downloads a URL into a local file over OkHttp and resumes from the bytes already on disk.
 * initDownload sets the target folder. startDownload then derives a file name from the URL and
 * compares the local size with the size from a blocking GET. It either reports success at once or
 * calls download, which enqueues a ranged request and streams the body into the file while
 * reporting percent progress. One shared instance holds the folder, current file, call and
 * listener, so each new download replaces them and stopDownload cancels only the latest call.
 */
package cn.quaviro.dfchatlib.util.down;

import android.text.TextUtils;

import cn.quaviro.dfchatlib.util.LogUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadUtils {
    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile DownloadUtils instance;
    private final String tag = "DownloadUtils";
    private final OkHttpClient client;
    /**
     * Folder set by initDownload and used as the parent of the file names that the URL-only
     * startDownload derives.
     */
    private File file;
    private File downloadFile;
    private Call call;
    /**
     * 文件已下载字节
     */
    private long startPosition;
    private DownloadListener downloadListener;

    private DownloadUtils() {
        client = new OkHttpClient();
    }

    public static DownloadUtils getInstance() {
        if (instance == null) {
            synchronized (DownloadUtils.class) {
                if (instance == null) {
                    instance = new DownloadUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Creates path as a directory if it is missing; if that fails, it tries to create it as an
     * empty file instead and logs any IOException.
     */
    public void initDownload(String path) {
        file = new File(path);
        if (!file.exists()) {
            file.mkdir();
        }
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                LogUtils.e("" + e.toString());
            }
        }
        LogUtils.i(tag, "初始化文件的下载路径: " + file.getAbsolutePath());
    }

    public void startDownload(final String url, DownloadListener dl) {
        downloadListener = dl;
        if (TextUtils.isEmpty(url)) {
            return;
        }
        LogUtils.d(tag, "startDownload: " + url);

        if (url.contains(".")) {
            String format = url.substring(url.lastIndexOf(".") + 1);
            LogUtils.i(tag, "startDownload: " + format);
            if (url.contains("/")) {
                String name = url.substring(url.lastIndexOf("/") + 1, url.lastIndexOf("."));
                name = name + "." + format;
                downloadFile = new File(file, name);
                LogUtils.i(tag, "downloadFile:" + downloadFile.toString());
            }
        }
        if (downloadFile == null) {
            dl.downloadFailed();
            return;
        }
        startPosition = 0;
        //得到下载内容的大小
        final long contentLength = getContentLength(url);
        if (downloadFile.exists()) {
            // 文件已经存在
            startPosition = downloadFile.length();
            LogUtils.i(tag, "本地文件存在.size:" + startPosition);
        }
        // A 0 length means unknown, so the completion check is skipped and a ranged download runs;
        // e.g. 1000 local bytes against 1000 reported bytes ends with success (offline false) and
        // no request.
        if (contentLength != 0 && startPosition == contentLength) {
            LogUtils.i(tag, "startDownload: 本地已下载字节和文件总字节相等，说明已经下载完成了");
            // 本地已下载字节和文件总字节相等，说明已经下载完成了
            dl.downloadSuccess(downloadFile, false);
        } else {
            // 从已下载的位置继续下载
            download(url, downloadFile, startPosition, contentLength, dl);
        }
    }


    /**
     * 开始下载
     */
    public void startDownload(String path, String name, final String url, DownloadListener dl) {
        downloadListener = dl;
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Always starts at byte 0 with no known length, so download takes progress from the
        // response body's own length and overwrites any existing file from the start.
        downloadFile = new File(path, name);
        startPosition = 0;
        download(url, downloadFile, startPosition, null, dl);
    }

    /**
     * Requests url from byte start on and writes the body into target from there. Progress is the
     * percent of length, or of the body's own length when length is null.
     */
    private void download(String url, final File target, final long start, final Long length, final DownloadListener dl) {
        // Asks for the bytes from start to the end of the file; a server that honours it answers
        // 206 with only the remaining bytes.
        Request.Builder builder = new Request.Builder().addHeader("RANGE", "bytes=" + start + "-");
        Request request = builder.url(url).build();
        call = client.newCall(request);
        // enqueue runs this callback on an OkHttp background thread, so every listener call below
        // happens off the caller's thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dl.downloadFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    response.close();
                    dl.downloadFailed();
                    return;
                }
                RandomAccessFile raf = null;
                try {
                    dl.startDownload();
                    ResponseBody body = response.body();
                    LogUtils.i(tag, "剩余还需要下载的包size: " + body.contentLength());
                    long size = length == null ? body.contentLength() : length;
                    InputStream is = body.byteStream();

                    byte[] buffer = new byte[2048];
                    int len;
                    raf = new RandomAccessFile(target, "rw");
                    // Writes after the existing bytes so the resumed data appends; a 200 answer
                    // ignored the range and carries the whole file, so it is written from 0.
                    long from = response.code() == 206 ? start : 0;
                    raf.seek(from);
                    long total = 0;
                    while ((len = is.read(buffer, 0, buffer.length)) != -1) {
                        raf.write(buffer, 0, len);
                        total += len;
                        // 百分比=  本地已下载字节+当前次下载的字节 / 文件总字节
                        long downloaded = from + total;
                        if (downloaded == 0) {
                            downloaded = 1;
                        }
                        // Percent of the whole file, e.g. from 400 and total 100 with size 1000
                        // gives 500*100/1000 = 50; a size of 0 is treated as 1 to avoid division
                        // by zero.
                        long progress = downloaded * 100 / (size == 0 ? 1 : size);
                        dl.downloadProgress(progress);
                    }
                    // Success is reported once the stream returns -1, before the streams are
                    // closed.
                    dl.downloadSuccess(target, true);
                    body.close();
                    is.close();
                    raf.close();
                } catch (Exception e) {
                    LogUtils.e("startDownload " + e);
                    dl.downloadFailed();
                } finally {
                    // Closes the response and the file again so they are released even when the
                    // copy throws; an IOException from the second raf.close is ignored.
                    response.close();
                    if (raf != null) {
                        try {
                            raf.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
            }
        });
    }


    /**
     * Returns the body length from a full GET, or 1 when the server reports 0. It returns 0 on a
     * non-success answer or an IOException, and -1 passes through when the length is unknown; the
     * body is closed unread.
     */
    private long getContentLength(String downloadUrl) {
        Request request = new Request.Builder().url(downloadUrl).build();
        try {
            Response response = client.newCall(request).execute();
            if (response != null && response.isSuccessful()) {
                long contentLength = response.body().contentLength();
                response.body().close();
                LogUtils.i(tag, "下载内容的大小" + contentLength);
                return contentLength == 0 ? 1 : contentLength;
            }
            response.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * 停止下载
     */
    public void stopDownload() {
        // The listener is told first, then the call is cancelled; OkHttp then fails the pending
        // callback, so downloadFailed may follow.
        if (downloadListener != null) {
            downloadListener.stopDownload();
        }
        // isExecuted is true once enqueue has run, so the cancel is skipped only when no ranged
        // download was started.
        if (call != null && call.isExecuted()) {
            call.cancel();
        }
    }


}
