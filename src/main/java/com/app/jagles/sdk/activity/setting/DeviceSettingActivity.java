package com.app.jagles.sdk.activity.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.jagles.R;
import com.app.jagles.pojo.RemoteInfo;
import com.app.jagles.sdk.activity.base.BaseSettingActivity;
import com.app.jagles.sdk.adapter.SettingItemRecyclerAdapter;
import com.app.jagles.sdk.constant.SrcStringManager;
import com.app.jagles.sdk.decoration.SettingItemDecoration;
import com.app.jagles.sdk.helper.DeviceSettingRequest;
import com.app.jagles.sdk.dialog.device.AlertDialog;
import com.app.jagles.sdk.pojo.DeviceInfo;
import com.app.jagles.sdk.pojo.SettingItemInfo;
import com.app.jagles.sdk.utils.JAGson;
import com.app.jagles.sdk.utils.SettingUtil;
import com.app.jagles.sdk.widget.JARecyclerView;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * The device's general settings (intent extra "device_info"): alarm messages on or off and the
 * day/night mode (tap to go through auto, infrared, full colour). Save sends the changes; reset puts
 * the device back to its factory settings after a confirmation.
 */
public class DeviceSettingActivity extends BaseSettingActivity implements SettingItemRecyclerAdapter.OnItemClickListener,
        SettingItemRecyclerAdapter.OnCheckBoxChangeListener, SwipeRefreshLayout.OnRefreshListener {
    public static final String INTENT_DEVICE_INFO = "device_info";
    private static final String[] IR_MODES = {"auto", "ir", "light"};

    SwipeRefreshLayout mSwipeRefreshLayout;
    JARecyclerView mJARecyclerView;
    LinearLayout mAlertLl;
    TextView mRestTv;
    FrameLayout mSaveFl;
    TextView mSaveTv;

    private DeviceInfo mDeviceInfo;
    private SettingItemRecyclerAdapter mAdapter;
    private final List<SettingItemInfo> mData = new ArrayList<>();
    private boolean mPushEnabled;
    private String mIrMode;

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                handleNetworkReceiver(DeviceSettingActivity.this);
            } else if (mDeviceInfo.getDeviceConnectKey().equals(intent.getStringExtra("ja_key_remote_device"))) {
                onDeviceReply(intent.getStringExtra("ja_key_remote_message"));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_setting_device);
        ButterKnife.bind(this);
        mDeviceInfo = (DeviceInfo) getIntent().getSerializableExtra(INTENT_DEVICE_INFO);
        setBaseTitle(getSourceString(SrcStringManager.SRC_setting));
        mSaveTv.setText(SrcStringManager.SRC_confirm);
        mSaveFl.setVisibility(View.VISIBLE);
        mRestTv.setText(R.string.jagles_reset_device);
        mAlertLl.setVisibility(View.GONE);
        mAdapter = new SettingItemRecyclerAdapter(this);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnCheckBoxChangeListener(this);
        mJARecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mJARecyclerView.addItemDecoration(new SettingItemDecoration(this, new SettingItemDecoration.OnPaddingListener() {
            @Override
            public boolean enableDivider(int position) {
                return true;
            }

            @Override
            public boolean enablePadding(int position) {
                return true;
            }
        }));
        mJARecyclerView.setAdapter(mAdapter);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        IntentFilter filter = new IntentFilter("ja_result_remote_data");
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, filter);
        registerReceiver(mReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        onRefresh();
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
        unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        mSwipeRefreshLayout.setRefreshing(true);
        JsonObject ipcam = new JsonObject();
        ipcam.add("AlarmSetting", new JsonObject());
        ipcam.add("ModeSetting", new JsonObject());
        send("get", ipcam);
    }

    private void send(String method, JsonObject ipcam) {
        DeviceSettingRequest.send(mDeviceInfo, method, ipcam);
    }

    private void onDeviceReply(String reply) {
        mSwipeRefreshLayout.setRefreshing(false);
        dismissLoading();
        if (reply == null) {
            return;
        }
        if (reply.contains("\"Version\"")) {
            RemoteInfo info = JAGson.getInstance().fromJson(reply, RemoteInfo.class);
            if (info.getIPCam() == null) {
                return;
            }
            if (info.getIPCam().getAlarmSetting() != null) {
                mPushEnabled = info.getIPCam().getAlarmSetting().isMessagePushEnabled();
            }
            if (info.getIPCam().getModeSetting() != null) {
                mIrMode = info.getIPCam().getModeSetting().getIRCutFilterMode();
            }
            showItems();
        } else if (hasOptionState(reply)) {
            showToast(SrcStringManager.SRC_completion);
        } else {
            showToast(SrcStringManager.SRC_setting_save_failed);
        }
    }

    private void showItems() {
        mData.clear();
        SettingItemInfo push = SettingItemRecyclerAdapter.addItem(3, getSourceString(SrcStringManager.SRC_deviceSetting_Alarm_Settings), "");
        push.setCheckBoxEnable(mPushEnabled);
        mData.add(push);
        mData.add(SettingItemRecyclerAdapter.addItem(true, 2, getSourceString(SrcStringManager.SRC_play_lamp_control),
                SettingUtil.getIRCutFilterValue(this, mIrMode)));
        mAdapter.setItemData(mData);
    }

    @Override
    public void onCheckBoxChange(View view, SettingItemInfo info, int position) {
        mPushEnabled = info.isCheckBoxEnable();
    }

    /** The day/night row goes to the next mode. */
    @Override
    public void onItemClick(View view, SettingItemInfo data, int index) {
        if (index != 1) {
            return;
        }
        int next = 0;
        for (int i = 0; i < IR_MODES.length; i++) {
            if (IR_MODES[i].equals(mIrMode)) {
                next = (i + 1) % IR_MODES.length;
            }
        }
        mIrMode = IR_MODES[next];
        showItems();
    }

    void onClickSave(View view) {
        JsonObject alarm = new JsonObject();
        alarm.addProperty("MessagePushEnabled", mPushEnabled);
        JsonObject mode = new JsonObject();
        mode.addProperty("IRCutFilterMode", mIrMode);
        JsonObject ipcam = new JsonObject();
        ipcam.add("AlarmSetting", alarm);
        ipcam.add("ModeSetting", mode);
        showLoading();
        send("set", ipcam);
    }

    void onClickReset(View view) {
        AlertDialog dialog = new AlertDialog(this);
        dialog.setOnAlertDialogClickListener(v -> {
            if (v.getId() == R.id.dialog_confirm_btn) {
                JsonObject system = new JsonObject();
                system.addProperty("Reset", "factory");
                JsonObject ipcam = new JsonObject();
                ipcam.add("SystemOperation", system);
                showLoading();
                send("set", ipcam);
            }
        });
        dialog.show();
        dialog.contentTv.setText(R.string.jagles_reset_device_tips);
        dialog.cancelBtn.setText(SrcStringManager.SRC_cancel);
        dialog.confirmBtn.setText(SrcStringManager.SRC_confirm);
    }

    void onClickBack(View view) {
        finish();
    }
}
