package com.app.jagles.sdk.activity.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.app.jagles.R;
import com.app.jagles.sdk.activity.base.BaseSettingActivity;
import com.app.jagles.sdk.helper.DeviceSettingRequest;
import com.app.jagles.sdk.pojo.DeviceInfo;
import com.app.jagles.sdk.widget.ImageCuter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import butterknife.ButterKnife;

/**
 * How a fisheye (panorama) device is mounted, for its picture correction (intent extra
 * "device_info"): wall, ceiling, table, 720° or meeting. Shows the lens centre and radius the device
 * reports; a tapped mount is sent to the device.
 */
public class AdjustCoordinateActivity extends BaseSettingActivity {
    public static final String INTENT_DEVICE_INFO = "device_info";
    private static final String[] MODES = {"wall", "ceil", "table", "p720", "meeting"};

    FrameLayout mImageFl;
    LinearLayout mImageLl;
    ImageCuter mLeftImageIc;
    ImageCuter mRightImageIc;
    ImageView mLeftImageIv;
    FrameLayout mLeftImageFl;
    ImageView mRightImageIv;
    FrameLayout mRightImageFl;
    LinearLayout mParamOneLl;
    LinearLayout mParamTwoLl;
    TextView mModeWallTv;
    ImageView mModeWallStatusIv;
    LinearLayout mModeWallLl;
    LinearLayout mModeCellLl;
    TextView mModeCellTv;
    ImageView mModeCellIv;
    TextView mModeTableTv;
    ImageView mModeTableIv;
    LinearLayout mModeTableLl;
    TextView mModeP720Tv;
    ImageView mModeP720Iv;
    LinearLayout mModeP720Ll;
    TextView mModeMeetingTv;
    ImageView mModeMeetingIv;
    LinearLayout mModeMeetingLl;
    TextView mOneCenterTileTv;
    TextView mOneCenterContentTv;
    TextView mOneRadiusTileTv;
    TextView mTwoCenterContentTv;
    TextView mTwoRadiusTileTv;
    TextView mTwoCenterTileTv;
    TextView mOneRadiusContentTv;
    TextView mTwoRadiusContentTv;
    TextView mNumberTv;
    LinearLayout mNumberLl;
    TextView mDeviceModeTv;

    private DeviceInfo mDeviceInfo;

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String reply = intent.getStringExtra("ja_key_remote_message");
            if (!mDeviceInfo.getDeviceConnectKey().equals(intent.getStringExtra("ja_key_remote_device")) || reply == null
                    || !reply.contains("\"PanoramaSetting\"")) {
                return;
            }
            JsonObject panorama = JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject("IPCam").getAsJsonObject("PanoramaSetting");
            if (panorama.has("FixMode")) {
                showMode(panorama.get("FixMode").getAsString());
            }
            if (panorama.has("CenterX") && panorama.has("CenterY")) {
                mOneCenterContentTv.setText("(" + panorama.get("CenterX").getAsString() + ", " + panorama.get("CenterY").getAsString() + ")");
            }
            if (panorama.has("Radius")) {
                mOneRadiusContentTv.setText(panorama.get("Radius").getAsString());
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_setting_adjust_coordinate);
        ButterKnife.bind(this);
        mDeviceInfo = (DeviceInfo) getIntent().getSerializableExtra(INTENT_DEVICE_INFO);
        setBaseTitle(getSourceString(R.string.jagles_function_install_mode));
        mOneCenterTileTv.setText(R.string.jagles_lens_center);
        mOneRadiusTileTv.setText(R.string.jagles_lens_radius);
        mOneCenterContentTv.setText("-");
        mOneRadiusContentTv.setText("-");
        mParamTwoLl.setVisibility(View.GONE);
        mRightImageFl.setVisibility(View.GONE);
        mNumberLl.setVisibility(View.GONE);
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, new IntentFilter("ja_result_remote_data"));
        DeviceSettingRequest.send(mDeviceInfo, "get", DeviceSettingRequest.section("PanoramaSetting", new JsonObject()));
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    private void showMode(String mode) {
        ImageView[] ticks = {mModeWallStatusIv, mModeCellIv, mModeTableIv, mModeP720Iv, mModeMeetingIv};
        for (int i = 0; i < MODES.length; i++) {
            ticks[i].setVisibility(MODES[i].equals(mode) ? View.VISIBLE : View.INVISIBLE);
        }
        mDeviceModeTv.setText(mode);
    }

    void onChangeFixMode(View view) {
        View[] rows = {mModeWallLl, mModeCellLl, mModeTableLl, mModeP720Ll, mModeMeetingLl};
        for (int i = 0; i < rows.length; i++) {
            if (rows[i] == view) {
                showMode(MODES[i]);
                JsonObject panorama = new JsonObject();
                panorama.addProperty("FixMode", MODES[i]);
                DeviceSettingRequest.send(mDeviceInfo, "set", DeviceSettingRequest.section("PanoramaSetting", panorama));
            }
        }
    }

    void onClickBack(View view) {
        finish();
    }
}
