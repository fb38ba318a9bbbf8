package com.app.jagles.sdk.activity;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;

import com.app.jagles.R;
import com.app.jagles.connect.JAConnector;
import com.app.jagles.helper.remote.RemoteHelper;
import com.app.jagles.helper.voice.VoiceHelper;
import com.app.jagles.pojo.CameraInfo;
import com.app.jagles.sdk.activity.base.BasePlayActivity;
import com.app.jagles.sdk.adapter.PopupWindowRecyclerAdapter;
import com.app.jagles.sdk.constant.SrcStringManager;
import com.app.jagles.sdk.dialog.SelectChannelDialog;
import com.app.jagles.sdk.dialog.TimeLineSeekPopupWindow;
import com.app.jagles.sdk.dialog.date.ZDatePickerDialog;
import com.app.jagles.sdk.pojo.DisplayLogInfo;
import com.app.jagles.sdk.widget.DateTimeBarView;
import com.app.jagles.sdk.widget.DisplayInfoRecyclerView;
import com.app.jagles.sdk.widget.JARecyclerView;
import com.app.jagles.sdk.widget.JARemoteSensor;
import com.app.jagles.sdk.widget.TimeLineSeekBar;
import com.app.jagles.view.JAGLDisplay;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import javax.microedition.khronos.opengles.GL10;

/**
 * The older (V1) live view of one device's channels: video area with an icon row laid over it,
 * split/talk/PTZ bar, capture/record/playback actions, a PTZ pad with zoom, focus and aperture,
 * a talk panel and the playback time line. The subclass picks what the icons and actions do; this
 * class holds the views, the device requests (settings, record search, playback, capture, record,
 * talk, PTZ) and the portrait/landscape switch.
 */
public abstract class BaseDisplayActivity extends BasePlayActivity implements SelectChannelDialog.OnItemChannelListener,
        DateTimeBarView.OnTimeBarMoveListener, TimeLineSeekBar.SeekBarListener, View.OnTouchListener {

    /** PTZ commands of the device SDK. */
    protected static final int PTZ_UP = 0;
    protected static final int PTZ_DOWN = 1;
    protected static final int PTZ_LEFT = 2;
    protected static final int PTZ_RIGHT = 3;
    protected static final int PTZ_CRUISE = 8;
    protected static final int PTZ_IRIS_OPEN = 9;
    protected static final int PTZ_IRIS_CLOSE = 10;
    protected static final int PTZ_ZOOM_IN = 11;
    protected static final int PTZ_ZOOM_OUT = 12;
    protected static final int PTZ_FOCUS_FAR = 13;
    protected static final int PTZ_FOCUS_NEAR = 14;
    /** Tag of the PTZ speed list in onItemChannel (0 and 1 are the subclass's channel and aspect lists). */
    protected static final int TAG_PTZ_SPEED = 2;
    private static final int RECORD_TYPE_MOTION = 2;
    private static final String ASPECT_PREFS = "jagles_display_aspect";
    private static final long SPEED_REFRESH_MS = 1000;

    // ---- views bound by BaseDisplayActivity_ViewBinding
    FrameLayout mTitleBgFl;
    TextView mTitleTv;
    protected FrameLayout mDisplayInfoFl;
    TextView displayNetworkTv;
    ImageView displayNetworkIv;
    LinearLayout displayPowerLl;
    ImageView displayPowerIv;
    TextView displayPowerTv;
    JARecyclerView mInfoRecyclerView;
    FrameLayout mDisplayViewFl;
    protected ImageView mDisplayPlayStateIv;
    LinearLayout mDisplayBottomBaseLl;
    FrameLayout mDisplayTalkFl;
    ImageView mDisplayTalkIv;
    protected FrameLayout mModeFl;
    protected LinearLayout mModeTalkLl;
    protected LinearLayout mModeCloudControlLl;
    FrameLayout mModeCloudControFl;
    protected LinearLayout mTimeBarLl;
    protected DateTimeBarView mDateTimeBarTime;
    protected TextView mDisplayCurrentTimeTv;
    TextView mDisplayRecordTimeTv;
    FrameLayout mDisplayModeTalkFl;
    ImageView mTalkIv;
    protected LinearLayout mDisplayBottomActionLl;
    protected LinearLayout mDisplayPtzLl;
    protected LinearLayout mDisplayPtzControlLl;
    protected LinearLayout mDisplayLandPtzControlLl;
    TextView mDisplayPtzZoomTv;
    TextView mDisplayPtzFocusTv;
    TextView mDisplayLandPtzZoomTv;
    TextView mDisplayLandPtzFocusTv;
    LinearLayout mDisplayLandZoomActionLl;
    LinearLayout mDisplayLandFocusActionLl;
    LinearLayout mDisplayLandApertureActionLl;
    ImageView mDisplayLandPtzZoomIv;
    ImageView mDisplayLandPtzFocusIv;
    ImageView mDisplayLandPtzApertureIv;
    JARemoteSensor mDisplayPtzRemoteSensor;
    FrameLayout mDisplayPtzBackFl;
    ImageView mDisplayPtzCruiseIv;
    protected FrameLayout mPtzSpeedFl;
    LinearLayout mDisplayTalkLl;
    LinearLayout mDisplayTalkHangupLl;
    ImageView mDisplayTalkHangupIv;
    TextView mDisplayTalkHangupTv;
    LinearLayout mDisplayTalkTalkLl;
    ImageView mDisplayTalkTalkIv;
    TextView mDisplayTalkTalkTv;
    /** Minus/plus of zoom, focus, aperture: portrait at 0-2, landscape at 3-5. */
    List<View> mPtzLessList;
    List<View> mPtzAddList;
    List<ImageView> mPtzLessIvList;
    List<ImageView> mPtzAddIvList;
    /** Up, down, left, right. */
    List<FrameLayout> mPtzActionFlList;
    List<ImageView> mPtzActionIvList;

    // ---- state shared with the subclass
    protected final DisplayLogInfo displayLogInfo = new DisplayLogInfo();
    protected DisplayInfoRecyclerView mInfoRecyclerAdapter;
    protected boolean isOpenPlayback;
    /** Runs 0 to 10 over five seconds; the subclass hides the landscape overlays when it ends. */
    protected ValueAnimator mValueAni;
    /** Flashes the video once when a screenshot is taken. */
    protected ValueAnimator mValueAniCapture;
    /** Time of the last playback frame, in seconds of device wall time. */
    protected int mCurrentPlaybackTime;
    /** Formats device wall time (kept as if it were GMT) for the time line. */
    protected SimpleDateFormat mDateFormatOSD;
    protected SelectChannelDialog mSelectAspectDialog;
    protected InitBasePopupWindowView mBasePopupWindowView;
    protected final List<DateTimeBarView.TimeBarInfo> mTimingRecordList = new ArrayList<>();
    protected final List<DateTimeBarView.TimeBarInfo> mMoveRecordList = new ArrayList<>();
    /** 1 after create, then one more on every resume; the first GL create sees 2. */
    protected int actRecycleCount;
    protected final Handler mHandler = new Handler(Looper.getMainLooper());
    /** Start of the searched day, in seconds of device wall time. */
    protected int mSearchStartTime;
    /** Where the user last dragged the time line to, in ms of device wall time (0: not moved). */
    protected long currentMoveTime;

    private SimpleDateFormat mDateFormatDay;
    private boolean mGLCreated;
    private boolean mPlaybackRunning;
    private boolean mCruising;
    private boolean mRemoteRequested;
    private SelectChannelDialog mPtzSpeedDialog;
    private ZDatePickerDialog mDatePickerDialog;
    private TimeLineSeekPopupWindow mTimeLineWindow;
    /** Render index -> what its pending capture was for (true: user screenshot, false: thumbnail). */
    private final Map<Integer, Boolean> mCaptureIsScreenshot = new HashMap<>();
    private final Map<Integer, String> mCapturePaths = new HashMap<>();

    private final Runnable mSpeedRunnable = new Runnable() {
        @Override
        public void run() {
            if (currentCamera != null && displayNetworkTv != null && mJAGlDisplay != null) {
                displayNetworkTv.setText(mJAGlDisplay.getAllNetworkSpeed(currentCamera.getConnectKey()) / 1024 + "KB/s");
            }
            mHandler.postDelayed(this, SPEED_REFRESH_MS);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.main_activity_display;
    }

    @Override
    protected void onChildCreate() {
        actRecycleCount = 1;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mDateFormatOSD = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        mDateFormatOSD.setTimeZone(TimeZone.getTimeZone("GMT"));
        mDateFormatDay = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        mDateFormatDay.setTimeZone(TimeZone.getTimeZone("GMT"));
        displayLogInfo.mDeviceId = deviceInfo.getSerialID();
        displayLogInfo.mLiveStartTime = System.currentTimeMillis();
        displayLogInfo.mScreenSplit = deviceInfo.getCurrentSplitMode();

        mTitleTv.setText(TextUtils.isEmpty(deviceInfo.getDeviceName()) ? deviceInfo.getSerialID() : deviceInfo.getDeviceName());
        mInfoRecyclerAdapter = new DisplayInfoRecyclerView(this);
        mInfoRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mInfoRecyclerView.setAdapter(mInfoRecyclerAdapter);

        mValueAni = ValueAnimator.ofFloat(0f, 10f);
        mValueAni.setDuration(5000);
        mValueAniCapture = ValueAnimator.ofFloat(0.2f, 1f);
        mValueAniCapture.setDuration(300);
        mValueAniCapture.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (mJAGlDisplay != null) {
                    mJAGlDisplay.setAlpha((float) animation.getAnimatedValue());
                }
            }
        });

        mDateTimeBarTime.setOnTimeBarMoveListener(this);
        mDisplayPlayStateIv.setImageResource(R.mipmap.play_icon);
        mDisplayPlayStateIv.setVisibility(View.GONE);
        mDisplayPtzCruiseIv.setImageResource(R.mipmap.cruise_normal_icon);
        mDisplayTalkLl.setVisibility(View.GONE);
        mDisplayTalkFl.setVisibility(View.GONE);
        mDisplayPtzLl.setVisibility(View.GONE);
        mTimeBarLl.setVisibility(View.GONE);
        mPtzSpeedFl.setVisibility(View.GONE);
        displayPowerLl.setVisibility(View.GONE);
        for (View view : mPtzActionFlList) {
            view.setOnTouchListener(this);
        }
        for (View view : mPtzLessList) {
            view.setOnTouchListener(this);
        }
        for (View view : mPtzAddList) {
            view.setOnTouchListener(this);
        }
        mDisplayTalkTalkLl.setOnTouchListener(this);
        switchCtrlAction(-1);
        onNetworkChanged();
        layoutDisplayArea();
    }

    @Override
    protected void onResume() {
        super.onResume();
        actRecycleCount++;
        mHandler.post(mSpeedRunnable);
        if (mGLCreated && !isOpenPlayback) {
            openDevice();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mHandler.removeCallbacks(mSpeedRunnable);
        if (mJAGlDisplay != null && mJAGlDisplay.isCalling()) {
            hangupTalk();
        }
        if (mGLCreated) {
            if (isOpenPlayback) {
                stopPlayback(false);
                mPlaybackRunning = false;
                mDisplayPlayStateIv.setVisibility(View.VISIBLE);
            } else {
                closeDevice();
            }
        }
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        if (mValueAni != null) {
            mValueAni.cancel();
        }
        if (mValueAniCapture != null) {
            mValueAniCapture.cancel();
        }
        if (mBasePopupWindowView != null) {
            mBasePopupWindowView.dismiss();
        }
        if (mTimeLineWindow != null && mTimeLineWindow.isShowing()) {
            mTimeLineWindow.dismiss();
        }
        displayLogInfo.mLiveEndTime = System.currentTimeMillis();
        displayLogInfo.addLiveTime();
        super.onDestroy();
    }

    @Override
    public void onGLDisplayCreateCallBack(GL10 gl10, long createType, int width, int height) {
        super.onGLDisplayCreateCallBack(gl10, createType, width, height);
        if (mGLCreated) {
            return;
        }
        mGLCreated = true;
        // Posted, so the subclass's own setup of the display (page count, split) is done first.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                mJAGlDisplay.getRender().setConnectCtxs(getAllConnectCtx(cameraList));
                displayLogInfo.mConnectStartTime = System.currentTimeMillis();
                for (CameraInfo camera : cameraList) {
                    if (camera.isNeedPreConnect()) {
                        JAConnector.connectDevice(camera.getConnectKey(), camera.getConnectKey(), camera.getVerify(),
                                camera.getRenderIndex(), camera.getChannel());
                    }
                }
                if (!isOpenPlayback) {
                    onCameraGotoOpen(null);
                }
            }
        });
    }

    @Override
    protected void onConnectChanged(CameraInfo cameraInfo, int loginState, int errorCode) {
        super.onConnectChanged(cameraInfo, loginState, errorCode);
        if (loginState == JAConnector.STATE_CONNECTED) {
            displayLogInfo.mConnectEndTime = System.currentTimeMillis();
        } else if (loginState == JAConnector.STATE_FIRST_FRAME) {
            // Frames are coming: screenshots and records of this channel can be taken now.
            cameraInfo.setThumbSaved(true);
            displayLogInfo.mFirstFrameEndTime = System.currentTimeMillis();
            if (isOpenPlayback) {
                dismissLoading();
            }
        }
    }

    @Override
    protected void onPlaybackFrameResult(int time, int timeTag) {
        super.onPlaybackFrameResult(time, timeTag);
        if (isLoading()) {
            post(new Runnable() {
                @Override
                public void run() {
                    dismissLoading();
                }
            });
        }
    }

    @Override
    protected void onNetworkChanged() {
        ConnectivityManager manager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        boolean connected = info != null && info.isConnected();
        displayNetworkIv.setImageResource(connected && info.getType() == ConnectivityManager.TYPE_WIFI
                ? R.mipmap.wifi_icon : R.mipmap.icon_network_state);
        displayNetworkIv.setAlpha(connected ? 1f : 0.3f);
        if (!connected) {
            displayNetworkTv.setText("0KB/s");
        }
    }

    @Override
    protected void onPowerChanged() {
        super.onPowerChanged();
        if (mJAGlDisplay != null && mJAGlDisplay.isCalling()) {
            hangupTalk();
        }
    }

    // ---- orientation

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            changeLand();
        } else {
            changePort();
        }
    }

    /** Landscape: the video takes the screen, title and bottom bars go, the icon row floats. */
    protected void changeLand() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mTitleBgFl.setVisibility(View.GONE);
        mDisplayBottomActionLl.setVisibility(View.GONE);
        if (!isOpenPlayback) {
            mTimeBarLl.setVisibility(View.GONE);
        }
        layoutDisplayArea();
    }

    /** Portrait: title, video at its aspect, bars below it. */
    protected void changePort() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (mValueAni != null) {
            mValueAni.cancel();
        }
        mTitleBgFl.setVisibility(View.VISIBLE);
        mDisplayInfoFl.setVisibility(View.VISIBLE);
        if (mDisplayPtzLl.getVisibility() != View.VISIBLE) {
            mDisplayBottomActionLl.setVisibility(View.VISIBLE);
        }
        layoutDisplayArea();
    }

    private boolean isLandscape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /** Sizes the video area: the whole screen in landscape, the width at the chosen aspect in portrait. */
    private void layoutDisplayArea() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mDisplayViewFl.getLayoutParams();
        if (isLandscape()) {
            params.height = 0;
            params.weight = 1;
        } else {
            float aspect = (float) getDisplayAspectMode()[1];
            params.height = (int) (getResources().getDisplayMetrics().widthPixels / aspect);
            params.weight = 0;
        }
        mDisplayViewFl.setLayoutParams(params);
        LinearLayout.LayoutParams bottom = (LinearLayout.LayoutParams) mDisplayBottomBaseLl.getLayoutParams();
        bottom.height = isLandscape() ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
        bottom.weight = isLandscape() ? 0 : 1;
        mDisplayBottomBaseLl.setLayoutParams(bottom);
    }

    // ---- aspect

    private SharedPreferences aspectPrefs() {
        return getSharedPreferences(ASPECT_PREFS, MODE_PRIVATE);
    }

    /**
     * The stored aspect of this device: {mode (0 none yet / 1:1, 1 4:3, 2 16:9, 3 the video's own),
     * ratio as width / height}.
     */
    protected Object[] getDisplayAspectMode() {
        SharedPreferences prefs = aspectPrefs();
        String key = deviceInfo.getSerialID();
        int mode = prefs.getInt(key + "_mode", 0);
        float ratio = prefs.getFloat(key + "_ratio", 16f / 9f);
        return new Object[]{mode, ratio};
    }

    /** Shows the video at this aspect mode (see getDisplayAspectMode) and keeps it for the device. */
    protected void setDisplayAspectMode(int mode) {
        float ratio;
        switch (mode) {
            case 0:
                ratio = 1f;
                break;
            case 1:
                ratio = 4f / 3f;
                break;
            case 3: {
                int index = currentCamera.getRenderIndex();
                int width = mJAGlDisplay.getRender().getFrameWidth(index);
                int height = mJAGlDisplay.getRender().getFrameHeight(index);
                ratio = width > 0 && height > 0 ? width * 1f / height : 16f / 9f;
                break;
            }
            case 2:
            default:
                ratio = 16f / 9f;
                break;
        }
        aspectPrefs().edit()
                .putInt(deviceInfo.getSerialID() + "_mode", mode)
                .putFloat(deviceInfo.getSerialID() + "_ratio", ratio)
                .apply();
        mJAGlDisplay.setViewAspect(ratio);
        layoutDisplayArea();
        mJAGlDisplay.requestLayout();
    }

    // ---- device settings

    /** Asks the device for its settings once; the answer comes to onRemoteDataArrived. */
    protected void getDeviceInfo() {
        if (mRemoteRequested || remoteInfo != null) {
            return;
        }
        mRemoteRequested = true;
        JsonObject request = new JsonObject();
        request.addProperty("Version", "1.0.0");
        request.addProperty("Method", "get");
        request.add("IPCam", new JsonObject());
        JsonObject auth = new JsonObject();
        auth.addProperty("Verify", "");
        auth.addProperty("username", deviceInfo.getDeviceUser());
        auth.addProperty("password", deviceInfo.getDevicePwd());
        request.add("Authorization", auth);
        JAConnector.sendDeviceData(currentCamera.getConnectKey(), currentCamera.getRenderIndex(), request.toString());
    }

    protected final void recordFirstFrameStartTime() {
        displayLogInfo.mFirstFrameStartTime = System.currentTimeMillis();
    }

    protected final void recordStopPlaybackTime() {
        mPlaybackRunning = false;
        displayLogInfo.mPlaybackEndTime = System.currentTimeMillis();
        displayLogInfo.addPlaybackTime();
        displayLogInfo.mPlaybackStartTime = 0;
    }

    protected final void post(Runnable runnable) {
        mHandler.post(runnable);
    }

    /** Tells the app a file was saved: action com.app.jagles.action.{screenshot,thumb,record}. */
    protected void sendActionBroadcast(String action, String filePath, int channelIndex) {
        Intent intent = new Intent(action);
        intent.putExtra("extra_device_sn", deviceInfo.getSerialID());
        intent.putExtra("extra_file_path", filePath);
        intent.putExtra("extra_channel_index", channelIndex);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    // ---- capture and record

    private String mediaName(CameraInfo camera, String suffix) {
        return deviceInfo.getSerialID() + "_" + camera.getChannel() + "_" + System.currentTimeMillis() + suffix;
    }

    /** Saves a thumbnail of this channel (thumb_path); the app hears of it as action ...thumb. */
    protected void doCapture(CameraInfo cameraInfo) {
        if (mThumbPath == null) {
            return;
        }
        String path = mThumbPath + deviceInfo.getSerialID() + "_" + cameraInfo.getChannel() + ".jpg";
        mCaptureIsScreenshot.put(cameraInfo.getRenderIndex(), false);
        mCapturePaths.put(cameraInfo.getRenderIndex(), path);
        onCameraCapture(cameraInfo, path);
    }

    /** Screenshot of the current channel into screenshot_path. */
    protected void screenChannelCapture() {
        if (mScreenshotPath == null) {
            showToast(getSourceString(SrcStringManager.SRC_play_screenshot_fail));
            return;
        }
        String path = mScreenshotPath + mediaName(currentCamera, ".jpg");
        mCaptureIsScreenshot.put(currentCamera.getRenderIndex(), true);
        mCapturePaths.put(currentCamera.getRenderIndex(), path);
        displayLogInfo.mScreenShotNums++;
        onCameraCapture(currentCamera, path);
    }

    @Override
    public void OnCaptureImage(int success, int index, int requestCode) {
        super.OnCaptureImage(success, index, requestCode);
        final Boolean screenshot = mCaptureIsScreenshot.remove(index);
        final String path = mCapturePaths.remove(index);
        if (screenshot == null) {
            return;
        }
        final boolean ok = success == 1;
        final int renderIndex = index;
        post(new Runnable() {
            @Override
            public void run() {
                if (screenshot) {
                    if (ok) {
                        showToast(getSourceString(SrcStringManager.SRC_play_screenshot_success));
                        sendActionBroadcast("com.app.jagles.action.screenshot", path, renderIndex);
                    } else {
                        showToast(getSourceString(SrcStringManager.SRC_play_screenshot_fail));
                    }
                } else if (ok) {
                    sendActionBroadcast("com.app.jagles.action.thumb", path, renderIndex);
                }
            }
        });
    }

    /** Starts or stops recording the current channel. */
    protected void recordChannelVideo() {
        recordChannelVideo(currentCamera);
    }

    /** Starts recording this channel into record_path, or stops it when it records. */
    protected void recordChannelVideo(CameraInfo cameraInfo) {
        if (cameraInfo.isRecording()) {
            onCameraRecord(cameraInfo, cameraInfo.getPathOfRecording());
            return;
        }
        if (mRecordPath == null) {
            showToast(getSourceString(SrcStringManager.SRC_setting_save_failed));
            return;
        }
        displayLogInfo.mRecordNums++;
        onCameraRecord(cameraInfo, mRecordPath + mediaName(cameraInfo, ".mp4"));
    }

    /** Render index of a channel that records, or -1. */
    protected int getChannelRecording() {
        for (CameraInfo camera : cameraList) {
            if (camera.isRecording()) {
                return camera.getRenderIndex();
            }
        }
        return -1;
    }

    // ---- playback

    /** Searches the records of the day holding this time (ms of device wall time) on the current channel. */
    protected void searchRecordTimes(long time) {
        long dayStart;
        try {
            dayStart = mDateFormatDay.parse(mDateFormatDay.format(new Date(time))).getTime();
        } catch (ParseException e) {
            return;
        }
        clearRecordList();
        mSearchStartTime = (int) (dayStart / 1000L);
        int end = (int) ((dayStart + 24L * 60 * 60 * 1000 - 1) / 1000L);
        if (mDateTimeBarTime.getCurrentTime() < dayStart || mDateTimeBarTime.getCurrentTime() > dayStart + 24L * 60 * 60 * 1000) {
            mDateTimeBarTime.setCurrentTime(time);
            mDisplayCurrentTimeTv.setText(mDateFormatOSD.format(new Date(time)));
        }
        showLoading();
        mJAGlDisplay.searchRecordTime(currentCamera.getConnectKey(), mSearchStartTime, end, currentCamera.getChannel(),
                currentCamera.getRenderIndex(), new com.app.jagles.video.GLVideoConnect.OnCommandResultListener() {
                    @Override
                    public void onCommandResult(int nType, int nResult, int iValue, String strEseeId) {
                        if (nResult != 0) {
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    dismissLoading();
                                    showToast(getSourceString(SrcStringManager.SRC_cloud_fail_to_get));
                                }
                            });
                        }
                    }
                });
    }

    /**
     * One record segment (begin, end in seconds; type 2 is motion, others timed) or, with flag 1,
     * the end of the day's list.
     */
    @Override
    protected void onRecordSearchResult(int beginTime, int endTime, int type, int channel, int flag) {
        super.onRecordSearchResult(beginTime, endTime, type, channel, flag);
        if (!isOpenPlayback) {
            return;
        }
        if (flag == 1) {
            dismissLoading();
            mDateTimeBarTime.clearBlock();
            long recorded = 0;
            for (DateTimeBarView.TimeBarInfo info : mTimingRecordList) {
                recorded += info.getEndTime() - info.getStartTime();
            }
            for (DateTimeBarView.TimeBarInfo info : mMoveRecordList) {
                recorded += info.getEndTime() - info.getStartTime();
            }
            mDateTimeBarTime.addBlock(getResources().getColor(R.color.src_c1), mTimingRecordList);
            mDateTimeBarTime.addBlock(0xFFE53935, mMoveRecordList);
            mDisplayRecordTimeTv.setText(recorded / 60000 + " min");
            if (mTimingRecordList.isEmpty() && mMoveRecordList.isEmpty()) {
                mDisplayPlayStateIv.setVisibility(View.VISIBLE);
                showToast(getSourceString(SrcStringManager.SRC_meDevice_playback_no_video_thisDay));
            }
            return;
        }
        if (beginTime >= endTime) {
            return;
        }
        DateTimeBarView.TimeBarInfo info = new DateTimeBarView.TimeBarInfo();
        info.setStartTime(beginTime * 1000L);
        info.setEndTime(endTime * 1000L);
        (type == RECORD_TYPE_MOTION ? mMoveRecordList : mTimingRecordList).add(info);
    }

    protected void clearRecordList() {
        mTimingRecordList.clear();
        mMoveRecordList.clear();
        mDateTimeBarTime.clearBlock();
        mDisplayRecordTimeTv.setText("");
    }

    /** Plays the current channel's records from this time (seconds of device wall time). */
    protected void startPlayback(int time) {
        mJAGlDisplay.startPlayback(currentCamera.getConnectKey(), time, currentCamera.getChannel(), currentCamera.getRenderIndex());
        mPlaybackRunning = true;
        mDisplayPlayStateIv.setVisibility(View.GONE);
        mDateTimeBarTime.setCurrentTime(time * 1000L);
        mDisplayCurrentTimeTv.setText(mDateFormatOSD.format(new Date(time * 1000L)));
        displayLogInfo.mPlaybackStartTime = System.currentTimeMillis();
    }

    /** Moves the time line by this many ms (a day back or on) and searches that day. */
    protected void setSearchOffset(int offset) {
        long time = mDateTimeBarTime.getCurrentTime() + offset;
        stopPlayback(false);
        recordStopPlaybackTime();
        mDateTimeBarTime.setCurrentTime(time);
        mDisplayCurrentTimeTv.setText(mDateFormatOSD.format(new Date(time)));
        searchRecordTimes(time);
    }

    /** Lets the user pick the day to play back. */
    protected void showDateSwitch() {
        if (mDatePickerDialog == null) {
            mDatePickerDialog = new ZDatePickerDialog(this);
            mDatePickerDialog.setOnDialogClickListener(new ZDatePickerDialog.OnDialogClickListener() {
                @Override
                public void onDialogClick(View v, long value) {
                    if (v.getId() == R.id.dialog_confirm_btn) {
                        stopPlayback(false);
                        recordStopPlaybackTime();
                        mDateTimeBarTime.setCurrentTime(value);
                        mDisplayCurrentTimeTv.setText(mDateFormatOSD.format(new Date(value)));
                        searchRecordTimes(value);
                    }
                    mDatePickerDialog.dismiss();
                }
            });
        }
        List<DateTimeBarView.TimeBarInfo> days = new ArrayList<>(mTimingRecordList);
        days.addAll(mMoveRecordList);
        mDatePickerDialog.setDateRecordList(days);
        mDatePickerDialog.setTime(mDateTimeBarTime.getCurrentTime());
        mDatePickerDialog.show(getSupportFragmentManager(), "ZDatePickerDialog");
    }

    /** The zoom slider of the time line, shown at this view. */
    protected void showTimeLineSeekWindow(View view, int progress) {
        if (mTimeLineWindow == null) {
            mTimeLineWindow = new TimeLineSeekPopupWindow(this);
            mTimeLineWindow.setSeekBarListener(this);
        }
        mTimeLineWindow.show(view, progress);
    }

    @Override
    public void onTimeLineSeekProgress(int progress) {
        mDateTimeBarTime.setProgress(100 - progress);
    }

    @Override
    public void onTimeBarMove(long time) {
        currentMoveTime = time;
        mDisplayCurrentTimeTv.setText(mDateFormatOSD.format(new Date(time)));
        if (mPlaybackRunning) {
            stopPlayback(false);
            recordStopPlaybackTime();
            mDisplayPlayStateIv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onTimeBarMoveStop() {
    }

    @Override
    public void onTimeBarScale(int progress, boolean fromUser) {
        if (mTimeLineWindow != null && mTimeLineWindow.isShowing()) {
            mTimeLineWindow.setProgress(100 - progress);
        }
    }

    /** Play button over the video: plays from where the time line stands. */
    void onClickPlayState(View view) {
        if (!isOpenPlayback || mPlaybackRunning) {
            return;
        }
        if (!mDateTimeBarTime.isHasRightBlock()) {
            showToast(getSourceString(SrcStringManager.SRC_preview_playback_no_video));
            return;
        }
        int time = (int) (mDateTimeBarTime.getCurrentTime() / 1000L);
        int first = Integer.MAX_VALUE;
        for (DateTimeBarView.TimeBarInfo info : mTimingRecordList) {
            first = (int) Math.min(first, info.getStartTime() / 1000L);
        }
        for (DateTimeBarView.TimeBarInfo info : mMoveRecordList) {
            first = (int) Math.min(first, info.getStartTime() / 1000L);
        }
        showLoading();
        startPlayback(Math.max(time, first == Integer.MAX_VALUE ? time : first));
    }

    // ---- split popup

    /** The list popup under the split button; a pick comes to onBasePopupItemClick. */
    protected void showPopupWindowDialog(Context context, View anchor, int type, List<PopupWindowRecyclerAdapter.ItemInfo> list) {
        if (mBasePopupWindowView == null) {
            mBasePopupWindowView = new InitBasePopupWindowView(context);
        }
        mBasePopupWindowView.show(anchor, type, list);
    }

    /** A pick in the list popup; the popup closes. */
    protected void onBasePopupItemClick(View v, PopupWindowRecyclerAdapter.ItemInfo itemInfo, int position) {
        if (mBasePopupWindowView != null) {
            mBasePopupWindowView.dismiss();
        }
        displayLogInfo.mScreenSplit = itemInfo.getValue();
    }

    /** The popup holding a list of choices (split modes). */
    public class InitBasePopupWindowView implements PopupWindowRecyclerAdapter.OnPopupItemClickListener {
        JARecyclerView mRecyclerView;
        public final PopupWindowRecyclerAdapter mAdapter;
        private final PopupWindow mPopupWindow;
        private int mType;

        InitBasePopupWindowView(Context context) {
            View root = LayoutInflater.from(context).inflate(R.layout.main_popup_window_recycler_layout, null);
            ButterKnife.bind(this, root);
            mAdapter = new PopupWindowRecyclerAdapter(context);
            mAdapter.setOnPopupItemClickListener(this);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            mRecyclerView.setAdapter(mAdapter);
            mPopupWindow = new PopupWindow(root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(0xCC000000));
            mPopupWindow.setOutsideTouchable(true);
        }

        void show(View anchor, int type, List<PopupWindowRecyclerAdapter.ItemInfo> list) {
            mType = type;
            mAdapter.setData(list);
            if (!mPopupWindow.isShowing()) {
                mPopupWindow.showAsDropDown(anchor);
            }
        }

        public int getType() {
            return mType;
        }

        public boolean isShowing() {
            return mPopupWindow.isShowing();
        }

        void dismiss() {
            if (mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
            }
        }

        @Override
        public void onPopupItemClick(View view, PopupWindowRecyclerAdapter.ItemInfo info, int index) {
            onBasePopupItemClick(view, info, index);
        }
    }

    // ---- channel lists

    @Override
    public void onItemChannel(View view, int tag, SelectChannelDialog.ItemInfo info, int position) {
        if (tag != TAG_PTZ_SPEED || info == null) {
            return;
        }
        int speed = info.getValue();
        RemoteHelper.setDevicePtzSpeed(currentCamera.getConnectKey(), currentCamera.getChannel(), speed, "",
                deviceInfo.getDeviceUser(), deviceInfo.getDevicePwd());
        if (remoteInfo != null && remoteInfo.getIPCam() != null && remoteInfo.getIPCam().getPtzManager() != null) {
            remoteInfo.getIPCam().getPtzManager().setPtzCtrlSpeed(speed);
        }
    }

    // ---- talk

    /** Talk button: calls the device, or hangs up when a call is on. */
    void onClickTalk(View view) {
        if (mJAGlDisplay.isCalling()) {
            hangupTalk();
            return;
        }
        if (isOpenPlayback) {
            return;
        }
        mDisplayTalkFl.setVisibility(View.VISIBLE);
        mDisplayTalkIv.setImageResource(R.mipmap.qj_talkback_normal_icon);
        mJAGlDisplay.startCall(currentCamera.getConnectKey(), currentCamera.getChannel(), currentCamera.getRenderIndex(),
                new VoiceHelper.OnCallingResultListener() {
                    @Override
                    public void onCallingResult(final int result) {
                        post(new Runnable() {
                            @Override
                            public void run() {
                                mDisplayTalkFl.setVisibility(View.GONE);
                                if (result == 0) {
                                    displayLogInfo.mTalkNums++;
                                    mModeFl.setVisibility(View.GONE);
                                    mDisplayBottomActionLl.setVisibility(View.GONE);
                                    mDisplayTalkLl.setVisibility(View.VISIBLE);
                                    mTalkIv.setSelected(true);
                                    mDisplayTalkTalkTv.setText(getSourceString(SrcStringManager.SRC_preview_In_the_intercom));
                                } else {
                                    showToast(getSourceString(SrcStringManager.SRC_preview_intercom_fail));
                                }
                            }
                        });
                    }
                });
    }

    void onClickHangup(View view) {
        hangupTalk();
    }

    /** Ends the call and brings the bars back. */
    protected void hangupTalk() {
        mJAGlDisplay.stopTalking(currentCamera.getConnectKey(), currentCamera.getChannel(), currentCamera.getRenderIndex());
        mJAGlDisplay.stopCall(currentCamera.getConnectKey());
        mTalkIv.setSelected(false);
        mDisplayTalkFl.setVisibility(View.GONE);
        mDisplayTalkLl.setVisibility(View.GONE);
        if (!isLandscape() && mDisplayPtzLl.getVisibility() != View.VISIBLE) {
            if (!isOpenPlayback) {
                mModeFl.setVisibility(View.VISIBLE);
            }
            mDisplayBottomActionLl.setVisibility(View.VISIBLE);
        }
    }

    // ---- PTZ

    void onClickBack(View view) {
        onBackPressed();
    }

    /** Cruise on/off. */
    void onClickPtzCruise(View view) {
        if (mCruising) {
            mCruising = false;
            onPTZCtrlStop();
        } else {
            mCruising = true;
            onPTZCtrlStart(PTZ_CRUISE);
            showToast(getSourceString(SrcStringManager.SRC_preview_turn_on_auto_cruise));
        }
        mDisplayPtzCruiseIv.setImageResource(mCruising ? R.mipmap.cruise_open_icon : R.mipmap.cruise_normal_icon);
    }

    /** Lists the PTZ speeds (1-8) with the device's current one marked. */
    void onClickPtzSpeed(View view) {
        int current = 0;
        if (remoteInfo != null && remoteInfo.getIPCam() != null && remoteInfo.getIPCam().getPtzManager() != null) {
            current = remoteInfo.getIPCam().getPtzManager().getPtzCtrlSpeed();
        }
        if (mPtzSpeedDialog == null) {
            mPtzSpeedDialog = new SelectChannelDialog(this);
            mPtzSpeedDialog.setOnItemChannelListener(this);
        }
        mPtzSpeedDialog.setPosition(Math.max(0, current - 1));
        mPtzSpeedDialog.show(TAG_PTZ_SPEED);
        List<SelectChannelDialog.ItemInfo> list = new ArrayList<>();
        for (int speed = 1; speed <= 8; speed++) {
            SelectChannelDialog.ItemInfo item = new SelectChannelDialog.ItemInfo();
            item.setValue(speed);
            item.setTitle(getSourceString(SrcStringManager.SRC_play_PTZ_speed_grade) + " " + speed);
            item.setTitleColor(getResources().getColor(speed == current ? R.color.src_c1 : R.color.src_text_c1));
            list.add(item);
        }
        mPtzSpeedDialog.setData(list);
    }

    /** Sends a preset command: 28 go to, 29 clear, 30 set, with the preset number. */
    protected void startPresetPositionCtrl(int action, int position) {
        JAConnector.startDeviceCloudControl(currentCamera.getConnectKey(), action, currentCamera.getChannel(),
                currentCamera.getRenderIndex(), 1, position, 0);
        displayLogInfo.mPTZCtrlNums++;
    }

    /** Marks direction index (0 up, 1 down, 2 left, 3 right) as held; -1 clears all. */
    protected void switchCtrlAction(int index) {
        int[] normal = {R.mipmap.arrow_top_icon, R.mipmap.arrow_bottom_icon, R.mipmap.arrow_left_icon, R.mipmap.arrow_right_icon};
        int[] held = {R.mipmap.arrow_top_table_icon, R.mipmap.arrow_bottom_table_icon, R.mipmap.arrow_left_table_icon, R.mipmap.arrow_right_table_icon};
        for (int i = 0; i < mPtzActionIvList.size() && i < normal.length; i++) {
            mPtzActionIvList.get(i).setImageResource(i == index ? held[i] : normal[i]);
        }
    }

    private int ptzActionOf(View view) {
        int direction = mPtzActionFlList.indexOf(view);
        if (direction >= 0) {
            return new int[]{PTZ_UP, PTZ_DOWN, PTZ_LEFT, PTZ_RIGHT}[direction];
        }
        int[] less = {PTZ_ZOOM_OUT, PTZ_FOCUS_NEAR, PTZ_IRIS_CLOSE};
        int[] add = {PTZ_ZOOM_IN, PTZ_FOCUS_FAR, PTZ_IRIS_OPEN};
        int index = mPtzLessList.indexOf(view);
        if (index >= 0) {
            return less[index % 3];
        }
        index = mPtzAddList.indexOf(view);
        if (index >= 0) {
            return add[index % 3];
        }
        return -1;
    }

    /** Holding a PTZ button moves the camera until it is let go; holding "talk" speaks. */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getActionMasked();
        boolean down = action == MotionEvent.ACTION_DOWN;
        boolean up = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL;
        if (view == mDisplayTalkTalkLl) {
            if (down) {
                mJAGlDisplay.startTalking(currentCamera.getConnectKey(), currentCamera.getChannel(), currentCamera.getRenderIndex());
                mDisplayTalkTalkIv.setSelected(true);
            } else if (up) {
                mJAGlDisplay.stopTalking(currentCamera.getConnectKey(), currentCamera.getChannel(), currentCamera.getRenderIndex());
                mDisplayTalkTalkIv.setSelected(false);
            }
            return true;
        }
        int ptz = ptzActionOf(view);
        if (ptz < 0) {
            return false;
        }
        if (down) {
            if (mCruising) {
                mCruising = false;
                mDisplayPtzCruiseIv.setImageResource(R.mipmap.cruise_normal_icon);
            }
            switchCtrlAction(mPtzActionFlList.indexOf(view));
            view.setPressed(true);
            displayLogInfo.mPTZCtrlNums++;
            onPTZCtrlStart(ptz);
        } else if (up) {
            switchCtrlAction(-1);
            view.setPressed(false);
            onPTZCtrlStop();
        }
        return true;
    }

    // ---- gestures on the video

    @Override
    public void onSingleClick(int pageCount, int splitMode, int pageIndex, boolean singleSelectedStatus, int currentSelectedIndex, int doubleSelectIndex) {
    }

    @Override
    public void onDoubleClick(int pageCount, int splitMode, int pageIndex, boolean singleSelectedStatus, int currentSelectedIndex, int doubleSelectIndex) {
        displayLogInfo.mScreenSplit = mJAGlDisplay.getCurrentSplitMode();
    }

    @Override
    public void onPageChange(int pageCount, int splitMode, int pageIndex, boolean singleSelectedStatus, int currentSelectedIndex, int doubleSelectIndex) {
    }

    @Override
    public void onScroll() {
    }

    @Override
    public void onUp() {
    }

    @Override
    public void onScale(android.view.ScaleGestureDetector scaleGestureDetector) {
    }
}
