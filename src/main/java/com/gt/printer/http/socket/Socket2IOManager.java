/*
 * Builds and manages one socket.io client whose connection URL carries an encrypted token made
 * from a push key and two identity values. setSocketOn must run first to create the socket;
 * connectSocket then registers the lifecycle listeners and the message listener and connects,
 * while disSocket disconnects and removes the same listeners. Each incoming message is echoed back
 * to the server and then handed to the listener given to setSocketEvent. On error, disconnect or
 * timeout the listeners call connect again whenever a socket exists.
 */
package com.gt.printer.http.socket;

import android.util.Log;

import com.gt.api.util.KeysUtil;
import com.gt.core.socket.SocketKeyData;
import com.gt.printer.http.LocalPrintConstant;
import com.gt.printer.utils.LogUtils;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.net.URISyntaxException;

public class Socket2IOManager {

    public static final String TAG = "socket2.io";

    /**
     * Name of the server event that carries pushed messages; socketEvent is registered on it.
     */
    public static String EMIT = "emit";

    /**
     * Event name used to send each received payload straight back to the server.
     */
    public static String EMIT_BAK = "emitBak";

    public static String IS_CON = "isCon";

    private String mKey;

    /**
     * Stays null until setSocketOn creates it, and stays unchanged if building the token or URL
     * throws; connectSocket and disSocket dereference it without a check, so they require a
     * successful setSocketOn first.
     */
    private Socket socket;

    /** 设置消息接收后的处理函数 */
    private Emitter.Listener doEvent;

    /**
     * The token is the JSON of a SocketKeyData (login style 1, dent, onlyDent, key) encrypted by
     * KeysUtil and appended as the token query parameter. Both catch branches only log.
     */
    public void setSocketOn(String key, int dent, String onlyDent) {
        IO.Options opts                        = new IO.Options();
        opts.forceNew = true;
        this.mKey = key;
        try {
            SocketKeyData socketKeyData = new SocketKeyData();

            socketKeyData.setLoginStyle(1);
            socketKeyData.setDent(dent);
            socketKeyData.setOnlyDent(onlyDent);
            socketKeyData.setPushKey(mKey);

            String token = KeysUtil.getEncString(com.alibaba.fastjson.JSONObject.toJSONString
                    (socketKeyData));
            LogUtils.d(TAG,"mKey:"+ mKey + "" +
                    "\ncom.alibaba.fastjson.JSONObject.toJSONString(socketKeyData)=" +
                    com
                            .alibaba.fastjson.JSONObject.toJSONString(socketKeyData));

            String url = LocalPrintConstant.SOCKET2_SERVER_URL + "?token=" + token;
            LogUtils.e("连接的地址是："+LocalPrintConstant.SOCKET2_SERVER_URL);
            // IO.socket only creates the client; nothing connects until connectSocket runs.
            socket = IO.socket(url);
        } catch (URISyntaxException e) {
            LogUtils.d(TAG,"mKey:" + mKey + "\nsocket链接异常",e.getMessage());
        } catch (Exception e) {
            LogUtils.e(mKey+"："+Log.getStackTraceString(e));
            LogUtils.d(TAG,"mKey:" + mKey + "\nerror", e.getMessage());
        }
    }

    private Emitter.Listener onConnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            LogUtils.d(TAG,"mKey:" + mKey + "\nsocket服务器链接成功");
        }
    };

    private Emitter.Listener onError = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            // Reconnects from inside the error callback; the null check covers a failed
            // setSocketOn.
            if(socket != null){
                socket.connect();
            }
            LogUtils.d(TAG,"mKey:" + mKey + "\nsocket服务器链接错误" + ",错误原因:" + args[0]);
        }
    };

    private Emitter.Listener onDisconnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            if(socket != null){
                socket.connect();
                LogUtils.d(TAG,"mKey:" + mKey + "\nsocket != null");
            } else {
                LogUtils.d(TAG,"mKey:" + mKey + "\nsocket == null");
            }
            LogUtils.d(TAG,"mKey:" + mKey + "\nsocket服务器中断了");
        }
    };

    private Emitter.Listener onConnectTimeOut = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            if(socket != null){
                socket.connect();
            }
            LogUtils.d(TAG,"mKey:" + mKey + "\nsocket服务器链接超时");
        }
    };

    private Emitter.Listener socketEvent = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            // args[0] is the message payload; it is logged, echoed and then forwarded.
            LogUtils.d(TAG,"mKey:" + mKey + "\n我接收到的消息:" + args[0]);
            // 将接收到的消息回传给服务器
            socket.emit(EMIT_BAK, args[0]);
            if(doEvent != null){
                doEvent.call(args);
            }
        }
    };

    /**
     * socketEvent reads this field on every message, so it can be set before or after connecting;
     * null turns forwarding off.
     */
    public void setSocketEvent(Emitter.Listener doEvent) {
        this.doEvent = doEvent;
    }

    public Socket getSocket() {
        return this.socket;
    }

    /**
     * Each call adds the listeners again, so pair every call with disSocket to avoid duplicate
     * callbacks.
     */
    public void connectSocket(){
        LogUtils.d("key:" + mKey + "  socket为空？" + (socket==null));
        LogUtils.d("key:" + mKey + "  onConnect为空？" + (onConnect==null));
        socket.on("connect", onConnect);
        socket.on(EMIT, socketEvent);
        socket.on("disconnect", onDisconnect);
        socket.on("connect_timeout", onConnectTimeOut);
        socket.on("error", onError);
        // onError serves both error events, so either one triggers a reconnect.
        socket.on("connect_error", onError);
        socket.connect();
    }

    public void disSocket(){
        socket.disconnect();
        // off needs the same listener instances passed to on, which is why they are kept as
        // fields.
        socket.off("connect", onConnect);
        socket.off(EMIT, socketEvent);
        socket.off("disconnect", onDisconnect);
        socket.off("connect_timeout", onConnectTimeOut);
        socket.off("error", onError);
        socket.off("connect_error", onError);
    }
}
