package com.app.jagles.sdk.task.wifi;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.wifi.WifiManager;

import androidx.core.content.ContextCompat;

import com.app.jagles.sdk.dev.DeviceSetupTag;
import com.app.jagles.sdk.pojo.LanDeviceInfo;
import com.app.jagles.sdk.task.base.BaseTask;

import org.json.JSONObject;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.nio.charset.StandardCharsets;

/**
 * Looks for cameras on the Wi-Fi the phone is on: a search broadcast on UDP port 10000 each poll (to this
 * machine instead when a local backend, the system property magicbox.backend.url, is set);
 * every answer ({"DeviceID":..., "ChannelCount":...}) is reported as a {@link LanDeviceInfo}.
 * Errors: -1 Wi-Fi off, -2 no location permission (needed to see the Wi-Fi), -3 location off.
 */
public class TaskScanLanDevice extends BaseTask {
    public static final int PORT = 10000;
    private volatile Thread mListener;

    public TaskScanLanDevice(Context context, DeviceSetupTag tag, int timeout) {
        super(context, tag, timeout);
    }

    @Override
    protected void onExec(Object[] objects) {
        WifiManager wifi = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        if (wifi == null || !wifi.isWifiEnabled()) {
            fail(-1);
            return;
        }
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            fail(-2);
            return;
        }
        LocationManager location = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        if (location != null && !location.isProviderEnabled(LocationManager.GPS_PROVIDER)
                && !location.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            fail(-3);
            return;
        }
        startListening();
    }

    private void startListening() {
        if (mListener != null) {
            return;
        }
        Thread thread = new Thread("lan-device-search") {
            @Override
            public void run() {
                try (DatagramSocket socket = new DatagramSocket()) {
                    socket.setBroadcast(true);
                    socket.setSoTimeout(1000);
                    byte[] probe = "{\"Method\":\"search\"}".getBytes(StandardCharsets.UTF_8);
                    byte[] buffer = new byte[1024];
                    // one probe per poll interval: its answers are read until an interval passes without one
                    boolean due = true;
                    while (mListener == this) {
                        try {
                            if (due) socket.send(new DatagramPacket(probe, probe.length, InetAddress.getByName(searchAddress()), PORT));
                        } catch (IOException unsent) {
                            // this poll's probe is lost (e.g. the network is briefly unreachable); the next poll sends again
                        }
                        due = false;
                        try {
                            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                            socket.receive(packet);
                            JSONObject json = new JSONObject(new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8));
                            final LanDeviceInfo info = new LanDeviceInfo(json.optString("DeviceID"), json.optInt("ChannelCount", 1));
                            new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> report(info));
                        } catch (SocketTimeoutException timeout) {
                            due = true;
                        } catch (Exception ignored) {
                        }
                    }
                } catch (IOException ignored) {
                }
            }
        };
        mListener = thread;
        thread.start();
    }

    /** The broadcast address, or the host of the local backend (magicbox.backend.url) when it is set. */
    private static String searchAddress() {
        String backend = System.getProperty("magicbox.backend.url");
        return backend == null ? "255.255.255.255" : URI.create(backend).getHost();
    }

    @Override
    protected void onStop() {
        mListener = null;
    }
}
