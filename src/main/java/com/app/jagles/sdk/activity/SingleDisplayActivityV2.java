/*
 * Runs the full-screen live and playback view for a single camera or gateway channel, and decides
 * from cached settings, the device-type bits, serial-ID prefixes and install-mode callbacks how
 * the camera is classified. The classes are a grid camera, a 180/360/720 fisheye, F5, a light or
 * double-light camera, or a gateway. The classification lives in mDeviceType, mCurrentScene,
 * mCurrentWall and mDisplayMode, which updateCache mirrors into mCurrentCache, and
 * switchDeviceType turns it into which function buttons, panels and cruise controls are bound.
 * Remote configuration JSON arriving in onRemoteDataArrived is merged into mRemoteInfo, and
 * notifyChangeRemoteInfo then fans it out to time zone, daylight saving, OSD format, battery,
 * signal, light and PTZ speed handling. Cruise either sends PTZ commands for non-panorama cameras
 * or chains render animations, with a five-second ValueAnimator restarting it. The light panel
 * edits LightInfo or DoubleLightInfo and sends them back as JSON.
 */
package com.app.jagles.sdk.activity;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;

import com.app.jagles.R;
import com.app.jagles.connect.JAConnector;
import com.app.jagles.helper.remote.RemoteHelper;
import com.app.jagles.listener.AnimationEndListener;
import com.app.jagles.pojo.BatteryListInfo;
import com.app.jagles.pojo.DoubleLightInfo;
import com.app.jagles.pojo.LightInfo;
import com.app.jagles.pojo.RemoteInfo;
import com.app.jagles.sdk.activity.backup.VideoBackupConfigActivity;
import com.app.jagles.sdk.activity.base.BasePlayActivityV2;
import com.app.jagles.sdk.constant.SrcStringManager;
import com.app.jagles.sdk.dialog.AlertDialog;
import com.app.jagles.sdk.dialog.AlertToast;
import com.app.jagles.sdk.dialog.FactoryMenuPopupWindow;
import com.app.jagles.sdk.dialog.MultiItemWrapperWindow;
import com.app.jagles.sdk.helper.display.CaptureRequest;
import com.app.jagles.sdk.helper.display.DisplayFunctionViewHelper;
import com.app.jagles.sdk.helper.display.ViewHelper;
import com.app.jagles.sdk.pojo.CameraInfo;
import com.app.jagles.sdk.pojo.DeviceInfo;
import com.app.jagles.sdk.pojo.DevicePanoramaInfo;
import com.app.jagles.sdk.pojo.DisplayItemInfo;
import com.app.jagles.sdk.pojo.FishParam;
import com.app.jagles.sdk.pojo.FunctionViewInfo;
import com.app.jagles.sdk.pojo.MultiItemData;
import com.app.jagles.sdk.pojo.ThumbInfo;
import com.app.jagles.sdk.utils.DeviceDisplayModeManager;
import com.app.jagles.sdk.utils.PermissionUtil;
import com.app.jagles.sdk.utils.SettingUtil;
import com.app.jagles.sdk.utils.StringUtil;
import com.app.jagles.util.DaylightSavingTimeUtil;
import com.app.jagles.util.DisplayUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import javax.microedition.khronos.opengles.GL10;

/**
 * 显示单个设备
 */
public class SingleDisplayActivityV2 extends CommonDisplayActivityV2 implements SeekBar.OnSeekBarChangeListener, AnimationEndListener {
    private final String TAG = "SingleDisplayActivityV2";
    private final int FORCE_SCRN_HEMISPHERE = 1;
    private final int FORCE_SCRN_PANORAMA = 2;
    /**
     * Compared both with mDisplayMode, where mode 3 is the one that refuses cruise, and with the
     * OOB warp_type in deviceInitOnOOB, where it forces a 360 scene or a switch back to the grid
     * stream.
     */
    private final int FORCE_IGNORE_DISPLAY_MODE = 3;
    /**
     * In this class only the lengths of these two arrays are read: initList loops four times over
     * the 360 tables and twice over the 180 tables.
     */
    private final static int[] DISPLAY_MODE_CEIL = {1 << 3, 1 << 2, 1 << 1, 1};
    private final static int[] DISPLAY_MODE_WALL = {1 << 4, 1};
    /**
     * Eleven icons picked in ten-percent bands by the four-argument handleBatteryLayout; index 0
     * is also used for the "low_power" state.
     */
    private final static int[] ICON_BATTERY_STATES = {R.mipmap.icon_battery_zero, R.mipmap.icon_battery_10
            , R.mipmap.icon_battery_20, R.mipmap.icon_battery_30, R.mipmap.icon_battery_40, R.mipmap.icon_battery_50
            , R.mipmap.icon_battery_60, R.mipmap.icon_battery_70, R.mipmap.icon_battery_80, R.mipmap.icon_battery_90
            , R.mipmap.icon_battery_full};
    /**
     * Index 1 is shown when the state is "ok" and the power cable is plugged in; index 0 is shown
     * with empty text for any unrecognised battery state.
     */
    private final static int[] ICON_BATTERY_LINE = {R.mipmap.icon_battery_no, R.mipmap.icon_battery_charging};
    // lights
    public static final String LIGHT_AUTO = "auto";
    /**
     * These two values and LIGHT_AUTO are written into LedPwm.product by onClickLightControl, and
     * showLightControl maps them back to the highlighted button: standard gives 0 or 1 by
     * newSwitch, auto gives 2, intelligent gives 3.
     */
    public static final String LIGHT_STANDARD = "standard";
    public static final String LIGHT_INTELLIGENT = "intelligent";
    // double_lights
    public static final String DOUBLE_LIGHT_IR = "ir";
    /**
     * IRCutFilterMode values for double-light cameras; seeing any of the three in remote config,
     * with LightControl capability other than 2, makes notifyChangeRemoteInfo treat the camera as
     * TYPE_Double_Light.
     */
    public static final String DOUBLE_LIGHT_LIGHT = "light";
    public static final String DOUBLE_LIGHT_SMART = "smart";
    /**
     * Rebuilt on every initList call; the landscape ceiling list holds the same four
     * DisplayItemInfo objects as the portrait one plus an extra entry with mode parameter 6.
     */
    private List<DisplayItemInfo> displayModeItemList_Ceil_Port;
    private List<DisplayItemInfo> displayModeItemList_Wall_Port;
    private List<DisplayItemInfo> displayModeItemList_Ceil_Land;

    /**
     * onCreate sets this to false before any connection is made, so the main-stream branch of
     * onConnectChanged passes false to enableHarWareDecoder.
     */
    private boolean mEnableHWDecoder = true; // default enable

    /**
     * Restored from the cache ordinal, then rewritten by initDeviceType, updateLightInfo,
     * deviceInitOnOOB and the OOB init path; switchDeviceType dispatches on it.
     */
    protected BasePlayActivityV2.DeviceType mDeviceType; // 设备类型
    // 设备属性
    protected int mCurrentScene = -1; // 单目场景：0，180，360，720
    /**
     * Its ordinal is stored as the cache setup mode; left forces wall mode in JAConnector and
     * selects the 180 display-mode list, down is the ceiling case used by the 360 cruise.
     */
    protected BasePlayActivityV2.WallMode mCurrentWall = null; // 安装方式
    /**
     * Both objects are filled in initList with wall and ceiling install modes, each with default
     * display mode 0 and patrol enabled but not started by default.
     */
    private DevicePanoramaInfo odmPanoramaInfo_180;
    private DevicePanoramaInfo odmPanoramaInfo_360;
    /**
     * Passed to setSwitchPanoramaMode; -1 means not yet known, 0 is used for grid cameras, 1 is
     * the default panorama mode and 3 is the mode in which cruise is refused.
     */
    protected int mDisplayMode = -1; // 默认UNKNOWN

    /**
     * A five-second int animator whose final update, when the camera is still cruising, calls
     * stopCruise then startCruise, so cruise is re-issued every five seconds.
     */
    private ValueAnimator mCruiseAnim; // 巡航定时
    /**
     * Horizontal angle stepped by one degree per startCruise2 call, bouncing between about -36 and
     * 36 for the 180 scene and between -45 and 45 for a wall-mounted 360 view.
     */
    private float mCurrentCruiseY = 0.001f;
    private boolean mIsRight; // 左右巡航
    /**
     * Angles read back from the renderer before a ceiling 360 cruise turn, then tilted to 45 and
     * advanced by a full 360 on the third axis.
     */
    private float[] mCurrentPosition; // 巡航记录之前的点

    /**
     * Created lazily with type 113, the same type onMultiItemClicked handles; the 180 list is
     * built once from the wall items, the 360 lists are cleared and refilled on each
     * initDisplayMode.
     */
    private MultiItemWrapperWindow mDisplayModeWindow; // 显示模式
    private List<MultiItemData> mPopDisplayModeList_180;
    private List<MultiItemData> mPopDisplayModeList_360;
    private List<MultiItemData> mPopDisplayModeList_360_Land;
    protected FactoryMenuPopupWindow mMenuWindow; // 更多菜单

    /**
     * Last LedPwm configuration parsed from the device; onClickLightControl and the brightness
     * slider mutate it and setLightData sends the whole object back.
     */
    private LightInfo mLightInfo;
    private DoubleLightInfo mDoubleLightInfo;
    /**
     * Set true only when showLightControl actually opens the panel; the orientation handlers use
     * it to reopen the panel after rotating.
     */
    private boolean mShowLightPanel; // 显示灯光面板时置为true
    /**
     * showLightControl opens the panel only while this is true and clears it on every call, so
     * each caller that wants the panel shown sets it just before.
     */
    private boolean mOpenLightByUser;
    /**
     * Remembers which panel variant was last shown so an orientation change reopens the same kind.
     */
    private boolean mIsDoubleLight;
    /**
     * Set before a double-light mode is sent; onRemoteDataArrived clears it and hides the loading
     * view when a reply containing "option" and "success" arrives.
     */
    private boolean mIsSetDoubleLight;

    /**
     * Set by the four-argument handleBatteryLayout for every state except "none", which clears it;
     * togglePlayView shows the battery panel only while it is true.
     */
    private boolean mIsSupportBattery; // 是否支持电池
    /**
     * Copied from the PTZ decision at the end of switchDeviceType and used by the orientation and
     * visibility handlers to decide whether the cruise button appears.
     */
    private boolean mIsSupportCruise; // 是否支持巡航

    /**
     * Holds the request that doCapture diverts for panorama or IPCF cameras, so OnCaptureImage can
     * recognise its code and broadcast the result as a thumbnail.
     */
    private CaptureRequest mOriginRequest; // 临时请求，用于截图
    /**
     * Lets the stream switch and reclassification in deviceInitOnOOB run once; the init path of
     * that method resets it to false so the block runs again.
     */
    private boolean mInitOOB; // 单目单次初始化
    /**
     * Makes the playback record-time search on connect status 6 run only for the first such
     * status.
     */
    private boolean mIsFirstSearch = true; // 防止重复查询
    /**
     * True while the weak-signal banner is active; change2PortUI shows the banner again when
     * rotating back to portrait.
     */
    private boolean mHandleSignal; // 信号

    /**
     * Created when PTZ is supported and attached to the display only for TYPE_CX cameras; dropped
     * again when PTZ support is off.
     */
    private JADisplayViewTouchListener mDisplayTouchListener;
    /**
     * When true, remote config queries, timezone pushes on real-time and playback switches and
     * playback frame time updates are skipped, and timeSync sends its converted zone to the
     * connector.
     */
    private boolean isNVRODM2Gateway; // 是否是NVR的ODM2网关设备

    /**
     * Set once on the first live frame from a gateway device.
     */
    private boolean mLoadGatewayThumbInfo = false; // 网关是否加载
    private ThumbInfo mGatewayThumbInfo = null;

    @Override
    protected void getUsualFunctionRealTimeList(List<FunctionViewInfo> usualFunctionRealTimeList) {
        usualFunctionRealTimeList.add(mFunctionViewHelper.getFunctionView(60));
    }

    /**
     * A panorama camera gets key 39, the display-mode button handled in onFunctionViewClicked,
     * while other cameras get key 0 in that slot, so the list has two entries either way.
     */
    @Override
    protected void getUsualFunctionPlaybackList(List<FunctionViewInfo> usualFunctionPlaybackList) {
        usualFunctionPlaybackList.add(mFunctionViewHelper.getFunctionView(63));
        if (mCurrentCache.isPanorama()) {
            usualFunctionPlaybackList.add(mFunctionViewHelper.getFunctionView(39));
        } else {
            usualFunctionPlaybackList.add(mFunctionViewHelper.getFunctionView(0));
        }
    }

    @Override
    protected void getMainFunctionPlaybackLandList(List<FunctionViewInfo> mainFunctionPlaybackLandList) {
        mainFunctionPlaybackLandList.add(mFunctionViewHelper.getFunctionView(22));
        mainFunctionPlaybackLandList.add(mFunctionViewHelper.getFunctionView(28));
        mainFunctionPlaybackLandList.add(mFunctionViewHelper.getFunctionView(25));
    }

    /**
     * switchDeviceType later binds further keys into this list: 66 for light cameras, and 18 or 0
     * depending on PTZ support.
     */
    @Override
    protected void getMinorFunctionRealTimeList(List<FunctionViewInfo> functionImportantList) {
        functionImportantList.add(mFunctionViewHelper.getFunctionView(0));
        functionImportantList.add(mFunctionViewHelper.getFunctionView(15));
        functionImportantList.add(mFunctionViewHelper.getFunctionView(0));
    }

    @Override
    protected void getMainFunctionRealTimeLandList(List<FunctionViewInfo> main) {
        main.add(mFunctionViewHelper.getFunctionView(25));
        main.add(mFunctionViewHelper.getFunctionView(28));
        main.add(mFunctionViewHelper.getFunctionView(22));
        main.add(mFunctionViewHelper.getFunctionView(16));
    }

    /**
     * switchDeviceType and showPanoramaFunction later bind keys 7, 19 and 40 into this list
     * depending on device type and PTZ support.
     */
    @Override
    protected void getTalkFunctionLandList(List<FunctionViewInfo> tempList) {
        tempList.add(mFunctionViewHelper.getFunctionView(25));
        tempList.add(mFunctionViewHelper.getFunctionView(28));
        tempList.add(mFunctionViewHelper.getFunctionView(0));
        tempList.add(mFunctionViewHelper.getFunctionView(34));
        tempList.add(mFunctionViewHelper.getFunctionView(31));
        tempList.add(mFunctionViewHelper.getFunctionView(0));
        tempList.add(mFunctionViewHelper.getFunctionView(22));
    }

    /**
     * Hardware decoding is turned off first so later connection callbacks read false; initList
     * fills the display-mode item lists before switchDeviceType uses them, and initAnim creates
     * mCruiseAnim, which onResume and the cruise code rely on.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mEnableHWDecoder = false;
        initView();
        initList();
        switchDeviceType(mDeviceType);
        initAnim();
    }

    /**
     * Restarts the five-second cruise timer when the screen comes back while the camera was marked
     * as cruising.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mCurrentCamera.isCruising()) { // 重启巡航
            mCruiseAnim.start();
        }
    }

    /**
     * Records the install mode ordinal in the log before the base class pauses.
     */
    @Override
    protected void onPause() {
        if (mCurrentWall != null) { // 记录安装方式
            recordLogInstallMode(mCurrentWall.ordinal());
        }
        super.onPause();
    }

    /**
     * Clears the touch listener's pending PTZ-stop messages from its main-looper handler before
     * the activity is torn down.
     */
    @Override
    protected void onDestroy() {
        if (mDisplayTouchListener != null) {
            mDisplayTouchListener.release();
        }
        super.onDestroy();
    }

    /**
     * ViewHelper wrappers over the battery, settings and remaining-flow layouts, used to show and
     * hide them together.
     */
    private ViewHelper mBatteryPanel;
    private ViewHelper mSettingPanel;
    private ViewHelper mNetworkFlowPanel;
    FrameLayout mSettingsFl;
    LinearLayout mFloatNetworkFlow;
    TextView mNetworkFlowTv;
    LinearLayout mBatteryFl;
    ImageView mBatteryIv;
    TextView mBatteryTv;
    LinearLayout mSignalLl;
    NestedScrollView mLightControlLl;
    TextView mLightControlTitleTv;

    LinearLayout mLightControlLandLl;
    TextView mLightControlTitleLandTv;
    TextView mLightControlBrightLandTv;
    SeekBar mLightProgressBarLand;
    TextView mProgressLandTv;
    /**
     * Mode buttons of the landscape light panel; indexes 0 to 3 are on, off, auto and intelligent
     * for a single light, or infrared, full colour and smart for a double light, with index 3
     * hidden.
     */
    List<TextView> mListLandTv;
    FrameLayout mLightBottomLandFl;

    TextView mLightControlBrightTv;
    SeekBar mLightProgressBar;
    TextView mProgressTv;
    /**
     * Portrait counterpart of mListLandTv with the same index meaning; handleLightMode highlights
     * this list.
     */
    List<TextView> mListTv;
    FrameLayout mLightBottomFl;

    /**
     * Wraps the panels, shows remaining data flow only when the device has a positive flow
     * allowance, hides the float page and hooks the GL view's animation-end callback and connect
     * key.
     */
    private void initView() {
        mBatteryPanel = new ViewHelper(this, mBatteryFl);
        mSettingPanel = new ViewHelper(this, mSettingsFl);
        mNetworkFlowPanel = new ViewHelper(this, mFloatNetworkFlow);
        if (mDeviceInfo.getAllFlow() > 0) {
            mNetworkFlowPanel.show();
            // Remaining flow is allowance minus used, clamped at zero; for example an allowance of
            // 100 with 120 used shows 0 rather than -20.
            float remindFlow = mDeviceInfo.getAllFlow() - mDeviceInfo.getFlow();
            if (remindFlow < 0) {
                remindFlow = 0;
            }
            mNetworkFlowTv.setText(String.format(getSourceString(SrcStringManager.SRC_devicesetting_remaining), StringUtil.formatFlow(remindFlow)));
        }
        mDisplayFloatPageLl.setVisibility(View.GONE);
        mJAGlDisplay.mAnimationEndListener = this;
        mJAGlDisplay.setConnectKey(mCurrentCamera.getConnectKey());

        // Panorama cameras switch the display to aspect mode 1 from the start.
        if (mCurrentCache.isPanorama()) {
            setDisplayAspectMode(1);
        }
    }

    @Override
    protected void initDeviceCache() {
        // 初始化设备相关信息
        super.initDeviceCache();
    }

    /**
     * For single devices whose serial ID does not start with "JAF", the device play mode is set to
     * stream 0 through the connector; JAF devices keep their current mode.
     */
    @Override
    protected void loadPreview() {
        super.loadPreview();
        renderPreview(null);
        if (mDeviceInfo.getBaseDeviceType() == DeviceInfo.BaseDeviceType.Single) {
            String serialId = mDeviceInfo.getSerialID();
            boolean hasFLevel = serialId != null && serialId.startsWith("JAF");
            int stream = 0;
            if (!hasFLevel) {
                JAConnector.setDevicePlayMode(mDeviceInfo.getDeviceConnectKey(), stream);
            }
        }
    }

    /**
     * Loads a saved thumbnail into the renderer as a still image, first giving the renderer the
     * fisheye geometry it needs; nothing happens unless the render exists, thumbInfo is non-null
     * and a width and height can be found.
     */
    protected final void renderPreview(ThumbInfo thumbInfo) {
        if (mJAGlDisplay != null && mJAGlDisplay.getRender() != null && thumbInfo != null) {
            // Missing display sizes fall back to the source sizes, so a thumb with width 0 and
            // source width 1920 is treated as 1920 wide.
            if (thumbInfo.getWidth() == 0 && thumbInfo.getSourceWidth() > 0) {
                thumbInfo.setWidth(thumbInfo.getSourceWidth());
            }
            if (thumbInfo.getHeight() == 0 && thumbInfo.getSourceHeight() > 0) {
                thumbInfo.setHeight(thumbInfo.getSourceHeight());
            }
            if (thumbInfo.getWidth() > 0 && thumbInfo.getHeight() > 0) {
                List<FishParam> list = thumbInfo.getFishParams();
                if (list == null) {
                    list = new ArrayList<>();
                }
                // With no fisheye parameters but known source size, one circle is synthesised at
                // the image centre with radius half the shorter side; for 1920 by 1080 that is
                // centre 960, 540 and radius 540.
                if (list.size() == 0 && thumbInfo.getSourceHeight() > 0 && thumbInfo.getSourceWidth() > 0) {
                    FishParam fishParam = new FishParam();
                    fishParam.setAngleData(null);
                    fishParam.setAngleX(0);
                    fishParam.setAngleX(0);
                    fishParam.setAngleZ(0);
                    fishParam.setIndex(0);
                    fishParam.setCenterX((float) thumbInfo.getSourceWidth() / 2);
                    fishParam.setCenterY((float) thumbInfo.getSourceHeight() / 2);
                    fishParam.setRadius(Math.min(thumbInfo.getSourceWidth(), thumbInfo.getSourceHeight()) / 2f);
                    list.add(fishParam);
                }
                if (list != null && list.size() > 0) {
                    // Exactly two parameter sets are passed as a double fisheye; every set is sent
                    // to SetFishEyeParameters in list order with its own index.
                    boolean isDoubleFisheye = list.size() == 2;
                    for (FishParam fishParam : list) {
                        // The angle table length is sent alongside the table, and 0 when the table
                        // is null.
                        int length = 0;
                        if (fishParam.getAngleData() != null) {
                            length = fishParam.getAngleData().length;
                        }
                        mJAGlDisplay.getRender().SetFishEyeParameters(thumbInfo.getWidth(), thumbInfo.getHeight(), fishParam.getCenterX(), fishParam.getCenterY(),
                                fishParam.getRadius(), fishParam.getAngleX(), fishParam.getAngleY(), fishParam.getAngleZ(), fishParam.getIndex(),
                                fishParam.getAngleData(), length, isDoubleFisheye);
                    }
                }
                // Runs whenever the size is known, including when no fisheye parameters could be
                // built.
                mJAGlDisplay.getRender().LoadFileToPlay(false, thumbInfo.getPath(), 1, 0);
            }
        }
    }

    /**
     * A back action that did not come from a click or the handle closes an open light panel and
     * stops there; only a second back reaches the base exit logic.
     */
    @Override
    protected void handleExit(boolean fromClick, boolean fromHandle) {
        if (!fromClick && !fromHandle) {
            if (mLightControlLl.getVisibility() == View.VISIBLE || mLightControlLandLl.getVisibility() == View.VISIBLE) { // 关闭灯光面板
                showLightControl(false, false);
                return;
            }
        }
        super.handleExit(fromClick, fromHandle);
    }

    /**
     * Returns 0 after starting a connection for cameras that need pre-connecting, whose device
     * info is fetched later in openDevice; otherwise returns 1 and fetches device info now, except
     * for ODM2 gateways.
     */
    @Override
    protected int startConnectDevice() {
        mJAGlDisplay.showLoading(mCurrentCamera.getChannel());
        int state = 0;
        if (mCurrentCamera.isNeedPreConnect()) {
            JAConnector.connectDevice(mCurrentCamera.getConnectKey(),
                    mCurrentCamera.getConnectKey(),
                    mCurrentCamera.getVerify(),
                    mCurrentCamera.getRenderIndex(),
                    mCurrentCamera.getChannel());
        } else {
            state = 1;
            if (!isNVRODM2Gateway) { // ODM2网关不查询远程配置
                getDeviceInfo();
            }
        }
        return state;
    }

    /**
     * Device-list playback and alert-message entries go straight to playback; when no pre-connect
     * is needed the record search starts here, otherwise onConnectChanged starts it on status 6.
     * Live entry opens the video only for a positive channel.
     */
    @Override
    protected void startOpenChannel(int connectChannel) {
        if (mDeviceInfo.getFromType() == DeviceInfo.FromType.DeviceListPlayback || mDeviceInfo.getFromType() == DeviceInfo.FromType.AlertMessageList) {
            runOnUiThread(this::change2PlaybackUI);
            if (!mCurrentCamera.isNeedPreConnect()) {
                // 1. 查询设备存储时间
                long time = System.currentTimeMillis() + TimeZone.getDefault().getRawOffset();
                if (mDeviceInfo.getFromType() == DeviceInfo.FromType.AlertMessageList) {
                    time = mDeviceInfo.getAlertMessageTime() * 1000L;
                }
                searchRecordTimes(time);
            }
        } else {
            if (connectChannel <= 0) {
                return;
            }
            openDevice(true);
        }
    }

    /**
     * Opens the live stream with the camera's stream, channel and render index and marks the
     * channel as open, which onClickBackup checks; pre-connect cameras fetch device info here
     * because startConnectDevice skipped it for them.
     */
    @Override
    protected void openDevice(boolean isSupportFish) {
        mJAGlDisplay.openVideo(mCurrentCamera.getConnectKey(),
                mCurrentCamera.getStream(),
                mCurrentCamera.getChannel(),
                mCurrentCamera.getRenderIndex(), true);
        mOpenChannel = true;
        recordLogFirstFrameStartTime();
        if (mCurrentCamera.isNeedPreConnect() && !isNVRODM2Gateway) {
            getDeviceInfo();
        }
    }

    /**
     * Only updates for this camera's connect key re-run the classification, reading saved
     * properties from the cache.
     */
    @Override
    protected void onDeviceCacheInfoUpdated(String oriConnectKey, int state) {
        if (!oriConnectKey.equals(mCurrentCamera.getConnectKey())) {
            return;
        }
        initDeviceType(true);
    }

    /**
     * Returns false without handling when the key belongs to another camera. Status 6 either
     * starts the one-time playback record search or, in live view, picks the decoder and opens the
     * stream; status 15 restarts audio and enables the cruise button. The play error shown
     * afterwards is always computed from the camera's current connect state, not from the status
     * received.
     */
    @Override
    protected boolean onConnectChanged(String connectKey, int status, int value, int type, CameraInfo cameraInfo) {
        if (!mCurrentCamera.getConnectKey().equals(connectKey)) {
            return false;
        }
        if (status == 6) {
            if (mIsOnPlayback) {
                if ((mDeviceInfo.getFromType() == DeviceInfo.FromType.DeviceListPlayback || mDeviceInfo.getFromType() == DeviceInfo.FromType.AlertMessageList) && mIsFirstSearch) {
                    mIsFirstSearch = false;
                    // 1. 查询设备存储时间
                    long time = System.currentTimeMillis() + TimeZone.getDefault().getRawOffset();
                    if (mDeviceInfo.getFromType() == DeviceInfo.FromType.AlertMessageList) {
                        time = mDeviceInfo.getAlertMessageTime() * 1000L;
                    }
                    searchRecordTimes(time);
                }
            } else {
                if (!mIsStop && !mIsOnPlayback) {
                    // Grid stream 1 and demo entries always decode in software; other live streams
                    // pass mEnableHWDecoder.
                    if (mCurrentCamera.getStream() == 1 || mDeviceInfo.getFromType() == DeviceInfo.FromType.DemoList) { // 格栅模式关闭硬解
                        mJAGlDisplay.enableHarWareDecoder(false, false, mCurrentCamera.getRenderIndex());
                    } else {
                        mJAGlDisplay.enableHarWareDecoder(mEnableHWDecoder, false, mCurrentCamera.getRenderIndex());
                    }
                    openDevice(true);
                }
            }
        } else if (status == 15) {
            if (mCurrentCache.isEnableAudio()) {
                mJAGlDisplay.stopAudio();
                mJAGlDisplay.openAudio();
            }
            mDisplayFloatCruiseIv.setEnabled(true);
            mDisplayFloatCruiseIv.setAlpha(1.0f);
        }
        super.onConnectChanged(connectKey, status, value, type, cameraInfo);
        showPlayError(parseConnectState(mCurrentCamera.getConnectState()), value, false);
        return true;
    }

    /**
     * Error -40 is shown as clickable, which makes showPlayError display the message instead of
     * trying its one automatic reconnect.
     */
    @Override
    protected boolean onOpenStreamChange(String connectKey, int errorCode, int value) {
        String errorMsg = parseConnectState(errorCode);
        showPlayError(errorMsg, value, errorCode == -40);

        // 播放错误
        if (!TextUtils.isEmpty(errorMsg)) {
            // When the video service is off, all function views are disabled and setEnableStatus
            // is then called on keys 60, 63 and 3 one by one; any error also disables the cruise
            // button, and a clean stream enables it.
            if (errorMsg.equals(getSourceString(SrcStringManager.SRC_preview_no_video_service_off))) {
                mFunctionViewHelper.setEnableStatus(false);
                mFunctionViewHelper.setEnableStatus(mFunctionViewHelper.getFunctionView(60));
                mFunctionViewHelper.setEnableStatus(mFunctionViewHelper.getFunctionView(63));
                mFunctionViewHelper.setEnableStatus(mFunctionViewHelper.getFunctionView(3));
            }
            mCruiseViewHelper.setEnable(false);
        } else {
            mCruiseViewHelper.setEnable(true);
        }
        return super.onOpenStreamChange(connectKey, errorCode, value);
    }

    /**
     * Panorama cameras always report channel 0 to the base class, whatever channel was chosen.
     */
    @Override
    protected boolean defaultChannelChanged(int channel) {
        // 全景设备固定使用通道0
        channel = mCurrentCache.isPanorama() ? 0 : channel;
        return super.defaultChannelChanged(channel);
    }

    /**
     * In playback the time bar is moved on the UI thread to the frame timestamp plus the camera's
     * zone offset without daylight saving; resetFishEye runs on every frame.
     */
    @Override
    protected void onFrameResult(long timestamp, int value) {
        super.onFrameResult(timestamp, value);
        if (mIsOnPlayback) {
            runOnUiThread(() -> {
                long time = timestamp + offsetTimeWithNoDaylightSavingTime(mCurrentCamera.getTimezone());
                updateTimeBarTimeUI(time, false);
            });
        }
        if (mDeviceInfo.getBaseDeviceType() == DeviceInfo.BaseDeviceType.Gateway) {
            if (!mLoadGatewayThumbInfo) {
                mLoadGatewayThumbInfo = true;
            }
        }
        resetFishEye();
    }

    /**
     * Only non-ODM2 gateways update the time bar here. The frame time is in seconds, so the zone
     * offset is divided by 1000 before adding and the sum is scaled back by 1000; time 1000 with
     * offset 3600000 gives 4600 and then 4600000.
     */
    @Override
    protected void onPlaybackFrameResult(int time, int value) {
        super.onPlaybackFrameResult(time, value);
        long timestamp = time;
        switch (mDeviceInfo.getBaseDeviceType()) {
            case Gateway:
                if (!isNVRODM2Gateway) {
                    mHandler.post(() -> {
                        long playTime = timestamp + offsetTimeWithNoDaylightSavingTime(mCurrentCamera.getTimezone()) / 1000;
                        Log.d("onPlaybackFrameResult", "" + playTime);
                        updateTimeBarTimeUI(playTime * 1000, false);
                    });
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onFishParamResultCall(float centerX, float centerY, float radius, float angleX, float angleY, float angleZ, byte[] angleData, int bDoublePano, int count) {
        super.onFishParamResultCall(centerX, centerY, radius, angleX, angleY, angleZ, angleData, bDoublePano, count);
    }

    /**
     * Panorama cameras always record with type 1; other cameras use the base type.
     */
    @Override
    protected int getRecordType() {
        if (mCurrentCache.isPanorama()) {
            return 1;
        } else {
            return super.getRecordType();
        }
    }

    /**
     * When broadcasting with no capture pending, or for a non-panorama camera whose serial does
     * not start with "IPCF", the type follows the decoder, 2 for hardware and 0 for software.
     * Every other case, including a broadcast panorama capture while a request is pending, returns
     * 1.
     */
    @Override
    protected int getCaptureType(boolean broadcast) {
        if (broadcast && ((mCaptureForVideo == null && mCaptureRequest == null)
                || (!mCurrentCache.isPanorama() && (mDeviceInfo.getSerialID() == null || !mDeviceInfo.getSerialID().startsWith("IPCF"))))) {
            if (mJAGlDisplay.getRender().mHardwareDecoder) {
                return 2;
            } else {
                return 0;
            }
        }
        return 1;
    }

    /**
     * Takes at most one thumbnail per camera object. The saved flag is set before the free-memory
     * check, so a skip for lack of 50 MB (52428800 bytes) is not retried for that camera.
     */
    @Override
    protected void captureThumb(CameraInfo cameraInfo) {
        if (cameraInfo.isThumbSaved()) {
            return;
        }
        if (TextUtils.isEmpty(mCachePath)) {
            Log.e(TAG, "captureThumb: path is empty!!!");
            return;
        }
        if (!PermissionUtil.isHasSDCardWritePermission(this)) {
            return;
        }
        cameraInfo.setThumbSaved(true);
        if (!DisplayUtil.enoughMemory(52428800)) {
            return;
        }
        File dir = new File(mCachePath + "/thumb");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String absolutePath = dir.getAbsolutePath();
        // The file name is milliseconds, channel and media key joined by underscores, for example
        // 1700000000000_0_key.jpeg under the thumb folder of the cache path.
        String path = absolutePath + "/" + System.currentTimeMillis() + "_" + cameraInfo.getChannel() + "_" + getDeviceMediaKey(cameraInfo) + ".jpeg";
        CaptureRequest thumbCaptureRequest = new CaptureRequest(path);
        doCapture(cameraInfo, !mCurrentCache.isPanorama()
                && (mDeviceInfo.getSerialID() == null || !mDeviceInfo.getSerialID().startsWith("IPCF")), thumbCaptureRequest, true);
    }

    /**
     * With no capture pending, a panorama or IPCF camera always captures with flag and state
     * forced true, and its request is parked in mOriginRequest so OnCaptureImage can route the
     * result by code.
     */
    @Override
    protected void doCapture(CameraInfo cameraInfo, boolean flag, CaptureRequest captureRequest, boolean state) {
        if (mCaptureForVideo == null && mCaptureRequest == null && (mCurrentCache.isPanorama() || (mDeviceInfo.getSerialID() != null && mDeviceInfo.getSerialID().startsWith("IPCF")))) {
            mOriginRequest = captureRequest;
            super.doCapture(cameraInfo, true, mOriginRequest, true);
        } else {
            super.doCapture(cameraInfo, flag, captureRequest, state);
        }
    }

    /**
     * A result whose code matches the parked request is broadcast as a thumbnail with a negative
     * capture type raised to 0, then the request is forgotten; any other code goes to the base
     * handler.
     */
    @Override
    public void OnCaptureImage(int state, int captureType, int code) {
        if (mOriginRequest != null && mOriginRequest.code == code) {
            if (captureType < 0) {
                captureType = 0;
            }
            sendSaveResultBroadcast("com.app.jagles.action.thumb", mOriginRequest.getAbsolutePath(), captureType);
            mOriginRequest = null;
            mCaptureRequests.remove(Integer.valueOf(code));
        } else {
            super.OnCaptureImage(state, captureType, code);
        }
    }

    /**
     * The connectKey argument carries the device's JSON text. A payload with "Version" and
     * DeviceInfo is full config, one with "IRCutFilterMode" on a double-light camera is that
     * camera's light mode, and one with "option" and "success" after a double-light set is the
     * acknowledgement. Each path except the early false returns ends in the base handler.
     */
    @Override
    protected boolean onRemoteDataArrived(String oriConnectKey, String connectKey, int channel) {
        if (oriConnectKey.equals(mDeviceInfo.getDeviceConnectKey())) {
            if (connectKey.contains("\"Version\"") && connectKey.contains("DeviceInfo")) {
                try {
                    RemoteInfo remoteInfo = new Gson().fromJson(connectKey, RemoteInfo.class);
                    if (remoteInfo == null) {
                        return false;
                    }
                    // Config without an IPCam section is dropped with false, so mRemoteInfo always
                    // has an IPCam once set.
                    if (remoteInfo.getIPCam() == null) { // 处理无效值
                        return false;
                    }
                    // The first config is kept whole; later ones overwrite only the seven sections
                    // they actually contain, so a partial reply does not erase sections received
                    // earlier.
                    if (mRemoteInfo == null) {
                        mRemoteInfo = remoteInfo;
                    } else {
                        if (remoteInfo.getIPCam().getLedPwm() != null) {
                            mRemoteInfo.getIPCam().setLedPwm(remoteInfo.getIPCam().getLedPwm());
                        }
                        if (remoteInfo.getIPCam().getPtzManager() != null) {
                            mRemoteInfo.getIPCam().setPtzManager(remoteInfo.getIPCam().getPtzManager());
                        }
                        if (remoteInfo.getIPCam().getSystemOperation() != null) {
                            mRemoteInfo.getIPCam().setSystemOperation(remoteInfo.getIPCam().getSystemOperation());
                        }
                        if (remoteInfo.getIPCam().getRecordInfo() != null) {
                            mRemoteInfo.getIPCam().setRecordInfo(remoteInfo.getIPCam().getRecordInfo());
                        }
                        if (remoteInfo.getIPCam().getChannelInfo() != null) {
                            mRemoteInfo.getIPCam().setChannelInfo(remoteInfo.getIPCam().getChannelInfo());
                        }
                        if (remoteInfo.getIPCam().getChannelStatus() != null) {
                            mRemoteInfo.getIPCam().setChannelStatus(remoteInfo.getIPCam().getChannelStatus());
                        }
                        if (remoteInfo.getIPCam().getChannelManager() != null) {
                            mRemoteInfo.getIPCam().setChannelManager(remoteInfo.getIPCam().getChannelManager());
                        }
                    }
                    // Only the first raw config text is kept; switchDeviceType checks it for a
                    // "ptz" capability entry.
                    if (mOriginInfo == null) {
                        mOriginInfo = connectKey;
                    }

                    notifyChangeRemoteInfo(connectKey);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (mDeviceType != null && mDeviceType == BasePlayActivityV2.DeviceType.TYPE_Double_Light && connectKey.contains("\"IRCutFilterMode\"")) { // 双灯联动
                // The reply replaces the previous double-light state; a reply without a mode
                // setting shows a failure toast and returns false without reaching the base
                // handler.
                mDoubleLightInfo = new Gson().fromJson(connectKey, DoubleLightInfo.class);
                if (mDoubleLightInfo == null || mDoubleLightInfo.getIPCam() == null || mDoubleLightInfo.getIPCam().getModeSetting() == null) {
                    Toast.makeText(this, getSourceString(SrcStringManager.SRC_preview_light_control_fail), Toast.LENGTH_SHORT).show();
                    return false;
                }
            } // 双灯联动返回处理
            else if (mIsSetDoubleLight && connectKey.contains("\"option\"") && connectKey.contains("\"success\"")) {
                mIsSetDoubleLight = false;
                dismissLoadingView();
            }
        }
        return super.onRemoteDataArrived(oriConnectKey, connectKey, channel);
    }

    /**
     * A new GL surface gets the current display mode, no border and no scrolling. Gateways and
     * demo entries keep their aspect ratio in mode 0, and wall-mounted cameras force wall mode.
     */
    @Override
    public void onGLDisplayCreateCallBack(GL10 gl, long rendePtr, int x, int y) {
        super.onGLDisplayCreateCallBack(gl, rendePtr, x, y);
        mJAGlDisplay.setSwitchPanoramaMode(mDisplayMode);
        mJAGlDisplay.setBorderColor(0); // 关闭边框
        mJAGlDisplay.setScrollEnable(false);
        if ((mDeviceInfo.getBaseDeviceType() == DeviceInfo.BaseDeviceType.Gateway || mDeviceInfo.getFromType() == DeviceInfo.FromType.DemoList)) {
            if (mDisplayMode == 0) {
                mJAGlDisplay.getRender().KeepAspect(true, 0);
            }
        }
        JAConnector.getInstance().IsForceWallMode(mCurrentWall == BasePlayActivityV2.WallMode.left);
    }

    /**
     * Keys that break out of the switch return true, and landscape keys also re-arm timeout task
     * 2; the install-mode key returns false and the default case returns whatever the base class
     * returns.
     */
    @Override
    public boolean onFunctionViewClicked(View view, FunctionViewInfo functionViewInfo, int realPosition) {
        switch (functionViewInfo.getKey()) {
            case 66:
            case 67: { // 补光灯
                // Calls hangupCall(true) before the light controls open. A double-light camera
                // first requests its mode; the panel then opens from updateLightInfo, which checks
                // mOpenLightByUser.
                hangupCall(true);
                mOpenLightByUser = true;
                if (mDeviceType == BasePlayActivityV2.DeviceType.TYPE_Double_Light) {
                    getDoubleLightMode();
                } else {
                    showLightControl(true, false);
                }
                break;
            }
            case 39:
            case 40: { // 显示模式
                showDisplayModeWindow(view);
                break;
            }
            case 18:
            case 19: {
                showLightControl(false, false);
                super.onFunctionViewClicked(view, functionViewInfo, realPosition);
                break;
            }
            // Toggles between ceiling (down, mode 1) and wall (left, mode 3) after resetting the
            // view position, then stores and reapplies the classification. Switching to wall mode
            // stops an active cruise because mode 3 refuses it; switching to ceiling restarts the
            // timer, whose listener does nothing unless cruising.
            case 36: { // 切换安装方式
                mJAGlDisplay.getRender()
                        .ResetPosition(mJAGlDisplay.mRender.mParametricManager, false,
                                0);
                if (mCurrentWall == BasePlayActivityV2.WallMode.down) {
                    mCurrentWall = BasePlayActivityV2.WallMode.left;
                    mDisplayMode = 3;
                } else {
                    mCurrentWall = BasePlayActivityV2.WallMode.down;
                    mDisplayMode = 1;
                }
                updateCache();
                switchDeviceType(mDeviceType);
                mJAGlDisplay.setSwitchPanoramaMode(mDisplayMode);
                if (mDisplayMode == FORCE_IGNORE_DISPLAY_MODE) { // 不支持巡航
                    if (mCurrentCamera.isCruising()) {
                        Toast.makeText(this, getSourceString(SrcStringManager.SRC_preview_does_not_support_cruise), Toast.LENGTH_SHORT).show();
                        stopCruise();
                    }
                } else {
                    mCruiseAnim.start();
                }
                return false;
            }
            default: {
                return super.onFunctionViewClicked(view, functionViewInfo, realPosition);
            }
        }
        if (DisplayFunctionViewHelper.isLandscapeFunction(functionViewInfo.getKey())) {
            mTimeoutManager.doTask(2);
        }
        return true;
    }

    /**
     * For the display-mode popup (type 113) the picked mode is stored, cached and applied; modes 1
     * and 3 also reset the view position. An active cruise stops in mode 3 and otherwise has its
     * timer restarted.
     */
    @Override
    public boolean onMultiItemClicked(int type, MultiItemData multiItemData, int position) {
        switch (type) {
            case 113:
                mDisplayMode = multiItemData.getValue();
                if (mCurrentWall != BasePlayActivityV2.WallMode.left && mDisplayMode == 1) {
                    isLandscapeOrFullDisplay();
                }
                updateCache();
                mJAGlDisplay.setSwitchPanoramaMode(mDisplayMode);
                if (mDisplayMode == 3 || mDisplayMode == 1) {
                    mJAGlDisplay.getRender()
                            .ResetPosition(mJAGlDisplay.mRender.mParametricManager, false,
                                    0);
                }
                if (mCurrentCamera.isCruising()) {
                    if (mDisplayMode == FORCE_IGNORE_DISPLAY_MODE) { // 取消巡航
                        Toast.makeText(this, getSourceString(SrcStringManager.SRC_preview_does_not_support_cruise), Toast.LENGTH_SHORT).show();
                        stopCruise();
                    } else {
                        mCruiseAnim.start();
                    }
                }
                break;
        }
        return super.onMultiItemClicked(type, multiItemData, position);
    }

    /**
     * The speed is kept on the camera and sent to the device with the device user and password.
     */
    @Override
    protected void onPTZSpeedSet(int speed) {
        super.onPTZSpeedSet(speed);
        mCurrentCamera.setPtzSpeed(speed);
        // 设置转速
        RemoteHelper.setDevicePtzSpeed(mCurrentCamera.getConnectKey(), mCurrentCamera.getChannel(), speed, "", mDeviceInfo.getDeviceUser(), mDeviceInfo.getDevicePwd());
    }

    /**
     * Reapplies the device type in landscape mode so landscape button lists are rebound, hides the
     * settings button and signal banner, and reopens the light panel in its landscape form if it
     * was showing. Battery and flow panels are portrait-only and are hidden.
     */
    @Override
    protected void change2LangUI() {
        super.change2LangUI();
        // 巡航继续动画
        if (mCurrentCamera.isCruising()) {
            mCruiseAnim.start();
        }
        switchDeviceType(mDeviceType, true);
        showMoreMenu(false);
        changeSignalLayout(false);
        if (mShowLightPanel) {
            // showLightControl only opens the panel when this flag is set, so it is raised again
            // before each reopen.
            mOpenLightByUser = true;
            showLightControl(true, mIsDoubleLight);
        }
        if (mIsSupportCruise && mIsOnPlayback) {
            mCruiseViewHelper.gone();
        }
        if (mBatteryPanel != null) {
            mBatteryPanel.gone();
        }
        if (mNetworkFlowPanel != null) {
            mNetworkFlowPanel.gone();
        }
    }

    /**
     * Mirror of change2LangUI for portrait. The signal banner comes back if the signal is still
     * weak, the light panel is reopened or fully closed, and in playback the cruise button is
     * shown only for panorama cameras.
     */
    @Override
    protected void change2PortUI() {
        super.change2PortUI();
        // 巡航继续动画
        if (mCurrentCamera.isCruising()) {
            mCruiseAnim.start();
        }
        switchDeviceType(mDeviceType, true);
        showMoreMenu(true);
        if (mHandleSignal) {
            changeSignalLayout(true);
        }
        if (mShowLightPanel) {
            mOpenLightByUser = true;
            showLightControl(true, mIsDoubleLight);
        } else {
            showLightControl(false, false);
        }
        if (mIsSupportCruise) {
            if (mIsOnPlayback) {
                if (!mCurrentCache.isPanorama()) {
                    mCruiseViewHelper.gone();
                } else {
                    mCruiseViewHelper.show();
                }
            } else {
                mCruiseViewHelper.show();
            }
        }
        if (mDisplayModeWindow != null && mDisplayModeWindow.isShowing()) {
            mDisplayModeWindow.dismiss();
        }
    }

    /**
     * Pushes the camera zone plus the daylight offset converted by offsetDSTTime, rebinds the
     * function adapters and always stops cruise. The flow panel shows only in portrait with the
     * float panel visible.
     */
    @Override
    protected void change2RealTimeUI() {
        super.change2RealTimeUI();
        switchDeviceType(mDeviceType);
        if (mShowLightPanel) {
            mMinorFunctionPanel.gone();
        }
        if (!isNVRODM2Gateway) {
            JAConnector.setTimezone(mCurrentCamera.getConnectKey(),
                    mCurrentCamera.getTimezone() + offsetDSTTime(mDaylightOfTime),
                    mCurrentCamera.getRenderIndex());
        }
        if (mIsSupportCruise && !isLandscapeOrFullDisplay()) {
            mCruiseViewHelper.show();
        }
        mFunctionViewHelper.bindAdapter2View(mUsualFunctionAdapter, true);
        mFunctionViewHelper.bindAdapter2View(mLandFunctionAdapter, true);
        changeCruise(true); // 关闭巡航
        if (mDeviceInfo.getFlow() >= 0 && mIsFloatPanelShow && !isLandscapeOrFullDisplay()) { // 网络流量
            mNetworkFlowPanel.show();
        } else {
            mNetworkFlowPanel.gone();
        }
    }

    /**
     * Playback pushes the camera zone without the daylight offset, closes the light panel, unbinds
     * key 6 from the real-time lists, stops cruise and hides the battery panel.
     */
    @Override
    protected void change2PlaybackUI() {
        super.change2PlaybackUI();
        if (!isNVRODM2Gateway) {
            JAConnector.setTimezone(mCurrentCamera.getConnectKey(),
                    mCurrentCamera.getTimezone(),
                    mCurrentCamera.getRenderIndex());
        }
        showLightControl(false, false); // 灯光面板关闭
        mMinorFunctionPanel.hide();
        mFunctionViewHelper.unbindView(6, mUsualFunctionRealTimePortList);
        mFunctionViewHelper.unbindView(6, mMainFunctionRealTimeLandList);
        changeCruise(true); // 关闭巡航
        mBatteryPanel.gone(); // 关闭电池
    }

    /**
     * changeCruise receives the current state, so a cruising camera is stopped and an idle one
     * started. The toast appears only when a start succeeded, not after a stop or a refused start
     * in modes 3 and 11.
     */
    @Override
    protected void onCruiseClicked() {
        super.onCruiseClicked();
        boolean isCruise = mCurrentCamera.isCruising();
        boolean success = changeCruise(mCurrentCamera.isCruising());
        if (isCruise || !success) {
            return;
        }
        if (mCurrentCamera.isCruising()) {
            Toast.makeText(this, SrcStringManager.SRC_preview_turn_on_auto_cruise, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Touch release restarts the five-second timer so cruise resumes after the user has moved the
     * view.
     */
    @Override
    public void onUp() {
        super.onUp();
        if (mCurrentCamera.isCruising()) { // 继续巡航
            mCruiseAnim.start();
        }
    }

    /**
     * The renderer reports the finished animation's scene; while cruising, the next cruise step is
     * chained from here.
     */
    @Override
    public void OnAnimationEnd(int scene) {
        if (mCurrentCamera.isCruising()) {
            startCruise2(scene);
        }
    }

    /**
     * Dragging updates the stored brightness and labels only; the device is written once in
     * onStopTrackingTouch.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            handleLightProgress(false, mCurrentCamera.getChannel(), 1, progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Releasing the slider saves the final brightness for channel type 1 and sends the LightInfo.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        handleLightProgress(true, mCurrentCamera.getChannel(), 1, seekBar.getProgress());
    }

    /**
     * The empty body means split-mode requests from the base class change nothing in this
     * single-camera view.
     */
    @Override
    protected void setSplit(int splitMode, boolean supportSwitchCamera) {
    }

    /**
     * Does nothing while the display is recording. The menu is built once; its backup item is
     * refused with a toast while the camera records, and any item click closes the menu. Each call
     * toggles visibility and hides the settings row.
     */
    void onClickMoreMenu(View v) {
        // 录像中
        if (mJAGlDisplay.isRecord) {
            return;
        }
        if (mMenuWindow == null) {
            mMenuWindow = new FactoryMenuPopupWindow(this, v, FactoryMenuPopupWindow.INIT_TYPE.DisplaySetting);

            mMenuWindow.setOnMenuItemClickListener(new FactoryMenuPopupWindow.OnMenuItemClickListener() {
                @Override
                public void onMenuItemClick(View v, FactoryMenuPopupWindow.INIT_TYPE type) {
                    if (type == FactoryMenuPopupWindow.INIT_TYPE.DisplaySetting && v.getId() == R.id.menu_backup_ll) {
                        if (mCurrentCamera.isRecording()) {
                            AlertToast.makeText(SingleDisplayActivityV2.this, getSourceString(SrcStringManager.SRC_play_screenRecording), Toast.LENGTH_SHORT).show();
                        } else {
                            onClickBackup(v);
                        }
                    }
                    mMenuWindow.dismiss();
                }

            });
        }
        if (mMenuWindow.isShowing()) {
            mMenuWindow.dismiss();
        } else {
            mMenuWindow.show();
        }
        ((FactoryMenuPopupWindow.DisplayMenu) mMenuWindow.mBaseMenu).mSettingsLl.setVisibility(View.GONE);
    }

    public void onLightControlBack() {
        showLightControl(false, false);
    }

    /**
     * Uses the landscape slider and labels when in landscape or full display. For a double light,
     * on, off and auto send ir, light and smart and wait for the device reply. For a single light
     * each button writes its own product, switch and infrared-switch values, and showLightControl
     * then redraws the highlight from the updated LightInfo.
     */
    void onClickLightControl(View v) {
        int id = v.getId();
        SeekBar seekBar = mLightProgressBar;
        TextView brightTv = mLightControlBrightTv;
        TextView progressTv = mProgressTv;
        if (isLandscapeOrFullDisplay()) {
            seekBar = mLightProgressBarLand;
            brightTv = mLightControlBrightLandTv;
            progressTv = mProgressLandTv;
        }
        // Set first so every branch's showLightControl(true, ...) call is allowed to open the
        // panel.
        mOpenLightByUser = true;
        if (id == R.id.light_control_switch_on || id == R.id.light_control_switch_on_land) {
            if (mDeviceType == BasePlayActivityV2.DeviceType.TYPE_Double_Light) {
                mIsSetDoubleLight = true;
                handleDoubleLightMode(DOUBLE_LIGHT_IR);
                showLightControl(true, true);
            } else {
                seekBarEnable(seekBar, brightTv, true);
                brightTv.setTextColor(getResources().getColor(R.color.src_text_c2));
                progressTv.setTextColor(getResources().getColor(R.color.src_text_c2));

                int selectPos = 0;
                String product = LIGHT_STANDARD;
                int newSwitch = 1;
                int infraredLampSwitch = 1;
                handleLightMode(selectPos, product, newSwitch, infraredLampSwitch);
                showLightControl(true, false);
            }
        } else if (id == R.id.light_control_switch_off || id == R.id.light_control_switch_off_land) {
            if (mDeviceType == BasePlayActivityV2.DeviceType.TYPE_Double_Light) {
                mIsSetDoubleLight = true;
                handleDoubleLightMode(DOUBLE_LIGHT_LIGHT);
                showLightControl(true, true);
            } else {
                seekBarEnable(seekBar, brightTv, false);
                brightTv.setTextColor(getResources().getColor(R.color.src_text_c2));
                progressTv.setTextColor(getResources().getColor(R.color.src_text_c2));

                int selectPos = 1;
                String product = LIGHT_STANDARD;
                int newSwitch = 0;
                int infraredLampSwitch = 1;
                handleLightMode(selectPos, product, newSwitch, infraredLampSwitch);
                showLightControl(true, false);
            }
        } else if (id == R.id.light_control_auto || id == R.id.light_control_auto_land) {
            if (mDeviceType == BasePlayActivityV2.DeviceType.TYPE_Double_Light) {
                mIsSetDoubleLight = true;
                handleDoubleLightMode(DOUBLE_LIGHT_SMART);
                showLightControl(true, true);
            } else {
                seekBarEnable(seekBar, brightTv, true);
                brightTv.setTextColor(getResources().getColor(R.color.src_text_c2));
                progressTv.setTextColor(getResources().getColor(R.color.src_text_c2));

                int selectPos = 2;
                String product = LIGHT_AUTO;
                int newSwitch = 1;
                int infraredLampSwitch = 0;
                handleLightMode(selectPos, product, newSwitch, infraredLampSwitch);
                showLightControl(true, false);
            }
        } else if (id == R.id.light_control_intelligent || id == R.id.light_control_intelligent_land) {
            // Has no double-light branch; showLightControl hides button index 3 for double-light
            // cameras.
            seekBarEnable(seekBar, brightTv, true);
            brightTv.setTextColor(getResources().getColor(R.color.src_text_c2));
            progressTv.setTextColor(getResources().getColor(R.color.src_text_c2));

            int selectPos = 3;
            String product = LIGHT_INTELLIGENT;
            int newSwitch = 0;
            int infraredLampSwitch = 1;
            handleLightMode(selectPos, product, newSwitch, infraredLampSwitch);
            showLightControl(true, false);
        }
    }


    /**
     * Refuses with a toast while any channel is recording, that is while getRecordingChannel is
     * not -1.
     */
    @Override
    protected boolean handleRecording() {
        if (getRecordingChannel() != -1) {
            showToast(getSourceString(SrcStringManager.SRC_preview_video_stop));
            return false;
        }
        return true;
    }

    /**
     * Stores the new video service value and shows the service-off message as clickable, so
     * showPlayError does not attempt its automatic reconnect.
     */
    @Override
    protected boolean onVideoServiceChange(String oriConnectKey, int connectKey, int value) {
        if (mDeviceInfo != null) {
            mDeviceInfo.setVideoService(connectKey);
        }
        showPlayError(getSourceString(SrcStringManager.SRC_preview_no_video_service_off), mCurrentCamera.getRenderIndex(), true);
        return super.onVideoServiceChange(oriConnectKey, connectKey, value);
    }

    /**
     * Closing always returns true after stopping cruise and ending the timer; opening returns
     * startCruise's result, which is false in modes 3 and 11.
     */
    private boolean changeCruise(boolean isClose) {
        if (isClose) {
            stopCruise();
            mCurrentCamera.setCruising(false);
            mCruiseAnim.end();
            return true;
        } else {
            return startCruise();
        }
    }

    /**
     * Despite the parameter name, true enables the slider at full opacity, while false dims it to
     * 0.6 and installs a listener that consumes every touch so the bar cannot be dragged.
     */
    private void seekBarEnable(SeekBar seekBar, TextView tv, boolean fast) {
        if (fast) {
            tv.setAlpha(1f);
            seekBar.setAlpha(1f);
            seekBar.setOnTouchListener(null);
        } else {
            tv.setAlpha(0.6f);
            seekBar.setAlpha(0.6f);
            seekBar.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        }
    }


    /**
     * 初始化单目相关信息
     *
     * @param cache 是否从缓存中读取设备属性
     */
    protected void initDeviceType(boolean cache) {
        // Rebuilds scene, wall, display mode, device type and stream in a fixed order: cached
        // values, then the scene from the cache or getScene, F5 detection, per-scene defaults, the
        // stream choice, and serial-prefix overrides, ending in updateCache.
        if (mCurrentCache.isPanorama() && mCurrentScene == 0
                && (mDeviceInfo.getFromType() == DeviceInfo.FromType.DeviceListPlayback
                || mDeviceInfo.getFromType() == DeviceInfo.FromType.AlertMessageList)) {
            mCurrentScene = 360;
        }
        // Cache values are read only when not negative; install mode and device type are restored
        // by enum ordinal.
        if (cache) { // 从缓存中读取设备属性
            if (mCurrentCache.getSetupMode() >= 0) {
                mCurrentWall = BasePlayActivityV2.WallMode.values()[mCurrentCache.getSetupMode()];
            }
            if (mCurrentCache.getDeviceType() >= 0) {
                mDeviceType = BasePlayActivityV2.DeviceType.values()[mCurrentCache.getDeviceType()];
            }
            if (mCurrentCache.getDisplayMode() >= 0) {
                mDisplayMode = mCurrentCache.getDisplayMode();
            }
        }
        // 设备型号属性
        if (mCurrentCache.getScene() >= 0) {
            mCurrentScene = mCurrentCache.getScene();
        } else {
            mCurrentScene = getScene(mDeviceInfo);
        }
        if (mDeviceDetailInfo != null && mDeviceDetailInfo.getDeviceInfo() != null && mDeviceDetailInfo.getDeviceInfo().getModel() != null
                && mDeviceDetailInfo.getDeviceInfo().getModel().equals("F5")) {
            mDeviceType = BasePlayActivityV2.DeviceType.TYPE_F5;
        }
        if (mCurrentScene == 180) {
            // A missing or grid display mode becomes panorama mode 1; a cache with no install mode
            // defaults to wall mounting, and a cached ceiling install with no display mode also
            // gets mode 1.
            if (mCurrentCache.getDisplayMode() == -1 || mCurrentCache.getDisplayMode() == 0) {
                mDisplayMode = 1;
            }
            if (mCurrentCache.getSetupMode() == -1) {
                mCurrentWall = BasePlayActivityV2.WallMode.left; // 默认墙装
            } else if (mCurrentCache.getSetupMode() == BasePlayActivityV2.WallMode.down.ordinal()
                    && mCurrentCache.getDisplayMode() == -1) {
                mDisplayMode = 1;
            }
            if (mDeviceType != BasePlayActivityV2.DeviceType.TYPE_F5) { // F5
                mDeviceType = BasePlayActivityV2.DeviceType.TYPE_180;
            }
        }
        else if (mCurrentScene == 360) {
            if (mCurrentCache.getDisplayMode() == -1 || mCurrentCache.getDisplayMode() == 0) {
                mDisplayMode = 1;
            }
            if (mCurrentCache.getSetupMode() == -1) {
                mCurrentWall = BasePlayActivityV2.WallMode.down; // 默认天花板
            }
            if (mDeviceType != BasePlayActivityV2.DeviceType.TYPE_F5) {
                mDeviceType = BasePlayActivityV2.DeviceType.TYPE_360;
            }
        }
        else if (mCurrentScene == 720) {
            // 720 cameras always use the up wall mode regardless of the cache.
            mCurrentWall = BasePlayActivityV2.WallMode.up;
            if (mCurrentCache.getDisplayMode() == -1 || mCurrentCache.getDisplayMode() == 0) {
                mDisplayMode = 1;
            }
            if (mDeviceType != BasePlayActivityV2.DeviceType.TYPE_F5) {
                mDeviceType = BasePlayActivityV2.DeviceType.TYPE_720;
            }
        }
        // 格栅设备
        else {
            // A double-light type is kept, any other type becomes TYPE_CX, and gateways become
            // TYPE_GW last, overriding both.
            if (mDeviceType == null || mDeviceType != BasePlayActivityV2.DeviceType.TYPE_Double_Light) {
                mDeviceType = BasePlayActivityV2.DeviceType.TYPE_CX;
            }
            if (mCurrentCache.getSetupMode() == -1) {
                mCurrentWall = BasePlayActivityV2.WallMode.none; // 默认无模式
            }
            if (mCurrentCache.getDisplayMode() == -1) {
                mDisplayMode = 0;
            }
            if (mDeviceInfo.getBaseDeviceType() == DeviceInfo.BaseDeviceType.Gateway) {
                mDeviceType = BasePlayActivityV2.DeviceType.TYPE_GW;
            }
        }
        // 码流
        if ((mDeviceType == BasePlayActivityV2.DeviceType.TYPE_CX || mDeviceType == BasePlayActivityV2.DeviceType.TYPE_Double_Light)) {
            // Grid types take stream 1, which onConnectChanged pairs with software decoding; all
            // others take stream 0 until the serial checks below.
            mCurrentCamera.setStream(1);
        } else {
            mCurrentCamera.setStream(0);
        }
        if (!TextUtils.isEmpty(mDeviceInfo.getSerialID())) {
            // A serial containing "JAF" anywhere forces the panorama stream, a 360 scene when none
            // is known, mode 1 when unknown, and TYPE_360 unless already a panorama or F5 type.
            if (mDeviceInfo.getSerialID().contains("JAF")) {
                mCurrentCamera.setStream(0);
                if (mCurrentScene <= 0) {
                    mCurrentScene = 360;
                }
                if (mDisplayMode == -1 || mCurrentCache.getDisplayMode() == -1 || mCurrentCache.getDisplayMode() == 0) {
                    mDisplayMode = 1;
                }
                if (mDeviceType != BasePlayActivityV2.DeviceType.TYPE_180
                        && mDeviceType != BasePlayActivityV2.DeviceType.TYPE_360
                        && mDeviceType != BasePlayActivityV2.DeviceType.TYPE_720
                        && mDeviceType != BasePlayActivityV2.DeviceType.TYPE_F5) {
                    mDeviceType = BasePlayActivityV2.DeviceType.TYPE_360;
                }
            } else if (mDeviceInfo.getSerialID().contains("JAS")) {
                // A serial containing "JAS" forces the grid stream. When the scene is not yet 0,
                // the cache is rewritten to a non-panorama scene 0 and the method runs again; the
                // inner run finds scene 0 and does not recurse further.
                mCurrentCamera.setStream(1);
                if (mCurrentScene != 0) {
                    mCurrentScene = 0;
                    mCurrentCache.setScene(mCurrentScene); // 格栅
                    mCurrentCache.setPanorama(false);
                    mCurrentCache.setDisplayMode(-1);
                    initDeviceType(true);
                }
            }
        }
        // 同步到缓存
        updateCache();
    }

    /**
     * Pads the device type's binary form to six digits and reads the first two: a leading 1 gives
     * 360, 01 gives 180 and 00 gives 0. For example 32 is 100000 and gives 360, 16 is 010000 and
     * gives 180.
     */
    protected int getScene(DeviceInfo deviceInfo) {
        String binaryString = Integer.toBinaryString(deviceInfo.getDeviceType());
        while (binaryString.length() < 6) {
            binaryString = "0" + binaryString;
        }
        Log.i(TAG, "getScene: ------>" + binaryString);
        int cbase1and2 = Integer.parseInt(binaryString.substring(0, 1));
        int cbase2and2 = Integer.parseInt(binaryString.substring(1, 2));

        int scene1 = (cbase1and2 == 1) ? 360 : 180;
        int scene2 = (cbase1and2 == 0 && cbase2and2 == 0) ? 0 : scene1;
        if (mDeviceDetailInfo != null && mDeviceDetailInfo.getDeviceInfo() != null) {
            int scene3 = mDeviceDetailInfo.getDeviceInfo().getScene();
            // The detail info scene wins when it is 720, when it agrees, or when the device type
            // is -1; otherwise the bit-derived value is kept.
            if (scene3 == 720 || scene3 == scene2 || deviceInfo.getDeviceType() == -1) { // 以设备信息为准
                scene2 = scene3;
            }
        }
        return scene2;
    }

    /**
     * Writes the working state into the cache; a null device type or wall mode leaves the cached
     * value untouched.
     */
    protected void updateCache() {
        mCurrentCache.setPanorama(mCurrentScene > 100);
        mCurrentCache.setScene(mCurrentScene);
        mCurrentCache.setDisplayMode(mDisplayMode);
        if (mDeviceType != null) {
            mCurrentCache.setDeviceType(mDeviceType.ordinal());
        }
        if (mCurrentWall != null) {
            mCurrentCache.setSetupMode(mCurrentWall.ordinal());
        }
    }

    /**
     * Each full config runs, in order: the video-service-off message in live view, the one-time
     * time sync, camera zones, zone and daylight push, OSD format, record dates, battery, signal,
     * light detection and PTZ speed. switchDeviceType runs last so the buttons match the new
     * config.
     */
    protected void notifyChangeRemoteInfo(String connectKey) {
        String closeMessage = handleVideoServiceClose();
        if (!TextUtils.isEmpty(closeMessage) && !mIsOnPlayback) {
            showPlayError(closeMessage, mCurrentCamera.getRenderIndex(), true);
        }
        timeSync();
        updateCameraInfo(); // 更新时区
        // 日期格式
        initTimeOffset(connectKey);
        handleRecordDate();
        handleBatteryLayout(connectKey); // 电池
        handleSignalLayout(connectKey); // 信号
        // 灯光
        if (mRemoteInfo.getIPCam().getModeSetting() != null && mRemoteInfo.getIPCam().getModeSetting().getIRCutFilterMode() != null) {
            String type = mRemoteInfo.getIPCam().getModeSetting().getIRCutFilterMode();
            RemoteInfo.CapabilitySetClass capabilitySet = mRemoteInfo.getCapabilitySet();
            // Double-light detection needs a capability set whose LightControl is not 2 and an
            // IRCutFilterMode of ir, smart or light; a config with LedPwm can afterwards also run
            // the single-light path.
            if (capabilitySet != null && capabilitySet.getLightControl() != 2 && (type.equals(DOUBLE_LIGHT_IR) || type.equals(DOUBLE_LIGHT_SMART) || type.equals(DOUBLE_LIGHT_LIGHT))) { // 双光
                updateLightInfo(connectKey, true);
            }
        }
        if (mRemoteInfo.getIPCam().getLedPwm() != null) {
            updateLightInfo(connectKey, false);
        }
        // 转速
        if (mRemoteInfo.getIPCam() != null && mRemoteInfo.getIPCam().getPtzManager() != null) {
            mCurrentCamera.setPtzSpeed(mRemoteInfo.getIPCam().getPtzManager().getPtzCtrlSpeed());
        }
        switchDeviceType(mDeviceType);
    }

    /**
     * Every camera in the device list gets the device's time zone when the config carries
     * TimeSync.
     */
    private void updateCameraInfo() {
        if (mRemoteInfo != null
                && mRemoteInfo.getIPCam() != null
                && mRemoteInfo.getIPCam().getSystemOperation() != null
                && mRemoteInfo.getIPCam().getSystemOperation().getTimeSync() != null) {
            for (int i = 0; i < mDeviceInfo.getCameraList().size(); i++) {
                mDeviceInfo.getCameraList().get(i).setTimezone(mRemoteInfo.getIPCam().getSystemOperation().getTimeSync().getTimeZone()); // 更新时区
            }
        }
    }

    /**
     * Landscape button layout is used only when the screen is landscape or full display and the GL
     * mode is 11.
     */
    protected void switchDeviceType(BasePlayActivityV2.DeviceType deviceType) {
        switchDeviceType(deviceType, isLandscapeOrFullDisplay() && mJAGlDisplay.GetMode() == 11);
    }

    /**
     * Decides from the device type which function buttons to bind in portrait and landscape, then
     * layers PTZ support and cruise visibility on top; the last PTZ and cruise decisions override
     * the per-type choices.
     */
    protected void switchDeviceType(BasePlayActivityV2.DeviceType deviceType, boolean isLandscapeMode) {
        boolean needUpdatePort = false; // 竖屏
        boolean isNeedUpdateLand = false; // 横屏
        boolean isActivePTZ = false; // 巡航
        switch (deviceType) {
            case TYPE_180:
            case TYPE_360:
            case TYPE_720:
            case TYPE_F5: {
                // The cached display mode is applied for panorama types except in the landscape
                // mode-11 layout, and cruise is offered for every panorama type but F5.
                if (mCurrentCache.getDisplayMode() >= 0 && !isLandscapeMode) {
                    mJAGlDisplay.setSwitchPanoramaMode(mCurrentCache.getDisplayMode());
                }
                if (mCurrentWall != null) {
                    JAConnector.getInstance().IsForceWallMode(mCurrentWall == BasePlayActivityV2.WallMode.left);
                }
                showPanoramaFunction();
                initDisplayMode();

                isActivePTZ = deviceType != BasePlayActivityV2.DeviceType.TYPE_F5;
                mCruiseViewHelper.show();
                break;
            }
            case TYPE_CX: {
                isNeedUpdateLand = true;
                needUpdatePort = true;
                break;
            }
            case TYPE_Light:
            case TYPE_Double_Light: {
                // A plain light camera gets panorama functions and cruise; a double-light camera
                // instead gets the grid button updates. Both bind light keys 66 in portrait and 67
                // before the last landscape entry.
                if (deviceType == BasePlayActivityV2.DeviceType.TYPE_Light) {
                    showPanoramaFunction();
                    if (mCurrentWall != null) {
                        JAConnector.getInstance().IsForceWallMode(mCurrentWall == BasePlayActivityV2.WallMode.left);
                    }
                    isActivePTZ = true;
                } else {
                    needUpdatePort = true;
                    isNeedUpdateLand = true;
                }
                // 竖屏灯光
                mFunctionViewHelper.bindView(66, mMinorFunctionRealTimePortList,
                        0, true, mMinorFunctionAdapter);
                // 横屏灯光
                mFunctionViewHelper.bindView(67, mMainFunctionRealTimeLandList,
                        mMainFunctionRealTimeLandList.size() - 1, false,
                        mLandFunctionAdapter);
                break;
            }
            case TYPE_GW: {
                // Gateways update landscape lists only when not panorama and no battery was
                // reported.
                if (!mCurrentCache.isPanorama() && !mIsSupportBattery) {
                    isNeedUpdateLand = true;
                }
                break;
            }
            default:
                break;
        }
        // 切换原有的功能列表
        if (needUpdatePort) {
            mFunctionViewHelper.bindView(3, mUsualFunctionRealTimePortList,
                    mUsualFunctionAdapter);
            mFunctionViewHelper.bindView(3, mUsualFunctionPlaybackPortList,
                    mUsualFunctionAdapter);
        } else {
            mFunctionViewHelper.unbindView(3, mUsualFunctionRealTimePortList);
            mFunctionViewHelper.unbindView(3, mUsualFunctionPlaybackPortList);
        }
        if (isNeedUpdateLand) {
            mFunctionViewHelper.bindView(6,
                    mUsualFunctionRealTimePortList,
                    mUsualFunctionAdapter);
            mFunctionViewHelper.bindView(7,
                    mMainFunctionRealTimeLandList,
                    mLandFunctionAdapter);
            mFunctionViewHelper.bindView(7,
                    mTalkFunctionLandList,
                    1, false,
                    mLandFunctionAdapter);
        } else {
            mFunctionViewHelper.unbindView(6,
                    mUsualFunctionRealTimePortList);
            mFunctionViewHelper.unbindView(7,
                    mMainFunctionRealTimeLandList);
            mFunctionViewHelper.unbindView(7,
                    mTalkFunctionLandList);
        }
        // 支持云台的状态
        if (mRemoteInfo != null && mRemoteInfo.getIPCam() != null && mRemoteInfo.getIPCam().getPtzManager() != null) {
            if (mRemoteInfo.getIPCam().getPtzManager().getPtzCtrlSpeed() > 0) {
                mCurrentCache.setSupportPtzSpeed(true);
                mCurrentCache.setSupportPtz(true);
            }
        }
        // The capability flag is checked only when the first raw config text mentions "ptz"; if it
        // reports no PTZ, support and cruise are turned off, overriding the speed check above.
        if (!TextUtils.isEmpty(mOriginInfo) && mOriginInfo.contains("\"ptz\"") && mRemoteInfo != null && mRemoteInfo.getCapabilitySet() != null) {
            if (!mRemoteInfo.getCapabilitySet().isPtz()) {
                mCurrentCache.setSupportPtz(false);
                isActivePTZ = false;
            }
        }
        if (mCurrentCache.isSupportPtz()) {
            if (!mIsOnPlayback) {
                mMinorFunctionPanel.show();
            }
            mFunctionViewHelper.bindView(18, mMinorFunctionRealTimePortList,
                    -1, true, mMinorFunctionAdapter);
            mFunctionViewHelper.bindView(0, mMainFunctionRealTimeLandList,
                    mLandFunctionAdapter);
            mFunctionViewHelper.bindView(19, mMainFunctionRealTimeLandList,
                    mLandFunctionAdapter);
            mFunctionViewHelper.bindView(19, mTalkFunctionLandList,
                    mLandFunctionAdapter);
            // The drag-to-PTZ listener is attached only to grid cameras; panorama cameras keep the
            // renderer's own touch handling.
            if (mDisplayTouchListener == null) {
                mDisplayTouchListener = new JADisplayViewTouchListener();
            }
            if (deviceType == BasePlayActivityV2.DeviceType.TYPE_CX) {
                mJAGlDisplay.setOnTouchListener(mDisplayTouchListener);
            } else {
                mJAGlDisplay.setOnTouchListener(null);
            }
            isActivePTZ = true;
        } else {
            mFunctionViewHelper.bindView(0, mMinorFunctionRealTimePortList,
                    -1, true, true, mMinorFunctionAdapter);
            mFunctionViewHelper.unbindView(0, mMainFunctionRealTimeLandList);
            mFunctionViewHelper.unbindView(19, mMainFunctionRealTimeLandList);
            mFunctionViewHelper.unbindView(19, mTalkFunctionLandList);
            if (mDisplayTouchListener != null) {
                mDisplayTouchListener = null;
            }
            mJAGlDisplay.setOnTouchListener(null);
        }
        // In playback the cruise button is shown for panorama cameras and hidden, not removed, for
        // others.
        mIsSupportCruise = isActivePTZ;
        if (isActivePTZ) {
            if (mIsOnPlayback) {
                if (mCurrentCache.isPanorama()) {
                    mCruiseViewHelper.show();
                } else {
                    mCruiseViewHelper.hide();
                }
            } else {
                mCruiseViewHelper.show();
            }
        } else {
            mCruiseViewHelper.gone();
        }
        if (mIsOnPlayback) {
            mMinorFunctionPanel.hide();
        }
        // 面板处理
        if (mShowLightPanel || mPTZPanel.isVisible()) {
            mMinorFunctionPanel.gone();
        }
        showMoreMenu(true);
    }

    /**
     * The first non-clickable error while the retry count is 0 shows the network-interruption
     * text, bumps the count and reconnects; later or clickable errors show the message and hide
     * the loading view for the given index. An empty message clears both.
     */
    private void showPlayError(String msg, int value, boolean clickable) {
        if (!TextUtils.isEmpty(msg)) {
            if (mCurrentCamera.getRetryCount() <= 0 && !clickable) {
                mDisplayFloatReplayLl.setVisibility(View.VISIBLE);
                mDisplayFloatReplayTv.setText(getSourceString(SrcStringManager.SRC_preview_no_video_network_interruption));
                mCurrentCamera.setRetryCount(mCurrentCamera.getRetryCount() + 1);
                JAConnector.connectDevice(mCurrentCamera.getConnectKey(),
                        mCurrentCamera.getConnectKey(),
                        mCurrentCamera.getVerify(),
                        mCurrentCamera.getRenderIndex(),
                        mCurrentCamera.getChannel());
            } else {
                mDisplayFloatPlayErrorTv.setText(msg);
                mPlayErrorPanel.show();
                mDisplayFloatReplayLl.setVisibility(View.GONE);
                mJAGlDisplay.hideLoading(value);
            }
        } else {
            mDisplayFloatReplayLl.setVisibility(View.GONE);
            mPlayErrorPanel.gone();
        }
    }

    /**
     * The settings button appears only in portrait, outside full display and when the device
     * allows settings; any other case hides it and closes an open menu in landscape.
     */
    protected void showMoreMenu(boolean port) {
        if (mSettingPanel == null) {
            return;
        }
        if (port) {
            if (isLandscapeOrFullDisplay()) {
                if (mMenuWindow != null && mMenuWindow.isShowing()) {
                    mMenuWindow.dismiss();
                }
                mSettingPanel.gone();
            } else {
                if (mDeviceInfo.isEnableSetting()) {
                    mSettingPanel.show();
                } else {
                    mSettingPanel.gone();
                }
            }
        } else {
            mSettingPanel.gone();
        }
    }

    /**
     * Landscape puts display-mode key 40 at position 2 of the three landscape lists. Portrait
     * binds display-mode key 39 and install-mode key 36, pressed unless ceiling-mounted, except
     * for F5, which cannot switch install mode.
     */
    protected void showPanoramaFunction() {
        if (isLandscapeOrFullDisplay()) {
            mFunctionViewHelper.bindView(40, mMainFunctionRealTimeLandList, 2, false,
                    mLandFunctionAdapter);
            mFunctionViewHelper.bindView(40, mTalkFunctionLandList, 2, false,
                    mLandFunctionAdapter);
            mFunctionViewHelper.bindView(40, mMainFunctionPlaybackLandList, 2, false,
                    mLandFunctionAdapter);
        } else {
            if (mDeviceType == BasePlayActivityV2.DeviceType.TYPE_F5) { // F5设备不能切换安装方式
                mFunctionViewHelper.unbindView(36, mUsualFunctionRealTimePortList);
            } else {
                mFunctionViewHelper.bindView(36, mUsualFunctionRealTimePortList,
                        mUsualFunctionAdapter);
                if (mCurrentWall != null) {
                    mFunctionViewHelper.setPressStatus(36, mCurrentWall != BasePlayActivityV2.WallMode.down,
                            false);
                }
            }
            mFunctionViewHelper.bindView(39, mUsualFunctionRealTimePortList, mUsualFunctionAdapter);
        }
        if (mDeviceType != BasePlayActivityV2.DeviceType.TYPE_F5) {
            mFunctionViewHelper.bindView(36, mUsualFunctionPlaybackPortList, 1, false,
                    mUsualFunctionAdapter);
        }
    }

    /**
     * Converts the item lists into popup entries whose value is the mode parameter, matched
     * against mDisplayMode when the popup opens. The 180 list is built only on the first call.
     */
    private void initDisplayMode() {
        initList();
        if (mPopDisplayModeList_360 == null) {
            mPopDisplayModeList_360 = new ArrayList<>();
        } else {
            mPopDisplayModeList_360.clear();
        }
        for (int i = 0; i < displayModeItemList_Ceil_Port.size(); i++) {
            MultiItemData data = new MultiItemData();
            data.setValue(displayModeItemList_Ceil_Port.get(i).getModeParameter());
            data.setSelectedImgResId(displayModeItemList_Ceil_Port.get(i).getIconPress());
            data.setUnselectedImgResId(displayModeItemList_Ceil_Port.get(i).getIconNormal());
            mPopDisplayModeList_360.add(data);
        }

        if (mPopDisplayModeList_360_Land == null) {
            mPopDisplayModeList_360_Land = new ArrayList<>();
        } else {
            mPopDisplayModeList_360_Land.clear();
        }
        for (int i = 0; i < displayModeItemList_Ceil_Land.size(); i++) {
            MultiItemData data = new MultiItemData();
            data.setValue(displayModeItemList_Ceil_Land.get(i).getModeParameter());
            data.setSelectedImgResId(displayModeItemList_Ceil_Land.get(i).getIconPress());
            data.setUnselectedImgResId(displayModeItemList_Ceil_Land.get(i).getIconNormal());
            mPopDisplayModeList_360_Land.add(data);
        }

        if (mPopDisplayModeList_180 == null) {
            mPopDisplayModeList_180 = new ArrayList<>();
            for (int i = 0; i < displayModeItemList_Wall_Port.size(); i++) {
                MultiItemData data = new MultiItemData();
                data.setValue(displayModeItemList_Wall_Port.get(i).getModeParameter());
                data.setSelectedImgResId(displayModeItemList_Wall_Port.get(i).getIconPress());
                data.setUnselectedImgResId(displayModeItemList_Wall_Port.get(i).getIconNormal());
                mPopDisplayModeList_180.add(data);
            }
        }
    }

    /**
     * Creates fresh lists on every call, two wall items from the 180 tables and four ceiling items
     * from the 360 tables. The landscape ceiling list also gets a mode-6 entry with the landscape
     * VR icons.
     */
    private void initList() {
        displayModeItemList_Wall_Port  = new ArrayList<>();
        displayModeItemList_Ceil_Port = new ArrayList<>();
        displayModeItemList_Ceil_Land = new ArrayList<>();
        DeviceDisplayModeManager deviceDisplayModeManager = new DeviceDisplayModeManager();
        deviceDisplayModeManager.setFlag(0);
        for (int i = 0; i < DISPLAY_MODE_WALL.length; i++) {
            DisplayItemInfo item = new DisplayItemInfo();
            item.setModeParameter(BasePlayActivityV2.DeviceType_180.MODE_DISPLAY_JA_PARAMETER[i]);
            item.setIconNormal(BasePlayActivityV2.DeviceType_180.ICON_DISPLAY_MODE_NORMAL_180[i]);
            item.setIconPress(BasePlayActivityV2.DeviceType_180.ICON_DISPLAY_MODE_PRESS_180[i]);
            displayModeItemList_Wall_Port.add(item);
        }

        odmPanoramaInfo_180 = new DevicePanoramaInfo();
        odmPanoramaInfo_180.setInstallMode(new DevicePanoramaInfo.InstallModeBean());
        odmPanoramaInfo_180.getInstallMode().setWall(new DevicePanoramaInfo.InstallModeBean.WallBean());
        odmPanoramaInfo_180.getInstallMode().getWall().setPatrol(new DevicePanoramaInfo.InstallModeBean.WallBean.PatrolBeanX());
        odmPanoramaInfo_180.getInstallMode().getWall().setDefaultDisplayMode(0);
        odmPanoramaInfo_180.getInstallMode().getWall().getPatrol().setDefaultStart(false);
        odmPanoramaInfo_180.getInstallMode().getWall().getPatrol().setEnable(true);

        deviceDisplayModeManager.setFlag(0);
        for (int i = 0; i < DISPLAY_MODE_CEIL.length; i++) {
            DisplayItemInfo item = new DisplayItemInfo();
            item.setModeParameter(BasePlayActivityV2.DeviceType_360.MODE_DISPLAY_JA_PARAMETER_360[i]);
            item.setIconNormal(BasePlayActivityV2.DeviceType_360.ICON_DISPLAY_MODE_NORMAL_360[i]);
            item.setIconPress(BasePlayActivityV2.DeviceType_360.ICON_DISPLAY_MODE_PRESS_360[i]);
            displayModeItemList_Ceil_Port.add(item);
            displayModeItemList_Ceil_Land.add(item);
        }
        DisplayItemInfo item = new DisplayItemInfo();
        item.setModeParameter(6);
        item.setIconNormal(R.mipmap.icon_landscape_vr);
        item.setIconPress(R.mipmap.icon_landscape_vr_pre);
        displayModeItemList_Ceil_Land.add(item);
        Log.i("xxx", "initListJson: ----->" + displayModeItemList_Ceil_Land.size());

        odmPanoramaInfo_180.getInstallMode().setCeil(new DevicePanoramaInfo.InstallModeBean.CeilBean());
        odmPanoramaInfo_180.getInstallMode().getCeil().setPatrol(new DevicePanoramaInfo.InstallModeBean.CeilBean.PatrolBean());
        odmPanoramaInfo_180.getInstallMode().getCeil().setDefaultDisplayMode(0);
        odmPanoramaInfo_180.getInstallMode().getCeil().getPatrol().setDefaultStart(false);
        odmPanoramaInfo_180.getInstallMode().getCeil().getPatrol().setEnable(true);

        odmPanoramaInfo_360 = new DevicePanoramaInfo();
        odmPanoramaInfo_360.setInstallMode(new DevicePanoramaInfo.InstallModeBean());
        odmPanoramaInfo_360.getInstallMode().setCeil(new DevicePanoramaInfo.InstallModeBean.CeilBean());
        odmPanoramaInfo_360.getInstallMode().getCeil().setPatrol(new DevicePanoramaInfo.InstallModeBean.CeilBean.PatrolBean());
        odmPanoramaInfo_360.getInstallMode().getCeil().setDefaultDisplayMode(0);
        odmPanoramaInfo_360.getInstallMode().getCeil().getPatrol().setDefaultStart(false);
        odmPanoramaInfo_360.getInstallMode().getCeil().getPatrol().setEnable(true);


        odmPanoramaInfo_360.getInstallMode().setWall(new DevicePanoramaInfo.InstallModeBean.WallBean());
        odmPanoramaInfo_360.getInstallMode().getWall().setPatrol(new DevicePanoramaInfo.InstallModeBean.WallBean.PatrolBeanX());
        odmPanoramaInfo_360.getInstallMode().getWall().setDefaultDisplayMode(0);
        odmPanoramaInfo_360.getInstallMode().getWall().getPatrol().setDefaultStart(false);
        odmPanoramaInfo_360.getInstallMode().getWall().getPatrol().setEnable(true);
    }

    /**
     * Daylight saving is recomputed only when the config names a country; the zone plus daylight
     * offset is then pushed, and the OSD format only when the payload mentions "dateFormat".
     * Exceptions are logged and swallowed.
     */
    private void initTimeOffset(String connectKey) {
        try {
            if (mRemoteInfo != null && mRemoteInfo.getIPCam() != null) {
                RemoteInfo.SystemOperationClass systemOperation = mRemoteInfo.getIPCam().getSystemOperation();
                if (systemOperation != null) {
                    if (systemOperation.getDaylightSavingTime() != null) {
                        if (!TextUtils.isEmpty(systemOperation.getDaylightSavingTime().getCountry())) {
                            initDaylightTime(mRemoteInfo); // 夏令时
                        }
                    }
                    JAConnector.setTimezone(mCurrentCamera.getConnectKey(), mCurrentCamera.getTimezone() + offsetDSTTime(mDaylightOfTime), mCurrentCamera.getRenderIndex());
                    if (connectKey.contains("dateFormat")) {
                        getOSDFormat(systemOperation.getDateFormat());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Computes the daylight start and end in seconds for the current year from month, week,
     * weekday, hour and minute, and sets mDaylightOfTime when the device's local time falls inside
     * them. A disabled schedule or one without week rules resets it to 0.
     */
    private void initDaylightTime(RemoteInfo remoteInfo) {
        if (remoteInfo == null) {
            return;
        }
        RemoteInfo.DaylightSavingTimeClass daylightSavingTime = remoteInfo.getIPCam().getSystemOperation().getDaylightSavingTime();
        int startTime = 0;
        int endTime = 0;
        if (daylightSavingTime != null && daylightSavingTime.isEnabled() && daylightSavingTime.getWeek() != null) {
            int currentTime = (int) (System.currentTimeMillis() / 1000);
            int currentYear = Integer.parseInt(new SimpleDateFormat("yyyy").format(new Date(currentTime * 1000L)));
            int startMonth = 0;
            int endMonth = 0;
            for (RemoteInfo.WeekClass week : daylightSavingTime.getWeek()) {
                if ("start".equals(week.getType())) {
                    startMonth = week.getMonth();
                    startTime = DaylightSavingTimeUtil.getTimeFromDaylightByInteger(currentYear,
                            week.getMonth(),
                            week.getWeek(),
                            week.getWeekday(),
                            week.getHour(),
                            week.getMinute());
                } else {
                    endMonth = week.getMonth();
                    endTime = DaylightSavingTimeUtil.getTimeFromDaylightByInteger(currentYear,
                            week.getMonth(),
                            week.getWeek(),
                            week.getWeekday(),
                            week.getHour(),
                            week.getMinute());
                }
                // When the start month is later than the end month, the period crosses the new
                // year and the end is computed for the following year.
                if (startMonth > endMonth) {
                    if ("start".equals(week.getType())) {
                        startTime = DaylightSavingTimeUtil.getTimeFromDaylightByInteger(currentYear,
                                week.getMonth(),
                                week.getWeek(),
                                week.getWeekday(),
                                week.getHour(),
                                week.getMinute());
                    } else {
                        endTime = DaylightSavingTimeUtil.getTimeFromDaylightByInteger(currentYear + 1,
                                week.getMonth(),
                                week.getWeek(),
                                week.getWeekday(),
                                week.getHour(),
                                week.getMinute());
                    }
                }
            }
            // The zone is in hundredths of hours, so multiplying by 36 gives seconds; a zone of
            // 800 adds 28800 seconds.
            currentTime = currentTime + mRemoteInfo.getIPCam().getSystemOperation().getTimeSync().getTimeZone() * 36; // /100*60*60
            Log.i(TAG, "initDaylightTime: ---> startTime:" + startTime + "\t endTime:" + endTime + " \tcurrentTime=" + currentTime);
            // The end must lie beyond the current time plus the daylight offset, given in minutes
            // and turned into seconds.
            if (currentTime >= startTime && endTime > currentTime + daylightSavingTime.getOffset() * 60) {
                Log.d(TAG, "initDaylightTime: ------------->" + daylightSavingTime.getOffset());
                mDaylightOfTime = daylightSavingTime.getOffset();
            }
        } else { // 重置
            mDaylightOfTime = 0;
        }
    }

    private int mDaylightOfTime; // 未设置为0

    /**
     * MMDDYYYY maps to 1, DDMMYYYY to 2, and any other format to 0.
     */
    private void getOSDFormat(String format) {
        int osdFormat = 0;
        if (format.equals("MMDDYYYY")) {
            osdFormat = 1;
        } else if (format.equals("DDMMYYYY")) {
            osdFormat = 2;
        }
        JAConnector.setTimeOSDFormat(mCurrentCamera.getConnectKey(), osdFormat, mCurrentCamera.getRenderIndex());
    }

    // 夏令时偏移分钟数换算为整点时区值
    protected int offsetDSTTime(int time) {
        // Integer division drops partial hours: 60 minutes gives 100, 90 gives 100 and 30 gives 0.
        return time / 60 * 100;
    }

    /**
     * Wall-mounted cameras that are not 720 get the two-entry 180 list; all others get the 360
     * list. The entry whose value equals mDisplayMode is marked selected; if none matches, no
     * position is set for this showing.
     */
    private void showDisplayModeWindow(View view) {
        if (mDisplayModeWindow == null) {
            mDisplayModeWindow = new MultiItemWrapperWindow(this, 113);
            mDisplayModeWindow.setMultiItemClickListener(this);
            mDisplayModeWindow.setImageType();
        }
        Log.i(TAG, "onClickShowDisplayMode: ------->" + mDeviceType + " mCurrrentWall is " + mCurrentWall + " mCurrentScene is " + mCurrentScene + " mDisplayMode is " + mDisplayMode);
        List<MultiItemData> popDisplayModeList;
        if (mCurrentWall == BasePlayActivityV2.WallMode.left && mCurrentScene != 720) {
            popDisplayModeList = mPopDisplayModeList_180;
        } else {
            popDisplayModeList = mPopDisplayModeList_360;
        }
        for (int i = 0; i < popDisplayModeList.size(); i++) {
            if (popDisplayModeList.get(i).getValue() == mDisplayMode) {
                mDisplayModeWindow.setPosition(i);
                break;
            }
        }
        // Live landscape uses the wide popup; playback landscape opens to the left on a dedicated
        // background; portrait opens above the anchor by half its height.
        if (isLandscapeOrFullDisplay() && !mIsOnPlayback) {
            mDisplayModeWindow.setLandMode(true, popDisplayModeList.size());
            mDisplayModeWindow.setBackground(getResources().getDrawable(R.drawable.main_shape_multi_popup_window_bg));
            mDisplayModeWindow.setViewPadding(0, 0, 0, 0);
            mDisplayModeWindow.addWidth(0);
            mDisplayModeWindow.show(view, 0, 0);
        } else {
            mDisplayModeWindow.setLandMode(false, popDisplayModeList.size());
            if (isLandscapeOrFullDisplay() && mIsOnPlayback) { // 回放模式横屏
                mDisplayModeWindow.setBackground(getResources().getDrawable(R.mipmap.icon_qj_mode_select));
                mDisplayModeWindow.setViewPadding(0, 0, (int) com.app.jagles.sdk.utils.DisplayUtil.dip2px(this, 11), 0);
                mDisplayModeWindow.showLeft(view, (int) com.app.jagles.sdk.utils.DisplayUtil.dip2px(this, 16), 0);
            } else {
                mDisplayModeWindow.setBackground(getResources().getDrawable(R.drawable.main_shape_multi_popup_window_bg));
                mDisplayModeWindow.setViewPadding(0, 0, 0, 0);
                mDisplayModeWindow.addWidth(0);
                mDisplayModeWindow.show(view, 0, -view.getHeight() / 2);
            }
        }
        mDisplayModeWindow.setData(popDisplayModeList);
    }

    /**
     * Shows or hides the light panel and fills it. Opening needs show, a user request and live
     * view; the visibility change runs after the PTZ panel is gone. Hiding is skipped while the
     * PTZ panel is visible, and the user flag is always cleared.
     */
    private void showLightControl(boolean show, boolean isDoubleLight) {
        // Cleared first so only a successful open leaves it true.
        mShowLightPanel = false;
        TextView titleTv;
        FrameLayout bottomLl;
        if (show && mOpenLightByUser && !mIsOnPlayback) {
            mPTZPanel.goneOnUIAndPost(new Runnable() {
                @Override
                public void run() {
                    if (isLandscapeOrFullDisplay()) {
                        mLightControlLandLl.setVisibility(View.VISIBLE);
                        mLightControlLl.setVisibility(View.GONE);

                        mLightControlTitleLandTv.setText(getSourceString(SrcStringManager.SRC_play_lamp_control));
                    } else {
                        mLightControlLl.setVisibility(View.VISIBLE);
                        mLightControlLandLl.setVisibility(View.GONE);

                        mMinorFunctionPanel.gone();
                        mDisplayFunctionMediaFl.setVisibility(View.GONE);

                        mLightControlTitleTv.setText(getSourceString(SrcStringManager.SRC_play_lamp_control));
                    }
                }
            });
            mShowLightPanel = true;
        } else if (!mPTZPanel.isVisible()) {
            if (isLandscapeOrFullDisplay()) {
                mLightControlLandLl.setVisibility(View.GONE);
                mLightControlLl.setVisibility(View.GONE);
            } else {
                mLightControlLandLl.setVisibility(View.GONE);
                mLightControlLl.setVisibility(View.GONE);
                if (!mIsOnPlayback) {
                    mMinorFunctionPanel.show();
                }
                mDisplayFunctionMediaFl.setVisibility(View.VISIBLE);
            }
        }
        dismissLoadingView();
        mOpenLightByUser = false;
        // 补光灯返回
        if (!show) {
            return;
        }

        // Content is filled even when the open was refused, using the landscape views in landscape
        // or full display.
        mIsDoubleLight = isDoubleLight;
        titleTv = mLightControlTitleTv;
        bottomLl = mLightBottomFl;
        SeekBar progressBar = mLightProgressBar;
        List<TextView> tvList = mListTv;
        TextView brightTv = mLightControlBrightTv;
        TextView numberTv = mProgressTv;
        if (isLandscapeOrFullDisplay()) {
            titleTv = mLightControlTitleLandTv;
            bottomLl = mLightBottomLandFl;
            progressBar = mLightProgressBarLand;
            tvList = mListLandTv;
            brightTv = mLightControlBrightLandTv;
            numberTv = mProgressLandTv;
        }
        titleTv.setText(SrcStringManager.SRC_play_lamp_control);
        if (isDoubleLight) { // 双光
            bottomLl.setVisibility(View.GONE);
            progressBar.setVisibility(View.INVISIBLE);
            tvList.get(3).setVisibility(View.GONE); // 隐藏智能补光灯
            tvList.get(0).setText(SrcStringManager.SRC_infrared);
            tvList.get(1).setText(SrcStringManager.SRC_color_full);
            tvList.get(2).setText(SrcStringManager.SRC_smart);
            if (mDoubleLightInfo == null
                    || mDoubleLightInfo.getIPCam() == null
                    || mDoubleLightInfo.getIPCam().getModeSetting() == null) {
                return;
            }
            // The current mode is turned into its display label and compared with the button
            // texts, so highlighting depends on the button labels matching SettingUtil's labels.
            String currentSrc = SettingUtil.getIRCutFilterValue(this, mDoubleLightInfo.getIPCam().getModeSetting().getIRCutFilterMode());
            for (int i = 0; i < tvList.size(); i++) {
                if (currentSrc.equals(tvList.get(i).getText().toString())) {
                    tvList.get(i).setTextColor(getResources().getColor(R.color.src_c1));
                    tvList.get(i).setBackground(getResources().getDrawable(R.drawable.main_shape_light_control_btn_clicked_bg));
                } else {
                    tvList.get(i).setTextColor(getResources().getColor(R.color.src_text_c2));
                    tvList.get(i).setBackground(getResources().getDrawable(R.drawable.main_shape_light_control_btn_normal_v2_bg));
                }
            }
        } else { // 光
            if (mLightInfo == null || mLightInfo.getIPCam() == null || mLightInfo.getIPCam().getLedPwm().getChannelInfo() == null) {
                Toast.makeText(this, getSourceString(SrcStringManager.SRC_play_lamp_forFailure), Toast.LENGTH_SHORT).show();
                return;
            }
            progressBar.setOnSeekBarChangeListener(this);
            tvList.get(0).setText(SrcStringManager.SRC_play_open);
            tvList.get(1).setText(SrcStringManager.SRC_play_close);
            tvList.get(2).setText(SrcStringManager.SRC_auto);
            brightTv.setText(SrcStringManager.SRC_play_lamp_brightness);
            // A device with zero LED channels gets a dimmed, touch-blocked slider.
            if (mLightInfo.getIPCam().getLedPwm().getChannelCount() == 0) {
                seekBarEnable(progressBar, brightTv, false);
                brightTv.setTextColor(getResources().getColor(R.color.common_utils_white_50_transparent));
                numberTv.setTextColor(getResources().getColor(R.color.common_utils_white_50_transparent));
            } else {
                seekBarEnable(progressBar, brightTv, true);
                brightTv.setTextColor(getResources().getColor(R.color.src_text_c2));
                numberTv.setTextColor(getResources().getColor(R.color.src_text_c2));
            }
            if (mLightInfo.getIPCam().getLedPwm().getProject() == 0) {
                tvList.get(3).setVisibility(View.GONE); // 隐藏智能补光灯
            } else {
                tvList.get(3).setVisibility(View.VISIBLE); // 显示智能补光灯
                tvList.get(3).setText(getSourceString(SrcStringManager.SRC_smart));
            }
            // 补光灯状态
            int selectPos;
            int newSwitch = mLightInfo.getIPCam().getLedPwm().getNewSwitch();
            String product = mLightInfo.getIPCam().getLedPwm().getProduct();
            // With no product value, or the standard product, the switch decides between on (0)
            // and off (1); unknown products highlight on. Off also disables the slider.
            if (TextUtils.isEmpty(product)) {
                selectPos = newSwitch != 0 ? 0 : 1;
            } else {
                switch (product) {
                    case LIGHT_STANDARD:
                        selectPos = newSwitch != 0 ? 0 : 1;
                        break;
                    case LIGHT_AUTO:
                        selectPos = 2;
                        break;
                    case LIGHT_INTELLIGENT:
                        selectPos = 3;
                        break;
                    default:
                        selectPos = 0;
                        break;
                }
            }
            if (selectPos == 1) {
                seekBarEnable(progressBar, brightTv, false);
            }
            for (int i = 0; i < tvList.size(); i++) {
                if (selectPos == i) {
                    tvList.get(i).setTextColor(getResources().getColor(R.color.src_c1));
                    tvList.get(i).setBackground(getResources().getDrawable(R.drawable.main_shape_light_control_btn_clicked_bg));
                } else {
                    tvList.get(i).setTextColor(getResources().getColor(R.color.src_text_c2));
                    tvList.get(i).setBackground(getResources().getDrawable(R.drawable.main_shape_light_control_btn_normal_v2_bg));
                }
            }
            // 亮度
            for (LightInfo.ChannelInfo channelInfo : mLightInfo.getIPCam().getLedPwm().getChannelInfo()) {
                numberTv.setText(channelInfo.getNum() + "");
                progressBar.setProgress(channelInfo.getNum());
            }
        }
    }

    /**
     * Highlights the chosen button in the portrait list, writes product, switch and infrared
     * switch into LedPwm and sends the object; without stored LED config only the highlight
     * changes.
     */
    private void handleLightMode(int selectPos, String product, int newSwitch, int infraredLampSwitch) {
        for (int i = 0; i < mListTv.size(); i++) {
            if (selectPos == i) {
                mListTv.get(i).setBackground(getResources().getDrawable(R.drawable.main_shape_light_control_btn_clicked_bg));
            } else {
                mListTv.get(i).setBackground(getResources().getDrawable(R.drawable.main_shape_light_control_btn_normal_v2_bg));
            }
        }

        if (mLightInfo != null && mLightInfo.getIPCam() != null && mLightInfo.getIPCam().getLedPwm() != null) {
            mLightInfo.getIPCam().getLedPwm().setProduct(product);
            mLightInfo.getIPCam().getLedPwm().setNewSwitch(newSwitch);
            mLightInfo.getIPCam().getLedPwm().setInfraredLampSwitch(infraredLampSwitch);
            setLightData();
        }
    }

    /**
     * Sends the whole double-light object as a set request, filling empty credentials with the
     * device verify value, and shows the loading view until the success reply arrives. Nothing is
     * sent without a stored mode setting.
     */
    private void handleDoubleLightMode(String value) {
        if (mDoubleLightInfo != null && mDoubleLightInfo.getIPCam() != null && mDoubleLightInfo.getIPCam().getModeSetting() != null) {
            mDoubleLightInfo.setMethod("set");
            mDoubleLightInfo.getIPCam().getModeSetting().setIRCutFilterMode(value);
            if (TextUtils.isEmpty(mDoubleLightInfo.getAuthorization().getVerify())) {
                mDoubleLightInfo.getAuthorization().setUsername("");
                mDoubleLightInfo.getAuthorization().setPassword("");
                mDoubleLightInfo.getAuthorization().setVerify(mDeviceInfo.getVerify());
            }
            String json = new Gson().toJson(mDoubleLightInfo);
            Log.i(TAG, "handleDoubleLightMode: ------->" + value);
            JAConnector.sendDeviceData(mCurrentCamera.getConnectKey(), mCurrentCamera.getRenderIndex(), json);
            showLoadingView();
        }
    }

    private void getDoubleLightMode() {
        showLoadingView();
        RemoteHelper.getDoubleLightMode(mDeviceInfo.getDeviceConnectKey(), mCurrentCamera.getRenderIndex(), "", mDeviceInfo.getDeviceUser(), mDeviceInfo.getDevicePwd());
    }

    /**
     * Counts the light change in the log, then sends the whole LightInfo as a set request, filling
     * empty credentials with the device verify value.
     */
    private void setLightData() {
        recordLogLightControlTimes();
        mLightInfo.setMethod("set");
        if (TextUtils.isEmpty(mLightInfo.getAuthorization().getVerify())) {
            mLightInfo.getAuthorization().setUsername("");
            mLightInfo.getAuthorization().setPassword("");
            mLightInfo.getAuthorization().setVerify(mDeviceInfo.getVerify());
        }
        String json = new Gson().toJson(mLightInfo);
        Log.i(TAG, "setLightData: -------------->");
        JAConnector.sendDeviceData(mCurrentCamera.getConnectKey(), mCurrentCamera.getRenderIndex(), json);
    }

    /**
     * Double-light config replaces the stored state and reclassifies the camera. For a single
     * light, parsed LightInfo is kept only if it has LedPwm, and the camera counts as a light when
     * it has a product and channel count of at least 0, or no product and at least one channel.
     */
    private void updateLightInfo(String connectKey, boolean isDoubleLight) {
        dismissLoadingView();
        if (isDoubleLight) {
            mDoubleLightInfo = new Gson().fromJson(connectKey, DoubleLightInfo.class);
            if (mOpenLightByUser) {
                showLightControl(true, true);
            }
            mDeviceType = BasePlayActivityV2.DeviceType.TYPE_Double_Light;
            updateCache();
        } else {
            RemoteInfo.LedPwm ledPwmBean = mRemoteInfo.getIPCam().getLedPwm();
            LightInfo lightInfo = new Gson().fromJson(connectKey, LightInfo.class);
            if (lightInfo != null && lightInfo.getIPCam() != null && lightInfo.getIPCam().getLedPwm() != null) {
                mLightInfo = lightInfo;
            }
            if ((ledPwmBean.getProduct() != null && ledPwmBean.getChannelCount() > -1) || (ledPwmBean.getProduct() == null && ledPwmBean.getChannelCount() > 0)) {
                if (mOpenLightByUser) {
                    showLightControl(true, false);
                }
                mDeviceType = BasePlayActivityV2.DeviceType.TYPE_Light;
                updateCache();
            }
        }
    }

    /**
     * Writes progress into the first of the first channelCount channels whose type matches,
     * updates both labels, and sends only when save is true; the second argument is not used in
     * the lookup.
     */
    private void handleLightProgress(boolean save, int value, int type, int progress) {
        if (mLightInfo != null && mLightInfo.getIPCam() != null && mLightInfo.getIPCam().getLedPwm() != null) {
            for (int i = 0; i < mLightInfo.getIPCam().getLedPwm().getChannelCount(); i++) {
                if (mLightInfo.getIPCam().getLedPwm().getChannelInfo().get(i).getType() == type) {
                    mLightInfo.getIPCam().getLedPwm().getChannelInfo().get(i).setNum(progress);
                    break;
                }
            }
            mProgressTv.setText(progress + "");
            mProgressLandTv.setText(progress + "");
            if (save) {
                setLightData();
            }
        }
    }

    /**
     * Gateways only. Parsing errors are ignored; the current channel's status gives the battery,
     * and values outside 0 to 100 get an empty label. The status string is lower-cased before
     * matching, and any missing part of the path is swallowed.
     */
    private void handleBatteryLayout(String connectKey) {
        if (mDeviceInfo.getBaseDeviceType() != DeviceInfo.BaseDeviceType.Gateway) { // 仅网关处理
            return;
        }
        BatteryListInfo batteryListInfo = null;
        try {
            batteryListInfo = new Gson().fromJson(connectKey, BatteryListInfo.class);
        } catch (JsonSyntaxException e) {
        }
        if (batteryListInfo == null) {
            return;
        }
        int battery;
        // 电池
        try {
            BatteryListInfo.IPCamBean.ChannelStatusBean channelStatusBean = batteryListInfo.getIPCam().getChannelStatus().get(mCurrentCamera.getChannel()); // 当前通道
            battery = channelStatusBean.getBattery();
            String batteryStr = battery + "%";
            if (battery < 0 || battery > 100) {
                batteryStr = "";
            }
            handleBatteryLayout(channelStatusBean.getBatteryStatus().toLowerCase(), channelStatusBean.isPowerCablePlugIn(), battery, batteryStr);
        } catch (Exception e) {
        }
        // 信号
        try {
            batteryListInfo.getIPCam().getChannelStatus().get(mCurrentCamera.getChannel()).getSignal(); // 当前通道
        } catch (Exception e) {
        }
    }

    /**
     * Single devices only, reading channel status 0: a signal of 1 to 29 raises the weak-signal
     * banner, 30 or more removes it if raised, and 0 or less changes nothing.
     */
    private void handleSignalLayout(String connectKey) {
        if (mDeviceInfo.getBaseDeviceType() != DeviceInfo.BaseDeviceType.Single) { // 仅单个设备处理
            return;
        }
        try {
            RemoteInfo remoteInfo = new Gson().fromJson(connectKey, RemoteInfo.class);
            RemoteInfo.ChannelStatusClass channelStatusClass = remoteInfo.getIPCam().getChannelStatus().get(0);
            int signal = channelStatusClass.getSignal();
            if (signal > 0 && signal < 30) {
                mHandleSignal = true;
                changeSignalLayout(true);
            } else if (signal >= 30) {
                if (mHandleSignal) {
                    mHandleSignal = false;
                    changeSignalLayout(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For "ok" the cable takes priority as charging; otherwise the level maps to ten-percent
     * bands, for example 42 is above 35 and at most 45 and gets index 4, 5 or less gets the empty
     * icon, above 95 the full icon.
     */
    private void handleBatteryLayout(String state, boolean hasCable, int battery, String content) {
        mIsSupportBattery = true;
        if ("ok".equals(state)) {
            if (hasCable) { // 充电
                updateBatteryInfo(ICON_BATTERY_LINE[1], content);
            } else if (battery <= 5) { // 空电
                updateBatteryInfo(ICON_BATTERY_STATES[0], content);
            } else if (battery > 5 && battery <= 15) {
                updateBatteryInfo(ICON_BATTERY_STATES[1], content);
            } else if (battery > 15 && battery <= 25) {
                updateBatteryInfo(ICON_BATTERY_STATES[2], content);
            } else if (battery > 25 && battery <= 35) {
                updateBatteryInfo(ICON_BATTERY_STATES[3], content);
            } else if (battery > 35 && battery <= 45) {
                updateBatteryInfo(ICON_BATTERY_STATES[4], content);
            } else if (battery > 45 && battery <= 55) {
                updateBatteryInfo(ICON_BATTERY_STATES[5], content);
            } else if (battery > 55 && battery <= 65) {
                updateBatteryInfo(ICON_BATTERY_STATES[6], content);
            } else if (battery > 65 && battery <= 75) {
                updateBatteryInfo(ICON_BATTERY_STATES[7], content);
            } else if (battery > 75 && battery <= 85) {
                updateBatteryInfo(ICON_BATTERY_STATES[8], content);
            } else if (battery > 85 && battery <= 95) {
                updateBatteryInfo(ICON_BATTERY_STATES[9], content);
            } else { // 满电
                updateBatteryInfo(ICON_BATTERY_STATES[10], content);
            }
        } else if ("low_power".equals(state)) { // 空电
            updateBatteryInfo(ICON_BATTERY_STATES[0], content);
        } else if ("none".equals(state)) {
            mIsSupportBattery = false;
        } else {
            updateBatteryInfo(ICON_BATTERY_LINE[0], "");
        }
    }

    /**
     * Battery and cruise overlays follow the play view's visibility. Battery shows only in
     * portrait live view; in playback the cruise button stays visible only for panorama in
     * portrait. An open display-mode popup is closed in landscape, and the flow panel follows in
     * portrait.
     */
    @Override
    protected void togglePlayView(int visible) {
        super.togglePlayView(visible);
        if (mIsSupportBattery) {
            if (visible == View.VISIBLE && !isLandscapeOrFullDisplay() && !mIsOnPlayback) {
                mBatteryPanel.show();
            } else {
                mBatteryPanel.gone();
            }
        }
        if (mIsSupportCruise) {
            if (visible == View.VISIBLE) {
                if (mIsOnPlayback) {
                    if (isLandscapeOrFullDisplay()) {
                        mCruiseViewHelper.gone();
                    } else if (mCurrentCache.isPanorama()) {
                        mCruiseViewHelper.show();
                    }
                } else {
                    mCruiseViewHelper.show();
                }
            } else {
                mCruiseViewHelper.gone();
            }
        }
        if (isLandscapeOrFullDisplay() && mDisplayModeWindow != null && mDisplayModeWindow.isShowing()) { // 横屏取消弹窗
            mDisplayModeWindow.dismiss();
        }
        if (mDeviceInfo.getFlow() >= 0 && !isLandscapeOrFullDisplay()) { // 网络流量
            if (visible == View.VISIBLE) {
                mNetworkFlowPanel.show();
            } else {
                mNetworkFlowPanel.gone();
            }
        }
    }

    /**
     * The panel is shown only in portrait. Icon, text and the cache's close-device flag are set
     * through the handler so they run on its thread after the current work.
     */
    private void updateBatteryInfo(int ICON_BATTERY_STATE, String content) {
        if (!isLandscapeOrFullDisplay()) {
            mBatteryPanel.show();
        }
        mHandler.post(() -> {
            mBatteryIv.setImageResource(ICON_BATTERY_STATE);
            mCurrentCache.setCloseDevice(true);
            mBatteryTv.setText(content);
        });
    }

    /**
     * Positive values only: above 70 is strong, 31 to 70 is middle with a second icon above 50, 30
     * or less is weak; a pending FPS runnable is removed first.
     */
    private void handleSignalStrengthLayout(int signal) {
        if (signal > 0) {
            if (mFPSRunnable != null) {
                mHandler.removeCallbacks(mFPSRunnable);
            }
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (signal > 70) {
                        mDisplayFloatNetworkTv.setText(SrcStringManager.SRC_strong);
                        mDisplayFloatNetworkIv.setImageResource(R.mipmap.icon_signal_high);
                    } else if (signal > 30) {
                        mDisplayFloatNetworkTv.setText(SrcStringManager.SRC_centre);
                        mDisplayFloatNetworkIv.setImageResource(signal > 50 ? R.mipmap.icon_signal_middle_2 : R.mipmap.icon_signal_middle_1);
                    } else {
                        mDisplayFloatNetworkTv.setText(SrcStringManager.SRC_weak);
                        mDisplayFloatNetworkIv.setImageResource(R.mipmap.icon_signal_low);
                    }
                }
            });
        }
    }

    /**
     * ofInt with one value runs from 0 to 5 over five seconds, so the value 5 appears only at the
     * end. end also jumps to 5, which is why stopCruise clears the cruising flag before calling
     * it.
     */
    private void initAnim() {
        mCruiseAnim = ValueAnimator.ofInt(5);
        mCruiseAnim.setDuration(5000L);
        mCruiseAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int degree = (int) valueAnimator.getAnimatedValue();
                Log.d("mCruiseAnim", "value:" + degree + " " + mCurrentCamera.isCruising());
                if (degree == 5 && mCurrentCamera.isCruising()) { // 动画结束时重新开始巡航
                    stopCruise();
                    startCruise();
                }
            }
        });
    }

    /**
     * Marks the camera cruising and presses the button. Non-panorama cameras send PTZ command 8;
     * panorama cameras animate by display mode, with GL mode 11 taking precedence. Returns false
     * only for modes 3 and 11, where the flag is undone; the timer is started if idle.
     */
    private boolean startCruise() {
        mCurrentCamera.setCruising(true);
        mCruiseViewHelper.setPressed(true);
        if (!mCurrentCache.isPanorama()) { // 格栅模式
            startPtzCtrl(8);
            return true;
        }
        int value = mDisplayMode;
        if (mJAGlDisplay.GetMode() == 11) {
            value = 11;
        }
        boolean result = true;
        float[] srcPos;
        switch (value) {
            case 1: {
                srcPos = mJAGlDisplay.mRender.GetObjectPosition(mJAGlDisplay.mRender.mParametricManager, 0, false, 0);
                float[] anglePos = mJAGlDisplay.mRender.GetObjectPosition(mJAGlDisplay.mRender.mParametricManager, 2, false, 0);
                // Ceiling mount moves the depth to 3.0 if needed and tilts to 45 while adding 90
                // to the third angle. The last StartAnimation argument, 360 here and 180 below,
                // matches the scene values startCruise2 accepts.
                if (mCurrentWall == BasePlayActivityV2.WallMode.down) {
                    if (srcPos[2] != 3.0f) { // 默认位置
                        srcPos[2] = 3.0f;
                        mJAGlDisplay.StartAnimation(srcPos, 100, 80000, false, 0,
                                false, 0, false, 360);
                    }
                    if (anglePos[0] == 45.0f && anglePos[1] == 0.0f) {
                        mJAGlDisplay.StartAnimation(anglePos, 100, 80000, false,
                                2, false,
                                0, false, 360);
                    } else {
                        anglePos[0] = 45.0f;
                        anglePos[1] = 0.0f;
                        anglePos[2] = anglePos[2] + 90.0f;
                        mJAGlDisplay.StartAnimation(anglePos, 100, 80000, false,
                                2, false,
                                0, false, 360);
                    }
                } else {
                    if (srcPos[2] != 1.75f) { // 默认位置
                        srcPos[2] = 1.75f;
                        mJAGlDisplay.StartAnimation(srcPos, 100, 80000, false, 0,
                                false, 0, false, 180);
                    }
                    // Wall mount records the current horizontal angle; when already level it
                    // starts stepping at once, otherwise it levels first and the stepping
                    // continues from OnAnimationEnd.
                    mCurrentCruiseY = anglePos[1];
                    if (anglePos[0] == 0.0f && anglePos[2] == 0.0f) {
                        startCruise2(180);
                    } else {
                        anglePos[0] = 0.0f;
                        anglePos[2] = 0.0f;
                        mJAGlDisplay.StartAnimation(anglePos, 100, 80000, false,
                                2, false,
                                0, false, 180);
                    }
                }
                break;
            }
            case 2:
                srcPos = new float[] {0.003f, 0, 0};
                mJAGlDisplay.StartAnimation(srcPos, 10, 1000, true,
                        0, true,
                        0, false, 2);
                break;
            case 3:
            case 11: // 不支持巡航
                Toast.makeText(this, getSourceString(SrcStringManager.SRC_preview_does_not_support_cruise), Toast.LENGTH_SHORT).show();
                mCurrentCamera.setCruising(false);
                mCruiseViewHelper.setPressed(false);
                result = false; // 取消标志
                break;
            case 4:
                for (int i = 0; i < 2; i++) {
                    srcPos = new float[] {-0.003f, 0, 0};
                    mJAGlDisplay.StartAnimation(srcPos, 10, 10, true,
                            0, true,
                            i, false, 4);
                }
                break;
            case 5:
                for (int i = 0; i < 4; i++) {
                    srcPos = new float[] {0, 0.0f, 0.05f};
                    mJAGlDisplay.StartAnimation(srcPos, 1, 10, true,
                            2, false,
                            i, false, 5);
                }
                break;
            default:
                break;
        }
        if (!mCruiseAnim.isRunning()) {
            mCruiseAnim.start();
        }
        return result;
    }

    /**
     * One cruise step per call. A ceiling 360 view turns a full 360 on the third angle at 45 tilt;
     * other views step the horizontal angle by one degree, reversing at the limits, for example 36
     * moving right at the 180 limit flips and becomes 35.
     */
    private void startCruise2(int scene) {
        if (scene == 360) {
            if (mCurrentWall == BasePlayActivityV2.WallMode.down) {
                mCurrentPosition = mJAGlDisplay.mRender.GetObjectPosition(mJAGlDisplay.mRender.mParametricManager,
                        2, false, 0);
                mCurrentPosition[0] = 45;
                mCurrentPosition[1] = 0;
                mCurrentPosition[2] = mCurrentPosition[2] + 360;
                mJAGlDisplay.StartAnimation(mCurrentPosition, 10000, 0, false,
                        2, false,
                        0, false, scene);
            } else {
                if (mCurrentCruiseY < -45) {
                    mIsRight = true;
                } // 向右旋转
                if (mCurrentCruiseY > 45) {
                    mIsRight = false;
                }
                if (mIsRight) {
                    mCurrentCruiseY = mCurrentCruiseY + 1.0f;
                } else {
                    mCurrentCruiseY = mCurrentCruiseY - 1.0f;
                }
                float[] newPosition = new float[] {0, mCurrentCruiseY, 0};
                mJAGlDisplay.StartAnimation(newPosition, 15, 500, false,
                        2, false, 0, true, scene);
            }
        } else if (scene == 180) {
            if (mCurrentCruiseY <= -36) {
                mIsRight = true;
            } // 向右旋转
            if (mCurrentCruiseY >= 36) {
                mIsRight = false;
            }
            if (mIsRight) {
                mCurrentCruiseY = mCurrentCruiseY + 1.0f;
            } else {
                mCurrentCruiseY = mCurrentCruiseY - 1.0f;
            }
            float[] newPosition = new float[] {0, mCurrentCruiseY, 0};
            Log.d(TAG, "startCruise2: mCurrentCruiseY = " + mCurrentCruiseY);
            mJAGlDisplay.StartAnimation(newPosition, 15, 500, false,
                    2, false,
                    0, true, scene);
        }
    }

    /**
     * The render animation is cleared and the flag dropped before ending the timer, so its final
     * update sees no cruise and does not restart it. Non-panorama cameras also send PTZ command
     * 15.
     */
    private void stopCruise() {
        mJAGlDisplay.ClearAnimation();
        mCurrentCamera.setCruising(false);
        mCruiseAnim.end(); // 取消未完成的状态
        if (!mCurrentCache.isPanorama()) {
            startPtzCtrl(15);
        }
        mCruiseViewHelper.setPressed(false);
    }

    // 单目OOB初始化
    public void deviceInitOnOOB(int mode, int warp_type, boolean init) {
        // Applies an install-mode report. init chooses wall 180 for warp type 1 or ceiling 360 for
        // 0, then marks the camera F5 and re-derives without the cache. Otherwise the mode picks
        // the scene and type, warp type 3 forces 360 mode 1, and the wall follows the saved setup
        // mode.
        BasePlayActivityV2.DeviceType deviceType;
        if (init) { // 初始化
            mInitOOB = false;
            if (warp_type == 1) {
                mCurrentWall = BasePlayActivityV2.WallMode.left;
                mCurrentScene = 180;
                JAConnector.getInstance().IsForceWallMode(true);
            } else if (warp_type == 0) {
                mCurrentScene = 360;
                mCurrentWall = BasePlayActivityV2.WallMode.down;
                JAConnector.getInstance().IsForceWallMode(false);
            }
            deviceType = null;
        } else {
            if (mode == 180) {
                mCurrentScene = 180;
                deviceType = BasePlayActivityV2.DeviceType.TYPE_180;
                JAConnector.getInstance().IsForceWallMode(true);
            } else if (mode == 360) {
                mCurrentScene = 360;
                deviceType = BasePlayActivityV2.DeviceType.TYPE_360;
                JAConnector.getInstance().IsForceWallMode(false);
            } else if (mode == 720) {
                mCurrentScene = 720;
                deviceType = BasePlayActivityV2.DeviceType.TYPE_720;
                JAConnector.getInstance().IsForceWallMode(false);
            } else { // 默认墙装
                mCurrentScene = 180;
                deviceType = BasePlayActivityV2.DeviceType.TYPE_180;
                JAConnector.getInstance().IsForceWallMode(true);
            }
            if (warp_type == FORCE_IGNORE_DISPLAY_MODE && mCurrentScene != 0) {
                mCurrentScene = 360;
                deviceType = BasePlayActivityV2.DeviceType.TYPE_360;
                mDisplayMode = 1;
            }
            // With no saved setup mode the current wall is flipped; a saved value of 0 selects
            // left and any other value selects down.
            if (mCurrentScene > 0 && mCurrentCache.getSetupMode() == -1) {
                if (mCurrentWall == BasePlayActivityV2.WallMode.left) {
                    mCurrentWall = BasePlayActivityV2.WallMode.down;
                } else {
                    mCurrentWall = BasePlayActivityV2.WallMode.left;
                }
            }
            if (mCurrentScene > 0 && mCurrentCache.getSetupMode() != -1) {
                if (mCurrentCache.getSetupMode() == 0) {
                    mCurrentWall = BasePlayActivityV2.WallMode.left;
                } else {
                    mCurrentWall = BasePlayActivityV2.WallMode.down;
                }
            }
        }
        mJAGlDisplay.getRender()
                .ResetPosition(mJAGlDisplay.getRender().mParametricManager, false,
                        mCurrentCamera.getRenderIndex());
        // A gateway panorama reopens on stream 0; a grid camera with warp type 3 reopens on stream
        // 1. Both wait 500 ms between closing and reopening.
        if (!mInitOOB) {
            mInitOOB = true;
            if (mCurrentScene > 0 && mDeviceInfo.getBaseDeviceType() == DeviceInfo.BaseDeviceType.Gateway) { // 切换全景码流
                closeDevice();
                mJAGlDisplay.showLoading(mCurrentCamera.getRenderIndex());
                mCurrentCamera.setStream(0);
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                openDevice(true);
            } else if (mCurrentScene == 0 && warp_type == FORCE_IGNORE_DISPLAY_MODE) { // 切格栅流
                closeDevice();
                mJAGlDisplay.showLoading(mCurrentCamera.getRenderIndex());
                mCurrentCamera.setStream(1);
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                openDevice(true);
                if (mDeviceInfo.getBaseDeviceType() == DeviceInfo.BaseDeviceType.Gateway) {
                    mJAGlDisplay.getRender().KeepAspect(true, 0);
                }
            }
            if (deviceType != null) {
                final List<BasePlayActivityV2.DeviceType> types = Arrays.asList(BasePlayActivityV2.DeviceType.TYPE_180,
                        BasePlayActivityV2.DeviceType.TYPE_360,
                        BasePlayActivityV2.DeviceType.TYPE_720,
                        BasePlayActivityV2.DeviceType.TYPE_Light,
                        BasePlayActivityV2.DeviceType.TYPE_F5);
                // The reported type is adopted only when the current type is none of the panorama,
                // light or F5 types.
                if (!types.contains(mDeviceType) && types.contains(deviceType)) {
                    mDeviceType = deviceType;
                }
            }
            mJAGlDisplay.getRender()
                    .ResetPosition(mJAGlDisplay.getRender().mParametricManager, false,
                            mCurrentCamera.getRenderIndex());
            if (init) {
                mDeviceType = BasePlayActivityV2.DeviceType.TYPE_F5;
                updateCache();
                initDeviceType(false);
            } else {
                updateCache();
                initDeviceType(true);
            }
            switchDeviceType(mDeviceType);
        }
        setDisplayAspectMode(1);
    }

    /**
     * Reads the serial of the channel at the render index; an index past the list end throws and
     * is logged here.
     */
    private void resetFishEye() {
        if (mRemoteInfo != null
                && mRemoteInfo.getIPCam() != null
                && mRemoteInfo.getIPCam().getChannelInfo() != null
                && mRemoteInfo.getIPCam().getChannelInfo().size() != 0) {
            try {
                if (mRemoteInfo.getIPCam().getChannelInfo().get(mCurrentCamera.getRenderIndex()).getSerialNum() != null) {
                    mRemoteInfo.getIPCam().getChannelInfo().get(mCurrentCamera.getChannel()).getSerialNum().startsWith("F");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Ignores serials starting with "JAZ" or "JAS". The scene arrives as value and the install
     * mode as mode, so they are passed swapped into deviceInitOnOOB's mode and warp_type. A zero
     * timestamp is the first report, applied only when the scene changed and not for F5; other
     * timestamps take the init path.
     */
    @Override
    protected void onOOBFrameResultCall(int mode, int value, long timstamp) {
        super.onOOBFrameResultCall(mode, value, timstamp);
        if (mDeviceInfo.getSerialID() != null && (mDeviceInfo.getSerialID().startsWith("JAZ") || mDeviceInfo.getSerialID().startsWith("JAS"))) {
            return;
        }
        Log.d("onOOBFrameResultCall", "installMode:" + mode + " scene:" + value + " time:" + timstamp);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (timstamp == 0) { // 初始化
                    if (mDeviceType == BasePlayActivityV2.DeviceType.TYPE_F5) {
                        return;
                    }
                    if (mCurrentScene != value) {
                        // Gateways always reclassify on a changed scene; single devices only when
                        // no scene has been cached yet.
                        if (mDeviceInfo.getBaseDeviceType() == DeviceInfo.BaseDeviceType.Gateway) {
                            deviceInitOnOOB(value, mode, false);
                        } else if (mDeviceInfo.getBaseDeviceType() == DeviceInfo.BaseDeviceType.Single && mCurrentCache.getScene() == -1) {
                            deviceInitOnOOB(value, mode, false);
                        }
                    }
                } else {
                    deviceInitOnOOB(value, mode, true);
                }
            }
        });
    }

    /**
     * In landscape a tap on the display closes an open light panel instead of doing the base click
     * action.
     */
    @Override
    public void onSingleClick(int x, int y, int position, boolean isSelected, int width, int height) {
        if (isLandscapeOrFullDisplay() && mLightControlLandLl.getVisibility() == View.VISIBLE) {
            showLightControl(false, false);
        } else {
            super.onSingleClick(x, y, position, isSelected, width, height);
        }
    }

    /**
     * After the base handling, the renderer runs its default double-click for the current scene.
     */
    @Override
    public void onDoubleClick(int x, int y, int position, boolean isSelected, int width, int height) {
        super.onDoubleClick(x, y, position, isSelected, width, height);
        mJAGlDisplay.defaultDoubleClick(position, mCurrentScene, height, mCurrentCamera.getRenderIndex());
    }

    /**
     * While the channel is not open and the video service is not -1, only a wait hint is shown.
     * Otherwise the backup screen starts with the device, the render index as "search_channel" and
     * the cache path.
     */
    protected void onClickBackup(View v) {
        if (!mOpenChannel && mDeviceInfo.getVideoService() != -1) {
            showToast(getSourceString(SrcStringManager.SRC_preview_wait_tips));
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("_device_info", mDeviceInfo);
            bundle.putSerializable("search_channel", mCurrentCamera.getRenderIndex());
            bundle.putString("cache_path", mCachePath);
            Intent intent = new Intent(this, VideoBackupConfigActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    private AlertDialog mNotSupportDialog;

    /**
     * Built and shown on first use with a single confirm button; later calls only show it again if
     * hidden.
     */
    private void showNotSupportDialog() {
        if (mNotSupportDialog == null) {
            mNotSupportDialog = new AlertDialog(this);
            mNotSupportDialog.show();
            mNotSupportDialog.contentTv.setText(getSourceString(SrcStringManager.SRC_addDevice_port_not_support));
            mNotSupportDialog.confirmBtn.setText(getSourceString(SrcStringManager.SRC_confirm));
            mNotSupportDialog.confirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
            mNotSupportDialog.cancelBtn.setVisibility(View.GONE);
        }
        if (!mNotSupportDialog.isShowing()) {
            mNotSupportDialog.show();
        }
    }

    /**
     * Clears the weak-signal flag too, so rotating back to portrait does not bring the banner
     * back.
     */
    public void clickSignalCancel(View view) {
        mHandleSignal = false;
        changeSignalLayout(false);
    }

    /**
     * The banner is only ever shown in portrait, and only changed when its visibility differs.
     */
    private void changeSignalLayout(boolean state) {
        if (state) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT && mSignalLl.getVisibility() == View.GONE) {
                mSignalLl.setVisibility(View.VISIBLE);
            }
        } else {
            if (mSignalLl.getVisibility() == View.VISIBLE) {
                mSignalLl.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Lets timeSync run once per screen instance.
     */
    private int mTimeSyncCount;

    /**
     * Converts the device zone from hour-and-minute form to hundredths of hours: 530 becomes 550
     * and -530 becomes -550, since Java keeps the sign of the remainder. The counter is raised
     * before the lookups, so a missing config still uses up the single attempt.
     */
    public void timeSync() {
        try {
            if (mTimeSyncCount < 1) {
                mTimeSyncCount++;
                int timeZone = mRemoteInfo.getIPCam().getSystemOperation().getTimeSync().getTimeZone();
                int min = timeZone % 100;
                float init = min * 1.f / 60 * 100;
                int timeStamp = timeZone - min + (int) init;
                if (isNVRODM2Gateway) {
                    JAConnector.setTimezone(mCurrentCamera.getConnectKey(), timeStamp, mCurrentCamera.getChannel());
                }
                sendUTCTime();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends the phone's current Unix time in seconds, as a string, with the device user and
     * password.
     */
    protected void sendUTCTime() {
        RemoteHelper.setDeviceTimeSynchronous(mCurrentCamera.getConnectKey(), mCurrentCamera.getRenderIndex(), "", System.currentTimeMillis() / 1000 + "", mDeviceInfo.getDeviceUser(), mDeviceInfo.getDevicePwd());
    }

    /**
     * Playback needs a config query only when none has arrived yet and the device is not an ODM2
     * gateway.
     */
    @Override
    protected boolean getDeviceInfoWithPlayback() {
        return !isNVRODM2Gateway && mRemoteInfo == null; // 未获取远程配置时回放需查询
    }

    /**
     * Turns one-finger drags into directional PTZ commands and pinches into zoom commands,
     * stopping the motion once no new step arrives for a short while. It always returns false so
     * the display still receives the touch events.
     */
    private class JADisplayViewTouchListener implements View.OnTouchListener {
        GestureDetector scrollGesture;
        ScaleGestureDetector scaleGesture;
        /**
         * Locks a drag to the first axis that passes the threshold until the finger lifts; pinches
         * also set it.
         */
        private int whichCatch;
        private final int CATCH_NONE = 0;
        private final int SCROLL_X = 1;
        private final int SCROLL_Y = 2;
        private final int SCALE = 1;
        private float lastOffsetY;
        private float lastOffsetX;
        private float factorOffset;
        private float factorScrollOffset;
        private float scaleOffset;
        /**
         * Net zoom steps in the current pinch; the stop delay is 50 ms per step, and the handler
         * resets it to 0.
         */
        private int scaleCount;
        private float lastScaleX = -1;

        public JADisplayViewTouchListener() {
            this.lastOffsetX = 0;
            this.lastOffsetX = 0;

            // Pinches need a 10 dp span change per zoom step, drags 15 dp of travel per move step.
            factorOffset = com.app.jagles.sdk.utils.DisplayUtil.dip2px(SingleDisplayActivityV2.this, 10);
            factorScrollOffset = com.app.jagles.sdk.utils.DisplayUtil.dip2px(SingleDisplayActivityV2.this, 15);

            scrollGesture = new GestureDetector(SingleDisplayActivityV2.this, new GestureDetector.OnGestureListener() {
                @Override
                public boolean onDown(MotionEvent motionEvent) {
                    return false;
                }

                @Override
                public void onShowPress(MotionEvent motionEvent) {

                }

                @Override
                public boolean onSingleTapUp(MotionEvent motionEvent) {
                    return false;
                }

                // distanceX and distanceY are previous minus current position, so subtracting
                // accumulates finger travel; a 20 dp drag to the right gives +20 dp and sends
                // command 3. Each step clears the offset and re-arms the 200 ms stop.
                @Override
                public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float distanceX, float distanceY) {
                    lastOffsetX = lastOffsetX - distanceX;
                    lastOffsetY = lastOffsetY - distanceY;
                    if (whichCatch == CATCH_NONE) { // 判断当前触发的手势是什么
                        if (Math.abs(lastOffsetX) >= factorScrollOffset) {
                            whichCatch = SCROLL_X;
                        } else if (Math.abs(lastOffsetY) >= factorScrollOffset) {
                            whichCatch = SCROLL_Y;
                        }
                    }
                    if (whichCatch == SCROLL_X) {
                        if (Math.abs(lastOffsetX) >= factorScrollOffset) {
                            startPtzCtrl(lastOffsetX < 0 ? 2 : 3); // 向左，向右
                            simpleHandler.removeCallbacksAndMessages(null);
                            simpleHandler.sendEmptyMessageDelayed(1, 200);
                            lastOffsetX = 0;
                        }
                    }
                    if ((whichCatch == SCROLL_Y)) {
                        if (Math.abs(lastOffsetY) >= factorScrollOffset) {
                            startPtzCtrl(lastOffsetY < 0 ? 0 : 1); // 向上， 向下
                            simpleHandler.removeCallbacksAndMessages(null);
                            simpleHandler.sendEmptyMessageDelayed(1, 200);
                            lastOffsetY = 0;
                        }
                    }
                    return false;
                }

                @Override
                public void onLongPress(MotionEvent motionEvent) {

                }

                @Override
                public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
                    return false;
                }
            });
            scaleGesture = new ScaleGestureDetector(SingleDisplayActivityV2.this, new ScaleGestureDetector.OnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
                    return false;
                }

                // Because this returns false, the detector keeps calling onScaleBegin on later
                // moves instead of onScale, so span tracking happens here. A 10 dp growth with
                // scaleCount reaching 1 sends 11 and stops after 50 ms.
                @Override
                public boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
                    if (lastScaleX != -1) { // 判断当前上一次是否有值
                        scaleOffset = scaleOffset + (scaleGestureDetector.getCurrentSpanX() - lastScaleX); // 累加
                        if (Math.abs(scaleOffset) >= factorOffset) {
                            whichCatch = SCALE;
                            if (scaleOffset > 0) {
                                scaleCount++; // 放大
                            } else {
                                scaleCount--; // 缩小
                            }
                            startPtzCtrl(scaleCount > 0 ? 11 : 12); // 变焦+ 变焦-
                            simpleHandler.removeCallbacksAndMessages(null);
                            simpleHandler.sendEmptyMessageDelayed(1, Math.abs(scaleCount) * 50);
                            lastScaleX = scaleGestureDetector.getCurrentSpanX();
                            scaleOffset = 0;
                        }
                    } else { // 记当前的值
                        lastScaleX = scaleGestureDetector.getCurrentSpanX();
                    }
                    return false;
                }

                @Override
                public void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {

                }
            });
        }

        /**
         * Playback touches are ignored; drags are tracked only with one pointer, pinches always.
         * Lifting the finger clears all accumulators and the axis lock, while the delayed stop
         * still runs.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (mIsOnPlayback) { // 回放忽略
                return false;
            }
            if (event.getPointerCount() == 1) {
                scrollGesture.onTouchEvent(event);
            }
            scaleGesture.onTouchEvent(event);
            int action = event.getAction() & MotionEvent.ACTION_MASK;
            if (action == MotionEvent.ACTION_UP) {
                lastScaleX = -1;
                lastOffsetX = 0;
                lastOffsetY = 0;
                scaleOffset = 0;
                whichCatch = CATCH_NONE; // 停止
            }
            return false;
        }

        /**
         * Drops any pending stop message so none runs after the listener is released.
         */
        public void release() {
            simpleHandler.removeCallbacksAndMessages(null);
        }

        /**
         * Each message resets the zoom count and stops PTZ; senders clear earlier messages first,
         * so only the latest delayed stop is pending.
         */
        private Handler simpleHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                scaleCount = 0;
                stopPtzCtrl();
            }
        };

    }
}
