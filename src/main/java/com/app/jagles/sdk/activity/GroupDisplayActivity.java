/*
 * Drives a multi-channel live view in which several cameras of one device render into indexed
 * tiles of a shared GL display, and one of them is held as currentCamera. Setup builds three
 * control lists: portrait live, portrait playback and landscape. Orientation and mode changes swap
 * these lists into the info adapter. Taps on tiles, the split popup and info items move
 * currentCamera, then open or close each video by tile visibility. Entering playback collapses the
 * view to one split and starts a record search, and the search results start playback. Remote JSON
 * sets each camera's timezone and daylight offset, which later aligns playback times; recording
 * blocks mode and channel switches and is stopped on stop and power changes.
 */
package com.app.jagles.sdk.activity;

import android.animation.ValueAnimator;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.jagles.R;
import com.app.jagles.connect.JAConnector;
import com.app.jagles.pojo.CameraInfo;
import com.app.jagles.pojo.DeviceInfo;
import com.app.jagles.pojo.RemoteInfo;
import com.app.jagles.sdk.adapter.PopupWindowRecyclerAdapter;
import com.app.jagles.sdk.dialog.PresetPositionDialog;
import com.app.jagles.sdk.dialog.SelectChannelDialog;
import com.app.jagles.sdk.utils.RegularUtil;
import com.app.jagles.sdk.widget.DisplayInfoRecyclerView;
import com.app.jagles.util.DaylightSavingTimeUtil;
import com.app.jagles.util.DisplayUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import javax.microedition.khronos.opengles.GL10;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static com.app.jagles.sdk.constant.SrcStringManager.*;

/**
 * Receives both info-bar item clicks and preset dialog button clicks; the channel and aspect
 * selection dialogs also report back through onItemChannel, told apart by their infoType.
 */
public class GroupDisplayActivity extends BaseDisplayActivity implements DisplayInfoRecyclerView.OnInfoItemClickListener, PresetPositionDialog.DialogItemListener {
    private static final String TAG = "GroupDisplayActivity";
    /**
     * Mirrors the last toggle made in updateSound; the toggle itself decides from
     * mJAGlDisplay.isOpenAudio, not from this field.
     */
    private boolean isOpenAudio = false;
    /**
     * True while the PTZ panel is opened by onClickCloud; the landscape auto-hide and layout
     * toggles read it to hide or restore that panel.
     */
    private boolean isOpenCloud = false;
    /**
     * A split mode index, not a tile count: VALUE_SELECT_SPLIT maps mode 0 to 1 tile and mode 1 to
     * 4 tiles. It starts at 1, drops to 0 for single-channel devices, and is what changeRealTime
     * restores after playback.
     */
    private int mCurrentSplit = 1;
    /**
     * Shared item objects; the same instance can sit in several lists, so changing its icon shows
     * up in whichever list is currently in the adapter.
     */
    private DisplayInfoRecyclerView.ItemInfo mScreenItemInfo, mSoundItemInfo, mDefinitionInfo, mRecordItemInfo, mRealTimeItemInfo,
            mPresetPositionItemInfo, mDisplayAspectInfo;
    private static final int[] ICON_CHANNEL_ = {R.mipmap.icon_preview_channel};
    /**
     * Index 0 is shown for stream 0 and index 1 for any other stream, both in initData and in
     * updateDefinition.
     */
    private static final int[] ICON_DEFINITION_ = {R.mipmap.icon_landscape_hd, R.mipmap.icon_landscape_sd};
    /**
     * Index 0 marks audio off and index 1 audio on, as set by updateSound.
     */
    private static final int[] ICON_SOUND_ = {R.mipmap.icon_preview_sound_pre, R.mipmap.icon_oreview_loud};
    /**
     * Index 0 is used in portrait and index 1 in landscape, as set by changePort and changeLand.
     */
    private static final int[] ICON_SCREEN_ = {R.mipmap.icon_preview_fullscreen, R.mipmap.icon_landscape_live_minimize};
    private static final int[] ICON_ASPECT = { R.mipmap.icon_size};
    /**
     * Positions match VALUE_SELECT_SPLIT one to one, so the icon for a chosen tile count is found
     * by its index there.
     */
    private static final int[] ICON_DEFAULT_NORMAL = { R.mipmap.icon_preview_channel_1, R.mipmap.icon_preview_channel_4,
            R.mipmap.icon_preview_channel_6, R.mipmap.icon_preview_channel_8,R.mipmap.icon_preview_channel_9, R.mipmap.icon_preview_channel_13,R.mipmap.icon_preview_channel_16};
    /**
     * Milliseconds in one day, 86,400,000, which fits in an int; it is used to shift or bound
     * search times.
     */
    protected static final int DAY_TIME = 24 * 60 * 60 * 1000;
    private SelectChannelDialog mSelectChannelDialog;
    /**
     * Built lazily on the first split popup and then reused, so it reflects the channel count at
     * that moment.
     */
    private List<PopupWindowRecyclerAdapter.ItemInfo> mSelectSplitList;
    /**
     * Tile counts offered by the split popup; the array index is the split mode, which is why
     * VALUE_SELECT_SPLIT[getCurrentSplitMode()] yields the count to highlight.
     */
    private static final int[] VALUE_SELECT_SPLIT = {1, 4, 6, 8, 9, 13, 16};
    /**
     * Portrait playback, portrait live and landscape control lists; exactly one is handed to the
     * info adapter at a time.
     */
    private List<DisplayInfoRecyclerView.ItemInfo> mInfoPortPlaybackList, mInfoPortList, mInfoLandList;
    /**
     * Normal icons for screenshot, record and playback; the _PRE array holds the highlighted icons
     * at the same positions.
     */
    private static final int[] ICON_BOTTOM_ACTION = {R.mipmap.icon_preview_cut, R.mipmap.icon_preview_video, R.mipmap.icon_preview_playback};
    private static final int[] ICON_BOTTOM_ACTION_PRE = {R.mipmap.icon_preview_cut_pre, R.mipmap.icon_preview_video_pre, R.mipmap.icon_preview_playbank_pre};
    /**
     * Not final because initData replaces it with localized strings before initView reads
     * positions 0 to 2.
     */
    private static String[] TXT_BOTTOM_ACTION = {"截图", "录像", "远程回放"};
    /**
     * Index 0 means idle and index 1 means recording; the capture and realtime arrays follow the
     * same idle and active order.
     */
    private static final int[] ICON_RECORD = {R.mipmap.icon_preview_video, R.mipmap.icon_preview_video_pre};
    private static final int[] ICON_CAPTURE = {R.mipmap.icon_preview_cut, R.mipmap.icon_preview_cut_pre};
    private static final int[] ICON_REALTIME = {R.mipmap.icon_preview_playback, R.mipmap.icon_preview_playbank_pre};
    public static final String THUMB_UPDATE_GROUP_ACTION = "action_update_group_thumb";
    private PresetPositionDialog mPresetPosDialog;

    /**
     * The view fields below are dereferenced by initView without null checks, so they must be
     * bound before onChildCreate runs.
     */
    LinearLayout mActionFourLl;
    ImageView mActionPlaybackIv;
    LinearLayout mActionPlaybackLl;
    TextView mActionPlaybackTv;
    ImageView mActionRecordIv;
    LinearLayout mActionRecordLl;
    TextView mActionRecordTv;
    ImageView mActionScreenshotIv;
    LinearLayout mActionScreenshotLl;
    TextView mActionScreenshotTv;
    FrameLayout mDisplayPageFl;
    TextView mDisplayPageTv;
    ImageView mModeSelectModeIv;
    LinearLayout mModeSelectModeLl;
    FrameLayout mSettingsFl;
    ImageView mSettingsIv;
    ImageView mTalkIv;
    FrameLayout mTimeDateFl;

    /**
     * No per-item setup is needed; each item already carries its key and icon from initData.
     */
    @Override
    public void onInfoItemInit(View view, DisplayInfoRecyclerView.ItemInfo info, int position) {

    }

    @Override
    protected void onChildCreate() {
        // initData runs before initView because initView reads the localized TXT_BOTTOM_ACTION and
        // the split choice that initData computes.
        super.onChildCreate();
        initData();
        initView();
        // Marks the display log as coming from the group view.
        displayLogInfo.mFromGroup = true;
    }

    private void initData() {
        TXT_BOTTOM_ACTION = new String[]{getSourceString(SRC_photos),
                getSourceString(SRC_record), getSourceString(SRC_playback)
        };
        // A device with one channel starts in split mode 0, a single tile; every other device
        // keeps mode 1, which is four tiles.
        if (deviceInfo.getChannelCount() == 1) {
            mCurrentSplit = 0;
        }
        mInfoPortPlaybackList = new ArrayList<>();
        mInfoPortList = new ArrayList<>();
        mInfoLandList = new ArrayList<>();

        mScreenItemInfo = new DisplayInfoRecyclerView.ItemInfo();
        mScreenItemInfo.setThumbID(ICON_SCREEN_[0]);
        mScreenItemInfo.setKey(DisplayInfoRecyclerView.ItemKey.FullScreen);

        mSoundItemInfo = new DisplayInfoRecyclerView.ItemInfo();
        mSoundItemInfo.setKey(DisplayInfoRecyclerView.ItemKey.Sound);
        mSoundItemInfo.setThumbID(ICON_SOUND_[0]);

        mDefinitionInfo = new DisplayInfoRecyclerView.ItemInfo();
        // The icon follows the current camera's stream: 0 shows the HD icon and any other value
        // the SD icon.
        mDefinitionInfo.setThumbID(currentCamera.getStream() == 0 ? ICON_DEFINITION_[0] : ICON_DEFINITION_[1]);
        mDefinitionInfo.setKey(DisplayInfoRecyclerView.ItemKey.Definition);

        mDisplayAspectInfo = new DisplayInfoRecyclerView.ItemInfo();
        mDisplayAspectInfo.setKey(DisplayInfoRecyclerView.ItemKey.DisplayAspect);
        mDisplayAspectInfo.setThumbID(ICON_ASPECT[0]);

        DisplayInfoRecyclerView.ItemInfo channelInfo = new DisplayInfoRecyclerView.ItemInfo();
        channelInfo.setThumbID(ICON_CHANNEL_[0]);
        channelInfo.setKey(DisplayInfoRecyclerView.ItemKey.Channel);

        mInfoPortList.add(mScreenItemInfo);
        mInfoPortList.add(mSoundItemInfo);
        mInfoPortList.add(mDefinitionInfo);
        if (mDisplayAspectInfo != null) {
            mInfoPortList.add(mDisplayAspectInfo);
            // A stored aspect mode of 0 counts as unset and is replaced by 2, which the aspect
            // dialog lists as 16:9.
            int intValue = (int) (getDisplayAspectMode()[0]);
            if (intValue == 0) {
                setDisplayAspectMode(2);
            }
        }


        // The portrait playback list swaps the Definition item for a Channel picker, because
        // playback shows one channel at a time.
        mInfoPortPlaybackList.add(mScreenItemInfo);
        mInfoPortPlaybackList.add(mSoundItemInfo);
        mInfoPortPlaybackList.add(channelInfo);
        if (mDisplayAspectInfo != null)
            mInfoPortPlaybackList.add(mDisplayAspectInfo);

        // The capture item is local because no later code changes its icon, unlike the record and
        // realtime items kept in fields.
        DisplayInfoRecyclerView.ItemInfo actionInfo = new DisplayInfoRecyclerView.ItemInfo();
        actionInfo.setKey(DisplayInfoRecyclerView.ItemKey.Capture);
        actionInfo.setThumbID(ICON_CAPTURE[0]);
        mRecordItemInfo = new DisplayInfoRecyclerView.ItemInfo();
        mRecordItemInfo.setKey(DisplayInfoRecyclerView.ItemKey.Record);
        mRecordItemInfo.setThumbID(ICON_RECORD[0]);
        mRealTimeItemInfo = new DisplayInfoRecyclerView.ItemInfo();
        mRealTimeItemInfo.setKey(DisplayInfoRecyclerView.ItemKey.RealTime);
        mRealTimeItemInfo.setThumbID(ICON_REALTIME[0]);
        mPresetPositionItemInfo = new DisplayInfoRecyclerView.ItemInfo();
        mPresetPositionItemInfo.setKey(DisplayInfoRecyclerView.ItemKey.PresetPosition);
        mPresetPositionItemInfo.setThumbID(R.mipmap.icon_preset_setting_horizontal);

        // Only the landscape list holds the record, capture, preset and realtime items, so updates
        // to those icons are only visible in landscape.
        mInfoLandList.add(mScreenItemInfo);
        mInfoLandList.add(actionInfo);
        mInfoLandList.add(mRecordItemInfo);
        mInfoLandList.add(mPresetPositionItemInfo);
        mInfoLandList.add(mRealTimeItemInfo);
        // Portrait live is the starting list; changePort, changeLand and the playback switches
        // replace it later.
        mInfoRecyclerAdapter.setData(mInfoPortList);
        mInfoRecyclerAdapter.setOnInfoItemClickListener(this);
        // Auto-hide for landscape: once the animated value reaches 10, a visible overlay is hidden
        // along with the time bar, and in live mode the PTZ panel too if cloud control is open.
        // Portrait is left untouched.
        mValueAni.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = (float) animation.getAnimatedValue();
                if (f >= 10) {
                    int ori = getResources().getConfiguration().orientation;
                    if (ori == Configuration.ORIENTATION_LANDSCAPE) {
                        if (mDisplayInfoFl.getVisibility() == View.VISIBLE) {
                            mDisplayInfoFl.setVisibility(View.GONE);
                            if (isOpenPlayback) {
                                mTimeBarLl.setVisibility(View.GONE);
                            } else {
                                if (mTimeBarLl.getVisibility() == View.VISIBLE) {
                                    mTimeBarLl.setVisibility(View.GONE);
                                }
                                if (isOpenCloud) {
                                    mDisplayPtzLl.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    private void initView() {
        mModeTalkLl.setVisibility(VISIBLE);
        // INVISIBLE rather than GONE keeps the PTZ button's layout space when PTZ is unsupported.
        mModeCloudControlLl.setVisibility(isSupportPtz ? VISIBLE : View.INVISIBLE);
        mActionFourLl.setVisibility(View.GONE);
        mDisplayPageFl.setVisibility(View.VISIBLE);
        mModeSelectModeLl.setVisibility(View.VISIBLE);
        // Index 0 (one tile) for single-channel devices, otherwise index 1 (four tiles), matching
        // the mCurrentSplit chosen in initData.
        mModeSelectModeIv.setImageResource(ICON_DEFAULT_NORMAL[deviceInfo.getChannelCount() == 1 ? 0 : 1]);
        mActionScreenshotIv.setImageResource(ICON_BOTTOM_ACTION[0]);
        mActionScreenshotTv.setText(TXT_BOTTOM_ACTION[0]);
        mActionRecordIv.setImageResource(ICON_BOTTOM_ACTION[1]);
        mActionRecordTv.setText(TXT_BOTTOM_ACTION[1]);
        mActionPlaybackIv.setImageResource(ICON_BOTTOM_ACTION[2]);
        mActionPlaybackTv.setText(TXT_BOTTOM_ACTION[2]);
    }

    @Override
    protected void onCameraGotoOpen(CameraInfo cameraInfo) {
        // With only one camera in the list, hardware decoding is switched off through the display
        // before any video opens.
        if (cameraList.size() == 1) {
            mJAGlDisplay.enableHarWareDecoder(false, false, 0);
        }
        if (cameraInfo == null) {
            // open at most the first four channels that need no pre-connection
            for (int i = 0; i < 4 && i < cameraList.size(); i++) {
                CameraInfo camera = cameraList.get(i);
                if (!camera.isNeedPreConnect()) {
                    onCameraOpen(camera);
                }
            }
        } else {
            // A specific camera, such as one whose connection just came up, is opened on its own.
            onCameraOpen(cameraInfo);
        }
    }

    @Override
    protected void onCameraOpen(CameraInfo camera) {
        // Only tiles currently visible get a video; the tip is set to status 6, the same code
        // onConnectChanged treats as the cue to open, and the first-frame timer starts.
        if (mJAGlDisplay.getVideoVISIBLE(camera.getRenderIndex())) {
            getDeviceInfo();
            mJAGlDisplay.openVideo(camera.getConnectKey(), camera.getStream(), camera.getChannel(), camera.getRenderIndex(), true);
            mJAGlDisplay.setChannelConnectTip(6, 1, camera.getRenderIndex());
            recordFirstFrameStartTime();
        }
    }

    @Override
    protected void onDeviceOpen(boolean isOnDelayed) {
        // The list position is used as the tile index for the visibility check while the open call
        // uses getRenderIndex, so the two are expected to match, as the tap handlers also assume.
        for (int renderIndex = 0; renderIndex < cameraList.size(); renderIndex++) {
            CameraInfo camera = cameraList.get(renderIndex);
            if (mJAGlDisplay.getVideoVISIBLE(renderIndex)) {
                // When not delayed, the last flag is the inverse of isRenderVisible, so a camera
                // already marked visible gets false; a delayed open always passes true. The camera
                // is then marked visible.
                if (!isOnDelayed)
                    mJAGlDisplay.openVideo(camera.getConnectKey(), camera.getStream(), camera.getChannel(), camera.getRenderIndex(), !camera.isRenderVisible());
                else {
                    //延迟点击操作
                    mJAGlDisplay.openVideo(camera.getConnectKey(), camera.getStream(), camera.getChannel(), camera.getRenderIndex(), true);
                }
                camera.setRenderVisible(true);
            } else {
                // Hidden tiles are closed and marked not visible, so the next open of that camera
                // passes true.
                mJAGlDisplay.closeVideo(camera.getConnectKey(), camera.getStream(), camera.getChannel(), camera.getRenderIndex());
                camera.setRenderVisible(false);
            }
        }
    }

    @Override
    protected void onDeviceClose() {
        // Every camera is closed, whether or not its tile is visible.
        for (CameraInfo device : cameraList) {
            mJAGlDisplay.closeVideo(device.getConnectKey(), device.getStream(), device.getChannel(), device.getRenderIndex());
        }
    }

    @Override
    protected void onDeviceDisconnect() {
        if (cameraList != null) {
            for (CameraInfo device : cameraList) {
                // Only cameras flagged for pre-connection are disconnected, by their connect key
                // and render index.
                if (device.isNeedPreConnect())
                    JAConnector.disconnectDevice(device.getConnectKey(), device.getRenderIndex());
            }
        }
    }

    @Override
    protected void onDeviceCapture() {
        for (int channel = 0; channel < cameraList.size(); channel++) {
            CameraInfo cameraInfo = cameraList.get(channel);
            // Captures each camera whose thumb-saved flag is set and whose tile is not visible;
            // the flag is cleared first, so each such camera is captured once per set.
            if (cameraInfo.isThumbSaved() && !mJAGlDisplay.getVideoVISIBLE(channel)) {
                cameraInfo.setThumbSaved(false);
                doCapture(cameraInfo);
            }
        }
    }

    @Override
    protected void onCameraCapture(CameraInfo cameraInfo, String path) {
        // The render index picks the tile to capture, and the image is written to the given path.
        mJAGlDisplay.captureImageByIndex(cameraInfo.getConnectKey(), path, 0, 0, cameraInfo.getRenderIndex());
    }

    @Override
    protected void onCameraRecord(CameraInfo cameraInfo, String path) {
        // Acts as a toggle: when already recording, the path argument is ignored and the stored
        // path is used for the broadcast.
        if (cameraInfo.isRecording()) {
            mJAGlDisplay.stopScreenChannelRecord(cameraInfo.getConnectKey(), cameraInfo.getRenderIndex());
            mJAGlDisplay.showRecordState(false, cameraInfo.getRenderIndex());
            cameraInfo.setRecording(false);
            // The broadcast must read getPathOfRecording before the next line clears it, or it
            // would carry null.
            sendActionBroadcast("com.app.jagles.action.record", cameraInfo.getPathOfRecording(), cameraInfo.getRenderIndex());
            cameraInfo.setPathOfRecording(null);
        } else {
            mJAGlDisplay.startScreenChannelRecord(cameraInfo.getConnectKey(), path, cameraInfo.getRenderIndex());
            mJAGlDisplay.showRecordState(true, cameraInfo.getRenderIndex());
            cameraInfo.setRecording(true);
            cameraInfo.setPathOfRecording(path);
        }
        // Refreshes the bottom button and the landscape item, and shows the end-of-recording toast
        // on stop.
        updateRecordUI(cameraInfo);
    }

    @Override
    protected void onPTZCtrlStart(int ptzIndex) {
        super.onPTZCtrlStart(ptzIndex);
        // PTZ commands always go to currentCamera, so a tile tap that changes currentCamera also
        // changes which camera moves.
        JAConnector.getConnect().PtzCtrl(currentCamera.getConnectKey(), ptzIndex, currentCamera.getChannel(), currentCamera.getRenderIndex());
    }

    @Override
    protected void onPTZCtrlStop() {
        super.onPTZCtrlStop();
        JAConnector.getConnect().StopCtrl(currentCamera.getConnectKey(), currentCamera.getChannel(), currentCamera.getRenderIndex());
    }

    @Override
    protected void changePort() {
        super.changePort();
        // Back to portrait: the screen item shows the fullscreen icon again, and the list chosen
        // depends on playback.
        mScreenItemInfo.setThumbID(ICON_SCREEN_[0]);
        if (isOpenPlayback) {
            mTimeBarLl.setVisibility(VISIBLE);
            mInfoRecyclerAdapter.setData(mInfoPortPlaybackList);
            // In playback the PTZ control strip is hidden and the panel background is reset,
            // because playback offers no PTZ.
            if (mDisplayPtzControlLl.getVisibility() == VISIBLE) {
                mDisplayPtzControlLl.setVisibility(GONE);
                mDisplayPtzLl.setBackgroundColor(getResources().getColor(R.color.src_c12));
            }
        } else {
            // With the PTZ panel open, the portrait control strip replaces the landscape one;
            // otherwise the mode bar comes back.
            if (mDisplayPtzLl.getVisibility() == VISIBLE) {
                mDisplayPtzControlLl.setVisibility(VISIBLE);
                mDisplayLandPtzControlLl.setVisibility(GONE);
                mDisplayPtzLl.setBackgroundColor(getResources().getColor(R.color.src_c12));
            } else {
                mModeFl.setVisibility(VISIBLE);
            }
            mInfoRecyclerAdapter.setData(mInfoPortList);
        }
    }

    @Override
    protected void changeLand() {
        super.changeLand();
        mModeFl.setVisibility(GONE);
        // An open PTZ panel switches to its landscape controls on a transparent background.
        if (mDisplayPtzLl.getVisibility() == View.VISIBLE) {
            mDisplayPtzControlLl.setVisibility(GONE);
            mDisplayLandPtzControlLl.setVisibility(View.VISIBLE);
            mDisplayPtzLl.setBackgroundColor(getResources().getColor(R.color.common_utils_black_00_transparent));
        }
        mScreenItemInfo.setThumbID(ICON_SCREEN_[1]);
        try {
            // The record item's icon follows currentCamera before the landscape list is set, so it
            // shows that camera's recording state.
            if (currentCamera.isRecording()) {
                mRecordItemInfo.setThumbID(ICON_RECORD[1]);
                mInfoRecyclerAdapter.setData(mInfoLandList);
            } else {
                mRecordItemInfo.setThumbID(ICON_RECORD[0]);
                mInfoRecyclerAdapter.setData(mInfoLandList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Live mode starts the auto-hide animation; playback keeps the overlay until the user
        // taps.
        if (!isOpenPlayback) {
            mValueAni.start();
        }
    }

    @Override
    public void onBackPressed() {
        int ori = getResources().getConfiguration().orientation;
        // Back first leaves landscape. In playback it exits only when the screen was opened for
        // playback, from the device list or an alert; otherwise it returns to live view.
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (isOpenPlayback) {//当前为远程回放模式
            if (deviceInfo.getFromType() == DeviceInfo.FromType.DeviceListPlayback
                    || deviceInfo.getFromType() == DeviceInfo.FromType.AlertMessageList) {
                super.onBackPressed();
            } else {
                changeRealTime();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The landscape item changes along with the bottom button, and the adapter is notified so the
     * change shows at once.
     */
    private void updateRecordUI(CameraInfo cameraInfo) {
        if (cameraInfo.isRecording()) {
            mActionRecordIv.setImageResource(ICON_RECORD[1]);
            mActionRecordTv.setTextColor(getResources().getColor(R.color.src_c1));
            mRecordItemInfo.setThumbID(ICON_RECORD[1]);
        } else {
            mActionRecordTv.setTextColor(getResources().getColor(R.color.src_text_c4));
            mActionRecordIv.setImageResource(ICON_RECORD[0]);
            mRecordItemInfo.setThumbID(ICON_RECORD[0]);
            // The toast only shows on the stop branch, so starting a recording is silent.
            showToast(getSourceString(SRC_play_screenRecord_end));
        }
        mInfoRecyclerAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onPlaybackFrameResult(final int time, int frameOriIndex) {
        super.onPlaybackFrameResult(time, frameOriIndex);
        // The view updates are wrapped in a posted runnable rather than run directly inside the
        // callback.
        post(new Runnable() {
            @Override
            public void run() {
                long alignTime = time;
                long alignOffset;
                if (currentCamera.getBaseDeviceType() == DeviceInfo.BaseDeviceType.Gateway) {
                    //网关设备：时区偏移包含夏令时偏移值
                    alignOffset = offsetTimeZone(currentCamera.getTimezone(), currentCamera.getDaylightOfTime()) / 1000;
                } else {
                    //其它设备：时区偏移不含夏令时
                    alignOffset = offsetTimeWithNoDaylightSavingTime(currentCamera.getTimezone()) / 1000;
                }
                alignTime = alignTime + alignOffset;
                // mCurrentPlaybackTime is kept in seconds. The time bar and the on-screen date
                // take milliseconds; alignTime is a long, so the ×1000 does not overflow.
                mCurrentPlaybackTime = (int) alignTime;
                mDateTimeBarTime.setCurrentTime(alignTime * 1000);
                mDisplayCurrentTimeTv.setText(mDateFormatOSD.format(new Date(alignTime * 1000)));
            }
        });
    }

    @Override
    protected void onConnectChanged(CameraInfo cameraInfo, int connectStat, int paramVal) {
        super.onConnectChanged(cameraInfo, connectStat, paramVal);
        // Every status change is shown as a tip on the camera's own tile.
        mJAGlDisplay.setChannelConnectTip(connectStat, paramVal, cameraInfo.getRenderIndex());
        // Status 6 is the only one acted on here, and nothing happens once the screen has stopped.
        if (connectStat == 6) {
            if (isStop) return;
            if (!isOpenPlayback) {
                onCameraGotoOpen(cameraInfo);
            } else {
                // In playback, a search starts only when nothing has played yet and the screen was
                // opened for device-list playback. The search time is the current epoch
                // milliseconds plus the zone's raw offset, so UTC+8 adds 28,800,000.
                if (mCurrentPlaybackTime == 0 && deviceInfo.getFromType() == DeviceInfo.FromType.DeviceListPlayback)
                    searchRecordTimes(System.currentTimeMillis() + TimeZone.getDefault().getRawOffset());
            }
        }
    }

    private void showSelectAspectDialog(View view) {
        // A stored mode of 0 maps to 3, Original. The dialog rows hold values 1 to 3, so the
        // highlighted row is value minus 1; a stored mode of 2 highlights row 1, 16:9.
        int checked = (int) (getDisplayAspectMode()[0]);
        if (checked == 0) {
            checked = 3;
        }
        if (mSelectAspectDialog == null) {
            mSelectAspectDialog = new SelectChannelDialog(this);
            mSelectAspectDialog.setOnItemChannelListener(this);
        }
        mSelectAspectDialog.setPosition(checked - 1);
        // show(1) tags this dialog with infoType 1, so the choice comes back to onItemChannel and
        // is stored through setDisplayAspectMode.
        mSelectAspectDialog.show(1);
        mSelectAspectDialog.mSelectTv.setText(SRC_person_preview_video_size);
        List<SelectChannelDialog.ItemInfo> list = new ArrayList<>();
        for (int i = 1; i < 4; i++) {
            SelectChannelDialog.ItemInfo itemInfo = new SelectChannelDialog.ItemInfo();
            itemInfo.setValue(i);
            itemInfo.setTitleColor(getResources().getColor(checked == i ? R.color.src_c1 : R.color.src_text_c1));
            String title;
            switch (i) {
                case 0:
                    title = "1:1";
                    break;
                case 1:
                    title = "4:3";
                    break;
                case 2:
                    title = "16:9";
                    break;
                case 3:
                    title = getSourceString(SRC_person_preview_original);
                    break;
                default:
                    title = "";
                    break;
            }
            itemInfo.setTitle(title);
            list.add(itemInfo);
        }
        mSelectAspectDialog.setData(list);
    }

    void onClickOne(View view) {
        // Capture is allowed only after the current camera's thumb-saved flag is set; otherwise a
        // wait toast is shown. The capture animation then runs.
        if (currentCamera.isThumbSaved()) {
            screenChannelCapture();
            mValueAniCapture.start();
        } else {
            showToast(getSourceString(SRC_preview_wait_tips));
        }
    }

    void onClickTwo(View view) {
        // Recording has the same precondition as capture: the current camera's thumb-saved flag
        // must be set.
        if (currentCamera.isThumbSaved()) {
            recordChannelVideo();
        } else {
            showToast(getSourceString(SRC_preview_wait_tips));
        }
    }

    void onClickPlayBack(View view) {
        // Switching between live and playback is ignored while a talk call is active.
        if (mJAGlDisplay.isCalling()) {
            return;
        }
        if (isOpenPlayback) {
            changeRealTime();
        } else {
            changePlayBack();
        }
    }

    void onClickTimeBack(View view) {
        showDateSwitch();
    }

    void onClickTimeLineSeek(View view) {
        if (mDateTimeBarTime != null) {
            // The seek window receives the inverse of the bar's progress; a progress of 30 is
            // passed as 70.
            showTimeLineSeekWindow(view, 100 - mDateTimeBarTime.getProgress());
        }
    }

    void onClickPreviousDay() {
        // Moves the search window one day back, by DAY_TIME milliseconds; onClickNextDay moves it
        // one day forward.
        setSearchOffset(-DAY_TIME);
    }

    void onClickNextDay() {
        setSearchOffset(DAY_TIME);
    }

    void onClickModeSelectSplit(View view) {
        if (mSelectSplitList == null) {
            mSelectSplitList = new ArrayList<>();
            List<Integer> list = new ArrayList<>();
            // Walks the counts from largest to smallest and drops any count above the channel
            // count whose next smaller count already covers it. With 5 channels, 16, 13, 9 and 8
            // are dropped and 6 is kept because 4 is too small, giving 6, 4, 1.
            for (int i = VALUE_SELECT_SPLIT.length - 1; i >= 0; i--) {
                if (VALUE_SELECT_SPLIT[i] > deviceInfo.getChannelCount() && i - 1 >= 0 && VALUE_SELECT_SPLIT[i - 1] >= deviceInfo.getChannelCount()) {
                    continue;
                }
                list.add(VALUE_SELECT_SPLIT[i]);
            }
            for (int i = 0; i < list.size(); i++) {
                int channelCount = list.get(i);
                PopupWindowRecyclerAdapter.ItemInfo itemInfo = new PopupWindowRecyclerAdapter.ItemInfo();
                itemInfo.setKey(channelCount + "");
                itemInfo.setTitle(channelCount + "");
                itemInfo.setValue(channelCount);
                itemInfo.setType(0);
                mSelectSplitList.add(itemInfo);
            }
        }
        showPopupWindowDialog(this, view, 0, mSelectSplitList);
        // The current split mode is turned into its tile count through VALUE_SELECT_SPLIT to find
        // the popup row to highlight.
        mBasePopupWindowView.mAdapter.setItemTitleColor(VALUE_SELECT_SPLIT[mJAGlDisplay.getCurrentSplitMode()],
                getResources().getColor(R.color.src_c1));
    }

    void onClickCloud(View view) {
        // The PTZ panel cannot open during a talk call; opening it hides the mode bar and bottom
        // actions, and onClickCloudBack reverses both.
        if (mJAGlDisplay.isCalling()) {
            return;
        }
        mModeFl.setVisibility(GONE);
        mDisplayBottomActionLl.setVisibility(GONE);
        isOpenCloud = true;
        mDisplayPtzLl.setVisibility(VISIBLE);
        mDisplayPtzControlLl.setVisibility(VISIBLE);
        mDisplayPtzLl.setBackgroundColor(getResources().getColor(R.color.src_c12));
    }

    void onClickCloudBack(View view) {
        isOpenCloud = false;
        mModeFl.setVisibility(VISIBLE);
        mDisplayBottomActionLl.setVisibility(VISIBLE);
        mDisplayPtzLl.setVisibility(GONE);
    }

    void onClickPresetPosition(View view) {
        showPresetDialog();
    }

    private void showPresetDialog() {
        // The first call creates, shows and wires the dialog, so the isShowing check that follows
        // skips it; later calls clear the input field and show it again.
        if (mPresetPosDialog == null) {
            mPresetPosDialog = new PresetPositionDialog(this);
            mPresetPosDialog.show();
            mPresetPosDialog.setCanceledOnTouchOutside(false);
            mPresetPosDialog.setDialogItemListener(this);
        }
        if (!mPresetPosDialog.isShowing()) {
            mPresetPosDialog.mControlEdt.setText("");
            mPresetPosDialog.show();
        }
    }

    @Override
    public void onClickDialogItem(View view, String text) {
        // The input is checked with RegularUtil before parseInt, and a rejected value only shows
        // the range toast.
        if (!RegularUtil.isContainPresetParameter(text)) {
            showToast(getSourceString(SRC_person_setting_preview_position_between_section));
            return;
        }
        int pos = Integer.parseInt(text);
        int ptz;
        int id = view.getId();
        // Each button sends its own PTZ command code with the preset number. The left button keeps
        // the dialog open and shows a success toast; the right and middle buttons close it.
        if (id == R.id.dialog_left_btn) {
            ptz = 29;
            startPresetPositionCtrl(ptz, pos);
            showToast(getSourceString(SRC_person_setting_preview_Clear_success));
        } else if (id == R.id.dialog_right_btn) {
            ptz = 30;
            startPresetPositionCtrl(ptz, pos);
            mPresetPosDialog.dismiss();
        } else if (id == R.id.dialog_middle_btn) {
            ptz = 28;
            startPresetPositionCtrl(ptz, pos);
            mPresetPosDialog.dismiss();
        }
    }

    private void changeRealTime() {
        // getChannelRecording returns -1 when no channel records; otherwise the switch is refused
        // and the toast names the channel 1-based, so index 0 reads as channel 1.
        int recordingIndex = getChannelRecording();
        if (recordingIndex != -1) {
            showToast(getSourceString(SRC_channel) + (recordingIndex + 1) + getSourceString(SRC_preview_video_stop));
            return;
        }
        // Playback stops and its time resets to 0; onConnectChanged later uses that 0 to tell that
        // nothing has played yet.
        stopPlayback(false);
        recordStopPlaybackTime();
        mCurrentPlaybackTime = 0;
        isOpenPlayback = false;
        // Brings back the split the user had before playback, which changePlayBackUI overrode with
        // mode 0.
        setSplit(mCurrentSplit, true);
        mJAGlDisplay.setScrollEnable(true);
        updatePage();
        int ori = getResources().getConfiguration().orientation;
        if (ori == Configuration.ORIENTATION_PORTRAIT) {
            mModeFl.setVisibility(VISIBLE);
            mTimeBarLl.setVisibility(GONE);
            mInfoRecyclerAdapter.setData(mInfoPortList);
        }
        mActionPlaybackIv.setImageResource(ICON_REALTIME[0]);
        mActionPlaybackTv.setText(getSourceString(SRC_playback));
        mActionPlaybackTv.setTextColor(getResources().getColor(R.color.src_white));
        mDisplayPlayStateIv.setVisibility(GONE);
        mDisplayPageFl.setVisibility(View.VISIBLE);
        mRealTimeItemInfo.setThumbID(ICON_REALTIME[0]);
        // In landscape the adapter is refreshed, auto-hide restarts, and the aspect is recomputed
        // from the display's measured size.
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            mInfoRecyclerAdapter.notifyDataSetChanged();
            mValueAni.start();
            mJAGlDisplay.updateAspect(mJAGlDisplay.getMeasuredWidth(), mJAGlDisplay.getMeasuredHeight());
        }
    }

    private void changePlayBack() {
        int recordingIndex = getChannelRecording();
        if (recordingIndex != -1) {
            showToast(getSourceString(SRC_channel) + (recordingIndex + 1) + getSourceString(SRC_preview_video_stop));
            return;
        }
        // The UI switches before the live device closes, then the record search starts from local
        // now; results come back through onRecordSearchResult.
        changePlayBackUI();
        closeDevice();
        showLoading();
        Log.d(TAG, "changePlayBack: ------->" + System.currentTimeMillis() + TimeZone.getDefault().getRawOffset() * 36000L);
        searchRecordTimes(System.currentTimeMillis() + TimeZone.getDefault().getRawOffset());
    }

    private void changePlayBackUI() {
        isOpenPlayback = true;
        // Playback forces a single tile and turns off swipe scrolling between channels.
        setSplit(0, false);
        mJAGlDisplay.setScrollEnable(false);
        int ori = getResources().getConfiguration().orientation;
        if (ori == Configuration.ORIENTATION_PORTRAIT) {
            mModeFl.setVisibility(GONE);
            mTimeBarLl.setVisibility(VISIBLE);
            mInfoRecyclerAdapter.setData(mInfoPortPlaybackList);
        }
        mActionPlaybackIv.setImageResource(ICON_REALTIME[1]);
        mActionPlaybackTv.setText(getSourceString(SRC_play_realTime));
        mActionPlaybackTv.setTextColor(getResources().getColor(R.color.src_c1));
        clearRecordList();
        mDisplayPageFl.setVisibility(GONE);
        mRealTimeItemInfo.setThumbID(ICON_REALTIME[1]);
        // In landscape an open PTZ panel is hidden and its control action reset, because playback
        // has no PTZ.
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            mInfoRecyclerAdapter.notifyDataSetChanged();
            if (mDisplayPtzLl.getVisibility() == View.VISIBLE) {
                mDisplayPtzLl.setVisibility(GONE);
                switchCtrlAction(-1);
            }
            mJAGlDisplay.updateAspect(mJAGlDisplay.getMeasuredWidth(), mJAGlDisplay.getMeasuredHeight());
            if (isOpenCloud) {
                mDisplayPtzControlLl.setVisibility(GONE);
            }
        }
    }

    @Override
    public void onInfoItemClick(View view, DisplayInfoRecyclerView.ItemInfo itemInfo, int position) {
        switch (itemInfo.getKey()) {
            // Lists one row per camera, with the list index as value, and highlights the row whose
            // index equals the current render index. show(0) tags the dialog so the choice returns
            // as infoType 0.
            case Channel: {
                if (mSelectChannelDialog == null) {
                    mSelectChannelDialog = new SelectChannelDialog(this);
                    mSelectChannelDialog.setOnItemChannelListener(this);
                }
                mSelectChannelDialog.show(0);
                List<SelectChannelDialog.ItemInfo> list = new ArrayList<>();
                for (int i = 0; i < cameraList.size(); i++) {
                    SelectChannelDialog.ItemInfo info = new SelectChannelDialog.ItemInfo();
                    info.setTitle(getSourceString(SRC_channel) + " " + (i + 1));
                    info.setValue(i);
                    if (i == currentCamera.getRenderIndex()) {
                        info.setTitleColor(getResources().getColor(R.color.src_c1));
                    } else {
                        info.setTitleColor(getResources().getColor(R.color.src_text_c1));
                    }
                    list.add(info);
                }
                mSelectChannelDialog.setData(list);
            }
            break;
            case Calendar:
                showDateSwitch();
                break;
            case Sound:
                updateSound();
                // The log records the display's audio state after the toggle, 1 for on and 0 for
                // off.
                displayLogInfo.mSoundOnState = mJAGlDisplay.isOpenAudio ? 1 : 0;
                break;
            case Definition:
                // The stream flips first, and reopening the camera applies the new stream; the
                // first-frame timer restarts for it.
                updateDefinition(true);
                reopenCamera(currentCamera);
                recordFirstFrameStartTime();
                break;
            case FullScreen:
                // Rotation is blocked during a talk call; otherwise the requested orientation is
                // the opposite of the current one.
                if (mJAGlDisplay.isCalling()) {
                    return;
                }

                int orientation = getResources().getConfiguration().orientation;
                Log.d(TAG, "onInfoItemClick: ------>" + orientation);
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                break;
            case Record:
                recordChannelVideo();
                break;
            case Capture:
                screenChannelCapture();
                break;
            case RealTime:
                if (isOpenPlayback) {
                    // The time bar is hidden before leaving playback; changeRealTime alone only
                    // hides it in portrait.
                    mTimeBarLl.setVisibility(GONE);
                    changeRealTime();
                } else {
                    changePlayBack();
                }
                break;
            case PresetPosition:
                showPresetDialog();
                break;
            case DisplayAspect:
                showSelectAspectDialog(view);
                break;
        }
    }

    @Override
    public void onItemChannel(View v, int infoType, SelectChannelDialog.ItemInfo itemInfo, int position) {
        // A null choice is ignored. infoType 0 is a channel switch during playback, 1 is an aspect
        // choice, and any other type goes to the base class.
        if (itemInfo == null) {
            return;
        }
        if (infoType == 0) {
            int recordingIndex = getChannelRecording();
            if (recordingIndex != -1) {
                showToast(getSourceString(SRC_channel) + (recordingIndex + 1) + getSourceString(SRC_preview_video_stop));
                return;
            }
            Log.d(TAG, "onItemChannel: ----->" + itemInfo.getValue());
            // Choosing the channel already shown does nothing, so playback is not restarted for
            // it.
            if (currentCamera.getRenderIndex() == itemInfo.getValue()) {
                return;
            }
            mDateTimeBarTime.clearBlock();
            // If the outgoing camera is recording, its recording is stopped and the bottom record
            // button reset before currentCamera moves.
            if (currentCamera.isRecording()) {
                currentCamera.setRecording(false);
                mJAGlDisplay.stopScreenChannelRecord(currentCamera.getConnectKey(), currentCamera.getRenderIndex());
                mActionRecordTv.setTextColor(getResources().getColor(R.color.src_text_c4));
                mActionRecordIv.setImageResource(ICON_RECORD[0]);
            }
            // The chosen value is a list index, which also serves as the render index in the calls
            // below.
            currentCamera = cameraList.get(itemInfo.getValue());
            clearRecordList();
            stopPlayback(true);
            recordStopPlaybackTime();
            mJAGlDisplay.setAudioIndex(currentCamera.getConnectKey(),itemInfo.getValue());
            mJAGlDisplay.SetVideoSelectIndex(itemInfo.getValue());
            // The new channel takes the single tile, and its records are searched from local now,
            // as in changePlayBack.
            mJAGlDisplay.setSplit(0);
            showLoading();
            searchRecordTimes(System.currentTimeMillis() + TimeZone.getDefault().getRawOffset());
        } else if (infoType == 1) {
            setDisplayAspectMode(itemInfo.getValue());
        } else {
            super.onItemChannel(v, infoType, itemInfo, position);
        }
    }

    @Override
    protected void onBasePopupItemClick(View v, PopupWindowRecyclerAdapter.ItemInfo itemInfo, int position) {
        super.onBasePopupItemClick(v, itemInfo, position);
        // The popup value is a tile count, and DisplayUtil turns it into the split mode that is
        // stored and applied.
        mCurrentSplit = DisplayUtil.getSplitMode(itemInfo.getValue());
        setSplit(mCurrentSplit, true);
        if (mCurrentSplit == 0) {
            //目前只有预览模式的单屏状态才开启多通道滚动
            mJAGlDisplay.setScrollEnable(true);
        }
        updatePage();
        // The tile count's position in VALUE_SELECT_SPLIT picks the matching icon; choosing 9
        // picks position 4, the nine-tile icon.
        for (int i = 0; i < VALUE_SELECT_SPLIT.length; i++) {
            if (itemInfo.getValue() == VALUE_SELECT_SPLIT[i]) {
                mModeSelectModeIv.setImageResource(ICON_DEFAULT_NORMAL[i]);
                break;
            }
        }
    }

    /**
     * Track the latest segment seen during a record search, with -1 meaning none yet; they are
     * reset once playback starts.
     */
    private int mSearchMaxStartTime = -1;
    private int mSearchMaxEndTime = -1;

    @Override
    protected void onRecordSearchResult(int startTime, int endTime, int totalCount, int searchCount, int searchFlag) {
        super.onRecordSearchResult(startTime, endTime, totalCount, searchCount, searchFlag);
        // Flag 1 ends a search: if any timed or motion records exist, playback starts at the
        // latest segment start. Other flags carry one segment each.
        if (searchFlag == 1) {
            if (mTimingRecordList.size() > 0 || mMoveRecordList.size() > 0) {
                startPlayback(mSearchMaxStartTime);
                mSearchMaxStartTime = -1;
                mSearchMaxEndTime = -1;
            }
        } else {
            // The first segment seeds both bounds, even an empty one; after that only segments
            // with start before end can move them. Segments 100–200, 300–250 and 250–400 leave
            // start 250 and end 400.
            if (mSearchMaxStartTime == -1) {
                mSearchMaxStartTime = startTime;
            }
            if (mSearchMaxEndTime == -1) {
                mSearchMaxEndTime = endTime;
            }
            if (startTime >= mSearchMaxStartTime && startTime < endTime) {
                mSearchMaxStartTime = startTime;
            }
            if (endTime >= mSearchMaxEndTime && startTime < endTime) {
                mSearchMaxEndTime = endTime;
            }
        }
    }

    /**
     * Guards the one-time display setup in onGLDisplayCreateCallBack.
     */
    private boolean isInit;

    @Override
    public void onGLDisplayCreateCallBack(GL10 gl, long threadID, int bSplitMode, int channelPageCount) {
        super.onGLDisplayCreateCallBack(gl, threadID, bSplitMode, channelPageCount);
        // Setup runs once, and only when actRecycleCount is 2: the page count, a border color for
        // multi-channel devices (0 for one channel), and the device's saved split.
        if (actRecycleCount == 2 && !isInit) {
            isInit = true;
            mJAGlDisplay.setPageCount(deviceInfo.getChannelCount());
            if (deviceInfo.getChannelCount() > 1) {
                mJAGlDisplay.setBorderColor(-14825);
            } else {
                mJAGlDisplay.setBorderColor(0);
            }
            setSplit(deviceInfo.getCurrentSplitMode(), false);
            // The page label is updated through the handler, after this callback returns.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    updatePage();
                }
            });
            // For device-list playback the playback UI is shown at once. The search is skipped for
            // a pre-connect camera, a single-channel parent shown at render index 1 or more, or a
            // channel below 4 shown at render index 4 or more; for those, onConnectChanged
            // searches once the link reports status 6.
            if (deviceInfo.getFromType() == DeviceInfo.FromType.DeviceListPlayback) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        changePlayBackUI();
                        if (currentCamera.isNeedPreConnect() || (currentCamera.getChannelCountOfParent() == 1 && currentCamera.getRenderIndex() >= 1) ||
                                (currentCamera.getChannel() < 4 && currentCamera.getRenderIndex() >= 4))
                            return;
                        showLoading();
                        searchRecordTimes(System.currentTimeMillis() + TimeZone.getDefault().getRawOffset());
                    }
                });
            }
        }
    }

    @Override
    public void onSingleClick(int touchAction, int x, int y, boolean flag, int row, int index) {
        super.onSingleClick(touchAction, x, y, flag, row, index);
        // A tap on the display ends any talk call before the tapped tile is checked.
        if (mJAGlDisplay.isCalling()) {
            hangupTalk();
        }
        // Indexes outside the camera list are ignored, such as -1 or a tile with no camera.
        if (index < 0 || index >= cameraList.size()) {
            return;
        }
        currentCamera = cameraList.get(index);
        // Audio follows the tapped tile, and the record state, definition and landscape layout
        // refresh through the handler.
        mJAGlDisplay.setAudioIndex(currentCamera.getConnectKey(),index);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                updateRecording(currentCamera);
                updateDefinition(false);
                handleLayoutLand();
            }
        });
    }

    @Override
    public void onDoubleClick(int touchAction, int x, int y, boolean flag, int row, int index) {
        super.onDoubleClick(touchAction, x, y, flag, row, index);
        // In playback with one camera there is nothing to switch to, so the double tap is ignored.
        if (isOpenPlayback && cameraList.size() <= 1) {
            return;
        }
        if (mJAGlDisplay.isCalling()) {
            hangupTalk();
        }
        if (index < 0 || index >= cameraList.size()) {
            return;
        }
        currentCamera = cameraList.get(index);
        mJAGlDisplay.setAudioIndex(currentCamera.getConnectKey(), index);
        // Page, definition and record state refresh only in live mode; playback keeps its own
        // state.
        if (!isOpenPlayback) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    updatePage();
                    updateDefinition(false);
                    updateRecording(currentCamera);
                }
            });
        }
        // Reconciles videos after the layout change: hidden tiles close only when the display
        // reports isOnePlay, and visible tiles reopen only when it does not.
        for (CameraInfo camera : cameraList) {
            if (!mJAGlDisplay.getVideoVISIBLE(camera.getRenderIndex())) {//关闭其它已显示的的画面
                if (mJAGlDisplay.isOnePlay()) {
                    mJAGlDisplay.closeVideo(camera.getConnectKey(), camera.getStream(), camera.getChannel(), camera.getRenderIndex());
                }
            } else {//对已打开的画面进行确认一下
                if (!mJAGlDisplay.isOnePlay()) {
                    mJAGlDisplay.openVideo(camera.getConnectKey(), camera.getStream(), camera.getChannel(), camera.getRenderIndex(), !camera.isRenderVisible());
                }
            }
        }
    }

    @Override
    public void onPageChange(int touchAction, int x, int y, boolean flag, int row, int index) {
        super.onPageChange(touchAction, x, y, flag, row, index);
        // Uses the same guards as onDoubleClick: a single camera in playback, an active call and
        // an out-of-range index.
        if (isOpenPlayback && cameraList.size() <= 1) {
            return;
        }
        if (mJAGlDisplay.isCalling()) {
            hangupTalk();
        }
        if (index < 0 || index >= cameraList.size()) {
            return;
        }

        currentCamera = cameraList.get(index);
        mJAGlDisplay.setAudioIndex(currentCamera.getConnectKey(),index);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                updateDefinition(false);
                updatePage();
                updateRecording(currentCamera);
            }
        });
        // Unlike onDoubleClick, this pass is unconditional: every visible tile is reopened and
        // every hidden one closed.
        for (CameraInfo camera : cameraList) {
            if (mJAGlDisplay.getVideoVISIBLE(camera.getRenderIndex())) {//对已显示的画面进行确认一下
                mJAGlDisplay.openVideo(camera.getConnectKey(), camera.getStream(), camera.getChannel(), camera.getRenderIndex(), !camera.isRenderVisible());
            } else {//关闭不显示的画面
                mJAGlDisplay.closeVideo(camera.getConnectKey(), camera.getStream(), camera.getChannel(), camera.getRenderIndex());
            }
        }
    }

    /**
     * Toggles the landscape overlay on tap; portrait is unaffected.
     */
    private void handleLayoutLand() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (mDisplayInfoFl.getVisibility() == View.VISIBLE) {
                // Hiding: playback hides the overlay and time bar, live single-tile mode hides the
                // overlay and PTZ panel at once, and multi-tile mode leaves hiding to the
                // auto-hide animation.
                if (isOpenPlayback) {
                    mDisplayInfoFl.setVisibility(GONE);
                    mTimeBarLl.setVisibility(GONE);
                } else {
                    if (mJAGlDisplay.getCurrentSplitMode() == 0) {
                        mDisplayInfoFl.setVisibility(GONE);
                        mDisplayPtzLl.setVisibility(GONE);
                        switchCtrlAction(-1);
                    } else {
                        mValueAni.start();
                    }
                }
            } else {
                // Showing: the PTZ panel returns if cloud control is open, but in playback the
                // time bar shows and the PTZ panel stays hidden.
                mDisplayInfoFl.setVisibility(View.VISIBLE);
                if (isOpenCloud) {
                    mDisplayPtzLl.setVisibility(VISIBLE);
                }
                if (isOpenPlayback) {
                    mTimeBarLl.setVisibility(View.VISIBLE);
                    mDisplayPtzLl.setVisibility(GONE);
                    switchCtrlAction(-1);
                }
            }
        }
    }

    private void updateDefinition(boolean isChecked) {
        if (isChecked) {
            // Toggles between streams 0 and 1: (0+1)%2 is 1 and (1+1)%2 is 0.
            currentCamera.setStream((currentCamera.getStream() + 1) % 2);
        }
        mDefinitionInfo.setThumbID(currentCamera.getStream() == 0 ? ICON_DEFINITION_[0] : ICON_DEFINITION_[1]);
        mInfoRecyclerAdapter.notifyDataSetChanged();
    }

    private void updateSound() {
        // Decides from the display's own audio flag, so the item icon and isOpenAudio follow the
        // display.
        if (mJAGlDisplay.isOpenAudio) {
            mSoundItemInfo.setThumbID(ICON_SOUND_[0]);
            updateAudio(false);
            isOpenAudio = false;
        } else {
            mSoundItemInfo.setThumbID(ICON_SOUND_[1]);
            updateAudio(true);
            isOpenAudio = true;
        }
        mInfoRecyclerAdapter.notifyDataSetChanged();
    }

    private void updateAudio(boolean open) {
        if (open) {
            // Opening comes before enabling and stopping before disabling, as the toggle requires.
            mJAGlDisplay.openAudio();
            mJAGlDisplay.enableAudio(true);
        } else {
            mJAGlDisplay.stopAudio();
            mJAGlDisplay.enableAudio(false);
        }
    }

    private void updateRecording(CameraInfo cameraInfo) {
        // Uses the bottom-action icons with the _PRE highlight for recording, and does not notify
        // the adapter; the callers' later updates refresh it.
        if (cameraInfo.isRecording()) {
            mActionRecordIv.setImageResource(ICON_BOTTOM_ACTION_PRE[1]);
            mActionRecordTv.setTextColor(getResources().getColor(R.color.src_c1));
            mRecordItemInfo.setThumbID(ICON_RECORD[1]);
        } else {
            mActionRecordIv.setImageResource(ICON_BOTTOM_ACTION[1]);
            mActionRecordTv.setTextColor(getResources().getColor(R.color.src_text_c4));
            mRecordItemInfo.setThumbID(ICON_RECORD[0]);
        }
    }

    public void updatePage() {
        // Shows a 1-based page; page index 0 of 4 pages reads "1/4".
        mDisplayPageTv.setText((mJAGlDisplay.getCurrentPageIndex() + 1 ) + "/" + mJAGlDisplay.getPageCount());
        Log.d(TAG, "onBasePopupItemClick: ----->" + mJAGlDisplay.getCurrentPageIndex());
    }

    private void updateDaylightTime(RemoteInfo remoteInfo, List<CameraInfo> cameraInfos) {
        // Null remote data leaves the cameras unchanged.
        if (remoteInfo == null) {
            return;
        }
        RemoteInfo.DaylightSavingTimeClass daylightSavingTimeClass = remoteInfo.getIPCam().getSystemOperation().getDaylightSavingTime();
        // When daylight saving is missing, disabled or has no week rules, every camera gets a
        // daylight offset of 0 and is marked initialised.
        if (daylightSavingTimeClass == null || !daylightSavingTimeClass.isEnabled() || daylightSavingTimeClass.getWeek() == null) {
            for (CameraInfo cameraInfo : cameraInfos) {
                cameraInfo.setDaylightOfTime(0);
                cameraInfo.setTimezoneInit(true);
            }
            return;
        }
        long currentTime = System.currentTimeMillis();
        long dayStart = 0, dayEnd = 0;
        int dayStartMonth = 0, dayEndMonth = 0;
        // Each week rule sets start or end; any type other than "start" counts as the end. First
        // they are computed with year 0 in getTimeFromDaylight.
        for (RemoteInfo.WeekClass weekClass : daylightSavingTimeClass.getWeek()) {
            if ("start".equals(weekClass.getType())) {
                dayStartMonth = weekClass.getMonth();
                dayStart = DaylightSavingTimeUtil.getTimeFromDaylight(0, weekClass.getMonth(), weekClass.getWeek(),
                        weekClass.getWeekday(), weekClass.getHour(), weekClass.getMinute());
            } else {
                dayEndMonth = weekClass.getMonth();
                dayEnd = DaylightSavingTimeUtil.getTimeFromDaylight(0, weekClass.getMonth(), weekClass.getWeek(),
                        weekClass.getWeekday(), weekClass.getHour(), weekClass.getMinute());
            }
            // The check runs after every entry, so which dates get recomputed depends on entry
            // order. When the start entry comes first and its month is later than the end month,
            // start uses the current year and end uses the next year. This covers a period that
            // wraps past the year end.
            if (dayStartMonth > dayEndMonth) {
                // The current year comes from formatting now with a yyyy pattern in the default
                // time zone.
                int year = Integer.parseInt(new SimpleDateFormat("yyyy").format(new Date(currentTime)));
                if ("start".equals(weekClass.getType())) {
                    dayStart = DaylightSavingTimeUtil.getTimeFromDaylight(year,
                            weekClass.getMonth(), weekClass.getWeek(),
                            weekClass.getWeekday(), weekClass.getHour(), weekClass.getMinute());
                } else {
                    dayEnd = DaylightSavingTimeUtil.getTimeFromDaylight(year + 1,
                            weekClass.getMonth(), weekClass.getWeek(),
                            weekClass.getWeekday(), weekClass.getHour(), weekClass.getMinute());
                }
            }
        }
        // Both bounds are inclusive; outside the range, the cameras keep their previous daylight
        // offset and init flag.
        if (currentTime >= dayStart && dayEnd >= currentTime) {//在夏令时区间内
            Log.d(TAG, "initDaylightTime: ------------->" + daylightSavingTimeClass.getOffset());
            for (CameraInfo cameraInfo : cameraInfos) {
                cameraInfo.setDaylightOfTime(daylightSavingTimeClass.getOffset());
                cameraInfo.setTimezoneInit(true);
            }
        }
    }

    @Override
    protected void onPowerChanged() {
        // Recordings are stopped before the base class reacts to the power change.
        stopAllRecord();
        super.onPowerChanged();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen stops any recording after the base onStop, and resets the record
        // controls.
        handleStopRecord();
    }

    /**
     * 停止录像
     */
    private void handleStopRecord() {
        // Null entries are skipped, and the scan stops at the first recording camera found.
        boolean needReset = false;
        for (CameraInfo camera : cameraList) {
            if (camera != null && camera.isRecording()) {
                needReset = true;
                break;
            }
        }
        if (needReset) {
            stopAllRecord();
            restoreRecordUIState();
        }
    }

    private void restoreRecordUIState() {
        DisplayInfoRecyclerView adapter = mInfoRecyclerAdapter;
        if (adapter != null) {
            List<DisplayInfoRecyclerView.ItemInfo> dataList = adapter.getData();
            if (dataList != null) {
                // The record item is reset only if it is in the current adapter list, which holds
                // only in landscape; the bottom record button is always reset.
                int pos = dataList.indexOf(mRecordItemInfo);
                if (pos != -1) {
                    mRecordItemInfo.setThumbID(ICON_RECORD[0]);
                    adapter.notifyItemChanged(pos);
                }
            }
        }
        mActionRecordTv.setTextColor(getResources().getColor(R.color.src_text_c4));
        mActionRecordIv.setImageResource(ICON_RECORD[0]);
    }

    /**
     * 停止录像
     */
    private void stopAllRecord() {
        // Each pass stops the first recording channel that getChannelRecording finds, then calls
        // itself again until it returns -1. With channels 0 and 2 recording, it runs three times.
        int recordingIndex = getChannelRecording();
        if (recordingIndex != -1) {
            recordChannelVideo(cameraList.get(recordingIndex));
            stopAllRecord();//递归以停止录像
        }
    }

    @Override
    protected boolean onRemoteDataArrived(String connectKey, String data, int paramID) {
        // Collects every camera sharing the connect key, since several channels of one device can
        // share a connection; if none match, the data is reported as not handled.
        List<CameraInfo> cameras = null;
        for (CameraInfo c : cameraList) {
            if (c.getConnectKey().equals(connectKey)) {
                if (cameras == null) cameras = new ArrayList<>();
                cameras.add(c);
            }
        }
        if (cameras == null)
            return false;
        // Once remoteInfo has been parsed, later data for matching cameras returns true without
        // parsing again.
        if (remoteInfo != null)//已获得不重新加载
            return true;
        try {
            // Malformed JSON is swallowed and leaves remoteInfo null, and the method still returns
            // true at the end.
            remoteInfo = new Gson().fromJson(data, RemoteInfo.class);
        } catch (JsonSyntaxException ignored) {

        }

        if (remoteInfo != null) {
            try {
                final int time = remoteInfo.getIPCam().getSystemOperation().getTimeSync().getTimeZone();
                // Turns an hhmm zone into hours times 100 plus minutes in hundredths of an hour:
                // 530 becomes 500 + 50 = 550, 845 becomes 875, and -330 becomes -350 because
                // Java's % keeps the sign.
                int minute = time % 100;
                final int timezone = time - minute + (int) (minute * 1f / 60f * 100);
                for (CameraInfo c : cameras) {
                    c.setTimezone(timezone);
                    c.setTimezoneInit(true);
                }
            } catch (NullPointerException e) {
            }
            try {
                // Daylight rules are applied only when a non-empty country is present; a missing
                // path in the JSON is caught and skipped.
                if (remoteInfo.getIPCam().getSystemOperation().getDaylightSavingTime() != null &&
                        !TextUtils.isEmpty(remoteInfo.getIPCam().getSystemOperation().getDaylightSavingTime().getCountry()))//有夏令时
                {
                    updateDaylightTime(remoteInfo, cameras);
                }
            } catch (NullPointerException ignored) {
            }

            try {
                if (remoteInfo != null) {
                    int ptzCtrlSpeed = remoteInfo.getIPCam().getPtzManager().getPtzCtrlSpeed();
                    // The PTZ speed control is shown only when the device reports a speed above 0;
                    // it is never hidden here.
                    if (ptzCtrlSpeed > 0) {
                        mPtzSpeedFl.setVisibility(View.VISIBLE);
                    }
                }
            } catch (NullPointerException ignored) {
            }
        }
        return true;
    }

    @Override
    public void onTimeBarMoveStop() {
        // mSearchStartTime is in seconds, so it is scaled to milliseconds to compare with
        // currentMoveTime.
        long lastSearchTime = mSearchStartTime * 1000L;
        Log.d(TAG, "onTimeBarMoveStop # lastSearchTime-->" + lastSearchTime + ", currentMoveTime-->" + currentMoveTime);
        if (currentMoveTime > 0) {
            // A new search runs only when the bar stops outside the searched day, from
            // lastSearchTime to lastSearchTime plus DAY_TIME. With lastSearchTime 1,000,000,000, a
            // stop at 1,090,000,000 passes 1,086,400,000 and searches.
            if (currentMoveTime > (lastSearchTime + DAY_TIME) || currentMoveTime < lastSearchTime) {
                Log.d(TAG, "onTimeBarMoveStop # start search-->");
                searchRecordTimes(currentMoveTime);
            }
        }
    }
}
