package com.app.jagles.sdk.task;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.app.jagles.connect.JAConnector;
import com.app.jagles.sdk.dev.DeviceSetupTag;
import com.app.jagles.sdk.dev.DeviceSetupType;
import com.app.jagles.sdk.http.DeviceController;
import com.app.jagles.sdk.pojo.DeviceSetupInfo;
import com.app.jagles.sdk.task.base.BaseTask;
import com.app.jagles.sdk.task.listener.OnTaskChangedListener;
import com.app.jagles.sdk.task.wifi.TaskWait4ConnectAuto;
import com.app.jagles.sdk.utils.NetworkUtil;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * Runs the steps of adding a device in order. The order depends on how the device is added: through
 * Wi-Fi (its hotspot first, then the user's Wi-Fi) or on the cable. The screen asks for the next
 * step, decides its parameters and starts it; the steps talk to the device through the camera SDK
 * and to the phone's Wi-Fi, and report back through the callback.
 */
public class DeviceTaskManager {
    private static final List<DeviceSetupTag> WIFI_STEPS = Arrays.asList(
            DeviceSetupTag.SEARCH_DEVICE_1, DeviceSetupTag.CONNECT_DEVICE_1, DeviceSetupTag.GET_DEVICE_SETUP_INFO,
            DeviceSetupTag.SHOW_PASSWORD_INPUT, DeviceSetupTag.SET_TIMEZONE_FOR_DEVICE, DeviceSetupTag.SEND_WIFI_INFO_TO_DEVICE,
            DeviceSetupTag.WAIT_FOR_CONNECT_WIFI_AUTO, DeviceSetupTag.CONNECT_USER_WIFI, DeviceSetupTag.SEARCH_DEVICE_2,
            DeviceSetupTag.CONNECT_DEVICE_2, DeviceSetupTag.SEARCH_DEVICE_ON_SERVER, DeviceSetupTag.GENERATE_DEVICE_DETAIL_INFO,
            DeviceSetupTag.GET_DEVICE_LIST, DeviceSetupTag.CHECK_NICK_EXIST, DeviceSetupTag.GET_TUTK_BOND);
    private static final List<DeviceSetupTag> WIRED_STEPS = Arrays.asList(
            DeviceSetupTag.SEARCH_DEVICE_2, DeviceSetupTag.CONNECT_DEVICE_2, DeviceSetupTag.SET_TIMEZONE_FOR_DEVICE,
            DeviceSetupTag.SET_WIFI_TO_DEVICE, DeviceSetupTag.CONNECT_USER_WIFI, DeviceSetupTag.SEARCH_DEVICE_ON_SERVER,
            DeviceSetupTag.GENERATE_DEVICE_DETAIL_INFO, DeviceSetupTag.GET_DEVICE_LIST, DeviceSetupTag.CHECK_NICK_EXIST,
            DeviceSetupTag.GET_TUTK_BOND);

    private final Context mContext;
    private final Map<DeviceSetupTag, BaseTask> mTasks = new EnumMap<>(DeviceSetupTag.class);
    private final Map<DeviceSetupTag, Long> mCosts = new LinkedHashMap<>();
    private final Map<DeviceSetupTag, String> mStates = new LinkedHashMap<>();
    private List<DeviceSetupTag> mSteps = WIFI_STEPS;
    private OnTaskChangedListener mCallback;
    private DeviceSetupTag mTaskTag;
    private int mStepIndex = -1;
    private long mTaskStart;
    private boolean mCleared;

    private final OnTaskChangedListener mRelay = new OnTaskChangedListener() {
        @Override
        public boolean onTaskTimeout(DeviceSetupTag tag, Object data, long costTime) {
            mStates.put(tag, "timeout after " + costTime + " ms");
            return mCallback != null && mCallback.onTaskTimeout(tag, data, costTime);
        }

        @Override
        public void onTaskChanged(DeviceSetupTag tag, Object data, boolean success) {
            if (success) {
                mCosts.put(tag, System.currentTimeMillis() - mTaskStart);
                mStates.put(tag, "done");
            }
            if (mCallback != null) {
                mCallback.onTaskChanged(tag, data, success);
            }
        }

        @Override
        public void onTaskError(DeviceSetupTag tag, Object data) {
            mStates.put(tag, "error " + data);
            if (mCallback != null) {
                mCallback.onTaskError(tag, data);
            }
        }
    };

    public DeviceTaskManager(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setCallback(OnTaskChangedListener callback) {
        mCallback = callback;
    }

    /** Picks the order of steps (the cable order for WIRED, the Wi-Fi order otherwise), keeping the place reached. */
    public void setType(DeviceSetupType type) {
        List<DeviceSetupTag> steps = type == DeviceSetupType.WIRED ? WIRED_STEPS : WIFI_STEPS;
        if (steps != mSteps) {
            DeviceSetupTag current = mStepIndex >= 0 && mStepIndex < mSteps.size() ? mSteps.get(mStepIndex) : null;
            mSteps = steps;
            mStepIndex = current == null ? -1 : steps.indexOf(current);
        }
    }

    /** The step after the last one taken in order, or null when all are done. */
    public DeviceSetupTag nextTask() {
        if (mCleared || mStepIndex + 1 >= mSteps.size()) {
            mStepIndex = mSteps.size();
            return null;
        }
        mStepIndex++;
        mTaskTag = mSteps.get(mStepIndex);
        return mTaskTag;
    }

    /** Share of the steps reached, 0-100. */
    public int getProgress() {
        int reached = Math.min(mSteps.size(), mStepIndex + 1);
        return reached * 100 / mSteps.size();
    }

    public DeviceSetupTag getTaskTag() {
        return mTaskTag;
    }

    public void skipTask() {
        if (mTaskTag != null) {
            mStates.put(mTaskTag, "skipped");
            mCosts.put(mTaskTag, 0L);
        }
    }

    /** Starts this step (stopping the one running); false when the manager was cleared or the step cannot run. */
    public boolean doTask(DeviceSetupTag tag, long delay, Object[] objects) {
        if (mCleared) {
            return false;
        }
        BaseTask task = taskFor(tag);
        if (task == null) {
            return false;
        }
        stopTask();
        mTaskTag = tag;
        mTaskStart = System.currentTimeMillis();
        mStates.put(tag, "running");
        task.exec(delay, objects);
        return true;
    }

    /** How long the running step waits before it reports a timeout (ms, 0 when it waits without limit). */
    public long getTimeoutDuration() {
        BaseTask task = mTaskTag == null ? null : mTasks.get(mTaskTag);
        return task == null ? 0 : task.getTimeout();
    }

    public void stopTask() {
        for (BaseTask task : mTasks.values()) {
            task.requestStop();
        }
    }

    public void clearTask() {
        mCleared = true;
        for (BaseTask task : mTasks.values()) {
            task.release();
        }
        mTasks.clear();
    }

    /** The setup result code: 0 done, otherwise 1000 + step number * 10, + 1 when it ended by timeout. */
    public int getStateCode(DeviceSetupTag tag, boolean timeoutError) {
        if (tag == null || "done".equals(mStates.get(tag)) && !timeoutError) {
            return 0;
        }
        return 1000 + tag.ordinal() * 10 + (timeoutError ? 1 : 0);
    }

    /** Each step's state, one line each. */
    public String getStateString(DeviceSetupTag tag, boolean timeoutError) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<DeviceSetupTag, String> e : mStates.entrySet()) {
            sb.append(e.getKey()).append(": ").append(e.getValue()).append('\n');
        }
        if (tag != null) {
            sb.append("ended at ").append(tag).append(timeoutError ? " (timeout)" : "").append('\n');
        }
        return sb.toString();
    }

    /** What each finished step took, one line each. */
    public String getCostTimeStr() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<DeviceSetupTag, Long> e : mCosts.entrySet()) {
            sb.append(e.getKey()).append(": ").append(e.getValue()).append(" ms\n");
        }
        return sb.toString();
    }

    private BaseTask taskFor(DeviceSetupTag tag) {
        BaseTask task = mTasks.get(tag);
        if (task != null) {
            return task;
        }
        switch (tag) {
            case SEARCH_DEVICE_1:
            case SEARCH_DEVICE_2:
                task = new SearchDeviceTask(mContext, tag);
                break;
            case CONNECT_DEVICE_AP:
                task = new JoinWifiTask(mContext, tag, true);
                break;
            case CONNECT_USER_WIFI:
                task = new JoinWifiTask(mContext, tag, false);
                break;
            case CONNECT_DEVICE_1:
            case CONNECT_DEVICE_2:
                task = new ConnectDeviceTask(mContext, tag);
                break;
            case GET_DEVICE_SETUP_INFO:
            case SET_TIMEZONE_FOR_DEVICE:
            case SEND_WIFI_INFO_TO_DEVICE:
            case SET_WIFI_TO_DEVICE:
                task = new DeviceRequestTask(mContext, tag);
                break;
            case WAIT_FOR_CONNECT_WIFI_AUTO:
                task = new TaskWait4ConnectAuto(mContext, tag, 30000);
                break;
            case SEARCH_DEVICE_ON_SERVER:
                task = new OnlineCheckTask(mContext, tag);
                break;
            case SHOW_PASSWORD_INPUT:
            case GENERATE_DEVICE_DETAIL_INFO:
            case GET_DEVICE_LIST:
            case CHECK_NICK_EXIST:
            case GET_TUTK_BOND:
                task = new LocalStepTask(mContext, tag);
                break;
            default:
                return null;
        }
        task.setCallback(mRelay);
        mTasks.put(tag, task);
        return task;
    }

    private static DeviceSetupInfo setupInfo(Object[] objects) {
        if (objects != null) {
            for (Object o : objects) {
                if (o instanceof DeviceSetupInfo) {
                    return (DeviceSetupInfo) o;
                }
            }
        }
        return null;
    }

    /** A step that waits for one of the SDK's broadcasts about the device. */
    private abstract static class DeviceTask extends BaseTask {
        protected DeviceSetupInfo mInfo;
        private BroadcastReceiver mReceiver;

        DeviceTask(Context context, DeviceSetupTag tag, int timeout) {
            super(context, tag, timeout);
        }

        @Override
        protected final void onExec(Object[] objects) {
            mInfo = setupInfo(objects);
            if (mInfo == null) {
                fail(null);
                return;
            }
            mWaitingData = mInfo;
            if (mReceiver == null) {
                mReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        String key = "ja_result_connect".equals(intent.getAction())
                                ? intent.getStringExtra("ja_key_connect_message") : intent.getStringExtra("ja_key_remote_device");
                        if (mInfo != null && key != null && key.equals(mInfo.getEseeId())) {
                            onDeviceResult(intent);
                        }
                    }
                };
                IntentFilter filter = new IntentFilter("ja_result_connect");
                filter.addAction("ja_result_remote_data");
                LocalBroadcastManager.getInstance(mContext).registerReceiver(mReceiver, filter);
            }
            send();
        }

        @Override
        protected void onStop() {
            if (mReceiver != null) {
                LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mReceiver);
                mReceiver = null;
            }
        }

        protected abstract void send();

        protected abstract void onDeviceResult(Intent intent);

        protected static String reply(Intent intent) {
            String reply = intent.getStringExtra("ja_key_remote_message");
            return reply == null ? "" : reply;
        }

        /** A request of the device's JSON protocol, signed in as admin with the known password. */
        protected void request(String method, JsonObject ipcam) {
            JsonObject request = new JsonObject();
            request.addProperty("Version", "1.0.0");
            request.addProperty("Method", method);
            request.add("IPCam", ipcam);
            JsonObject auth = new JsonObject();
            auth.addProperty("Verify", "");
            auth.addProperty("username", "admin");
            auth.addProperty("password", mInfo.getDevicePassword() == null ? "" : mInfo.getDevicePassword());
            request.add("Authorization", auth);
            JAConnector.sendDeviceData(mInfo.getEseeId(), 0, request.toString());
        }
    }

    /** Finds the device: it answers a request for its device information. */
    private static final class SearchDeviceTask extends DeviceTask {
        SearchDeviceTask(Context context, DeviceSetupTag tag) {
            super(context, tag, 5000);
        }

        @Override
        protected void send() {
            JsonObject ipcam = new JsonObject();
            ipcam.add("DeviceInfo", new JsonObject());
            request("get", ipcam);
        }

        @Override
        protected void onDeviceResult(Intent intent) {
            String reply = reply(intent);
            if (reply.contains("\"option\":\"failed\"") || reply.contains("DeviceInfo")) {
                finish(mInfo);
            }
        }
    }

    /** Connects to the device with its password; over the hotspot (1) or the user's network (2). */
    private static final class ConnectDeviceTask extends DeviceTask {
        ConnectDeviceTask(Context context, DeviceSetupTag tag) {
            super(context, tag, 10000);
        }

        @Override
        protected void send() {
            if (mTag == DeviceSetupTag.CONNECT_DEVICE_2 && !NetworkUtil.isNetworkConnected(mContext)) {
                fail(-25);
                return;
            }
            String password = mInfo.getDevicePassword() == null ? "" : mInfo.getDevicePassword();
            JAConnector.connectDevice(mInfo.getEseeId(), mInfo.getEseeId(), "admin:" + password, 0, 0);
        }

        @Override
        protected void onDeviceResult(Intent intent) {
            if (!"ja_result_connect".equals(intent.getAction())) {
                return;
            }
            int state = intent.getIntExtra("ja_key_connect_state", -1);
            mInfo.getConnectHelper().setLastState(state);
            if (state == JAConnector.STATE_CONNECTED) {
                mInfo.getConnectHelper().setPreConnected(true);
                mInfo.setConnectId(mInfo.getEseeId());
                finish(mInfo);
            } else if (state == JAConnector.STATE_LOGIN_FAILED && mTag == DeviceSetupTag.CONNECT_DEVICE_2) {
                fail(-24);
            }
        }
    }

    /** Reads the device's settings, sets its time zone, or hands it the user's Wi-Fi. */
    private static final class DeviceRequestTask extends DeviceTask {
        private String mTimeZone;

        DeviceRequestTask(Context context, DeviceSetupTag tag) {
            super(context, tag, 8000);
        }

        @Override
        protected void send() {
            JsonObject ipcam = new JsonObject();
            switch (mTag) {
                case GET_DEVICE_SETUP_INFO:
                    request("get", ipcam);
                    return;
                case SET_TIMEZONE_FOR_DEVICE:
                    int offsetMinutes = TimeZone.getDefault().getRawOffset() / 60000;
                    int zone = offsetMinutes / 60 * 100 + offsetMinutes % 60;
                    mTimeZone = String.valueOf(zone);
                    JsonObject timeSync = new JsonObject();
                    timeSync.addProperty("TimeZone", zone);
                    JsonObject system = new JsonObject();
                    system.add("TimeSync", timeSync);
                    ipcam.add("SystemOperation", system);
                    break;
                default:
                    JsonObject wireless = new JsonObject();
                    wireless.addProperty("SSID", mInfo.getUserWifi().getSSID());
                    wireless.addProperty("Password", mInfo.getUserWifi().getPassword());
                    wireless.addProperty("Capabilities", mInfo.getUserWifi().getCapabilities());
                    ipcam.add("WirelessManager", wireless);
                    break;
            }
            request("set", ipcam);
        }

        @Override
        protected void onDeviceResult(Intent intent) {
            if (!"ja_result_remote_data".equals(intent.getAction())) {
                return;
            }
            String reply = reply(intent);
            if (reply.contains("\"option\":\"failed\"")) {
                fail(null);
                return;
            }
            if (mTag == DeviceSetupTag.GET_DEVICE_SETUP_INFO) {
                if (reply.contains("\"Version\"")) {
                    mInfo.setVconInfo(reply);
                    finish(mInfo);
                }
            } else if (reply.contains("\"success\"")) {
                if (mTag == DeviceSetupTag.SET_TIMEZONE_FOR_DEVICE) {
                    mInfo.setDetail("TimeZone=" + mTimeZone);
                }
                finish(mInfo);
            }
        }
    }

    /** Joins the phone to the device's hotspot or to the user's Wi-Fi and waits until it is on it. */
    private static final class JoinWifiTask extends BaseTask {
        private final boolean mDeviceAp;
        private DeviceSetupInfo mInfo;

        JoinWifiTask(Context context, DeviceSetupTag tag, boolean deviceAp) {
            super(context, tag, 20000);
            mDeviceAp = deviceAp;
        }

        private DeviceSetupInfo.WifiConfig target() {
            return mDeviceAp ? mInfo.getDeviceAP() : mInfo.getUserWifi();
        }

        private boolean onTarget() {
            Object[] current = NetworkUtil.getCurrentConnectWifi(mContext);
            if (current == null) {
                return false;
            }
            String ssid = (String) current[0];
            return mDeviceAp ? ssid.equals(target().getSSID()) : NetworkUtil.isLookAsLanNetwork(target().getSSID(), ssid);
        }

        @Override
        protected void onExec(Object[] objects) {
            mInfo = setupInfo(objects);
            if (mInfo == null || target().getSSID() == null) {
                fail(mDeviceAp ? -22 : null);
                return;
            }
            mWaitingData = mInfo;
            if (onTarget()) {
                finish(mInfo);
                return;
            }
            WifiManager manager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
            if (manager == null) {
                fail(mDeviceAp ? -22 : null);
                return;
            }
            if (!manager.isWifiEnabled()) {
                manager.setWifiEnabled(true);
            }
            WifiConfiguration config = new WifiConfiguration();
            config.SSID = "\"" + target().getSSID() + "\"";
            String password = target().getPassword();
            if (password == null || password.isEmpty()) {
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            } else {
                config.preSharedKey = "\"" + password + "\"";
            }
            int networkId = manager.addNetwork(config);
            if (networkId == -1 || !manager.enableNetwork(networkId, true)) {
                fail(mDeviceAp ? -22 : null);
            }
        }

        @Override
        protected void onPoll() {
            if (onTarget()) {
                finish(mInfo);
            }
        }
    }

    /** Asks the cloud whether the device is online (status 1), until it is. */
    private static final class OnlineCheckTask extends BaseTask {
        private final Handler mMain = new Handler(Looper.getMainLooper());
        private DeviceSetupInfo mInfo;
        private boolean mAsking;

        OnlineCheckTask(Context context, DeviceSetupTag tag) {
            super(context, tag, 10000);
        }

        @Override
        protected void onExec(Object[] objects) {
            mInfo = setupInfo(objects);
            if (mInfo == null) {
                fail(null);
                return;
            }
            mWaitingData = mInfo;
            ask();
        }

        @Override
        protected void onPoll() {
            ask();
        }

        private void ask() {
            if (mAsking) {
                return;
            }
            mAsking = true;
            DeviceController.checkOnlineState(mInfo.getEseeId(), (resultCode, status) -> mMain.post(() -> {
                mAsking = false;
                if (resultCode == 1 && status != null && status == 1) {
                    finish(mInfo);
                }
            }));
        }
    }

    /** Steps done on the phone: the password the screen took, the device details, its name, its P2P id. */
    private static final class LocalStepTask extends BaseTask {
        LocalStepTask(Context context, DeviceSetupTag tag) {
            super(context, tag, 0);
        }

        @Override
        protected void onExec(Object[] objects) {
            DeviceSetupInfo info = setupInfo(objects);
            if (info == null) {
                finish(null);
                return;
            }
            switch (mTag) {
                case CHECK_NICK_EXIST:
                    if (info.getDeviceNick() == null || info.getDeviceNick().isEmpty()) {
                        fail(DeviceSetupInfo.defaultNick);
                        return;
                    }
                    break;
                case GET_TUTK_BOND:
                    info.setTutkId(info.getEseeId());
                    break;
                case GENERATE_DEVICE_DETAIL_INFO:
                    if (info.getConnectId() == null) {
                        info.setConnectId(info.getEseeId());
                    }
                    break;
                default:
                    break;
            }
            finish(info);
        }
    }
}
