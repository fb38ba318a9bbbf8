/*
 * Plays a recorded video from a network camera inside a SurfaceView, with a pause/resume button, a
 * half-screen/full-screen toggle, a progress bar and horizontal swipes that seek. onCreate reads
 * the starting orientation, copies the connection settings from the launching Intent and adds the
 * surface. When the surface exists, surfaceCreated opens a MediaFetchWrap whose status messages go
 * to WorkHandler; that handler starts playback of path once the camera opens and launches a
 * TimeThread when playback starts. The thread polls the current time once a second while running
 * is true and posts the percentage to the UI handler, which also applies orientation and size
 * changes. surfaceDestroyed clears running and the handler's reference and releases the wrap, so
 * status messages that arrive later are ignored.
 */
package com.gt.lookstore.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.gt.baselib.utils.LogUtils;
import com.gt.lookstore.R;
import com.gt.lookstore.bean.CameraInfo;
import com.gt.lookstore.utils.MediaFetchWrap;
import com.gt.lookstore.utils.ToastUtil;
import com.gt.lookstore.utils.WaitDialog;

import java.lang.ref.WeakReference;

/**
 * The Activity is the callback of its own surface holder, so the surface's lifetime decides when
 * the camera is opened and released.
 */
public class PlayHistoryActivity extends Activity implements SurfaceHolder.Callback {
    /**
     * Connection settings and views for one camera. The array has one slot and all code reads
     * index 0; the slot is filled in initData, so nothing may read it before onCreate gets there.
     */
    private Parameters[] mParameters = new Parameters[1];
    private RelativeLayout mVideoFrame;
    private ImageView fullScreenIm;
    private ImageView pauseIm;
    /**
     * Total length reported by the wrap at playback start. It stays 0 until then, and the seek and
     * progress code skip while it is 0 so it is never a divisor.
     */
    private int totalTime;
    /**
     * Loop flag for TimeThread, written on the UI thread and read on the poller thread; set in
     * onCreate and surfaceCreated, cleared in surfaceDestroyed.
     */
    private boolean running;
    /**
     * Latest current time, written by TimeThread once a second and read by the swipe handler.
     */
    private int nowTime;
    /**
     * Decides what the pause button does: true after playback starts, false after a pause, an
     * error or a failed recording open.
     */
    private boolean isPlaying;
    private ProgressBar progressBar;
    /**
     * Last progress percent seen by TimeThread. Because it is static it outlives this Activity
     * instance, and a nonzero value makes the next playback start seek to it.
     */
    public static int beforeFinishPercent = 0;
    private int screenType; //1半屏， 2全屏
    private WaitDialog dialog;
    private String path;
    /**
     * Replaced by each openCamera call. surfaceDestroyed dereferences it, which relies on
     * surfaceCreated having run openCamera first.
     */
    WorkHandler workHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The orientation at creation picks the starting mode: landscape gives full screen,
        // portrait gives half screen. Any other value leaves screenType 0, which every later check
        // treats like full screen. The window features are set in this block because
        // requestWindowFeature must come before setContentView.
        int ort = getResources().getConfiguration().orientation;
        if (ort == Configuration.ORIENTATION_LANDSCAPE) {
            screenType = 2;
            //去掉Activity上面的标题栏和状态栏
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else if (ort == Configuration.ORIENTATION_PORTRAIT) {
            screenType = 1;
        }
        setContentView(R.layout.activity_play_history);
        // Lets a TimeThread loop once playback starts.
        running = true;

        // mVideoFrame must be found before initData, because initVideoFrame adds the surface to
        // it.
        mVideoFrame = (RelativeLayout) findViewById(R.id.videoframe);
        progressBar = (ProgressBar) findViewById(R.id.seekbar);

        initView();

        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Start and latest touch positions of a swipe on the video frame; only the X values take part
     * in seeking.
     */
    private float mPosX, mPosY, mCurPosX, mCurPosY;

    private void initView() {
        // A tap on the area outside the player closes the Activity.
        findViewById(R.id.activity_play_history_outside_touch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                PlayHistoryActivity.this.finish();

            }
        });
        fullScreenIm = (ImageView) findViewById(R.id.activity_play_history_full_screen);
        pauseIm = (ImageView) findViewById(R.id.activity_play_history_parse);
        // The icon shows the action the button will take, so half screen shows the full-screen
        // icon.
        if (screenType == 1) {
            fullScreenIm.setImageResource(R.mipmap.ico_full_screen);
        } else {
            fullScreenIm.setImageResource(R.mipmap.ico_no_full_screen);
        }
        pauseIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pausing stops playback, and resuming calls startVodPlay with the same path
                // again. Both dereference mMediaFetchWrap, which exists only after surfaceCreated
                // has run.
                if (isPlaying) {
                    mParameters[0].mMediaFetchWrap.stopVodPlay();
                    pauseIm.setImageResource(R.mipmap.ico_video_play_im);
                    isPlaying = false;
                } else {
                    mParameters[0].mMediaFetchWrap.startVodPlay(path);
                    pauseIm.setImageResource(R.mipmap.ico_video_parse_im);
                    isPlaying = true;
                }
            }
        });
        // 设置全屏按钮监听，实现半屏与全屏切换
        fullScreenIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only screenType and the icon change here; the orientation request, the resize
                // and the window flag change run on the UI handler as message 1 (full) or 2
                // (half).
                if (screenType == 1) {
                    screenType = 2;
                    fullScreenIm.setImageResource(R.mipmap.ico_no_full_screen);
                    handler.sendEmptyMessage(1);
                } else {
                    screenType = 1;
                    fullScreenIm.setImageResource(R.mipmap.ico_full_screen);
                    handler.sendEmptyMessage(2);
                }
            }
        });

        // 左右滑动调整播放进度，每100像素对应1%，至少1%
        mVideoFrame.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every event, so this view goes on to receive the MOVE
                // and UP events of the same gesture.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mPosX = event.getX();
                        mPosY = event.getY();
                        mCurPosX = mPosX;
                        mCurPosY = mPosY;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        mCurPosX = event.getX();
                        mCurPosY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        // The cast binds before the division, so dX is truncated and then
                        // integer-divided: 250.7 gives 2, 40 gives 0 and is raised to 1, -350
                        // gives -3, and -40 gives 0 and is lowered to -1. A tap with dX exactly 0
                        // takes the else branch and yields -1.
                        float dX = mCurPosX - mPosX;
                        int dY;
                        if (dX > 0) {
                            dY = (int) dX / 100;
                            if (dY < 1) {
                                dY = 1;
                            }
                        } else {
                            dY = (int) dX / 100;
                            if (dY > -1) {
                                dY = -1;
                            }
                        }
                        // Before the first poll or before the total time is known, no percentage
                        // can be computed, so the gesture is dropped.
                        if (nowTime == 0 || totalTime == 0) return true;
                        // The integer percentage is shifted by the swipe step: nowTime 30 of
                        // totalTime 120 gives 25, and a step of +2 seeks to 27.
                        int currentPrecent = nowTime * 100 / totalTime + dY;
                        mParameters[0].mMediaFetchWrap.setVideoRecord(currentPrecent);
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Missing extras come back as null. The link type and decode type are fixed, and channel 0 is
     * always used.
     */
    private void initData() {
        Intent intent = getIntent();
        String uid = intent.getStringExtra("uid");
        String ddns = intent.getStringExtra("ddns");
        String user = intent.getStringExtra("user");
        String password = intent.getStringExtra("password");
        path = intent.getStringExtra("path");

        for (int i = 0; i < mParameters.length; i++) {
            mParameters[i] = new Parameters();
        }
        mParameters[0].mLinkType = "P2P";
        mParameters[0].mDecodeType = 1;
        mParameters[0].mDDNS = ddns;
        mParameters[0].mUID = uid;
        mParameters[0].mChannel = 0;
        mParameters[0].mUser = user;
        mParameters[0].mPassword = password;

        initVideoFrame();
    }

    /**
     * 初始化视屏控件
     */
    public void initVideoFrame() {
        mParameters[0].mWindow = new SurfaceView(this);
        mParameters[0].mWindow.setKeepScreenOn(true);
        ((SurfaceView) mParameters[0].mWindow).getHolder().addCallback(this);
        // Attaching the view lets the system create its surface, which calls surfaceCreated and
        // opens the camera.
        mVideoFrame.addView(mParameters[0].mWindow);
        DisplayMetrics dm = new DisplayMetrics();
        // Real metrics include the system bar areas. Half screen keeps a 2:1 box, so a display
        // 1080 wide gives 1080x540; full screen fills the whole display.
        this.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        int displayWidth = dm.widthPixels;
        int displayHeight = dm.heightPixels;
        if (screenType == 1) {
            changeViewSize(mParameters[0].mWindow, 0, 0, displayWidth, displayWidth / 2);
        } else {
            changeViewSize(mParameters[0].mWindow, 0, 0, displayWidth, displayHeight);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        SurfaceView surfaceView = (SurfaceView) mParameters[0].mWindow;
        // The wait dialog stays up until WorkHandler dismisses it on playback start (1), an error
        // (4) or a failed recording open (21).
        showDialog();
        // A holder that belongs to another surface is ignored.
        if (surfaceView.getHolder() == holder && mParameters[0].mLinkType != null) {
            // surfaceDestroyed stopped the progress poller; a returning surface starts it again.
            running = true;
            mParameters[0].mMediaFetchWrap = openCamera(mParameters[0].mLinkType, mParameters[0].mDecodeType, mParameters[0].mWindow,
                    mParameters[0].mDDNS, mParameters[0].mUID, mParameters[0].mChannel, mParameters[0].mUser,
                    mParameters[0].mPassword);
            // Runs any long-click listener attached to the surface view, as a real long press
            // would.
            surfaceView.performLongClick();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        LogUtils.e("surfaceChanged");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        LogUtils.e("surfaceDestroyed");
        // Once running is false, the poller leaves its loop at its next check, within about one
        // sleep. Clearing the handler's reference makes handleMessage return early for messages
        // still queued or posted later.
        running = false;
        workHandler.mMediaFetchWrap = null;
        SurfaceView surfaceView = (SurfaceView) mParameters[0].mWindow;
        // The wrap is released only when the destroyed holder belongs to this Activity's surface.
        if (surfaceView != null && surfaceView.getHolder() == holder) {
            if (mParameters[0].mMediaFetchWrap != null) {
                mParameters[0].mMediaFetchWrap.release();
            }
        }
    }

    /**
     * Builds the camera description and a MediaFetchWrap, gives the wrap a new WorkHandler and
     * starts the connection. What follows is driven by the status messages WorkHandler receives,
     * not by this return value.
     */
    private MediaFetchWrap openCamera(String linkType, int decodeType, View view, String ddns, String uid, int channel, String user, String password) {
        Log.i("TAG", "openCamera " + linkType + " " + decodeType + " " + ddns + " " + uid + " " + channel + " " + user);
        CameraInfo cameraInfo = new CameraInfo();
        cameraInfo.setCamerain(uid);
        cameraInfo.setCameraserverurl(ddns);
        cameraInfo.setCamerasn("aa");
        cameraInfo.setLinkedtype(linkType);

        MediaFetchWrap wrap;
        wrap = new MediaFetchWrap(this, cameraInfo, view, user, password, decodeType, channel);
        // The handler is attached before connectCamera is called, so it is already in place for
        // any status message that call triggers.
        workHandler = new WorkHandler(wrap);
        wrap.setWorkHandler(workHandler);
        wrap.connectCamera();
        return wrap;
    }

    /**
     * Replaces the view's layout params with a new RelativeLayout box of w by h at offset l,t, so
     * any rules set on the old params are dropped.
     */
    public void changeViewSize(View view, int l, int t, int w, int h) {
        LogUtils.e("width=" + w + "  height=" + h);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(w, h);
        params.leftMargin = l;
        params.topMargin = t;
        view.setLayoutParams(params);
    }

    /**
     * Progress poller started by WorkHandler when playback starts. It reads and writes the
     * Activity's fields from a background thread and reaches the UI only through handler.
     */
    private class TimeThread extends Thread {

        private MediaFetchWrap mMediaFetchWrap;

        public TimeThread(MediaFetchWrap wrap) {
            mMediaFetchWrap = wrap;
        }

        @Override
        public void run() {
            super.run();
            // running is checked once per pass, so the loop can keep going for up to one sleep
            // after the flag is cleared.
            while (running) {
                try {
                    nowTime = mMediaFetchWrap.getVideoCurrentTime();
                    if (totalTime != 0 && nowTime != 0) {
                        // For example, nowTime 45 of totalTime 180 gives 25. The value is also
                        // saved in beforeFinishPercent so a later start can resume there.
                        int nowPercent = nowTime * 100 / totalTime;
                        Bundle bundle = new Bundle();
                        bundle.putInt("percent", nowPercent);
                        beforeFinishPercent = nowPercent;
                        Message message = new Message();
                        message.setData(bundle);
                        message.what = 0;
                        // progressBar is updated only on the UI thread, through message 0.
                        handler.sendMessage(message);
                    }
                    // Any exception is swallowed and the loop keeps polling until running is
                    // false.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * Built on the UI thread inside surfaceCreated, so its messages run on the main looper, where
     * Toasts and dialog calls are allowed.
     */
    private class WorkHandler extends Handler {

        /**
         * Held weakly so the handler does not keep the wrap alive. surfaceDestroyed nulls the
         * field itself, which stops all further handling.
         */
        WeakReference<MediaFetchWrap> mMediaFetchWrap;

        public WorkHandler(MediaFetchWrap wrap) {
            mMediaFetchWrap = new WeakReference<>(wrap);
        }

        @Override
        public void handleMessage(Message msg) {
            if (mMediaFetchWrap != null) {
                MediaFetchWrap wrap = mMediaFetchWrap.get();
                if (wrap == null) {
                    return;
                }
                switch (msg.what) {
                    case 3: // MSG_INFO
                        LogUtils.e("MSG_INFO");
                        // msg.obj must be non-null for this case and the error case, since
                        // toString is called on it.
                        Toast.makeText(PlayHistoryActivity.this, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                        break;
                    case 4: // MSG_ERROR
                        isPlaying = false;
                        LogUtils.e("MSG_ERROR");
                        LogUtils.e(msg.obj.toString() + "");
                        // On an error the wrap is released and the dialog is closed, so the user
                        // only sees the toast.
                        wrap.release();
                        hideDialog();
                        ToastUtil.getInstance().showNewShort(msg.obj.toString());
                        break;
                    case 20:
                        LogUtils.e("打开照相机成功");
                        // Marks the camera as open and starts playback of path.
                        wrap.signalOpenCamera(true);
                        wrap.startVodPlay(path);
                        break;
                    case 21:
                        LogUtils.e("打开录像失败");
                        wrap.signalOpenCamera(false);
                        wrap.release();
                        hideDialog();
                        isPlaying = false;
                        break;
                    case 63:
                        LogUtils.e("打开照相机失败");
                        break;
                    case 1:
                        LogUtils.e("开始播放");
                        // Seeks to a saved nonzero percent, then reads the total time that the
                        // poller and swipes divide by. A new TimeThread starts each time this
                        // message arrives.
                        if (beforeFinishPercent != 0) {
                            wrap.setVideoRecord(beforeFinishPercent);
                        }
                        totalTime = wrap.getVideoTotalTime();
                        TimeThread timeThread = new TimeThread(wrap);
                        timeThread.start();
                        hideDialog();
                        isPlaying = true;
                        break;
                    case 24:
                        LogUtils.e("记录开始播放失败");
                        break;
                    case 23:
                        LogUtils.e("记录开始播放成功");
                        break;

                }
            }
        }
    }

    /**
     * Plain holder for one camera's connection settings, its surface view and the wrap opened on
     * it.
     */
    private class Parameters {
        MediaFetchWrap mMediaFetchWrap;
        String mLinkType;
        int mDecodeType;
        String mDDNS;
        String mUID;
        int mChannel;
        String mUser;
        String mPassword;
        View mWindow;
    }

    /**
     * Built along with the Activity on the main thread, so its messages run there. TimeThread
     * posts 0, and the full-screen button posts 1 and 2.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0://更新seekBar
                    int percent = msg.getData().getInt("percent");
                    progressBar.setProgress(percent);
                    break;
                case 1://全屏
                    // Exceptions from the orientation request are ignored, so the resize and the
                    // flag change still take place.
                    try {
                        //设置横屏
                        PlayHistoryActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    } catch (Exception e) {
                    }
                    // btnChangeViewSize reads screenType, which the button has already flipped.
                    btnChangeViewSize();
                    LogUtils.e("1");
                    android.view.WindowManager.LayoutParams attrs = PlayHistoryActivity.this.getWindow().getAttributes();
                    // Sets the full-screen bit and leaves the other window flags as they are; case
                    // 2 clears only that bit.
                    attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    PlayHistoryActivity.this.getWindow().setAttributes(attrs);
                    break;
                case 2://半屏
                    try {
                        //设置竖屏
                        PlayHistoryActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    } catch (Exception e) {
                    }
                    btnChangeViewSize();
                    LogUtils.e("2");
                    android.view.WindowManager.LayoutParams attr = PlayHistoryActivity.this.getWindow().getAttributes();
                    attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    PlayHistoryActivity.this.getWindow().setAttributes(attr);
                    break;
            }
        }
    };

    /**
     * 显示加载dialog
     */
    private void showDialog() {
        // Created once and reused by later surfaceCreated calls.
        if (dialog == null) {
            dialog = new WaitDialog(this, 2);
        }
        dialog.show();
    }

    /**
     * 隐藏加载dialog
     */
    private void hideDialog() {
        // The null check covers a call before any dialog has been created.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * 按钮切换全屏/半屏时调整视频大小
     */
    private void btnChangeViewSize() {
        // Uses the same sizing rule as initVideoFrame, so a display 1080 wide in half screen gives
        // 1080x540.
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        int displayWidth = dm.widthPixels;
        int displayHeight = dm.heightPixels;
        if (screenType == 1) {
            changeViewSize(mParameters[0].mWindow, 0, 0, displayWidth, displayWidth / 2);
        } else {
            changeViewSize(mParameters[0].mWindow, 0, 0, displayWidth, displayHeight);
        }
    }
}
