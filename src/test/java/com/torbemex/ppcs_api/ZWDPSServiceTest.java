package com.torbemex.ppcs_api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;

import com.velleno.pushcore.PushManager;
import com.velleno.pushcore.WiPNSDK;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A first start of the camera push (DPS) starts the push daemon; the daemon takes a camera alarm from the push
 * server and hands it on as a broadcast.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZWDPSServiceTest {
    private ServiceController<ZWDPSService> service;

    private List<Intent> startAndListen(String token, String action) {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("sub_token", token).commit();
        final List<Intent> received = new CopyOnWriteArrayList<>();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter(action));
        service = Robolectric.buildService(ZWDPSService.class).create();
        return received;
    }

    private static void waitFor(List<Intent> received) throws InterruptedException {
        for (int i = 0; i < 200 && received.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @After
    public void stop() {
        if (service != null) {
            service.destroy();
        }
    }

    private static List<Integer> initPush(String mode) {
        final List<Integer> results = new CopyOnWriteArrayList<>();
        PushManager.getInstance().setInitMode(mode);
        PushManager.getInstance().init(RuntimeEnvironment.getApplication(), new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                results.add(msg.what);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return results;
    }

    @Test
    public void firstStartInDpsModeStartsThePushService() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(Arrays.asList(1003), initPush(PushManager.INIT_MODE_DPS));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ZWDPSService.class.getName(), app.getPackageManager().resolveService(started, 0).serviceInfo.name);
        assertEquals(WiPNSDK.getInstance().getDPSToken(), PreferenceManager.getDefaultSharedPreferences(app).getString("sub_token", ""));
    }

    @Test
    public void withoutGooglePlayServicesTheFcmFirstStartFails() {
        // the host has no Google Play services app; the check reads the app's manifest (gms version) first
        assertEquals(Arrays.asList(1004), initPush(PushManager.INIT_MODE_FCM));
        // with both, the first start falls back to the DPS push
        assertEquals(Arrays.asList(1003), initPush(PushManager.INIT_MODE_BOTH));
    }

    @Test
    public void alarmFromPushServerIsBroadcast() throws Exception {
        List<Intent> received = startAndListen("token-alarm", "com.torbemex.ppcs_api.PUSH_SUCCESS");

        DPS_API.deliver("token-alarm", "{\"content\":\"门口摄像头检测到移动\",\"custom_content\":{\"payload\":\"cam-7\"}}");
        waitFor(received);

        assertEquals(1, received.size());
        assertEquals("门口摄像头检测到移动", received.get(0).getStringExtra("content"));
        assertEquals("cam-7", received.get(0).getStringExtra("payload"));
    }

    @Test
    public void unreadableNotificationIsReportedAsError() throws Exception {
        List<Intent> received = startAndListen("token-bad", "com.torbemex.ppcs_api.PUSH_ERROR");

        DPS_API.deliver("token-bad", "not json");
        waitFor(received);

        assertTrue(received.size() == 1);
    }
}
