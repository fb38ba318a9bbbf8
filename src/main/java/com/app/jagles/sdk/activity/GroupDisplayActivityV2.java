/*
 * Drives a multi-camera live and playback screen built on CommonDisplayActivityV2, where each
 * CameraInfo in mCameraList is drawn in its own render slot of mJAGlDisplay. startConnectDevice
 * connects the cameras that need it and returns a count; startOpenChannel uses that count to open
 * the first four streams directly. onConnectChanged opens each further visible stream once its
 * connection reaches state 6, and it retries all connections once when every one has failed.
 * Device replies reach onRemoteDataArrived, which merges them into mRemoteInfo, works out each
 * camera's time zone and daylight offset, and refreshes the lamp control. The lamp panel follows a
 * fixed order: a user action sets mOpenLightByUser, a get or set message is sent, and the reply
 * shows the panel through showLightControl, which clears the flag again.
 */
package com.app.jagles.sdk.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;

import com.app.jagles.R;
import com.app.jagles.connect.JAConnector;
import com.app.jagles.helper.remote.RemoteHelper;
import com.app.jagles.pojo.DoubleLightInfo;
import com.app.jagles.pojo.RemoteInfo;
import com.app.jagles.sdk.activity.backup.VideoBackupConfigActivity;
import com.app.jagles.sdk.constant.DisplayConstants;
import com.app.jagles.sdk.constant.SrcStringManager;
import com.app.jagles.sdk.dialog.FactoryMenuPopupWindow;
import com.app.jagles.sdk.dialog.MultiItemDialog;
import com.app.jagles.sdk.dialog.MultiItemWrapperWindow;
import com.app.jagles.sdk.pojo.CameraInfo;
import com.app.jagles.sdk.pojo.DeviceInfo;
import com.app.jagles.sdk.pojo.FunctionViewInfo;
import com.app.jagles.sdk.pojo.MultiItemData;
import com.app.jagles.sdk.utils.DisplayUtil;
import com.app.jagles.sdk.utils.SettingUtil;
import com.app.jagles.util.DaylightSavingTimeUtil;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class GroupDisplayActivityV2 extends CommonDisplayActivityV2{

    private static final String TAG = GroupDisplayActivityV2.class.getName();


    /**
     * Built once by showChannelDialog, with one entry per camera present at that moment. Its code
     * 114 routes picks to switchPlaybackChannel through onMultiItemClicked.
     */
    private MultiItemDialog mChannelDialog;
    /**
     * True only while showLightControl has made a lamp panel visible; orientation changes read it
     * to reopen the panel in the new layout.
     */
    private boolean mShowLightPanel;
    /**
     * Pending-request flag: set before asking the device for the lamp mode or before re-showing
     * the panel, and cleared at the end of every showLightControl call, so a reply opens the panel
     * only while a request is pending.
     */
    private boolean mOpenLightByUser;
    /**
     * Split-mode picker built once by showSplitWindow; its code 89 routes picks to setSplit in
     * onMultiItemClicked.
     */
    private MultiItemWrapperWindow mSplitWindow;
    /**
     * Last lamp-mode data parsed from device JSON. handleDoubleLightMode edits it and sends it
     * back, so a lamp change does nothing until this has been filled.
     */
    private DoubleLightInfo mDoubleLightInfo;
    /**
     * Render indexes whose stream failed to open, kept unique and ascending to build the failure
     * toast; created lazily and released in onDestroy.
     */
    private List<Integer> mOpenStreamFail;

    private boolean[] mChannelState;

    /**
     * initBase runs after the base setup because it reads mDeviceInfo.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBase();
        //Only portrait mode show multi-channel menu
        showMoreMenu(true);
    }

    /**
     * Lets onConnectChanged request device info only on the first successful connection;
     * mIsFirstSearch does the same for the first playback record search.
     */
    private boolean isFirstConnect = true;
    private boolean mIsFirstSearch = true;

    /**
     * Flags log data as coming from a group when the opened device's base type is Group.
     */
    public void initBase() {
        mDisplayLogInfo.mFromGroup = mDeviceInfo.getBaseDeviceType() == DeviceInfo.BaseDeviceType.Group;
    }

    /**
     * Disconnects only the cameras that startConnectDevice connected, using the same conditions,
     * so both methods must be changed together. The base teardown runs after the disconnects.
     */
    @Override
    protected void onDestroy() {
        for (CameraInfo cameraInfo : mCameraList) {
            if(cameraInfo.getBaseDeviceType() == DeviceInfo.BaseDeviceType.NVR) {
                if(!cameraInfo.isNeedPreConnect()) {
                    //Channels below render index 4 without pre-connect were not connected by this activity
                    if(cameraInfo.getRenderIndex() >= 4) {
                        JAConnector.disconnectDevice(cameraInfo.getConnectKey(), cameraInfo.getRenderIndex());
                    }
                } else {
                    JAConnector.disconnectDevice(cameraInfo.getConnectKey(), cameraInfo.getRenderIndex());
                }
            } else if(cameraInfo.isNeedPreConnect() || (cameraInfo.getChannelCountOfParent() == 1 && cameraInfo.getRenderIndex() >= 1) || (cameraInfo.getChannel() < 4 && cameraInfo.getRenderIndex() >= 4)) {
                JAConnector.disconnectDevice(cameraInfo.getConnectKey(), cameraInfo.getRenderIndex());
            }
        }
        super.onDestroy();

        // Cleared after the base teardown so the failure list is dropped once the screen is
        // finished.
        if (mOpenStreamFail != null) {
            mOpenStreamFail.clear();
            mOpenStreamFail = null;
        }
    }

    /**
     * Keys are added in display order and resolved by mFunctionViewHelper; onFunctionViewClicked
     * and the base class act on the same keys.
     */
    @Override
    protected void getUsualFunctionRealTimeList(List<FunctionViewInfo> functionViewInfoList) {
        functionViewInfoList.add(mFunctionViewHelper.getFunctionView(60));
        functionViewInfoList.add(mFunctionViewHelper.getFunctionView(12));
        functionViewInfoList.add(mFunctionViewHelper.getFunctionView(3));
        functionViewInfoList.add(mFunctionViewHelper.getFunctionView(6));
    }

    @Override
    protected void getUsualFunctionPlaybackList(List<FunctionViewInfo> functionViewInfoList) {
        functionViewInfoList.add(mFunctionViewHelper.getFunctionView(63));
        functionViewInfoList.add(mFunctionViewHelper.getFunctionView(0));
        functionViewInfoList.add(mFunctionViewHelper.getFunctionView(69));
    }

    @Override
    protected void getMinorFunctionRealTimeList(List<FunctionViewInfo> functionViewInfoList) {
        functionViewInfoList.add(mFunctionViewHelper.getFunctionView(0));
        functionViewInfoList.add(mFunctionViewHelper.getFunctionView(15));
        functionViewInfoList.add(mFunctionViewHelper.getFunctionView(18));
    }

    @Override
    protected void getMainFunctionRealTimeLandList(List<FunctionViewInfo> functionViewInfoList) {
        functionViewInfoList.add(mFunctionViewHelper.getFunctionView(25));
        functionViewInfoList.add(mFunctionViewHelper.getFunctionView(7));
        functionViewInfoList.add(mFunctionViewHelper.getFunctionView(28));
        functionViewInfoList.add(mFunctionViewHelper.getFunctionView(22));

        functionViewInfoList.add(mFunctionViewHelper.getFunctionView(16));

        functionViewInfoList.add(mFunctionViewHelper.getFunctionView(0));
        functionViewInfoList.add(mFunctionViewHelper.getFunctionView(19));
    }

    @Override
    protected void getMainFunctionPlaybackLandList(List<FunctionViewInfo> functionViewInfoList) {
        functionViewInfoList.add(mFunctionViewHelper.getFunctionView(22));
        functionViewInfoList.add(mFunctionViewHelper.getFunctionView(28));
        functionViewInfoList.add(mFunctionViewHelper.getFunctionView(25));
    }

    /**
     * Key 0 is added twice here, at two positions of the landscape talk bar.
     */
    @Override
    protected void getTalkFunctionLandList(List<FunctionViewInfo> functionViewInfoList) {
        functionViewInfoList.add(mFunctionViewHelper.getFunctionView(25));
        functionViewInfoList.add(mFunctionViewHelper.getFunctionView(7));
        functionViewInfoList.add(mFunctionViewHelper.getFunctionView(28));
        functionViewInfoList.add(mFunctionViewHelper.getFunctionView(0));
        functionViewInfoList.add(mFunctionViewHelper.getFunctionView(34));
        functionViewInfoList.add(mFunctionViewHelper.getFunctionView(31));
        functionViewInfoList.add(mFunctionViewHelper.getFunctionView(0));
        functionViewInfoList.add(mFunctionViewHelper.getFunctionView(22));
        functionViewInfoList.add(mFunctionViewHelper.getFunctionView(19));

    }

    protected FactoryMenuPopupWindow mMenuWindow;
    /**
     * Ignored while mJAGlDisplay is recording. The popup is created on first use and toggled on
     * later calls. Its backup item opens backup only when no camera is recording; otherwise a
     * toast names the first recording camera, for example list index 2 shows channel 3.
     */
    void onClickMoreMenu(View view) {
        if(mJAGlDisplay.isRecord)
        {
            return;
        }
        if (mMenuWindow == null) {
            mMenuWindow = new FactoryMenuPopupWindow(this, view, FactoryMenuPopupWindow.INIT_TYPE.DisplaySetting);
            mMenuWindow.setOnMenuItemClickListener(new FactoryMenuPopupWindow.OnMenuItemClickListener() {
                @Override
                public void onMenuItemClick(View view, FactoryMenuPopupWindow.INIT_TYPE type) {
                    if (type == FactoryMenuPopupWindow.INIT_TYPE.DisplaySetting) {
                        int position = -1;
                        for(int i=0;i<mCameraList.size();i++){
                            if(mCameraList.get(i).isRecording()) {
                                position = i;
                                break;
                            }
                        }
                        if(position >= 0) {
                            showToast(getSourceString(SrcStringManager.SRC_channel) + (position + 1) + getSourceString(SrcStringManager.SRC_preview_video_stop));
                        } else if (view.getId() == R.id.menu_backup_ll) {
                            onClickBackup(view);
                        }
                    }
                    // Dismissed after any item click, whether or not the item was handled.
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

    /**
     * Toggles cruise. A cruising camera gets PTZ command 15; otherwise command 8 is sent and the
     * turn-on-cruise toast is shown. Both paths go through handlePtrClicked before startPtzCtrl.
     */
    @Override
    protected void onCruiseClicked() {
        if (mCurrentCamera.isCruising()) {
            handlePtrClicked(15, 0);
            startPtzCtrl(15);
        } else {
            handlePtrClicked(8, 0);
            startPtzCtrl(8);
            Toast.makeText(this, SrcStringManager.SRC_preview_turn_on_auto_cruise, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns true for the keys this screen owns, so the base class does not handle them again.
     * Keys 60, 18 and 19 first hide the lamp panel and then still run the base handling. Any other
     * key goes to the base class and returns its result.
     */
    @Override
    public boolean onFunctionViewClicked(View view, FunctionViewInfo info, int positon) {
        switch (info.getKey()) {
            case 69:
                // When handleRecording returns false, the click is consumed without opening the
                // channel picker.
                if(!handleRecording()){
                    return true;
                }
                showChannelDialog();
                return true;

            case 12:
                showSplitWindow(view);
                return true;
            case 66:
            case 67:
                // Ends any talk, marks a user request and fetches the lamp mode. The panel appears
                // later, when the reply reaches onRemoteDataArrived.
                hangupCall(true);
                mOpenLightByUser = true;
                getDoubleLightMode();
                return true;
            case 60:
            case 18:
            case 19:
                showLightControl(false, false);
                super.onFunctionViewClicked(view, info, positon);
                return true;
        }

        return super.onFunctionViewClicked(view, info, positon);
    }

    /**
     * splitCode tells which picker sent the item: 114 is the channel dialog and 89 is the split
     * window, both built in this class. Handled picks return false; other codes go to the base
     * class.
     */
    @Override
    public boolean onMultiItemClicked(int splitCode, MultiItemData multiItemData, int position) {
        switch (splitCode) {
            case 114:
                switchPlaybackChannel(multiItemData.getValue());
                break;
            case 89:
                // The item value is the SPLIT_MODE index stored by showSplitWindow. After the
                // split changes, scrolling is re-enabled, openDevice(false) runs for the new
                // layout, and the choice is kept in mSplitByUser.
                setSplit(multiItemData.getValue(), false);
                mJAGlDisplay.setScrollEnable(true);
                openDevice(false);
                mSplitByUser = multiItemData.getValue();
                break;
            default:
                return super.onMultiItemClicked(splitCode, multiItemData, position);
        }

        return false;
    }

    /**
     * Forces capture type 1 when the flag is false; otherwise the base choice applies.
     */
    @Override
    protected int getCaptureType(boolean saveAliumSDKall) {
        if (!saveAliumSDKall) {
            return 1;
        }
        return super.getCaptureType(saveAliumSDKall);
    }

    /**
     * Stores the speed on the current camera. Only Single devices also get it sent to the device,
     * using the two credential parts from decryptVerify; nothing is sent when decryptVerify yields
     * null.
     */
    @Override
    protected void onPTZSpeedSet(int speed) {
        super.onPTZSpeedSet(speed);
        mCurrentCamera.setPtzSpeed(speed);
        if(mCurrentCamera.getBaseDeviceType() == DeviceInfo.BaseDeviceType.Single) {
            String[] verify = decryptVerify(mCurrentCamera.getVerify());
            if(verify == null) {
                return;
            }
            RemoteHelper.setDevicePtzSpeed(mCurrentCamera.getConnectKey(), mCurrentCamera.getRenderIndex(), speed,  "", verify[0], verify[1]);
        }
    }





    /**
     * Item values are positions in mCameraList, and titles number them from 1, so position 0
     * becomes "channel 1". The dialog is built once, so later changes to mCameraList do not appear
     * in it. On every call the selector moves to the current camera's render index, and the dialog
     * is shown if it is hidden.
     */
    private void showChannelDialog() {
        if (mChannelDialog == null) {
            List<MultiItemData> multiItemData = new ArrayList<>();
            for (int i = 0; i < mCameraList.size(); i++) {
                MultiItemData data = new MultiItemData();
                data.setValue(i);
                data.setTitle(getSourceString(SrcStringManager.SRC_channel) + " " + (i + 1));
                multiItemData.add(data);
            }

            mChannelDialog = new MultiItemDialog(this, 114);
            mChannelDialog.setMultiItemClickListener(this);
            mChannelDialog.show();

            mChannelDialog.mTitleTv.setText(SrcStringManager.SRC_playback_select_channel);

            mChannelDialog.setData(multiItemData);
        }

        //Adjust selector position
        mChannelDialog.setPosition(mCurrentCamera.getRenderIndex());
        if (!mChannelDialog.isShowing()) {
            mChannelDialog.show();
        }
    }

    /**
     * Lists split modes in ascending index order: the loop walks SPLIT_MODE from the last entry
     * down, and the list is reversed at the end. A mode larger than the camera count is kept only
     * if the next smaller mode cannot hold every camera, and index 0 is always kept. With 3
     * cameras and consecutive modes 1, 4 and 9, mode 9 is skipped because 4 already holds 3
     * cameras, while 1 and 4 stay.
     */
    private void showSplitWindow(View parentView) {
        if (mSplitWindow == null) {
            List<MultiItemData> multiItemData = new ArrayList<>();
            for (int i = DisplayConstants.SPLIT_MODE.length - 1; i >= 0; i--) {
                //Skip split modes whose next smaller mode already holds all cameras
                if (DisplayConstants.SPLIT_MODE[i] > mCameraList.size()) {
                    if (i - 1 >= 0 && DisplayConstants.SPLIT_MODE[i - 1] >= mCameraList.size()) {
                        continue;
                    }
                }

                MultiItemData data = new MultiItemData();
                data.setValue(i);
                data.setTitle(DisplayConstants.SPLIT_MODE[i] + "");
                multiItemData.add(data);
            }

            Collections.reverse(multiItemData);

            mSplitWindow = new MultiItemWrapperWindow(this, 89);
            mSplitWindow.setWrapTextType();
            mSplitWindow.setMultiItemClickListener(this);

            mSplitWindow.setSelectedTextColor(getResources().getColor(R.color.src_c1));
            mSplitWindow.setUnselectedTextColor(getResources().getColor(R.color.src_white));
            mSplitWindow.setBackground(new ColorDrawable(Color.TRANSPARENT));
            mSplitWindow.setSelectedBackgroundColor(Color.TRANSPARENT);
            mSplitWindow.setViewBackground(R.mipmap.icon_window_select);
            mSplitWindow.setData(multiItemData);
            mSplitWindow.setLandMode(true, multiItemData.size());
        }

        // Selects the item whose value equals the display's current split value, then shows the
        // window offset 10 dp upward from its anchor.
        mSplitWindow.setPositionViaValue(mJAGlDisplay.GetSplitMode());
        mSplitWindow.show(parentView, 0, -(int) DisplayUtil.dip2px(this, 10));
    }

    @Override
    protected void loadPreview() {
        for (int i = 0; i < 4; i++) {
            if (i < mCameraList.size()) {
                CameraInfo cameraInfo = mCameraList.get(i);
            }
        }
    }

    /**
     * Draws an opaque border only when more than one camera shares the display; with one camera
     * the color's alpha is zero, so no border shows. The first split comes from the device info,
     * and mSplitByUser starts as that split.
     */
    @Override
    protected void setupGLDisplay() {
        super.setupGLDisplay();
        mJAGlDisplay.setBorderColor(mCameraList.size() > 1 ? 0xFFFFC617 : 0x00000000);

        setSplit(mDeviceInfo.getCurrentSplitMode(), true);
        mSplitByUser = mJAGlDisplay.GetSplitMode();

    }

    /**
     * Connects cameras under the same conditions onDestroy uses to disconnect them. The return
     * value counts cameras left unconnected here, except that an NVR channel below render index 4
     * without pre-connect sets the count to 4 instead of adding one. For example, with cameras at
     * render indexes 0 and 1 on one-channel parents, index 0 is left alone and index 1 is
     * connected, so 1 is returned.
     */
    @Override
    protected int startConnectDevice() {
        int connected = 0;
        int notConnect = 0;
        for (int i = 0; i < mCameraList.size(); i++) {
            CameraInfo cameraInfo = mCameraList.get(i);
            String connectId = cameraInfo.getConnectKey();
            if(cameraInfo.getBaseDeviceType() == DeviceInfo.BaseDeviceType.NVR) {
                //Channels below render index 4 without pre-connect are not connected here
                if(!cameraInfo.isNeedPreConnect()) {
                    if(cameraInfo.getRenderIndex() >= 4) {
                        connected++;
                        JAConnector.connectDevice(connectId, connectId, cameraInfo.getVerify(), cameraInfo.getRenderIndex(), cameraInfo.getChannel());
                    } else {
                        notConnect = 4;
                    }
                } else {
                    connected++;
                    JAConnector.connectDevice(connectId, connectId, cameraInfo.getVerify(), cameraInfo.getRenderIndex(), cameraInfo.getChannel());
                }
            } else if(cameraInfo.isNeedPreConnect() || (cameraInfo.getChannelCountOfParent() == 1 && cameraInfo.getRenderIndex() >= 1) || (cameraInfo.getChannel() < 4 && cameraInfo.getRenderIndex() >= 4)) {
                connected++;
                JAConnector.connectDevice(connectId, connectId, cameraInfo.getVerify(), cameraInfo.getRenderIndex(), cameraInfo.getChannel());
            } else {
                notConnect++;
            }
        }
        // The connect start time is logged only if at least one connection was started.
        if(connected > 0) {
            recordLogConnectStartTime();
        }
        return notConnect;
    }

    /**
     * For playback entry points, the UI switches to playback on the UI thread. A camera that
     * startConnectDevice connects returns early here, because onConnectChanged runs the first
     * record search after it connects. Otherwise the search starts now, at the alert time when
     * coming from an alert message. In live view nothing happens when notConnect is 0; otherwise
     * the first four slots without pre-connect are opened with openVideo.
     */
    @Override
    protected void startOpenChannel(int notConnect) {
        if (mDeviceInfo.getFromType() == DeviceInfo.FromType.DeviceListPlayback || mDeviceInfo.getFromType() == DeviceInfo.FromType.AlertMessageList ) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    change2PlaybackUI();
                }
            });
            if(mCurrentCamera.isNeedPreConnect() || (mCurrentCamera.getChannelCountOfParent() == 1 && mCurrentCamera.getRenderIndex() >= 1) || (mCurrentCamera.getChannel() < 4 && mCurrentCamera.getRenderIndex() >= 4)) {
                return;
            } else {
                // Local wall-clock time as epoch milliseconds. The default zone's raw offset is
                // added, so UTC+8 adds 28,800,000 ms; getRawOffset leaves out daylight saving.
                long seekTime = System.currentTimeMillis() + TimeZone.getDefault().getRawOffset();
                if(mDeviceInfo.getFromType() == DeviceInfo.FromType.AlertMessageList){
                    seekTime = mDeviceInfo.getAlertMessageTime();
                    switchPlaybackChannelFromAlertMessage();
                }
                searchRecordTimes(seekTime);
            }
        }else {
            if(notConnect <= 0) {
                return;
            }

            if(mCameraList.size() == 1) {
                mJAGlDisplay.enableHarWareDecoder(false, false, 0);
            }
            //Open at most the first 4 channels
            for(int i=0;i<4 && i<mCameraList.size();i++) {
                CameraInfo cameraInfo = mCameraList.get(i);
                if (!cameraInfo.isNeedPreConnect()) {
                    mJAGlDisplay.openVideo(cameraInfo.getConnectKey(), cameraInfo.getStream(), cameraInfo.getChannel(), cameraInfo.getRenderIndex(), true);
                    mJAGlDisplay.setChannelConnectTip(6, 1, cameraInfo.getRenderIndex());
                    // mOpenChannel lets onClickBackup proceed once any stream has been opened.
                    mOpenChannel = true;
                    recordLogFirstFrameStartTime();
                }
            }
        }
    }

    /**
     * Hides the more menu and the channel dialog in landscape, and reopens an open lamp panel in
     * landscape form. mOpenLightByUser is set first because showLightControl shows nothing without
     * it.
     */
    @Override
    protected void change2LangUI() {
        super.change2LangUI();
        //The landscape mode does not show the multi-view menu
        showMoreMenu(false);
        if(mChannelDialog != null && mChannelDialog.isShowing()){
            mChannelDialog.dismiss();
        }

        if(mShowLightPanel){
            mOpenLightByUser = true;
            showLightControl(true, true);
        }
    }

    /**
     * In portrait, an open lamp panel is rebuilt for the portrait layout; otherwise the panel is
     * hidden, which brings back the minor function panel.
     */
    @Override
    protected void change2PortUI() {
        super.change2PortUI();
        //Portrait mode show multi-channel menu
        showMoreMenu(true);
        if(mShowLightPanel){
            mOpenLightByUser = true;
            showLightControl(true, true);
        }else {
            showLightControl(false, false);
        }
    }

    /**
     * Page 0 shows the cruise controls outside playback, and other pages hide them. In landscape
     * or full display, an open split window is dismissed.
     */
    @Override
    protected void togglePlayView(int currentItem) {
        super.togglePlayView(currentItem);
        if(currentItem == 0){
            if(!mIsOnPlayback) {
                mCruiseViewHelper.show();
            }
        }else {
            mCruiseViewHelper.hide();
        }

        if(isLandscapeOrFullDisplay()){
            if (mSplitWindow != null && mSplitWindow.isShowing()) {
                mSplitWindow.dismiss();
            }
        }
    }

    /**
     * Tapping a slot other than the current camera's render index ends a talk in progress, hides
     * the lamp panel and rebinds the lamp entry for the tapped index, all before the base class
     * handles the tap.
     */
    @Override
    public void onSingleClick(int screenMode, int sw, int sh, boolean isSquare, int type, int index) {
        if (mCurrentCamera.getRenderIndex() != index){
            if (mJAGlDisplay.isCalling()) {
                hangupCall(true);
            }
            showLightControl(false, true);
            //Control lamp
            LightOptions(index);
        }
        super.onSingleClick(screenMode, sw, sh, isSquare, type, index);
    }

    /**
     * Ignored in playback, with one camera, or for an index outside mCameraList. After the base
     * handling, each camera with a hidden slot is closed when only one slot plays, and each
     * visible one is opened, passing the inverse of isRenderVisible.
     */
    @Override
    public void onDoubleClick(int screenMode, int sw, int sh, boolean isSquare, int type, int index) {
        if(mIsOnPlayback || mCameraList.size() <= 1 || index < 0 || index >= mCameraList.size()) {
            return;
        }

        if (mCurrentCamera.getRenderIndex() != index) {
            showLightControl(false, true);
            //Control lamp
            LightOptions(index);
        }
        super.onDoubleClick(screenMode, sw, sh, isSquare, type, index);
        for(CameraInfo cameraInfo : mCameraList) {
            if (!mJAGlDisplay.getVideoVISIBLE(cameraInfo.getRenderIndex())) {
                if(mJAGlDisplay.isOnePlay()) {
                    mJAGlDisplay.closeVideo(cameraInfo.getConnectKey(), cameraInfo.getStream(), cameraInfo.getChannel(), cameraInfo.getRenderIndex());
                }
            } else {
                mJAGlDisplay.openVideo(cameraInfo.getConnectKey(), cameraInfo.getStream(), cameraInfo.getChannel(), cameraInfo.getRenderIndex(), !cameraInfo.isRenderVisible());
            }
        }
    }

    /**
     * Uses the same guards as onDoubleClick; after the base page change, openDevice(false) runs
     * for the new page.
     */
    @Override
    public void onPageChange(int screenMode, int sw, int sh, boolean isAnimation, int type, int index) {
        if(mIsOnPlayback || mCameraList.size() <= 1 || index < 0 || index >= mCameraList.size()) {
            return;
        }
        super.onPageChange(screenMode, sw, sh, isAnimation,  type,  index);
        openDevice(false);
    }

    /**
     * Binds key 66 at position 0 of the minor portrait list when the capability entry at
     * mCurChannelID reports lightControl 1, and key 0 otherwise. Runs on the UI thread. The id
     * indexes getChnCapabilitySet directly, so it must be within that list's size.
     */
    private void LightOptions(int mCurChannelID){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(mRemoteInfo != null && mRemoteInfo.getChnCapabilitySet().get(mCurChannelID).getLightControl() == 1) {
                    mFunctionViewHelper.bindView(66, mMinorFunctionRealTimePortList, 0, true, true, mMinorFunctionAdapter);
                } else {
                    mFunctionViewHelper.bindView(0, mMinorFunctionRealTimePortList, 0, true, true, mMinorFunctionAdapter);
                }
            }
        });
    }

    TextView mProgressTv;
    TextView mProgressLandTv;
    /**
     * Portrait lamp option buttons; showLightControl reads indexes 0 to 3, so this list must hold
     * at least four.
     */
    List<TextView> mListTv;
    List<TextView> mListLandTv;
    FrameLayout mSettingsFl;
    SeekBar mLightProgressBar;
    SeekBar mLightProgressBarLand;
    //Landscape layout light panel
    LinearLayout mLightControlLandLl;
    TextView mLightControlTitleLandTv;
    TextView mLightControlBrightLandTv;
    FrameLayout mLightBottomLandFl;

    //Portrait layout light panel
    NestedScrollView mLightControlLl;
    TextView mLightControlTitleTv;
    TextView mLightControlBrightTv;
    FrameLayout mLightBottomFl;
    /**
     * Returns whether playback still needs getDeviceInfo: for a group, until the current camera's
     * time zone has been set; for anything else, until mRemoteInfo has arrived.
     */
    @Override
    protected boolean getDeviceInfoWithPlayback() {
        if(mDeviceInfo.getBaseDeviceType() == DeviceInfo.BaseDeviceType.Group) {
            if(mCurrentCamera.isTimezoneInit()) {
                return false;
            } else {
                return true;
            }
        } else {
            if(mRemoteInfo != null) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * position is compared with the current render index, and picking the same channel does
     * nothing. Otherwise playback stops, the display selects the slot and shows a single view
     * (split 0), old record blocks are cleared, device info is requested if still needed, and
     * records are searched from the local current time.
     */
    private void switchPlaybackChannel(int position) {
        if (mCurrentCamera.getRenderIndex() == position) {
            return;
        }

        stopPlayback(false);
        //Channels need to be switched to first
        mJAGlDisplay.SetVideoSelectIndex(position);
        mJAGlDisplay.setSplit(0);
        defaultChannelChanged(position);
        mDisplayFunctionPlaybackTimeBarV.clearBlock();
        mRecordCollection.clear();

        if(getDeviceInfoWithPlayback()) {
            getDeviceInfo();
        }

        long seekTime = System.currentTimeMillis() + TimeZone.getDefault().getRawOffset();
        searchRecordTimes(seekTime);
    }

    /**
     * Collects every camera with this connectId so they all receive the same zone; if none match,
     * nothing is set. A NullPointerException from a missing reply section is caught, so the zone
     * keeps its old value, but the daylight step still runs.
     */
    private void handleTimezone(String connectId) {
        List<CameraInfo> cameraInfoList = null;
        for(CameraInfo cameraInfo: mCameraList) {
            if(cameraInfo.getConnectKey().equals(connectId)) {
                if(cameraInfoList == null) {
                    cameraInfoList = new ArrayList<>();
                }
                cameraInfoList.add(cameraInfo);
            }
        }
        if(cameraInfoList == null) {
            return;
        }

        try {
            // Current time zone
            int timeZone = mRemoteInfo.getIPCam().getSystemOperation().getTimeSync().getTimeZone();
            // Worked example: 530 gives remainder 30, scaled to 30/60*100 = 50, base 500, result
            // 550, so the minute digits become hundredths of an hour. For -330 Java's remainder is
            // -30, which gives -300 + (-50) = -350.
            int remainder = timeZone % 100; //Keep the last two digits
            remainder = (int) ((remainder * 1.0f / 60 * 100));
            timeZone = timeZone - timeZone % 100; //Change the last two digits to zero
            timeZone = timeZone + remainder; //Replace with scaled and rounded numbers

            for (CameraInfo cameraInfo : cameraInfoList) {
                // Marking the zone initialized makes getDeviceInfoWithPlayback return false for
                // groups.
                cameraInfo.setTimezone(timeZone);
                cameraInfo.setTimezoneInit(true);
            }
        } catch (NullPointerException e) {
        }

        try{
            handleDaylightTime(cameraInfoList);
        } catch (NullPointerException e){
        }
    }

    /**
     * Deal with daylight saving time
     */
    private void handleDaylightTime(List<CameraInfo> cameraInfoList) throws NullPointerException{
        // With no enabled rule, no week entries or no country, offset 0 is stored and the zone is
        // marked initialized. Otherwise entries of type "start" set the start time, and entries of
        // any other type set the end time. The month check runs after each entry, so if start
        // comes first, the end month is still 0 and start is recomputed in the current year. When
        // start month exceeds end month, end uses the next year, so the period spans New Year.
        RemoteInfo.DaylightSavingTimeClass daylightSavingTime = mRemoteInfo.getIPCam().getSystemOperation().getDaylightSavingTime();
        if(daylightSavingTime == null || !daylightSavingTime.isEnabled() || daylightSavingTime.getWeek() == null || TextUtils.isEmpty(daylightSavingTime.getCountry())){
            for (CameraInfo cameraInfo : cameraInfoList) {
                cameraInfo.setDaylightOfTime(0);
                cameraInfo.setTimezoneInit(true);
            }
            return;
        }
        long curTime = System.currentTimeMillis();
        long startTime = 0;
        long endTime = 0;
        int mStartMonth = 0;
        int mEndMonth = 0;

        // Check if this year's summer time is within range
        RemoteInfo.WeekClass mWeekClass;
        List<RemoteInfo.WeekClass> mWeekClasses = daylightSavingTime.getWeek();
        SimpleDateFormat format = null;
        for(int i=0;i<mWeekClasses.size();i++){
            mWeekClass = mWeekClasses.get(i);
            int curYear = 0;
            if("start".equals(mWeekClass.getType())){
                mStartMonth = mWeekClass.getMonth();
                startTime = DaylightSavingTimeUtil.getTimeFromDaylight(0, mWeekClass.getMonth(), mWeekClass.getWeek(), mWeekClass.getWeekday(), mWeekClass.getHour(), mWeekClass.getMinute());
            }else {
                mEndMonth = mWeekClass.getMonth();
                endTime = DaylightSavingTimeUtil.getTimeFromDaylight(0, mWeekClass.getMonth(), mWeekClass.getWeek(), mWeekClass.getWeekday(), mWeekClass.getHour(), mWeekClass.getMinute());
            }

            //Daylight saving start month later than end month
            if(mStartMonth > mEndMonth){
                if(format == null) {
                    format = new SimpleDateFormat("yyyy");
                }
                // The year comes from formatting the current time with pattern yyyy in the default
                // zone.
                curYear = Integer.parseInt(format.format(new Date(curTime)));
                if("start".equals(mWeekClass.getType())){
                    startTime = DaylightSavingTimeUtil.getTimeFromDaylight(curYear, mWeekClass.getMonth(), mWeekClass.getWeek(), mWeekClass.getWeekday(), mWeekClass.getHour(), mWeekClass.getMinute());
                }else {
                    curYear = curYear+1;
                    endTime = DaylightSavingTimeUtil.getTimeFromDaylight(curYear, mWeekClass.getMonth(), mWeekClass.getWeek(), mWeekClass.getWeekday(), mWeekClass.getHour(), mWeekClass.getMinute());
                }
            }
        }

        // Outside the daylight period the method returns without writing to any camera, so earlier
        // offset and init values stay.
        if(curTime < startTime || endTime < curTime){
            return;
        }

        for (CameraInfo cameraInfo : cameraInfoList) {
            cameraInfo.setDaylightOfTime(daylightSavingTime.getOffset());
            cameraInfo.setTimezoneInit(true);
        }
    }

    /**
     * timeStamp is in seconds. The zone offset is divided by 1000 before it is added, and the sum
     * is multiplied by 1000 for the time bar, which is updated on the UI thread.
     */
    @Override
    protected void onPlaybackFrameResult(int timeStamp, int width) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                long time = timeStamp + offsetTimeWithNoDaylightSavingTime(mCurrentCamera.getTimezone()) / 1000;
                updateTimeBarTimeUI(time * 1000, false);
            }
        });
    }

    /**
     * Recognizes two reply kinds by substring. A device-info reply becomes mRemoteInfo on first
     * arrival; later replies only overwrite the sections they contain and keep the rest. It then
     * updates PTZ speed, time zone, record dates and lamp state, and opens the lamp panel if a
     * user request is pending. Any exception is printed and ignored, and the result always comes
     * from the base class.
     */
    @Override
    protected boolean onRemoteDataArrived(String connectId, String data, int channelOf16) {
        if (data.contains("\"Version\"") && data.contains("DeviceInfo")) {
            try {
                RemoteInfo mRemoteInfoTemp = new Gson().fromJson(data, RemoteInfo.class);
                if(mRemoteInfo == null) {
                    mRemoteInfo = mRemoteInfoTemp;
                } else {
                    if(mRemoteInfoTemp.getIPCam().getLedPwm() != null) {
                        mRemoteInfo.getIPCam().setLedPwm(mRemoteInfoTemp.getIPCam().getLedPwm());
                    }
                    if(mRemoteInfoTemp.getIPCam().getPtzManager() != null) {
                        mRemoteInfo.getIPCam().setPtzManager(mRemoteInfoTemp.getIPCam().getPtzManager());
                    }
                    if(mRemoteInfoTemp.getIPCam().getSystemOperation() != null) {
                        mRemoteInfo.getIPCam().setSystemOperation(mRemoteInfoTemp.getIPCam().getSystemOperation());
                    }
                    if(mRemoteInfoTemp.getIPCam().getRecordInfo() != null) {
                        mRemoteInfo.getIPCam().setRecordInfo(mRemoteInfoTemp.getIPCam().getRecordInfo());
                    }
                    if(mRemoteInfoTemp.getIPCam().getChannelInfo() != null) {
                        mRemoteInfo.getIPCam().setChannelInfo(mRemoteInfoTemp.getIPCam().getChannelInfo());
                    }
                    if(mRemoteInfoTemp.getIPCam().getChannelStatus() != null) {
                        mRemoteInfo.getIPCam().setChannelStatus(mRemoteInfoTemp.getIPCam().getChannelStatus());
                    }
                    if(mRemoteInfoTemp.getIPCam().getChannelManager() != null) {
                        mRemoteInfo.getIPCam().setChannelManager(mRemoteInfoTemp.getIPCam().getChannelManager());
                    }
                }
                if (mRemoteInfo.getIPCam() != null && mRemoteInfo.getIPCam().getPtzManager() != null) {
                    mCurrentCamera.setPtzSpeed(mRemoteInfo.getIPCam().getPtzManager().getPtzCtrlSpeed());
                }
                handleTimezone(connectId);
                handleRecordDate();
                // The same JSON is parsed again as DoubleLightInfo so the lamp panel can read its
                // mode setting.
                mDoubleLightInfo = new Gson().fromJson(data, DoubleLightInfo.class);
                dismissLoading();
                // Here the current camera's channel, not its render index, selects the capability
                // entry.
                LightOptions(mCurrentCamera.getChannel());
                if(mOpenLightByUser){
                    showLightControl(true, true);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if(data.contains("\"Version\"") && data.contains("GetChannel") && data.contains("IRCutFilterMode") ){
            //Control light data return
            RemoteInfo mTempDoubleLightInfo = new Gson().fromJson(data, RemoteInfo.class);
            // A lamp-mode reply. With earlier info, it updates only the mode setting and refreshes
            // mDoubleLightInfo. On first arrival it becomes mRemoteInfo and leaves the lamp state
            // untouched.
            if(mRemoteInfo == null) {
                mRemoteInfo = mTempDoubleLightInfo;
            } else {
                if(mTempDoubleLightInfo.getIPCam().getModeSetting() != null) {
                    mRemoteInfo.getIPCam().setModeSetting(mTempDoubleLightInfo.getIPCam().getModeSetting());
                }
                mDoubleLightInfo = new Gson().fromJson(data, DoubleLightInfo.class);
                dismissLoading();
                LightOptions(mCurrentCamera.getChannel());

                if(mOpenLightByUser){
                    showLightControl(true, true);
                }
            }
        }
        return super.onRemoteDataArrived(connectId, data, channelOf16);
    }


    /**
     * Without a CameraInfo, the event is dropped before the base class sees it. State 6 logs the
     * connect time and asks for device info once. When not stopped, it then either runs the first
     * playback search once or opens the stream for a visible slot. After the base handling, all
     * cameras are checked for failure.
     */
    @Override
    protected boolean onConnectChanged(String connectId, int connectState, int index, int error, CameraInfo cameraInfo) {
        if (cameraInfo == null) {
            return false;
        }
        mJAGlDisplay.setChannelConnectTip(connectState, error, index);
        if (connectState == 6) {
            recordLogConnectEndTime();
            if(getDeviceInfoWithPlayback() && isFirstConnect) {
                isFirstConnect = false;
                getDeviceInfo();
            }
            if (!mIsStop) {
                if (mIsOnPlayback) {
                    if (mIsFirstSearch) {
                        mIsFirstSearch = false;
                        if(mDeviceInfo.getFromType() == DeviceInfo.FromType.AlertMessageList){
                            switchPlaybackChannelFromAlertMessage();
                            searchRecordTimes(mDeviceInfo.getAlertMessageTime());
                        }else if(mDeviceInfo.getFromType() == DeviceInfo.FromType.DeviceListPlayback) {
                            searchRecordTimes(System.currentTimeMillis() + TimeZone.getDefault().getRawOffset());
                        }
                    }
                } else if (mJAGlDisplay.getVideoVISIBLE(index)) {
                    if(mCameraList.size() == 1) {
                        mJAGlDisplay.enableHarWareDecoder(false, false, 0);
                    }
                    mJAGlDisplay.openVideo(cameraInfo.getConnectKey(), cameraInfo.getStream(), cameraInfo.getChannel(), index, true);
                    mOpenChannel = true;
                    recordLogFirstFrameStartTime();
                }
            }
        }

        super.onConnectChanged(connectId, connectState, index, error, cameraInfo);
        boolean allFailed = true;
        for (int i = 0; i < mCameraList.size(); i++) {
            //A channel without a connect error message is not failed
            if (mCameraList.get(i).getConnectState() >= 0 && TextUtils.isEmpty(parseConnectState(mCameraList.get(i).getConnectState()))) {
                allFailed = false;
            }
        }
        // When every camera has failed and a retry already happened, the error panel shows the
        // first camera's message. Otherwise the reconnect banner appears, all connections restart,
        // and each retry count rises by one, so the next total failure shows the error panel.
        if (allFailed) {
            //if a reconnect has been tried already, show the error box
            if (mCurrentCamera.getRetryCount() > 0) {
                mDisplayFloatPlayErrorTv.setText(parseConnectState(mCameraList.get(0).getConnectState()));
                mDisplayFloatReplayLl.setVisibility(View.GONE);
                mPlayErrorPanel.show();
            } else {
                mDisplayFloatReplayLl.setVisibility(View.VISIBLE);
                mDisplayFloatReplayTv.setText(getSourceString(SrcStringManager.SRC_preview_no_video_network_interruption));

                //reconnect, then the retry count + 1
                startConnectDevice();
                for (int i = 0; i < mCameraList.size(); i++) {
                    mCameraList.get(i).setRetryCount(mCameraList.get(i).getRetryCount() + 1);
                }
            }
        } else {
            // Any working camera hides both the reconnect banner and the error panel.
            mDisplayFloatReplayLl.setVisibility(View.GONE);
            mPlayErrorPanel.gone();
        }
        return true;
    }

    /**
     * false always hides the settings frame. true shows it only in portrait; in landscape or full
     * display it also dismisses an open more menu.
     */
    private void showMoreMenu(boolean isShow){
        if(!isShow){
            mSettingsFl.setVisibility(View.GONE);
            return;
        }

        if(isLandscapeOrFullDisplay()){
            if (mMenuWindow != null && mMenuWindow.isShowing()) {
                mMenuWindow.dismiss();
            }
            mSettingsFl.setVisibility(View.GONE);
        }else {
            mSettingsFl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Backup waits until a stream has opened, unless the device reports video service -1. It
     * passes the device info, current channel and cache path to VideoBackupConfigActivity under
     * the keys shown.
     */
    protected void onClickBackup(View view) {
        if (!mOpenChannel && mDeviceInfo.getVideoService() != -1) {
            showToast(getSourceString(SrcStringManager.SRC_preview_wait_tips));
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("_device_info", mDeviceInfo);
            bundle.putSerializable("search_channel", mCurrentCamera.getChannel());
            bundle.putString("cache_path", mCachePath);
            Intent intent = new Intent(this, VideoBackupConfigActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * State -40 hides the slot's loading, shows tip 2 in it, records the index once and toasts
     * every failed channel numbered from 1. For example, failures at indexes 3 and then 0 give "1,
     * 4". The base result is returned for every state.
     */
    @Override
    protected boolean onOpenStreamChange(String uuid, int connectState, int index) {
        if (connectState == -40) {
            mJAGlDisplay.hideLoading(index);
            mJAGlDisplay.setChannelConnectTip(2, 0, index);

            if (mOpenStreamFail == null) {
                mOpenStreamFail = new ArrayList<>();
            }
            if (!mOpenStreamFail.contains(index)) {
                mOpenStreamFail.add(index);
            }

            Collections.sort(mOpenStreamFail, new Comparator<Integer>() {
                @Override
                public int compare(Integer o1, Integer o2) {
                    return o1.compareTo(o2);
                }
            });

            final StringBuilder builder = new StringBuilder();
            for (int i=0;i< mOpenStreamFail.size();i++) {
                int value = mOpenStreamFail.get(i);
                builder.append((value + 1));
                if(i != mOpenStreamFail.size() - 1) {
                    builder.append(", ");
                }
            }

            Toast.makeText(this, getSourceString(SrcStringManager.SRC_channel) + builder.toString() + getSourceString(SrcStringManager.SRC_device_view_tip), Toast.LENGTH_SHORT).show();
        }

        return super.onOpenStreamChange(uuid, connectState, index);
    }

    /**
     * Switches to mDeviceInfo.getCurrentChannel, comparing it with the render index. Unlike
     * switchPlaybackChannel it neither stops playback nor searches, because its callers search at
     * the alert time right after.
     */
    private void switchPlaybackChannelFromAlertMessage() {
        if (mCurrentCamera.getRenderIndex() == mDeviceInfo.getCurrentChannel()) {
            return;
        }

        //Channels need to be switched to first
        mJAGlDisplay.SetVideoSelectIndex(mDeviceInfo.getCurrentChannel());
        mJAGlDisplay.setSplit(0);
        defaultChannelChanged(mDeviceInfo.getCurrentChannel());
        mDisplayFunctionPlaybackTimeBarV.clearBlock();
        mRecordCollection.clear();

        if(getDeviceInfoWithPlayback()){
            getDeviceInfo();
        }
    }

    /**
     * Hides the lamp panel when not asked to show, when no user request is pending, or in
     * playback; hiding is skipped while the PTZ panel is visible. Otherwise the PTZ panel is
     * hidden first, and the lamp panel appears in the posted step. In both cases loading is
     * dismissed and the request flag is cleared.
     */
    private void showLightControl(boolean isShow, boolean isModle) {
        mShowLightPanel = false;
        if(!isShow || !mOpenLightByUser || mIsOnPlayback) {
            // Restore the panels only while the PTZ panel is hidden
            if(!mPTZPanel.isVisible()){
                if(isLandscapeOrFullDisplay()){
                    mLightControlLandLl.setVisibility(View.GONE);
                    mLightControlLl.setVisibility(View.GONE);
                }else {
                    mLightControlLandLl.setVisibility(View.GONE);
                    mLightControlLl.setVisibility(View.GONE);
                    if(!mIsOnPlayback) {
                        mMinorFunctionPanel.show();
                    }
                    mDisplayFunctionMediaFl.setVisibility(View.VISIBLE);
                }
            }
        }else {
            mPTZPanel.goneOnUIAndPost(new Runnable() {
                @Override
                public void run() {
                    if(isLandscapeOrFullDisplay()){
                        mLightControlLandLl.setVisibility(View.VISIBLE);
                        mLightControlLl.setVisibility(View.GONE);
                        mLightControlTitleLandTv.setText(getSourceString(SrcStringManager.SRC_play_lamp_control));
                    }else {
                        mLightControlLl.setVisibility(View.VISIBLE);
                        mLightControlLandLl.setVisibility(View.GONE);
                        mMinorFunctionPanel.gone();
                        mDisplayFunctionMediaFl.setVisibility(View.GONE);
                        mLightControlTitleTv.setText(getSourceString(SrcStringManager.SRC_play_lamp_control));
                    }
                }
            });
            mShowLightPanel = true;
        }

        dismissLoadingView();
        mOpenLightByUser = false;
        if (!isShow) {
            return;
        }

        // These locals pick the portrait or landscape views once, so the mode buttons below are
        // filled for the visible layout.
        TextView mLightControlTitleTv = this.mLightControlTitleTv;
        FrameLayout mLightBottomFl = this.mLightBottomFl;
        SeekBar mLightProgressBar = this.mLightProgressBar;
        List<TextView> mListTv = this.mListTv;
        if(isLandscapeOrFullDisplay()) {
            mLightControlTitleTv = this.mLightControlTitleLandTv;
            mLightBottomFl = this.mLightBottomLandFl;
            mLightProgressBar = this.mLightProgressBarLand;
            mListTv = this.mListLandTv;
        }

        mLightControlTitleTv.setText(SrcStringManager.SRC_play_lamp_control);

        // Mode form: three buttons are shown and the fourth is hidden. The button whose text
        // equals the display text of the device's IR-cut mode is highlighted, and the others are
        // reset.
        if(isModle){
            mLightBottomFl.setVisibility(View.GONE);
            mLightProgressBar.setVisibility(View.INVISIBLE);

            mListTv.get(3).setVisibility(View.GONE);
            mListTv.get(0).setText(SrcStringManager.SRC_infrared);
            mListTv.get(1).setText(SrcStringManager.SRC_color_full);
            mListTv.get(2).setText(SrcStringManager.SRC_smart);

            if(mDoubleLightInfo != null && mDoubleLightInfo.getIPCam() != null && mDoubleLightInfo.getIPCam().getModeSetting() != null) {
                String irCutFilterMode = SettingUtil.getIRCutFilterValue(this, mDoubleLightInfo.getIPCam().getModeSetting().getIRCutFilterMode());
                for (int i = 0; i < mListTv.size(); i++) {
                    if (irCutFilterMode.equals(mListTv.get(i).getText().toString())) {
                        mListTv.get(i).setTextColor(getResources().getColor(R.color.src_c1));
                        mListTv.get(i).setBackground(getResources().getDrawable(R.drawable.main_shape_light_control_btn_clicked_bg));
                    } else {
                        mListTv.get(i).setTextColor(getResources().getColor(R.color.src_text_c2));
                        mListTv.get(i).setBackground(getResources().getDrawable(R.drawable.main_shape_light_control_btn_normal_v2_bg));
                    }
                }
            }
        }
    }

    /**
     * Going back from the lamp panel hides it, since isShow is false.
     */
    public void onLightControlBack() {
        showLightControl(false, true);
    }

    /**
     * Sends a mode for the pressed button and reopens the panel at once in mode form: the
     * switch-on button sends "ir", switch-off sends "light", and any other button sends "smart".
     */
    void onClickLightControl(View view) {
        int id = view.getId();
        mOpenLightByUser = true;
        //Remote control lamp
        if (id == R.id.light_control_switch_on) {
            handleDoubleLightMode("ir");
            showLightControl(true, true);
        } else if (id == R.id.light_control_switch_off) {
            handleDoubleLightMode("light");
            showLightControl(true, true);
        } else {
            handleDoubleLightMode("smart");
            showLightControl(true, true);
        }
    }

    /**
     * Set the IR-cut mode of the lamp
     */
    private void handleDoubleLightMode(String mode){
        // Runs only after a lamp reply has filled mDoubleLightInfo. The stored data becomes a set
        // request for the current render index with operation SetChannel, sent over the current
        // camera's connection.
        if(mDoubleLightInfo != null && mDoubleLightInfo.getIPCam() != null && mDoubleLightInfo.getIPCam().getModeSetting() != null) {
            mDoubleLightInfo.setMethod("set");
            mDoubleLightInfo.setVersion("1.0.0");
            mDoubleLightInfo.getIPCam().getModeSetting().setIRCutFilterMode(mode);

            DoubleLightInfo.ChannelManagerClass channelListClass =  new DoubleLightInfo.ChannelManagerClass();
            channelListClass.setChannelList(mCurrentCamera.getRenderIndex() + "");
            channelListClass.setOperation("SetChannel");
            mDoubleLightInfo.getIPCam().setChannelManager(channelListClass);

            // With no verify value, the username is the text before the first ':' of the device
            // verify (the whole string if it has no colon), and password and verify are sent
            // empty.
            if(TextUtils.isEmpty(mDoubleLightInfo.getAuthorization().getVerify())) {
                String[] array = mDeviceInfo.getVerify().split(":");
                mDoubleLightInfo.getAuthorization().setUsername(array[0]);
                mDoubleLightInfo.getAuthorization().setPassword("");
                mDoubleLightInfo.getAuthorization().setVerify("");
            }
            String infoStr = new Gson().toJson(mDoubleLightInfo);
            JAConnector.sendDeviceData(mCurrentCamera.getConnectKey(), mCurrentCamera.getRenderIndex(), infoStr);
        }
    }

    /**
     * Get the current mode of the two lamps
     */
    private void getDoubleLightMode() {
        // Shows loading until the reply arrives, then builds a get request with an empty mode for
        // the current render index and operation GetChannel. The GetChannel branch of
        // onRemoteDataArrived handles the reply.
        showLoading();
        DoubleLightInfo mTempDoubleLightInfo = new DoubleLightInfo();
        mTempDoubleLightInfo.setMethod("get");
        mTempDoubleLightInfo.setVersion("1.0.0");
        mTempDoubleLightInfo.setIPCam(new DoubleLightInfo.IPCamClass());
        DoubleLightInfo.ModeSettingClass modeSettingClass = new DoubleLightInfo.ModeSettingClass();
        mTempDoubleLightInfo.getIPCam().setModeSetting(modeSettingClass);
        mTempDoubleLightInfo.getIPCam().getModeSetting().setIRCutFilterMode("");

        DoubleLightInfo.ChannelManagerClass channelListClass =  new DoubleLightInfo.ChannelManagerClass();
        channelListClass.setChannelList(mCurrentCamera.getRenderIndex() + "");
        channelListClass.setOperation("GetChannel");
        mTempDoubleLightInfo.getIPCam().setChannelManager(channelListClass);

        mTempDoubleLightInfo.setAuthorization(new DoubleLightInfo.AuthorizationClass());
        if(TextUtils.isEmpty(mTempDoubleLightInfo.getAuthorization().getVerify())) {
            String[] array = mDeviceInfo.getVerify().split(":");
            mTempDoubleLightInfo.getAuthorization().setUsername(array[0]);
            mTempDoubleLightInfo.getAuthorization().setPassword("");
            mTempDoubleLightInfo.getAuthorization().setVerify("");
        }
        String infoStr = new Gson().toJson(mTempDoubleLightInfo);
        JAConnector.sendDeviceData(mCurrentCamera.getConnectKey(), mCurrentCamera.getRenderIndex(), infoStr);
    }
}
