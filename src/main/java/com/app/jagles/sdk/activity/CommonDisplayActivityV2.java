package com.app.jagles.sdk.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.os.Vibrator;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.text.TextUtilsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.jagles.R;
import com.app.jagles.connect.JAConnector;
import com.app.jagles.helper.voice.VoiceHelper;
import com.app.jagles.pojo.RemoteInfo;
import com.app.jagles.sdk.activity.base.BasePlayActivityV2;
import com.app.jagles.sdk.adapter.DisplayFunctionRecyclerAdapter;
import com.app.jagles.sdk.constant.SrcStringManager;
import com.app.jagles.sdk.dialog.MultiItemDialog;
import com.app.jagles.sdk.dialog.MultiItemWrapperWindow;
import com.app.jagles.sdk.dialog.PTZFunctionAdjustWrapperWindow;
import com.app.jagles.sdk.dialog.PlayErrorHelpDialog;
import com.app.jagles.sdk.dialog.TalkAnimationDialog;
import com.app.jagles.sdk.dialog.TimeLineSeekPopupWindow;
import com.app.jagles.sdk.dialog.date.ZDatePickerDialog;
import com.app.jagles.sdk.fragment.PTZPresetFragment;
import com.app.jagles.sdk.helper.LogThreadPoolExecutor;
import com.app.jagles.sdk.helper.TimeoutManager;
import com.app.jagles.sdk.helper.display.CaptureRequest;
import com.app.jagles.sdk.helper.display.DisplayFunctionViewHelper;
import com.app.jagles.sdk.helper.display.DisplayRecordCollection;
import com.app.jagles.sdk.helper.display.ImageViewHelper;
import com.app.jagles.sdk.helper.display.ViewHelper;
import com.app.jagles.sdk.listener.OnMultiItemClickListener;
import com.app.jagles.sdk.pojo.CameraInfo;
import com.app.jagles.sdk.pojo.DeviceInfo;
import com.app.jagles.sdk.pojo.DisplayLogInfo;
import com.app.jagles.sdk.pojo.FunctionViewInfo;
import com.app.jagles.sdk.pojo.MultiItemData;
import com.app.jagles.sdk.pojo.Size;
import com.app.jagles.sdk.utils.DateUtil;
import com.app.jagles.sdk.utils.DisplayUtil;
import com.app.jagles.sdk.utils.MediaUtil;
import com.app.jagles.sdk.utils.NetworkUtil;
import com.app.jagles.sdk.utils.PermissionUtil;
import com.app.jagles.sdk.widget.DateTimeBarView;
import com.app.jagles.sdk.widget.JARecyclerView;
import com.app.jagles.sdk.widget.JARemoteSensorV2;
import com.app.jagles.sdk.widget.ScreenshotNotifyView;
import com.app.jagles.sdk.widget.TimeLineSeekBar;
import com.app.jagles.util.AESOperatorUtil;
import com.app.jagles.util.EncryptionUtil;
import com.app.jagles.util.StatusBarUtils;
import com.app.jagles.video.GLVideoConnect;
import com.app.jagles.view.JAGLDisplay;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.opengles.GL10;

/**
 * The CommonDisplayActivityV2 supply basic realization of playing camera device.
 * <ol>
 * <li>displays video from camera device.</li>
 * <li>change to different split mode.</li>
 * <li>screenshot/record</li>
 * <li>switch high/low stream</li>
 * <li>talk/sound-control</li>
 * <li>PTZ control/preset</li>
 * <li>playback</li>
 * </ol>
 *
 */
public class CommonDisplayActivityV2 extends BasePlayActivityV2
        implements DisplayFunctionRecyclerAdapter.FunctionViewStateListener,
        OnMultiItemClickListener, PTZPresetFragment.ParentInterface, DateTimeBarView.OnTimeBarMoveListener, TimeLineSeekBar.SeekBarListener, JARemoteSensorV2.RemoteSensorActionListener, TimeoutManager.TimeoutCallback, View.OnTouchListener {
    /**
     * The same tag is used when adding the preset fragment and when onRestoreInstanceState looks
     * it up to remove it, so both places must keep this exact string.
     */
    private static final String TAG_PTZ_PRESET_FRAGMENT = "tag_ptz_preset_fragment";
    private static final String TAG = CommonDisplayActivityV2.class.getName();
    /**
     * The only message code that mHandler reacts to; mFPSRunnable sends it with the summed speed
     * in arg1.
     */
    private static final int WHAT_UPDATE_FPS = 1;
    /**
     * Splits a record-day string from handleRecordDays: the text after the last "-" is a hex day
     * bitmask, and the text before it is the year and month that "-01" is added to.
     */
    private static final String DATE_SPIT_SEPARATOR = "-";
    protected static final int DEFAULT_DISPLAY_CHANNEL = 4;
    /**
     * Milliseconds in 24 hours, 86,400,000, which still fits in an int. It is the step for the
     * previous and next day buttons, the width of a record search window and the span of each day
     * block in the date picker.
     */
    protected static final int DAY_TIME = 1000 * 60 * 60 * 24;
    public static final int MAX_START_OFFSET_TIME = 10;
    public static final int MAX_ALARM_OFFSET_TIME = 300;
    /**
     * 最大处理的日期位数
     */
    public static final int MAX_DATE_BIT = 32;

    /**
     * initActivity and initView use these views directly, so they must already be non-null when
     * onCreate reaches initActivity.
     */
    ImageView mCommonTitleBackIv;
    FrameLayout mDisplayAreaFl;
    TextView mDisplayFloatBadNetworkTv;
    protected ImageView mDisplayFloatCruiseIv;
    TextView mDisplayFloatErrorBtn;
    FrameLayout mDisplayFloatFl;
    ImageView mDisplayFloatFullScreenIv;
    protected ImageView mDisplayFloatNetworkIv;
    protected LinearLayout mDisplayFloatNetworkLl;
    protected TextView mDisplayFloatNetworkTv;
    protected LinearLayout mDisplayFloatPageLl;
    TextView mDisplayFloatPageTv;
    FrameLayout mDisplayFloatPlayErrorLl;
    protected TextView mDisplayFloatPlayErrorTv;
    ImageView mDisplayFloatPlayIv;
    LinearLayout mDisplayFloatRecordStatusLl;
    TextView mDisplayFloatRecordStatusTv;
    View mDisplayFloatRecordStatusV;
    protected LinearLayout mDisplayFloatReplayLl;
    protected TextView mDisplayFloatReplayTv;
    ImageView mDisplayFloatSnapshotThumbIv;
    ImageView mDisplayFloatTalkStatusIv;
    LinearLayout mDisplayFloatTalkStatusLl;
    TextView mDisplayFloatTalkStatusTv;
    ImageView mDisplayFloatVoiceStatusIv;
    LinearLayout mDisplayFloatVoiceStatusLl;
    TextView mDisplayFloatVoiceStatusTv;
    protected FrameLayout mDisplayFunctionControl2Fl;
    JARecyclerView mDisplayFunctionControl2Rv;
    JARecyclerView mDisplayFunctionControl3Rv;
    FrameLayout mDisplayFunctionControlLandFl;
    JARecyclerView mDisplayFunctionControlLandMainRv;
    JARecyclerView mDisplayFunctionControlLandPlaybackRv;
    LinearLayout mDisplayFunctionControlLl;
    JARecyclerView mDisplayFunctionControlRv;
    protected FrameLayout mDisplayFunctionMediaFl;
    JARemoteSensorV2 mDisplayFunctionPTZControlLandSensorV;
    ImageView mDisplayFunctionPlaybackDateIv;
    LinearLayout mDisplayFunctionPlaybackFl;
    ImageView mDisplayFunctionPlaybackNextIv;
    ImageView mDisplayFunctionPlaybackPreviousIv;
    TextView mDisplayFunctionPlaybackRecordTimeTv;
    ImageView mDisplayFunctionPlaybackSeekerIv;
    protected DateTimeBarView mDisplayFunctionPlaybackTimeBarV;
    LinearLayout mDisplayFunctionPlaybackTimeLl;
    TextView mDisplayFunctionPlaybackTimeTv;
    FrameLayout mDisplayFunctionPtzPresetFl;
    FrameLayout mDisplayFunctionTalkFl;
    JARecyclerView mDisplayFunctionTalkRv;
    ScrollView mDisplayPtzAdjustFl;
    ImageView mDisplayPtzAdjustFocusDecIv;
    ImageView mDisplayPtzAdjustFocusSubIv;
    TextView mDisplayPtzAdjustFocusTv;
    ImageView mDisplayPtzAdjustScaleDecIv;
    ImageView mDisplayPtzAdjustScaleSubIv;
    TextView mDisplayPtzAdjustScaleTv;
    ImageView mDisplayPtzAdjustZoomDecIv;
    ImageView mDisplayPtzAdjustZoomSubIv;
    TextView mDisplayPtzAdjustZoomTv;
    JARecyclerView mDisplayPtzControl2Rv;
    FrameLayout mDisplayPtzControlFl;
    ImageView mDisplayPtzControlIv;
    JARecyclerView mDisplayPtzControlRv;
    JARemoteSensorV2 mDisplayPtzControlSensorV;
    ScreenshotNotifyView mScreenshotNotifyView;
    ImageView mSettingsIv;
    FrameLayout mTitleBgFl;
    TextView mTitleTv;

    /**
     * A cached pool with no core threads: the SynchronousQueue hands each task straight to a
     * thread, a new thread is started when none is idle, and idle threads end after 60 seconds.
     */
    private ExecutorService mCachedThreadPool = new LogThreadPoolExecutor(0,
            Integer.MAX_VALUE, 60L, TimeUnit.SECONDS,
            new SynchronousQueue<Runnable>());
    /**
     * Both formats use the GMT zone, set in initData. mDateFormatRecord truncates a timestamp to
     * midnight, and mDateFormatOSD prints the time-bar label.
     */
    protected SimpleDateFormat mDateFormatOSD;
    protected SimpleDateFormat mDateFormatRecord;
    protected ViewHelper mMainFunctionPanel;
    protected ViewHelper mMinorFunctionPanel;
    protected ViewHelper mPlayErrorPanel;
    protected ViewHelper mTalkPanel;
    protected ViewHelper mPlaybackPanel;
    protected ViewHelper mScreenshotPanelHelper;
    /**
     * Holds one FunctionViewInfo per key and is bound to every adapter in initAdapter, so
     * getFunctionView, setPressStatus and setEnableStatus reach whichever list currently shows
     * that key.
     */
    protected final DisplayFunctionViewHelper mFunctionViewHelper = new DisplayFunctionViewHelper();
    protected DisplayFunctionRecyclerAdapter mUsualFunctionAdapter;
    protected DisplayFunctionRecyclerAdapter mMinorFunctionAdapter;
    protected DisplayFunctionRecyclerAdapter mLandFunctionAdapter;
    private DisplayFunctionRecyclerAdapter mMainFunctionAdapter;
    private DisplayFunctionRecyclerAdapter mLandPlaybackFunctionAdapter;
    /**
     * The Port lists fill the portrait rows and the Land lists fill the landscape rows.
     * updateAdapterData swaps them into an adapter when the mode or panel changes.
     */
    protected List<FunctionViewInfo> mUsualFunctionPlaybackPortList;
    protected List<FunctionViewInfo> mUsualFunctionRealTimePortList;
    protected List<FunctionViewInfo> mMainFunctionPlaybackLandList;
    protected List<FunctionViewInfo> mMainFunctionRealTimeLandList;
    protected List<FunctionViewInfo> mMinorFunctionRealTimePortList;
    private List<FunctionViewInfo> mMainFunctionRealTimePortList;
    /**
     * Portrait height of the display area, computed in handleLayoutRelativeView as width divided
     * by aspect. While it is 0, change2PortUI falls back to a dimension resource, and
     * setDisplayAspectMode relays out even when the GL view reports no change.
     */
    private int mDefaultDisplayAreaHeight = 0;//显示区域默认高度
    /**
     * Height of the portrait media panel, refreshed by its layout listener. The preset panel and
     * the playback panel copy it, and the time bar takes a third of it; 0 means no layout has
     * happened yet.
     */
    private int mDefaultPresetHeight = 0;//预置位窗体的高度
    /**
     * Split mode saved by change2PlaybackUI just before it forces a single view. change2RealTimeUI
     * reads it to decide whether to restore a multi-view split.
     */
    protected int mPreviewSplit = 0;
    protected final DisplayRecordCollection mRecordCollection = new DisplayRecordCollection();//录像信息
    /**
     * Channel number mapped to one full-day span for each day that has recordings.
     * handleRecordDate fills it only while it is empty, and the date picker receives the list for
     * the current channel.
     */
    protected SparseArray<List<DateTimeBarView.TimeBarInfo>> mDateRecordMap = new SparseArray<>();
    protected CaptureRequest mCaptureRequest;//截图的请求对象
    /**
     * Thumbnail and record-thumbnail requests keyed by their random code; doCapture adds an entry
     * when realtime is true, and OnCaptureImage removes it only on success.
     */
    protected Map<Integer, CaptureRequest> mCaptureRequests;//缩略图截图的请求
    private CaptureRequest mCapturePresetRequest;//截图预置位的请求对象
    protected CaptureRequest mCaptureForVideo = null;//为录像截图请求
    private DisplayFunctionRecyclerAdapter mTalkAdapter;
    private DisplayFunctionRecyclerAdapter mPTZFunctionAdapter;
    private DisplayFunctionRecyclerAdapter mPTZFunction2Adapter;
    protected List<FunctionViewInfo> mTalkFunctionLandList;
    private List<FunctionViewInfo> mTalkFunctionPortList;
    private List<FunctionViewInfo> mPTZFunctionPortList;
    private List<FunctionViewInfo> mPTZFunction2PortList;
    private List<FunctionViewInfo> mPTZFunctionLandList;
    /**
     * Makes onGLDisplayCreateCallBack connect only once, even if the surface reports creation
     * again. onResume also checks it, so it does not reopen channels before the first connect.
     */
    private boolean mIsGLDisplayCreated = false;
    protected ImageViewHelper mCruiseViewHelper;//巡航标志
    protected ViewHelper mUsualFunctionPanel;//常用功能
    /**
     * Set when the landscape layout is used as tablet full screen. handleExit goes back to the
     * portrait layout and flips it, instead of requesting a new orientation.
     */
    protected boolean mIsPadFullScreen = false;
    protected boolean mIsLandPTZShow = false;
    /**
     * Whether the floating controls are shown. togglePlayViewVisibility with no argument flips it,
     * and every call with an argument overwrites it.
     */
    protected boolean mIsFloatPanelShow = true;
    /**
     * Set when an orientation change dismisses the date picker, so the same change2*UI call
     * reopens it with the new window flags and then clears the flag.
     */
    protected boolean mIsDateDialogShow = false;
    /**
     * Split mode read from the GL display in setupGLDisplay; -1 until then, and setSplit ignores
     * negative values. change2RealTimeUI restores it when leaving playback.
     */
    protected int mSplitByUser = -1;
    protected boolean mOpenChannel;
    /**
     * parseConnectState and handleVideoServiceClose read the Feature flags of mRemoteInfo only
     * when this raw text contains the quoted keys Feature, Live and Record.
     */
    protected String mOriginInfo;
    protected RemoteInfo mRemoteInfo;
    /**
     * Width holds the portrait screen width used by the adapters and by the display-area height.
     * Height starts as a placeholder and is corrected by the landscape control layout listener.
     */
    private Size mScreenSize;
    private boolean mIsGoingToFinish;
    private MultiItemWrapperWindow mDefinitionWindow;
    /**
     * Makes sure removePreview runs only for the first connect state 15, not for every channel or
     * every reconnect.
     */
    private boolean mHasReceiveFirstFrame;
    private MultiItemDialog mAspectDialog;
    private ZDatePickerDialog mDatePickerDialog;
    private TimeLineSeekPopupWindow mTimeLineWindow;
    protected ViewHelper mPTZPanel;
    private ViewHelper mPTZIndicatorPanel;
    private ViewHelper mLandTalkPanel;
    private PTZPresetFragment mPTZPresetFragment;
    private ViewHelper mPTZPresetPanel;
    private PTZFunctionAdjustWrapperWindow mPTZAdjustWindow;
    private ViewHelper mPTZAdjustPanel;
    /**
     * Remembers whether the PTZ adjust tab was open. change2PortUI reopens that tab when it
     * rebuilds the portrait PTZ panel; it starts true and key 51 toggles it.
     */
    private boolean mAdjustPanelShow = true;
    private MultiItemWrapperWindow mPTZSpeedWindow;
    /**
     * Reused between calls in updateTimeBarTimeUI so the portrait label does not build a new
     * builder and span for every tick.
     */
    private SpannableStringBuilder mTimeBarStringBuilder;
    private ForegroundColorSpan mColorSpan;
    /**
     * Set after a thumbnail is compressed and broadcast in OnCaptureImage.
     */
    private boolean mHasCaptureThumb;
    protected final DisplayLogInfo mDisplayLogInfo = new DisplayLogInfo();
    private TalkAnimationDialog mTalkDialog;
    /**
     * Posts the next run first, so the 3-second chain keeps going even if a key fails. Each key's
     * speed is divided by 1024 on its own before adding, so 2048 and 1000 give 2 + 0 = 2, shown as
     * "2KB/s".
     */
    protected final Runnable mFPSRunnable = new Runnable() {
        @Override
        public void run() {
            mHandler.postDelayed(mFPSRunnable, 3000);
            int speed_sum = 0;
            for (String key : mCameraKeyList) {
                speed_sum += mJAGlDisplay.getAllNetworkSpeed(key) / 1024;
            }
            Message msg = mHandler.obtainMessage();
            msg.what = WHAT_UPDATE_FPS;
            msg.arg1 = speed_sum;
            mHandler.sendMessage(msg);
        }
    };
    /**
     * Bound to the main looper, so messages sent from mFPSRunnable update the TextView on the UI
     * thread. It is also used for the delayed render destroy and finish on exit.
     */
    protected final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == WHAT_UPDATE_FPS) {
                mDisplayFloatNetworkTv.setText(msg.arg1 + "KB/s");
            }
        }
    };
    private List<MultiItemData> mPTZSpeedList;
    private MultiItemDialog mPTZSpeedDialog;
    /**
     * Starts as left-to-right and is switched in initView when the locale is right-to-left.
     * change2PortUI uses it to pick the matching network badge background.
     */
    private int mLayoutDirection = View.LAYOUT_DIRECTION_LTR;


    @Override
    protected int getLayoutId() {
        return R.layout.main_activity_display_v2;
    }

    /**
     * Order matters: initActivity needs mDeviceInfo and the views, initData builds the adapters
     * that initView attaches, and a start in landscape applies the landscape layout here because
     * no configuration change arrives for the first orientation.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActivity();
        initData();
        initView();
        initLog();
        if (isLandscapeOrFullDisplay()) {
            change2LangUI();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Removing any pending copy before posting keeps a single FPS chain running across stop
        // and start cycles. The first tick comes after 1 second and later ones every 3 seconds.
        if (mFPSRunnable != null)
            mHandler.removeCallbacks(mFPSRunnable);
        mHandler.postDelayed(mFPSRunnable, 1000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first open happens in onGLDisplayCreateCallBack, so this only reopens after the
        // surface exists, and only in live view; renewal=true forces every visible channel to
        // reopen.
        if (mIsGLDisplayCreated && !mIsOnPlayback)
            openDevice(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves the split mode for the log, detaches display listeners, then stops any recording
        // on the current camera and refreshes the record button and badge if the state changed.
        recordLogScreenSplitMode();
        boolean isGoingToFinish = mIsGoingToFinish;
        mJAGlDisplay.releaseListener();
        if (recordScreen(mCurrentCamera, true)) {
            updateRecordUI();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mFPSRunnable != null)
            mHandler.removeCallbacks(mFPSRunnable);
        // Cancels the playback-end timer so it cannot fire stopPlayback after the activity has
        // stopped.
        mTimeoutManager.cancelTask(4);
        // In playback, the play button is shown so a return to the screen waits for the user; in
        // live view any call is hung up before all channels close.
        if (mIsOnPlayback) {
            mDisplayFloatPlayIv.setVisibility(View.VISIBLE);
            stopPlayback(true);
        } else {
            if (mJAGlDisplay.isCalling()) {
                hangupCall(true);
            }
            closeDevice();
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // A fragment restored by the framework is not assigned to mPTZPresetFragment, and keys 45
        // and 46 create a new one when that field is null, so removing the restored one keeps a
        // single instance in the container.
        if (fragmentManager != null) {
            Fragment fragment = fragmentManager.findFragmentByTag(TAG_PTZ_PRESET_FRAGMENT);
            if (fragment != null) {
                fragmentManager.beginTransaction().remove(fragment).commit();
            }
        }
    }

    @Override
    protected void onDestroy() {
        boolean hasCaptureThumb = mHasCaptureThumb;
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (powerManager != null) {
            powerManager.isScreenOn();
        }
        // Clears the per-camera recording start times before the base class tears down.
        if (mStartRecordTimes != null) {
            mStartRecordTimes.clear();
            mStartRecordTimes = null;
        }
        super.onDestroy();
    }

    /**
     * 初始化显示界面
     */
    private void initActivity() {
        initStatusBar();
        Window window = getWindow();
        // Keeps the screen on for as long as this window is shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mTitleBgFl.setBackgroundColor(Color.WHITE);
        setBaseTitle(mDeviceInfo.getDeviceName());
    }

    /**
     * 修改系统状态
     */
    private void initStatusBar() {
        // Returns without changes when StatusBarUtils reports the status bar as disabled, so the
        // same call works from change2LangUI and change2PortUI.
        if (!StatusBarUtils.isStatusBarEnable(this)) {
            return;
        }
        StatusBarUtils.setRootViewFitsSystemWindows(this, true);
        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        StatusBarUtils.setStatusBarDarkTheme(this, true);
    }

    private void initData() {
        mCaptureRequests = new HashMap<>();
        // The placeholder size is replaced: the width a few lines below, and the height by the
        // landscape control layout listener in initView.
        mScreenSize = new Size(1080, 1920);
        // The activity opens directly in playback when started from the playback device list or
        // from an alert message; handleExit then treats back as a full exit instead of a return to
        // live.
        mIsOnPlayback = mDeviceInfo.getFromType() == DeviceInfo.FromType.DeviceListPlayback
                || mDeviceInfo.getFromType() == DeviceInfo.FromType.AlertMessageList;
        // 0-截图超时，1-预置位截图超时，2-浮层自动隐藏，3-录像标志闪烁，4-回放结束
        mTimeoutManager.addTask(0, 4000, this);
        mTimeoutManager.addTask(1, 4000, this);
        mTimeoutManager.addTask(2, 5000, this);
        // Task 3 is registered with an extra argument the other tasks do not have; each time it
        // fires, onTimeout case 3 flips the record dot.
        mTimeoutManager.addTask(3, 600, 1, this);
        mTimeoutManager.addTask(4, 10000, this);
        // Starts the auto-hide countdown for the floating panel as soon as the activity is
        // created.
        mTimeoutManager.doTask(2);
        // Formatting a timestamp with this GMT pattern and parsing it back drops the time of day.
        // searchRecordTimes uses that to get midnight.
        mDateFormatRecord = new SimpleDateFormat("yy-MM-dd");
        mDateFormatRecord.setTimeZone(TimeZone.getTimeZone("GMT"));
        // Callers such as change2PlaybackUI pass times already shifted by the local raw offset, so
        // formatting them in GMT prints local time without a second shift.
        mDateFormatOSD = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        mDateFormatOSD.setTimeZone(TimeZone.getTimeZone("GMT"));
        initAdapter();
    }

    /**
     * 初始化adapter
     */
    private void initAdapter() {
        // All function buttons start disabled; onConnectChanged enables them when the first frame
        // arrives, with connect state 15.
        mFunctionViewHelper.setEnableStatus(false);
        mUsualFunctionRealTimePortList = new ArrayList<>();
        // Subclass hooks fill these lists; with the empty default hooks the matching adapters stay
        // empty.
        getUsualFunctionRealTimeList(mUsualFunctionRealTimePortList);
        mUsualFunctionPlaybackPortList = new ArrayList<>();
        getUsualFunctionPlaybackList(mUsualFunctionPlaybackPortList);
        mMinorFunctionRealTimePortList = new ArrayList<>();
        getMinorFunctionRealTimeList(mMinorFunctionRealTimePortList);
        mMainFunctionRealTimePortList = new ArrayList<>();
        // Keys 21, 24 and 27 lead to captureScreen, switchSound and recordScreen in
        // onFunctionViewClicked.
        mMainFunctionRealTimePortList.add(mFunctionViewHelper.getFunctionView(21));
        mMainFunctionRealTimePortList.add(mFunctionViewHelper.getFunctionView(24));
        mMainFunctionRealTimePortList.add(mFunctionViewHelper.getFunctionView(27));
        mTalkFunctionPortList = new ArrayList<>();
        // Key 30 hangs up, and key 33 is handled as push-to-talk in onFunctionViewTouch.
        mTalkFunctionPortList.add(mFunctionViewHelper.getFunctionView(30));
        mTalkFunctionPortList.add(mFunctionViewHelper.getFunctionView(33));
        mTalkFunctionPortList.add(mFunctionViewHelper.getFunctionView(0));
        mPTZFunctionPortList = new ArrayList<>();
        // Portrait PTZ row: key 42 closes the PTZ panel and key 48 opens the speed dialog. The
        // second row below has key 45 for the preset tab and key 51 for the adjust tab.
        mPTZFunctionPortList.add(mFunctionViewHelper.getFunctionView(42));
        mPTZFunctionPortList.add(mFunctionViewHelper.getFunctionView(0));
        mPTZFunctionPortList.add(mFunctionViewHelper.getFunctionView(48));
        mPTZFunction2PortList = new ArrayList<>();
        mPTZFunction2PortList.add(mFunctionViewHelper.getFunctionView(45));
        mPTZFunction2PortList.add(mFunctionViewHelper.getFunctionView(0));
        mPTZFunction2PortList.add(mFunctionViewHelper.getFunctionView(51));
        mMainFunctionRealTimeLandList = new ArrayList<>();
        getMainFunctionRealTimeLandList(mMainFunctionRealTimeLandList);
        mMainFunctionPlaybackLandList = new ArrayList<>();
        getMainFunctionPlaybackLandList(mMainFunctionPlaybackLandList);
        mTalkFunctionLandList = new ArrayList<>();
        getTalkFunctionLandList(mTalkFunctionLandList);
        mPTZFunctionLandList = new ArrayList<>();
        // Landscape PTZ row: key 46 opens presets, 49 the speed window, 61, 55 and 58 the adjust
        // popup, and 43 closes landscape PTZ.
        mPTZFunctionLandList.add(mFunctionViewHelper.getFunctionView(46));
        mPTZFunctionLandList.add(mFunctionViewHelper.getFunctionView(49));
        mPTZFunctionLandList.add(mFunctionViewHelper.getFunctionView(61));
        mPTZFunctionLandList.add(mFunctionViewHelper.getFunctionView(55));
        mPTZFunctionLandList.add(mFunctionViewHelper.getFunctionView(58));
        mPTZFunctionLandList.add(mFunctionViewHelper.getFunctionView(43));
        mPTZFunctionLandList.add(mFunctionViewHelper.getFunctionView(0));
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // In landscape heightPixels is the short side, so the stored width is always the portrait
        // width, whatever orientation the activity starts in.
        mScreenSize.setWidth(isLandscapeOrFullDisplay() ? displayMetrics.heightPixels : displayMetrics.widthPixels);
        mUsualFunctionAdapter = new DisplayFunctionRecyclerAdapter(this);
        mUsualFunctionAdapter.setViewType(1);
        // Portrait adapters use auto layout mode 1 spread over the screen width; the landscape
        // adapters below use mode 0 over the screen height.
        mUsualFunctionAdapter.setAutoLayout(1, mScreenSize.getWidth());
        mUsualFunctionAdapter.setFunctionViewStateListener(this);
        mUsualFunctionAdapter.setData(mUsualFunctionRealTimePortList);
        mMinorFunctionAdapter = new DisplayFunctionRecyclerAdapter(this);
        mMinorFunctionAdapter.setAutoLayout(1, mScreenSize.getWidth());
        mMinorFunctionAdapter.setFunctionViewStateListener(this);
        mMinorFunctionAdapter.setData(mMinorFunctionRealTimePortList);
        mMainFunctionAdapter = new DisplayFunctionRecyclerAdapter(this);
        mMainFunctionAdapter.setAutoLayout(1, mScreenSize.getWidth());
        mMainFunctionAdapter.setFunctionViewStateListener(this);
        mMainFunctionAdapter.setData(mMainFunctionRealTimePortList);
        //对讲Adapter
        mTalkAdapter = new DisplayFunctionRecyclerAdapter(this);
        // The talk, PTZ and landscape adapters share this activity as their listener, so every
        // click and touch comes back to onFunctionViewClicked and onFunctionViewTouch.
        mTalkAdapter.setAutoLayout(1, mScreenSize.getWidth());
        mTalkAdapter.setFunctionViewStateListener(this);
        mTalkAdapter.setData(mTalkFunctionPortList);
        //prePtz Adapter
        mPTZFunctionAdapter = new DisplayFunctionRecyclerAdapter(this);
        // The PTZ rows use view type 2 and the landscape lists view type 3, while the usual row
        // uses type 1.
        mPTZFunctionAdapter.setViewType(2);
        mPTZFunctionAdapter.setAutoLayout(1, mScreenSize.getWidth());
        mPTZFunctionAdapter.setFunctionViewStateListener(this);
        mPTZFunctionAdapter.setData(mPTZFunctionPortList);
        mPTZFunction2Adapter = new DisplayFunctionRecyclerAdapter(this);
        mPTZFunction2Adapter.setViewType(2);
        mPTZFunction2Adapter.setAutoLayout(1, mScreenSize.getWidth());
        mPTZFunction2Adapter.setFunctionViewStateListener(this);
        mPTZFunction2Adapter.setData(mPTZFunction2PortList);
        //land
        mLandFunctionAdapter = new DisplayFunctionRecyclerAdapter(this);
        // mScreenSize height is still the placeholder here; the landscape control layout listener
        // replaces this length with the measured one.
        mLandFunctionAdapter.setAutoLayout(0, mScreenSize.getHeight());
        mLandFunctionAdapter.setViewType(3);
        mLandFunctionAdapter.setFunctionViewStateListener(this);
        mLandFunctionAdapter.setData(mMainFunctionRealTimeLandList);
        mLandPlaybackFunctionAdapter = new DisplayFunctionRecyclerAdapter(this);
        mLandPlaybackFunctionAdapter.setAutoLayout(0, mScreenSize.getHeight());
        mLandPlaybackFunctionAdapter.setViewType(3);
        mLandPlaybackFunctionAdapter.setFunctionViewStateListener(this);
        mLandPlaybackFunctionAdapter.setData(mMainFunctionPlaybackLandList);
        //绑定adapter
        mFunctionViewHelper.bindAdapter2View(mUsualFunctionAdapter);
        // Every adapter is bound, so press or enable changes on a key in one list are also shown
        // by any other adapter holding the same key.
        mFunctionViewHelper.bindAdapter2View(mMinorFunctionAdapter);
        mFunctionViewHelper.bindAdapter2View(mMainFunctionAdapter);
        mFunctionViewHelper.bindAdapter2View(mTalkAdapter);
        mFunctionViewHelper.bindAdapter2View(mPTZFunctionAdapter);
        mFunctionViewHelper.bindAdapter2View(mPTZFunction2Adapter);
        mFunctionViewHelper.bindAdapter2View(mLandFunctionAdapter);
        mFunctionViewHelper.bindAdapter2View(mLandPlaybackFunctionAdapter);
    }


    private void initView() {
        Locale current = Locale.getDefault();
        int direction = TextUtilsCompat.getLayoutDirectionFromLocale(current);
        // Under a right-to-left locale the back button and the day arrows are turned 180 degrees
        // and the network badge gets its mirrored background.
        if (direction == View.LAYOUT_DIRECTION_RTL){
            mLayoutDirection = View.LAYOUT_DIRECTION_RTL;
            View commonTitleBack = findViewById(R.id.common_title_back_fl);
            if (commonTitleBack!=null){
                commonTitleBack.setRotation(180);
            }
            mDisplayFunctionPlaybackPreviousIv.setRotation(180);
            mDisplayFunctionPlaybackNextIv.setRotation(180);
            mDisplayFloatNetworkLl.setBackgroundResource(R.drawable.main_shape_display_float_network_bg_rtl);
        }
        mTitleTv.setTextColor(0xFF010101);
        mCommonTitleBackIv.setImageResource(R.mipmap.arrow_left);
        mSettingsIv.setImageResource(R.mipmap.setting_icon);
        // The three portrait function rows scroll horizontally, left to right.
        mDisplayFunctionControlRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mDisplayFunctionControlRv.setAdapter(mUsualFunctionAdapter);
        mDisplayFunctionControl2Rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mDisplayFunctionControl2Rv.setAdapter(mMinorFunctionAdapter);
        mDisplayFunctionControl3Rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mDisplayFunctionControl3Rv.setAdapter(mMainFunctionAdapter);
        //对讲
        mDisplayFunctionTalkRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mDisplayFunctionTalkRv.setAdapter(mTalkAdapter);
        //prePtz
        mDisplayPtzControlRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mDisplayPtzControlRv.setAdapter(mPTZFunctionAdapter);
        mDisplayPtzControl2Rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mDisplayPtzControl2Rv.setAdapter(mPTZFunction2Adapter);
        //Land
        mDisplayFunctionControlLandMainRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true));
        // The landscape main list set up on the previous line is horizontal with reverseLayout
        // true, so its items fill from the end edge; the playback list below is vertical.
        mDisplayFunctionControlLandMainRv.setAdapter(mLandFunctionAdapter);
        mDisplayFunctionControlLandPlaybackRv.setLayoutManager(new LinearLayoutManager(this));
        mDisplayFunctionControlLandPlaybackRv.setAdapter(mLandPlaybackFunctionAdapter);
        // Each ViewHelper wraps one panel so show, gone and hide calls can run on the UI thread
        // and post a follow-up once the change is applied.
        mMinorFunctionPanel = new ViewHelper(this, mDisplayFunctionControl2Fl);
        mMainFunctionPanel = new ViewHelper(this, mDisplayFunctionMediaFl);
        mTalkPanel = new ViewHelper(this, mDisplayFunctionTalkFl);
        mPTZPanel = new ViewHelper(this, mDisplayPtzControlFl);
        mPTZIndicatorPanel = new ViewHelper(this, mDisplayPtzControlIv);
        mPTZPresetPanel = new ViewHelper(this, mDisplayFunctionPtzPresetFl);
        mPTZAdjustPanel = new ViewHelper(this, mDisplayPtzAdjustFl);
        mPlaybackPanel = new ViewHelper(this, mDisplayFunctionPlaybackFl);
        mLandTalkPanel = new ViewHelper(this, mDisplayFloatTalkStatusLl);
        mPlayErrorPanel = new ViewHelper(this, mDisplayFloatPlayErrorLl);
        mUsualFunctionPanel = new ViewHelper(this, mDisplayFunctionControlRv);
        mCruiseViewHelper = new ImageViewHelper(this, mDisplayFloatCruiseIv);
        // The two icons are the normal and the pressed look; setPressed in updateUI4PageChanged
        // and handlePtrClicked switches between them.
        mCruiseViewHelper.setImageResId(R.mipmap.cruise_normal_icon, R.mipmap.cruise_open_icon);
        mCruiseViewHelper.show();
        mDisplayFloatFullScreenIv.setImageResource(R.mipmap.fullscreen_icon);
        mDisplayFloatPlayIv.setImageResource(R.mipmap.play_icon);
        mDisplayFloatVoiceStatusIv.setImageResource(R.mipmap.talkback_icon_hidden);
        mDisplayFloatVoiceStatusTv.setText(SrcStringManager.SRC_preview_In_the_intercom);
        mDisplayFloatRecordStatusTv.setText(SrcStringManager.SRC_preview_in_the_video);
        // Mobile data gets the cellular icon and any other connection the Wi-Fi icon;
        // onNetworkChanged repeats this check later.
        if (NetworkUtil.isMobile(this)) {
            mDisplayFloatNetworkIv.setImageResource(R.mipmap.icon_network_state);
        } else {
            mDisplayFloatNetworkIv.setImageResource(R.mipmap.wifi_icon);
        }
        mDisplayPtzControlSensorV.setListener(this);
        mDisplayPtzControlSensorV.setBackground(R.mipmap.yuntai_bottom_show_icon);
        mDisplayFunctionPTZControlLandSensorV.setListener(this);
        // The landscape joystick also pauses the auto-hide timer through onTouch while a finger is
        // on it.
        mDisplayFunctionPTZControlLandSensorV.setOnTouchListener(this);
        mDisplayPtzAdjustZoomTv.setText(SrcStringManager.SRC_preview_ptz_optical_zoom);
        mDisplayPtzAdjustFocusTv.setText(SrcStringManager.SRC_preview_ptz_manual_focus);
        mDisplayPtzAdjustScaleTv.setText(SrcStringManager.SRC_preview_ptz_electronic_zoom);
        mDisplayPtzAdjustZoomDecIv.setImageResource(R.mipmap.narrow_normal_icon);
        mDisplayPtzAdjustZoomSubIv.setImageResource(R.mipmap.expand_normal_icon);
        mDisplayPtzAdjustFocusDecIv.setImageResource(R.mipmap.narrow_normal_icon);
        mDisplayPtzAdjustFocusSubIv.setImageResource(R.mipmap.expand_normal_icon);
        mDisplayPtzAdjustScaleDecIv.setImageResource(R.mipmap.none_add_normal_icon);
        mDisplayPtzAdjustScaleSubIv.setImageResource(R.mipmap.add_normal_icon);
        // All six adjust buttons share one press-and-release listener, which starts a PTZ or scale
        // action on press and stops it on release.
        mDisplayPtzAdjustZoomDecIv.setOnTouchListener(mPtzTouchListener);
        mDisplayPtzAdjustZoomSubIv.setOnTouchListener(mPtzTouchListener);
        mDisplayPtzAdjustFocusDecIv.setOnTouchListener(mPtzTouchListener);
        mDisplayPtzAdjustFocusSubIv.setOnTouchListener(mPtzTouchListener);
        mDisplayPtzAdjustScaleDecIv.setOnTouchListener(mPtzTouchListener);
        mDisplayPtzAdjustScaleSubIv.setOnTouchListener(mPtzTouchListener);
        mDisplayFunctionPlaybackTimeBarV.setOnTimeBarMoveListener(this);
        // Touching the time bar pauses the auto-hide timer as well.
        mDisplayFunctionPlaybackTimeBarV.setOnTouchListener(this);
        // Applies the portrait time-bar style first; change2LangUI switches it when the activity
        // starts in or turns to landscape.
        changeTimeBarUI(false);
        initDisplayAspect();
        mScreenshotPanelHelper = new ViewHelper(this, mScreenshotNotifyView);
        // When the media panel's height changes, the preset panel and the playback panel take that
        // height, the playback panel's bottom margin equals it so it sits right above, and the
        // time bar gets a third: 360 px gives a 120 px time bar.
        mDisplayFunctionMediaFl.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
                if (mDefaultPresetHeight == 0 || mDefaultPresetHeight != view.getHeight()) {
                    mDefaultPresetHeight = view.getHeight();
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mDisplayFunctionPtzPresetFl.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = mDefaultPresetHeight;
                    layoutParams.gravity = Gravity.BOTTOM;
                    mDisplayFunctionPtzPresetFl.setLayoutParams(layoutParams);
                    mDisplayFunctionPtzPresetFl.setBackgroundColor(getResources().getColor(R.color.src_white));
                    FrameLayout.LayoutParams playbackLayoutParams = (FrameLayout.LayoutParams) mDisplayFunctionPlaybackFl.getLayoutParams();
                    playbackLayoutParams.height = mDefaultPresetHeight;
                    playbackLayoutParams.setMargins(0, 0, 0, mDefaultPresetHeight);
                    mDisplayFunctionPlaybackFl.setLayoutParams(playbackLayoutParams);
                    FrameLayout.LayoutParams timeBarLayoutParams = (FrameLayout.LayoutParams) mDisplayFunctionPlaybackTimeBarV.getLayoutParams();
                    // Integer division, so a 361 px panel still gives a 120 px time bar.
                    timeBarLayoutParams.height = mDefaultPresetHeight / 3;
                    mDisplayFunctionPlaybackTimeBarV.setLayoutParams(timeBarLayoutParams);
                }
            }
        });
        // Runs once, on the first layout, then removes itself. The view's height is stored as the
        // screen width and its width as the screen height, and the width becomes the layout length
        // of both landscape adapters.
        mDisplayFunctionControlLandFl.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
                int screenHeight = view.getWidth();
                mScreenSize.setWidth(view.getHeight());
                mScreenSize.setHeight(view.getWidth());
                Log.d(TAG, "onLayoutChange: mDisplayFunctionControlLandFl screenHeight = " + screenHeight);
                mLandFunctionAdapter.setAutoLayout(0, screenHeight);
                mLandPlaybackFunctionAdapter.setAutoLayout(0, screenHeight);
                view.removeOnLayoutChangeListener(this);
            }
        });
        // Cruise and full-screen stay dimmed and disabled until the first frame arrives;
        // onConnectChanged and enablePlaybackDone(false) turn them back on.
        mDisplayFloatCruiseIv.setEnabled(false);
        mDisplayFloatCruiseIv.setAlpha(0.3f);
        mDisplayFloatFullScreenIv.setEnabled(false);
        mDisplayFloatFullScreenIv.setAlpha(0.3f);
        mDisplayFloatBadNetworkTv.setText(getSourceString(SrcStringManager.SRC_preview_no_video_network_is_weakness));
        mDisplayFloatErrorBtn.setText(getSourceString(SrcStringManager.SRC_devicelist_Offline_help_view));

    }

    /**
     * Uses the mode for "16:9" as the default. A cached mode from 1 to 3 wins and passes its saved
     * ratio as the fallback; any other cached value falls back to the default mode.
     */
    protected void initDisplayAspect() {
        int aspect = convertAspectStringToAspectMode("16:9");
        // If the default string does not map to a mode from 1 to 3, mode 2 is applied and the
        // cache is not read.
        if (aspect > 0 && aspect <= 3) {
            int displayAspectMode = mCurrentCache.getDisplayAspectMode();
            float displayAspect = mCurrentCache.getDisplayAspect();
            if (aspect == displayAspectMode) {
                // The cached float matters for mode 3, where setDisplayAspectMode uses it when the
                // frame size is not known yet.
                setDisplayAspectMode(displayAspectMode, displayAspect);
            } else {
                switch (displayAspectMode) {
                    case 1:
                    case 2:
                    case 3:
                        setDisplayAspectMode(displayAspectMode, displayAspect);
                        break;
                    default:
                        setDisplayAspectMode(aspect);
                        break;
                }
            }
        } else {
            setDisplayAspectMode(2);
        }
    }

    /**
     * Starts the live-time interval and saves the traffic counter, so the log can later work out
     * time spent and data used.
     */
    private void initLog() {
        mDisplayLogInfo.mDeviceId = mDeviceInfo.getDeviceEseeId();
        mDisplayLogInfo.mLiveStartTime = System.currentTimeMillis();
        mDisplayLogInfo.mNetType = NetworkUtil.getNetWorkType(this);
        mDisplayLogInfo.mDataTrafficInit = NetworkUtil.getDataTrafficValue(this);
    }

    /**
     * Closes the live interval and adds it before opening a playback interval;
     * recordLogStopPlaybackTime does the reverse, so the two totals do not overlap.
     */
    private void recordLogStartPlaybackTime() {
        mDisplayLogInfo.mLiveEndTime = System.currentTimeMillis();
        mDisplayLogInfo.addLiveTime();
        mDisplayLogInfo.mPlaybackStartTime = System.currentTimeMillis();
    }

    private void recordLogStopPlaybackTime() {
        mDisplayLogInfo.mPlaybackEndTime = System.currentTimeMillis();
        mDisplayLogInfo.addPlaybackTime();
        mDisplayLogInfo.mLiveStartTime = System.currentTimeMillis();
    }

    /**
     * Only the first start is kept, so reconnects do not reset the connect time.
     */
    protected final void recordLogConnectStartTime() {
        if (mDisplayLogInfo.mConnectStartTime == 0) {
            mDisplayLogInfo.mConnectStartTime = System.currentTimeMillis();
        }
    }

    /**
     * Keeps only the first end, and only after a start exists, so the interval cannot be negative
     * or overwritten.
     */
    protected final void recordLogConnectEndTime() {
        if (mDisplayLogInfo.mConnectStartTime != 0 && mDisplayLogInfo.mConnectEndTime == 0) {
            mDisplayLogInfo.mConnectEndTime = System.currentTimeMillis();
        }
    }

    /**
     * Same first-only rule for the first frame; openDevice calls the start and connect state 15
     * the end.
     */
    protected final void recordLogFirstFrameStartTime() {
        if (mDisplayLogInfo.mFirstFrameStartTime == 0) {
            mDisplayLogInfo.mFirstFrameStartTime = System.currentTimeMillis();
        }
    }

    protected void recordLogFirstFrameEndTime() {
        if (mDisplayLogInfo.mFirstFrameStartTime != 0 && mDisplayLogInfo.mFirstFrameEndTime == 0) {
            mDisplayLogInfo.mFirstFrameEndTime = System.currentTimeMillis();
        }
    }

    protected void recordLogScreenShotTimes() {
        mDisplayLogInfo.mScreenShotNums++;
    }

    protected void recordLogRecordTimes() {
        mDisplayLogInfo.mRecordNums++;
    }

    protected void recordLogTalkTimes() {
        mDisplayLogInfo.mTalkNums++;
    }

    /**
     * Saves 1 when audio is open and 0 otherwise; switchSound calls it after every real change.
     */
    private void recordLogSoundState() {
        mDisplayLogInfo.mSoundOnState = mJAGlDisplay.isOpenAudio ? 1 : 0;
    }

    private void recordLogScreenSplitMode() {
        mDisplayLogInfo.mScreenSplit = mJAGlDisplay.getCurrentSplitMode();
    }

    private void recordLogPTZControlTimes() {
        mDisplayLogInfo.mPTZCtrlNums++;
    }

    protected final void recordLogLightControlTimes() {
        mDisplayLogInfo.mLightCtrlNums++;
    }

    protected final void recordLogInstallMode(int mode) {
        mDisplayLogInfo.mInstallMode = mode;
    }

    /**
     * 处理点击返回按钮的情况
     */
    @Override
    public final void onBackPressed() {
        handleExit(false, false);
    }

    /**
     * 处理返回的情况
     *
     * @param view
     */
    public final void onBackClicked(View view) {
        handleExit(true, false);
    }

    /**
     * 处理返回的情况下的操作
     *
     * @param exitByIcon true-点击标题栏的返回图标退出
     * @param force      true-强制退出（停止所有录像，不处理横屏与回放状态）
     */
    protected void handleExit(boolean exitByIcon, boolean force) {
        // Without force, each check can take the back action and stop there: the loading view,
        // landscape, playback that began from live view, then an active recording.
        if (!force) {
            if (isLoadingShowing()) {
                dismissLoadingView();
                return;//仅关闭加载视图，不需要结束界面
            }
            if (isLandscapeOrFullDisplay()) {
                // In landscape, back first closes an open preset panel, then leaves tablet full
                // screen or asks for portrait, and never finishes from this branch.
                if (mPTZPresetPanel.isVisible()) {
                    mPTZPresetPanel.goneOnUI();
                    return;
                }
                if (mIsPadFullScreen) {
                    change2PortUI();
                    mIsPadFullScreen = !mIsPadFullScreen;
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                return;
            }
            // Only the hardware back key in playback returns to live view. The title icon, and
            // sessions opened directly into playback, go on to exit.
            if (!exitByIcon
                    && mIsOnPlayback
                    && mDeviceInfo.getFromType() != DeviceInfo.FromType.DeviceListPlayback
                    && mDeviceInfo.getFromType() != DeviceInfo.FromType.AlertMessageList) {
                switchPlayMode(false);
                return;
            }
            // An active recording blocks a normal exit; handleRecording shows which channel must
            // be stopped first.
            if (!handleRecording()) {
                return;
            }
        } else {
            // Forced exit, used by onPowerChanged, stops every recording instead of asking.
            stopAllChannelRecord();
        }
        // Nothing more to do once the display is already destroyed; this also stops a second exit
        // from repeating the steps below.
        if (mJAGlDisplay.isDestroy()) {
            return;
        }
        boolean hasCapturePic = false;
        if (!force) {
            // Takes a fresh exit thumbnail of each channel marked as saved that is visible, or of
            // the only camera. The flag is cleared first because captureThumb returns at once when
            // it is set.
            for (int i = 0; i < mCameraList.size(); i++) {
                CameraInfo f_cameraInfo = mCameraList.get(i);
                if (f_cameraInfo.isThumbSaved()
                        && (mCameraList.size() <= 1 || mJAGlDisplay.getVideoVISIBLE(i))) {
                    f_cameraInfo.setThumbSaved(false);
                    captureThumb(f_cameraInfo);
                    hasCapturePic = true;
                }
            }
        }
        mIsGoingToFinish = true;
        // The result carries the device connect key under "intent_device_id" for the caller.
        final Intent intent = getIntent();
        intent.putExtra("intent_device_id", mDeviceInfo.getDeviceConnectKey());
        setResult(RESULT_OK, intent);
        // With thumbnails pending, the render is destroyed after 300 ms to give the captures time,
        // and finish follows 200 ms later. Without them the render is destroyed at once and finish
        // still waits 200 ms.
        if (hasCapturePic) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mJAGlDisplay.getRender().destroy();
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 200);
                }
            }, 300);
        } else {
            mJAGlDisplay.getRender().destroy();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 200);
        }
    }

    /**
     * 处理退出之前的录像状态
     *
     * @return true-处理完成之后可以退出，false-不可以退出
     */
    protected boolean handleRecording() {
        // The message is 1-based: a recording on channel index 0 reads as channel 1.
        final int currentRecordingChannel = getRecordingChannel();
        if (currentRecordingChannel != -1) {//正在录像,提示先停止录像
            showToast(getSourceString(SrcStringManager.SRC_channel)
                    + (currentRecordingChannel + 1)
                    + getSourceString(SrcStringManager.SRC_preview_video_stop));
            return false;
        }
        return true;
    }

    /**
     * 停止所有录像
     */
    private void stopAllChannelRecord() {
        // Stops the first recording channel found, then calls itself for the next one until
        // getRecordingChannel returns -1.
        final int currentRecordingChannel = getRecordingChannel();
        if (currentRecordingChannel != -1) {//正在录像
            final CameraInfo cameraInfo = mCameraList.get(currentRecordingChannel);
            recordScreen(cameraInfo, true);
            //终止所有录像
            stopAllChannelRecord();
        }
    }

    /**
     * 获取正在录像的通道
     *
     * @return -1, or the channel number
     */
    protected int getRecordingChannel() {
        // Returns the lowest index whose camera is recording, so with several recordings only the
        // first is reported.
        for (int i = 0; i < mCameraList.size(); i++) {
            final CameraInfo cameraInfo = mCameraList.get(i);
            if (cameraInfo.isRecording()) {//正在录像
                return i;
            }
        }
        return -1;
    }

    /**
     * 判断是否为横屏
     *
     * @return
     */
    protected final boolean isLandscapeOrFullDisplay() {
        // Looks only at the current configuration orientation.
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any other orientation value, such as undefined, leaves the layout as it is.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            change2PortUI();
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            change2LangUI();
        }
    }

    /**
     * 转向横屏的UI界面
     */
    protected void change2LangUI() {
        // A visible date picker is dismissed and reopened after the window flags change, so it
        // shows over the new full-screen window.
        if (mDatePickerDialog != null && mDatePickerDialog.isVisible()) {
            mDatePickerDialog.dismiss();
            mIsDateDialogShow = true;
        }
        Log.d(TAG, "change2LangUI: ");
        Window window = getWindow();
        WindowManager.LayoutParams attrs = window.getAttributes();
        // Full screen with no layout limits lets the video cover the status bar area.
        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        window.setAttributes(attrs);
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        if (mIsDateDialogShow) {
            showDatePickerDialog();
            mIsDateDialogShow = false;
        }
        final View decorView = window.getDecorView();
        // Hides the navigation bar now and applies immersive full-screen flags again each time the
        // system bars change visibility, so bars shown by a swipe go back to immersive mode.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE;
                decorView.setSystemUiVisibility(uiOptions);
            }
        });
        // The display area loses its title-bar margin and fills the parent height in landscape.
        FrameLayout.LayoutParams marginLayoutParams =
                (FrameLayout.LayoutParams) mDisplayAreaFl.getLayoutParams();
        marginLayoutParams.setMargins(0, 0, 0, 0);
        marginLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        mDisplayAreaFl.setLayoutParams(marginLayoutParams);
        // Shows the floating controls so the user sees the landscape controls right after
        // rotating; doTask(2) further down restarts their auto-hide.
        togglePlayViewVisibility(true);
        mTitleBgFl.setBackgroundResource(R.drawable.main_shape_display_float__title_bg);
        setBaseTitle("");
        mCommonTitleBackIv.setImageResource(R.mipmap.icon_add_arrow_left);
        // Swaps the portrait control column for the landscape overlay and hides the full-screen
        // button, which only portrait uses.
        mDisplayFunctionControlLl.setVisibility(View.GONE);
        mDisplayFunctionControlLandFl.setVisibility(View.VISIBLE);
        mDisplayFloatFullScreenIv.setVisibility(View.GONE);
        // The network badge loses its background, gets end padding and an 11sp label in landscape;
        // change2PortUI puts back the background and the 9sp size.
        mDisplayFloatNetworkLl.setPaddingRelative(0, 0, getResources().getDimensionPixelSize(R.dimen.common_utils_default_padding_8), 0);
        mDisplayFloatNetworkLl.setBackground(null);
        mDisplayFloatNetworkTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.sp2px(this, 11));
        //必须确保adapter加载流程已经完成，否则无法通知id更新
        mDisplayFunctionControlLandMainRv.post(new Runnable() {
            @Override
            public void run() {
                mLandFunctionAdapter.notifyDataSetChanged();
            }
        });
        mDisplayFunctionPlaybackSeekerIv.setImageResource(R.mipmap.icon_zoom_land);
        // Cancels the auto-hide timer while the layout is rebuilt; doTask(2) at the end starts it
        // again from zero.
        mTimeoutManager.cancelTask(2);
        // In playback the landscape playback list replaces the main list and the playback panel is
        // forced visible with the landscape time-bar style.
        if (mIsOnPlayback) {
            mDisplayFunctionControlLandMainRv.setVisibility(View.GONE);
            mDisplayFunctionControlLandPlaybackRv.setVisibility(View.VISIBLE);
            changeTimeBarUI(true);
            mPlaybackPanel.setVisibility(View.VISIBLE, true);
        } else {
            // The cruise button grows to 60dp in landscape; change2PortUI sets it back to 29dp.
            final int channelOptionSize = (int) DisplayUtil.dip2px(this, 60);
            mCruiseViewHelper.resize(channelOptionSize, channelOptionSize);
            // Presets become a 262dp side panel on the end edge over a dark translucent
            // background, instead of the portrait bottom sheet.
            FrameLayout.LayoutParams presetLayoutParams = (FrameLayout.LayoutParams)
                    mDisplayFunctionPtzPresetFl.getLayoutParams();
            presetLayoutParams.width = (int) DisplayUtil.dip2px(this, 262);
            presetLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            presetLayoutParams.gravity = Gravity.END;
            mDisplayFunctionPtzPresetFl.setLayoutParams(presetLayoutParams);
            mDisplayFunctionPtzPresetFl.setBackgroundColor(getResources().getColor(R.color.common_utils_black_80_transparent));
            mDisplayFunctionPTZControlLandSensorV.setBackground(new ColorDrawable(Color.TRANSPARENT));
            mDisplayFunctionPTZControlLandSensorV.setBackgroundFront(R.mipmap.hp_yuntai_col_icon);
            mDisplayFunctionPTZControlLandSensorV.setRoundIcon(R.mipmap.presetposition_side_icon_white);
            // An open portrait PTZ panel turns into landscape PTZ: the portrait rows come back,
            // the PTZ panel closes, an open preset list is kept, and the landscape joystick and
            // PTZ function list appear.
            if (mPTZPanel.isVisible()) {
                mMinorFunctionPanel.showOnUI();
                mMainFunctionPanel.showOnUI();
                // closePTZUI also hides the preset panel, so its visibility is read first to
                // reopen it afterwards.
                boolean isPtzPresetVisible = mPTZPresetPanel.isVisible();
                closePTZUI();
                if (isPtzPresetVisible) {
                    mPTZPresetPanel.show();
                }
                // The portrait speed dialog is swapped for the landscape speed window, and the
                // preset panel is hidden so it does not cover the window.
                if (mPTZSpeedDialog != null && mPTZSpeedDialog.isShowing()) {
                    mPTZPresetPanel.gone();
                    mPTZSpeedDialog.dismiss();
                    showPTZSpeedControlWindow(mJAGlDisplay);
                    initStatusBar();
                }
                mIsLandPTZShow = true;
                mDisplayFunctionPTZControlLandSensorV.setVisibility(View.VISIBLE);
                mFunctionViewHelper.updateAdapterData(mLandFunctionAdapter, mPTZFunctionLandList);
            }
            // An active portrait talk panel becomes the landscape talk list, and the minor row
            // comes back for when the portrait layout returns.
            if (mTalkPanel.isVisible()) {
                mFunctionViewHelper.updateAdapterData(mLandFunctionAdapter, mTalkFunctionLandList);
                mMinorFunctionPanel.showOnUI();
                mTalkPanel.goneOnUI();
            }
        }

        FrameLayout.LayoutParams frameLayoutParams =
                (FrameLayout.LayoutParams) mDisplayFunctionPlaybackFl.getLayoutParams();
        //优先使用预置位的高度作为回放面板的高度
        if (mDefaultPresetHeight > 0) {
            // The playback panel takes the measured preset height when known, otherwise 120dp, and
            // loses the portrait bottom margin.
            frameLayoutParams.height = mDefaultPresetHeight;
        } else {
            frameLayoutParams.height = (int) DisplayUtil.dip2px(this, 120);
        }
        frameLayoutParams.setMargins(0, 0, 0, 0);
        mScreenshotNotifyView.setVisibility(View.GONE);
        mTimeoutManager.doTask(2);
        // The preset fragment switches to its landscape, dark look; change2PortUI switches it
        // back.
        if (mPTZPresetFragment != null) {
            mPTZPresetFragment.changeLand();
            mPTZPresetFragment.enableDarkMode(true);
        }
        // The aspect dialog is closed on entering landscape, and change2PortUI closes the
        // definition popup in the same way.
        if (mAspectDialog != null && mAspectDialog.isShowing()) {
            mAspectDialog.dismiss();
        }
        // Reopens an open timeline popup so it is placed at the seeker's new position.
        updateTimeLineSeeker();
    }

    /**
     * 转向竖屏的UI界面
     */
    protected void change2PortUI() {
        if (mDatePickerDialog != null && mDatePickerDialog.isVisible()) {
            mDatePickerDialog.dismiss();
            mIsDateDialogShow = true;
        }
        Log.d(TAG, "change2PortUI: ");
        Window window = getWindow();
        WindowManager.LayoutParams attrs = window.getAttributes();
        // Clears full screen and no-limits so the status bar and title come back.
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setAttributes(attrs);
        window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        if (mIsDateDialogShow) {
            showDatePickerDialog();
            mIsDateDialogShow = false;
        }
        final View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        // Whenever the system UI changes visibility in portrait, the status bar style and the
        // white title are applied again, so a swipe cannot leave the landscape look behind.
        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                CommonDisplayActivityV2.this.initStatusBar();
                mTitleBgFl.setVisibility(View.VISIBLE);
                mTitleBgFl.setBackgroundColor(Color.WHITE);
                setBaseTitle(mDeviceInfo.getDeviceName());
                mCommonTitleBackIv.setImageResource(R.mipmap.arrow_left);
            }
        });
        FrameLayout.LayoutParams marginLayoutParams =
                (FrameLayout.LayoutParams) mDisplayAreaFl.getLayoutParams();
        marginLayoutParams.setMargins(0, getResources().getDimensionPixelSize(R.dimen.common_utils_title_bar_height), 0, 0);
        // Uses the height computed by handleLayoutRelativeView when available, otherwise the
        // default dimension, below a title-bar top margin.
        marginLayoutParams.height = mDefaultDisplayAreaHeight == 0 ?
                getResources().getDimensionPixelSize(R.dimen.main_display_area_default_height) : mDefaultDisplayAreaHeight;
        mDisplayAreaFl.setLayoutParams(marginLayoutParams);
        togglePlayViewVisibility(true);
        // The title bar and status bar go back to white with the device name and the dark back
        // arrow.
        initStatusBar();
        mTitleBgFl.setVisibility(View.VISIBLE);
        mTitleBgFl.setBackgroundColor(Color.WHITE);
        setBaseTitle(mDeviceInfo.getDeviceName());
        mCommonTitleBackIv.setImageResource(R.mipmap.arrow_left);
        mDisplayFunctionControlLandFl.setVisibility(View.GONE);
        mDisplayFunctionControlLl.setVisibility(View.VISIBLE);
        // The padding moves the portrait control column just under the title bar plus the display
        // area.
        if (mDefaultDisplayAreaHeight != 0) {
            mDisplayFunctionControlLl.setPadding(0,
                    getResources().getDimensionPixelSize(R.dimen.common_utils_title_bar_height) + mDefaultDisplayAreaHeight,
                    0,
                    0);
        }
        mDisplayFloatFullScreenIv.setVisibility(View.VISIBLE);

        if(mLayoutDirection == View.LAYOUT_DIRECTION_LTR) {
            mDisplayFloatNetworkLl.setBackgroundResource(R.drawable.main_shape_display_float_network_bg);
        }else if(mLayoutDirection == View.LAYOUT_DIRECTION_RTL){
            mDisplayFloatNetworkLl.setBackgroundResource(R.drawable.main_shape_display_float_network_bg_rtl);
        }
        mDisplayFloatNetworkLl.setPaddingRelative(0, 0, 0, 0);
        mDisplayFloatNetworkTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.sp2px(this, 9));
        mDisplayFunctionPlaybackSeekerIv.setImageResource(R.mipmap.icon_zoom);
        // Puts the preset panel back as a full-width bottom sheet of the measured height, and
        // moves the playback panel above it by the same height.
        if (mDefaultPresetHeight > 0) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mDisplayFunctionPtzPresetFl.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = mDefaultPresetHeight;
            layoutParams.gravity = Gravity.BOTTOM;
            mDisplayFunctionPtzPresetFl.setLayoutParams(layoutParams);
            mDisplayFunctionPtzPresetFl.setBackgroundColor(getResources().getColor(R.color.src_white));
            FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams) mDisplayFunctionPlaybackFl.getLayoutParams();
            frameLayoutParams.height = mDefaultPresetHeight;
            frameLayoutParams.setMargins(0, 0, 0, frameLayoutParams.height);
        }
        // In playback the portrait playback panel comes back with the portrait time-bar style.
        if (mIsOnPlayback) {
            mDisplayFunctionControlLandMainRv.setVisibility(View.VISIBLE);
            mDisplayFunctionControlLandPlaybackRv.setVisibility(View.GONE);
            mPlaybackPanel.show();
            changeTimeBarUI(false);
        } else {
            // Shrinks the cruise button back to 29dp in portrait.
            final int channelOptionSize = (int) DisplayUtil.dip2px(this, 29);
            mCruiseViewHelper.resize(channelOptionSize, channelOptionSize);
            // Landscape PTZ returns to the portrait PTZ panel after the minor row is gone. The
            // indicator goes under the preset tab if presets were open, otherwise under the adjust
            // tab if it was last open, otherwise only the main row shows.
            if (mIsLandPTZShow) {
                mIsLandPTZShow = false;
                mDisplayFunctionPTZControlLandSensorV.setVisibility(View.GONE);
                mFunctionViewHelper.updateAdapterData(mLandFunctionAdapter, mMainFunctionRealTimeLandList);
                mMinorFunctionPanel.goneOnUIAndPost(new Runnable() {
                    @Override
                    public void run() {
                        if (mPTZPresetPanel.isVisible()) {
                            mPTZIndicatorPanel.showOnUIAndPost(new Runnable() {
                                @Override
                                public void run() {
                                    // Centres the indicator under the first third of the panel: a
                                    // 1080 px panel and 40 px indicator give 1080/3/2 - 20 = 160.
                                    int marginLeft = (int) (mPTZPanel.getWidth() / 3f / 2f - mPTZIndicatorPanel.getWidth() / 2f);
                                    mPTZIndicatorPanel.changeViewMargins(marginLeft, 0, 0, 0);
                                }
                            });
                            mMainFunctionPanel.hide();
                            mFunctionViewHelper.setPressStatus(45, true, false);
                        } else if (mAdjustPanelShow) {
                            mMainFunctionPanel.gone();
                            mPTZAdjustPanel.show();
                            mPTZIndicatorPanel.showOnUIAndPost(new Runnable() {
                                @Override
                                public void run() {
                                    // Centres the indicator at 2.5 thirds of the panel: a 1080 px
                                    // panel and 40 px indicator give 1080/3*2.5 - 20 = 880.
                                    int marginLeft =
                                            (int) (mPTZPanel.getWidth() / 3f * 2.5f - mPTZIndicatorPanel.getWidth() / 2f);
                                    mPTZIndicatorPanel.changeViewMargins(marginLeft, 0, 0, 0);
                                }
                            });
                            closePTZPresetUI();
                            mFunctionViewHelper.setPressStatus(51, true, false);
                        } else {
                            mMainFunctionPanel.show();
                        }
                        // The landscape speed window becomes the portrait speed dialog.
                        if (mPTZSpeedWindow != null && mPTZSpeedWindow.isShowing()) {
                            mPTZSpeedWindow.dismiss();
                            showPTZSpeedControlDialog();
                            initStatusBar();
                        }
                        mMinorFunctionPanel.gone();
                        mUsualFunctionPanel.gone();
                        mPTZPanel.showOnUI();
                    }
                });
                // The landscape adjust popup has no portrait form, so it is just closed.
                if (mPTZAdjustWindow != null && mPTZAdjustWindow.isShowing()) {
                    mPTZAdjustWindow.dismiss();
                }
            } else {
                // Without landscape PTZ the usual row is shown again.
                mUsualFunctionPanel.show();
            }
            // An active call returns to the portrait talk panel in place of the minor row.
            if (mJAGlDisplay.isCalling()) {
                mFunctionViewHelper.updateAdapterData(mLandFunctionAdapter, mMainFunctionRealTimeLandList);
                mMinorFunctionPanel.goneOnUIAndPost(new Runnable() {
                    @Override
                    public void run() {
                        mMinorFunctionPanel.goneOnUI();
                        mTalkPanel.showOnUI();
                    }
                });
            }
        }
        // Hides the screenshot preview and restarts the auto-hide timer, the same as in landscape.
        mScreenshotNotifyView.setVisibility(View.GONE);
        mTimeoutManager.doTask(2);
        if (mPTZPresetFragment != null) {
            mPTZPresetFragment.changePort();
            mPTZPresetFragment.enableDarkMode(false);
        }
        if (mDefinitionWindow != null && mDefinitionWindow.isShowing()) {
            mDefinitionWindow.dismiss();
        }
        updateTimeLineSeeker();
        // The first time portrait is shown without a computed height, it is worked out from the GL
        // view's current aspect.
        if (mDefaultDisplayAreaHeight == 0) {
            handleLayoutRelativeView(mJAGlDisplay.getViewAspect());
        }

    }

    /**
     * A popup that is already open is closed and shown again after the next layout pass, anchored
     * to the seeker at its new position. The popup's progress is the inverse of the bar's: bar 30
     * gives popup 70.
     */
    private void updateTimeLineSeeker() {
        if (mTimeLineWindow != null && mTimeLineWindow.isShowing()) {
            mTimeLineWindow.dismiss();
            mDisplayFunctionPlaybackTimeBarV.post(new Runnable() {
                @Override
                public void run() {
                    if (!mTimeLineWindow.isShowing()) {
                        showTimeLineSeekWindow(mDisplayFunctionPlaybackSeekerIv,
                                100 - mDisplayFunctionPlaybackTimeBarV.getProgress());
                    }
                }
            });
        }
    }

    /**
     * 切换SplitMode
     *
     * @param splitMode
     */
    protected void setSplit(int splitMode, boolean supportSwitchCamera) {
        // Negative modes are ignored, including the -1 that mSplitByUser holds before
        // setupGLDisplay runs.
        if (splitMode < 0) {
            return;
        }
        mJAGlDisplay.setSplit(splitMode);
        // A single-view split only allows double-click and scroll switching when
        // supportSwitchCamera is true; playback passes false to stay on one camera. Multi-view
        // splits always allow both.
        if (splitMode == 0) {
            mJAGlDisplay.setDoDoubleClick(supportSwitchCamera);
            mJAGlDisplay.setScrollEnable(supportSwitchCamera);
        } else {
            mJAGlDisplay.setDoDoubleClick(true);
            mJAGlDisplay.setScrollEnable(true);
        }
        updateUI4PageChanged();
    }

    /**
     * 打开所有的设备
     */
    protected void openDevice(boolean renewal) {
        // Only channels the GL display reports as visible are opened; the others are closed and
        // marked not visible, so a page change can call this again to follow the view.
        for (int i = 0; i < mCameraList.size(); i++) {
            CameraInfo cameraInfo = mCameraList.get(i);
            if (mJAGlDisplay.getVideoVISIBLE(i)) {
                // renewal passes true to every visible channel. Otherwise true goes only to
                // channels that were not visible before, and channels already shown get false.
                if (renewal) {
                    mJAGlDisplay.openVideo(cameraInfo.getConnectKey(), cameraInfo.getStream(),
                            cameraInfo.getChannel(), cameraInfo.getRenderIndex(), true);
                } else {
                    mJAGlDisplay.openVideo(cameraInfo.getConnectKey(), cameraInfo.getStream(),
                            cameraInfo.getChannel(), cameraInfo.getRenderIndex(), !cameraInfo.isRenderVisible());
                }
                cameraInfo.setRenderVisible(true);
            } else {
                mJAGlDisplay.closeVideo(cameraInfo.getConnectKey(), cameraInfo.getStream(),
                        cameraInfo.getChannel(), cameraInfo.getRenderIndex());
                cameraInfo.setRenderVisible(false);
            }
        }
        // Marks that channels were requested and starts the first-frame timer, which keeps only
        // its first value.
        mOpenChannel = true;
        recordLogFirstFrameStartTime();
    }

    /**
     * 关闭所有设备
     */
    protected final void closeDevice() {
        // Closes every camera, whatever its visibility or state.
        for (CameraInfo cameraInfo : mCameraList) {
            mJAGlDisplay.closeVideo(cameraInfo.getConnectKey(), cameraInfo.getStream(),
                    cameraInfo.getChannel(), cameraInfo.getRenderIndex());
        }
    }

    /**
     * 打开回放
     *
     * @param offsetTime 起始时间
     */
    protected final void startPlayback(int offsetTime) {
        // offsetTime is in seconds; the time bar takes milliseconds, so it is multiplied by 1000.
        mJAGlDisplay.startPlayback(mCurrentCamera.getConnectKey(), offsetTime, mCurrentCamera.getChannel(),
                mCurrentCamera.getRenderIndex());
        mJAGlDisplay.showLoading(mCurrentCamera.getRenderIndex());
        updateTimeBarTimeUI(offsetTime * 1000L, false);
        recordLogStartPlaybackTime();
        mOpenChannel = true;
    }

    /**
     * 关闭回放
     */
    protected final void stopPlayback(boolean stopAll) {
        // stopAll stops playback on every camera; otherwise only the current camera stops. The
        // playback interval is closed in the log either way.
        if (stopAll) {
            for (int i = 0; i < mCameraList.size(); i++) {
                CameraInfo cameraInfo = mCameraList.get(i);
                mJAGlDisplay.stopPlayback(cameraInfo.getConnectKey(), cameraInfo.getChannel(),
                        cameraInfo.getRenderIndex());
            }
        } else {
            mJAGlDisplay.stopPlayback(mCurrentCamera.getConnectKey(), mCurrentCamera.getChannel(),
                    mCurrentCamera.getRenderIndex());
        }
        recordLogStopPlaybackTime();
    }

    @Override
    protected void onRecordSearchResult(int iBeginTime, int iEndTime, int iType, int channel, int flag) {
        // Results are kept only while in playback, not stopped, and for the current camera's
        // render index, so late results from another channel or mode are dropped.
        if (mIsOnPlayback && !mIsStop && channel == mCurrentCamera.getRenderIndex()) {
            // Flag 1 ends the day's results and is handled on the UI thread. A segment that
            // arrives after an end flag clears the old collection first, so a new search does not
            // add to the previous day.
            if (flag == 1) {
                //已经接受完一天的数据
                mRecordCollection.endFlagReceived = true;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        handleEndOfReceiveRecord();
                    }
                });
            } else {
                if (mRecordCollection.endFlagReceived) {
                    mRecordCollection.clear();
                }
                mRecordCollection.addRecordSeg(iBeginTime, iEndTime, iType);
            }
        }
    }

    /**
     * 搜索对应时间的录像信息
     *
     * @param times 搜索时间
     */
    protected final void searchRecordTimes(long... times) {
        mJAGlDisplay.showLoading(mCurrentCamera.getRenderIndex());
        // The collection is cleared before searching, so segments of the previous day are not
        // mixed in.
        mRecordCollection.clear();
        for (int i = 0; i < times.length; i++) {
            try {
                // Format-then-parse with the GMT "yy-MM-dd" pattern drops the time of day and
                // gives midnight GMT of that day.
                long withOutMillis = mDateFormatRecord.parse(mDateFormatRecord.format(times[i])).getTime();
                int iStartTime = (int) (withOutMillis / 1000L);
                // The window runs from midnight to the last millisecond of the day, in seconds:
                // midnight 86,400,000 ms gives 86400 to (86,400,000 + 86,399,999) / 1000 =
                // 172,799.
                int iEndTime = (int) ((withOutMillis + DAY_TIME - 1) / 1000L);
                // With several times, each loop overwrites these fields, so the collection keeps
                // the window of the last one.
                mRecordCollection.searchStartTime = iStartTime;
                mRecordCollection.searchEndTime = iEndTime;
                mJAGlDisplay.searchRecordTime(mCurrentCamera.getConnectKey(), iStartTime,
                        iEndTime,
                        mCurrentCamera.getChannel(),
                        mCurrentCamera.getRenderIndex(),
                        new GLVideoConnect.OnCommandResultListener() {
                            @Override
                            public void onCommandResult(int nType, int nResult, int iValue, String strEseeId) {
                                // Only a failed command gives feedback here; a successful one
                                // delivers its segments through onRecordSearchResult.
                                if (nResult != 0) {
                                    showToast(SrcStringManager.SRC_cloud_fail_to_get);
                                    dismissLoadingView();
                                }
                            }
                        });
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void OnCaptureImage(int success, int index, int requestCode) {
        Log.d(TAG, "OnCaptureImage() called with: success = [" + success + "], index = [" + index + "], requestCode = [" + requestCode + "]");
        // doCapture never issues code 0 (its codes run from 1 to 65536), so such callbacks are
        // ignored.
        if(requestCode == 0){
            return;
        }
        // Matching and clearing the request fields is done while holding the activity's lock.
        synchronized (this) {
            // Checked in order: manual screenshot, preset capture, record thumbnail, then the
            // thumbnail map. Only the first match is handled.
            if (mCaptureRequest != null && mCaptureRequest.is(requestCode)) {//截图信息
                if (success == 1) {
                    showToast(getSourceString(SrcStringManager.SRC_play_screenshot_success));
                    // A negative channel index is reported as 0 in the broadcast.
                    int channelIndex = index < 0 ? 0 : index;
                    sendSaveResultBroadcast("com.app.jagles.action.screenshot", mCaptureRequest.getAbsolutePath(), channelIndex);
                } else {
                    showToast(getSourceString(SrcStringManager.SRC_play_screenshot_fail));
                }
                dismissLoadingView();
                mTimeoutManager.cancelTask(0);
                final String f_absolutePath = mCaptureRequest.getAbsolutePath();
                // The media scan and preview only run when no record thumbnail is waiting.
                // mCaptureRequest is cleared later, inside the posted preview runnable.
                if (mCaptureForVideo == null) {
                    MediaScannerConnection.scanFile(this, new String[]{f_absolutePath}, new String[]{"image/jpeg"}, new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String s, Uri uri) {

                        }
                    });
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mScreenshotPanelHelper.showOnUIAndPost(new Runnable() {
                                @Override
                                public void run() {
                                    togglePlayViewVisibility(false);
                                    mScreenshotNotifyView.setClickable(true);
                                    mScreenshotNotifyView.setPath(f_absolutePath, mJAGlDisplay.getMeasuredWidth(),
                                            mJAGlDisplay.getMeasuredHeight(), true);
                                    mCaptureRequest = null;
                                }
                            });
                        }
                    });
                }
            } else if (mCapturePresetRequest != null && mCapturePresetRequest.is(requestCode)) {//预置位截图
                // Success here depends on the file being on disk, not on the success flag. The
                // preset dialog gets the path on the UI thread.
                final String presetPath = mCapturePresetRequest.getAbsolutePath();
                File file = new File(presetPath);
                if (file.exists()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mPTZPresetFragment.showPTZPresetAddDialog(presetPath);
                        }
                    });
                } else {
                    showToast(SrcStringManager.SRC_preset_current_location_fail);
                }
                // Whatever the outcome, loading ends, the request is cleared so
                // isDoingCapture4Preset becomes false, and the preset timeout is cancelled.
                dismissLoadingView();
                mCapturePresetRequest = null;
                mTimeoutManager.cancelTask(1);
            } else if (mCaptureForVideo != null && mCaptureForVideo.is(requestCode)) {//处理录像截图的情况（必须放在处理 mCaptureRequests 之前）
                // recordScreen also puts this request into mCaptureRequests through doCapture with
                // realtime true, so this branch must be checked before the map branch or the
                // thumbnail would be handled as a plain channel thumbnail.
                final String f_videoThumbPath = mCaptureForVideo.getAbsolutePath();
                // On failure the request is dropped without a preview or broadcast.
                if (success != 1) {
                    mCaptureForVideo = null;
                    return;
                }
                // An index of -1 is reported as channel 0 in the broadcast.
                int channelIndex = index == -1 ? 0 : index;
                sendSaveResultBroadcast("com.app.jagles.action.thumb", f_videoThumbPath, channelIndex);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mScreenshotPanelHelper.showOnUIAndPost(new Runnable() {
                            @Override
                            public void run() {
                                togglePlayViewVisibility(false);
                                mScreenshotNotifyView.setClickable(true);
                                mScreenshotNotifyView.setPath(f_videoThumbPath, mJAGlDisplay.getMeasuredWidth(),
                                        mJAGlDisplay.getMeasuredHeight(), false);
                                mCaptureForVideo = null;
                            }
                        });
                    }
                });
            } else {
                // A failed thumbnail leaves its entry in the map; only a success removes it.
                if (success != 1) {//失败状态下，直接返回
                    return;
                } else {//完成时，进行移除操作
                    // A code that is not in the map, for example already handled, is ignored.
                    final CaptureRequest captureRequest = mCaptureRequests.remove(requestCode);
                    if (captureRequest == null) {//如果为空，直接返回
                        return;
                    }
                    Log.d(TAG, "OnCaptureImage: ok");
                    //正确保存对应的缩略图，一般为多路设备
                    CameraInfo cameraInfo = null;
                    // An index outside the camera list falls back to the current camera for the
                    // quality choice and the broadcast channel.
                    if (index >= 0 && index < mCameraList.size()) {
                        cameraInfo = mCameraList.get(index);
                    } else {
                        cameraInfo = mCurrentCamera;
                    }
                    // Stream 0 thumbnails are recompressed at quality 80, any other stream at 20.
                    int quality = cameraInfo.getStream() == 0 ? 80 : 20;
                    com.app.jagles.util.DisplayUtil.compressImage(captureRequest.getAbsolutePath(), quality);
                    sendSaveResultBroadcast("com.app.jagles.action.thumb", captureRequest.getAbsolutePath(), cameraInfo.getRenderIndex());
                    mHasCaptureThumb = true;
                }
            }
        }
    }

    /**
     * 截屏
     */
    protected final void captureScreen() {
        // Each precondition ends the capture quietly: no cache path, no write permission after
        // asking, or less than 50 MB of free memory as judged by enoughMemory.
        if (TextUtils.isEmpty(mCachePath)) {
            Log.e(TAG, "captureScreen: path is empty!!!");
            return;
        }
        // Permission is requested and then checked at once, so when it has to be granted first
        // this tap does nothing and a later tap succeeds.
        PermissionUtil.requestSDCardWrite(this);
        if (!PermissionUtil.isHasSDCardWritePermission(this)) {
            Log.d(TAG, "captureScreen: no permission");
            return;
        }
        if (!com.app.jagles.util.DisplayUtil.enoughMemory(50 * 1024 * 1024)) {
            Log.d(TAG, "captureScreen: no memory");
            return;
        }
        recordLogScreenShotTimes();
        showLoadingView();
        // Screenshots go to <cache>/capture/<mediaKey>_<millis>.jpeg; the millisecond suffix keeps
        // each shot under its own name.
        File file = new File(mCachePath + "/capture");
        if (!file.exists()) {
            file.mkdirs();
        }
        final String absolutePath = file.getAbsolutePath() + "/" + getDeviceMediaKey(mCurrentCamera) + "_"
                + System.currentTimeMillis() + ".jpeg";
        mCaptureRequest = new CaptureRequest(absolutePath);
        doCapture(mCurrentCamera, false, mCaptureRequest);
        // Starts the 4-second screenshot timeout; OnCaptureImage cancels it and onTimeout case 0
        // reports failure.
        mTimeoutManager.doTask(0);
    }

    /**
     * @param presetIndex 预置位的索引
     *                    截图预置位
     */
    protected final void captureScreen4PTZPreset(int presetIndex) {
        if (TextUtils.isEmpty(mCachePath)) {
            Log.e(TAG, "captureScreen4PTZPreset: path is empty!!!");
            return;
        }
        PermissionUtil.requestSDCardWrite(this);
        if (!PermissionUtil.isHasSDCardWritePermission(this)) {
            Log.d(TAG, "captureScreen: no permission");
            return;
        }
        if (!com.app.jagles.util.DisplayUtil.enoughMemory(50 * 1024 * 1024)) {
            Log.d(TAG, "captureScreen: no memory");
            return;
        }
        // Preset images go into <cache>/preset, the same folder handed to the preset fragment
        // under "bundle_preset_image_dir".
        File file = new File(mCachePath + "/preset");
        if (!file.exists()) {
            file.mkdirs();
        }
        showLoadingView();
        // The name is <mediaKey>_<renderIndex>_<preset>.jpeg with no timestamp, so capturing the
        // same preset again replaces its image.
        String f_pictureName = getDeviceMediaKey(mCurrentCamera) + "_" + mCurrentCamera.getRenderIndex()
                + "_" + presetIndex + ".jpeg";
        String f_absolutePath = file.getAbsolutePath() + "/" + f_pictureName;
        mCapturePresetRequest = new CaptureRequest(f_absolutePath);
        doCapture(mCurrentCamera, false, mCapturePresetRequest);
        // Starts the 4-second preset timeout handled by onTimeout case 1.
        mTimeoutManager.doTask(1);
    }

    /**
     * 捕捉预览缩略图
     *
     * @param cameraInfo 捕捉预览 List 的通道
     */
    protected void captureThumb(CameraInfo cameraInfo) {
        if (TextUtils.isEmpty(mCachePath)) {
            Log.e(TAG, "captureThumb: path is empty!!!");
            return;
        }
        // A camera already marked as saved is skipped; handleExit clears the mark first to force a
        // new exit thumbnail.
        if (cameraInfo.isThumbSaved()) {
            return;
        }
        if (!PermissionUtil.isHasSDCardWritePermission(this)) {
            return;
        }

        // The mark is set before the memory check, so a skip for low memory is not retried for
        // this camera.
        cameraInfo.setThumbSaved(true);
        if (!com.app.jagles.util.DisplayUtil.enoughMemory(50 * 1024 * 1024)) {
            return;
        }
        File file = new File(mCachePath + "/thumb");
        if (!file.exists()) {
            file.mkdirs();
        }
        // Thumbnails are named <millis>_<channel>_<mediaKey>.jpeg in <cache>/thumb.
        final String absolutePath = file.getAbsolutePath() + "/" + System.currentTimeMillis() + "_"
                + cameraInfo.getChannel() + "_" + getDeviceMediaKey(cameraInfo) + ".jpeg";
        // realtime is true so the result goes through mCaptureRequests and is compressed and
        // broadcast in OnCaptureImage.
        doCapture(cameraInfo, true, new CaptureRequest(absolutePath), true);
    }

    /**
     * 捕捉对应的图片（不记录到 mCaptureRequests 中）
     *
     * @param cameraInfo
     * @param keepRatio
     * @param captureRequest
     */
    protected void doCapture(CameraInfo cameraInfo, boolean keepRatio, CaptureRequest captureRequest) {
        // Passes realtime false, so the request is matched only through the field the caller keeps
        // (mCaptureRequest or mCapturePresetRequest).
        doCapture(cameraInfo, true, captureRequest, false);
    }

    /**
     * 捕捉指定的图片信息
     *
     * @param cameraInfo     设备信息
     * @param keepRatio      传给 getCaptureType 用于决定截图方式
     * @param capturePicture 捕捉信息
     * @param realtime       是否记录到 mCaptureRequests 中
     */
    protected void doCapture(CameraInfo cameraInfo, boolean keepRatio, CaptureRequest capturePicture,
                             boolean realtime) {
        // The random code runs from 1 to 65536, which keeps 0 free for the callbacks
        // OnCaptureImage ignores.
        final int captureCode = new Random().nextInt(65536) + 1;
        // The type is saved on the request because onTimeout only cancels device-side captures of
        // type 0.
        int captureType = getCaptureType(keepRatio);
        Log.d(TAG, "doCapture: requestCode = " + captureCode + ", captureType = " + captureType);
        capturePicture.code = captureCode;
        capturePicture.type = captureType;
        if (realtime) {
            mCaptureRequests.put(captureCode, capturePicture);
        }
        // Type 1 and type 2 take the whole display; any other value captures a single channel by
        // its render index.
        switch (captureType) {
            case 1:
                mJAGlDisplay.screenshot(capturePicture.getAbsolutePath(), captureCode);
                break;
            case 2:
                mJAGlDisplay.screenshotByHWDecoder(capturePicture.getAbsolutePath(), captureCode);
                break;
            default:
                mJAGlDisplay.captureImageByIndex(
                        cameraInfo.getConnectKey(),
                        capturePicture.getAbsolutePath(),
                        captureCode,
                        0,
                        cameraInfo.getRenderIndex());
                break;
        }
    }

    /**
     * 录像
     *
     * @param cameraInfo 录像的通道
     * @param stop       false-录像，true-停止录像
     * @return true-状态改变，false-状态未改变
     */
    protected final boolean recordScreen(CameraInfo cameraInfo, boolean stop) {
        // Returns false without changes when there is no cache path or no write permission.
        if (TextUtils.isEmpty(mCachePath)) {
            Log.e(TAG, "recordScreen: path is empty!!!");
            return false;
        }
        PermissionUtil.requestSDCardWrite(this);
        if (!PermissionUtil.isHasSDCardWritePermission(this)) {
            return false;
        }
        // Also returns false when the camera is already in the requested state, so repeated stops,
        // as from onPause, do nothing.
        if ((!cameraInfo.isRecording() && stop) || (cameraInfo.isRecording() && !stop)) {
            return false;
        }
        File file = new File(mCachePath + "/record");
        if (!file.exists()) {
            file.mkdirs();
        }
        String absolutePath = null;
        if (!stop) {
            long currentTime = System.currentTimeMillis();
            // Recordings are named <mediaKey>_<millis>.mp4 in <cache>/record.
            absolutePath = file.getAbsolutePath() + "/" + getDeviceMediaKey(cameraInfo) + "_"
                    + currentTime + ".mp4";
            // For per-channel recording the start time is stored by camera id, so the stop branch
            // can rebuild the same file path.
            if (getRecordType() != 1) {
                if (mStartRecordTimes == null) {
                    mStartRecordTimes = new SparseArray<>();
                }
                mStartRecordTimes.put(cameraInfo.getCamera_id(), currentTime);
            }
            recordLogRecordTimes();
        }
        // The operation runs before the stop steps below, so the thumbnail is taken once the
        // recorder has been told to stop.
        doRecordOperation(cameraInfo, stop, absolutePath);
        if (stop) {
            if (TextUtils.isEmpty(mCachePath)) {
                Log.e(TAG, "recordScreen: path is empty!!!");
                return false;
            }
            File f_thumbFile = new File(mCachePath + "/thumb");
            if (!f_thumbFile.exists()) {
                f_thumbFile.mkdirs();
            }
            // Each stop takes a thumbnail for the preview, saved in <cache>/thumb.
            absolutePath = f_thumbFile.getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpeg";
            mCaptureForVideo = new CaptureRequest(absolutePath);
            // keepRatio is false only in playback with no records for the day, and it is passed on
            // to getCaptureType.
            boolean keepRatio = !mIsOnPlayback || !mRecordCollection.isRecordEmpty();
            // No thumbnail is taken once the activity is stopped, so a stop from onPause or onStop
            // only ends the recording.
            if (!mIsStop) {
                doCapture(cameraInfo, keepRatio, mCaptureForVideo, true);
            }
            CameraInfo finalCameraInfo = cameraInfo;
            // For full-screen recording, the length is read when the listener reports state 0 with
            // the saved file path.
            if (getRecordType() == 1) {
                mJAGlDisplay.setScreenRecordStateListener(new JAGLDisplay.ScreenRecordStateListener() {
                    @Override
                    public void stateChange(int videoState, String filePath) {
                        if (videoState == 0) {
                            //录制保存完成了
                            showRecordTime(filePath, finalCameraInfo.getRenderIndex());
                        }
                    }
                });
            } else {
                // Rebuilds the path from the stored start time: a start at 12345 for key "k" gives
                // <cache>/record/k_12345.mp4. Without the map the time is 0.
                long startTime = mStartRecordTimes != null ?
                        mStartRecordTimes.get(cameraInfo.getCamera_id()) : 0L;
                showRecordTime(file.getAbsolutePath() + "/" + getDeviceMediaKey(cameraInfo) + "_"
                        + startTime + ".mp4", cameraInfo.getRenderIndex());
            }

        }
        return true;
    }



    /**
     * The duration is read on the calling thread; only the toast and broadcast are posted to the
     * main thread, and they are skipped once the activity is finishing.
     */
    private void showRecordTime(String recordPath, int renderIndex) {
        //录制视频时长
        long duration = MediaUtil.getVideoTrackDuration(recordPath);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                // Milliseconds become whole seconds before DateUtil splits them.
                int realDuration = (int) (duration / 1000);
                int second = DateUtil.parseSecond(realDuration);
                int minute = DateUtil.parseMinute(realDuration);
                int hour = DateUtil.parseHour(realDuration);
                String alert = getSourceString(SrcStringManager.SRC_preview_record_completed);
                // Hours appear only when non-zero, minutes when either minutes or hours are
                // non-zero, and seconds always; a 45-second clip reads as just its seconds.
                if (hour > 0) {
                    alert += String.format(getSourceString(SrcStringManager.cloud_renewal_fee_hour), hour);
                }
                if (minute > 0 || hour > 0) {
                    alert += String.format(getSourceString(SrcStringManager.SRC_min), minute);
                }
                alert += second + getSourceString(SrcStringManager.SRC_deviceSetting_videoBackup_startTimeSS);
                Toast.makeText(CommonDisplayActivityV2.this, alert, Toast.LENGTH_SHORT).show();
                // The broadcast goes out even when the duration could not be read.
                sendSaveResultBroadcast("com.app.jagles.action.record", recordPath, renderIndex);
            }
        });
    }

    private void doRecordOperation(CameraInfo cameraInfo, boolean stop, String absolutePath) {
        // Any record type other than 1 records one channel by render index; type 1 records the
        // whole screen. In both cases the camera's recording flag follows the call.
        if (getRecordType() != 1) {
            if (stop) {
                mJAGlDisplay.stopScreenChannelRecord(cameraInfo.getConnectKey(), cameraInfo.getRenderIndex());
                cameraInfo.setRecording(false);
            } else {
                mJAGlDisplay.startScreenChannelRecord(cameraInfo.getConnectKey(), absolutePath,
                        cameraInfo.getRenderIndex());
                cameraInfo.setRecording(true);
            }
        } else {
            if (stop) {
                mJAGlDisplay.stopScreenRecord();
                cameraInfo.setRecording(false);
            } else {
                mJAGlDisplay.startScreenRecord(absolutePath);
                cameraInfo.setRecording(true);
            }
        }
    }

    /**
     * 获取设备的媒体标识
     *
     * @param cameraInfo
     * @return
     */
    protected String getDeviceMediaKey(CameraInfo cameraInfo) {
        // Later rules win: a non-null port replaces the key with the device ID, otherwise DDNS
        // mode 2 encodes the device connect key, otherwise the camera's connect key is used.
        String deviceKey = cameraInfo.getConnectKey();
        if (mDeviceInfo.getDdnsMode() == 2) {//编码处理
            deviceKey = EncryptionUtil.encode(mDeviceInfo.getDeviceConnectKey().getBytes());
        }
        if (mDeviceInfo.getPort() != null) {
            deviceKey = "" + mDeviceInfo.getDeviceID();
        }
        return deviceKey;
    }

    /**
     * 呼叫对应的设备
     *
     * @param viewInfo
     */
    protected final void callDevice(final FunctionViewInfo viewInfo) {
        // Permission is requested and checked at once, so a first tap that needs the grant does
        // nothing.
        PermissionUtil.requestRecordPermission(this);
        if (!PermissionUtil.isHasRecordPermission(this)) {
            return;
        }
        recordLogTalkTimes();
        // Pins the requested orientation to the current rotation, so turning the device no longer
        // switches layouts once the call starts.
        switch (this.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_0:
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case Surface.ROTATION_90:
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            case Surface.ROTATION_180:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                break;

            case Surface.ROTATION_270:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                break;
        }
        // The button is disabled until the call result arrives, so repeated taps cannot start
        // several calls.
        viewInfo.setEnabled(false);
        mFunctionViewHelper.notifyRelativeAdapter(viewInfo);
        showToast(getSourceString(SrcStringManager.SRC_preview_intercom_initiat));
        // The starting indicator shows before the device call; callResult then replaces it.
        startCall();
        mJAGlDisplay.startCall(mCurrentCamera.getConnectKey(), mCurrentCamera.getChannel(),
                mCurrentCamera.getRenderIndex(),
                new VoiceHelper.OnCallingResultListener() {
                    @Override
                    public void onCallingResult(final int result) {
                        CommonDisplayActivityV2.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mIsStop) {//处理中途关闭界面时的调用操作
                                    return;
                                }
                                // Result 0 means the call is up: talk controls show for the
                                // current orientation, sound is turned on and key 24 is marked
                                // pressed in every list.
                                if (result == 0) {
                                    callResult(true);
                                    showToast(getSourceString(SrcStringManager.SRC_preview_speak_prompt));
                                    if (isLandscapeOrFullDisplay()) {
                                        mFunctionViewHelper.updateAdapterData(mLandFunctionAdapter, mTalkFunctionLandList);
                                    } else {
                                        mMinorFunctionPanel.goneOnUI();
                                        mTalkPanel.showOnUI();
                                    }
                                    switchSound(true);
                                    mFunctionViewHelper.setPressStatus(24, true, true);
                                } else {
                                    callResult(false);
                                    showToast(getSourceString(SrcStringManager.SRC_preview_intercom_fail));
                                }
                                // The button is enabled again after success and after failure.
                                viewInfo.setEnabled(true);
                                mFunctionViewHelper.notifyRelativeAdapter(viewInfo);
                            }
                        });
                    }
                });
    }

    /**
     * 关闭对讲
     */
    protected final void hangupCall(boolean uiChanged) {
        // Keys 15 and 16 are enabled again so a new call can start from either orientation.
        FunctionViewInfo callPortraitViewInfo = mFunctionViewHelper.getFunctionView(15);
        FunctionViewInfo hangupPortraitViewInfo = mFunctionViewHelper.getFunctionView(16);
        callPortraitViewInfo.setEnabled(true);
        hangupPortraitViewInfo.setEnabled(true);
        // uiChanged false leaves the layout to the caller, as key 19 does when it swaps to
        // landscape PTZ itself.
        if (uiChanged) {
            if (isLandscapeOrFullDisplay()) {
                mFunctionViewHelper.notifyRelativeAdapter(hangupPortraitViewInfo);
                mFunctionViewHelper.updateAdapterData(mLandFunctionAdapter, mMainFunctionRealTimeLandList);
            } else {
                mFunctionViewHelper.notifyRelativeAdapter(callPortraitViewInfo);
                mMinorFunctionPanel.showOnUI();
                mTalkPanel.goneOnUI();
            }
        }
        // The voice badge and the call are cleared even when uiChanged is false.
        mDisplayFloatVoiceStatusLl.setVisibility(View.GONE);
        mJAGlDisplay.stopCall(mCurrentCamera.getConnectKey());
        if (mLandTalkPanel.isVisible()) {
            mLandTalkPanel.gone();
        }
    }

    /**
     * 显示正在发起对讲的提示
     */
    protected void startCall() {
        mDisplayFloatTalkStatusIv.setImageResource(R.mipmap.qj_talkback_normal_icon);
        mDisplayFloatTalkStatusTv.setText(getSourceString(SrcStringManager.SRC_preview_intercom_initiat));
        mLandTalkPanel.show();
    }

    /**
     * 处理对讲结果的提示
     *
     * @param success true-对讲成功，false-对讲失败
     */
    protected void callResult(boolean success) {
        // Success hides the starting indicator and shows the talking badge. Failure shows a
        // failure message that stays for 3 seconds.
        if (success) {
            mLandTalkPanel.gone();
            mDisplayFloatVoiceStatusLl.setVisibility(View.VISIBLE);
        } else {
            mDisplayFloatVoiceStatusLl.setVisibility(View.GONE);
            mDisplayFloatTalkStatusIv.setImageResource(R.mipmap.qj_talkback_tips_fail_icon);
            mDisplayFloatTalkStatusTv.setText(getSourceString(SrcStringManager.SRC_preview_intercom_fail));
            mDisplayFloatTalkStatusLl.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mLandTalkPanel.gone();
                }
            }, 3000);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // While a finger is down the auto-hide timer is cancelled; release or cancel starts it
        // again. Returning false lets the touched view still handle the event.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mTimeoutManager.cancelTask(2);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTimeoutManager.doTask(2);
                break;
        }
        return false;
    }

    @Override
    public boolean onFunctionViewTouch(View view, FunctionViewInfo viewInfo, int position, MotionEvent motionEvent) {
        // Keys 33 and 34 are push-to-talk: talking and the animation start on press and stop on
        // release or cancel, and each of these events is consumed.
        switch (viewInfo.getKey()) {
            case 33:
            case 34:
                Log.d("onFunctionViewTouch", "Action\uff1a" + motionEvent.getAction());
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mJAGlDisplay.startTalking(mCurrentCamera.getConnectKey(),
                                mCurrentCamera.getChannel(), mCurrentCamera.getRenderIndex());
                        if (mTalkDialog == null){
                            mTalkDialog = new TalkAnimationDialog(this);
                        }
                        // mTickRunnable is posted to run 5 seconds after the press.
                        mHandler.postDelayed(mTickRunnable, 5000);
                        mTalkDialog.show();
                        // For landscape keys the auto-hide timer is paused while held and
                        // restarted on release.
                        if (DisplayFunctionViewHelper.isLandscapeFunction(viewInfo.getKey())) {
                            mTimeoutManager.cancelTask(2);
                        }
                        return true;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        mJAGlDisplay.stopTalking(mCurrentCamera.getConnectKey(),
                                mCurrentCamera.getChannel(), mCurrentCamera.getRenderIndex());
                        mTalkDialog.dismiss();
                        if (DisplayFunctionViewHelper.isLandscapeFunction(viewInfo.getKey())) {
                            mTimeoutManager.doTask(2);
                        }
                        return true;
                }
                // Other actions on a talk key, such as a move, are consumed so the list does not
                // also treat them as a click.
                return true;
        }
        return false;
    }

    @Override
    public boolean onFunctionViewClicked(View view, FunctionViewInfo viewInfo, int position) {
        Log.d(TAG,
                "onFunctionViewClicked() called with: viewInfo = [" + viewInfo.getKey() + "], position = [" + position + "]");
        // handled becomes false for keys 6, 7 and 27 and for a sound toggle that changed nothing.
        boolean handled = true;
        switch (viewInfo.getKey()) {
            case 3:
                showAspectDialog();
                break;
            // Key 6 switches the stream at once, and key 7 opens the quality popup whose choice is
            // handled in onMultiItemClicked with code 112.
            case 6:
                switchDefinition();
                handled = false;
                break;
            case 7:
                showDefinitionWindow(view);
                handled = false;
                break;
            // Keys 15 and 16 start a call.
            case 15:
            case 16:
                callDevice(viewInfo);
                break;
            // Key 18 hangs up and opens the portrait PTZ panel on its adjust tab, with the
            // indicator under that tab and any preset list closed.
            case 18:
                hangupCall(true);
                mMinorFunctionPanel.goneOnUI();
                mUsualFunctionPanel.goneOnUI();
                mMainFunctionPanel.showOnUI();
                // The follow-up runs after the PTZ panel is shown, so its width is known when the
                // indicator margin is worked out.
                mPTZPanel.showOnUIAndPost(new Runnable() {
                    @Override
                    public void run() {
                        mAdjustPanelShow = true;
                        mPTZAdjustPanel.showOnUI();
                        mPTZIndicatorPanel.showOnUIAndPost(new Runnable() {
                            @Override
                            public void run() {
                                int marginLeft =
                                        (int) (mPTZPanel.getWidth() / 3f * 2.5f - mPTZIndicatorPanel.getWidth() / 2f);
                                mPTZIndicatorPanel.changeViewMargins(marginLeft, 0, 0, 0);
                            }
                        });
                        mMainFunctionPanel.goneOnUI();
                        closePTZPresetUI();
                        mFunctionViewHelper.setPressStatus(51, true, false);
                    }
                });
                break;
            // Key 19 switches the landscape list to PTZ and shows the joystick. It hangs up
            // without changing the layout, because this branch already set the layout.
            case 19:
                mIsLandPTZShow = true;
                mDisplayFunctionPTZControlLandSensorV.setVisibility(View.VISIBLE);
                mFunctionViewHelper.updateAdapterData(mLandFunctionAdapter, mPTZFunctionLandList);
                hangupCall(false);
                break;
            case 21:
            case 22:
                captureScreen();
                break;
            // Sound keys flip the pressed state; the new state is copied to the matching portrait
            // or landscape key only when the sound state really changed.
            case 24:
            case 25:
                if (switchSound(!viewInfo.isPressed())) {
                    mFunctionViewHelper.syncPortAndLandPressStatus(viewInfo, !viewInfo.isPressed());
                } else {
                    handled = false;
                }
                break;
            // A pressed record key means recording, so its pressed state is passed as stop.
            case 27:
            case 28:
                if (recordScreen(mCurrentCamera, viewInfo.isPressed())) {
                    updateRecordUI();
                }
                handled = false;
                break;
            case 30:
            case 31:
                hangupCall(true);
                break;
            // Key 42 closes the portrait PTZ panel and brings back the usual, minor and main rows.
            case 42:
                mMinorFunctionPanel.showOnUI();
                mUsualFunctionPanel.showOnUI();
                mMainFunctionPanel.showOnUI();
                mMainFunctionPanel.autoLayout(1);
                closePTZUI();
                break;
            // Key 43 leaves landscape PTZ: it hides an open preset panel and the joystick and
            // restores the landscape main list.
            case 43:
                if (mPTZPresetPanel.isVisible()) {
                    mPTZPresetPanel.hideOnUI();
                }
                mIsLandPTZShow = false;
                mDisplayFunctionPTZControlLandSensorV.setVisibility(View.GONE);
                mFunctionViewHelper.updateAdapterData(mLandFunctionAdapter, mMainFunctionRealTimeLandList);
                break;
            // Key 45 toggles the preset tab in the portrait PTZ panel; holdOnHeight is called
            // before the panels swap.
            case 45:
                mPTZPanel.holdOnHeight();
                // A pressed key means the preset tab is open, so this press closes it and brings
                // back the main row.
                if (viewInfo.isPressed()) {
                    mPTZPresetPanel.goneOnUI();
                    mPTZIndicatorPanel.goneOnUI();
                    mMainFunctionPanel.showOnUI();
                } else {
                    mPTZPresetPanel.showOnUI();
                    mPTZIndicatorPanel.showOnUIAndPost(new Runnable() {
                        @Override
                        public void run() {
                            int marginLeft =
                                    (int) (mPTZPanel.getWidth() / 3f / 2f - mPTZIndicatorPanel.getWidth() / 2f);
                            mPTZIndicatorPanel.changeViewMargins(marginLeft, 0, 0, 0);
                        }
                    });
                    mMainFunctionPanel.hideOnUI();
                    //关闭变倍预览界面
                    closePTZAdjustUI();
                    // The fragment is created on first use in a light style, with the preset image
                    // folder when a cache path exists; later presses only set the style again.
                    if (mPTZPresetFragment == null) {
                        mPTZPresetFragment = new PTZPresetFragment();
                        mPTZPresetFragment.setParentInterface(this);
                        mPTZPresetFragment.enableDarkMode(false);
                        Bundle bundle = new Bundle();
                        if (!TextUtils.isEmpty(mCachePath)) {
                            bundle.putString("bundle_preset_image_dir", mCachePath + "/preset");
                        }
                        mPTZPresetFragment.setArguments(bundle);
                        FragmentManager fragmentManager = getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.add(R.id.display_function_ptz_preset_fl, mPTZPresetFragment,
                                TAG_PTZ_PRESET_FRAGMENT);
                        fragmentTransaction.commit();
                    } else {
                        mPTZPresetFragment.enableDarkMode(false);
                    }
                }
                break;
            // Key 46 opens presets in landscape, but does nothing while the portrait PTZ panel is
            // visible. A fragment created here gets no preset image folder.
            case 46:
                if (mPTZPanel.isVisible()) {
                    break;
                }
                mPTZPresetPanel.showOnUI();
                if (mPTZPresetFragment == null) {
                    mPTZPresetFragment = new PTZPresetFragment();
                    mPTZPresetFragment.setParentInterface(this);
                    mPTZPresetFragment.enableDarkMode(true);
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.add(R.id.display_function_ptz_preset_fl, mPTZPresetFragment,
                            TAG_PTZ_PRESET_FRAGMENT);
                    fragmentTransaction.commit();
                } else {
                    mPTZPresetFragment.enableDarkMode(true);
                }
                break;
            // Key 48 opens the speed dialog and key 49 the landscape speed window; both share the
            // same level list.
            case 48:
                showPTZSpeedControlDialog();
                break;
            case 49:
                showPTZSpeedControlWindow(mJAGlDisplay);
                break;
            // Key 51 toggles the adjust tab in the same way as key 45, and saves its state in
            // mAdjustPanelShow for change2PortUI.
            case 51:
                mPTZPanel.holdOnHeight();
                if (viewInfo.isPressed()) {
                    mPTZAdjustPanel.goneOnUI();
                    mPTZIndicatorPanel.goneOnUI();
                    mMainFunctionPanel.showOnUI();
                    mAdjustPanelShow = false;
                } else {
                    mPTZAdjustPanel.showOnUI();
                    mPTZIndicatorPanel.showOnUIAndPost(new Runnable() {
                        @Override
                        public void run() {
                            int marginLeft =
                                    (int) (mPTZPanel.getWidth() / 3f * 2.5f - mPTZIndicatorPanel.getWidth() / 2f);
                            mPTZIndicatorPanel.changeViewMargins(marginLeft, 0, 0, 0);
                        }
                    });
                    mMainFunctionPanel.goneOnUI();
                    closePTZPresetUI();
                    mAdjustPanelShow = true;
                }
                break;
            // Keys 55, 58 and 61 open the adjust popup for that key, hiding an open preset panel
            // first.
            case 55:
            case 58:
            case 61:
                if (mPTZPresetPanel.isVisible()) {
                    mPTZPresetPanel.hideOnUI();
                }
                showPTZAdjustWindow(viewInfo.getKey(), view);
                break;
            // Key 60 enters playback and key 63 returns to live view.
            case 60:
                switchPlayMode(true);
                break;
            case 63:
                switchPlayMode(false);
                break;
            default:
                break;

        }
        // Any landscape key restarts the auto-hide timer after its action.
        if (DisplayFunctionViewHelper.isLandscapeFunction(viewInfo.getKey())) {
            mTimeoutManager.doTask(2);
        }
        return handled;
    }

    /**
     * 预置位是否正在截图
     */
    @Override
    public boolean isDoingCapture4Preset() {
        // True from the start of a preset capture until its result or timeout clears the request.
        return mCapturePresetRequest != null;
    }

    /**
     * 对指定的预置位进行截屏动作
     *
     * @param presetIndex 预置位的索引
     */
    @Override
    public void capture4Preset(int presetIndex) {
        captureScreen4PTZPreset(presetIndex);
    }

    @Override
    public void ptzControl(int action, int value) {
        // Forwards fragment PTZ actions to handlePtrClicked, which updates the cruise state and
        // sends preset commands.
        handlePtrClicked(action, value);
    }

    /**
     * 获取当前的控制通道
     *
     * @return 当前的控制通道
     */
    @Override
    public CameraInfo getCurrentCamera() {
        return mCurrentCamera;
    }

    /**
     * 获取设备的媒体标识
     *
     * @param cameraInfo 获取的对应通道
     * @return 媒体标识
     */
    @Override
    public String getDeviceMediaKey2(CameraInfo cameraInfo) {
        return getDeviceMediaKey(cameraInfo);
    }

    @Override
    public boolean onMultiItemClicked(int dialogCode, MultiItemData itemData, int position) {
        // Codes 111 and 115 are the speed dialog and the speed window, 88 the aspect dialog and
        // 112 the quality popup.
        switch (dialogCode) {
            case 111:
            case 115:
                mCurrentCamera.setPtzSpeed(itemData.getValue());
                onPTZSpeedSet(itemData.getValue());
                break;
            // The chosen aspect is applied and saved to the cache as the mode and ratio that
            // getDisplayAspectMode returns; only this case returns true.
            case 88: {
                setDisplayAspectMode(itemData.getValue());
                Object[] objects = getDisplayAspectMode(itemData.getValue(),
                        mCurrentCamera.getRenderIndex());
                mCurrentCache.setDisplayAspectMode((int) objects[0]);
                mCurrentCache.setDisplayAspect((float) objects[1]);
                return true;
            }
            // Code 112 switches the stream with switchDefinition.
            case 112:
                switchDefinition();
                break;
        }
        return false;
    }

    /**
     * Hook called after a speed level is saved on the current camera; empty by default.
     */
    protected void onPTZSpeedSet(int value) {

    }

    @Override
    public void onActionChange(int action) {
        // Every joystick action except 15 is counted in the PTZ log, and all actions, 15 included,
        // are sent to the device.
        if (action != 15) {
            recordLogPTZControlTimes();
        }
        startPtzCtrl(action);
    }

    @Override
    public void onTimeBarMove(final long next) {
        // While dragging, the label follows the bar but the bar's own time is not written back.
        updateTimeBarTimeUI(next, true);
        // The first move stops the current camera's playback and shows the play button; later
        // moves see the button visible and skip this.
        if (mDisplayFloatPlayIv.getVisibility() != View.VISIBLE) {
            mDisplayFloatPlayIv.setVisibility(View.VISIBLE);
            stopPlayback(false);
        }
        if (mJAGlDisplay.getRender().IsVideoLoadingShowing(mCurrentCamera.getRenderIndex())) {
            mJAGlDisplay.hideLoading(mCurrentCamera.getRenderIndex());
        }
    }

    @Override
    public void onTimeBarMoveStop() {
        // searchStartTime is in seconds, so it is turned into milliseconds to compare with the
        // bar.
        long currentSearchTime = mRecordCollection.searchStartTime * 1000L;
        final long currentTime = mDisplayFunctionPlaybackTimeBarV.getCurrentTime();
        // A time of zero or less means the bar has no position yet, so nothing is searched.
        if (currentTime <= 0) {
            return;
        }
        // Searches again only when the bar is outside the searched day: with start 86400 s,
        // anything outside 86,400,000 to 172,800,000 ms starts a new search.
        if (currentTime > currentSearchTime + DAY_TIME || currentTime < currentSearchTime) {//超出已搜索的这一天
            Log.d(TAG, "onTimeBarMoveStop # start search-->");
            searchRecordTimes(currentTime);
        }
    }

    @Override
    public final void onTimeBarScale(int progress, boolean fromUser) {
        // Only user scaling is mirrored to the popup, inverted so popup progress = 100 - bar
        // progress.
        if (mTimeLineWindow != null && fromUser) {
            mTimeLineWindow.setProgress(100 - progress);
        }
    }

    @Override
    public final void onTimeLineSeekProgress(int progress) {
        // The popup's progress is inverted back onto the bar with the same formula.
        mDisplayFunctionPlaybackTimeBarV.setProgress(100 - progress);
    }

    @Override
    protected void onPlaybackFrameResult(int currentTime, int frameIndex) {
        super.onPlaybackFrameResult(currentTime, frameIndex);
        // Adds the offset without daylight saving, turned from ms to s, so the frame time matches
        // the segment times in mRecordCollection.
        long noDifferentTime =
                currentTime + offsetTimeWithNoDaylightSavingTime(mCurrentCamera.getTimezone()) / 1000L;
        // Within 20 seconds of the latest segment end, each frame restarts the 10-second end
        // timer, so the end fires 10 seconds after frames stop. With maxEndTime 50000, a shifted
        // time of 49985 is past 49980 and restarts it.
        if (noDifferentTime >= mRecordCollection.maxEndTime - 20) {
            mTimeoutManager.cancelTask(4);
            mTimeoutManager.doTask(4);
        } else {
            // Earlier frames cancel the end timer and, if buttons were disabled, enable them
            // again.
            mTimeoutManager.cancelTask(4);
            if (!mFunctionViewHelper.isSetEnable()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        enablePlaybackDone(false);
                    }
                });
            }
        }
    }

    @Override
    public void onTimeout(int type) {
        // Task ids match initData: 0 screenshot, 1 preset capture, 2 panel auto-hide, 3 record
        // dot, 4 playback end.
        switch (type) {
            case 0:
                // Only channel captures (type 0) are cancelled on the device; then the request is
                // cleared so a late result no longer matches.
                if (mCaptureRequest != null && mCaptureRequest.type == 0) {
                    mJAGlDisplay.cancelCaptureByIndex(mCurrentCamera.getConnectKey(),
                            mCaptureRequest.code, mCurrentCamera.getRenderIndex());
                }
                mCaptureRequest = null;
                dismissLoadingView();
                showToast(SrcStringManager.SRC_play_screenshot_fail);
                break;
            case 1:
                if (mCapturePresetRequest != null && mCapturePresetRequest.type == 0) {
                    mJAGlDisplay.cancelCaptureByIndex(mCurrentCamera.getConnectKey(),
                            mCapturePresetRequest.code, mCurrentCamera.getRenderIndex());
                }
                mCapturePresetRequest = null;
                dismissLoadingView();
                showToast(SrcStringManager.SRC_preset_current_location_fail);
                break;
            // The auto-hide runs on the UI thread and hides the floating controls.
            case 2:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        togglePlayViewVisibility(false);
                    }
                });
                break;
            // Each firing flips the record dot between visible and invisible, which makes it blink
            // while recording.
            case 3:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mDisplayFloatRecordStatusV.setVisibility(
                                mDisplayFloatRecordStatusV.getVisibility() == View.VISIBLE ?
                                        View.INVISIBLE : View.VISIBLE);
                    }
                });
                break;
            // At playback end all playback stops, only playback buttons stay enabled, an active
            // recording is stopped, and the end is reported.
            case 4:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        stopPlayback(true);
                        enablePlaybackDone(true);
                        if (mCurrentCamera.isRecording()) {
                            recordScreen(mCurrentCamera, true);
                            updateRecordUI();
                        }
                        Toast.makeText(CommonDisplayActivityV2.this, SrcStringManager.SRC_cloud_video_play_over,
                                Toast.LENGTH_SHORT).show();
                        Log.d(TAG, "mPlaybackEndRunnable playback is done");
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * 录像回放结束
     *
     * @param done true-回放已结束，false-回放进行中
     */
    private void enablePlaybackDone(boolean done) {
        // Disabling every key and then enabling the playback list leaves only the playback buttons
        // usable after the end.
        if (done) {
            mFunctionViewHelper.setEnableStatus(false);
            mFunctionViewHelper.setEnableStatus(mUsualFunctionPlaybackPortList);
            mDisplayFloatPlayIv.setVisibility(View.VISIBLE);
            mDisplayFloatCruiseIv.setEnabled(false);
            mDisplayFloatCruiseIv.setAlpha(0.3f);
            mDisplayFloatFullScreenIv.setEnabled(false);
            mDisplayFloatFullScreenIv.setAlpha(0.3f);
        } else {
            // Re-enabling everything and hiding the play button marks that playback is running
            // again.
            mFunctionViewHelper.setEnableStatus(true);
            mDisplayFloatPlayIv.setVisibility(View.GONE);
            mDisplayFloatCruiseIv.setEnabled(true);
            mDisplayFloatCruiseIv.setAlpha(1f);
            mDisplayFloatFullScreenIv.setEnabled(true);
            mDisplayFloatFullScreenIv.setAlpha(1f);
        }
    }

    @Override
    public void onGLDisplayCreateCallBack(GL10 gl10, long retCode, int width, int height) {
        // Runs only for the first surface creation; later callbacks do nothing.
        if (!mIsGLDisplayCreated) {
            mIsGLDisplayCreated = true;
            // Preview and display setup run before the connect, so the page count and split are
            // set when channels open.
            loadPreview();
            setupGLDisplay();
            final int code = startConnectDevice();
            // The render gets the connect contexts of all cameras before startOpenChannel receives
            // the connect result.
            mJAGlDisplay.getRender().setConnectCtxs(getAllConnectCtx(mCameraList));
            startOpenChannel(code);
        }
    }

    /**
     * 移除预览背景
     */
    private void removePreview() {
        // Ends the preview file playback shown before the first frame; onConnectChanged calls it
        // once.
        mJAGlDisplay.getRender().CloseFilePlay(true);
    }

    /**
     * 开启链接设备
     */
    protected int startConnectDevice() {
        // Subclass hook that starts the connection and returns a code handed to startOpenChannel;
        // the default does nothing and returns 0.
        return 0;
    }

    /**
     * 开启播放
     */
    protected void startOpenChannel(int code) {

    }

    /**
     * 加载预览
     */
    protected void loadPreview() {

    }

    /**
     * setup
     */
    protected void setupGLDisplay() {
        // One page per camera, and the split chosen by the display becomes the one to restore
        // after playback.
        mJAGlDisplay.setBorderColor(0xFFFFC617);
        mJAGlDisplay.setPageCount(mCameraList.size());
        mSplitByUser = mJAGlDisplay.GetSplitMode();
    }

    @Override
    public void onPageChange(int currentPage, int pageCount, int splitMode, boolean singleSelectedStatus,
                             int currentSelectedIndex, int double_select_index) {
        // The page, single-click and double-click callbacks all make the reported index the
        // current camera.
        defaultChannelChanged(double_select_index);
    }

    @Override
    public void onSingleClick(int pageCount, int splitMode, int pageIndex,
                              boolean singleSelectedStatus, int currentSelectedIndex, int last_double_select_index) {
        defaultChannelChanged(last_double_select_index);
        // In landscape, a tap first closes an open preset panel; only a later tap toggles the
        // floating controls.
        if (isLandscapeOrFullDisplay()) {
            if (mPTZPresetPanel.isVisible()) {
                mPTZPresetPanel.gone();
            } else {
                togglePlayViewVisibility();
            }
        } else {
            togglePlayViewVisibility();
        }
    }

    @Override
    public void onDoubleClick(int pageCount, int splitMode, int pageIndex,
                              boolean singleSelectedStatus, int currentSelectedIndex, int last_double_select_index) {
        defaultChannelChanged(last_double_select_index);
    }

    @Override
    public void onScroll() {

    }

    @Override
    public void onUp() {

    }

    @Override
    public void onScale(ScaleGestureDetector scaleGestureDetector) {

    }

    private void startVibrator() {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(50);
        }
    }

    /**
     * 设置显示的比例（ 1:1, 4:3, 16:9, 视频原始比例 )
     *
     * @param mode     设置的模式
     * @param defRatio 默认的比例
     */
    protected final void setDisplayAspectMode(int mode, float... defRatio) {
        // Mode 0 is 1:1, 1 is 4:3, 2 is 16:9 and 3 the current frame size. A zero frame height
        // falls back to defRatio[0], and unknown modes leave the ratio at 0, which changes
        // nothing.
        int width = 0, height = 0;
        float f = 0;

        switch (mode) {
            case 0:
                width = 1;
                height = 1;
                break;
            case 1:
                width = 4;
                height = 3;
                break;
            case 2:
                width = 16;
                height = 9;
                break;
            // Mode 3 reads the current camera's frame size from the render.
            case 3:
                width = mJAGlDisplay.getRender().getFrameWidth(mCurrentCamera.getRenderIndex());
                height =
                        mJAGlDisplay.getRender().getFrameHeight(mCurrentCamera.getRenderIndex());
                break;
            default:
                break;
        }

        // Example: mode 1 gives 4 / 3 = 1.333.
        if (height != 0) {
            f = width * 1.0f / height;
        } else if (defRatio.length > 0) {
            f = defRatio[0];
        }

        // Relays out only when the GL view accepts the new ratio or when no portrait height has
        // been worked out yet.
        if (f > 0 && (mJAGlDisplay.setViewAspect(f) || mDefaultDisplayAreaHeight == 0)) {
            mJAGlDisplay.requestLayout();
            handleLayoutRelativeView(f);
        }
    }

    private void handleLayoutRelativeView(float viewRatio) {
        ViewGroup.LayoutParams layoutParams = mDisplayAreaFl.getLayoutParams();
        // Landscape always fills the parent; portrait worked out as the screen width divided by
        // the ratio.
        if (isLandscapeOrFullDisplay()) {
            layoutParams.height = -1;
        } else {
            // Example: a 1080 px width at 16:9 gives 1080 / 1.777 = 607 px after the int cast.
            mDefaultDisplayAreaHeight =
                    (int) (mScreenSize.getWidth() / viewRatio);
            layoutParams.height = mDefaultDisplayAreaHeight;
            // The control column starts below the title bar plus the display height.
            mDisplayFunctionControlLl.setPadding(0,
                    layoutParams.height +
                            getResources().getDimensionPixelSize(R.dimen.common_utils_title_bar_height), 0, 0);

        }
        mDisplayAreaFl.setLayoutParams(layoutParams);
        mDisplayAreaFl.requestLayout();
    }

    @Override
    protected void onOOBFrameResultCall(int currentOOB, int frameIndex, long timestamp) {
        mDisplayLogInfo.mOOB = currentOOB;
    }

    /**
     * 点击通道
     *
     * @param currentSelectedIndex
     * @return
     */
    protected boolean defaultChannelChanged(int currentSelectedIndex) {
        // A negative index means no selection, so the current camera stays and false is returned.
        if (currentSelectedIndex < 0) {
            return false;
        }
        mCurrentCamera = mCameraList.get(currentSelectedIndex);
        // Audio follows the newly selected camera.
        mJAGlDisplay.setAudioIndex(mCurrentCamera.getConnectKey(), currentSelectedIndex);
        updateUI4PageChanged();
        return true;
    }

    private void updateUI4PageChanged() {
        // Posted to the UI thread so callbacks from the display can call it too.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updatePageUI();
                updateRecordUI();
                // Key 6 is shown pressed when the camera uses stream 0, and cruise follows the
                // camera's cruising flag.
                mFunctionViewHelper.setPressStatus(6,
                        mCurrentCamera.getStream() == 0, true);
                mCruiseViewHelper.setPressed(mCurrentCamera.isCruising());
            }
        });
    }

    /**
     * 切换按钮
     *
     * @param started true-开启回放，false-关闭回放
     */
    private void switchPlayMode(boolean started) {
        // Entering playback is refused while any channel records; otherwise the layout switches,
        // live channels close and today is searched in local time.
        if (started) {
            final int recordingChannel = getRecordingChannel();
            if (recordingChannel >= 0) {
                Toast.makeText(this, SrcStringManager.SRC_play_screenRecording,
                        Toast.LENGTH_SHORT).show();
                return;
            }
            // The UI is switched before closeDevice, so mIsOnPlayback is already true when live
            // channels close.
            change2PlaybackUI();
            closeDevice();
            searchRecordTimes(System.currentTimeMillis() + TimeZone.getDefault().getRawOffset());
        } else {
            // Leaving playback is also blocked by an active recording, through the channel toast.
            if (!handleRecording()) {
                return;
            }
            // The live layout comes back before playback stops and channels reopen;
            // openDevice(false) reopens only channels that were not visible.
            change2RealTimeUI();
            stopPlayback(true);
            openDevice(false);
        }
    }

    protected void playRecordOffset(int offsetTime) {
        // Moves the bar by the offset, clears the day total, stops the current camera's playback
        // and searches the new day.
        updateTimeBarTimeUI(mDisplayFunctionPlaybackTimeBarV.getCurrentTime() + offsetTime, false);
        updateTimeBarRecordTimeUI(0);
        final long currentTime = mDisplayFunctionPlaybackTimeBarV.getCurrentTime();
        stopPlayback(false);
        searchRecordTimes(currentTime);
    }

    protected void handleEndOfReceiveRecord() {
        // Runs on the UI thread after flag 1 and rebuilds the bar from the finished collection.
        dismissLoadingView();
        // Total recorded time, divided by 60 and shown in whole units through the total-video
        // label.
        updateTimeBarRecordTimeUI(mRecordCollection.recordTimeOfDay / 60);
        // Old blocks are removed before the new ones are added, so days do not pile up on the bar.
        mDisplayFunctionPlaybackTimeBarV.clearBlock();
        // An empty day hides loading, shows the play button, leaves only playback keys enabled,
        // stops any recording and moves the bar to the day's start.
        if (mRecordCollection.isRecordEmpty()) {
            mJAGlDisplay.hideLoading(mCurrentCamera.getRenderIndex());
            mDisplayFloatPlayIv.setVisibility(View.VISIBLE);
            mFunctionViewHelper.setEnableStatus(false);
            mFunctionViewHelper.setEnableStatus(mUsualFunctionPlaybackPortList);
            if (mCurrentCamera.isRecording()) {
                recordScreen(mCurrentCamera, true);
                updateRecordUI();
            }
            updateTimeBarTimeUI(mRecordCollection.searchStartTime * 1000L, false);
            showToast(getSourceString(SrcStringManager.SRC_meDevice_playback_no_video_thisDay));
        } else {
            // Timing records are drawn in blue and motion records in red, using the two lists in
            // the collection.
            mDisplayFloatPlayIv.setVisibility(View.GONE);
            mDisplayFunctionPlaybackTimeBarV.addBlock(Color.parseColor("#7fa1ce"),
                    mRecordCollection.getTimingRecordList());
            mDisplayFunctionPlaybackTimeBarV.addBlock(Color.parseColor("#f17575"),
                    mRecordCollection.getMotionRecordList());
            // By default playback starts at maxStartTime of the collection.
            int startPlaybackTime = mRecordCollection.maxStartTime;
            // For alert entries the alert time is read once, guarded by mAlarmTime == 0, so later
            // searches keep the default start.
            if (mDeviceInfo.getFromType() == DeviceInfo.FromType.AlertMessageList
                    && !mRecordCollection.isRecordEmpty() && mAlarmTime == 0) {
                // The alert message time is in milliseconds and is stored in seconds.
                mAlarmTime = (int) (mDeviceInfo.getAlertMessageTime() / 1000);
                int alarmPlaybackTime = getStartPlaybackTime();
                Log.d("startPlaybackTime", "alertTime:" + alarmPlaybackTime);
                if (alarmPlaybackTime > 0) {
                    startPlaybackTime = alarmPlaybackTime;
                }
            }
            // startPlayback takes seconds.
            startPlayback(startPlaybackTime);
        }
    }

    /**
     * Alert time in seconds; 0 until the first day with records is loaded for an alert entry.
     */
    private int mAlarmTime;

    private int getStartPlaybackTime() {
        // Starts at Integer.MAX_VALUE so the first motion segment is always the nearest one so
        // far.
        long offset = Integer.MAX_VALUE;
        int alertTime = mAlarmTime;
        DateTimeBarView.TimeBarInfo historyTimeInfo = null;
        DateTimeBarView.TimeBarInfo alertTimeInfo = null;
        long alarmMillis = mAlarmTime * 1000L;
        // A motion segment holding the alert time ends the search and the alert time itself is
        // used. Otherwise the segment whose start is nearest the alert, before or after, is
        // chosen.
        for (int i = 0; i < mRecordCollection.getMotionRecordList().size(); i++) {
            DateTimeBarView.TimeBarInfo timeBarInfo = mRecordCollection.getMotionRecordList().get(i);
            if (alarmMillis >= timeBarInfo.getStartTime() && alarmMillis <= timeBarInfo.getEndTime()) {
                historyTimeInfo = timeBarInfo;
                break;
            }
            // Example: an alert at 1000 s with segments 900–950 s and 1200 s gives distances of
            // 100,000 and 200,000 ms, so playback starts at 900 s.
            long currentOffset = Math.abs(timeBarInfo.getStartTime() - alarmMillis);
            if (currentOffset < offset) {
                offset = currentOffset;
                alertTimeInfo = timeBarInfo;
            }
        }

        // Contained: play from the alert second.
        if (historyTimeInfo != null) {
            return alertTime;
        }

        // Not contained: play from the nearest segment start, in seconds.
        if (alertTimeInfo != null) {
            return (int) (alertTimeInfo.getStartTime() / 1000);
        }
        // With no motion segments the alert time itself is returned.
        return mAlarmTime;
    }

    protected final void onTimebarSeekerClicked(View timeBarSeekerIv) {
        // The popup is opened with the inverse of the bar's progress.
        showTimeLineSeekWindow(timeBarSeekerIv, 100 - mDisplayFunctionPlaybackTimeBarV.getProgress());
    }

    /**
     * 开始播放
     *
     * @param startPlayView 底部播放视图
     */
    protected final void onPlayClicked(View startPlayView) {
        // With no record block to the right of the bar, the play button stays and a no-video
        // message shows.
        if (!mDisplayFunctionPlaybackTimeBarV.isHasRightBlock()) {
            startPlayView.setVisibility(View.VISIBLE);
            showToast(SrcStringManager.SRC_preview_playback_no_video);
            return;
        }
        startPlayView.setVisibility(View.GONE);
        final long timeBarTime = mDisplayFunctionPlaybackTimeBarV.getCurrentTime();
        final int startTime = (int) (timeBarTime / 1000L);
        // Never starts before the day's first record: with minStartTime 3600 and the bar at 1800
        // s, playback starts at 3600.
        startPlayback(mRecordCollection.minStartTime > startTime ? mRecordCollection.minStartTime : startTime);
    }

    protected void onScreenshotClick() {
        // Closes the preview and reminds the user when a channel is still recording.
        mScreenshotNotifyView.setVisibility(View.GONE);
        if (getRecordingChannel() >= 0) {
            Toast.makeText(this, getSourceString(SrcStringManager.SRC_play_screenRecording),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 处理异常页面的提示
     *
     * @param state 连接状态
     * @return 提示内容
     */
    protected String parseConnectState(int state) {
        // Known connection states map to messages; any other state leaves alert null.
        String alert = null;
        switch (state) {
            case -40:
                alert = getSourceString(SrcStringManager.SRC_preview_fail_to_play_channel_full);
                break;
            case 2:
            case 8:
                alert = getSourceString(SrcStringManager.SRC_preview_no_video_playback_fail);
                break;
            case 16:
                alert = getSourceString(SrcStringManager.SRC_preview_no_video_fail);
                break;
            case 10:
                alert = getSourceString(SrcStringManager.SRC_play_error_tips_2);
                break;
            case 11:
                alert = getSourceString(SrcStringManager.SRC_preview_no_video_playback_fail);
                break;
        }
        // In live view only, the message becomes service-off when the device reports live and
        // record both off, or when live or record is on but the video service value is -1.
        if (!TextUtils.isEmpty(alert) && !mIsOnPlayback) {
            if (mRemoteInfo != null && mRemoteInfo.getIPCam() != null) {
                if (mOriginInfo != null){
                    if (mOriginInfo.contains("\"Feature\"")){
                        if (mOriginInfo.contains("\"Live\"") && mOriginInfo.contains("\"Record\"")) {
                            RemoteInfo.FeatureBean featureBean = mRemoteInfo.getIPCam().getFeature();
                            boolean liveOrRecord = featureBean.isLive() || featureBean.isRecord();
                            if (!liveOrRecord) {
                                alert =
                                        getSourceString(SrcStringManager.SRC_preview_no_video_service_off);
                            } else {
                                int videoService = mDeviceInfo.getVideoService();
                                if (videoService == -1) {
                                    alert =
                                            getSourceString(SrcStringManager.SRC_preview_no_video_service_off);
                                }
                            }
                        }
                    }
                }

            }

        }
        return alert;
    }

    protected String handleVideoServiceClose() {
        // Returns the service-off message under the same checks as parseConnectState, and the
        // empty string otherwise.
        if (mRemoteInfo != null && mRemoteInfo.getIPCam() != null) {
            if (mOriginInfo != null){
                if (mOriginInfo.contains("\"Feature\"")){
                    if (mOriginInfo.contains("\"Live\"") && mOriginInfo.contains("\"Record\"")) {
                        RemoteInfo.FeatureBean featureBean = mRemoteInfo.getIPCam().getFeature();
                        boolean liveOrRecord = featureBean.isLive() || featureBean.isRecord();

                        if (!liveOrRecord) {
                            return getSourceString(SrcStringManager.SRC_preview_no_video_service_off);
                        } else {
                            int videoService = mDeviceInfo.getVideoService();
                            if (videoService == -1) {
                                return getSourceString(SrcStringManager.SRC_preview_no_video_service_off);
                            }
                        }
                    }
                }
            }
        }
        return "";
    }

    /**
     * 点击巡航
     */
    protected void onCruiseClicked() {
        // In landscape the cruise tap restarts the auto-hide timer.
        if (isLandscapeOrFullDisplay()) {
            mTimeoutManager.doTask(2);
        }
    }

    protected final void onFullScreenClicked() {
        // Requests the other orientation; the layout switch follows in onConfigurationChanged.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    void onPlayErrorHelp() {
        new PlayErrorHelpDialog(this).show();
    }

    void onPreviousDayClicked(View view) {
        // Previous and next day move the bar by one DAY_TIME and search that day.
        playRecordOffset(-DAY_TIME);
    }

    void onNextDayClicked(View view) {
        playRecordOffset(DAY_TIME);
    }

    void onDateClicked(View view) {
        showDatePickerDialog();
    }

    /**
     * 返回截图方式
     *
     * @param keepRatio 由 doCapture 传入
     * @return 0-按通道截图（captureImageByIndex），1-screenshot，2-screenshotByHWDecoder
     */
    protected int getCaptureType(boolean keepRatio) {
        // Hook choosing how doCapture captures: the default 0 captures per channel, and subclasses
        // may return 1 or 2.
        return 0;
    }

    protected int getRecordType() {
        // Hook for the record type: 1 records the whole screen and any other value records per
        // channel; the default is 0.
        return 0;
    }

    /**
     * 隐藏显示的界面
     *
     * @param visibility
     */
    protected void togglePlayView(int visibility) {

    }

    /**
     * 回放时横屏的主功能集合
     *
     * @param functionViewInfoList
     */
    protected void getMainFunctionPlaybackLandList(List<FunctionViewInfo> functionViewInfoList) {

    }

    /**
     * 实况下，次要功能集合
     *
     * @param functionViewInfoList
     */
    protected void getMinorFunctionRealTimeList(List<FunctionViewInfo> functionViewInfoList) {
    }

    /**
     * 实况下，横屏的主功能集合
     *
     * @param functionViewInfoList
     */
    protected void getMainFunctionRealTimeLandList(List<FunctionViewInfo> functionViewInfoList) {
    }

    /**
     * 横屏下对讲的功能集合
     */
    protected void getTalkFunctionLandList(List<FunctionViewInfo> functionViewInfoList) {
    }

    /**
     * 实况下的常用功能（一级视图）
     *
     * @param functionViewInfoList
     */
    protected void getUsualFunctionRealTimeList(List<FunctionViewInfo> functionViewInfoList) {
    }

    /**
     * 回放的视图功能集合
     *
     * @param functionViewInfoList
     */
    protected void getUsualFunctionPlaybackList(List<FunctionViewInfo> functionViewInfoList) {
    }

    /**
     * 实现adapter的View回调，可以进行View 的 checkable,visible 状态的改变
     *
     * @param view                view,可能被复用，确保 View 到正确的位置
     * @param viewInfo            viewInfo 对应的item
     * @param relativePositionTag 视图的相对位置
     */
    @Override
    public void onFunctionViewLayout(View view, FunctionViewInfo viewInfo, int relativePositionTag) {

    }

    private void showDatePickerDialog() {
        // The dialog is created once. Confirm moves the bar, clears the total, stops playback and
        // searches the chosen day; any button closes it.
        if (mDatePickerDialog == null) {
            mDatePickerDialog = new ZDatePickerDialog(this);
            mDatePickerDialog.setOnDialogClickListener(new ZDatePickerDialog.OnDialogClickListener() {
                @Override
                public void onDialogClick(View v, long value) {
                    if (v.getId() == R.id.dialog_confirm_btn) {
                        long selectTime = value;
                        updateTimeBarTimeUI(selectTime, false);
                        updateTimeBarRecordTimeUI(0);
                        stopPlayback(false);
                        searchRecordTimes(selectTime);
                    }
                    mDatePickerDialog.dismiss();
                }
            });
        }
        // Days with records come from mDateRecordMap for the current channel, and the dialog opens
        // at the bar's time.
        mDatePickerDialog.setDateRecordList(mDateRecordMap.get(mCurrentCamera.getChannel()));
        mDatePickerDialog.setTime(mDisplayFunctionPlaybackTimeBarV.getCurrentTime());
        mDatePickerDialog.show(getSupportFragmentManager(), "ZDatePickerDialog");
    }

    private final void showAspectDialog() {
        // The three options map through convertAspectStringToAspectMode, and "auto" gets the
        // translated original-ratio label.
        List<String> aspectList = new ArrayList<>();
        aspectList.add("16:9");
        aspectList.add("4:3");
        aspectList.add("auto");
        int selectPosition = mCurrentCache.getDisplayAspectMode();
        // A cached mode of 0 selects the item whose value is 3.
        if (selectPosition == 0) {
            selectPosition = 3;
        }
        // The dialog is built once; the first show happens before the title and data are set, and
        // later calls only update the selection.
        if (mAspectDialog == null) {
            List<MultiItemData> dataList = new ArrayList<>();
            for (String item : aspectList) {
                int value = convertAspectStringToAspectMode(item);
                MultiItemData multiItemData = new MultiItemData();
                multiItemData.setValue(value);
                if (item.equals("auto")) {
                    multiItemData.setTitle(getSourceString(SrcStringManager.SRC_person_preview_original));
                } else {
                    multiItemData.setTitle(item);
                }
                dataList.add(multiItemData);
            }
            mAspectDialog = new MultiItemDialog(this, 88);
            mAspectDialog.setMultiItemClickListener(this);
            mAspectDialog.show();
            mAspectDialog.mTitleTv.setText(SrcStringManager.SRC_person_preview_video_size);
            mAspectDialog.setData(dataList);
        }
        // Selects by value, then shows the dialog if it is not already showing.
        mAspectDialog.setPositionViaValue(selectPosition);
        if (!mAspectDialog.isShowing()) {
            mAspectDialog.show();
        }
    }

    private void showDefinitionWindow(View view) {
        if (mDefinitionWindow == null) {
            List<MultiItemData> data = new ArrayList<>();
            // SD has value 1 and HD value 0, the same numbers the camera's stream uses, so
            // setPositionViaValue marks the current stream.
            MultiItemData item = new MultiItemData();
            item.setValue(1);
            item.setTitle(getSourceString(SrcStringManager.SRC_SD));
            data.add(item);
            item = new MultiItemData();
            item.setValue(0);
            item.setTitle(getSourceString(SrcStringManager.SRC_HD));
            data.add(item);
            mDefinitionWindow = new MultiItemWrapperWindow(this, 112);
            mDefinitionWindow.setMultiItemClickListener(this);
            mDefinitionWindow.setTextType();
            mDefinitionWindow.showSelectLine(true);
            mDefinitionWindow.setSelectedTextColor(getResources().getColor(R.color.src_c1));
            mDefinitionWindow.setUnselectedTextColor(getResources().getColor(R.color.src_white));
            mDefinitionWindow.setSelectedBackgroundColor(getResources().getColor(R.color.src_trans));
            mDefinitionWindow.setWidth((int) DisplayUtil.dip2px(this, 40));
            mDefinitionWindow.addHeight((int) DisplayUtil.dip2px(this, 11));
            mDefinitionWindow.setData(data);
            // The background is a nine-patch built from the bitmap's own chunk, so the selection
            // frame stretches with the window.
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_window_select);
            byte[] chunk = bitmap.getNinePatchChunk();
            NinePatchDrawable bg = new NinePatchDrawable(getResources(), bitmap, chunk, new Rect(), null);
            mDefinitionWindow.setBackground(bg);
        }
        mDefinitionWindow.setPositionViaValue(mCurrentCamera.getStream());
        // Opens over the anchor, moved up by half its height.
        mDefinitionWindow.show(view, 0, -(view.getHeight() / 2));
    }

    private void showTimeLineSeekWindow(View view, int progress) {
        // Created once; when dismissed in landscape it restarts auto-hide, which is paused while
        // the popup is open.
        if (mTimeLineWindow == null) {
            mTimeLineWindow = new TimeLineSeekPopupWindow(this);
            mTimeLineWindow.setSeekBarListener(this);
            mTimeLineWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (isLandscapeOrFullDisplay()) {
                        mTimeoutManager.doTask(2);
                    }
                }
            });
        }
        mTimeLineWindow.show(view, progress);
        if (isLandscapeOrFullDisplay()) {
            mTimeoutManager.cancelTask(2);
        }
    }

    private void closePTZUI() {
        // Resets the panel layout and closes its preset and adjust tabs, but only when the panel
        // was visible; the usual row is shown either way.
        if (mPTZPanel.isVisible()) {
            mPTZPanel.autoLayout(1);
            mPTZPanel.gone();
            mPTZIndicatorPanel.gone();
            closePTZPresetUI();
            closePTZAdjustUI();
        }
        mUsualFunctionPanel.show();
    }

    private void closePTZPresetUI() {
        // Closing a visible preset tab also unpresses key 45; closing the adjust tab does the same
        // for key 51.
        if (mPTZPresetPanel.isVisible()) {
            mPTZPresetPanel.goneOnUI();
            mFunctionViewHelper.setPressStatus(45, false, false);
        }
    }

    private void closePTZAdjustUI() {
        if (mPTZAdjustPanel.isVisible()) {
            mPTZAdjustPanel.goneOnUI();
            mFunctionViewHelper.setPressStatus(51, false, false);
        }
    }

    protected void change2PlaybackUI() {
        // The current split is saved, then a single view without camera switching is forced, so
        // playback stays on the current camera.
        mIsOnPlayback = true;
        mPreviewSplit = mJAGlDisplay.GetSplitMode();
        setSplit(0, false);
        updatePageUI();
        // Talk and PTZ are closed, the minor row is hidden and the playback panel and time bar
        // take their place.
        hangupCall(true);
        closePTZUI();
        mMinorFunctionPanel.hideOnUI();
        mPlaybackPanel.showOnUI();
        mCruiseViewHelper.goneOnUI();
        // The bar opens on the current local time, as local offset added to now, for the GMT
        // formatter.
        updateTimeBarTimeUI(System.currentTimeMillis() + TimeZone.getDefault().getRawOffset(), false);
        // Subclasses can ask for the device info again on entering playback by returning true from
        // getDeviceInfoWithPlayback.
        if (getDeviceInfoWithPlayback()) {
            getDeviceInfo();
        }
        // Only key 63 stays enabled until records load; the usual row switches to the playback
        // list.
        mFunctionViewHelper.setEnableStatus(false);
        mFunctionViewHelper.getFunctionView(63).setEnabled(true);
        mFunctionViewHelper.updateAdapterData(mUsualFunctionAdapter, mUsualFunctionPlaybackPortList, true);
    }


    protected boolean getDeviceInfoWithPlayback() {
        return false;
    }

    protected void change2RealTimeUI() {
        // Restores the user's split when either the saved or the user split is non-zero, otherwise
        // a single view with switching enabled.
        mIsOnPlayback = false;
        if (mPreviewSplit != 0 || mSplitByUser != 0) {
            setSplit(mSplitByUser, true);
            updatePageUI();
        } else {
            setSplit(0, true);
        }
        // The usual row goes back to live functions, and the minor row and cruise button come
        // back.
        mFunctionViewHelper.updateAdapterData(mUsualFunctionAdapter, mUsualFunctionRealTimePortList);
        mPlaybackPanel.goneOnUI();
        if (!mPTZPanel.isVisible()) {
            mMinorFunctionPanel.showOnUI();
        }
        mMinorFunctionPanel.showOnUI();
        mCruiseViewHelper.showOnUI();
        // Buttons stay disabled here until a channel reports its first frame, and the playback-end
        // timer is cancelled.
        mDisplayFloatPlayIv.setVisibility(View.GONE);
        mFunctionViewHelper.setEnableStatus(false);
        mTimeoutManager.cancelTask(4);
    }

    protected final boolean switchSound(boolean enable) {
        // Returns false without changes when audio is already in the requested state.
        if (mJAGlDisplay.isOpenAudio && enable || !mJAGlDisplay.isOpenAudio && !enable) {
            return false;
        }
        // Audio is routed to the current camera's render index before opening.
        if (enable) {
            mJAGlDisplay.setAudioIndex(mCurrentCamera.getRenderIndex());
            mJAGlDisplay.openAudio();
        } else {
            mJAGlDisplay.stopAudio();
        }
        // Only a real change is logged.
        recordLogSoundState();
        return true;
    }

    protected final void switchDefinition() {
        // The old stream is closed before the toggle and the new one opened after it.
        mJAGlDisplay.closeVideo(mCurrentCamera.getConnectKey(), mCurrentCamera.getStream(),
                mCurrentCamera.getChannel(), mCurrentCamera.getRenderIndex());
        // Toggles the stream: (0 + 1) % 2 = 1 and (1 + 1) % 2 = 0.
        mCurrentCamera.setStream((mCurrentCamera.getStream() + 1) % 2);
        mJAGlDisplay.openVideo(mCurrentCamera.getConnectKey(), mCurrentCamera.getStream(),
                mCurrentCamera.getChannel(), mCurrentCamera.getRenderIndex(), false);
        // Key 6 shows pressed on stream 0, and the toast names the new quality.
        mFunctionViewHelper.setPressStatus(6,
                mCurrentCamera.getStream() == 0, true);
        if (mCurrentCamera.getStream() == 0) {
            Toast.makeText(this, getSourceString(SrcStringManager.SRC_play_changeHD_alert),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(this, getSourceString(SrcStringManager.SRC_preview_sd_mode_switch_success),
                Toast.LENGTH_SHORT).show();
    }

    protected final void updatePageUI() {
        // The zero-based page index is shown one-based: page 0 of 4 reads "1/4".
        mDisplayFloatPageTv.setText((mJAGlDisplay.getCurrentPageIndex() + 1) + "/" + mJAGlDisplay.getPageCount());
        Log.d(TAG, "updatePage: ----->" + mJAGlDisplay.getCurrentPageIndex() + " " + mJAGlDisplay.getPageCount());
    }

    private void updateRecordUI() {
        // The record key and badge follow the current camera; while recording, task 3 blinks the
        // dot, otherwise the blink is cancelled.
        mFunctionViewHelper.setPressStatus(27,
                mCurrentCamera.isRecording(), true);
        mDisplayFloatRecordStatusLl.setVisibility(mCurrentCamera.isRecording() ?
                View.VISIBLE : View.GONE);
        if (mCurrentCamera.isRecording()) {
            mDisplayFloatRecordStatusV.setVisibility(View.VISIBLE);
            mTimeoutManager.doTask(3);//录像标志开始闪烁
        } else {
            mTimeoutManager.cancelTask(3);
        }
    }

    private void togglePlayViewVisibility(boolean... isVisible) {
        // With no argument the panel state flips; an argument sets it directly. Only a flip that
        // shows the panel restarts auto-hide.
        int visibility = -1;
        if (isVisible.length > 0) {
            visibility = isVisible[0] ? View.VISIBLE : View.GONE;
        }
        if (visibility < 0) {
            visibility = mIsFloatPanelShow ? View.GONE : View.VISIBLE;
            if (visibility == View.VISIBLE) {
                mTimeoutManager.doTask(2);
            }
        }
        if (visibility == View.VISIBLE) {
            mIsFloatPanelShow = true;
        } else {
            mIsFloatPanelShow = false;
        }
        mDisplayFloatNetworkLl.setVisibility(visibility);
        mDisplayFloatFullScreenIv.setVisibility(visibility);
        // In landscape the full-screen button always stays hidden, the title bar follows the
        // panel, and the quality and adjust popups close.
        if (isLandscapeOrFullDisplay()) {
            mDisplayFloatFullScreenIv.setVisibility(View.GONE);
            mTitleBgFl.setVisibility(visibility);
            if (mDefinitionWindow != null && mDefinitionWindow.isShowing()) {
                mDefinitionWindow.dismiss();
            }
            if (mPTZAdjustWindow != null && mPTZAdjustWindow.isShowing()) {
                mPTZAdjustWindow.dismiss();
            }
        }
        // Playback toggles the landscape playback list, and in landscape the playback panel too.
        // Live view toggles the main list, and the joystick while landscape PTZ is active.
        if (mIsOnPlayback) {
            mDisplayFunctionControlLandPlaybackRv.setVisibility(visibility);
            if (isLandscapeOrFullDisplay()) {
                mPlaybackPanel.setVisibility(visibility, true);
            }
        } else {
            mDisplayFunctionControlLandMainRv.setVisibility(visibility);
            if (mIsLandPTZShow) {
                mDisplayFunctionPTZControlLandSensorV.setVisibility(visibility);
            }
        }
        // Passes the final visibility to the subclass hook.
        togglePlayView(visibility);
    }

    protected final void updateTimeBarTimeUI(long currentTime, boolean isMoving) {
        // A time of 0 is ignored so an empty bar does not show the epoch.
        if (currentTime == 0) {
            return;
        }
        // During a drag the bar already holds the time, so only the label is updated.
        if (!isMoving) {
            mDisplayFunctionPlaybackTimeBarV.setCurrentTime(currentTime);
        }
        // Formatted in GMT; callers pass times already shifted to local time.
        String timeStr = mDateFormatOSD.format(currentTime);
        if (isLandscapeOrFullDisplay()) {
            mDisplayFunctionPlaybackTimeTv.setText(timeStr);
        } else {
            // The builder and color span are created on first use and reused afterwards.
            if (mTimeBarStringBuilder == null) {
                mTimeBarStringBuilder = new SpannableStringBuilder(timeStr);
                mColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.src_c1));
            } else {
                mTimeBarStringBuilder.clear();
                mTimeBarStringBuilder.append(timeStr);
            }
            try {
                // Colors characters 11 to 19, the HH:mm:ss part of the 19-character "yyyy-MM-dd
                // HH:mm:ss" label.
                mTimeBarStringBuilder.setSpan(mColorSpan, 11, 19,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mDisplayFunctionPlaybackTimeTv.setText(mTimeBarStringBuilder);
        }
    }

    private final void updateTimeBarRecordTimeUI(int duration) {
        // The total goes into the total-video string and is wrapped in brackets.
        String content = "( " + String.format(getSourceString(SrcStringManager.SRC_device_playback_Total_video),
                duration) + " )";
        mDisplayFunctionPlaybackRecordTimeTv.setText(content);
    }

    private void changeTimeBarUI(boolean isLand) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)
                mDisplayFunctionPlaybackTimeBarV.getLayoutParams();
        // Landscape uses a dark 60dp bar with white text; portrait uses a light bar a third of the
        // preset height, or 60dp before that height is measured.
        if (isLand) {
            mDisplayFunctionPlaybackTimeBarV.setBackgroundColor(
                    getResources().getColor(R.color.common_utils_black_90_transparent));
            mDisplayFunctionPlaybackTimeLl.setBackground(getResources()
                    .getDrawable(R.drawable.main_shape_record_time_indicator_land_bg_v2));
            mDisplayFunctionPlaybackPreviousIv.setImageResource(R.mipmap.icon_arrow_left_time);
            mDisplayFunctionPlaybackNextIv.setImageResource(R.mipmap.icon_arrow_right_time);
            mDisplayFunctionPlaybackDateIv.setImageResource(R.mipmap.icon_preview_nvr_yaer);
            mDisplayFunctionPlaybackTimeTv.setTextColor(Color.WHITE);
            mDisplayFunctionPlaybackRecordTimeTv.setTextColor(Color.WHITE);
            layoutParams.height = (int) DisplayUtil.dip2px(this, 60);
        } else {
            getResources().getColor(R.color.src_text_c1);
            mDisplayFunctionPlaybackTimeBarV.setBackgroundColor(0xFFECECEC);
            mDisplayFunctionPlaybackTimeLl.setBackground(getResources()
                    .getDrawable(R.drawable.main_shape_record_time_indicator_bg_v2));
            mDisplayFunctionPlaybackPreviousIv.setImageResource(R.mipmap.turn_left_icon);
            mDisplayFunctionPlaybackNextIv.setImageResource(R.mipmap.turn_right_icon);
            mDisplayFunctionPlaybackDateIv.setImageResource(R.mipmap.calendar_icon);
            mDisplayFunctionPlaybackTimeTv.setTextColor(0xFF656567);
            mDisplayFunctionPlaybackRecordTimeTv.setTextColor(0xFF656567);
            if (mDefaultPresetHeight > 0) {
                layoutParams.height = mDefaultPresetHeight / 3;
            } else {
                layoutParams.height = (int) DisplayUtil.dip2px(this, 60);
            }
        }
        mDisplayFunctionPlaybackTimeBarV.setLayoutParams(layoutParams);
    }

    @Override
    protected boolean onConnectChanged(String connectKey, int connectState, int index, int channel, CameraInfo cameraInfo) {
        // Callbacks without camera info are ignored; otherwise the state is saved on the camera at
        // that index.
        if (cameraInfo == null) {
            return false;
        }
        mCameraList.get(index).setConnectState(connectState);
        Log.i(TAG, "onConnectChanged 设备标识：" + mCameraList.get(index).getConnectKey() + " index：" + index + " 设备状态：" + connectState);
        switch (connectState) {
            // State 15 marks the first frame: loading hides, dimmed controls come on, the
            // first-frame time is saved, the preview goes once and buttons are enabled.
            case 15:
                mJAGlDisplay.hideLoading(index);
                mDisplayFloatCruiseIv.setEnabled(true);
                mDisplayFloatCruiseIv.setAlpha(1f);
                mDisplayFloatFullScreenIv.setEnabled(true);
                mDisplayFloatFullScreenIv.setAlpha(1f);
                recordLogFirstFrameEndTime();
                if (!mHasReceiveFirstFrame) {
                    mHasReceiveFirstFrame = true;
                    removePreview();
                }
                if (!mFunctionViewHelper.isSetEnable()) {
                    mFunctionViewHelper.setEnableStatus(true);
                }
                // A single camera is marked as having its thumbnail without capturing; with
                // several cameras each one is captured on its first frame.
                if (mCameraList.size() == 1) {
                    cameraInfo.setThumbSaved(true);
                } else {
                    captureThumb(cameraInfo);
                }
                break;
            // State 0 shows the loading view for that channel.
            case 0:
                mJAGlDisplay.showLoading(index);
                break;
        }
        return true;
    }

    @Override
    protected void onPowerChanged() {
        // A power change forces an exit that stops recordings and skips the back-navigation
        // checks.
        handleExit(false, true);
    }

    protected final void handleRecordDate() {
        try {
            // Built only once; each missing part of the remote info quietly ends the method, and
            // any exception is only printed.
            if (mDateRecordMap.size() > 0) {
                return;
            }
            if (mRemoteInfo == null) {
                return;
            }
            RemoteInfo.IPCamClass ipCam = mRemoteInfo.getIPCam();
            if (ipCam == null) {
                return;
            }
            if (ipCam.getRecordInfo() == null) {
                return;
            }
            List<RemoteInfo.RecordScheduleDateInfoClass> recordScheduleDateInfo =
                    ipCam.getRecordInfo().getRecordScheduleDateInfo();
            if (recordScheduleDateInfo == null || recordScheduleDateInfo.isEmpty()) {
                return;
            }
            // Each schedule entry adds the days of its channel.
            for (RemoteInfo.RecordScheduleDateInfoClass item : recordScheduleDateInfo) {
                handleRecordDays(item, item.getRecordDay());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleRecordDays(RemoteInfo.RecordScheduleDateInfoClass item, String[] day) {
        // Each string is "<year-month>-<hex bitmask>", where bit n set means a recording on day n
        // + 1 of that month.
        if (day == null || day.length <= 0) {
            return;
        }
        final int channel = item.getChnNum();
        List<DateTimeBarView.TimeBarInfo> recordDateInfoList = null;
        for (String record : day) {
            // Example: a suffix of "0x5" decodes to 5, getMaxBitNum gives 3 bits, and bits 0 and 2
            // mark days 1 and 3.
            long bin = decodeDate(record);
            if (bin > 0) {//有录像
                // The month start is the year-month part with "-01" added, parsed as midnight GMT.
                long todayMills = getStartTime(record.substring(0, record.lastIndexOf(DATE_SPIT_SEPARATOR)) + "-01");
                int calcBit = getMaxBitNum(bin);
                for (int postDay = 0; postDay < calcBit; postDay++) {
                    boolean hasRecord = ((byte) ((bin >> postDay) & 0x01)) == (byte) 1;
                    if (hasRecord) {
                        if (recordDateInfoList == null) {
                            recordDateInfoList = new ArrayList<>();
                        }
                        // Each day becomes a full block from its midnight to 1 ms before the next
                        // midnight.
                        final long startTime = todayMills + postDay * (long) DAY_TIME;//当前天开始时间
                        DateTimeBarView.TimeBarInfo timeBarInfo = new DateTimeBarView.TimeBarInfo();
                        timeBarInfo.setStartTime(startTime);
                        timeBarInfo.setEndTime(startTime + DAY_TIME - 1);
                        recordDateInfoList.add(timeBarInfo);
                    }
                }
            }
        }
        // Nothing is stored for a channel without any marked day.
        if (recordDateInfoList != null && !recordDateInfoList.isEmpty()) {
            mDateRecordMap.put(channel, recordDateInfoList);
        }
    }

    private int hexChar2Decimal(char c) {
        // Character.digit returns -1 for non-hex characters, which this turns into 0.
        int r = Character.digit(c, 16);
        if (r < 0 || r > 16) {
            r = 0;
        }
        return r;
    }

    private long decodeDate(String date) {
        // Strings without the separator decode to 0, which means no recordings.
        if (date == null || !date.contains(DATE_SPIT_SEPARATOR)) {
            return 0L;
        }
        String record = date.substring(date.lastIndexOf(DATE_SPIT_SEPARATOR) + 1);
        // An optional 0x or 0X prefix is stripped, and only the first 8 hex digits are read.
        if (record.startsWith("0x") || record.startsWith("0X")) {
            record = record.substring(2);
        }

        final char[] chars = record.toCharArray();

        int length = chars.length;
        if (length > 8) {
            length = 8;
        }

        int result = 0;
        // Reads the digits right to left as powers of 16: "1F" gives 15 * 1 + 1 * 16 = 31.
        for (int i = length - 1; i >= 0; --i) {
            int num = hexChar2Decimal(chars[i]);
            if (num > 0) {
                result += num * pow(16, length - i - 1);
            }
        }
        return result;
    }

    private long getStartTime(String date) {
        // Parses "yyyy-MM-dd" in GMT and returns that midnight in milliseconds, or 0 when parsing
        // fails.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        Date d = null;
        try {
            d = simpleDateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (d == null) return 0;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        return calendar.getTimeInMillis();
    }

    /**
     * 解析验证码,返回长度为2， key->name,value->value
     *
     * @param srcCode
     * @return
     */
    protected final String[] decryptVerify(String srcCode) {
        // Decrypts, splits on "&" and requires exactly four parts: part 1 is the name and part 2,
        // URL-decoded as UTF-8, the value. A missing name or value returns null.
        String names = null, values = null;
        final String decode = AESOperatorUtil.decryptVerify(srcCode);
        //解出验证码
        if (decode != null) {
            final String[] authentItems = decode.split("&");
            if (authentItems != null && authentItems.length == 4) {
                names = authentItems[1];
                try {
                    values =
                            URLDecoder.decode(authentItems[2], "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        if (TextUtils.isEmpty(names) || values == null) {
            return null;
        }
        return new String[]{names, values};
    }

    private int getMaxBitNum(long bin) {
        // Counts shifts until the value is zero, capped at 32: 5 needs 3 and 1 needs 1.
        int max = 0;
        for (int i = 0; i < MAX_DATE_BIT; i++) {
            bin >>= 1;
            max++;
            if (bin == 0) {
                break;
            }
        }
        return max;
    }

    private int pow(int a, int b) {
        // Integer power by repeated multiplication: 16^3 = 4096.
        int result = 1;
        for (int i = 0; i < b; i++) {
            result *= a;
        }
        return result;
    }

    public void sendSaveResultBroadcast(String action, String filePath, int channelIndex) {
        // Sends a local broadcast with the device serial, file path and channel index; the action
        // says whether it is a screenshot, thumbnail or recording.
        final Intent intent = new Intent(action);
        intent.putExtra("extra_device_sn", mDeviceInfo.getSerialID());
        intent.putExtra("extra_file_path", filePath);
        intent.putExtra("extra_channel_index", channelIndex);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Posted 5 seconds after a push-to-talk press in onFunctionViewTouch.
     */
    private Runnable mTickRunnable;

    /**
     * Recording start time in milliseconds by camera id; created on the first per-channel
     * recording and cleared in onDestroy.
     */
    private SparseArray<Long> mStartRecordTimes;

    private final View.OnTouchListener mPtzTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Stops the ScrollView parent from taking the gesture while a button is held,
                    // so the release still reaches this listener.
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    recordLogPTZControlTimes();
                    // Zoom buttons send PTZ actions 12 and 11 and focus buttons 13 and 14 at the
                    // camera's speed; the scale buttons call scaleScreen with 0 or 1.
                    if (view.getId() == R.id.display_ptz_adjust_zoom_dec_iv) {
                        startPtzCtrl(12);
                        mDisplayPtzAdjustZoomDecIv.setImageResource(R.mipmap.narrow_click_icon);
                    } else if (view.getId() == R.id.display_ptz_adjust_zoom_sub_iv) {
                        startPtzCtrl(11);
                        mDisplayPtzAdjustZoomSubIv.setImageResource(R.mipmap.expand_click_icon);
                    } else if (view.getId() == R.id.display_ptz_adjust_focus_dec_iv) {
                        startPtzCtrl(13);
                        mDisplayPtzAdjustFocusDecIv.setImageResource(R.mipmap.narrow_click_icon);
                    } else if (view.getId() == R.id.display_ptz_adjust_focus_sub_iv) {
                        startPtzCtrl(14);
                        mDisplayPtzAdjustFocusSubIv.setImageResource(R.mipmap.expand_click_icon);
                    } else if (view.getId() == R.id.display_ptz_adjust_scale_dec_iv) {
                        mJAGlDisplay.scaleScreen(0);
                        mDisplayPtzAdjustScaleDecIv.setImageResource(R.mipmap.none_add_click_icon);
                    } else if (view.getId() == R.id.display_ptz_adjust_scale_sub_iv) {
                        mJAGlDisplay.scaleScreen(1);
                        mDisplayPtzAdjustScaleSubIv.setImageResource(R.mipmap.add_click_icon);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Release or cancel stops the PTZ move, or calls scaleScreen(-1) for the scale
                    // buttons, and restores the normal icon.
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                    if (view.getId() == R.id.display_ptz_adjust_zoom_dec_iv) {
                        stopPtzCtrl();
                        mDisplayPtzAdjustZoomDecIv.setImageResource(R.mipmap.narrow_normal_icon);
                    } else if (view.getId() == R.id.display_ptz_adjust_zoom_sub_iv) {
                        stopPtzCtrl();
                        mDisplayPtzAdjustZoomSubIv.setImageResource(R.mipmap.expand_normal_icon);
                    } else if (view.getId() == R.id.display_ptz_adjust_focus_dec_iv) {
                        stopPtzCtrl();
                        mDisplayPtzAdjustFocusDecIv.setImageResource(R.mipmap.narrow_normal_icon);
                    } else if (view.getId() == R.id.display_ptz_adjust_focus_sub_iv) {
                        stopPtzCtrl();
                        mDisplayPtzAdjustFocusSubIv.setImageResource(R.mipmap.expand_normal_icon);
                    } else if (view.getId() == R.id.display_ptz_adjust_scale_dec_iv) {
                        mJAGlDisplay.scaleScreen(-1);
                        mDisplayPtzAdjustScaleDecIv.setImageResource(R.mipmap.none_add_normal_icon);
                    } else if (view.getId() == R.id.display_ptz_adjust_scale_sub_iv) {
                        mJAGlDisplay.scaleScreen(-1);
                        mDisplayPtzAdjustScaleSubIv.setImageResource(R.mipmap.add_normal_icon);
                    }
                    break;
            }
            // Every event is consumed so the button receives the full gesture.
            return true;
        }
    };

    @Override
    protected void onNetworkChanged() {
        super.onNetworkChanged();
        try {
            // A lost connection shows the weak-network notice for 3 seconds, and the icon follows
            // the current network type.
            if (!NetworkUtil.isNetworkConnected(this)) {
                mDisplayFloatBadNetworkTv.setVisibility(View.VISIBLE);
                mDisplayFloatBadNetworkTv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mDisplayFloatBadNetworkTv.setVisibility(View.GONE);
                    }
                }, 3000);
            }
            if (NetworkUtil.isMobile(this)) {
                mDisplayFloatNetworkIv.setImageResource(R.mipmap.icon_network_state);
            } else {
                mDisplayFloatNetworkIv.setImageResource(R.mipmap.wifi_icon);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected final void showPTZSpeedControlDialog() {
        // Built once with code 111; the dialog is shown before its title and data are set. It then
        // selects the current camera's speed.
        if (mPTZSpeedDialog == null) {
            mPTZSpeedDialog = new MultiItemDialog(this, 111);
            mPTZSpeedDialog.setMultiItemClickListener(this);
            mPTZSpeedDialog.show();
            mPTZSpeedDialog.mTitleTv.setText(SrcStringManager.SRC_play_PTZ_speed_grade);
            mPTZSpeedDialog.setData(initPtzSpeedControlData());
        }
        mPTZSpeedDialog.setPositionViaValue(mCurrentCamera.getPtzSpeed());
        if (!mPTZSpeedDialog.isShowing()) {
            mPTZSpeedDialog.show();
        }
    }

    private void showPTZSpeedControlWindow(View view) {
        // Built once with code 115 as a 242dp full-height landscape panel that shares the level
        // list with the dialog.
        if (mPTZSpeedWindow == null) {
            mPTZSpeedWindow = new MultiItemWrapperWindow(this, 115);
            mPTZSpeedWindow.setWidth((int) DisplayUtil.dip2px(this, 242));
            mPTZSpeedWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            mPTZSpeedWindow.setBackground(new ColorDrawable(getResources().getColor(R.color.common_utils_black_60_transparent)));
            mPTZSpeedWindow.setMultiItemClickListener(this);
            mPTZSpeedWindow.setTextType();
            mPTZSpeedWindow.setSelectedTextColor(getResources().getColor(R.color.src_c1));
            mPTZSpeedWindow.setUnselectedTextColor(getResources().getColor(R.color.src_white));
            mPTZSpeedWindow.setSelectedBackgroundColor(getResources().getColor(R.color.src_trans));
            mPTZSpeedWindow.setData(initPtzSpeedControlData());
            mPTZSpeedWindow.setTitle(getSourceString(SrcStringManager.SRC_play_PTZ_speed_grade), Color.WHITE);
        }
        mPTZSpeedWindow.setPositionViaValue(mCurrentCamera.getPtzSpeed());
        // From API 24 the window is placed 242dp left of the anchor's right edge; older versions
        // use the stored screen height, which is the long side, instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            view.getGlobalVisibleRect(rect);
            mPTZSpeedWindow.showAtLocation(view, rect.right - (int) DisplayUtil.dip2px(this, 242),
                    0);
        } else {
            mPTZSpeedWindow.showAtLocation(view, mScreenSize.getHeight() -
                    (int) DisplayUtil.dip2px(this, 242), 0);
        }
    }

    private List<MultiItemData> initPtzSpeedControlData() {
        // Eight levels with values 1 to 8, built once and shared by the dialog and the window.
        if (mPTZSpeedList == null) {
            mPTZSpeedList = new ArrayList<>();
            for (int i = 0; i < 8; i++) {
                MultiItemData multiItemData = new MultiItemData();
                multiItemData.setValue(i + 1);
                multiItemData.setTitle(getSourceString(SrcStringManager.SRC_play_level) + (i + 1));
                mPTZSpeedList.add(multiItemData);
            }
        }
        return mPTZSpeedList;
    }

    private void showPTZAdjustWindow(int key, View view) {
        // Built once. Focus key 55 sends 14 or 13, zoom key 58 sends 11 or 12, and key 61 scales
        // the screen, depending on which side is pressed.
        if (mPTZAdjustWindow == null) {
            mPTZAdjustWindow = new PTZFunctionAdjustWrapperWindow(this);
            mPTZAdjustWindow.setOnClickListener(new PTZFunctionAdjustWrapperWindow.OnClickListener() {
                @Override
                public void onButtonClicked(int key, boolean complete) {

                }

                @Override
                public boolean onButtonTouch(int key, boolean complete, View view,
                                             MotionEvent motionEvent) {
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            recordLogPTZControlTimes();
                            if (key == 55) {
                                startPtzCtrl(complete ? 14 : 13);
                            } else if (key == 58) {
                                startPtzCtrl(complete ? 11 : 12);
                            } else if (key == 61) {
                                mJAGlDisplay.scaleScreen(complete ? 1 : 0);
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            if (key == 58) {
                                stopPtzCtrl();
                            } else if (key == 55) {
                                stopPtzCtrl();
                            } else if (key == 61) {
                                mJAGlDisplay.scaleScreen(-1);
                            }
                            break;
                    }
                    // Each event is also passed to onTouch, so the auto-hide timer pauses while a
                    // popup button is held.
                    CommonDisplayActivityV2.this.onTouch(view, motionEvent);
                    return true;
                }
            });
        }
        // Opens above the anchor, moved up by its height.
        mPTZAdjustWindow.show(key, view, 0, -view.getHeight());
    }

    protected void handlePtrClicked(int action, int value) {
        // Action 8 marks the camera as cruising; any other action clears it.
        if (action == 8) {
            mCruiseViewHelper.setPressed(true);
            mCurrentCamera.setCruising(true);
        } else {
            mCruiseViewHelper.setPressed(false);
            mCurrentCamera.setCruising(false);
        }
        // Actions 28, 29 and 30 are sent as preset commands, with value as the preset position.
        if (action == 29) {
            startPresetPositionCtrl(29, value);
        } else if (action == 30) {
            startPresetPositionCtrl(30, value);
        } else if (action == 28) {
            startPresetPositionCtrl(28, value);
        }
    }

    protected final void startPtzCtrl(int action) {
        // Sends a start with flag 1 and the current camera's speed; the move keeps going until
        // stopPtzCtrl.
        JAConnector.startDeviceCloudControl(
                mCurrentCamera.getConnectKey(),
                action,
                mCurrentCamera.getChannel(),
                mCurrentCamera.getRenderIndex(),
                1,
                mCurrentCamera.getPtzSpeed(),
                0
        );
    }

    protected final void stopPtzCtrl() {
        // Sends a stop with flag 0 for the current camera and channel.
        JAConnector.stopDeviceCloudControl(
                mCurrentCamera.getConnectKey(),
                mCurrentCamera.getChannel(),
                mCurrentCamera.getRenderIndex(),
                0,
                mCurrentCamera.getPtzSpeed(),
                0
        );
    }

    protected void startPresetPositionCtrl(int action, int position) {
        // Same start call as startPtzCtrl, but the preset position goes where the speed would be.
        JAConnector.startDeviceCloudControl(
                mCurrentCamera.getConnectKey(),
                action,
                mCurrentCamera.getChannel(),
                mCurrentCamera.getRenderIndex(),
                1,
                position,
                0
        );
    }


}
