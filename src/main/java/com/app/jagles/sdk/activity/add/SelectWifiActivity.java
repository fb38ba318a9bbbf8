/*
 * Wi-Fi choice step of device adding: it shows the phone's current network or a list of scanned
 * networks, writes the chosen SSID and password into the shared DeviceSetupInfo and opens the
 * connect page. A TaskWait4ConnectAuto task, started in onResume and stopped in onPause, calls
 * back with a WifiInfo through onTaskChanged and onTaskTimeout, and updateView turns that into
 * either a filled SSID box or a visible network list. Tapping a list item fills the SSID, and the
 * Next button runs startSetupDevice, which fills in missing security capabilities before starting
 * the next activity for a result.
 */
package com.app.jagles.sdk.activity.add;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.jagles.R;
import com.app.jagles.sdk.adapter.WifiListRecyclerAdapter;
import com.app.jagles.sdk.constant.SrcStringManager;
import com.app.jagles.sdk.decoration.CommonItemDecoration;
import com.app.jagles.sdk.dev.DeviceSetupTag;
import com.app.jagles.sdk.pojo.DeviceSetupInfo;
import com.app.jagles.sdk.pojo.WifiListInfo;
import com.app.jagles.sdk.task.base.BaseTask;
import com.app.jagles.sdk.task.wifi.TaskWait4ConnectAuto;
import com.app.jagles.sdk.widget.JARecyclerView;

import java.util.IllegalFormatException;
import java.util.List;

public class SelectWifiActivity extends DeviceTaskActivity implements WifiListRecyclerAdapter.OnWifiItemClickListener {
    public static final String INTENT_WIFI_LIST = "INTENT_WIFI_LIST";
    private static final int REQUEST_DEVICE_SETUP = 128;

    private static final String TAG = "SelectWifiActivity";

    protected WifiListRecyclerAdapter mAdapter;
    /**
     * Unquoted SSID last shown, or null when no network was reported; repeated reports of the same
     * name are ignored by comparing against it.
     */
    private String mLastSSID;
    private WifiListInfo mWifiList;
    /**
     * Watches the phone's Wi-Fi connection and calls back into this activity directly, not through
     * the base class task manager.
     */
    private BaseTask mWifiTask;

    TextView mCommonTitleTv;
    TextView mCommonTitleRightTv;
    FrameLayout mCommonTitleRightFl;
    TextView mTitleTv;
    EditText mSSIDEdt;
    EditText mPasswordEdt;
    ImageView mEyeIv;
    LinearLayout mWifiListLl;
    JARecyclerView mRecyclerView;
    TextView mWifiNoticeTv;

    @Override
    protected int getLayoutId() {
        return R.layout.device_activity_connect_wifi;
    }

    @Override
    protected void init() {
        // Runs after the base onCreate has set the layout and bound the views, so the view fields
        // are ready here.
        super.init();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // This private initData belongs to this class; the base class's own initData has already
        // run from onCreate.
        initData();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The watch task restarts each time the page returns to the foreground and is stopped
        // again in onPause.
        doTask();
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.stopTask();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mWifiTask.release();
    }

    private void initData() {
        mLastSSID = null;
        mSetupInfo = (DeviceSetupInfo) getIntent().getSerializableExtra("INTENT_SETUP_INFO");
        mWifiList = getIntent().getParcelableExtra(INTENT_WIFI_LIST);

        // The task reports WAIT_FOR_CONNECT_WIFI_AUTO with a timeout argument of 18000, and its
        // callbacks land in this class's onTaskChanged and onTaskTimeout.
        mWifiTask = new TaskWait4ConnectAuto(this, DeviceSetupTag.WAIT_FOR_CONNECT_WIFI_AUTO, 18 * 1000);
        mWifiTask.setCallback(this);
        mAdapter = new WifiListRecyclerAdapter(this);
        mAdapter.setOnWifiItemClickListener(this);
        // Without a list in the intent the adapter keeps no data, and updateView skips its
        // scan-list check.
        if (mWifiList != null) {
            mAdapter.setData(mWifiList.getUserWifiList());
        }

    }

    private void initView() {
        mCommonTitleTv.setText(SrcStringManager.SRC_connetion_WIFI);
        mCommonTitleRightTv.setText(SrcStringManager.SRC_next);
        mCommonTitleRightFl.setVisibility(View.VISIBLE);
        mSSIDEdt.setHint(this.getResources().getString(SrcStringManager.SRC_addDevice_WIFI));
        mPasswordEdt.setHint(this.getResources().getString(SrcStringManager.SRC_password));
        // The password starts visible, matching the show icon set just below; onEyeClicked toggles
        // both.
        mPasswordEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

        mEyeIv.setImageResource(R.mipmap.device_icon_add_show);

        mWifiNoticeTv.setText(this.getResources().getString(SrcStringManager.SRC_addDevice_update_network));

        String promptText = this.getResources().getString(SrcStringManager.SRC_addDevice_connection_WIFI);
        String deviceName;
        // If the prompt string does not fit the format call, IllegalFormatException falls back to
        // showing the raw device id as the title.
        try {
            deviceName = String.format(promptText, this.mSetupInfo.getEseeId());
        } catch (IllegalFormatException e) {
            e.printStackTrace();
            deviceName = this.mSetupInfo.getEseeId();
        }
        mTitleTv.setText(deviceName);


        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new CommonItemDecoration(this,
                this.getResources().getColor(R.color.src_line_c9),
                this.getResources().getDimensionPixelSize(R.dimen.common_utils_default_divider_height),
                this.getResources().getDimensionPixelSize(R.dimen.common_utils_default_padding),
                0
        ));
        mRecyclerView.setAdapter(mAdapter);
    }

    protected void doTask() {
        mWifiTask.exec(0L, (Object[]) null);
    }

    protected void stopTask() {
        mWifiTask.requestStop();
    }

    /**
     * A null WifiInfo clears the SSID box and shows the list, but only on the change from a known
     * network so repeated nulls do nothing.
     */
    private void updateView(WifiInfo wifiInfo) {
        if (wifiInfo == null) {
            if (mLastSSID != null) {
                this.showView("");
            }
            mLastSSID = null;
            return;
        }

        String wifiName = wifiInfo.getSSID();
        // Strips the quotes Android puts around SSIDs, so "\"Home\"" becomes Home; names shorter
        // than two characters stay unchanged.
        if (wifiName.length() >= 2 && wifiName.startsWith("\"") && wifiName.endsWith("\"")) {
            wifiName = wifiName.substring(1, wifiName.length() - 1);
        }

        if (wifiName.equals(mLastSSID)) {
            return;
        }
        mLastSSID = wifiName;
        // Networks above 5000 MHz are not put in the box: the list is shown instead and the user
        // picks another network.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 可以直接获取wifi频率值
            if (wifiInfo.getFrequency() > 5000) {
                this.showView("");
                return;
            }
        } else if (mWifiList != null) {
            // 由于之前没有可以直接获取频率值的方法，所以只能做一个循环查找
            List<ScanResult> list = mWifiList.getFiveGWifiList();

            // Older systems have no frequency value, so the quoted raw SSID is matched by
            // substring against the scanned 5 GHz networks.
            for (ScanResult result : list) {
                if (wifiInfo.getSSID().contains(result.SSID)) {
                    this.showView("");
                    return;
                }
            }
        }

        // Networks whose name starts with "IPC" are not offered as the target; the list is shown
        // instead.
        if (wifiName.startsWith("IPC")) {
            this.showView("");
        } else {
            this.showView(wifiName);
        }
    }


    /**
     * An empty ssid means showing the list; if the list is already visible the call returns early
     * so text the user typed is kept.
     */
    private void showView(String ssid) {
        if (TextUtils.isEmpty(ssid) && mWifiListLl.getVisibility() == View.VISIBLE) {
            return;
        }

        mSSIDEdt.setText(ssid);
        // A real SSID hides the list with INVISIBLE, which keeps its layout space, and any
        // selection in the adapter is cleared either way.
        mWifiListLl.setVisibility(TextUtils.isEmpty(ssid) ? View.VISIBLE : View.INVISIBLE);
        mAdapter.cancelSelect();

    }

    public final void onEyeClicked() {
        // Toggles between plain and masked password text and swaps the eye icon to match.
        if (mPasswordEdt.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
            mPasswordEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            mEyeIv.setImageResource(R.mipmap.device_icon_add_hide);
        } else {
            mPasswordEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            mEyeIv.setImageResource(R.mipmap.device_icon_add_show);
        }
        // Changing the transformation resets the cursor, so it is moved back to the end of the
        // text.
        mPasswordEdt.setSelection(mPasswordEdt.getText().length());
    }

    public final void onNextClicked() {
        this.startSetupDevice();
    }

    @Override
    public void OnWifiItemClick(View view, Object o) {
        // The adapter passes the clicked ScanResult as the item object; after filling the SSID the
        // keyboard opens on the password field.
        ScanResult result = (ScanResult) o;

        mSSIDEdt.setText(result.SSID);
        mPasswordEdt.requestFocus();

        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(this.mPasswordEdt, 0);
    }

    private void startSetupDevice() {
        // Surrounding spaces are trimmed from both fields, and an empty SSID stops here without
        // changing the setup info.
        String strSSID = mSSIDEdt.getText().toString().trim();
        String strPwd = mPasswordEdt.getText().toString().trim();

        if (TextUtils.isEmpty(strSSID)) {
            return;
        }

        // Capabilities and BSSID come from the scan list only when the typed SSID matches an
        // adapter entry; otherwise any values set earlier on the shared user Wi-Fi stay.
        ScanResult result = mAdapter.getResult(strSSID);
        if (result != null) {
            mSetupInfo.getUserWifi().setCapabilities(result.capabilities);
            // The BSSID is copied for every device except one specific brand and model pair, where
            // it is left unset.
            if (!Build.BRAND.equals("360") || !Build.DEVICE.equals("QK1505_A01")) {
                mSetupInfo.getUserWifi().setBSSID(result.BSSID);
            }
        }
        mSetupInfo.getUserWifi().setSSID(strSSID);
        mSetupInfo.getUserWifi().setPassword(strPwd);

        // With no known capabilities a default is built: an empty password gives "[ESS]", and a
        // password such as "abc" gives "[ESS][WPA-PSK-CCMP][WPA2-PSK-CCMP]".
        if (TextUtils.isEmpty(this.mSetupInfo.getUserWifi().getCapabilities())) {
            String capa = "[ESS]";
            if (strPwd.length() >= 1) {
                capa += ("[WPA-PSK-CCMP][WPA2-PSK-CCMP]");
            }
            mSetupInfo.getUserWifi().setCapabilities(capa);
        }

        // Subclasses can return another connect page, or null to stop after saving the Wi-Fi
        // details.
        Class<?> clz = getConnectPageClass();
        if (clz == null) {
            return;
        }
        Intent intent = new Intent(this, clz);
        intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
        startActivityForResult(intent, REQUEST_DEVICE_SETUP);
    }

    /**
     * Default next page, which receives the filled DeviceSetupInfo under the same intent key this
     * page read it from.
     */
    protected Class<?> getConnectPageClass() {
        return ConnectDeviceActivity.class;
    }

    @Override
    public boolean onTaskTimeout(DeviceSetupTag taskTag, Object object, long timeout) {
        // A timeout from the Wi-Fi watch is handled like a change, so the view is refreshed either
        // way; other tags go to the base logging hooks.
        if (taskTag == DeviceSetupTag.WAIT_FOR_CONNECT_WIFI_AUTO) {
            updateView((WifiInfo) object);
            return false;
        }
        return super.onTaskTimeout(taskTag, object, timeout);
    }

    @Override
    public void onTaskChanged(DeviceSetupTag taskTag, Object object, boolean success) {
        if (taskTag == DeviceSetupTag.WAIT_FOR_CONNECT_WIFI_AUTO) {
            updateView((WifiInfo) object);
        } else {
            super.onTaskChanged(taskTag, object, success);
        }
    }
}
