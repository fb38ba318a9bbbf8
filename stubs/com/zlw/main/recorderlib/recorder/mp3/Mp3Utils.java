package com.zlw.main.recorderlib.recorder.mp3;

import android.media.MediaMetadataRetriever;

/** Stand-in for ZlwAudioRecorder's MP3 helper: the length of an audio file. */
public class Mp3Utils {

    /** @return the length in milliseconds, or 0 when it can't be read */
    public static long getDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return value == null ? 0 : Long.parseLong(value);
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
