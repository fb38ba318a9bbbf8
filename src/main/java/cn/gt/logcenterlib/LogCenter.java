/*
 * Collects app log records and sends them to a log service, either by handing them to LogFile for
 * writing or by posting them at once over HTTP. One lazily created instance, reached through
 * getInstance, holds the shared settings: context, project name, environment code, device name,
 * business id and print flag. init must run first, since it stores the context, overwrites device
 * name, environment and print flag, and initialises Hawk. logUISave wraps text in a UI record and
 * passes it to LogFile, log batches arbitrary objects in memory, logRealTimeUpload turns a record
 * into a map and posts it, and uploadFile sends each file found in LogFile's directory.
 */
package cn.gt.logcenterlib;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.gt.logcenterlib.net.bean.BaseResponse;
import cn.gt.logcenterlib.net.bean.post.LogCenterCoreBase;
import cn.gt.logcenterlib.net.bean.post.LogCenterCoreUi;
import cn.gt.logcenterlib.net.http.LogCenterHttpCall;
import cn.gt.logcenterlib.net.rxjava.observable.ResultTransformer;
import cn.gt.logcenterlib.net.rxjava.observer.BaseObserver;
import cn.gt.logcenterlib.utils.LogFile;

import com.alibaba.fastjson.JSON;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class LogCenter {
    private final String TAG = "LogCenter";

    /**
     * Single shared instance, created on the first getInstance call.
     */
    private static LogCenter logCenter;
    private Context appContext;
    //项目名称
    private String applicationName;
    //环境，2: 生产，1: 预发布，0: 测试
    private int evn;
    /**
     * Defaults to true until init or setPrintLog replaces it.
     */
    private boolean isPrintLog = true;
    //设备名称
    private String deviceName;
    //业务编号
    private long busId;

    /**
     * In-memory batch for log(); stays null until the first log call creates it.
     */
    private List<Object> logCachedList;
    /**
     * Batch size at which log() hands the list to LogFile; for example, the 20th object added
     * triggers the first hand-off.
     */
    private final int LOG_CACHED_MAX = 20;

    private LogCenter() {

    }

    public boolean isPrintLog() {
        return isPrintLog;
    }

    public void setPrintLog(boolean printLog) {
        isPrintLog = printLog;
    }

    public long getBusId() {
        return busId;
    }

    public void setBusId(long busId) {
        this.busId = busId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    /**
     * The outer null check skips locking once the instance exists, and the second check inside the
     * class lock stops two threads that both saw null from each creating one.
     */
    public static LogCenter getInstance() {
        if (logCenter == null) {
            synchronized (LogCenter.class) {
                if (logCenter == null) {
                    logCenter = new LogCenter();
                }
            }
        }
        return logCenter;
    }


    /**
     * @param context         context
     * @param applicationName 项目名称
     * @param evn             环境，2: 生产，1: 预发布，0: 测试
     * @param deviceName      设备名称
     * @param printLog        是否打印
     */
    public void init(Context context, String applicationName, int evn, String deviceName, boolean printLog) {
        // These values replace any set earlier through setDeviceName, setEvn or setPrintLog, so
        // those setters only take effect when called after init.
        appContext = context;
        this.applicationName = applicationName;
        this.deviceName = deviceName;
        this.evn = evn;
        this.isPrintLog = printLog;
        // Hawk storage is set up here, so any code that relies on Hawk needs init to have run
        // first.
        Hawk.init(appContext).build();
    }

    public Context getAppContext() {
        return appContext;
    }

    /**
     * @param evn 环境值
     */
    public void setEvn(int evn) {
        this.evn = evn;
    }

    public int getEvn() {
        return evn;
    }

    /**
     * Maps the environment code to a label: 2 gives "pro" and 1 gives "uat". Every other value,
     * including 0 or an unknown 7, falls through to "fat".
     */
    public String getEvnString() {
        if (evn == 2) {
            return "pro";
        } else if (evn == 1) {
            return "uat";
        } else {
            return "fat";
        }
    }

    public String getApplicationName() {
        return applicationName;
    }

    /**
     * 添加log日志，缓存达到上限后写入文件
     *
     * @param object 日志对象
     */
    public void log(Object object) {
        if (logCachedList == null) {
            logCachedList = new ArrayList<>();
        }
        logCachedList.add(object);
        // Checked after each add, so with a threshold of 20 the hand-off first happens when the
        // 20th object arrives; the list object itself is what LogFile receives.
        if (logCachedList.size() >= LOG_CACHED_MAX) {
            LogFile.logCatListWithThread(logCachedList);
        }
    }

    /**
     * @param event 事件
     * @param log   自定义内容
     */
    public void logUISave(String event, String log) {
        // Builds a UI record at the fixed level "debug". It serialises the record to JSON with
        // fastjson and stores that string as the out-parameter of an outer record of type "ui",
        // tagged with the current device name and business id.
        LogCenterCoreUi logCenterCoreUi = new LogCenterCoreUi();
        logCenterCoreUi.setEvent(event);
        logCenterCoreUi.setLevel("debug");
        logCenterCoreUi.setLog(log);

        LogCenterCoreBase base = new LogCenterCoreBase.ParamBuilder()
                .setOutParameter(JSON.toJSONString(logCenterCoreUi))
                .setType("ui")
                .setDeviceNumber(LogCenter.getInstance().getDeviceName())
                .setBusId(LogCenter.getInstance().getBusId())
                .build();
        LogFile.logCatWithThread(base);
    }

    /**
     * @param log 自定义内容
     */
    public void logUISave(String log) {
        // Works like the two-argument form, but with a fixed event label, and it sets neither
        // device number nor business id on the record.
        LogCenterCoreUi logCenterCoreUi = new LogCenterCoreUi();
        logCenterCoreUi.setEvent("定时上报位置");
        logCenterCoreUi.setLevel("debug");
        logCenterCoreUi.setLog(log);

        LogCenterCoreBase base = new LogCenterCoreBase.ParamBuilder()
                .setOutParameter(JSON.toJSONString(logCenterCoreUi))
                .setType("ui")
                .build();
        LogFile.logCatWithThread(base);
    }

    /**
     * 实时上传
     */
    public void logRealTimeUpload(LogCenterCoreBase base) {
        // Only fields that are present go into the request body: object fields when non-null,
        // busName when non-empty and busId when positive. A record with busId 0 and an empty
        // busName therefore sends neither key.
        Map<String, Object> logMap = new HashMap<>();
        if (base.getApplicationName() != null) {
            logMap.put("applicationName", base.getApplicationName());
        }
        if (base.getApplicationProfile() != null) {
            logMap.put("applicationProfile", base.getApplicationProfile());
        }
        if (base.getDeviceNumber() != null) {
            logMap.put("deviceNumber", base.getDeviceNumber());
        }
        if (base.getException() != null) {
            logMap.put("exception", base.getException());
        }
        if (base.getIp() != null) {
            logMap.put("ip", base.getIp());
        }
        if (base.getInParameter() != null) {
            logMap.put("inParameter", base.getInParameter());
        }
        if (base.getOutParameter() != null) {
            logMap.put("outParameter", base.getOutParameter());
        }
        if (base.getSendNow() != null) {
            logMap.put("sendNow", base.getSendNow());
        }
        if (base.getType() != null) {
            logMap.put("type", base.getType());
        }
        if (base.getUuid() != null) {
            logMap.put("uuid", base.getUuid());
        }
        if (base.getVersion() != null) {
            logMap.put("version", base.getVersion());
        }
        if (!TextUtils.isEmpty(base.getBusName())) {
            logMap.put("busName", base.getBusName());
        }
        if (base.getBusId() > 0) {
            logMap.put("busId", base.getBusId());
        }
        // These three keys are always put, whatever their values.
        logMap.put("duration", base.getDuration());
        logMap.put("timestamp", base.getTimestamp());
        logMap.put("traceId", base.getTraceId());
        // Posts the map, and the response passes through transformerNoData. Success is ignored and
        // errors go to the observer's base onError, so the caller gets no result either way.
        LogCenterHttpCall.getLogCenterApiService()
                .log(logMap)
                .compose(ResultTransformer.transformerNoData())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    protected void onSuccess(BaseResponse baseResponse) {

                    }
                });
    }

    public void uploadFile() {

        // listFiles returns null when the path is not a readable directory; that case is handled
        // together with the empty one below.
        final File[] files = new File(LogFile.getPath()).listFiles();
        if (files != null && files.length > 0) {
            for (File file : files) {
                if (file != null) {
                    // Each file gets its own request. The form part is named "file", and its
                    // filename is the file name with ".txt" removed, so "log_3.txt" becomes
                    // "log_3".
                    RequestBody requestFile =
                            RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    MultipartBody.Part body =
                            MultipartBody.Part.createFormData("file", file.getName().replace(".txt", ""), requestFile);
                    LogCenterHttpCall.getLogCenterApiService()
                            .logUpload(body)
                            .compose(ResultTransformer.transformerNoData())
                            .subscribe(new BaseObserver<BaseResponse>() {
                                @Override
                                protected void onSuccess(BaseResponse baseResponse) {
                                    // The file is deleted only after a successful upload, so a
                                    // failed upload leaves it in place for the next call.
                                    boolean delete = file.delete();
                                    Log.d(TAG, "上传成功，移除文件 = " + delete);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                }
                            });
                }
            }
        } else {
            Log.d(TAG, "没有文件");
        }
    }
}
