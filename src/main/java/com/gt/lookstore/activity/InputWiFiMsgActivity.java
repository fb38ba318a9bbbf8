/*
 * Collects a WiFi name and password and forwards them, together with the "uid" extra this screen
 * was started with, to RQCodeShowActivity. The name field is filled from the connected network's
 * SSID on every resume and again when the location permission request (code 1) returns, with
 * double quotes stripped. The SSID comes from the active network info on API 26 and up, or from
 * WifiManager below that, with a fallback that matches the current network id against the
 * configured networks. Tapping the touch area hides the soft keyboard.
 */
package com.gt.lookstore.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.app.ActivityCompat;

import com.gt.baselib.utils.LogUtils;
import com.gt.lookstore.R;
import com.gt.lookstore.utils.ToastUtil;

import java.util.List;

public class InputWiFiMsgActivity extends BaseActivity {

    /**
     * Set to this activity in onCreate, so the click listeners and getWifiName can reach system
     * services and build the intent.
     */
    private Context context;

    private EditText nameEt;
    private EditText pasEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_wifi_msg);
        context=this;

        // Captured as final so the button listener can pass it on; it is null when the launching
        // intent carried no "uid" extra.
        final String uid=getIntent().getStringExtra("uid");

        setToolBarTitle("输入WiFi信息");
        setReturnTv("返回");
        setMoreBtn(View.GONE);

        // Request code 1 is what onRequestPermissionsResult checks before it refills the name
        // field after the user answers.
        ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},1);

        nameEt=(EditText)findViewById(R.id.activity_input_wifi_msg_name_et);
        pasEt=(EditText)findViewById(R.id.activity_input_wifi_msg_pas_et);
        findViewById(R.id.activity_input_wifi_msg_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name=nameEt.getText().toString();
                // An empty name stops here with a toast, so the next screen is started only when
                // both fields hold text.
                if("".equals(name)||name==null){
                    ToastUtil.getInstance().showNewShort("WiFi密码不能为空");
                    return;
                }
                String pas=pasEt.getText().toString();
                if("".equals(pas)||pas==null){
                    ToastUtil.getInstance().showNewShort("WiFi密码不能为空");
                    return;
                }
                // The uid, name and password are passed as string extras under the keys "uid",
                // "wifiName" and "wifiPassword".
                Intent intent=new Intent(context,RQCodeShowActivity.class);
                intent.putExtra("uid",uid);
                intent.putExtra("wifiName",name);
                intent.putExtra("wifiPassword",pas);
                startActivity(intent);
            }
        });


        findViewById(R.id.activity_input_wifi_msg_touch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard using the window token of the tapped view.
                closeKeybord(v,context);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        String wifiName=getWifiName();
        if (wifiName != null) {
            // Every double quote is removed, so a reported "\"Shop\"" becomes Shop. On null the
            // field keeps its current text.
            wifiName=wifiName.replace("\"","");
            nameEt.setText(wifiName);
        }
        // Logged even when null, which shows that no lookup path found an SSID.
        LogUtils.e("wifiName="+wifiName);
    }

    /**
     * 关闭软键盘
     **/
    public static void closeKeybord(View v, Context context) {
        InputMethodManager inputMethodManager = (InputMethodManager)
                context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Passing 0 means no extra flags, so the keyboard is hidden for the given window token.
        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);


        // grantResults is not inspected, so the lookup runs whether or not the permission was
        // granted, and the result depends on what the system then reports.
        if (requestCode == 1) {
            String wifiName=getWifiName();
            if (wifiName != null) {
                wifiName=wifiName.replace("\"","");
                nameEt.setText(wifiName);
            }
        }
    }


    /**
     * Returns the SSID as the system reports it, which may still be quoted, or null. On API 26 and
     * up it uses the active network's extra info, but only when that network is WiFi.
     */
    private String getWifiName() {
        String mSSID = null;
        if (Build.VERSION.SDK_INT >= 26) {
            // Android 8.0
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // With no active network, or a non-WiFi one, mSSID stays null and the
            // configured-network fallback below runs.
            if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                mSSID = networkInfo.getExtraInfo();
            }
        } else {
            WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            LogUtils.e(wifiInfo.toString());
            mSSID = wifiInfo.getSSID();
        }

        // The fallback also runs below API 26 if WifiInfo reported a null SSID.
        if (mSSID == null) {
            mSSID=getHuaweiWifiMsg();
        }

        return mSSID;
    }

    /**
     * 适配华为8.0获取wifi
     */
    private String getHuaweiWifiMsg(){
        String ssid = null;
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager.getConnectionInfo();
        info.getSSID();
        // The id of the current connection is the key for finding its entry in the configured
        // list.
        int networkId = info.getNetworkId();
        List<WifiConfiguration> configuredNetworks = wifiManager.getConfiguredNetworks();
        // A null list ends the search and returns null.
        if (configuredNetworks == null) {
            return ssid;
        }
        for (WifiConfiguration wifiConfiguration : configuredNetworks) {
            // The first configuration with a matching id wins. If none matches, null is returned.
            if (wifiConfiguration.networkId == networkId) {
                ssid = wifiConfiguration.SSID;
                break;
            }
        }
        return ssid;
    }
}
