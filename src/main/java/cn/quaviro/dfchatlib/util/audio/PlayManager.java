package cn.quaviro.dfchatlib.util.audio;

import android.content.Context;
import android.media.MediaPlayer;

import cn.quaviro.dfchatlib.util.LogUtils;

/**
 * Plays a sound (a raw resource, such as the customer-service queue tone) or a music address; one at
 * a time.
 */
public class PlayManager {
    private static final PlayManager INSTANCE = new PlayManager();
    private MediaPlayer mediaPlayer;

    public static PlayManager getInstance() {
        return INSTANCE;
    }

    public synchronized void play(Context context, int rawRes) {
        stop();
        mediaPlayer = MediaPlayer.create(context, rawRes);
        if (mediaPlayer != null) {
            mediaPlayer.setOnCompletionListener(mp -> stop());
            mediaPlayer.start();
        }
    }

    public synchronized void play(String url, MediaPlayer.OnCompletionListener completionListener) {
        stop();
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(url);
            mediaPlayer.setOnCompletionListener(completionListener);
            mediaPlayer.setOnPreparedListener(MediaPlayer::start);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            LogUtils.e("PlayManager play " + e);
            stop();
        }
    }

    public synchronized void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
