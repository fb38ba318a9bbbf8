package com.app.jagles.sdk.activity.add;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.EditText;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.app.jagles.R;
import com.app.jagles.connect.JAConnector;
import com.app.jagles.sdk.pojo.DeviceSetupInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J113: adding a camera from a scanned hotspot id through Wi-Fi setup. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AddCameraTest {
    private Application app;
    private final List<Intent> results = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        BackendServer.start();
        JAConnector.initialize(app);
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                results.add(intent);
            }
        }, new IntentFilter("com.app.jagles.action.device_result"));
    }

    private void phoneOnWifi(String ssid) {
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setNetworkId(3);
        shadowOf(wifi).setConnectionInfo(info);
    }

    private static void idle(long ms) {
        for (long t = 0; t < ms; t += 500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            try {
                Thread.sleep(5);
            } catch (InterruptedException ignored) {
            }
        }
    }

    @Test
    public void scannedHotspotIsSetUpOnTheUsersWifi() {
        phoneOnWifi("Home");
        Intent scan = new Intent(app, ConfirmScanDeviceActivity.class);
        scan.putExtra("key_content_data", "IPC323456789");
        ConfirmScanDeviceActivity confirm = Robolectric.buildActivity(ConfirmScanDeviceActivity.class, scan).setup().get();
        confirm.findViewById(R.id.add_btn).performClick();
        Intent wifiPage = shadowOf(confirm).getNextStartedActivity();
        assertEquals(ConnectWifiActivityV2.class.getName(), wifiPage.getComponent().getClassName());

        ConnectWifiActivityV2 wifi = Robolectric.buildActivity(ConnectWifiActivityV2.class, wifiPage).setup().get();
        assertEquals("Home", ((EditText) wifi.findViewById(R.id.ssid_edt)).getText().toString());
        ((EditText) wifi.findViewById(R.id.password_edt)).setText("secret88");
        wifi.findViewById(R.id.connect_device_btn).performClick();
        Intent connectPage = shadowOf(wifi).getNextStartedActivity();
        DeviceSetupInfo info = (DeviceSetupInfo) connectPage.getSerializableExtra("INTENT_SETUP_INFO");
        assertEquals("Home", info.getUserWifi().getSSID());

        Robolectric.buildActivity(ConnectDeviceV2Activity.class, connectPage).setup();
        idle(40000);
        assertEquals(1, results.size());
        assertEquals("add_success", results.get(0).getStringExtra("add_result"));
        assertEquals("323456789", results.get(0).getStringExtra("device_sn"));
    }
}
