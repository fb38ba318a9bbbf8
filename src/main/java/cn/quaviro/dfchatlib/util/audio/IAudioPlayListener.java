package cn.quaviro.dfchatlib.util.audio;

import android.net.Uri;

/**
 * Playback of a voice message started, was stopped or came to its end.
 */
public interface IAudioPlayListener {
    void onStart(Uri uri);

    void onStop(Uri uri);

    void onComplete(Uri uri);
}
