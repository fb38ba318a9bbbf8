package com.app.jagles.sdk.activity.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.app.jagles.R;
import com.app.jagles.connect.JAConnector;
import com.app.jagles.connect.listener.osd.FrameResultAbs;
import com.app.jagles.connect.listener.playback.FramePlaybackAbs;
import com.app.jagles.connect.listener.searchBackTime.SearchRecordTimeAbs;
import com.app.jagles.listener.CaptureImageListener;
import com.app.jagles.listener.GestureListener;
import com.app.jagles.networkCallback.OnCaptureImageListener;
import com.app.jagles.pojo.RemoteInfo;
import com.app.jagles.sdk.helper.TimeoutManager;
import com.app.jagles.sdk.pojo.CameraInfo;
import com.app.jagles.sdk.pojo.DeviceInfo;
import com.app.jagles.sdk.utils.JAGson;
import com.app.jagles.view.JAGLDisplay;
import com.app.jagles.view.OnGLDisplayCreateListener;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * Base of the live view (V2): reads the device from the intent (device_sn, connect_id,
 * connect_verify "user:password", channel_count, device_nick, cache_path, pre_connect, is_panorama,
 * support_ptz, playback_type), builds one {@link CameraInfo} per channel, keeps the device's view
 * settings between visits (the cache), wires the renderer's callbacks and the SDK's broadcasts to
 * overridable hooks, and reads the device's remote settings on request.
 */
public abstract class BasePlayActivityV2 extends BaseActivity implements OnGLDisplayCreateListener, OnCaptureImageListener, GestureListener {
    private static final String CACHE_PREFERENCES = "jagles_device_cache";

    /** Kind of device, as the live view treats it. */
    public enum DeviceType {
        TYPE_CX, TYPE_180, TYPE_360, TYPE_720, TYPE_F5, TYPE_GW, TYPE_Light, TYPE_Double_Light
    }

    /** How a panorama device is mounted (left: on a wall, down: on a ceiling). */
    public enum WallMode {
        left, down, up, none
    }

    /** Display modes of a wall-mounted (180°) panorama device and their icons. */
    public static final class DeviceType_180 {
        public static final int[] MODE_DISPLAY_JA_PARAMETER = {1, 3};
        public static final int[] ICON_DISPLAY_MODE_NORMAL_180 = {R.mipmap.icon_preview_channel_1, R.mipmap.icon_landscape_vr};
        public static final int[] ICON_DISPLAY_MODE_PRESS_180 = {R.mipmap.icon_preview_channel_1, R.mipmap.icon_landscape_vr_pre};
    }

    /** Display modes of a ceiling-mounted (360°) panorama device and their icons. */
    public static final class DeviceType_360 {
        public static final int[] MODE_DISPLAY_JA_PARAMETER_360 = {1, 2, 4, 5};
        public static final int[] ICON_DISPLAY_MODE_NORMAL_360 = {R.mipmap.icon_preview_channel_1, R.mipmap.icon_preview_channel_4,
                R.mipmap.icon_preview_channel_6, R.mipmap.icon_preview_channel_8};
        public static final int[] ICON_DISPLAY_MODE_PRESS_360 = {R.mipmap.icon_preview_channel_1, R.mipmap.icon_preview_channel_4,
                R.mipmap.icon_preview_channel_6, R.mipmap.icon_preview_channel_8};
    }

    /** A device's view settings, kept between visits (-1 means not known yet). */
    public static class DeviceCache {
        private int displayAspectMode = 2;
        private float displayAspect = 16f / 9f;
        private boolean panorama;
        private boolean enableAudio;
        private int setupMode = -1;
        private int deviceType = -1;
        private int displayMode = -1;
        private int scene = -1;
        private boolean supportPtz;
        private boolean supportPtzSpeed;
        private boolean closeDevice;

        public int getDisplayAspectMode() {
            return displayAspectMode;
        }

        public void setDisplayAspectMode(int displayAspectMode) {
            this.displayAspectMode = displayAspectMode;
        }

        public float getDisplayAspect() {
            return displayAspect;
        }

        public void setDisplayAspect(float displayAspect) {
            this.displayAspect = displayAspect;
        }

        public boolean isPanorama() {
            return panorama;
        }

        public void setPanorama(boolean panorama) {
            this.panorama = panorama;
        }

        public boolean isEnableAudio() {
            return enableAudio;
        }

        public int getSetupMode() {
            return setupMode;
        }

        public void setSetupMode(int setupMode) {
            this.setupMode = setupMode;
        }

        public int getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(int deviceType) {
            this.deviceType = deviceType;
        }

        public int getDisplayMode() {
            return displayMode;
        }

        public void setDisplayMode(int displayMode) {
            this.displayMode = displayMode;
        }

        public int getScene() {
            return scene;
        }

        public void setScene(int scene) {
            this.scene = scene;
        }

        public boolean isSupportPtz() {
            return supportPtz;
        }

        public void setSupportPtz(boolean supportPtz) {
            this.supportPtz = supportPtz;
        }

        public void setSupportPtzSpeed(boolean supportPtzSpeed) {
            this.supportPtzSpeed = supportPtzSpeed;
        }

        public void setCloseDevice(boolean closeDevice) {
            this.closeDevice = closeDevice;
        }
    }

    public JAGLDisplay mJAGlDisplay;
    protected DeviceInfo mDeviceInfo;
    protected List<CameraInfo> mCameraList;
    protected CameraInfo mCurrentCamera;
    protected final List<String> mCameraKeyList = new ArrayList<>();
    protected String mCachePath;
    protected boolean mIsOnPlayback;
    protected boolean mIsStop;
    protected DeviceCache mCurrentCache;
    /** The device part of the device's remote settings, once read. */
    protected RemoteInfo.IPCamClass mDeviceDetailInfo;
    protected TimeoutManager mTimeoutManager;
    private BroadcastReceiver mDeviceReceiver;
    private BroadcastReceiver mSystemReceiver;

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        if (!initData()) {
            finish();
            return;
        }
        mTimeoutManager = new TimeoutManager();
        initDeviceCache();
        onDeviceCacheInfoUpdated(mDeviceInfo.getDeviceConnectKey(), 0);
        initDisplay();
        registerReceivers();
    }

    /** False (and the screen closes) when the intent names no device or no channel. */
    private boolean initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null || mJAGlDisplay == null) {
            return false;
        }
        String connectId = bundle.getString("connect_id");
        String verify = bundle.getString("connect_verify", "");
        int channelCount = bundle.getInt("channel_count");
        if (TextUtils.isEmpty(connectId) || channelCount <= 0) {
            return false;
        }
        int colon = verify.indexOf(':');
        String user = colon < 0 ? verify : verify.substring(0, colon);
        String password = colon < 0 ? "" : verify.substring(colon + 1);
        mCachePath = bundle.getString("cache_path");
        if (mCachePath != null && mCachePath.endsWith("/")) {
            mCachePath = mCachePath.substring(0, mCachePath.length() - 1);
        }
        boolean preConnect = bundle.getBoolean("pre_connect", false);
        DeviceInfo.BaseDeviceType baseType = channelCount > 1 ? DeviceInfo.BaseDeviceType.NVR : DeviceInfo.BaseDeviceType.Single;
        mDeviceInfo = new DeviceInfo();
        mDeviceInfo.setSerialID(bundle.getString("device_sn"));
        mDeviceInfo.setDeviceConnectKey(connectId);
        mDeviceInfo.setDeviceEseeId(connectId);
        mDeviceInfo.setVerify(verify);
        mDeviceInfo.setDeviceUser(user);
        mDeviceInfo.setDevicePwd(password);
        mDeviceInfo.setChannelCount(channelCount);
        mDeviceInfo.setDeviceName(bundle.getString("device_nick"));
        mDeviceInfo.setNeedPreConnect(preConnect);
        mDeviceInfo.setBaseDeviceType(baseType);
        mDeviceInfo.setEnableSetting(true);
        mDeviceInfo.setFromType(bundle.getBoolean("playback_type", false)
                ? DeviceInfo.FromType.DeviceListPlayback : DeviceInfo.FromType.DeviceList);
        mDeviceInfo.setCurrentSplitMode(channelCount > 1 ? 1 : 0);
        mCameraList = new ArrayList<>();
        for (int i = 0; i < channelCount; i++) {
            CameraInfo camera = new CameraInfo();
            camera.setEseeid(connectId);
            camera.setCamera_id(i);
            camera.setChannel(i);
            camera.setRenderIndex(i);
            camera.setVerify(verify);
            camera.setNeedPreConnect(preConnect);
            camera.setBaseDeviceType(baseType);
            camera.setChannelCountOfParent(channelCount);
            mCameraList.add(camera);
        }
        mDeviceInfo.setCameraList(new ArrayList<com.app.jagles.pojo.CameraInfo>(mCameraList));
        mCurrentCamera = mCameraList.get(0);
        mCameraKeyList.add(connectId);
        return true;
    }

    /** Loads the device's kept view settings; the intent's is_panorama / support_ptz apply to a first visit. */
    protected void initDeviceCache() {
        String json = getSharedPreferences(CACHE_PREFERENCES, MODE_PRIVATE).getString(mDeviceInfo.getDeviceConnectKey(), null);
        mCurrentCache = json == null ? null : JAGson.getInstance().fromJson(json, DeviceCache.class);
        if (mCurrentCache == null) {
            Bundle bundle = getIntent().getExtras();
            mCurrentCache = new DeviceCache();
            mCurrentCache.setPanorama(bundle.getBoolean("is_panorama", false));
            mCurrentCache.setSupportPtz(bundle.getBoolean("support_ptz", false));
        }
    }

    /** The kept view settings of this device are known (state 0). */
    protected void onDeviceCacheInfoUpdated(String connectKey, int state) {
    }

    private void saveDeviceCache() {
        if (mDeviceInfo != null && mCurrentCache != null) {
            SharedPreferences.Editor editor = getSharedPreferences(CACHE_PREFERENCES, MODE_PRIVATE).edit();
            editor.putString(mDeviceInfo.getDeviceConnectKey(), JAGson.getInstance().toJson(mCurrentCache)).apply();
        }
    }

    private void initDisplay() {
        mJAGlDisplay.setGLDisplayCreateListener(this);
        mJAGlDisplay.setGestureListener(this);
        mJAGlDisplay.setCaptureResultListener(this);
        mJAGlDisplay.setCaptureByMonitorResultListener(new CaptureImageListener() {
            @Override
            public void OnCaptureImage(int success, int index, int requestCode) {
                BasePlayActivityV2.this.OnCaptureImage(success, index, requestCode);
            }
        });
        mJAGlDisplay.setFrameResultAbs(new FrameResultAbs() {
            @Override
            public void onFrameResultCallBack(int channel, int frameType, long frameSeq, int timeStamp, int offset, long userId) {
                super.onFrameResultCallBack(channel, frameType, frameSeq, timeStamp, offset, userId);
                onFrameResult(timeStamp * 1000L, channel);
            }

            @Override
            public void onOOBFrameResultCallBack(int channel, int size, long userId) {
                super.onOOBFrameResultCallBack(channel, size, userId);
                onOOBFrameResultCall(channel, size, userId);
            }
        });
        mJAGlDisplay.setFramePlaybackAbs(new FramePlaybackAbs() {
            @Override
            public void onFramePlaybackCallBack(int time, int timeTag) {
                super.onFramePlaybackCallBack(time, timeTag);
                onPlaybackFrameResult(time, timeTag);
            }
        });
        mJAGlDisplay.setSearchRecordTimeAbs(new SearchRecordTimeAbs() {
            @Override
            public void onSearchRecordTimeCallBack(int beginTime, int endTime, int type, int channel, int flag) {
                super.onSearchRecordTimeCallBack(beginTime, endTime, type, channel, flag);
                onRecordSearchResult(beginTime, endTime, type, channel, flag);
            }
        });
    }

    private void registerReceivers() {
        mDeviceReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if ("ja_result_connect".equals(action)) {
                    String key = intent.getStringExtra("ja_key_connect_message");
                    int state = intent.getIntExtra("ja_key_connect_state", -1);
                    int index = intent.getIntExtra("ja_key_connect_index", 0);
                    int content = intent.getIntExtra("ja_key_connect_content", 0);
                    CameraInfo camera = null;
                    for (CameraInfo c : mCameraList) {
                        if (c.getConnectKey().equals(key) && c.getRenderIndex() == index) {
                            camera = c;
                        }
                    }
                    if (camera != null) {
                        onConnectChanged(key, state, index, content, camera);
                    }
                } else if ("ja_result_remote_data".equals(action)) {
                    String key = intent.getStringExtra("ja_key_remote_device");
                    String message = intent.getStringExtra("ja_key_remote_message");
                    if (key == null || message == null || !mCameraKeyList.contains(key)) {
                        return;
                    }
                    if (message.contains("\"DeviceInfo\"")) {
                        try {
                            RemoteInfo info = JAGson.getInstance().fromJson(message, RemoteInfo.class);
                            if (info != null && info.getIPCam() != null && info.getIPCam().getDeviceInfo() != null) {
                                mDeviceDetailInfo = info.getIPCam();
                            }
                        } catch (RuntimeException ignored) {
                        }
                    }
                    onRemoteDataArrived(key, message, intent.getIntExtra("ja_key_remote_index", 0));
                }
            }
        };
        IntentFilter filter = new IntentFilter("ja_result_connect");
        filter.addAction("ja_result_remote_data");
        LocalBroadcastManager.getInstance(this).registerReceiver(mDeviceReceiver, filter);
        mSystemReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                    onNetworkChanged();
                } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                    onPowerChanged();
                }
            }
        };
        IntentFilter systemFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        systemFilter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(mSystemReceiver, systemFilter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mIsStop = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        mIsStop = true;
        saveDeviceCache();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTimeoutManager != null) {
            mTimeoutManager.release();
        }
        if (mJAGlDisplay != null) {
            mJAGlDisplay.directDestroy();
        }
        if (mDeviceReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mDeviceReceiver);
        }
        if (mSystemReceiver != null) {
            unregisterReceiver(mSystemReceiver);
        }
    }

    /** Asks the device for all its remote settings; the reply comes to onRemoteDataArrived. */
    protected void getDeviceInfo() {
        JsonObject request = new JsonObject();
        request.addProperty("Version", "1.0.0");
        request.addProperty("Method", "get");
        request.add("IPCam", new JsonObject());
        JsonObject auth = new JsonObject();
        auth.addProperty("Verify", mDeviceInfo.getVerify());
        auth.addProperty("username", mDeviceInfo.getDeviceUser());
        auth.addProperty("password", mDeviceInfo.getDevicePwd());
        request.add("Authorization", auth);
        JAConnector.sendDeviceData(mCurrentCamera.getConnectKey(), mCurrentCamera.getRenderIndex(), request.toString());
    }

    protected static List<Long> getAllConnectCtx(List<CameraInfo> cameraList) {
        List<Long> list = new ArrayList<>();
        for (CameraInfo camera : cameraList) {
            list.add(JAConnector.getConnectCtx(camera.getConnectKey(), camera.getRenderIndex()));
        }
        return list;
    }

    /** A device time zone (hundredths of an hour, 800 = UTC+8) as an offset in ms. */
    protected static long offsetTimeWithNoDaylightSavingTime(int timeZone) {
        return timeZone * 36000L;
    }

    /** "1:1" 0, "4:3" 1, "16:9" 2, anything else (the video's own ratio) 3. */
    protected final int convertAspectStringToAspectMode(String aspect) {
        switch (aspect) {
            case "1:1":
                return 0;
            case "4:3":
                return 1;
            case "16:9":
                return 2;
            default:
                return 3;
        }
    }

    /** {mode, ratio} for an aspect mode (mode 3 takes the ratio of the channel's frames). */
    protected final Object[] getDisplayAspectMode(int mode, int renderIndex) {
        float ratio;
        switch (mode) {
            case 0:
                ratio = 1f;
                break;
            case 1:
                ratio = 4f / 3f;
                break;
            case 2:
                ratio = 16f / 9f;
                break;
            default:
                int w = mJAGlDisplay.getRender().getFrameWidth(renderIndex);
                int h = mJAGlDisplay.getRender().getFrameHeight(renderIndex);
                ratio = h > 0 ? w * 1f / h : 16f / 9f;
                break;
        }
        return new Object[]{mode, ratio};
    }

    protected final boolean isLoadingShowing() {
        return isLoading();
    }

    protected final void showLoadingView() {
        showLoading();
    }

    protected final void dismissLoadingView() {
        dismissLoading();
    }

    @Override
    public void OnCaptureImage(int success, int index, int requestCode) {
    }

    /** A render index's connect state changed (0 connecting, 6 connected, 10 wrong password, 15 playing). */
    protected boolean onConnectChanged(String connectKey, int state, int index, int content, CameraInfo cameraInfo) {
        return false;
    }

    /** A reply of the device's JSON protocol. */
    protected boolean onRemoteDataArrived(String connectKey, String remoteData, int index) {
        return false;
    }

    protected boolean onOpenStreamChange(String connectKey, int errorCode, int index) {
        return false;
    }

    protected boolean onVideoServiceChange(String connectKey, int videoService, int index) {
        return false;
    }

    /** A live frame arrived (time in ms). */
    protected void onFrameResult(long timestamp, int channel) {
    }

    protected void onOOBFrameResultCall(int mode, int scene, long timestamp) {
    }

    /** A played-back frame arrived (time in seconds). */
    protected void onPlaybackFrameResult(int time, int timeTag) {
    }

    protected void onFishParamResultCall(float centerX, float centerY, float radius, float angleX, float angleY, float angleZ,
                                         byte[] angleData, int doublePano, int count) {
    }

    /** One record segment of a search (seconds), or the end of the day's results (flag 1). */
    protected void onRecordSearchResult(int beginTime, int endTime, int type, int channel, int flag) {
    }

    protected void onNetworkChanged() {
    }

    protected void onPowerChanged() {
    }
}
