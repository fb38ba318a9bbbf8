/*
 * Screen shown after a successful scan: it derives two identifiers from the scanned string,
 * displays one of them, and on Add builds a DeviceSetupInfo from them and opens the next step. The
 * next step is the wired Wi-Fi selection screen when the launching intent asks for wired mode, and
 * the wireless connect screen otherwise. The views are filled by the matching view binding.
 */
package com.app.jagles.sdk.activity.add;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.jagles.R;
import com.app.jagles.sdk.constant.SrcStringManager;
import com.app.jagles.sdk.dev.DeviceSetupType;
import com.app.jagles.sdk.pojo.DeviceSetupInfo;
import com.app.jagles.sdk.utils.DeviceTool;

public class ConfirmScanDeviceActivity extends BaseActivity {

    private String mEseeId;

    private String mDeviceId;

    TextView mPrompt1Tv;

    ImageView mDeviceIv;

    TextView mDeviceIdTv;

    Button mAddBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_activty_confirm_scan_device);
        // 绑定页面到当前类
        ButterKnife.bind(this);
        initData();
        initView();
    }

    private void initData() {
        String serialId = getIntent().getStringExtra("key_content_data");
        // Without the extra both IDs stay null, so onAddClicked does nothing and the ID line shows
        // "ID: null".
        if (serialId == null) return;
        // A 9- or 10-character string is used as is; any other length goes through DeviceTool.
        if (serialId.length() == 9 || serialId.length() == 10) {
            mEseeId = serialId;
        } else {//IPCxxxxxxxx || AP/SoftAP |
            mEseeId = DeviceTool.getEseeIdFromSSID(serialId);
        }
        // Example: "IPC12345678" gives device id "12345678"; "JA12345678" gives "12345678"; any
        // other prefix keeps the whole string.
        if (serialId.startsWith("IPC")) {
            mDeviceId = serialId.substring(3);
        } else if (serialId.startsWith("JA")) {
            mDeviceId = serialId.substring(2);
        } else {
            mDeviceId = serialId;
        }
    }

    private void initView() {
        bindBack();
        setBaseTitle(getSourceString(SrcStringManager.SRC_adddevice_search_device));
        mPrompt1Tv.setText(SrcStringManager.SRC_adddevice_scan_success);
        mAddBtn.setText(SrcStringManager.SRC_add);

        mDeviceIv.setImageResource(R.mipmap.icon_add_device_result);
        mDeviceIdTv.setText("ID: " + mEseeId);
    }

    public void onAddClicked() {
        // Nothing is set up until initData has found both identifiers.
        if (mEseeId == null || mDeviceId == null) return;
        DeviceSetupInfo setupInfo = new DeviceSetupInfo();
        setupInfo.setEseeId(mEseeId);
        setupInfo.setDeviceId(mDeviceId);
        // Serial and SSID are rebuilt from the bare id, so id "12345678" gives serial "JA12345678"
        // and SSID "IPC12345678".
        setupInfo.setSerialId("JA" + mDeviceId);
        setupInfo.getDeviceAP().setSSID("IPC" + mDeviceId);
        setupInfo.getDeviceAP().setCapabilities("[WPA-PSK-CCMP][WPA2-PSK-CCMP]");
        setupInfo.getDeviceAP().setPassword("11111111");
        // Type 46 is the default; an id starting with "S" overrides it to 0.
        setupInfo.setDeviceType(46);
        if (mDeviceId.startsWith("S")){
            setupInfo.setDeviceType(0);
        }
        //设备处于有线配网模式
        boolean added = getIntent().getBooleanExtra("key_wired_mode", false);
        // Wired mode marks the setup type and also chooses the target activity below.
        if (added) {
            setupInfo.setType(DeviceSetupType.WIRED);
        }
        Intent intent = new Intent(this, added ? SelectWifiViaWiredV2Activity.class : ConnectWifiActivityV2.class);
        intent.putExtra("INTENT_SETUP_INFO", setupInfo);
        startActivity(intent);
    }

}
