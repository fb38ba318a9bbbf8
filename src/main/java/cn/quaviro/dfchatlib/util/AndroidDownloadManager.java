package cn.quaviro.dfchatlib.util;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

/**
 * Downloads a file with the system download manager into the app's download folder and tells the
 * listener when it is done or failed.
 */
public class AndroidDownloadManager {
    private final Context context;
    private final String url;
    private AndroidDownloadManagerListener listener;
    private long downloadId;
    private String path;

    public AndroidDownloadManager(Context context, String url) {
        this.context = context.getApplicationContext();
        this.url = url;
    }

    public AndroidDownloadManager setListener(AndroidDownloadManagerListener listener) {
        this.listener = listener;
        return this;
    }

    public void download() {
        if (listener != null) {
            listener.onPrepare();
        }
        boolean registered = false;
        try {
            File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), FileUtils.getFileName(Uri.parse(url).getPath()));
            path = file.getAbsolutePath();
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setDestinationUri(Uri.fromFile(file));
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            context.registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            registered = true;
            downloadId = manager.enqueue(request);
        } catch (RuntimeException e) {
            if (registered) {
                context.unregisterReceiver(receiver);
            }
            if (listener != null) {
                listener.onFailed(e);
            }
        }
    }

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != downloadId) {
                return;
            }
            context.unregisterReceiver(this);
            DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            boolean ok = false;
            try (Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(downloadId))) {
                if (cursor != null && cursor.moveToFirst()) {
                    ok = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL;
                }
            }
            if (listener != null) {
                if (ok) {
                    listener.onSuccess(path);
                } else {
                    listener.onFailed(new IllegalStateException("download failed: " + url));
                }
            }
        }
    };
}
