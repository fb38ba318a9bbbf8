/*
 * Plays one video full screen in a WxPlayer, taking a remote URL or a local file path from the
 * VIDEO_URL extra. initData sets the source and builds a WxMediaController with a cover image: a
 * snapshot URL for http sources, the file itself otherwise. It also wires two controller actions.
 * The orientation button flips between portrait and landscape and restarts playback, and a long
 * press on an http source offers a download popup. onPause pauses the player and onDestroy
 * releases it.
 */
package cn.quaviro.dfchatlib.ui.activity;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.WindowManager;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.ui.base.BaseActivity;
import cn.quaviro.dfchatlib.ui.base.BasePresenter;
import cn.quaviro.dfchatlib.util.LogUtils;
import cn.quaviro.dfchatlib.util.MToast;
import cn.quaviro.dfchatlib.util.VideoDownUtils;
import cn.quaviro.dfchatlib.widget.pop.BottomDownloadPopup;
import cn.quaviro.dfchatlib.widget.pop.listener.OnPopupConfirm;

import com.miaml.wxplayer.OnOrientationClickListener;
import com.miaml.wxplayer.WxMediaController;
import com.miaml.wxplayer.WxPlayer;

import java.io.File;

public class VideoPlayActivity extends BaseActivity {

    public static final String VIDEO_URL = "video_url";
    private WxPlayer mWxPlayer;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_video_paly;
    }

    @Override
    public void init() {
        super.init();
        // Hides the status bar for this whole screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void initView() {
        super.initView();
        mWxPlayer = findViewById(R.id.wx_player);
    }

    @Override
    public void initData() {
        super.initData();
        String url = getIntent().getStringExtra(VIDEO_URL);
        LogUtils.i("url = " + url);
        // Cover URL for remote videos, made of the play URL with a snapshot query appended; only
        // the http branch uses it.
        String thumbUrl = url + "?x-oss-process=video/snapshot,t_0,f_jpg,w_0,h_0,m_fast,ar_auto";

        // A missing extra leaves the player without a source or controller.
        if (url == null) {
            LogUtils.e("play url == null");
            return;
        }
        mWxPlayer.setVideoPath(url);
        //创建自定义控制器
        WxMediaController mediaController = new WxMediaController(this);
        //设置封面图
        if (url.contains("http")) {
            // Any URL containing http counts as remote, so https takes this branch too; anything
            // else is treated as a local path, and that file is the cover source.
            mediaController.setThumbImage(thumbUrl)
                    .setThumbHeight(640);
        } else {
            mediaController.setThumbImage(new File(url))
                    .setThumbHeight(640);
        }
        //为 mWxPlayer 设置自定义控制器
        mWxPlayer.setMediaController(mediaController);
        //设置控制栏中横竖屏切换按钮点击回调
        mediaController.setOnOrientationClickListener(new OnOrientationClickListener() {
            @Override
            public void onOrientation() {
                //横竖屏切换点击事件
                int orientation = VideoPlayActivity.this.getRequestedOrientation();
                try {
                    // Only an explicit landscape request flips to portrait; any other requested
                    // value, including the starting one, switches to landscape.
                    if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                        VideoPlayActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    } else {
                        VideoPlayActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }
                } catch (Exception e) {

                }
                // Each toggle releases the player and then starts it again.
                mWxPlayer.release();
                mWxPlayer.start();
            }
        });
        mediaController.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // url is effectively final and known to be non-null here; an empty string gives no
                // popup.
                if (url.isEmpty()) {
                    return false;
                }
                // Only remote sources offer a download; local files get no popup.
                if (url.contains("http")) {
                    new BottomDownloadPopup().show(VideoPlayActivity.this, new OnPopupConfirm() {
                        @Override
                        public void onConfirm() {
                            MToast.getInstance().showToast("正在下载，请查看通知栏进度");
                            VideoDownUtils.start(VideoPlayActivity.this, url);
                        }
                    });
                }
                // Returns false in every case, so the long press is never reported as consumed.
                return false;
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != mWxPlayer) {
            // The null check covers a pause before initView has assigned the player.
            mWxPlayer.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mWxPlayer) {
            // The player is released when the activity is destroyed.
            mWxPlayer.release();
        }
    }

}
