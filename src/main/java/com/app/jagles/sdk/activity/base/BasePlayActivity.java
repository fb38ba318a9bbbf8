/*
 * Sets up a playback screen for one multi-channel device from the launching intent. onCreate
 * inflates the subclass layout and binds views, then builds DeviceInfo and one CameraInfo per
 * channel from the extras. After that it wires the JAGLDisplay callbacks and two broadcast
 * receivers, then hands control to onChildCreate. If the extras are unusable or no display has
 * been bound, the activity finishes before any of that wiring happens. Display callbacks,
 * connection and remote-data broadcasts, network changes and screen-off events all go to
 * overridable on* hooks, and subclasses control playback through reopenCamera, stopPlayback and
 * setSplit.
 */
package com.app.jagles.sdk.activity.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.ButterKnife;

import com.app.jagles.connect.JAConnector;
import com.app.jagles.connect.listener.osd.FrameResultAbs;
import com.app.jagles.connect.listener.playback.FramePlaybackAbs;
import com.app.jagles.connect.listener.searchBackTime.SearchRecordTimeAbs;
import com.app.jagles.listener.CaptureImageListener;
import com.app.jagles.listener.GestureListener;
import com.app.jagles.networkCallback.OnCaptureImageListener;
import com.app.jagles.pojo.CameraInfo;
import com.app.jagles.pojo.DeviceInfo;
import com.app.jagles.pojo.RemoteInfo;
import com.app.jagles.view.JAGLDisplay;
import com.app.jagles.view.OnGLDisplayCreateListener;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * <p>
 * Base activity of preview
 * </p>
 */
public abstract class BasePlayActivity extends BaseActivity implements OnGLDisplayCreateListener, OnCaptureImageListener, GestureListener {
    /**
     * Must be non-null by the time onCreate reaches initData, otherwise the activity finishes. The
     * display methods below use it without a null check.
     */
    public JAGLDisplay mJAGlDisplay;
    private DeviceDataReceiver mReceiver;
    private SystemBroadcastReceiver mSystemBroadcastReceiver;
    protected boolean isStop = false; //Whether the object is in the background,true:background false:foreground
    /**
     * Assigned only after the extras pass validation. onDestroy relies on this to decide whether
     * to call onDeviceDisconnect.
     */
    protected DeviceInfo deviceInfo;
    /**
     * Holds exactly channel_count cameras, and each camera's list position equals its channel and
     * render index. handleConnectResult depends on this when it looks up a camera by the broadcast
     * index.
     */
    protected List<CameraInfo> cameraList;
    /**
     * Starts as channel 0. stopPlayback(false) acts only on this camera.
     */
    protected CameraInfo currentCamera;
    protected boolean isSupportPtz;
    protected List<String> cameraKeyList = new ArrayList<>();
    /**
     * initData adds a trailing slash to each of these three paths when it is present, so a file
     * name can be appended directly.
     */
    protected String mScreenshotPath;//Screenshot storage path
    protected String mRecordPath;//Record storage path
    protected String mThumbPath; //Thumbnail storage path
    protected RemoteInfo remoteInfo;

    /**
     * All connect ctxs
     *
     * @param cameraList camera list
     * @return All connect ctxs list
     */
    protected static List<Long> getAllConnectCtx(List<CameraInfo> cameraList) {
        // Returns null rather than an empty list when cameraList is null or empty. Otherwise it
        // returns one handle per camera, in list order.
        List<Long> connectCtxList = null;
        if (cameraList != null && cameraList.size() > 0) {
            connectCtxList = new ArrayList<>();
            for (int i = 0; i < cameraList.size(); i++) {
                CameraInfo cameraInfo = cameraList.get(i);
                // Get JAConnect handle
                long connectCtx = JAConnector.getConnectCtx(cameraInfo.getConnectKey(), cameraInfo.getRenderIndex());
                connectCtxList.add(connectCtx);
            }
        }
        return connectCtxList;
    }

    protected static long offsetTimeWithNoDaylightSavingTime(int timeZone) {
        // timeZone is in hundredths of an hour: 800 (UTC+8) gives 800 * 36000 = 28800000 ms.
        return timeZone * 36000L;
    }

    /**
     * Example: timeZone 500 with minutes 30 gives 18000000 + 1800000 = 19800000 ms, which is five
     * and a half hours.
     */
    protected static long offsetTimeZone(int timeZone, int minutes) {
        // Minutes are converted to milliseconds. Example: timeZone 800, minutes 30 gives 28800000 +
        // 1800000 = 30600000.
        return timeZone * 36000L + minutes * 60 * 1000L;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getLayoutId is called before initData and onChildCreate, so it must not depend on state
        // those set up.
        setContentView(getLayoutId());
        // Binding must come before initData, because initData rejects a null mJAGlDisplay.
        ButterKnife.bind(this);
        // On failure the activity finishes without registering receivers or calling onChildCreate.
        // The null checks in onDestroy cover this path.
        if (!initData()) {
            finish();
            return;
        }
        initView();
        registerReceiver();
        onChildCreate();
    }

    @Override
    public void OnCaptureImage(int channel, int result, int errorCode) {
    }

    @Override
    protected void onStart() {
        super.onStart();
        isStop = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isStop = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // deviceInfo is set only when initData succeeded, so finishing because of bad extras does
        // not report a disconnect.
        if (deviceInfo != null) {
            onDeviceDisconnect();
        }
        if (mJAGlDisplay != null) {
            mJAGlDisplay.directDestroy();
        }
        // Both receivers are still null if onCreate returned early, in which case nothing was
        // registered and nothing is unregistered.
        if (mReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
        }
        if (mSystemBroadcastReceiver != null) {
            unregisterReceiver(mSystemBroadcastReceiver);
        }
    }

    /**
     * Returns false, which makes onCreate finish, when the display is missing, there are no
     * extras, the serial, connect id or verify string is empty, or channel_count is not positive.
     */
    private boolean initData() {
        if (mJAGlDisplay == null) {
            return false;
        }
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return false;
        }
        String deviceSN = bundle.getString("device_sn");
        String connectId = bundle.getString("connect_id");
        String connectVerify = bundle.getString("connect_verify");
        // getInt returns 0 for a missing key. A missing channel_count therefore fails the check
        // below, and a missing connected_channel_count marks every channel for pre-connect.
        int channelCount = bundle.getInt("channel_count");
        int connectedChannelCount = bundle.getInt("connected_channel_count");
        String deviceNick = bundle.getString("device_nick");
        mScreenshotPath = bundle.getString("screenshot_path");
        mRecordPath = bundle.getString("record_path");
        mThumbPath = bundle.getString("thumb_path");
        boolean fromPlayback = bundle.getBoolean("playback_type", false);
        isSupportPtz = bundle.getBoolean("support_ptz", false);
        if (TextUtils.isEmpty(deviceSN) || TextUtils.isEmpty(connectId) || TextUtils.isEmpty(connectVerify) || channelCount <= 0) {
            return false;
        }
        String username;
        String password;
        // The username is the text before the first colon and the password is everything after it.
        // For example, "user:a:b" gives "user" and "a:b", while "user" with no colon gives the
        // password "".
        String[] values = connectVerify.split(":");
        if (values.length > 0) {
            username = values[0];
            password = connectVerify.indexOf(':') >= 0 ? connectVerify.substring(connectVerify.indexOf(':') + 1) : "";
        } else {
            return false;
        }
        // For example, "/data/shots" becomes "/data/shots/". A null path stays null.
        if (mScreenshotPath != null && !mScreenshotPath.endsWith("/")) {
            mScreenshotPath = mScreenshotPath + "/";
        }
        if (mRecordPath != null && !mRecordPath.endsWith("/")) {
            mRecordPath = mRecordPath + "/";
        }
        if (mThumbPath != null && !mThumbPath.endsWith("/")) {
            mThumbPath = mThumbPath + "/";
        }
        deviceInfo = new DeviceInfo();
        deviceInfo.setSerialID(deviceSN);
        deviceInfo.setDeviceConnectKey(connectId);
        deviceInfo.setVerify(connectVerify);
        deviceInfo.setChannelCount(channelCount);
        deviceInfo.setDeviceName(deviceNick);
        deviceInfo.setFromType(fromPlayback ? DeviceInfo.FromType.DeviceListPlayback : DeviceInfo.FromType.DeviceList);
        // A device with more than one channel starts in split mode 1, and a single-channel device
        // starts in mode 0.
        deviceInfo.setCurrentSplitMode(channelCount > 1 ? 1 : 0);
        deviceInfo.setDeviceUser(username);
        deviceInfo.setDevicePwd(password);
        cameraList = new ArrayList<>();
        // Example: channelCount 4 with connectedChannelCount 2 marks channels 0 and 1 as not
        // needing pre-connect and channels 2 and 3 as needing it. Every camera is tagged NVR.
        for (int i = 0; i < channelCount; i++) {
            CameraInfo cameraInfo = new CameraInfo();
            cameraInfo.setEseeid(connectId);
            cameraInfo.setChannel(i);
            cameraInfo.setRenderIndex(i);
            cameraInfo.setVerify(connectVerify);
            cameraInfo.setNeedPreConnect(i >= connectedChannelCount);
            cameraInfo.setBaseDeviceType(DeviceInfo.BaseDeviceType.NVR);
            cameraList.add(cameraInfo);
        }
        // Index 0 exists because channelCount > 0 was checked above.
        currentCamera = cameraList.get(0);
        cameraKeyList.add(connectId);
        return true;
    }

    private void registerReceiver() {
        mReceiver = new DeviceDataReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // CONNECTIVITY_ACTION is listened for by both the local receiver and the system receiver
        // below, and either one calls onNetworkChanged.
        intentFilter.addAction("ja_result_remote_data");
        intentFilter.addAction("ja_result_connect");
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, intentFilter);

        mSystemBroadcastReceiver = new SystemBroadcastReceiver();
        IntentFilter intentFilter1 = new IntentFilter();
        intentFilter1.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Screen-off events are passed to onPowerChanged.
        intentFilter1.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(mSystemBroadcastReceiver, intentFilter1);
    }

    private void initView() {
        mJAGlDisplay.setFrameResultAbs(new FrameResultImpl());
        mJAGlDisplay.setFramePlaybackAbs(new FramePlaybackAbsImpl());
        mJAGlDisplay.setSearchRecordTimeAbs(new SearchRecordTimeImpl());
        mJAGlDisplay.setGLDisplayCreateListener(this);
        mJAGlDisplay.setGestureListener(this);
        mJAGlDisplay.setCaptureResultListener(this);
        // Capture-by-monitor results go to the same OnCaptureImage as the activity's own capture
        // listener, so a subclass handles both kinds in one override.
        mJAGlDisplay.setCaptureByMonitorResultListener(new CaptureImageListener() {
            @Override
            public void OnCaptureImage(int channel, int result, int errorCode) {
                BasePlayActivity.this.OnCaptureImage(channel, result, errorCode);
            }

        });
    }

    @Override
    public void onGLDisplayCreateCallBack(GL10 gl10, long createType, int width, int height) {
    }

    /**
     * Uses the stream currently stored on the CameraInfo, so update the stream there before
     * calling this to switch streams.
     */
    protected final void reopenCamera(CameraInfo cameraInfo) {
        mJAGlDisplay.openVideo(
                cameraInfo.getConnectKey(),
                cameraInfo.getStream(),
                cameraInfo.getChannel(),
                cameraInfo.getRenderIndex(),
                false
        );
    }

    protected final void openDevice() {
        // openDevice asks the subclass to open with notify true, while setSplit reopens with
        // notify false.
        onDeviceOpen(true);
    }

    protected final void closeDevice() {
        onDeviceClose();
    }

    /**
     * With isAll, playback stops on every camera in cameraList. Otherwise only currentCamera is
     * stopped.
     */
    protected final void stopPlayback(boolean isAll) {
        if (isAll) {
            for (int i = 0; i < cameraList.size(); i++) {
                CameraInfo cameraInfo = cameraList.get(i);
                mJAGlDisplay.stopPlayback(
                        cameraInfo.getConnectKey(),
                        cameraInfo.getChannel(),
                        cameraInfo.getRenderIndex()
                );
            }
        } else {
            mJAGlDisplay.stopPlayback(
                    currentCamera.getConnectKey(),
                    currentCamera.getChannel(),
                    currentCamera.getRenderIndex()
            );
        }
    }

    protected final void setSplit(int splitMode, boolean saveSettings) {
        // The split is always applied to the display. Scrolling and reopening the device change
        // only when saveSettings is true.
        mJAGlDisplay.setSplit(splitMode);
        if (saveSettings) {
            // Mode 0 turns scrolling off and any other mode turns it on, after which the subclass
            // reopens through onDeviceOpen(false).
            if (splitMode == 0) {
                mJAGlDisplay.setScrollEnable(false);
            } else {
                mJAGlDisplay.setScrollEnable(true);
            }
            onDeviceOpen(false);
        }
    }

    protected abstract void onDeviceOpen(boolean notify);

    protected abstract void onDeviceDisconnect();

    protected abstract void onDeviceClose();

    protected abstract void onDeviceCapture();

    protected void onRecordSearchResult(int channel, int startTime, int endTime, int type, int count) {
    }

    protected abstract void onCameraOpen(CameraInfo cameraInfo);

    protected abstract void onCameraGotoOpen(CameraInfo cameraInfo);

    protected abstract void onCameraCapture(CameraInfo cameraInfo, String imagePath);

    protected abstract void onCameraRecord(CameraInfo cameraInfo, String imagePath);

    protected void onPTZCtrlStart(int speed) {
    }

    protected void onPTZCtrlStop() {
    }

    protected void onOOBFrameResult(int channel, int size) {
    }

    protected void onPlaybackFrameResult(int time, int timeTag) {
    }

    protected void onFrameResult(int channel, int size) {
    }

    protected void onNetworkChanged() {
    }

    protected void onPowerChanged() {
    }

    protected abstract void onChildCreate();

    protected abstract int getLayoutId();

    /**
     * Called only for connect results whose index and connect key match a camera in cameraList.
     * errorCode receives the broadcast's content value.
     */
    protected void onConnectChanged(CameraInfo cameraInfo, int loginState, int errorCode) {
    }

    protected boolean onRemoteDataArrived(String deviceSn, String remoteData, int index) {
        return false;
    }

    /**
     * Receiver(Device data)
     */
    private class DeviceDataReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Bundle bundle = intent.getExtras();
            // Connect results with no extras are dropped. Remote data is passed on with the index
            // value as its type.
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                onNetworkChanged();
            } else if (action.equals("ja_result_connect")) {
                if (bundle != null) {
                    handleConnectResult(bundle.getString("ja_key_connect_message"),
                            bundle.getInt("ja_key_connect_state"),
                            bundle.getInt("ja_key_connect_index"),
                            bundle.getInt("ja_key_connect_content")
                    );
                }
            } else if (action.equals("ja_result_remote_data")) {
                String deviceSn = bundle.getString("ja_key_remote_device");
                String remoteData = bundle.getString("ja_key_remote_message");
                int type = bundle.getInt("ja_key_remote_index");
                onRemoteDataArrived(deviceSn, remoteData, type);
            }
        }

        /**
         * Looks up the camera by list index, then checks that camera's connect key against the
         * message. For example, index 2 with a message equal to camera 2's key reports camera 2,
         * while an index outside 0..size-1 or a mismatched key is ignored.
         */
        private void handleConnectResult(String message, int state, int index, int content) {
            CameraInfo cameraInfo = null;
            if (index >= 0 && index < cameraList.size()) {
                CameraInfo camera = cameraList.get(index);
                if (camera.getConnectKey().equals(message)) cameraInfo = camera;
            }
            if (cameraInfo == null) return;
            onConnectChanged(cameraInfo, state, content);
        }
    }

    private class SystemBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // An intent with no action is ignored before any comparison.
            if (intent.getAction() == null) return;
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                onNetworkChanged();
            } else if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                onPowerChanged();
            }
        }
    }

    /**
     * Callback(Search record time)
     */
    private class SearchRecordTimeImpl extends SearchRecordTimeAbs {
        /**
         * The FrameResultAbs-style base handling runs first, then the result is passed on to
         * onRecordSearchResult unchanged.
         */
        @Override
        public void onSearchRecordTimeCallBack(int channel, int startTime, int endTime, int type, int count) {
            super.onSearchRecordTimeCallBack(channel, startTime, endTime, type, count);
            onRecordSearchResult(channel, startTime, endTime, type, count);
        }
    }

    /**
     * Callback(Playback frame data callback)
     */
    private class FramePlaybackAbsImpl extends FramePlaybackAbs {
        /**
         * Base handling runs first, then time and timeTag are passed to onPlaybackFrameResult.
         */
        @Override
        public void onFramePlaybackCallBack(int time, int timeTag) {
            super.onFramePlaybackCallBack(time, timeTag);
            onPlaybackFrameResult(time, timeTag);
        }
    }

    /**
     * Callback(Frame data callback)
     */
    private class FrameResultImpl extends FrameResultAbs {
        @Override
        public void onOOBFrameResultCallBack(int channel, int size, long userId) {
            super.onOOBFrameResultCallBack(channel, size, userId);
        }

        @Override
        public void onFrameResultCallBack(int channel, int frameType, long frameSeq, int timeStamp, int offset, long userID) {
            super.onFrameResultCallBack(channel, frameType, frameSeq, timeStamp, offset, userID);
        }
    }
}
