/*
 * Runs as an Android service that asks the server which push channel the current business uses,
 * then opens either a Socket.IO connection or a NettyManager connection to receive print
 * notifications. The lookup is started on an io-scheduler thread. Its pushAccess value picks
 * printerSocket2 or printerNetty, and errors, failures, parse exceptions and unknown values all
 * fall back to printerNetty. Messages from either channel are reduced to a key starting with
 * "print_" and reposted on the RxBus as a code-2 RxBusBean holding a timestamp and that key. A
 * code-4 RxBus event rebuilds the Netty connection, and onDestroy releases both connections and
 * the RxBus subscription.
 */
package com.gt.printer.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.google.gson.Gson;
import com.gt.printer.bean.RxBusBean;
import com.gt.printer.http.BaseResponse;
import com.gt.printer.http.HttpCall;
import com.gt.printer.http.LocalPrintConstant;
import com.gt.printer.http.rxjava.BaseObserver;
import com.gt.printer.http.rxjava.ResultTransformer;
import com.gt.printer.http.rxjava.RetryWhenTransformer;
import com.gt.printer.http.socket.Socket2IOManager;
import com.gt.printer.service.printUtils.NettyManager;
import com.gt.printer.utils.HawkUtil;
import com.gt.printer.utils.LogUtils;
import com.gt.printer.utils.Logger;
import com.gt.printer.utils.PhoneUtils;
import com.gt.printer.utils.RxBus;
import com.orhanobut.hawk.Hawk;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.socket.emitter.Emitter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 点餐的整体service
 */
public class OrderMealService extends Service {

    /**
     * Current Netty connection. It is replaced in printerNetty, and cleared by the code-4 RxBus
     * handler and by onDestroy.
     */
    NettyManager nettyManager;
    /**
     * Event name that dealJSONObject emits back over Netty, carrying each received redisKey.
     */
    public String PRINT_EMIT_BAK = "print_ack";

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Each start request runs the connection-type lookup again and replaces the RxBus
     * subscription. The return value comes from Service's own default.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        //获取链接
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                // getConnectType only starts an asynchronous request, so this io thread returns at
                // once. The emitter is never signalled; subscribing just triggers the call.
                getConnectType();
            }
        }).observeOn(Schedulers.io()).subscribeOn(Schedulers.io()).subscribe();

        // Runs on the calling thread straight away, without waiting for the lookup, so code-4
        // events are handled even before a channel is chosen.
        initRxbus();

        return super.onStartCommand(intent, START_STICKY, startId);
    }

    Disposable disposable;

    /**
     * Disposes any earlier subscription first, so repeated onStartCommand calls leave only one
     * listener.
     */
    private void initRxbus() {
        if (disposable != null) {
            disposable.dispose();
        }
        disposable = RxBus.get().toObservable(RxBusBean.class).subscribe(new Consumer<RxBusBean>() {
            @Override
            public void accept(RxBusBean rxBusBean) {
                // NettyManager.resetConnection posts code 4 after more than three reconnect
                // attempts. This handler always rebuilds Netty, even when the Socket.IO channel
                // was chosen.
                if (rxBusBean.getCode() == 4) {
                    Logger.log("", "收到重连netty的广播");
                    if (nettyManager != null) {
                        // Disconnecting before dropping the reference closes the shared socket and
                        // cancels any pending delayed reconnect in the old manager.
                        nettyManager.disconnect();
                        nettyManager = null;
                    }
                    printerNetty();
                }
            }
        });
    }

    /**
     * Queries the push type for the stored busId. onSuccess turns the response back into JSON with
     * Gson and reads it with org.json, so code and data.pushAccess can be read without a typed
     * model.
     */
    private void getConnectType() {
        HttpCall.getApiService(LocalPrintConstant.PRINT_BASE_URL)
                .getConnectType(HawkUtil.getHawkData("busId"))
                .retryWhen(new RetryWhenTransformer(2).transformer())
                .compose(ResultTransformer.<BaseResponse>transformerNoData()).subscribe(new BaseObserver<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                String json = new Gson().toJson(baseResponse);
                try {
                    Logger.log("", "连接方式查询：" + json);
                    JSONObject jsonObject = new JSONObject(json);
                    // If code is not 0 or data is absent, no connection is opened here; only the
                    // catch block and the callbacks below fall back to Netty.
                    if (jsonObject.getInt("code") == 0 && jsonObject.has("data")) {
                        JSONObject dataObject = jsonObject.getJSONObject("data");
                        //0代表是socket，1代表是Netty
                        int pushAccess = dataObject.getInt("pushAccess");
                        LogUtils.i("本地打印推送方式：" + pushAccess);
                        // Stores the chosen type in Hawk under local_print_connect_type.
                        Hawk.put("local_print_connect_type", pushAccess);
                        // Example: pushAccess 0 opens the Socket.IO channel; 1, 2 or any other
                        // number opens Netty.
                        switch (pushAccess) {
                            case 0:
                                //socket打开
                                LogUtils.i("开通的是Socket连接");
                                Logger.log("", "开通的是socket连接");
                                printerSocket2();
                                break;
                            case 1:
                                LogUtils.i("开通的是Netty连接");
                                Logger.log("", "开通的是Netty连接");
                                printerNetty();
                                break;
                            case 2:
                                LogUtils.i("开通的是Netty连接");
                                Logger.log("", "开通的是Netty连接");
                                printerNetty();
                                break;
                            default:
                                Logger.log("", "未知方式，Netty");
                                printerNetty();
                                break;
                        }
                    }
                } catch (JSONException e) {
                    // getInt throws when pushAccess is missing or not numeric, and that case still
                    // opens Netty.
                    LogUtils.i("数据解析错误，Netty");
                    printerNetty();
                    e.printStackTrace();
                    Logger.log("", Log.getStackTraceString(e));
                }
            }

            @Override
            public void onError(Throwable t) {
                // Both transport errors and non-success results fall back to Netty.
                super.onError(t);
                LogUtils.i("", "无法获取，Netty");
                Logger.log("", "无法获取，Netty");
                printerNetty();
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                LogUtils.i("获取失败，Netty");
                Logger.log("", "获取失败，默认Netty");
                printerNetty();
            }
        });
    }

    private Socket2IOManager printSocketIOManager;

    /**
     * Builds the key "printer_<deviceId>_<shopId>", closes any earlier manager, registers the
     * message listener and then connects. Any exception while doing this is only printed.
     */
    private void printerSocket2() {
        LogUtils.d("socket.io", "printerSocket2");

        String socketKey = "printer_" + PhoneUtils.getDeviceUniqueID() + "_" + HawkUtil.getHawkData("shopId");
        long socketTime = System.currentTimeMillis(); //时间戳
        LogUtils.i("socketKey:" + socketKey);
        try {
            if (printSocketIOManager != null) {
                printSocketIOManager.disSocket();
            }
            printSocketIOManager = new Socket2IOManager();
            printSocketIOManager.setSocketOn(socketKey, 1,
                    "MB" + System.currentTimeMillis());
            printSocketIOManager.setSocketEvent(new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    //抬头打印机收到消息，按照业务进行打印。
                    String message = args[0].toString();
                    String redisKey = "";
                    try {
                        JSONObject obj = new JSONObject(message);
                        // Expects a JSON body with a "message" field; quotes are stripped, so a
                        // value like "\"print_7\"" becomes print_7.
                        redisKey = obj.getString("message").replace("\"", "");
                        if (redisKey != null && !"".equals(redisKey)) {
                            //判断消息是否是print 打头的
                            if (redisKey.startsWith("print_")) {
                                // Keys are forwarded only while FindPrinterListService.instance is
                                // set; otherwise the message is dropped. The Netty path has no
                                // such check.
                                if (FindPrinterListService.instance != null) {
                                    // The current time in milliseconds becomes the "key" and the
                                    // redisKey the "value" of the posted object.
                                    String timeStamp = String.valueOf(System.currentTimeMillis());

                                    try {
                                        JSONObject object = new JSONObject();
                                        object.put("key", timeStamp);
                                        object.put("value", redisKey);

                                        //发送广播，通知消息的到来
                                        RxBus.get().post(new RxBusBean(2, object));

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        LogUtils.e(Log.getStackTraceString(e));
                    }
                }
            });
            // Connects only after the listener is set, so the first messages have a handler.
            printSocketIOManager.connectSocket();//端口连接开始

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * netty链接方式
     */
    private void printerNetty() {
        // Query string of the form token=…&deviceId=…&shopId=…; the token defaults to empty when
        // Hawk has none.
        String nettyKey = "token=" + Hawk.get("token", "") + "&deviceId=" + PhoneUtils.getDeviceUniqueID() + "&shopId=" + HawkUtil.getHawkData("shopId");
        // Logs from "&deviceId=" onward, so the token part is left out of the log.
        Logger.log("", "nettyKey=" + nettyKey.substring(nettyKey.indexOf("&deviceId=")));
        LogUtils.i("nettyKey=" + nettyKey.substring(nettyKey.indexOf("&deviceId=")));
        // The socket inside NettyManager is static, so this disconnect closes the one shared
        // connection before a new one is made.
        if (nettyManager != null) {
            nettyManager.disconnect();
        }
        // Type 2 selects the "print" path on the Netty base URL.
        nettyManager = new NettyManager(nettyKey, 2);
        nettyManager.init();
        nettyManager.setSocketEvent(new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                //抬头打印机收到消息，按照业务进行打印。
                String message ;

                Gson gson = new Gson();
                // Gson turns the varargs into a JSON array, so string payloads appear with escaped
                // quotes inside it.
                String str = gson.toJson(args);

                try {
                    message = str;
                    // The replacements unwrap string-encoded JSON. Example:
                    // ["{\"data\":\"{\\\"redisKey\\\":\\\"print_1\\\"}\"}"] loses its backslashes,
                    // then "{ and }" become { and }, giving [{"data":{"redisKey":"print_1"}}]. The
                    // [[ and ]] rules flatten one level of array nesting.
                    message = message.replace("\\", "");
                    message = message.replace("\"{","{");
                    message = message.replace("}\"","}");
                    message = message.replace("\"[","[");
                    message = message.replace("]\"","]");
                    message = message.replace("[[", "[");
                    message = message.replace("]]", "]");
                    // nextValue tells whether the cleaned text is an object or an array; any other
                    // value is ignored.
                    Object json = new JSONTokener(message).nextValue();

                    if (json instanceof JSONObject){
                        dealJSONObject(message);
                    }else if (json instanceof JSONArray){
                        // Each array element is turned back into text and handled on its own. An
                        // exception in one element ends the loop, and the catch below logs it.
                        JSONArray jsonArray = new JSONArray(message);
                        int length = jsonArray.length();
                        for (int i = 0; i < length; i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String redisKey = jsonObject.toString();
                            dealJSONObject(redisKey);
                        }
                    }
                } catch (Exception e) {
                    Logger.log("", "收到消息报错:" + Log.getStackTraceString(e));
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Expects {"data": … {"redisKey": …}}. data is read as text and parsed again, which covers
     * both an embedded object and a string-encoded one. Missing fields throw JSONException to the
     * caller.
     */
    private void dealJSONObject(String str) throws JSONException {
        JSONObject obj = new JSONObject(str);
        String jsonData = obj.getString("data");
        JSONObject dataObject = new JSONObject(jsonData);

        String redisKey = dataObject.getString("redisKey");
        if(nettyManager != null){
            // Every received redisKey is acknowledged before filtering, so keys without the
            // "print_" prefix are acknowledged too.
            nettyManager.writeEmitBack(PRINT_EMIT_BAK, redisKey);
        }
        if (redisKey != null && !"".equals(redisKey)) {
            //判断消息是否是print 打头的
            if (redisKey.startsWith("print_")) {
                String timeStamp = String.valueOf(System.currentTimeMillis());

                try {
                    JSONObject object = new JSONObject();
                    object.put("key", timeStamp);
                    object.put("value", redisKey);

                    //发送广播，通知消息的到来
                    RxBus.get().post(new RxBusBean(2, object));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Tears down both channels, since either one may have been opened, then stops listening for
     * code-4 events.
     */
    @Override
    public void onDestroy() {
        Logger.log("", "结束OrderMealService");
        if (printSocketIOManager != null) {
            printSocketIOManager.disSocket();
            printSocketIOManager = null;
        }

        if (nettyManager != null) {
            nettyManager.disconnect();
            nettyManager = null;
        }

        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Binding is not offered; the service can only be started.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
