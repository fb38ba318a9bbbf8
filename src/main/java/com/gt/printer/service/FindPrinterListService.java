/*
 * Runs a one-second loop that keeps a list of reachable printers and sends queued print jobs to
 * them. Each tick, serviceTime counts leftTime down: it polls for missed jobs at multiples of 15
 * and prunes unseen devices at 70. At 0 it starts RunThread, which fetches the backend printer
 * list and, in that request's callback, adds the device itself, USB printers and LAN printers to
 * scanDeviceList. printService then pops one job, matches its machineMac against scanDeviceList
 * and starts LocationPrintService once per copy. Jobs enter through addPrintList, which persists
 * them before queueing; scanMacList doubles as the lock for device-list changes.
 */
package com.gt.printer.service;

import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.gt.baselib.utils.AidlUtil;
import com.gt.printer.bean.DeviceBean;
import com.gt.printer.bean.DeviceListBean;
import com.gt.printer.bean.NetPrinter;
import com.gt.printer.bean.Printer;
import com.gt.printer.bean.RxBusBean;
import com.gt.printer.bean.RxbusUpdataDeviceList;
import com.gt.printer.bean.UpdataPrinterState;
import com.gt.printer.dao.LocalPrintDao;
import com.gt.printer.http.BaseResponse;
import com.gt.printer.http.HttpCall;
import com.gt.printer.http.LocalPrintConstant;
import com.gt.printer.http.rxjava.BaseObserver;
import com.gt.printer.http.rxjava.ResultTransformer;
import com.gt.printer.http.rxjava.RetryWhenTransformer;
import com.gt.printer.utils.GT_API_Utils;
import com.gt.printer.utils.HawkUtil;
import com.gt.printer.utils.LogUtils;
import com.gt.printer.utils.Logger;
import com.gt.printer.utils.PhoneUtils;
import com.gt.printer.utils.RxBus;
import com.gt.printer.utils.ServiceUtils;
import com.gt.printer.utils.Utils;
import com.gt.printer2.R;
import com.orhanobut.hawk.Hawk;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Field;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索打印机服务，
 */

public class FindPrinterListService extends Service {
    /**
     * Action of the broadcast PendingIntent built in onCreate and passed to
     * UsbManager.requestPermission in showUsbList.
     */
    private static final String ACTION_USB_PERMISSION = "com.android.example.USB_PERMISSION";
    /**
     * 静态的service实例，用于回收service时置为空
     */
    public static FindPrinterListService instance;
    /**
     * 搜索本地打印机倒计时
     */
    public static int leftTime = 5;
    /**
     * 已经扫描出的设备列表
     */
    public static List<DeviceBean> scanDeviceList;
    /**
     * 网络上查询出的用户所有打印机的列表
     */
    public static List<DeviceBean> netDeciceList;
    /**
     * Static, so its value would outlive a destroyed instance in the same process; onCreate sets
     * it back to true so each new service does one full subnet sweep.
     */
    public static boolean scanAll = true;//第一次是否需要全盘搜索
    /**
     * Static and rebuilt in every onCreate; used only as the reply target of USB permission
     * requests.
     */
    private static PendingIntent mPermissionIntent;
    /**
     * Emptied when a log upload starts and written to the log by whichever upload callback fires.
     */
    public String cashStr;
    /**
     * Reset to false at the start of each discovery pass and set true whenever that pass, or the
     * dealData that follows it, adds a device to scanDeviceList or removes one.
     */
    public boolean printHasChange;//打印机列表状态是否改变
    /**
     * Obtained in onCreate; showUsbList declares a local with the same name, so it must reach this
     * field through this. when requesting permission.
     */
    UsbManager mUsbManager;
    /**
     * Created lazily by RunThread and reused across cycles; each LAN address probe is one task,
     * and onDestroy shuts it down.
     */
    ScheduledExecutorService pool;
    /**
     * For Wi-Fi and Ethernet this is the first three octets plus a dot, e.g. "192.168.1.", so
     * appending a host number forms a full address; it is null when no network is connected.
     */
    String IPADDRESS;
    /**
     * Handle of the one-second interval; onDestroy disposes it to stop further ticks.
     */
    private Disposable delaySubscribe;
    /**
     * CYCLETIME 是搜索打印机的循环间隔（秒）
     */
    private final int CYCLETIME = 90;
    /**
     * usb反馈广播接收者
     */
    private final BroadcastReceiver mUsbReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter also delivers the USB_STATE action, which matches neither branch and is
            // ignored.
            String action = intent.getAction();
            // Attach and detach both zero leftTime, so the next tick starts a new discovery cycle
            // at once, provided the previous backend fetch has finished (see serviceTime).
            if (action.equals(UsbManager.ACTION_USB_DEVICE_ATTACHED)) {
                Logger.log("", "插入usb设备");
                leftTime = 0;
            } else if (action.equals(UsbManager.ACTION_USB_DEVICE_DETACHED)) {
                Logger.log("", "移除usb设备");
                leftTime = 0;
            }
        }
    };
    /**
     * Replaced by a new thread on every scanDevice call.
     */
    RunThread runThread;
    /**
     * 读取数据库的计数
     */
    int readDBTime = 0;
    /**
     * 提示音播放器
     */
    MediaPlayer mp1 = null;
    /**
     * 判断网络上的打印机获取是否完成，
     */
    boolean getNetDateFinish = true;
    /**
     * Set true by scanNet once all probe tasks are queued, not once they finish; serviceTime and
     * dealData check it together with getNetDateFinish.
     */
    boolean netFinish = true;
    /**
     * Subscription created in initRxbus and disposed in onDestroy.
     */
    Disposable disposable;
    /**
     * 待打印订单列表，只存待打印数据，打印过的清除
     */
    private List<String> waitPrintList;
    /**
     * Guards waitPrintList, which the RxBus, HTTP and DB-reload paths fill and the timer thread
     * drains.
     */
    private final Object printListLock = new Object();
    /**
     * 本次搜索到的设备mac集合，通过集合判断哪些是离线的打印机并减除
     */
    private List<String> scanMacList = new ArrayList<>();
    /**
     * 后台返回的打印机IP列表
     */
    private HashMap<String, String> scanIpList;
    /**
     * 上传日志倒数，为0时上传日志
     */
    private int uploadLeftTime = 4;
    /**
     * True from the start of uploadLogs until one of its callbacks runs, or until the file turns
     * out not to exist.
     */
    public boolean isUploading = false;
    /**
     * Read from the "type" extra, default 1; the value 2 makes onStartCommand connect the AIDL
     * printer service. A null intent leaves it unchanged.
     */
    private int fromeType;

    /**
     * service启动时调用
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.i("启动搜索打印机");
        Logger.log("", "\n启动本地打印服务");
        // A null intent is what a sticky service receives when the system restarts it. The service
        // asks to stop, but the method still runs to the end and returns.
        if (intent == null) {
            Logger.log("", "onStartCommand 里面数据为空，结束服务");
            stopSelf();
        } else {
            fromeType = intent.getIntExtra("type", 1);
        }
        //判断商米打印机
        if (fromeType == 2) {
            // Runs on every start command that carries type 2, so repeated starts connect again.
            initSunmiAidl();
        }
        // Service's default implementation supplies the return value that sets the restart mode;
        // START_STICKY here is passed in the flags argument.
        return super.onStartCommand(intent, Service.START_STICKY, startId);
    }

    /**
     * service创建时调用
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // Static fields survive a stop and re-create in the same process, so each one is
        // reinitialised here before the loop starts.
        scanAll = true;//第一次是否需要全盘搜索
        mUsbManager = (UsbManager) getSystemService(Context.USB_SERVICE);
        // The system sends this broadcast with the user's answer when USB permission is requested.
        mPermissionIntent = PendingIntent.getBroadcast(this, 0, new Intent(
                FindPrinterListService.ACTION_USB_PERMISSION), 0);
        instance = this;
        scanDeviceList = new ArrayList<>();
        netDeciceList = new ArrayList<>();
        scanIpList = new HashMap<>();
        // Starting at 5, the countdown runs over ticks 1 to 5 (5 down to 1) and reaches 0; the
        // sixth tick, about six seconds after creation, starts the first discovery.
        leftTime = 5;
        // Clears the busy flag so printService can dispatch as soon as a job and a printer are
        // available.
        LocationPrintService.printFinish = true;
        //usb插入广播
        final IntentFilter filter = new IntentFilter();
        filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        filter.addAction("android.hardware.usb.action.USB_STATE");
        // Unregistered in onDestroy.
        registerReceiver(mUsbReceiver, filter);
        initRxbus();

        // Starts the companion OrderMealService when it is not already running; onDestroy stops
        // it.
        if (!ServiceUtils.isServiceRunning(OrderMealService.class.getName())) {
            startService(new Intent(this, OrderMealService.class));
        }
        Logger.log("", "创建新的日志文件并清空3天前的打印记录");
        LogUtils.d("", "创建新的日志文件并清空3天前的打印记录");

        //循环监听
        startLoop();
    }

    /**
     * 如果有商米设备 链接AIDL
     */
    private void initSunmiAidl() {
        // Binds the AIDL printer connection through AidlUtil, with this service as the context.
        AidlUtil.getInstance().connectPrinterService(this);
    }

    private void startLoop() {
        // interval emits its first value after one second. RxJava delivers values to a subscriber
        // one at a time, so a slow tick delays the later ones rather than overlapping them.
        delaySubscribe = Observable.interval(1, TimeUnit.SECONDS)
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
                        // serviceTime runs the discovery countdown first. printService then takes
                        // at most one job while holding scanMacList, so probe tasks and dealData,
                        // which lock the same object, cannot change the device list during the
                        // lookup.
                        serviceTime();
                        synchronized (scanMacList) {
                            printService();
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The tick loop stops first, so no countdown or dispatch runs during teardown.
        if (this.delaySubscribe != null && !this.delaySubscribe.isDisposed()) {
            this.delaySubscribe.dispose();
            this.delaySubscribe = null;
        }
        Logger.log("", "本地打印服务结束");
        unregisterReceiver(mUsbReceiver);
        // The static lists are emptied, not set to null.
        scanDeviceList.clear();
        netDeciceList.clear();
        // A null instance makes pending HTTP callbacks and probe tasks that check it return early.
        instance = null;
        disposable.dispose();
        if (pool != null) {
            // shutdownNow interrupts probe tasks that are still running.
            pool.shutdownNow();
        }
        ServiceUtils.stopService(OrderMealService.class);
        stopSelf();
    }

    /**
     * rx 订阅
     */
    private void initRxbus() {
        // Routes bus events by code. Code 1 uploads the log file named by "path" and "name", code
        // 2 fetches a job by redis key, and code 3 queues a ready job string; other codes are
        // ignored.
        disposable = RxBus.get().toObservable(RxBusBean.class)
                .subscribe(new Consumer<RxBusBean>() {
                    @Override
                    public void accept(RxBusBean rxBusBean) {
                        try {
                            switch (rxBusBean.getCode()) {
                                case 1://上传日志
                                    // Only JSONException from a missing key is caught here.
                                    JSONObject jsonObject = (JSONObject) rxBusBean.getData();
                                    String path = jsonObject.getString("path");
                                    String name = jsonObject.getString("name");
                                    uploadLogs(path, name);
                                    break;
                                case 2://根据radisKey获取打印机数据
                                    JSONObject jsonObject2 = (JSONObject) rxBusBean.getData();
                                    // The "value" field is the redis key that getPrintData fetches
                                    // and then writes into the job's data.
                                    String key = jsonObject2.getString("key");
                                    String value = jsonObject2.getString("value");
                                    getPrintData(key, value);
                                    break;
                                case 3://添加新的待打印数据
                                    String printData = (String) rxBusBean.getData();
                                    addPrintList(printData);
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 处理待打印数据，没有时定期从数据库补充未打印的数据
     */
    private void printService() {
        //上次打印未结束，则不发起打印
        if (!LocationPrintService.printFinish) {
            // printFinish is cleared below when a job is dispatched. Until it is true again, jobs
            // stay in the queue rather than being taken.
            Logger.log("", "打印未结束，不发起下次打印");
            return;
        }
        // Removes the head of the queue. If the job then fails (no printer online, unknown MAC,
        // parse error), it is not put back in the queue; addPrintList already stored it in
        // LocalPrintDao.
        String s = getPrintStr();
        if (s != null) {
            // Any job resets the idle counter, so a DB reload happens only after ten ticks in a
            // row with an empty queue.
            readDBTime = 0;
            try {
                Logger.log("", "有待打内容");
                // Expected shape: an outer object whose "data" holds JSON text with machineMac,
                // printNum, redisKey and useSceneId, plus optional oderNumber and isNewOrder.
                // getString also accepts a nested object and returns its text.
                JSONObject jsonObject = new JSONObject(s);
                String data = jsonObject.getString("data");
                JSONObject obj = new JSONObject(data);
                String machineMac = obj.getString("machineMac");//打印机
                int printNum = obj.getInt("printNum");//份数
                String redisKey = obj.getString("redisKey");//KEY
                //检查是是否已经打印完毕
                if (LocalPrintDao.isFinish(redisKey)) {
                    // A key that LocalPrintDao reports as finished is acknowledged to the backend
                    // and dropped, so a job that arrives again from polling or a DB reload does
                    // not print twice.
                    pushPrintResult(redisKey, machineMac, 2, null);
                    return;
                }
                // "oderNumber" is the payload's own key; when it is absent, an empty string is
                // logged.
                String orderNo = obj.has("oderNumber") ? obj.getString("oderNumber") : "";
                // Only a present value equal to 1 counts; any other value, or no key, plays no
                // sound.
                boolean isNewOrder = obj.has("isNewOrder") && obj.getInt("isNewOrder") == 1;//是否新来订单
                int useSceneId = obj.getInt("useSceneId");//使用场景
                if (scanDeviceList.size() > 0) {
                    //如果是新订单
                    if (isNewOrder) {
                        // The sound plays on its own thread because playSound can block until the
                        // previous sound finishes.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                playSound(R.raw.shop_new_order);
                            }
                        }).start();
                    }
                    boolean findPrint = false;
                    // Matches by exact MAC or serial string; the first match wins and the loop
                    // ends.
                    for (DeviceBean deviceBean : scanDeviceList) {
                        String mac = deviceBean.getMac();
                        if (mac.equals(machineMac)) {
                            findPrint = true;
                            // Set before the intents are sent, so the next tick does not dispatch
                            // another job meanwhile.
                            LocationPrintService.printFinish = false;
                            Logger.log("", "请求打印订单：" + orderNo + "  类型：" + useSceneId + " 份数：" + printNum);
                            Logger.log("", "找到了打印机：" + machineMac);
                            LogUtils.i("打印份数：" + printNum);
                            // One startService per copy, each with the same job; e.g. printNum 2
                            // starts LocationPrintService twice with identical extras.
                            for (int i = 0; i < printNum; i++) {
                                Logger.log("", "打印第" + (i + 1) + "份");
                                // The full outer job string and the matched DeviceBean travel in
                                // the intent; putExtra takes a DeviceBean only if it is
                                // Serializable or Parcelable.
                                Intent intent = new Intent(instance, LocationPrintService.class);
                                intent.putExtra("printStr", s);
                                intent.putExtra("deviceBean", deviceBean);
                                startService(intent);
                            }
                            break;
                        }
                    }
                    // An unmatched job is only logged here.
                    if (!findPrint) {
                        LogUtils.i("沒有找到该打印机：" + machineMac);
                        Logger.log("", "没有找到该打印机：" + machineMac + "  订单号：" + orderNo);
                    }
                } else {
                    LogUtils.i("无打印机在线");
                    Logger.log("", "需要打印，但无打印机在线：" + machineMac);
                }
            } catch (JSONException e) {
                // Both catches log the raw job and its stack trace and rethrow nothing. An
                // exception thrown by the subscriber would end the interval, so catching here
                // keeps the loop alive.
                Logger.log("", s);
                LogUtils.e(Log.getStackTraceString(e));
                Logger.log("", Log.getStackTraceString(e));
            } catch (Exception e) {
                Logger.log("", s);
                LogUtils.e(Log.getStackTraceString(e));
                Logger.log("", Log.getStackTraceString(e));
            }
        } else {
            //查看数据库是否存在未打印的数据
            readDBTime++;
            // Counts idle ticks. On every tenth, e.g. when readDBTime reaches 10, the counter
            // resets and unfinished records are reloaded for each printer now in scanDeviceList.
            if (readDBTime % 10 == 0) {
                Logger.log("", "去数据库查未打印数据");
                readDBTime = 0;
                List<String> list = new ArrayList<>();
                for (DeviceBean deviceBean : scanDeviceList) {
                    // Records for printers that are not currently discovered are not reloaded.
                    List<String> noSuccessRecord = LocalPrintDao.getNoSuccessRecord(deviceBean.getMac());
                    list.addAll(noSuccessRecord);
                }
                LogUtils.i("数据库存在未打印数据：" + list.size() + "条");
                if (list.size() > 0) {
                    Logger.log("", "数据库存在未打印数据：" + list.size() + "条");
                    // Each reloaded record goes back through addPrintList, which writes it to the
                    // DB again before queueing it.
                    for (String data : list) {
                        addPrintList(data);
                    }
                }
            }
        }
    }

    /**
     * 播放提示音
     */
    public synchronized void playSound(int resId) {
        try {
            // The method is synchronized, so other callers wait on the monitor. The caller holding
            // it polls every 200 ms until the previous player's completion listener clears mp1.
            if (mp1 != null) {
                //等待上一次的提示音播放完毕
                while (true) {
                    try {
                        Thread.sleep(200);
                        LogUtils.e("为空");
                        if (mp1 == null) {
                            break;
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            // MediaPlayer.create returns null when the resource cannot be prepared; the method
            // then returns before attaching a listener.
            mp1 = MediaPlayer.create(Utils.getContext(), resId);
            if (mp1 != null) {
                mp1.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mp1.start();
                LogUtils.d("playSound mp != null");
            } else {
                LogUtils.d("playSound mp == null");
                return;
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        //播放完释放
        mp1.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            // Attached after start. It releases the finished player and clears mp1, which ends the
            // wait of the next caller.
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
                mp1 = null;
            }
        });
    }

    /**
     * An interrupt is logged and ends the sleep early.
     */
    private void mySleep(int time) {
        try {
            Thread.sleep(time);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据radis查打印数据
     */
    public void getPrintData(String type, String value) {
        // Only value is used as the redis key; the type argument plays no part in the request.
        Logger.log("", "根据radis查打印数据：" + value);
        // A failing request goes through RetryWhenTransformer(20) before reaching the observer,
        // and transformerNoData checks the response result after that.
        HttpCall
                .getApiService(LocalPrintConstant.PRINT_BASE_URL)
                .getPrintDataByKey(value)
                .retryWhen(new RetryWhenTransformer(20).transformer())
                .compose(ResultTransformer.transformerNoData())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        String data = new Gson().toJson(baseResponse);
                        data = decode(data);
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            JSONObject dataObj = jsonObject.getJSONObject("data");
                            // printService and insertDB both need redisKey inside data, so it is
                            // added here. A response without a data object throws at
                            // getJSONObject, and the catch below logs it.
                            dataObj.put("redisKey", value);
                            int code = jsonObject.getInt("code");
                            if (code == 0 && jsonObject.has("data")) {
                                // The whole response object becomes the job string, which matches
                                // the outer shape printService expects.
                                addPrintList(jsonObject.toString());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Logger.log("", Log.getStackTraceString(e));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Logger.log("", Log.getStackTraceString(e));
                        Logger.log("", "根据radis拿打印数据失败，再次请求：" + value);
                        LogUtils.e("错误 " + Log.getStackTraceString(e));
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        LogUtils.e("错误：" + msg);
                        Logger.log("", "根据radis拿打印数据失败，返回：code=" + code + " msg=" + msg);
                        super.onFailure(code, msg);
                    }
                });
    }

    /**
     * 反馈打印结果
     */
    public void pushPrintResult(String key, String machineMac, int state, String msg) {
        Logger.log("", "提交打印结果:" + key);
        // The local record is updated before the network call, so it changes even if the request
        // never succeeds.
        LocalPrintDao.updateRecord(key);
        // The state and msg arguments are not part of the request; only the key is sent.
        HttpCall
                .getApiService(LocalPrintConstant.PRINT_BASE_URL)
                .pushPrintResult(key)
                .retryWhen(new RetryWhenTransformer(20).transformer())
                .compose(ResultTransformer.transformerNoData())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.e("错误 " + Log.getStackTraceString(e));
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        LogUtils.e("错误：" + msg);
                        super.onFailure(code, msg);
                    }
                });
    }

    /**
     * 将字符串中的unicode转义序列还原为对应字符
     */
    public static String decode(String unicodeStr) {
        // Null input returns null.
        if (unicodeStr == null) {
            return null;
        }
        StringBuffer retBuf = new StringBuffer();
        int maxLoop = unicodeStr.length();
        for (int i = 0; i < maxLoop; i++) {
            if (unicodeStr.charAt(i) == '\\') {
                // The escape needs at least five chars after the backslash. For length 8 and i =
                // 1, maxLoop - 5 is 3 and 1 < 3, so substring(3, 7) is "0041".
                if ((i < maxLoop - 5)
                        && ((unicodeStr.charAt(i + 1) == 'u') || (unicodeStr
                        .charAt(i + 1) == 'U')))
                    try {
                        retBuf.append((char) Integer.parseInt(
                                unicodeStr.substring(i + 2, i + 6), 16));
                        // Skips the five escape chars. The loop's i++ then moves to the char after
                        // the escape; in the example i goes from 1 to 6, then to 7, which is 'y'.
                        i += 5;
                    } catch (NumberFormatException e) {
                        // When the four chars are not hex, only the backslash is copied and
                        // scanning resumes right after it, so the rest stays as text.
                        retBuf.append(unicodeStr.charAt(i));
                    }
                else {
                    retBuf.append(unicodeStr.charAt(i));
                }
            } else {
                retBuf.append(unicodeStr.charAt(i));
            }
        }
        return retBuf.toString();
    }

    /**
     * 将打印内容加到待打印内容列表中
     */
    public void addPrintList(String printStr) {
        // Persists before queueing, so LocalPrintDao holds the job even if the in-memory queue is
        // lost. A string that insertDB cannot parse is still queued, and printService logs it when
        // it fails there.
        insertDB(printStr);
        Logger.log("", "将数据放入待打印列表");
        synchronized (printListLock) {
            // Lazy creation under the lock, in the same way as getPrintStr.
            if (waitPrintList == null) waitPrintList = new ArrayList<>();
            waitPrintList.add(printStr);
        }
    }

    /**
     * 将未打印的数据存入到本地数据库
     */
    private void insertDB(String printStr) {
        // A missing machineMac, printNum or redisKey throws and skips the insert; printNum is
        // parsed even though only the other two fields and the raw string are stored.
        try {
            JSONObject jsonObject = new JSONObject(printStr);
            String data = jsonObject.getString("data");
            JSONObject obj = new JSONObject(data);
            String machineMac = obj.getString("machineMac");//打印机
            int printNum = obj.getInt("printNum");//份数
            String redisKey = obj.getString("redisKey");// 标识码
            // Stored with state 1, keyed by redisKey.
            LocalPrintDao.insertRecord(redisKey, machineMac, 1, printStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 从待打印列表获取一个打印内容
     */
    private String getPrintStr() {
        // First in, first out: removes and returns index 0, or returns null when the queue is
        // empty.
        synchronized (printListLock) {
            if (waitPrintList == null) waitPrintList = new ArrayList<>();
            if (waitPrintList.size() > 0) {
                String s = waitPrintList.get(0);
                waitPrintList.remove(0);
                return s;
            }
            return null;
        }
    }

    /**
     * 倒计时
     */
    private void serviceTime() {
        try {
            // While counting down from 90 after a scan starts, missed jobs are polled at 90, 75,
            // 60, 45, 30 and 15 unless the stored connect type is 2. At 70, about twenty ticks
            // after the scan started, dealData prunes and syncs devices.
            if (leftTime > 0) {
                if (Hawk.get("local_print_connect_type", -1) != 2) {
                    if (leftTime % 15 == 0) getLoseRadisData();
                }
                if (leftTime == 70) {//检查是否有一直连接不上的连接
                    synchronized (scanMacList) {
                        dealData();
                    }
                }
                leftTime--;
            } else {
                // getNetDateFinish is cleared here, and every outcome of getPrinterList sets it
                // again. While that request is pending, leftTime stays at 0 and each tick checks
                // again.
                if (getNetDateFinish && netFinish) {
                    Logger.log("", "发起搜索打印机：" + Hawk.get("shopName") + "  V" + PhoneUtils.getAppVersionName(getPackageName()));
                    getNetDateFinish = false;
                    // The next cycle starts 90 ticks later unless a USB event zeroes leftTime
                    // sooner.
                    leftTime = CYCLETIME;
                    scanDevice();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 搜索局域网设备
     */
    private void scanDevice() {
        // The subnet prefix is read first, so this pass's scanNet probes the current network; the
        // rest of the pass runs on RunThread, off the timer thread.
        IPADDRESS = getIPAddress(this);
        LogUtils.i("ip=" + IPADDRESS);
        Logger.log("", "魔盒的ip网段是：" + IPADDRESS);
        runThread = new RunThread();
        runThread.start();
    }

    /**
     * 新增一个自身打印功能
     */
    private void addPersonPrint() {
        // Registers the device itself as a "usb2" printer, using its unique ID as both MAC and pad
        // code.
        String deviceUniqueID = PhoneUtils.getDeviceUniqueID();
        DeviceBean deviceBean = new DeviceBean(deviceUniqueID, "商米机自带", deviceUniqueID, 1, "usb2", 0L, null, "58", deviceUniqueID);
        // Marked as seen in each cycle whose printer-list fetch succeeds, so dealData keeps it in
        // those cycles. finfDevice returns 1 for its "usb2" type when it is already listed.
        scanMacList.add(deviceUniqueID);
        int result = finfDevice(deviceUniqueID, null, null);
        if (result == 0) {
            printHasChange = true;
            scanDeviceList.add(deviceBean);
        }
    }

    /**
     * 列出设备列表usb
     */
    public void showUsbList() {
        // Walks every attached USB device and keeps printers as judged by class: device class
        // per-interface or communications, and first interface class 0x07 or 0xff.
        UsbManager mUsbManager = (UsbManager) getSystemService(Context.USB_SERVICE);
        HashMap<String, UsbDevice> deviceList = mUsbManager.getDeviceList();
        Iterator<UsbDevice> deviceIterator = deviceList.values().iterator();
        UsbDevice device;
        while (deviceIterator.hasNext()) {
            device = deviceIterator.next();
            int deviceClass = device.getDeviceClass();
            if (deviceClass == UsbConstants.USB_CLASS_PER_INTERFACE || deviceClass == UsbConstants.USB_CLASS_COMM) {
                UsbInterface usbInterface = device.getInterface(0);
                int interfaceClass = usbInterface.getInterfaceClass();
                // 0x07 为打印机类，0xff 为厂商自定义类
                if (interfaceClass == 0x07 || interfaceClass == 0xff) {
                    String name = "";
                    // getSerialNumber exists from API 21 on.
                    if (Build.VERSION.SDK_INT >= 21) {
                        name = device.getSerialNumber();
                    } else {
                        LogUtils.e("重要错误，有人看到请发出来");
                        Logger.log("", "重要错误，有人看到请发出来");
                    }
                    // With no serial number, the vendor and product IDs are joined as decimal
                    // text; e.g. 1155 and 22304 give "115522304".
                    if (name == null) name = "" + device.getVendorId() + device.getProductId();
                    DeviceBean deviceBean = new DeviceBean(name, device.getDeviceName(), device.getDeviceName(), 1, "usb",
                            0L, device, "58", PhoneUtils.getDeviceUniqueID());
                    // Recorded as seen so dealData keeps it. It is then added as new, or, if
                    // already listed as "usb", given the fresh UsbDevice handle.
                    scanMacList.add(name);

                    Logger.log("", "找到一个usb打印机：" + name);
                    int result = finfDevice(name, device, null);

                    if (result == 0) {
                        printHasChange = true;
                        scanDeviceList.add(deviceBean);
                    }
                    LogUtils.i("找到一个usb设备");
                    // Permission is requested on every cycle for every matching device; the answer
                    // comes back as an ACTION_USB_PERMISSION broadcast.
                    this.mUsbManager.requestPermission(device, mPermissionIntent);
                }
            }
        }
    }

    /**
     * 搜索局域网设备
     */
    private void scanNet() {
        // Probe order: configured addresses not already in the backend list, then the one-time
        // subnet sweep, then every backend address. All probes run on the pool at the same time,
        // so this method returns before any result is known.
        for (String ip : getLocalNetPrinter()) {
            if (!scanIpList.containsKey(ip)) startScanNetWorkThread(ip);
        }
        if (scanAll && IPADDRESS != null) {
            scanAll = false;
            // Hosts 2 to 255 of the prefix are probed. This happens only on the first scan after
            // onCreate that has a prefix. Later scans probe only the configured addresses and
            // those kept from the backend list.
            for (int i = 2; i < 256; i++) {
                final String device_location = IPADDRESS + i;
                startScanNetWorkThread(device_location);
            }
        }
        // scanIpList keeps every address added from the backend list in earlier cycles, so those
        // are probed on each pass.
        for (String ip : scanIpList.keySet()) {
            startScanNetWorkThread(ip);
        }
        // Means only that the probes are queued; results keep arriving afterwards through the pool
        // tasks.
        netFinish = true;
    }

    /**
     * 开启搜索列表中的ip
     */
    private void startScanNetWorkThread(String ip) {
        // Each task opens a network-port connection to the address, and a successful open counts
        // as a printer found.
        pool.execute(new Runnable() {
            @Override
            public void run() {
                String ipaddress = ip;
                try {
                    NetPrinter printer = new NetPrinter();
                    printer.Open(ipaddress, NetPrinter.POS_OPEN_NETPORT);
                    if (printer.IFOpen) {
                        // Results that arrive after onDestroy are discarded.
                        if (instance == null) {
                            return;
                        }
                        LogUtils.i("找到打印机：" + ipaddress);
                        // Looks the address up in the kernel ARP table to get the MAC used as the
                        // device's identity.
                        String mac = getMacListByIp(ipaddress);
                        Logger.log("", "找到打印机：" + ipaddress + "mac=" + mac);
                        DeviceBean deviceBean = new DeviceBean(mac, ipaddress, ipaddress, 1, "network", 0L,
                                null, "58", PhoneUtils.getDeviceUniqueID());
                        // Takes the same lock the timer holds for printService and dealData, so
                        // the device list is not changed in the middle of their loops.
                        synchronized (scanMacList) {
                            scanMacList.add(mac);
                            // A device already listed as "network" only gets its IP refreshed; a
                            // new one is appended.
                            int result = finfDevice(mac, null, ipaddress);
                            if (result == 0) {
                                printHasChange = true;
                                scanDeviceList.add(deviceBean);
                            }
                        }
                        printer.Close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private List<String> getLocalNetPrinter() {
        List<String> list = new ArrayList<>();
        String netIp = Hawk.get(HawkUtil.getHawkData("shopId") + "_netIp", "");
        if (!"".equals(netIp)) {
            String[] split = netIp.split(",");
            for (String s : split) {
                if (!"".equals(s)) {
                    list.add(s);
                }
            }
        }
        return list;
    }

    /**
     * 从网络上根据用户信息获取用户所有的可用打印机
     */
    private void getPrinterList() {
        // TreeMap keeps the parameters sorted by key; the same map feeds both the signature and
        // the request.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("busId", HawkUtil.getHawkData("busId"));
        map.put("shopId", HawkUtil.getHawkData("shopId"));
        String s = GT_API_Utils.getPrinterSign(map);
        Logger.log("", "获取打印机列表");
        // retryWhen comes after the result transformer here, so any error that transformer raises
        // is retried as well; the other calls put retryWhen before it.
        HttpCall.
                getApiService(LocalPrintConstant.PRINT_BASE_URL)
                .getPrinterList(s, map)
                .compose(ResultTransformer.transformer())
                .retryWhen(new RetryWhenTransformer(3).transformer())
                .subscribe(new BaseObserver<DeviceListBean>() {
                    @Override
                    public void onSuccess(DeviceListBean deviceListBean) {
                        if (instance == null) {
                            LogUtils.i("return");
                            return;
                        }
                        // The backend list is rebuilt on each success. dealData later removes the
                        // entries that match online devices, and the rest count as offline.
                        netDeciceList.clear();
                        // Released before the device sweeps below, so dealData at leftTime 70 may
                        // run while LAN probes are still finishing.
                        getNetDateFinish = true;
                        List<DeviceListBean.PrinterList> printerList = deviceListBean.getPrinterList();
                        Logger.log("", "获取打印机列表成功，数量是：" + (printerList == null ? 0 : printerList.size()));
                        if (printerList != null && printerList.size() > 0) {
                            int size = printerList.size();
                            for (int i = 0; i < size; i++) {
                                DeviceListBean.PrinterList printer = printerList.get(i);
                                String lanIpAddress = "" + printer.getLanIpAddress();
                                // Only addresses starting with "192" are kept for probing. Because
                                // of the "" + prefix, a null address becomes "null" and fails this
                                // check.
                                if (!TextUtils.isEmpty(lanIpAddress) && lanIpAddress.startsWith("192")) {
                                    scanIpList.put(lanIpAddress, lanIpAddress);
                                }
                                //创建设备实例
                                DeviceBean deviceBean = new DeviceBean(printer.getMachineMac(), printer.getMachineName(), lanIpAddress,
                                        printer.getMachineType(), "null", printer.getId(), null, printer.getPaperSize(),
                                        printer.getPadMachineCode());
                                netDeciceList.add(deviceBean);
                            }
                        }
                        // The backend list is ready before local discovery starts. The self entry
                        // and USB devices are added at once, and the LAN probes are queued last.
                        addPersonPrint();//在列表中加入自身打印功能
                        showUsbList();//在列表中加入usb设备，并获取usb权限
                        scanNet();//开启网络查询
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.d(Log.getStackTraceString(e));
                        Logger.log("", "拿打印机列表失败：" + Log.getStackTraceString(e));
                        // Each failure path still releases the gate so a later cycle can start;
                        // the device sweeps do not run in this pass.
                        getNetDateFinish = true;
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        LogUtils.d("错误：code=" + code + "  msg=" + msg);
                        Logger.log("", "拿打印机返回失败：code=" + code + "  msg=" + msg);
                        getNetDateFinish = true;
                    }
                });
    }

    /**
     * 查询设备是否已存在，返回0表示不存在，1网络或其他，2usb
     */
    private int finfDevice(String mac, UsbDevice usbDevice, String ip) {
        // Returns 0 when the service is gone or the list is null, and callers then add the device.
        // A "usb" match refreshes the UsbDevice and returns 2. A "network" match refreshes the IP
        // and returns 1. Any other type, e.g. "usb2", returns 1 unchanged.
        if (instance == null || scanDeviceList == null)
            return 0;
        int size = scanDeviceList.size();
        DeviceBean deviceBean;
        String mac2, type = "";
        for (int i = 0; i < size; i++) {
            deviceBean = scanDeviceList.get(i);
            mac2 = deviceBean.getMac();
            type = deviceBean.getConnectType();
            if ("usb".equals(type)) {
                if (mac2 != null && mac.equals(mac2)) {
                    deviceBean.setUsbDevice(usbDevice);
                    return 2;
                }
            } else if ("network".equals(type)) {
                if (mac2 != null && mac.equals(mac2)) {
                    deviceBean.setIp(ip);
                    return 1;
                }
            } else {
                if (mac2 != null && mac.equals(mac2)) {
                    return 1;
                }
            }
        }
        Logger.log("", "列表中不存在这台打印机：" + mac);
        return 0;
    }

    /**
     * 移除离线设备，并与后台打印机列表同步
     */
    private void dealData() {
        if (instance == null) {
            LogUtils.i("return");
            return;
        }
        try {
            // Runs at leftTime 70 under the scanMacList lock, and only when the backend fetch is
            // done. Devices missing from this pass's scanMacList are removed; each one left is
            // matched against netDeciceList and its backend entry is taken out of that list.
            if (getNetDateFinish && netFinish) {
                DeviceBean deviceBean;//设备列表中的设备
                DeviceBean deviceBean2;//后台列表中的设备
                String mac, padCode, mac2, macPadCode;
                Iterator<DeviceBean> iterator = scanDeviceList.iterator();
                Iterator<DeviceBean> iterator2;
                while (iterator.hasNext()) {
                    deviceBean = iterator.next();
                    mac = deviceBean.getMac();
                    // The + "" turns a null pad code into "null" so the equals check below has a
                    // non-null receiver.
                    padCode = deviceBean.getPadMachineCode() + "";
                    if (!hasOnLine(mac)) {
                        LogUtils.e("移除一个：" + deviceBean.getIp());
                        Logger.log("", "移除一个打印机：ip=" + deviceBean.getIp() + "  name=" + deviceBean.getName());
                        iterator.remove();
                        printHasChange = true;
                    } else {
                        // Reset first, so a device with no backend match reports id 0 to
                        // pushPrinterState.
                        deviceBean.setId(0);
                        iterator2 = netDeciceList.iterator();
                        while (iterator2.hasNext()) {
                            deviceBean2 = iterator2.next();
                            mac2 = deviceBean2.getMac();
                            macPadCode = deviceBean2.getPadMachineCode();
                            // MAC and pad code must both match; only the first match is copied
                            // over and removed.
                            if (mac2 != null && mac.equals(mac2) && padCode.equals(macPadCode)) {
                                deviceBean.setTongbu(true);
                                deviceBean.setName(deviceBean2.getName());
                                deviceBean.setPrinterType(deviceBean2.getPrinterType());
                                deviceBean.setId(deviceBean2.getId());
                                deviceBean.setPaperSize(deviceBean2.getPaperSize());
                                iterator2.remove();
                                break;
                            }
                        }
                    }
                }
                // Reports the pruned list at the end of each pass through this block.
                pushPrinterState();
            }
        } catch (Exception e) {
            LogUtils.e("报错" + Log.getStackTraceString(e));
        }
    }

    /**
     * 判断本次搜索的结果集中是否存在该设备，如果存在则表示该设备是可用设备，
     */
    private boolean hasOnLine(String mac) {
        // Scans the MACs seen in this pass. A null mac throws inside the try; each throw is logged
        // and the method then returns false.
        for (String s : scanMacList) {
            try {
                if (mac.equals(s)) {
                    return true;
                }
            } catch (Exception e) {
                LogUtils.e(Log.getStackTraceString(e));
            }
        }
        return false;
    }

    /**
     * 参数都是从 scanDeviceList中取，表示在线
     */
    private void pushPrinterState() {
        // Builds one Printer per online device, each with state 1 and this device's own unique ID
        // as pad code; no request is sent when no device is online.
        Logger.log("", "同步打印机：在线" + scanDeviceList.size() + "个设备；离线" + netDeciceList.size() + "个设备");
        UpdataPrinterState upStateEntity = new UpdataPrinterState();
        for (DeviceBean entity : scanDeviceList) {
            Printer printerEntity = new Printer();
            printerEntity.setIsUpdateState(1);
            printerEntity.setBusId(HawkUtil.getHawkData("busId"));
            printerEntity.setId(entity.getId());
            printerEntity.setLanIpAddress(entity.getIp());
            printerEntity.setMachineMac(entity.getMac());
            printerEntity.setMachineName(entity.getName());
            printerEntity.setMachineType(entity.getPrinterType());
            printerEntity.setMachineState(1);//在线
            printerEntity.setPadMachineCode(PhoneUtils.getDeviceUniqueID());
            printerEntity.setShopId(HawkUtil.getHawkData("shopId"));
            printerEntity.setShopName(Hawk.get("shopName", ""));
            upStateEntity.getPrinters().add(printerEntity);
        }
        if (upStateEntity.getPrinters().size() < 1) return;
        // The signature covers the bean's declared fields, turned into a sorted map by
        // objectToMap.
        String s = GT_API_Utils.getPrinterSign(objectToMap(upStateEntity));
        HttpCall.getApiService(LocalPrintConstant.PRINT_BASE_URL).editState(s, upStateEntity)
                .retryWhen(new RetryWhenTransformer(20).transformer())
                .compose(ResultTransformer.transformerNoData())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        if (instance == null) {
                            LogUtils.d("return");
                            return;
                        }
                        Logger.log("", "同步成功");
                        // On success, an RxbusUpdataDeviceList event asks subscribers to refresh
                        // their device lists.
                        RxBus.get().post(new RxbusUpdataDeviceList());
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.d("错误 " + Log.getStackTraceString(e));
                        Logger.log("", "同步报错：" + Log.getStackTraceString(e));
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        LogUtils.d("错误：" + msg);
                        Logger.log("", "同步返回错误：code" + code + "  msg=" + msg);
                    }
                });
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Started-only service; binding returns null.
        return null;
    }

    /**
     * 获取漏打印数据
     */
    private void getLoseRadisData() {
        Logger.log("", "请求拿漏打数据");
        // Asks for jobs the backend holds for this device and shop. There is no retry, so a failed
        // poll waits for the next multiple of 15 in the countdown.
        HttpCall.getApiService(LocalPrintConstant.PRINT_BASE_URL)
                .getLoseRadisDataPro(PhoneUtils.getDeviceUniqueID(), HawkUtil.getHawkData("shopId"))
                .compose(ResultTransformer.transformerNoData())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        String data = new Gson().toJson(baseResponse);
                        data = decode(data);
                        // Every "printContentJson" in the decoded text becomes "data", so each
                        // array item's print content is read below as its data object.
                        data = data.replace("printContentJson", "data");
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            int code = jsonObject.getInt("code");
                            if (code == 0 && jsonObject.has("data")) {
                                // data is read as text and parsed again, so the response may carry
                                // the array itself or its JSON text.
                                JSONArray dataArr = new JSONArray(jsonObject.getString("data"));
                                int length = dataArr.length();
                                Logger.log("", "拿漏打单有返回数据：" + length + "条");
                                LogUtils.e("拿到" + length + "条数据");
                                for (int i = 0; i < length; i++) {
                                    JSONObject printObject = dataArr.getJSONObject(i);
                                    String redisKey = printObject.getString("redisKey");
                                    JSONObject dataObj = printObject.getJSONObject("data");
                                    // Each item gets its redisKey copied into data, and the whole
                                    // item becomes a job string in the shape printService expects.
                                    dataObj.put("redisKey", redisKey);
                                    String printData = printObject.toString();
                                    addPrintList(printData);
                                }
                            }
                        } catch (JSONException e) {
                            Logger.log("", "拿未打单解析出错：" + Log.getStackTraceString(e));
                            e.printStackTrace();
                            LogUtils.e(Log.getStackTraceString(e));
                        } catch (Exception e) {
                            Logger.log("", "拿未打单解析出错：" + Log.getStackTraceString(e));
                            LogUtils.e(Log.getStackTraceString(e));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("错误 " + Log.getStackTraceString(e));
                        Logger.log("", "拿未打单失败：" + Log.getStackTraceString(e));
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        LogUtils.e("错误：" + msg);
                        Logger.log("", "拿未打单返回错误：code=" + code + "  msg=" + msg);
                    }
                });
    }

    private void uploadLogs(String path, String fileName) {
        // Clears the cached text before the request; each callback writes it to the log.
        cashStr = "";
        isUploading = true;
        File file = new File(path, fileName);
        // A missing file ends the call quietly and clears the upload flag.
        if (!file.exists()) {
            isUploading = false;
            return;
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // Sends the file as multipart field "file". Its name with ".txt" removed is both the
        // part's filename and the second request argument, e.g. "print_log.txt" becomes
        // "print_log".
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName().replace(".txt", ""), requestBody);
        Logger.log("", "请求上传日志");
        HttpCall.getApiService(LocalPrintConstant.PRINT_BASE_URL)
                .uploadLogFile(part, file.getName().replace(".txt", ""))
                .compose(ResultTransformer.transformerNoData())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        LogUtils.i("上传成功");
                        isUploading = false;
                        Logger.log("", cashStr);
                        Logger.log("", "上传日志成功");
                    }

                    @Override
                    public void onError(Throwable e) {
                        isUploading = false;
                        Logger.log("", cashStr);
                        Logger.log("", "上传日志错误：" + Log.getStackTraceString(e));
                        LogUtils.e("上传连接失败：" + Log.getStackTraceString(e));
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        isUploading = false;
                        Logger.log("", cashStr);
                        Logger.log("", "上传日志失败：code=" + code + "  msg=" + msg);
                        LogUtils.e("上传失败：code=" + code + "  msg=" + msg);
                    }
                });
    }

    /**
     * javabean 转 treemap
     */
    public static TreeMap<String, Object> objectToMap(Object obj) {
        // Null input returns null.
        if (obj == null) {
            return null;
        }
        TreeMap<String, Object> map = new TreeMap<>();
        try {
            // Only fields declared on the runtime class are included, not inherited ones; values
            // go in as they are, so a list field stays a list. An IllegalAccessException makes the
            // whole result null.
            Field[] declaredFields = obj.getClass().getDeclaredFields();
            for (Field field : declaredFields) {
                field.setAccessible(true);
                map.put(field.getName(), field.get(obj));
            }
        } catch (IllegalAccessException e) {
            return null;
        }
        return map;
    }

    /**
     * 获取连接的网络ip
     */
    public static String getIPAddress(Context context) {
        // The shape of the result depends on the network type. Wi-Fi and Ethernet give a prefix
        // ending in a dot, mobile data gives a full IPv4 address, and any other type or no
        // connection gives null.
        NetworkInfo info = ((ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            if (info.getType() == ConnectivityManager.TYPE_MOBILE) {//当前使用2G/3G/4G网络
                Logger.log("", "用2G/3G/4G");
                try {
                    for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en
                            .hasMoreElements(); ) {
                        NetworkInterface intf = en.nextElement();
                        for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr
                                .hasMoreElements(); ) {
                            InetAddress inetAddress = enumIpAddr.nextElement();
                            // The first non-loopback IPv4 address found across all interfaces, in
                            // the order they are listed.
                            if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                                return inetAddress.getHostAddress();
                            }
                        }
                    }
                } catch (SocketException e) {
                    e.printStackTrace();
                }

            } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {//当前使用无线网络
                Logger.log("", "用wifi");
                WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                String ipAddress = intIP2StringIP(wifiInfo.getIpAddress());//得到IPV4网段
                return ipAddress;
            } else if (info.getType() == ConnectivityManager.TYPE_ETHERNET) {//当前使用以太网
                LogUtils.i("插网线");
                Logger.log("", "插网线");
                //返回本机IPV4地址的网段前缀
                try {
                    for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en
                            .hasMoreElements(); ) {
                        NetworkInterface intf = en.nextElement();
                        for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr
                                .hasMoreElements(); ) {
                            InetAddress inetAddress = enumIpAddr.nextElement();
                            if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                                String s = inetAddress.getHostAddress();
                                return s.substring(0, s.lastIndexOf(".") + 1);
                            }
                        }
                    }
                } catch (SocketException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * 将int型IP地址转换为网段前缀字符串（前三段加点）
     */
    public static String intIP2StringIP(int ip) {
        return (ip & 0xFF) + "." +
                ((ip >> 8) & 0xFF) + "." +
                ((ip >> 16) & 0xFF) + ".";
    }

    /**
     * 根据ip获取mac地址
     */
    private String getMacListByIp(String ip) {
        // Reads /proc/net/arp and returns the initial value when the file cannot be opened or no
        // line matches.
        String macString = "00:00:00:00:00:00";
        BufferedReader br;
        try {
            br = new BufferedReader(new FileReader("/proc/net/arp"));
        } catch (Exception e) {
            return macString;
        }
        String str = null;
        while (true) {
            try {
                str = br.readLine();
                if (str == null) {
                    br.close();
                    break;
                }
            } catch (Exception e) {
                break;
            }
            str = str.trim();
            // Lines shorter than 63 chars cannot hold the columns read below and are skipped. So
            // is any line containing "IP", which includes the header.
            if (str.length() < 63) {
                continue;
            }
            try {
                if (str.toUpperCase(Locale.US).contains("IP")) {
                    continue;
                }
                String ipStr = str.substring(0, 17).trim();
                // 如果ip相同，则返回mac地址
                if (ipStr.equals(ip)) {
                    // The IP is taken from characters 0–16 and the hardware address from 41–62;
                    // the first matching line ends the search.
                    macString = str.substring(41, 63).trim();
                    br.close();
                    break;
                }
                continue;
            } catch (Exception e) {
                return macString;
            }
        }
        return macString;
    }

    /**
     * One discovery pass. It ensures the pool exists, resets the per-pass state, sometimes
     * schedules a log upload, then fetches the backend list; that request's callback drives all
     * device discovery.
     */
    private class RunThread extends Thread {
        public RunThread() {
        }

        @Override
        public void run() {
            if (pool == null) {
                // 50 threads cap how many of the up to 254 sweep probes run at once.
                pool = Executors.newScheduledThreadPool(50);
            }

            printHasChange = false;
            // Starts an empty seen-set for this pass; dealData compares against it at leftTime 70.
            scanMacList.clear();
            //需要上传日志
            if (uploadLeftTime == 0) {
                // uploadLeftTime starts at 4 and drops by one per pass, so it first reads 0 on the
                // fifth pass. A separate thread then resets it, waits 4 s and uploads the current
                // log file.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            uploadLeftTime = 4;
                            mySleep(4000);
                            String path = Logger.getPath();
                            String fileName = Logger.getFileName();
                            uploadLogs(path, fileName);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
            // If the service has been destroyed, the pass ends before the counter changes or any
            // request is made.
            if (instance == null) {
                return;
            }
            uploadLeftTime--;
            // The backend list comes first; the device sweeps run only in its success callback.
            getPrinterList();//查询网络设备，获取列表后，再获取usb设备
            LogUtils.i("结束搜索");
        }
    }
}
