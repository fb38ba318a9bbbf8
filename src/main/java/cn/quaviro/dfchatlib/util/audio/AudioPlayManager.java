package cn.quaviro.dfchatlib.util.audio;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;

import cn.quaviro.dfchatlib.util.LogUtils;

/**
 * Plays one voice message at a time: starting another stops the one playing.
 */
public class AudioPlayManager {
    private static final AudioPlayManager INSTANCE = new AudioPlayManager();
    private MediaPlayer mediaPlayer;
    private Uri playingUri;
    private IAudioPlayListener playListener;

    public static AudioPlayManager getInstance() {
        return INSTANCE;
    }

    public synchronized void startPlay(Context context, Uri uri, IAudioPlayListener listener) {
        stopPlay();
        playingUri = uri;
        playListener = listener;
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build());
            mediaPlayer.setDataSource(context, uri);
            mediaPlayer.setOnPreparedListener(mp -> {
                mp.start();
                if (listener != null) {
                    listener.onStart(uri);
                }
            });
            mediaPlayer.setOnCompletionListener(mp -> {
                release();
                if (listener != null) {
                    listener.onComplete(uri);
                }
            });
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                release();
                if (listener != null) {
                    listener.onStop(uri);
                }
                return true;
            });
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            LogUtils.e("AudioPlayManager startPlay " + e);
            release();
            if (listener != null) {
                listener.onStop(uri);
            }
        }
    }

    /** Stops the voice message playing, if any; its listener hears onStop. */
    public synchronized void stopPlay() {
        if (mediaPlayer != null) {
            IAudioPlayListener listener = playListener;
            Uri uri = playingUri;
            release();
            if (listener != null) {
                listener.onStop(uri);
            }
        }
    }

    private void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        playListener = null;
        playingUri = null;
    }
}
