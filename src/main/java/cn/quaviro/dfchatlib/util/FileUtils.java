package cn.quaviro.dfchatlib.util;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import cn.quaviro.dfchatlib.model.msg.DfChatVideo;

import java.io.File;
import java.util.Locale;

/**
 * Files of the chat: existence, name and size, the kind of a file by its extension, the length and
 * size of a local video, and handing a video to the gallery or an apk to the installer.
 */
public class FileUtils {

    public static boolean existsFile(String path) {
        return !StringUtils.isEmpty(path) && new File(path).exists();
    }

    /** The last part of a path or address. */
    public static String getFileName(String path) {
        if (StringUtils.isEmpty(path)) {
            return "";
        }
        int slash = path.lastIndexOf('/');
        return slash < 0 ? path : path.substring(slash + 1);
    }

    public static long getFileSizeByte(String path) {
        if (StringUtils.isEmpty(path)) {
            return 0;
        }
        File file = new File(path);
        return file.exists() ? file.length() : 0;
    }

    private static String extension(String path) {
        if (path == null) {
            return "";
        }
        int dot = path.lastIndexOf('.');
        return dot < 0 ? "" : path.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    public static boolean isImage(String path) {
        return extension(path).matches("jpg|jpeg|png|gif|bmp|webp");
    }

    public static boolean isVideo(String path) {
        return extension(path).matches("mp4|3gp|mkv|mov|avi|webm");
    }

    /** The length of a local video in seconds, or 0 when it can't be read. */
    public static double getLocalVideoDuration(String path) {
        DfChatVideo video = getLocalVideoInfo(path);
        return video == null || video.getLengthTime() == null ? 0 : video.getLengthTime();
    }

    /** Size and length (seconds) of a local video, or null when it can't be read. */
    public static DfChatVideo getLocalVideoInfo(String path) {
        if (!existsFile(path)) {
            return null;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            DfChatVideo video = new DfChatVideo();
            video.setContent(path);
            video.setWidth(width == null ? 0 : Double.parseDouble(width));
            video.setHeight(height == null ? 0 : Double.parseDouble(height));
            video.setLengthTime(duration == null ? 0 : Long.parseLong(duration) / 1000.0);
            return video;
        } catch (RuntimeException e) {
            LogUtils.e("getLocalVideoInfo " + e);
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /** Makes a downloaded video appear in the gallery. */
    public static void saveVideo(Context context, File file) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        values.put(MediaStore.Video.Media.DATA, file.getAbsolutePath());
        try {
            context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        } catch (RuntimeException e) {
            LogUtils.e("saveVideo " + e);
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }

    /** Opens the system installer for an apk file. */
    public static void installApk(Context context, String path) {
        File file = new File(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
