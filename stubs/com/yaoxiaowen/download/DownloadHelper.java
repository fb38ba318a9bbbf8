// Stand-in for the yaoxiaowen download library (com.github.yaoxiaowen:download) DownloadHelper: downloads each submitted task with the served okhttp on a worker thread and broadcasts its FileInfo (extra "yaoxiaowen_download_extra") under the task's action.
package com.yaoxiaowen.download;

import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadHelper {
    public static final String EXTRA_FILE_INFO = "yaoxiaowen_download_extra";
    private static volatile DownloadHelper instance;
    private final OkHttpClient client = new OkHttpClient();
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final List<Task> pending = new ArrayList<>();

    public static DownloadHelper getInstance() {
        if (instance == null) {
            synchronized (DownloadHelper.class) {
                if (instance == null) {
                    instance = new DownloadHelper();
                }
            }
        }
        return instance;
    }

    public synchronized DownloadHelper addTask(String url, File file, String action) {
        pending.add(new Task(url, file, action));
        return this;
    }

    public synchronized DownloadHelper submit(Context context) {
        final Context appContext = context.getApplicationContext();
        for (final Task task : pending) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    download(appContext, task);
                }
            });
        }
        pending.clear();
        return this;
    }

    private void download(Context context, Task task) {
        FileInfo info = new FileInfo(task.file.getAbsolutePath());
        File parent = task.file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (Response response = client.newCall(new Request.Builder().url(task.url).build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code());
            }
            info.setDownloadStatus(FileInfo.STATUS_LOADING);
            broadcast(context, task.action, info);
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(task.file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            info.setDownloadStatus(FileInfo.STATUS_COMPLETE);
        } catch (IOException | IllegalArgumentException e) {
            info.setDownloadStatus(FileInfo.STATUS_FAIL);
        }
        broadcast(context, task.action, info);
    }

    private static void broadcast(Context context, String action, FileInfo info) {
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_FILE_INFO, info);
        context.sendBroadcast(intent);
    }

    private static class Task {
        final String url;
        final File file;
        final String action;

        Task(String url, File file, String action) {
            this.url = url;
            this.file = file;
            this.action = action;
        }
    }
}
