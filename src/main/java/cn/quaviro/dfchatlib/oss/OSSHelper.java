/*
 * Uploads files and byte arrays to object storage using temporary STS credentials, downloads files
 * into local storage, and builds storage URLs and object keys. Each upload first runs checkInit.
 * It reuses the credentials cached in SpOss while they are complete and unexpired, and otherwise
 * fetches new ones from the server and caches them. It then builds a fresh client on a pool thread
 * before the put request is sent. The most recent upload task is kept in uploadAsyncTask for
 * cancelUpload and waitUntilFinished, and listener callbacks reach the main thread through
 * mHandler.
 */
package cn.quaviro.dfchatlib.oss;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.quaviro.dfchatlib.sp.SpChat;
import cn.quaviro.dfchatlib.sp.SpOss;
import cn.quaviro.dfchatlib.util.LogUtils;
import cn.quaviro.dfchatlib.util.RandomStringUtil;
import cn.quaviro.dfchatlib.util.SecretKey;
import cn.quaviro.dfchatlib.util.StringUtils;
import cn.quaviro.dfchatlib.util.ThreadUtil;
import cn.quaviro.dfchatlib.util.TimeUtils;
import cn.quaviro.dfchatlib.util.down.DownloadListener;
import cn.quaviro.dfchatlib.util.down.DownloadUtils;
import cn.quaviro.netlibrary.http.bean.obtain.OssStsConfigObtain;
import cn.quaviro.netlibrary.http.retrofit.DfChatHttpCall;
import cn.quaviro.netlibrary.http.rxjava.observable.ResultTransformer;
import cn.quaviro.netlibrary.http.rxjava.observer.BaseObserver;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.util.TreeMap;

/**
 * 上传OSS辅助类
 */
public class OSSHelper {

    private static  OSSHelper helper = null;

    /**
     * Replaced by each init call. uploadCallBack dereferences it, and it is only reached from
     * init's success callback, which fires after this field is assigned.
     */
    private OSS oss;

    /**
     * Holds only the most recently started upload, so starting another upload replaces it and
     * cancel or wait then acts on the new one alone.
     */
    private OSSAsyncTask uploadAsyncTask;

    private OSSHelper() {
    }

    /**
     * Double-checked lazy creation: the first caller builds the shared instance and later calls
     * return that same object.
     */
    public static OSSHelper getHelper() {
        if (helper == null) {
            synchronized (OSSHelper.class) {
                if (helper == null) {
                    helper = new OSSHelper();
                }
            }
        }
        return helper;
    }

    /**
     * Bound to the main looper so that posted runnables run listener callbacks on the UI thread.
     * The callback returns false, and this class only uses post, never sendMessage.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            return false;
        }
    });

    /**
     * Appends a fixed video snapshot processing query asking for a jpg frame, so the returned URL
     * yields an image rather than the video.
     */
    public String getVideoFirstFrame(String  url) {
        return StringUtils.getJoinString(url , "?x-oss-process=video/snapshot,t_500,f_jpg,w_0,h_0,m_fast,ar_auto");
    }

    public String getVideoFirstFrameNoSuffix(String url) {
        return StringUtils.getJoinString(url , "");
    }

    /**
     * A non-null string without "http" is treated as a local or non-web path and returned
     * unchanged. Otherwise a resize query is appended: a width of 1920 picks the s_300 variant,
     * while 720 or null picks l_300.
     */
    public String getImage(String url , Double w) {
        if (null != url && !url.contains("http")) {
            return url;
        }
       return StringUtils.getJoinString(url , w != null && w > 1080 ? "?x-oss-process=image/resize,s_300"  : "?x-oss-process=image/resize,l_300");
    }

    /**
     * Signs a map that holds only the current millisecond timestamp, then sends the sign, the chat
     * token and the map. The unwrapped STS config is delivered to the given observer.
     */
    private void getOssSts(BaseObserver<OssStsConfigObtain> o) {
        long t = System.currentTimeMillis();
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("timestamp", t);
        String sign = SecretKey.getSign(map);
        DfChatHttpCall.getApiService()
                .getOssSts(sign, SpChat.getToken(), map)
                .compose(ResultTransformer.transformer())
                .subscribe(o);
    }

    /**
     * Returns at once and builds the client on a pool thread, so callers must wait for onInitState
     * rather than use oss right after this call.
     */
    private void init(Context mContext, String keyId, String secret, String token , OnInitState onInitState) {
        ThreadUtil.getPool().execute(new Runnable() {
            @Override
            public void run() {
                OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(keyId, secret, token);
                ClientConfiguration conf = new ClientConfiguration();
                // Sets 60 second connect and socket timeouts, at most 9 concurrent requests, and 2
                // retries on error.
                conf.setConnectionTimeout(60 * 1000);
                conf.setSocketTimeout(60 * 1000);
                conf.setMaxConcurrentRequest(9);
                conf.setMaxErrorRetry(2);
                // The endpoint is read from SpOss at build time, which is why checkInit stores the
                // fetched endpoint before calling init.
                oss = new OSSClient(mContext, SpOss.getOssEndpoint(), credentialProvider, conf);
                OSSLog.enableLog();
                if (null != onInitState) {
                    // Runs on the pool thread, not the main thread, so any work done in this
                    // callback runs off the UI thread.
                    onInitState.onSuccess();
                }
            }
        });
    }

    private void updateOss(String keyId, String secret, String token ,OnInitState onInitState) {
        ThreadUtil.getPool().execute(new Runnable() {
            @Override
            public void run() {
                if (null != oss) {
                    OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(keyId, secret, token);
                    oss.updateCredentialProvider(credentialProvider);
                    if (null != onInitState) {
                        onInitState.onSuccess();
                    }
                }
            }
        });
    }

    /**
     * Decides between fresh and cached credentials. Both paths end in init, so every call builds a
     * new client, even while the cached credentials are valid.
     */
    private void checkInit(Context mContext , OnInitState onInitState) {
        String accessKeyId = SpOss.getAccessKeyId();
        String accessKeySecret = SpOss.getAccessKeySecret();
        String ossToken = SpOss.getOssToken();
        String ossFixationDir = SpOss.getOssFixationDir();
        String ossEndpoint = SpOss.getOssEndpoint();
        long stsExpiration = SpOss.getStsExpiration();
       // A refetch happens if any cached value is empty or the stored expiration is already in the
       // past. For example, an expiration 1 ms earlier than now forces a new request.
       if (StringUtils.isEmpty(accessKeyId)
               || StringUtils.isEmpty(accessKeySecret)
               || StringUtils.isEmpty(ossToken)
               || StringUtils.isEmpty(ossFixationDir)
               || StringUtils.isEmpty(ossEndpoint)
               || stsExpiration < System.currentTimeMillis()) {
            getOssSts(new BaseObserver<OssStsConfigObtain>() {
                @Override
                protected void onSuccess(OssStsConfigObtain value) {
                    if (null == value) {
                        if (null != onInitState) {
                            onInitState.onFail("error 服务器返回数据为空!!!");
                        }
                        return;
                    }
                    // Expiration, callback URL and endpoint are stored before the sts block is
                    // checked. A response without sts therefore still updates these three values
                    // but leaves the cached keys unchanged.
                    SpOss.setStsExpiration(value.getStsExpiration());
                    SpOss.setCallbackUrl(value.getCallBackUrl());
                    SpOss.setOssEndpoint(value.getOssEndpoint());
                    if (null != value.getSts()) {
                        SpOss.setAccessKeyId(value.getSts().getAccessKeyId());
                        SpOss.setAccessKeySecret(value.getSts().getAccessKeySecret());
                        SpOss.setOssToken(value.getSts().getSecurityToken());
                        SpOss.setBucketName(value.getSts().getBucketName());
                        SpOss.setOssFixationDir(value.getSts().getFixationDir());
                        // Passes the freshly received values directly rather than re-reading them
                        // from SpOss.
                        init(mContext, value.getSts().getAccessKeyId(), value.getSts().getAccessKeySecret(), value.getSts().getSecurityToken() , onInitState);
                    } else {
                        if (null != onInitState) {
                            onInitState.onFail("error 服务器返回sts数据为空!!!");
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // A null throwable returns early, so onInitState gets neither success nor
                    // failure in that case.
                    if (null == e) {
                        return;
                    }
                    if (null != onInitState) {
                        onInitState.onFail("获取OSS服务参数报错 e = " + e);
                    }
                    LogUtils.e("获取OSS服务参数报错 = " + e);
                }
            });
        } else {
            // The cache is complete and unexpired, so no server request is made.
            init(mContext, accessKeyId, accessKeySecret, ossToken, onInitState);
        }
    }

    /**
     * The directory prefix is read after checkInit has refreshed the cache, so the key always gets
     * the stored directory. Example: dir "d" and name "a.jpg" give key "d/a.jpg".
     */
    public void upload(Context context , String fileName, byte[] uploadData, OnOssUploadListener listener) {
        final String baseFileName = fileName;
        checkInit(context, new OnInitState() {
            @Override
            public void onSuccess() {
                String ossFixationDir = SpOss.getOssFixationDir();
                String detailFileName = baseFileName;
                if (!StringUtils.isEmpty(ossFixationDir)) {
                    detailFileName = StringUtils.getJoinString(ossFixationDir , "/" ,baseFileName);
                }
                LogUtils.i("detailFileName = " + detailFileName);
                // The bucket name comes from the value cached by checkInit, from either the
                // current refresh or an earlier one.
                PutObjectRequest uploadReq = new PutObjectRequest(SpOss.getBucketName(),
                        detailFileName,
                       uploadData);
                uploadCallBack(uploadReq , listener , detailFileName);

            }

            @Override
            public void onFail(String errorMsg) {
                // Credential or setup failures are re-posted to the main thread so the listener
                // always runs on the UI thread.
                if (null != listener && null != mHandler) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFail( errorMsg);
                        }
                    });
                }
            }
        });
    }

    /**
     * Same flow as the byte-array overload, except the put request reads its content from the
     * local file at uploadFilePath.
     */
    public void upload(Context context , String fileName, String uploadFilePath, OnOssUploadListener listener) {
        final String baseFileName = fileName;
        checkInit(context, new OnInitState() {
            @Override
            public void onSuccess() {
                String ossFixationDir = SpOss.getOssFixationDir();
                String detailFileName = baseFileName;
                if (!StringUtils.isEmpty(ossFixationDir)) {
                    detailFileName = StringUtils.getJoinString(ossFixationDir , "/" ,baseFileName);
                }
                LogUtils.i("detailFileName = " + detailFileName);
                PutObjectRequest uploadReq = new PutObjectRequest(SpOss.getBucketName(),
                        detailFileName,
                        uploadFilePath);
                uploadCallBack(uploadReq , listener , detailFileName);

            }

            @Override
            public void onFail(String errorMsg) {
                if (null != listener && null != mHandler) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFail( errorMsg);
                        }
                    });
                }
            }
        });
    }


    /**
     * Attaches progress and completion handlers, then starts the put on the shared client. The
     * returned task is stored for cancelUpload and waitUntilFinished.
     */
    private void uploadCallBack(PutObjectRequest uploadReq , OnOssUploadListener listener , String detailFileName){
        uploadReq.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // Each progress tick from the SDK becomes one main-thread post carrying the
                // current and total byte counts.
                if (null != listener && null != mHandler) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onProgress(currentSize , totalSize);
                        }
                    });
                }
            }
        });
        uploadAsyncTask = oss.asyncPutObject(uploadReq, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                LogUtils.d("UploadSuccess");
                if (null != listener && null != mHandler) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The URL is plain concatenation with no separator: endpoint "E/" and
                            // key "d/a.jpg" give "E/d/a.jpg", so the stored endpoint must carry
                            // any needed trailing slash.
                            listener.onSuccessful(SpOss.getOssEndpoint() + detailFileName);
                        }
                    });
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // A general message is used when neither exception is set. A client exception
                // replaces it, and a service exception, checked last, overrides both.
                String errorMsg = "oss asyncPutObject onFailure";
                // 请求异常
                if (clientException != null) {
                    // 本地异常如网络异常等
                    LogUtils.e("clientExcepion " + clientException);
                    errorMsg = "oss asyncPutObject onFailure 本地异常，如网络异常等";
                }
                if (serviceException != null) {
                    // 服务异常
                    LogUtils.e("ErrorCode " + serviceException.getErrorCode());
                    LogUtils.e("RequestId " + serviceException.getRequestId());
                    LogUtils.e("HostId " + serviceException.getHostId());
                    LogUtils.e("RawMessage" + serviceException.getRawMessage());
                    errorMsg = "oss asyncPutObject onFailure 本地异常，如网络异常等，服务异常";
                }
                if (null != listener && null != mHandler) {
                    final String finalErrorMsg = errorMsg;
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFail(finalErrorMsg);
                        }
                    });
                }
            }
        });
    }

    /**
     * Works on a pool thread under an external-storage directory named "chat", created if absent.
     * A local file already named fileName is reported at once and no download is started.
     */
    public void download(Context context , String objectKey, String fileName, OnOssUploadListener listener) {
        ThreadUtil.getPool().execute(new Runnable() {
            @Override
            public void run() {
                String downloadPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "chat" + File.separator;
                File file = new File(downloadPath);
                if(!file.exists()){
                    file.mkdirs();
                }
                // DownloadUtils is pointed at the download directory before the existence check
                // and before any download starts.
                DownloadUtils.getInstance().initDownload(downloadPath);
                File localFile = new File(downloadPath + fileName);
                if (localFile.exists()) {
                    if (null != listener && null != mHandler) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onSuccessful(downloadPath + fileName);
                            }
                        });
                    }
                    return;
                }
                // objectKey is passed as is to DownloadUtils, with no endpoint added here.
                DownloadUtils.getInstance().startDownload(objectKey,new DownloadListener(){

                    @Override
                    public void startDownload() {

                    }

                    @Override
                    public void downloadSuccess(File file, boolean isAsyn) {
                        // A null file reports nothing, so the listener gets neither success nor
                        // failure.
                        if (null != file) {
                            if (null != listener && null != mHandler) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onSuccessful(file.getAbsolutePath());
                                    }
                                });
                            }
                        }
                    }

                    // Download progress is not forwarded, so listener.onProgress is only ever
                    // called by uploads.
                    @Override
                    public void downloadProgress(long currentSize) {

                    }

                    @Override
                    public void downloadFailed() {
                        if (null != listener && null != mHandler) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onFail("download downloadFailed");
                                }
                            });
                        }
                    }

                    @Override
                    public void stopDownload() {

                    }
                });

            }
        });


    }

    /**
     * Cancels only the latest upload task. It then clears every pending runnable on mHandler,
     * which also drops queued callbacks from other uploads and from downloads.
     */
    public void cancelUpload() {
        if (uploadAsyncTask != null) {
            uploadAsyncTask.cancel();
        }
        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Blocks the calling thread until the latest upload completes. It returns immediately if no
     * upload has started or the task is already complete.
     */
    public void waitUntilFinished() {
        if (uploadAsyncTask != null && !uploadAsyncTask.isCompleted()) {
            uploadAsyncTask.waitUntilFinished();
        }
    }

    /**
     * Builds a key of the form "app/<busId>/<time>_<six random chars>", which has no extension.
     * The time part and the random part keep keys distinct across calls.
     */
    public static String universalFileName() {
        return StringUtils.getJoinString("app/" ,  SpChat.getBusId() , "/" , TimeUtils.ossUploadFormat() ,   "_" ,
                RandomStringUtil.getRandString(6));
    }

    /**
     * Same key as universalFileName with the given suffix appended verbatim. For example ".jpg"
     * gives "app/<busId>/<time>_<rand>.jpg", so the caller must include the dot.
     */
    public static String universalFileSuffix(String suffix) {
        return StringUtils.getJoinString("app/" ,SpChat.getBusId()  , "/" , TimeUtils.ossUploadFormat() ,   "_" ,
                RandomStringUtil.getRandString(6) , suffix);
    }

    /**
     * Places videos under a "video/" segment with a fixed ".mp4" extension; universalAudioFileName
     * below does the same with "audio/" and ".mp3".
     */
    public static String universalVideoFileName() {
        return StringUtils.getJoinString("app/" , SpChat.getBusId() , "/video/" , TimeUtils.ossUploadFormat() ,   "_" ,
                RandomStringUtil.getRandString(6), ".mp4");
    }

    public static String universalAudioFileName() {
        return StringUtils.getJoinString("app/" , SpChat.getBusId() , "/audio/" , TimeUtils.ossUploadFormat() ,   "_" ,
                RandomStringUtil.getRandString(6), ".mp3");
    }

    /****
     * 获取想要文件名称
     */
    private static String downFileName(String url) {
        String ossEndpoint = SpOss.getOssEndpoint();
        LogUtils.i("downFileName getOssEndpoint = " + ossEndpoint);
         url = url.replace(ossEndpoint ,"") ;
        if (url.startsWith("/")) {
            url = url.substring(1);
        }
        LogUtils.i("downFileName url = " + url);
        return url;
    }

}
