package com.gt.lookstore.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.gt.lookstore.R;

/**
 * Plays a cloud recording from its URL (extra "url"). beforeFinishPercent keeps how far (in percent)
 * the last recording was played when the screen closed.
 */
public class PlayIJKVideoActivity extends Activity {
    public static int beforeFinishPercent = 0;
    private VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_ijk_video);
        videoView = findViewById(R.id.play_ijk_video_view);
        videoView.setMediaController(new MediaController(this));
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            videoView.setVideoURI(Uri.parse(url));
            videoView.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        int duration = videoView.getDuration();
        if (duration > 0) {
            beforeFinishPercent = videoView.getCurrentPosition() * 100 / duration;
        }
        videoView.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        videoView.stopPlayback();
    }
}
