package com.gt.magicbox.utils.commonutil;

import android.content.Context;

import java.io.File;

/**
 * Clears what the WebViews of the app keep on disk.
 */
public final class WebViewCacheUtils {
    private WebViewCacheUtils() {
    }

    public static void clearWebViewCache(Context context) {
        try {
            context.deleteDatabase("webview.db");
            context.deleteDatabase("webviewCache.db");
        } catch (Exception e) {
            e.printStackTrace();
        }
        deleteFile(new File(context.getCacheDir().getAbsolutePath() + "/webviewCache"));
        deleteFile(new File(context.getFilesDir().getParent() + "/app_webview"));
    }

    private static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }
}
