package com.app.jagles.sdk.utils;

import android.media.MediaMetadataRetriever;

/** Facts about recorded media files. */
public class MediaUtil {

    /** The video's duration in ms, 0 when it cannot be read. */
    public static long getVideoTrackDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
