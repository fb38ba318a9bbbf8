/*
 * Wraps a Socket.IO client whose socket is held in a static field, so all instances share and
 * overwrite one connection. The constructor maps a type code to a path segment added to
 * NETTY_BASE_URL. init builds the options, attaches lifecycle listeners and connects. A
 * disconnect, or failure of the client's own reconnection, calls resetConnection, which counts
 * attempts, tears down and reconnects after five seconds. After more than three attempts it posts
 * a code-4 RxBus event and leaves the rebuild to the subscriber. "message" events go to the
 * listener set by setSocketEvent.
 */
package com.gt.printer.service.printUtils;

import com.google.gson.Gson;
import com.gt.printer.bean.RxBusBean;
import com.gt.printer.http.LocalPrintConstant;
import com.gt.printer.utils.LogUtils;
import com.gt.printer.utils.Logger;
import com.gt.printer.utils.RxBus;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.util.concurrent.TimeUnit;

public class NettyManager {
    private static Socket nettySocket;
    private String key;
    private String mode;
    private Emitter.Listener notifyEvent;
    /**
     * Counts resetConnection calls since the last successful connect; EVENT_CONNECT resets it to
     * 0.
     */
    private int retryConnectCount = 0;

    /**
     * Pending five-second reconnect timer; disconnect cancels it.
     */
    private Disposable delaySubscribe;

    /**
     *
     * @param connectType 1-消息推送，2-本地打印，3-智能聊天
     */
    public NettyManager(String key, int connectType){
        // Codes 1, 2 and 3 give push, print and chat; any other code leaves mode empty, so the
        // base URL is used alone.
        this.key = key;
        switch (connectType){
            case 1:
                mode = "push";
                break;
            case 2:
                mode = "print";
                break;
            case 3:
                mode = "chat";
                break;
            default:
                mode = "";
                break;
        }
    }

    public void init(){
        try {
            IO.Options options = new IO.Options();
            // forceNew makes a separate manager each time instead of reusing a cached one for the
            // same URL.
            options.forceNew = true;
            options.reconnection = true;    //重连
            options.transports = new String[]{"websocket"};
            options.timeout = 5000;     //连接超时
            options.path = "/ws";

            LogUtils.d("key=" + key);
            Logger.log("","key=" + key);
            options.query = key;
            nettySocket = IO.socket(LocalPrintConstant.NETTY_BASE_URL + mode, options);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Listeners are attached before connect so the connect event is seen.
        if(nettySocket != null){
            initListen(nettySocket);
            nettySocket.connect();
        }
    }

    /**
     * 当连接断开的时候，重新去连接。
     */
    public void resetConnection(){
        // Trace: calls 1 to 3 disconnect and schedule a reconnect. Call 4 posts code 4 and returns
        // without touching the socket.
        retryConnectCount++;
        Logger.log("", "重连次数：" + retryConnectCount);
        if(retryConnectCount > 3){
            RxBus.get().post(new RxBusBean(4, ""));
            return;
        }

        Logger.log("", "尝试重连");
        LogUtils.d( "本地打印再次进行重连。默认将释放连接，进行重新连接。");
        if(nettySocket != null){
            disconnect();
            delay();
        }
    }

    /**
     * 延时5秒重新连接
     */
    public void delay(){
        // interval first ticks after five seconds; the subscriber disposes itself after its first
        // init, so it reconnects once.
        delaySubscribe = Observable.interval(5, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Logger.log("", "延时器执行重连");
                        init();
                        // Without this, init would run again every five seconds.
                        delaySubscribe.dispose();
                    }
                });
    }

    /**
     * Only disconnect and reconnect-failed call resetConnection; the other events only log.
     */
    public void initListen(Socket socket){
        socket.on(Socket.EVENT_DISCONNECT, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                Logger.log("", "Netty服务端已断开" + new Gson().toJson(args));
                LogUtils.d( "本地打印Netty服务端已断开" + new Gson().toJson(args));
                resetConnection();
            }
        }).on(Socket.EVENT_RECONNECT_ERROR, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                Logger.log("", "Netty重连错误" + new Gson().toJson(args));
                LogUtils.d( "本地打印Netty重连错误" + new Gson().toJson(args));
            }
        }).on(Socket.EVENT_RECONNECTING, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                Logger.log("", "Netty重连中");
                LogUtils.d( "本地打印Netty重连中 ");
            }
        }).on(Socket.EVENT_RECONNECT_FAILED, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                Logger.log("", "Netty三次重连失败");
                LogUtils.d( "本地打印Netty三次重连失败");
                resetConnection();
            }
        }).on(Socket.EVENT_RECONNECT, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                Logger.log("", "Netty重连成功");
                LogUtils.d( "本地打印Netty重连成功");
            }
        }).on(Socket.EVENT_CONNECT, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                Logger.log("", "Netty连接成功");
                LogUtils.d( "本地打印Netty连接成功。");
                retryConnectCount = 0;
            }
        }).on("message", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                Logger.log("", "Netty接收到消息");
                LogUtils.d( "本地打印Netty接收到消息 ");
                // Messages are dropped while no listener is set.
                if(notifyEvent != null){
                    notifyEvent.call(args);
                }
            }
        }).on("error", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                Logger.log("", "Netty服务端错误" + new Gson().toJson(args));
                LogUtils.d( "本地打印Netty服务端错误" + new Gson().toJson(args));
            }
        });
    }

    public void setSocketEvent(Emitter.Listener event){
        this.notifyEvent = event;
    }

    /**
     * Adds a listener to the current socket only; it does nothing when there is none and is lost
     * once init makes a new socket.
     */
    public void setSocketEvent(String onString, Emitter.Listener event){
        if(nettySocket != null){
            nettySocket.on(onString, event);
        }
    }

    /**
     * Emits the acknowledgement; does nothing when there is no socket.
     */
    public void writeEmitBack(String emitBackString, String emitBackMsg){
        if(nettySocket != null){
            nettySocket.emit(emitBackString, emitBackMsg);
        }
    }

    public void disconnect(){
        Logger.log("", "断开netty连接");
        LogUtils.d( "本地打印断开netty连接");
        if (nettySocket != null) {
            nettySocket.disconnect();
            // off removes every listener, so a socket that has been torn down no longer reaches
            // the handlers above.
            nettySocket.off();
            nettySocket = null;
        }
        // Cancels a pending delayed reconnect, so it cannot create a socket again after this
        // teardown.
        if(delaySubscribe != null){
            if (!delaySubscribe.isDisposed()) {
                LogUtils.d( "本地打印结束延时器");
                delaySubscribe.dispose();
            }
        }
    }
}
