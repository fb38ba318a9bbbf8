package com.app.jagles.connect;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the camera SDK's connector (JNI bridge of the native library JAVideo). It talks to
 * {@link StandInDevice}s in memory and reports back the way the SDK does, as local broadcasts:
 * "ja_result_connect" (ja_key_connect_message = connect key, ja_key_connect_state,
 * ja_key_connect_index, ja_key_connect_content) and "ja_result_remote_data" (ja_key_remote_device,
 * ja_key_remote_message = JSON reply, ja_key_remote_index). Connect states: 0 connecting, 6
 * connected, 10 wrong password, 15 first frame, 2 disconnected.
 */
public class JAConnector {
    public static final int STATE_CONNECTING = 0;
    public static final int STATE_DISCONNECTED = 2;
    public static final int STATE_CONNECTED = 6;
    public static final int STATE_LOGIN_FAILED = 10;
    public static final int STATE_FIRST_FRAME = 15;

    private static Context sContext;
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    /** connect key -> render indexes connected with a valid password. */
    private static final Map<String, List<Integer>> CONNECTED = new ConcurrentHashMap<>();
    private static final JAConnector INSTANCE = new JAConnector();
    private static final Connect CONNECT = new Connect();

    /** PTZ commands of the older screens. */
    public static class Connect {
        public void PtzCtrl(String connectKey, int action, int channel, int index) {
            startDeviceCloudControl(connectKey, action, channel, index, 1, 0, 0);
        }

        public void StopCtrl(String connectKey, int channel, int index) {
            stopDeviceCloudControl(connectKey, channel, index, 0, 0, 0);
        }
    }

    public static void initialize(Context context) {
        sContext = context.getApplicationContext();
    }

    public static JAConnector getInstance() {
        return INSTANCE;
    }

    public static Connect getConnect() {
        return CONNECT;
    }

    public void IsForceWallMode(boolean wall) {
        for (String key : CONNECTED.keySet()) {
            StandInDevice.of(key).forceWallMode = wall;
        }
    }

    /** Connects render index {@code index} of the device; verify is "user:password". */
    public static int connectDevice(String connectKey, String deviceId, String verify, int index, int channel) {
        final StandInDevice device = StandInDevice.of(connectKey);
        final boolean accepted = device.acceptsPassword(StandInDevice.passwordOf(verify));
        broadcastConnect(connectKey, STATE_CONNECTING, index, 0, 0);
        if (accepted) {
            List<Integer> indexes = CONNECTED.computeIfAbsent(connectKey, k -> new ArrayList<>());
            synchronized (indexes) {
                if (!indexes.contains(index)) {
                    indexes.add(index);
                }
            }
        }
        broadcastConnect(connectKey, accepted ? STATE_CONNECTED : STATE_LOGIN_FAILED, index, 0, 100);
        return 0;
    }

    public static void disconnectDevice(String connectKey, int index) {
        List<Integer> indexes = CONNECTED.get(connectKey);
        if (indexes != null) {
            synchronized (indexes) {
                indexes.remove(Integer.valueOf(index));
            }
        }
        broadcastConnect(connectKey, STATE_DISCONNECTED, index, 0, 0);
    }

    /** Whether render index {@code index} of the device was connected with a valid password. */
    public static boolean isConnected(String connectKey, int index) {
        List<Integer> indexes = CONNECTED.get(connectKey);
        return indexes != null && indexes.contains(index);
    }

    public static long getConnectCtx(String connectKey, int index) {
        return ((long) (connectKey == null ? 0 : connectKey.hashCode()) << 8) | (index & 0xff);
    }

    public static List<Long> getAllConnectCtx(String connectKey) {
        List<Long> list = new ArrayList<>();
        List<Integer> indexes = CONNECTED.get(connectKey);
        if (indexes != null) {
            for (int index : new ArrayList<>(indexes)) {
                list.add(getConnectCtx(connectKey, index));
            }
        }
        return list;
    }

    public static void closeDevice(String connectKey, int stream, int channel, int index) {
        StandInDevice.of(connectKey);
    }

    /** Sends one JSON request of the device protocol; the reply comes back as "ja_result_remote_data". */
    public static int sendDeviceData(String connectKey, int index, String json) {
        if (json == null) {
            return -1;
        }
        String reply = StandInDevice.of(connectKey).handle(json);
        broadcastRemote(connectKey, reply, index);
        return 0;
    }

    /**
     * One chunk of a file sent over the virtual channel: a nine-int header (magic, version, file
     * type, chunk flag, crc, file length, chunk size, chunk index, reserved) and the buffer, of which
     * the first "chunk size" bytes count. Returns 0 when the device took it.
     */
    public static int senVconData(String connectKey, int[] header, byte[] data) {
        if (header == null || header.length < 9 || data == null) {
            return -1;
        }
        int size = Math.max(0, Math.min(header[6], data.length));
        StandInDevice device = StandInDevice.of(connectKey);
        synchronized (device.virtualChannel) {
            device.virtualChannel.write(data, 0, size);
        }
        return 0;
    }

    /** Everything the virtual channel sent to this device so far. */
    public static byte[] getVconData(String connectKey) {
        StandInDevice device = StandInDevice.of(connectKey);
        synchronized (device.virtualChannel) {
            return device.virtualChannel.toByteArray();
        }
    }

    public static void setDevicePlayMode(String connectKey, int stream) {
        StandInDevice.of(connectKey);
    }

    public static void setTimezone(String connectKey, int timezone, int index) {
        StandInDevice.of(connectKey).handle("{\"Method\":\"set\",\"IPCam\":{\"SystemOperation\":{\"TimeSync\":{\"TimeZone\":" + timezone + "}}}}");
    }

    public static void setTimeOSDFormat(String connectKey, int format, int index) {
        String value = format == 1 ? "MMDDYYYY" : format == 2 ? "DDMMYYYY" : "YYYYMMDD";
        StandInDevice.of(connectKey).handle("{\"Method\":\"set\",\"IPCam\":{\"SystemOperation\":{\"DateFormat\":\"" + value + "\"}}}");
    }

    public static void startDeviceCloudControl(String connectKey, int action, int channel, int index, int start, int speed, int param) {
        StandInDevice.of(connectKey).lastPtzAction = action;
    }

    public static void stopDeviceCloudControl(String connectKey, int channel, int index, int start, int speed, int param) {
        StandInDevice.of(connectKey).lastPtzAction = -1;
    }

    /** The PTZ action the device is running (-1 when stopped). */
    public static int getPtzAction(String connectKey) {
        return StandInDevice.of(connectKey).lastPtzAction;
    }

    /** Connect state of one render index, as the SDK broadcasts it. */
    public static void broadcastConnect(final String connectKey, final int state, final int index, final int content, long delay) {
        HANDLER.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (sContext == null) {
                    return;
                }
                Intent intent = new Intent("ja_result_connect");
                intent.putExtra("ja_key_connect_message", connectKey);
                intent.putExtra("ja_key_connect_state", state);
                intent.putExtra("ja_key_connect_index", index);
                intent.putExtra("ja_key_connect_content", content);
                LocalBroadcastManager.getInstance(sContext).sendBroadcast(intent);
            }
        }, delay);
    }

    private static void broadcastRemote(final String connectKey, final String reply, final int index) {
        HANDLER.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (sContext == null) {
                    return;
                }
                Intent intent = new Intent("ja_result_remote_data");
                intent.putExtra("ja_key_remote_device", connectKey);
                intent.putExtra("ja_key_remote_message", reply);
                intent.putExtra("ja_key_remote_index", index);
                LocalBroadcastManager.getInstance(sContext).sendBroadcast(intent);
            }
        }, 100);
    }
}
