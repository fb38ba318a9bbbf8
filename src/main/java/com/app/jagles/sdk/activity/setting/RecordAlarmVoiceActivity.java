package com.app.jagles.sdk.activity.setting;

import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.jagles.R;
import com.app.jagles.device.VirtualChannel;
import com.app.jagles.sdk.activity.base.BaseSettingActivity;
import com.app.jagles.sdk.constant.SrcStringManager;
import com.app.jagles.sdk.helper.DeviceSettingRequest;
import com.app.jagles.sdk.pojo.DeviceInfo;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import butterknife.ButterKnife;

/**
 * Records the device's custom alarm tone (hold the record area), or takes an audio file; play
 * listens to it and done hands it to the device (intent extra "device_info").
 */
public class RecordAlarmVoiceActivity extends BaseSettingActivity {
    public static final String INTENT_DEVICE_INFO = "device_info";
    private static final int REQUEST_AUDIO = 41;

    TextView mRecordTipTv;
    ImageView mRecordIv;
    FrameLayout mVoiceRecordFl;
    Button mPlayBtn;
    Button mDoneBtn;
    TextView mSelectLocalAudioTv;
    TextView mDurationTv;

    private DeviceInfo mDeviceInfo;
    private File mVoiceFile;
    private Uri mVoiceUri;
    private MediaRecorder mRecorder;
    private long mRecordStart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_setting_record_alarm_voice);
        ButterKnife.bind(this);
        mDeviceInfo = (DeviceInfo) getIntent().getSerializableExtra(INTENT_DEVICE_INFO);
        setBaseTitle(getSourceString(SrcStringManager.SRC_deviceSetting_custom_tone_set));
        mRecordTipTv.setText(SrcStringManager.SRC_preview_speak_prompt);
        mRecordIv.setImageResource(R.mipmap.qj_talkback_normal_icon);
        mPlayBtn.setText(SrcStringManager.SRC_deviceSetting_Alarm_voice_Custom_play);
        mDoneBtn.setText(SrcStringManager.SRC_completion);
        mSelectLocalAudioTv.setText(R.string.jagles_select_local_audio);
        mVoiceFile = new File(getCacheDir(), "alarm_voice.aac");
        mVoiceRecordFl.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                startRecording();
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                stopRecording();
            }
            return true;
        });
    }

    private void startRecording() {
        try {
            mRecorder = new MediaRecorder();
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mRecorder.setOutputFile(mVoiceFile.getAbsolutePath());
            mRecorder.prepare();
            mRecorder.start();
            mRecordStart = SystemClock.elapsedRealtime();
            mVoiceUri = Uri.fromFile(mVoiceFile);
        } catch (Exception e) {
            if (mRecorder != null) {
                mRecorder.release();
            }
            mRecorder = null;
        }
    }

    private void stopRecording() {
        if (mRecorder == null) {
            return;
        }
        try {
            mRecorder.stop();
        } catch (RuntimeException ignored) {
            mVoiceUri = null;
            mVoiceFile.delete();
        }
        mRecorder.release();
        mRecorder = null;
        mDurationTv.setText((SystemClock.elapsedRealtime() - mRecordStart) / 1000 + "s");
    }

    void play() {
        if (mVoiceUri == null) {
            return;
        }
        MediaPlayer player = MediaPlayer.create(this, mVoiceUri);
        if (player != null) {
            player.setOnCompletionListener(MediaPlayer::release);
            player.start();
        }
    }

    void complete() {
        if (mVoiceUri == null) {
            return;
        }
        JsonObject voice = new JsonObject();
        voice.addProperty("Name", mVoiceUri.getLastPathSegment());
        JsonObject alarm = new JsonObject();
        alarm.add("AlarmVoice", voice);
        DeviceSettingRequest.send(mDeviceInfo, "set", DeviceSettingRequest.section("AlarmSetting", alarm));
        VirtualChannel channel = new VirtualChannel.Builder(mDeviceInfo.getDeviceConnectKey(), mVoiceFile.getAbsolutePath(), 1024).build();
        channel.setCallback(channel::release);
        channel.send();
        setResult(RESULT_OK);
        finish();
    }

    void selectLocalAudio() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("audio/*");
        startActivityForResult(intent, REQUEST_AUDIO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_AUDIO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // The picked tone is copied to the tone file, which done streams to the device.
            try (InputStream in = getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(mVoiceFile)) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
                mVoiceUri = data.getData();
            } catch (IOException e) {
                mVoiceUri = null;
                mVoiceFile.delete();
            }
        }
    }

    void onClickBack(View view) {
        finish();
    }
}
