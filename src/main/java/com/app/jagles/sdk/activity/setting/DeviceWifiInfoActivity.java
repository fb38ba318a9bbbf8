package com.app.jagles.sdk.activity.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.jagles.R;
import com.app.jagles.sdk.activity.base.BaseSettingActivity;
import com.app.jagles.sdk.constant.SrcStringManager;
import com.app.jagles.sdk.helper.DeviceSettingRequest;
import com.app.jagles.sdk.pojo.DeviceInfo;
import com.app.jagles.sdk.widget.JARecyclerView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import butterknife.ButterKnife;

/**
 * The Wi-Fi the device uses (intent extra "device_info"): shows the network it is on and hands it
 * another one (name and password) with Next.
 */
public class DeviceWifiInfoActivity extends BaseSettingActivity {
    public static final String INTENT_DEVICE_INFO = "device_info";

    JARecyclerView mRecyclerView;
    SwipeRefreshLayout mRefreshLayout;
    FrameLayout mTitleRightFl;
    TextView mTitleRightTv;
    EditText mSSidEdt;
    EditText mWifiPwdEdt;
    ImageView mEyeIv;
    TextView mSSidTipTv;
    TextView mSSidSelectTipTv;

    private DeviceInfo mDeviceInfo;

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String reply = intent.getStringExtra("ja_key_remote_message");
            if (!mDeviceInfo.getDeviceConnectKey().equals(intent.getStringExtra("ja_key_remote_device")) || reply == null) {
                return;
            }
            mRefreshLayout.setRefreshing(false);
            dismissLoading();
            if (reply.contains("\"WirelessManager\"")) {
                JsonObject wireless = JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject("IPCam").getAsJsonObject("WirelessManager");
                if (wireless.has("SSID")) {
                    mSSidEdt.setText(wireless.get("SSID").getAsString());
                }
            } else if (reply.contains("\"option\"")) {
                if (hasOptionState(reply)) {
                    DeviceWifiInfoActivity.this.setResult(RESULT_OK);
                    finish();
                } else {
                    showToast(SrcStringManager.SRC_setting_save_failed);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_setting_device_wifi);
        ButterKnife.bind(this);
        mDeviceInfo = (DeviceInfo) getIntent().getSerializableExtra(INTENT_DEVICE_INFO);
        setBaseTitle(getSourceString(SrcStringManager.SRC_connetion_WIFI));
        mTitleRightTv.setText(SrcStringManager.SRC_next);
        mTitleRightFl.setVisibility(View.VISIBLE);
        mSSidTipTv.setText(SrcStringManager.SRC_addDevice_WIFI);
        mSSidSelectTipTv.setText(SrcStringManager.SRC_addDevice_update_network);
        mWifiPwdEdt.setHint(SrcStringManager.SRC_password);
        mWifiPwdEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mEyeIv.setImageResource(R.mipmap.device_icon_add_hide);
        mRecyclerView.setVisibility(View.GONE);
        mRefreshLayout.setOnRefreshListener(this::readWifi);
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, new IntentFilter("ja_result_remote_data"));
        readWifi();
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    private void readWifi() {
        mRefreshLayout.setRefreshing(true);
        DeviceSettingRequest.send(mDeviceInfo, "get", DeviceSettingRequest.section("WirelessManager", new JsonObject()));
    }

    void onClickNext(View view) {
        String ssid = mSSidEdt.getText().toString().trim();
        if (TextUtils.isEmpty(ssid)) {
            showToast(SrcStringManager.SRC_addDevice_WIFI);
            return;
        }
        JsonObject wireless = new JsonObject();
        wireless.addProperty("SSID", ssid);
        wireless.addProperty("Password", mWifiPwdEdt.getText().toString());
        showLoading();
        DeviceSettingRequest.send(mDeviceInfo, "set", DeviceSettingRequest.section("WirelessManager", wireless));
    }

    void onEyeClicked() {
        if (mWifiPwdEdt.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
            mWifiPwdEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            mEyeIv.setImageResource(R.mipmap.device_icon_add_hide);
        } else {
            mWifiPwdEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            mEyeIv.setImageResource(R.mipmap.device_icon_add_show);
        }
        mWifiPwdEdt.setSelection(mWifiPwdEdt.getText().length());
    }
}
