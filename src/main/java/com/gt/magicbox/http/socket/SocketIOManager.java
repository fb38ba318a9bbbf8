package com.gt.magicbox.http.socket;

import com.gt.magicbox.utils.commonutil.LogUtils;

import java.net.URISyntaxException;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

/**
 * One socket.io connection to the payment push server: the caller authenticates when it connects
 * and receives the pay results pushed as "emit" events.
 */
public class SocketIOManager {
    public static final String EMIT = "emit";

    private Socket socket;
    private Emitter.Listener onConnect;
    private Emitter.Listener socketEvent;

    public SocketIOManager(String url) {
        try {
            IO.Options opts = new IO.Options();
            opts.forceNew = true;
            socket = IO.socket(url, opts);
        } catch (URISyntaxException e) {
            LogUtils.e("socket.io", "bad socket url " + url);
        }
    }

    public void setOnConnect(Emitter.Listener onConnect) {
        this.onConnect = onConnect;
    }

    public void setSocketEvent(Emitter.Listener socketEvent) {
        this.socketEvent = socketEvent;
    }

    public Socket getSocket() {
        return socket;
    }

    /** Attaches the listeners that were set and connects. */
    public void connectSocket() {
        if (socket == null) {
            return;
        }
        if (onConnect != null) {
            socket.on(Socket.EVENT_CONNECT, onConnect);
        }
        if (socketEvent != null) {
            socket.on(EMIT, socketEvent);
        }
        socket.connect();
    }

    /** Disconnects and drops every listener. */
    public void disSocket() {
        if (socket == null) {
            return;
        }
        socket.disconnect();
        socket.off();
    }
}
