package com.app.jagles.sdk.activity.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.jagles.R;
import com.app.jagles.device.VirtualChannel;
import com.app.jagles.pojo.RemoteInfo;
import com.app.jagles.sdk.activity.base.BaseSettingActivity;
import com.app.jagles.sdk.adapter.SettingItemRecyclerAdapter;
import com.app.jagles.sdk.constant.SrcStringManager;
import com.app.jagles.sdk.decoration.SettingItemDecoration;
import com.app.jagles.sdk.helper.DeviceSettingRequest;
import com.app.jagles.sdk.dialog.DeviceSignalSettingDialog;
import com.app.jagles.sdk.dialog.DeviceVoiceSettingDialog;
import com.app.jagles.sdk.pojo.DeviceInfo;
import com.app.jagles.sdk.pojo.SettingItemInfo;
import com.app.jagles.sdk.utils.JAGson;
import com.app.jagles.sdk.widget.JARecyclerView;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * The device's settings menu (intent extra "_device_info"). It reads the device's settings once
 * (pull to read them again) and opens each setting screen with what it needs; the signal test and
 * the custom alarm tone are dialogs of its own.
 */
public class DeviceSettingManagerActivity extends BaseSettingActivity implements SettingItemRecyclerAdapter.OnItemClickListener,
        SwipeRefreshLayout.OnRefreshListener {
    public static final String INTENT_DEVICE_INFO = "_device_info";

    JARecyclerView mRecyclerView;
    SwipeRefreshLayout mRefreshLayout;

    private DeviceInfo mDeviceInfo;
    private String mRemoteJson;
    private RemoteInfo mRemoteInfo;
    private SettingItemRecyclerAdapter mAdapter;
    private final List<SettingItemInfo> mData = new ArrayList<>();
    private DeviceSignalSettingDialog mSignalDialog;
    private DeviceVoiceSettingDialog mVoiceDialog;
    private MediaRecorder mRecorder;
    private File mVoiceFile;
    private boolean mWaitingSignal;

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mDeviceInfo.getDeviceConnectKey().equals(intent.getStringExtra("ja_key_remote_device"))) {
                onDeviceReply(intent.getStringExtra("ja_key_remote_message"));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_setting_device_manager);
        ButterKnife.bind(this);
        mDeviceInfo = (DeviceInfo) getIntent().getSerializableExtra(INTENT_DEVICE_INFO);
        setBaseTitle(getSourceString(SrcStringManager.SRC_device_setting));
        mAdapter = new SettingItemRecyclerAdapter(this);
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new SettingItemDecoration(this, new SettingItemDecoration.OnPaddingListener() {
            @Override
            public boolean enableDivider(int position) {
                return true;
            }

            @Override
            public boolean enablePadding(int position) {
                return true;
            }
        }));
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(this);
        int[] titles = {SrcStringManager.SRC_device_information, SrcStringManager.SRC_addDevice_setting_password,
                SrcStringManager.SRC_video_schedule, SrcStringManager.SRC_devSettings_deviceStorage,
                SrcStringManager.SRC_deviceSetting_Alarm_Settings, SrcStringManager.SRC_devicesetting_privacy_set,
                SrcStringManager.SRC_setting, SrcStringManager.SRC_devicesetting_Device_signal_Start_test,
                SrcStringManager.SRC_deviceSetting_custom_tone_set};
        for (int title : titles) {
            mData.add(SettingItemRecyclerAdapter.addItem(true, 2, getSourceString(title), ""));
        }
        mAdapter.setItemData(mData);
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, new IntentFilter("ja_result_remote_data"));
        onRefresh();
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
        stopRecording();
        super.onDestroy();
    }

    void onClickBack(View view) {
        finish();
    }

    /** Reads all of the device's settings again. */
    @Override
    public void onRefresh() {
        mRefreshLayout.setRefreshing(true);
        send("get", new JsonObject());
    }

    private void send(String method, JsonObject ipcam) {
        DeviceSettingRequest.send(mDeviceInfo, method, ipcam);
    }

    private void onDeviceReply(String reply) {
        if (reply == null) {
            return;
        }
        if (reply.contains("\"Version\"") && reply.contains("\"DeviceInfo\"")) {
            mRefreshLayout.setRefreshing(false);
            mRemoteJson = reply;
            mRemoteInfo = JAGson.getInstance().fromJson(reply, RemoteInfo.class);
        } else if (mWaitingSignal && reply.contains("\"ChannelStatus\"") && mSignalDialog != null && mSignalDialog.dialogMiddleTv != null) {
            mWaitingSignal = false;
            RemoteInfo info = JAGson.getInstance().fromJson(reply, RemoteInfo.class);
            int signal = info.getIPCam().getChannelStatus().get(0).getSignal();
            int level = signal > 70 ? SrcStringManager.SRC_strong : signal > 30 ? SrcStringManager.SRC_centre : SrcStringManager.SRC_weak;
            mSignalDialog.dialogMiddleTv.setText(signal + "% " + getSourceString(level));
        } else if (reply.contains("\"option\"")) {
            showToast(hasOptionState(reply) ? SrcStringManager.SRC_completion : SrcStringManager.SRC_setting_save_failed);
        } else if (!reply.contains("\"Version\"")) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onItemClick(View view, SettingItemInfo data, int index) {
        if (mRemoteInfo == null && index != 1 && index != 2 && index != 3) {
            showToast(SrcStringManager.SRC_preview_wait_tips);
            return;
        }
        Intent intent = null;
        switch (index) {
            case 0:
                intent = new Intent(this, DeviceInfoActivity.class);
                intent.putExtra(DeviceInfoActivity.INTENT_REMOTE_INFO, mRemoteJson);
                intent.putExtra(DeviceInfoActivity.INTENT_DEVICE_INFO, mDeviceInfo);
                break;
            case 1:
                intent = new Intent(this, DeviceModifyPasswordActivity.class);
                intent.putExtra(DeviceModifyPasswordActivity.BUNDLE_DEVICE_INFO, mDeviceInfo);
                break;
            case 2:
                intent = new Intent(this, RecordScheduleActivity.class);
                intent.putExtra(RecordScheduleActivity.BUNDLE_DEIVCE_INFO, mDeviceInfo);
                break;
            case 3:
                intent = new Intent(this, TFCardSettingActivity.class);
                intent.putExtra(TFCardSettingActivity.BUNDLE_DEVICE_INFO, mDeviceInfo);
                break;
            case 4:
                intent = new Intent(this, PIRScheduleActivity.class);
                intent.putExtra("device_info", mDeviceInfo);
                intent.putExtra("device_channel", 0);
                intent.putExtra("remote_info", mRemoteInfo);
                intent.putExtra(PIRScheduleActivity.BUNDLE_PUSH_ENABLE, mRemoteInfo.getIPCam().getAlarmSetting() != null
                        && mRemoteInfo.getIPCam().getAlarmSetting().isMessagePushEnabled());
                break;
            case 5:
                intent = new Intent(this, PrivacyMaskActivity.class);
                intent.putExtra("remote_json", mRemoteJson);
                intent.putExtra("device_info", mDeviceInfo);
                intent.putExtra(PrivacyMaskActivity.BUNDLE_CHANNEL_NUM, 0);
                break;
            case 6:
                intent = new Intent(this, DeviceSettingActivity.class);
                intent.putExtra(DeviceSettingActivity.INTENT_DEVICE_INFO, mDeviceInfo);
                break;
            case 7:
                showSignalDialog();
                break;
            case 8:
                showVoiceDialog();
                break;
            default:
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    private void showSignalDialog() {
        if (mSignalDialog == null) {
            mSignalDialog = new DeviceSignalSettingDialog();
            mSignalDialog.setOnClickBtnListener(v -> {
                if (v.getId() == R.id.dialog_bottom_tv) {
                    mWaitingSignal = true;
                    JsonObject ipcam = new JsonObject();
                    ipcam.add("ChannelStatus", new JsonObject());
                    send("get", ipcam);
                }
            });
        }
        mSignalDialog.show(getSupportFragmentManager(), "signal");
    }

    private void showVoiceDialog() {
        if (mVoiceDialog == null) {
            mVoiceDialog = new DeviceVoiceSettingDialog();
            mVoiceDialog.setOnTouchVoiceDialogListener(this::onTouchVoiceButton);
        }
        mVoiceDialog.show(getFragmentManager(), "voice");
    }

    /** Holding the record area records the tone; the done button hands the tone to the device. */
    private void onTouchVoiceButton(View view, MotionEvent event, String name) {
        if (view.getId() == R.id.dialog_voice_record_fl) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                startRecording();
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                stopRecording();
            }
        } else if (view.getId() == R.id.dialog_voice_right_tv && event.getAction() == MotionEvent.ACTION_UP) {
            if (mVoiceFile == null || !mVoiceFile.exists()) {
                return;
            }
            JsonObject voice = new JsonObject();
            voice.addProperty("Name", name);
            voice.addProperty("Size", mVoiceFile.length());
            JsonObject alarm = new JsonObject();
            alarm.add("AlarmVoice", voice);
            JsonObject ipcam = new JsonObject();
            ipcam.add("AlarmSetting", alarm);
            send("set", ipcam);
            VirtualChannel channel = new VirtualChannel.Builder(mDeviceInfo.getDeviceConnectKey(), mVoiceFile.getAbsolutePath(), 1024).build();
            channel.setCallback(channel::release);
            channel.send();
            mVoiceDialog.dismiss();
        }
    }

    private void startRecording() {
        stopRecording();
        mVoiceFile = new File(getCacheDir(), "alarm_voice.aac");
        try {
            mRecorder = new MediaRecorder();
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mRecorder.setOutputFile(mVoiceFile.getAbsolutePath());
            mRecorder.prepare();
            mRecorder.start();
        } catch (Exception e) {
            if (mRecorder != null) {
                mRecorder.release();
            }
            mRecorder = null;
            mVoiceFile.delete();
        }
    }

    private void stopRecording() {
        if (mRecorder != null) {
            try {
                mRecorder.stop();
            } catch (RuntimeException ignored) {
                if (mVoiceFile != null) {
                    mVoiceFile.delete();
                }
            }
            mRecorder.release();
            mRecorder = null;
        }
    }
}
