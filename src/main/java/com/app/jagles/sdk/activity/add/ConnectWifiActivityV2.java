package com.app.jagles.sdk.activity.add;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.jagles.R;
import com.app.jagles.sdk.constant.SrcStringManager;
import com.app.jagles.sdk.pojo.DeviceSetupInfo;
import com.app.jagles.sdk.pojo.WifiListInfo;
import com.app.jagles.sdk.utils.NetworkUtil;

import butterknife.ButterKnife;

/**
 * Takes the Wi-Fi (name and password) the device is to join and starts setting the device up. The
 * Wi-Fi the phone is on is filled in; the list button opens the scanned networks to pick from.
 */
public class ConnectWifiActivityV2 extends BaseActivity {
    TextView mCommonTitleTv;
    TextView mTipsTv1;
    TextView mTipsTv2;
    TextView mTipsTv3;
    EditText mSSIDEdt;
    ImageView mWifiScanExpandIv;
    EditText mPasswordEdt;
    ImageView mEyeIv;
    ImageView mTipsIv;
    TextView mTipsTv4;
    Button mConnectDeviceBtn;

    private DeviceSetupInfo mSetupInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_activity_connect_wifi_v2);
        ButterKnife.bind(this);
        bindBack();
        mSetupInfo = (DeviceSetupInfo) getIntent().getSerializableExtra("INTENT_SETUP_INFO");
        mCommonTitleTv.setText(SrcStringManager.SRC_connetion_WIFI);
        mTipsTv1.setText(String.format(getSourceString(SrcStringManager.SRC_addDevice_connection_WIFI), mSetupInfo.getEseeId()));
        mTipsTv2.setText(SrcStringManager.SRC_addDevice_update_network);
        mTipsTv3.setText(SrcStringManager.SRC_adddevice_distance_close_prompt);
        mTipsTv4.setText(SrcStringManager.SRC_addDevice_guideReset_configuration);
        mSSIDEdt.setHint(SrcStringManager.SRC_addDevice_WIFI);
        mPasswordEdt.setHint(SrcStringManager.SRC_password);
        mPasswordEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mEyeIv.setImageResource(R.mipmap.device_icon_add_hide);
        mConnectDeviceBtn.setText(SrcStringManager.SRC_next);
        Object[] wifi = NetworkUtil.getCurrentConnectWifi(this);
        if (wifi != null && !((String) wifi[0]).startsWith("IPC") && !"unknown ssid".equals(wifi[0])) {
            mSSIDEdt.setText((String) wifi[0]);
        }
    }

    public void onClickExpand() {
        WifiManager manager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        Intent intent = new Intent(this, SelectWifiActivity.class);
        intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
        if (manager != null) {
            intent.putExtra(SelectWifiActivity.INTENT_WIFI_LIST, new WifiListInfo(manager.getScanResults()));
        }
        startActivity(intent);
    }

    public void onEyeClicked() {
        if (mPasswordEdt.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
            mPasswordEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            mEyeIv.setImageResource(R.mipmap.device_icon_add_hide);
        } else {
            mPasswordEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            mEyeIv.setImageResource(R.mipmap.device_icon_add_show);
        }
        mPasswordEdt.setSelection(mPasswordEdt.getText().length());
    }

    public void onClickConnectDevice() {
        String ssid = mSSIDEdt.getText().toString().trim();
        String password = mPasswordEdt.getText().toString().trim();
        if (TextUtils.isEmpty(ssid)) {
            showToast(SrcStringManager.SRC_addDevice_WIFI);
            return;
        }
        mSetupInfo.getUserWifi().setSSID(ssid);
        mSetupInfo.getUserWifi().setPassword(password);
        mSetupInfo.getUserWifi().setCapabilities(password.isEmpty() ? "[ESS]" : "[ESS][WPA-PSK-CCMP][WPA2-PSK-CCMP]");
        Intent intent = new Intent(this, ConnectDeviceV2Activity.class);
        intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
        startActivity(intent);
    }
}
