/*
 * Downloads a single file from the URL passed to the constructor into a "gt-file" folder on
 * external storage, starting right away. ProgressDownloader callbacks become Handler messages,
 * which report percent and completion to FileDownloadListener; no checksum is checked.
 */
package com.gt.magicbox.download;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.gt.magicbox.update.ProgressDownloader;
import com.gt.magicbox.update.ProgressResponseBody;
import com.gt.magicbox.utils.commonutil.LogUtils;

import java.io.File;

public class H5FileDownloadHelper {

    private String fileFolderPath = Environment.getExternalStorageDirectory() + File.separator +fileFolderName ; //文件夹路径
    private static String fileFolderName = "gt-file"; //文件夹name
    private Context context;

    private File dataFile;

    private long breakPoints = -1;
    private long mContentLength;//下载文件总字节
    private long mTotalBytes;//断点下载，已下载字节数
    private int maxLength;
    private ProgressDownloader downloader;

    private FileDownloadListener fileDownloadListener;

    public H5FileDownloadHelper(Context context, FileDownloadListener listener,String fileUrl) {
        this.context = context;
        this.fileDownloadListener = listener;
        // For a null or empty URL nothing is downloaded and no callback fires.
        if (!TextUtils.isEmpty(fileUrl)){
            // The name defaults to the current time in ms; a URL ".../a/b.zip" yields "b.zip",
            // while one ending in "/" or without "/" keeps the timestamp.
            String fileName = System.currentTimeMillis()+"";
            if (fileUrl.contains("/") && !fileUrl.endsWith("/")){
                fileName = fileUrl.substring(fileUrl.lastIndexOf("/") + 1,fileUrl.length());
            }
            LogUtils.d("url="+fileUrl);
            dataFile = new File(fileFolderPath + File.separator +fileName);
            downloadFile(fileUrl,dataFile);
        }
    }


    /**
     * Field initializers run before the constructor body, so this handler and the listener exist
     * before the constructor starts the download; messages arrive on the constructing thread's
     * Looper.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1://下载中
                    //总字节
                    int divider = 0;
                    // maxLength is the size in KB, e.g. 2,048,000 bytes gives 2000, maxTotal 20
                    // and divider 51. Under 100 KB maxTotal is 0, so divider stays 0 instead of
                    // dividing by zero; divider is only logged.
                    int maxTotal =  maxLength / 100;
                    //已下载字节 + 上次断点字节
                    long currTotal = mTotalBytes + breakPoints;
                    if (maxTotal > 0){
                        divider = 1024 / (maxTotal);
                    }
                    LogUtils.d("开始下载=" + msg.arg1+"divider="+divider);
                    if (fileDownloadListener != null && mContentLength > 0) {
                        // For example, 1,024,000 of 2,048,000 bytes gives 50.
                        int length = (int) (currTotal * 100 / mContentLength);
                        fileDownloadListener.onDownloading(length);
                    }
                    break;
                case 2://下载完成
                    if (fileDownloadListener != null)
                        fileDownloadListener.onFinish();
                    break;
                case 3:
                case 4://下载中暂停或失败
                    if (downloader != null) {
                        downloader.pause();
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };


    private void downloadFile(String fileUrl, File file) {
        File fileDir = new File(fileFolderPath);
        if (!fileDir.exists()) {
            fileDir.mkdir();
        }
        // The first call deletes any file of the same name and downloads from 0; resuming needs
        // breakPoints above 0.
        if (breakPoints == -1) {
            breakPoints = 0;
            if (file != null && file.exists()){
                file.delete();
            }
            downloader = new ProgressDownloader(fileUrl, file, listener);
            downloader.download(0);
        } else if (breakPoints > 0) {
            //断点下载
            downloader.download(breakPoints);
        }
    }

    /**
     * 重写ProgressListener
     */
    private ProgressResponseBody.ProgressListener listener = new ProgressResponseBody.ProgressListener() {
        @Override
        public void onPreExecute(long contentLength) {
            LogUtils.d("onPreExecute="+contentLength);
            // Only the first reported length is kept.
            if (mContentLength == 0) {
                mContentLength = contentLength;
                maxLength = (int) (mContentLength / 1024);//byte/kb
            }
        }

        @Override
        public void update(long totalBytes, boolean done) {
            //每次下载字节数 = 多次下载总字节 + 断点下载字节
            mTotalBytes = breakPoints + totalBytes;
            Message msg = new Message();
            msg.what = 1;
            // This is KB, used only by the log.
            msg.arg1 = (int) (totalBytes + breakPoints) / 1024;
            if (done) {
                msg.what = 2;
            }
            mHandler.sendMessage(msg);
        }

        @Override
        public void onFailure() {
            if (fileDownloadListener != null)
                fileDownloadListener.onError();
        }
    };

    public interface FileDownloadListener {
        void onDownloading(int progress);
        void onFinish();
        void onError();
    }

}
