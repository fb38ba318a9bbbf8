package com.app.jagles.sdk.activity.add;

import android.Manifest;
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
import com.app.jagles.okhttp.JAOkHttpClient;
import com.app.jagles.sdk.pojo.DeviceSetupInfo;
import com.app.jagles.sdk.task.wifi.TaskScanLanDevice;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;

import standin.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Adding a camera from a scanned hotspot id through Wi-Fi setup, or one found by the LAN search (one probe per poll). */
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

    /**
     * Runs the main looper for ms of its time in 100 ms steps. While a call of the camera SDK's
     * HTTP client is under way (the cloud's online check answers on OkHttp's threads), looper time
     * stands still and the test waits for it in real time, up to 30 s in all, so the outcome does
     * not depend on how fast the machine is.
     */
    private static void idle(long ms) throws InterruptedException {
        Dispatcher http = JAOkHttpClient.getClient().dispatcher();
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(30);
        for (long t = 0; t < ms && System.nanoTime() < deadline; ) {
            if (http.runningCallsCount() + http.queuedCallsCount() > 0) {
                Thread.sleep(10);
            } else {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                t += 100;
            }
        }
    }

    @Test
    public void scannedHotspotIsSetUpOnTheUsersWifi() throws Exception {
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

    @Test
    public void cameraThatAnswersTheLanSearchIsAddedByItsOwnId() throws Exception {
        phoneOnWifi("Shop");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // two cameras on the LAN: the search reaches this machine in tests (magicbox.backend.url is set)
        try (DatagramSocket camera = new DatagramSocket(TaskScanLanDevice.PORT, InetAddress.getLoopbackAddress())) {
            camera.setSoTimeout(5000);
            ActivityController<CodeScanV2Activity> screen = Robolectric.buildActivity(CodeScanV2Activity.class).setup();
            CodeScanV2Activity scan = screen.get();
            DatagramPacket search = new DatagramPacket(new byte[256], 256);
            Instant end = Instant.now().plusMillis(1500);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // both answer every probe for 1.5 s (and until a second probe shows the first answers were read)
            int probes = 0;
            do {
                camera.receive(search);
                probes++;
                for (String id : new String[]{"IPC423456789", "IPC523456789"}) {
                    byte[] answer = ("{\"DeviceID\":\"" + id + "\",\"ChannelCount\":1}").getBytes(StandardCharsets.UTF_8);
                    camera.send(new DatagramPacket(answer, answer.length, search.getSocketAddress()));
                }
            } while (probes < 2 || Instant.now().isBefore(end));
            // one probe per poll interval (1 s), not one per answer
            assertTrue("probes: " + probes, probes <= 3);
            shadowOf(Looper.getMainLooper()).idle();

            scan.handleDecode(new Result("423456789", null, null, BarcodeFormat.QR_CODE), null, 1f, true);
            Intent add = shadowOf(scan).getNextStartedActivity();
            assertEquals(ConfirmScanDeviceActivity.class.getName(), add.getComponent().getClassName());
            assertEquals("IPC423456789", add.getStringExtra(CodeScanV2Activity.KEY_CONTENT_DATA));
            screen.pause();
        }
    }

    @Test
    public void lanSearchGoesOnAfterAProbeCouldNotBeSent() throws Exception {
        phoneOnWifi("Shop");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        String backend = System.getProperty("magicbox.backend.url");
        try (DatagramSocket camera = new DatagramSocket(TaskScanLanDevice.PORT, InetAddress.getLoopbackAddress())) {
            camera.setSoTimeout(5000);
            ActivityController<CodeScanV2Activity> screen = Robolectric.buildActivity(CodeScanV2Activity.class).setup();
            // the network is briefly unreachable: the first probe can't be sent (the kernel refuses 0.0.0.2 here)
            System.setProperty("magicbox.backend.url", "http://0.0.0.2/");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(300);
            System.setProperty("magicbox.backend.url", backend);
            // the next poll's probe reaches the camera
            camera.receive(new DatagramPacket(new byte[256], 256));
            screen.pause();
        } finally {
            System.setProperty("magicbox.backend.url", backend);
        }
    }
}
