// Stand-in for the DPS push client library (com.torbemex.ppcs_api.DPS_API, native): keeps the notifications
// the push server has for each token and hands them to DPS_RecvNotify; deliver() plays the server's part.
package com.torbemex.ppcs_api;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class DPS_API {
    /** Error codes: not initialised, timed out (nothing came). */
    public static final int ERROR_NOT_INITIALIZED = -1;
    public static final int ERROR_TIMEOUT = -3;
    private static final Map<String, BlockingQueue<String>> QUEUES = new ConcurrentHashMap<>();
    private static volatile boolean initialized;
    private static volatile long lastAlive;

    public static int DPS_Initialize(String host, int port, String apiKey, int recvMsgLen) {
        initialized = true;
        lastAlive = System.currentTimeMillis();
        return 0;
    }

    public static int DPS_DeInitialize() {
        initialized = false;
        return 0;
    }

    /** Seconds since the link last heard from the server. */
    public static int DPS_GetLastAliveTime(int[] seconds) {
        seconds[0] = initialized ? (int) ((System.currentTimeMillis() - lastAlive) / 1000) : 0;
        return 0;
    }

    /** Waits up to timeoutMs for the token's next notification; copies it into data and its length into len[0]. */
    public static int DPS_RecvNotify(String token, byte[] data, int[] len, int timeoutMs) throws InterruptedException {
        if (!initialized) {
            return ERROR_NOT_INITIALIZED;
        }
        String message = queue(token).poll(timeoutMs, TimeUnit.MILLISECONDS);
        lastAlive = System.currentTimeMillis();
        if (message == null) {
            return ERROR_TIMEOUT;
        }
        byte[] bytes = message.getBytes(StandardCharsets.UTF_8);
        int n = Math.min(Math.min(bytes.length, data.length), len[0]);
        System.arraycopy(bytes, 0, data, 0, n);
        len[0] = n;
        return n;
    }

    /** The push server's side: a notification for the token. */
    public static void deliver(String token, String json) {
        queue(token).add(json);
    }

    private static BlockingQueue<String> queue(String token) {
        return QUEUES.computeIfAbsent(token, t -> new LinkedBlockingQueue<>());
    }
}
