/*
 * Plays an audio URL passed in the intent through the shared `PlayManager` and stops playback when
 * the screen is destroyed. The optional name extra is shown as a label.
 */
package cn.quaviro.dfchatlib.ui.activity;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.ui.base.BaseActivity;
import cn.quaviro.dfchatlib.ui.base.BasePresenter;
import cn.quaviro.dfchatlib.util.audio.PlayManager;

/**
 * 音乐播放
 */
public class MusicPlayActivity extends BaseActivity {

    public static final String MUSIC_URL = "music_url";
    public static final String MUSIC_NAME = "music_name";

    @Override
    protected BasePresenter createPresenter() {
        // This screen has no presenter, and none of its code calls one.
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_music_paly;
    }

    @Override
    public void initView() {
        super.initView();
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MusicPlayActivity.this.finish();
            }
        });
        // 标题
        TextView titleTv = (TextView) findViewById(R.id.tvTitle);
        titleTv.setText(R.string.media_play);
    }

    @Override
    public void initData() {
        super.initData();
        // 获取播放地址
        String musicUrl = getIntent().getStringExtra(MUSIC_URL);
        String musicName = getIntent().getStringExtra(MUSIC_NAME);
        // Without a URL nothing plays, and the name label keeps whatever the layout sets.
        if (musicUrl == null) return;
        if (musicName != null) {
            TextView musicNameTv = (TextView) findViewById(R.id.musicName);
            musicNameTv.setText(musicName);
        }
        // The completion callback is empty, so the end of playback leaves the screen open and
        // unchanged.
        PlayManager.getInstance().play(musicUrl, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the shared player so audio does not keep playing after this screen is gone.
        PlayManager.getInstance().stop();
    }
}
