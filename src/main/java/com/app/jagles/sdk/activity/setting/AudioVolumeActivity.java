package com.app.jagles.sdk.activity.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.app.jagles.R;
import com.app.jagles.sdk.activity.base.BaseSettingActivity;
import com.app.jagles.sdk.helper.DeviceSettingRequest;
import com.app.jagles.sdk.pojo.DeviceInfo;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import butterknife.ButterKnife;

/**
 * The device's microphone (input) and speaker (output) volume, 0-100 (intent extra "device_info").
 * A released slider sends its value to the device.
 */
public class AudioVolumeActivity extends BaseSettingActivity implements SeekBar.OnSeekBarChangeListener {
    public static final String INTENT_DEVICE_INFO = "device_info";

    TextView mInputTv;
    TextView mOutputTv;
    SeekBar mInputBar;
    SeekBar mOutputBar;
    LinearLayout mInputLayout;
    LinearLayout mOutputLayout;

    private DeviceInfo mDeviceInfo;

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String reply = intent.getStringExtra("ja_key_remote_message");
            if (!mDeviceInfo.getDeviceConnectKey().equals(intent.getStringExtra("ja_key_remote_device")) || reply == null) {
                return;
            }
            if (reply.contains("\"AudioManager\"")) {
                JsonObject audio = JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject("IPCam").getAsJsonObject("AudioManager");
                mInputBar.setProgress(audio.has("InputVolume") ? audio.get("InputVolume").getAsInt() : 50);
                mOutputBar.setProgress(audio.has("OutputVolume") ? audio.get("OutputVolume").getAsInt() : 50);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_setting_audio_volume);
        ButterKnife.bind(this);
        mDeviceInfo = (DeviceInfo) getIntent().getSerializableExtra(INTENT_DEVICE_INFO);
        setBaseTitle(getSourceString(R.string.jagles_audio_volume));
        mInputTv.setText(R.string.jagles_audio_input);
        mOutputTv.setText(R.string.jagles_audio_output);
        mInputBar.setMax(100);
        mOutputBar.setMax(100);
        mInputBar.setOnSeekBarChangeListener(this);
        mOutputBar.setOnSeekBarChangeListener(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, new IntentFilter("ja_result_remote_data"));
        DeviceSettingRequest.send(mDeviceInfo, "get", DeviceSettingRequest.section("AudioManager", new JsonObject()));
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        JsonObject audio = new JsonObject();
        audio.addProperty(seekBar == mInputBar ? "InputVolume" : "OutputVolume", seekBar.getProgress());
        DeviceSettingRequest.send(mDeviceInfo, "set", DeviceSettingRequest.section("AudioManager", audio));
    }

    void onClickBack(View view) {
        finish();
    }
}
