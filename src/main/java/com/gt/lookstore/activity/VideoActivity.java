/*
 * Shows a camera's live stream in a SurfaceView through MediaFetchWrap, with pan buttons,
 * hold-to-talk, a definition choice and a full-screen toggle, plus a list of one day's recorded
 * clips from either S3-compatible cloud storage or the camera's SD card. Control starts when the
 * surface made in initVideoFrame is created: surfaceCreated opens the camera, and WorkHandler, on
 * a successful-open message, starts monitoring and loads the list for the current source. Cloud
 * pages and SD results reach the UI as messages to the main-thread handler, which fills videoList
 * and refreshes the adapter. The cloudSearch counter marks each list load so that late cloud pages
 * from an older load are discarded. The static modeType and cloudOrSdCard keep the panel mode and
 * list source across instances within the process.
 */
package com.gt.lookstore.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.quaviro.netlibrary.http.retrofit.DfChatHttpCall;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.GeneratePresignedUrlRequest;
import com.amazonaws.services.s3.model.ListObjectsRequest;
import com.amazonaws.services.s3.model.ObjectListing;
import com.amazonaws.services.s3.model.S3ObjectSummary;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.gt.api.util.DateTimeKitUtils;
import com.gt.api.util.MD5Utils;
import com.gt.baselib.utils.LogUtils;
import com.gt.lookstore.R;
import com.gt.lookstore.adapter.VideoListAdapter;
import com.gt.lookstore.bean.CameraInfo;
import com.gt.lookstore.bean.CloudBean;
import com.gt.lookstore.bean.VideoBean;
import com.gt.lookstore.utils.GifView;
import com.gt.lookstore.utils.MediaFetchWrap;
import com.gt.lookstore.utils.PayTimeoutDialog;
import com.gt.lookstore.utils.TimeUtils;
import com.gt.lookstore.utils.ToastUtil;
import com.gt.lookstore.utils.WaitDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.time.DateUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 播放界面包括：视频播放、拾音器、语音对讲、转向功能
 */
public class VideoActivity extends FragmentActivity implements SurfaceHolder.Callback, View.OnLongClickListener {

    /**
     * Set to the activity itself in onCreate; used for toasts and system services, and cast to
     * Activity for the microphone permission request.
     */
    private Context context;
    /**
     * Replaced on each openCamera call; surfaceDestroyed clears its weak reference so it ignores
     * later device messages.
     */
    WorkHandler workHandler;
    /**
     * 1 means portrait with a half-height video, 2 means landscape full screen; set from the
     * orientation in onCreate and flipped by the full-screen button before handler messages 3 or 4
     * resize the video.
     */
    private int screenType;//主界面显示的类型
    public RecyclerView recyclerView;//视频回放列表
    private ImageView sdIm, cloudIm;//切换sd卡、云
    private ImageView btn1, btn2;//切换视频与摇杆页面
    public VideoListAdapter adapter;//列表适配器
    public List<VideoBean> videoList;//播放列表
    private TextView videoCountTv;//共？段录像
    private ImageView fullScreenIm;//全屏控制按钮
    /**
     * Copied from intent extras in initData; uid also names the snapshot file, builds the cloud
     * key prefix and the sign input, and is passed on to the history player.
     */
    String uid, ddns, user, password;//摄像机信息
    /*** 截图保存目录 ***/
    public static String path = Environment.getExternalStorageDirectory().getPath() + File.separator + "duofenLookStorePicture" + File.separator;
    /**
     * Static, so it outlives this activity within the process; initView reads it once to pick the
     * starting panel, and the two mode buttons only switch views without changing it.
     */
    public static int modeType = 1;//页面模式：1为视频页面，否则为摇杆页面
    /**
     * 1 is cloud, 2 is SD card; static and written by the header buttons, then read by the date
     * picker, item clicks and WorkHandler's open-success case.
     */
    public static int cloudOrSdCard = 1;//记录上次播放模式是云存储还是sd卡
    /**
     * Held as yyyy-MM-dd; set to today in setHeaderView and replaced by the picker. Cloud listing
     * turns the dashes into slashes, SD listing removes them.
     */
    private String searchDay;//查询时间
    /** Counts the list loads; a cloud page that arrives after a newer load began is dropped. */
    private int cloudSearch;
    /**
     * Container for the video SurfaceView, which initVideoFrame adds and sizes.
     */
    private RelativeLayout mVideoFrame;//播放框
    /**
     * Empty-state panels; every piece of code here that shows one of them hides the other.
     */
    private LinearLayout notSDCardLl, notCloudLl;
    /*** 摇杆布局 ***/
    private RelativeLayout remoteLl;

    private GifView voiceIm;//声音图标
    private TextView voiceTv, voiceTv2;//说话文字
    private WaitDialog dialog;//对话框
    private TextView chooseDayTv;//选择的日期

    /**
     * A one-element array; every access uses index 0. The entry is built in initData, and its
     * mMediaFetchWrap is assigned only when surfaceCreated opens the camera.
     */
    private Parameters[] mParameters = new Parameters[1];
    /**
     * Passed to every startMonitor call; the definition dialog labels 0 as 高清 and 1 as 流畅.
     */
    private int definition = 0;//传给startMonitor的清晰度
    /**
     * Connection settings fed to openCamera, together with the video view and the wrap it returns.
     */
    private class Parameters {
        String mLinkType;
        int mDecodeType;
        String mDDNS;
        String mUID;
        int mChannel;
        String mUser;
        String mPassword;
        MediaFetchWrap mMediaFetchWrap;
        View mWindow;
    }
    /**
     * 长按事件 ：语音对讲
     */
    Runnable mLongPressed = new Runnable() {
        // Posted with a 600 ms delay by the voice button's ACTION_DOWN and removed on ACTION_UP,
        // so it runs only for a hold of at least 600 ms. Without the permission it only asks for
        // it under request code 1, so talking needs another press once it is granted. A missing
        // wrap throws and lands in the catch, which shows the not-connected toast.
        public void run() {
            LogUtils.e("长按按下");
            try{
                int result = PermissionChecker.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO);
                if(result== PackageManager.PERMISSION_GRANTED){//判断是否已经赋予权限
                    //若有权限
                    MediaFetchWrap mc=mParameters[0].mMediaFetchWrap;
                    ((Vibrator) context.getSystemService(context.VIBRATOR_SERVICE)).vibrate(100);
                    // A result of -1 shows a toast and leaves the voice UI unchanged; any other
                    // result sends message 5, which switches the button text and animation to the
                    // talking state.
                    int i=mc.startTalk();
                    if(i==-1){
                        ToastUtil.getInstance().showNewShort("无法连接设备");
                        return;
                    }
                    handler.sendEmptyMessage(5);
                }else {
                    //若没有权限，申请权限
                    ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.RECORD_AUDIO},1);
                }
            }catch (Exception e){
                ToastUtil.getInstance().showNewShort("摄像头未连接");
            }
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 1 matches the request made in mLongPressed. Only a denial is reported; a grant does
        // nothing until the next long press.
        switch (requestCode) {
            case 1:
                if (!(grantResults.length > 0
                        && grantResults[0]==PackageManager.PERMISSION_GRANTED)) {
                    //拒绝
                    ToastUtil.getInstance().showNewShort("您已拒绝应用使用麦克风");
                }
                return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The orientation at creation sets screenType. In landscape the title feature and
        // full-screen flag are set before setContentView, because requestWindowFeature must be
        // called before content is added.
        int orientation = getResources().getConfiguration().orientation;//获取屏幕方向
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            screenType = 2;
            //设置全屏
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            screenType = 1;
        }
        setContentView(R.layout.activity_video);
        context = this;
        // White selects the light status bar in setStatusBar, so the status icons draw dark on the
        // white bar.
        setStatusBar(Color.WHITE);
        // The wait dialog stays up while connecting; WorkHandler hides it when playback starts or
        // an error arrives, and the list loaders hide it too.
        showDialog();
        surfaceView = new SurfaceView(VideoActivity.this);
        // initView must run first: it creates the adapter, the header and mVideoFrame, which
        // initData's initVideoFrame call adds the video surface to.
        initView();
        initData();
        LogUtils.e("onCreate");
        // The wrap is normally assigned later, in surfaceCreated, and WorkHandler starts
        // monitoring once the camera opens; this call only acts if a wrap is already present.
        if (mParameters[0] != null && mParameters[0].mMediaFetchWrap != null) {
            mParameters[0].mMediaFetchWrap.startMonitor(definition);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.e("onResume");
        if (mParameters[0] != null && mParameters[0].mMediaFetchWrap != null) {
            // onPause stops monitoring, so the stream is restarted here at the current definition,
            // but only when it is not already running.
            if (!mParameters[0].mMediaFetchWrap.isMonitoring()) {
                mParameters[0].mMediaFetchWrap.startMonitor(definition);
            }
        } else {
            LogUtils.e("为空");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Before stopping, a frame is saved as path + uid + ".jpg". The 200 ms pause on the UI
            // thread sits between the snap request and stopMonitor. Any exception, such as a
            // missing parameter entry, is only logged.
            MediaFetchWrap mc = mParameters[0].mMediaFetchWrap;
            if (mc != null) {
                mc.snap(path + uid + ".jpg");
                seleep(200);
                mc.stopMonitor();
                LogUtils.e("暂停");
            }
        } catch (Exception e) {
            LogUtils.e("无法暂停");
        }
    }

    private void showTimePicker() {
        // On confirm the date becomes searchDay and the header label, then the list reloads from
        // the source in cloudOrSdCard; a null date is logged and ignored.
        TimePickerView pvTime = new TimePickerBuilder(VideoActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                try {
                    if (date == null) {
                        LogUtils.d("showSelectStartTime onTimeSelect data is null.");
                        return;
                    }
                    String datestr = DateTimeKitUtils.format(date, "yyyy-MM-dd");
                    searchDay = datestr;
                    LogUtils.e("选择的日期：" + datestr);
                    chooseDayTv.setText("" + datestr);
                    if (cloudOrSdCard == 1) {
                        getCloudVideoList(uid);
                    } else {
                        MediaFetchWrap mc = mParameters[0].mMediaFetchWrap;
                        getSDCardVideoList(mc);
                    }
                } catch (Exception e) {
                    String strArrElement = Log.getStackTraceString(e);
                    LogUtils.e(strArrElement);
                }
            }
        })
                .setSubmitColor(Color.parseColor("#f04a4a"))
                .setCancelColor(Color.BLACK)
                .setType(new boolean[]{true, true, true, false, false, false})
                .build();
        // The picker always opens on the current date, not on the last searchDay.
        Calendar calendar = Calendar.getInstance();
        pvTime.setDate(calendar);
        pvTime.show();
    }

    /**
     * 从云存储读取视频列表，分页时从marker之后继续读取
     *
     * @param uid1
     * @param marker
     */
    private void beginDownload(String uid1, String accessKeyID, String accessKeySecret, String bucketName, String endpoint, String marker, int search) {
        // Runs on a worker thread and blocks on the network. For example, searchDay "2019-08-21"
        // becomes "2019/08/21"; with uid "ABC:1", which isNVR accepts, the prefix is accessKeyID +
        // "/ABC/1/2019/08/21".
        String dateStr = searchDay;
        dateStr = dateStr.replace("-", "/");
        LogUtils.e("日期:" + dateStr);
        String uidStr = uid1;
        if (isNVR(uid1)) {
            uidStr = uidStr.replace(":", "/");
        }
        //2.设置S3参数
        ClientConfiguration conf = new ClientConfiguration();
        // Forces the SDK's S3SignerType signer in place of its default signing for this client.
        conf.setSignerOverride("S3SignerType");
        //3.设置服务端使用凭证
        BasicAWSCredentials credentials = new BasicAWSCredentials(accessKeyID, accessKeySecret);
        //4.由上一步配置的参数进而初始化一个用于连接服务器AmazonS3Client
        AmazonS3Client client = new AmazonS3Client(credentials, conf);
        // The endpoint, keys and bucket all come from the backend's first cloud device entry.
        client.setEndpoint(endpoint);
        String prefix = new StringBuilder().append(accessKeyID).append("/").//user使用ListObjectsRequest获取数据会从user之后开始返回数据的key，所以前缀为user+"/"
                append(uidStr).append("/").append(dateStr).append("").toString();
        //5.获取符合条件的对象列表
        ListObjectsRequest listObjectsRequest = new ListObjectsRequest()
                .withPrefix(prefix).withMaxKeys(1000)
                .withBucketName(bucketName).withMarker(marker);
        // Returns at most 1000 keys that sort after the marker; isTruncated reports whether more
        // remain.
        ObjectListing objListing = client.listObjects(listObjectsRequest);
        String json = new Gson().toJson(objListing);
        LogUtils.e("返回：" + json);
        // The wait dialog is dismissed as soon as the first page answers, before any later pages
        // are fetched.
        hideDialog();
        //6.获取key列表
        List<S3ObjectSummary> objectList = objListing.getObjectSummaries();
        List<VideoBean> page = new ArrayList<>();
        for (S3ObjectSummary s3ObjectSummary : objectList) {
            String key = s3ObjectSummary.getKey();
            // Only keys ending in .mp4 and containing "TYY" become list entries; other keys are
            // skipped silently.
            if (key.endsWith(".mp4") && key.contains("TYY")) {
                // Each clip gets a presigned GET URL that expires one day after the listing; the
                // cloud player is opened with this URL.
                Date expiration = DateUtils.addDays(new Date(), 1);
                GeneratePresignedUrlRequest request = new GeneratePresignedUrlRequest(bucketName, key);
                request.setExpiration(expiration);
                URL defaultUrl = client.generatePresignedUrl(request);
                VideoBean sonBean = new VideoBean();
                sonBean.type = 1;
                sonBean.fileName = key;
                // TIME is the 14 characters just before the first underscore, so
                // "a/b/20190821103957_1.mp4" gives "20190821103957". This needs at least 14
                // characters before that underscore; otherwise substring throws and the listing
                // ends in the caller's catch.
                if (key.contains("_")) {
                    int index = key.indexOf("_");
                    sonBean.TIME = key.substring(index - 14, index);
                }
                sonBean.fileUrl = defaultUrl.toString();
                // PATH keeps only the text after the last slash, for example
                // "20190821103957_1.mp4".
                int i = key.lastIndexOf("/");//从最后一根斜杠开始截取
                sonBean.PATH = key.substring(i + 1);
                page.add(sonBean);
            }
        }
        // The page travels as obj, with the load number in arg1; the main handler appends it only
        // if cloudSearch still equals that number. An empty page still refreshes the count.
        handler.obtainMessage(2, search, 0, page).sendToTarget();
        Log.d("ver=", String.valueOf(objListing.isTruncated()) + "  ");
        // A truncated listing is continued by calling this method again with the last key of this
        // page as marker, so the recursion depth equals the number of pages. Each page has at most
        // 1000 keys and hands its matches to the main thread before the next request.
        if (objListing.isTruncated()) {
            List<S3ObjectSummary> objectSummaries2 = objListing.getObjectSummaries();
            S3ObjectSummary objectSummary2;
            // The last key of this page becomes the marker, so the next request starts right after
            // it.
            objectSummary2 = objectSummaries2.get(objListing.getObjectSummaries().size() - 1);
            String nextMarker = objectSummary2.getKey();
            beginDownload(uid1, accessKeyID, accessKeySecret, bucketName, endpoint, nextMarker, search);
        }
    }

    /**
     * 获取云存储视频列表
     *
     * @param uid
     */
    private void getCloudVideoList(String uid) {
        // Clearing and notifying first removes the previous clips at once. The pre-incremented
        // cloudSearch is captured as this load's number, so pages from older loads are dropped.
        videoList.clear();
        final int search = ++cloudSearch;
        adapter.notifyDataSetChanged();
        //拼接json字符串
        final String data = "{uid:\"" + uid + "\"}";
        String appid = "YOUR_APP_ID";
        String type = "1";
        String sign = sign(uid);
        showDialog();
        //1.请求云存储文件列表
        DfChatHttpCall.getLSApiService(System.getProperty("magicbox.backend.url", "https://video-cloud.example/")).getFileList(appid, data, type, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        try {
                            Gson gson = new Gson();
                            CloudBean cloudBean = gson.fromJson(s, CloudBean.class);
                            //string类型
                            int code = cloudBean.getCode();
                            String message = cloudBean.getMessage();
                            // Code 0 means success; the storage credentials come from the first
                            // cloud device only. An empty device list makes get(0) throw, which
                            // the catch below turns into a hidden dialog and a log entry.
                            if (code == 0) {//网关成功
                                List<CloudBean.Data.CloudDevices> cloudDevices = cloudBean.getData().getCloudDevices();
                                //云存储参数
                                String accessKeyID = cloudDevices.get(0).getAccessKeyId();
                                String accessKeySecret = cloudDevices.get(0).getAccessSecretKey();
                                String bucketName = cloudDevices.get(0).getBucket();
                                String endpoint = cloudDevices.get(0).getEndPoint();
                                // listObjects blocks, so the whole paginated listing runs on a
                                // plain thread. A failure on any page shows the network toast on
                                // the UI thread and hides the dialog.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            beginDownload(uid, accessKeyID, accessKeySecret, bucketName, endpoint, "", search);
                                        } catch (Exception e) {
                                            String strArrElement = Log.getStackTraceString(e);
                                            LogUtils.e(strArrElement);
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Toast.makeText(context, R.string.network_error_tip, Toast.LENGTH_SHORT).show();
                                                    hideDialog();
                                                }
                                            });
                                        }
                                    }
                                }).start();
                            } else {
                                // A non-zero code shows the cloud empty panel and the server's
                                // message.
                                hideDialog();
                                notSDCardLl.setVisibility(View.GONE);
                                notCloudLl.setVisibility(View.VISIBLE);
                                ToastUtil.getInstance().showNewShort(message + "");
                            }
                        } catch (Exception e) {
                            hideDialog();
                            String strArrElement = Log.getStackTraceString(e);
                            LogUtils.e(strArrElement);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Transport or HTTP failures reach this consumer; the list stays empty.
                        Toast.makeText(context, R.string.network_error_tip, Toast.LENGTH_SHORT).show();
                        String strArrElement = Log.getStackTraceString(throwable);
                        LogUtils.e(strArrElement);
                        hideDialog();
                    }
                });
    }

    /**
     * 获取签名
     *
     * @param uid
     * @return
     */
    private String sign(String uid) {
        // The uid is lowercased and embedded in a fixed string together with the app id, the
        // request type and the secret key, and the sign is the lowercase MD5 hex of that string.
        uid = uid.toLowerCase();//大写转小写
        final String data = "appid=YOUR_APP_IDdata={uid:\"" + uid + "\"}type=1appsecretkey=YOUR_APP_SECRET_KEY";
        String sign = MD5Utils.getMD5(data).toLowerCase();
        return sign;
    }

    private void initView() {
        fullScreenIm = (ImageView) findViewById(R.id.activity_video_full_screen);
        mVideoFrame = findViewById(R.id.videoframe);
        recyclerView = findViewById(R.id.activity_video_recyclerview);
        notSDCardLl = (LinearLayout) findViewById(R.id.activity_video_not_sd_ll);
        notCloudLl = (LinearLayout) findViewById(R.id.activity_video_not_cloud_ll);
        notSDCardLl.setVisibility(View.GONE);
        notCloudLl.setVisibility(View.GONE);
        remoteLl = (RelativeLayout) findViewById(R.id.activity_video_remote_ll);
        btn1 = (ImageView) findViewById(R.id.activity_video_fragment_1_im);
        btn2 = (ImageView) findViewById(R.id.activity_video_fragment_2_im);
        // modeType decides the starting panel: 1 hides the joystick and highlights the video icon,
        // anything else hides the clip list and highlights the joystick icon.
        if (modeType == 1) {
            remoteLl.setVisibility(View.GONE);
            btn1.setImageResource(R.mipmap.ico_mode_video_1);//视频
            btn2.setImageResource(R.mipmap.ico_mode_rocker_1);//灰色摇杆
        } else {
            recyclerView.setVisibility(View.GONE);
            btn1.setImageResource(R.mipmap.ico_mode_video_2);//灰色视频
            btn2.setImageResource(R.mipmap.ico_mode_rocker_2);//摇杆
        }
        // The list loaders change videoList and then call notifyDataSetChanged; the adapter is
        // built over this same list object.
        videoList = new ArrayList<>();
        adapter = new VideoListAdapter(this, videoList);
        // A one-span grid lays the clips out as a single column.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        // Must follow the adapter's creation, because setHeaderView attaches the header to it; it
        // also sets searchDay to today.
        setHeaderView(recyclerView);
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new VideoListAdapter.ItemClickListener() {
            @Override
            public void onItemClicked(View view, int position) {
                // Cloud clips stop the live stream and open the stream player with the presigned
                // URL, resetting that player's static beforeFinishPercent; SD clips go through
                // playSDCardVideo with the clip's PATH.
                if (cloudOrSdCard == 1) {//云存储
                    MediaFetchWrap mc = mParameters[0].mMediaFetchWrap;
                    mc.stopMonitor();
                    Intent intent = new Intent(context, PlayIJKVideoActivity.class);
                    PlayIJKVideoActivity.beforeFinishPercent = 0;
                    intent.putExtra("url", videoList.get(position).fileUrl);
                    startActivity(intent);
                } else {//摄像头sd卡
                    playSDCardVideo(videoList.get(position).getPATH());
                }
            }
        });
        fullScreenIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // screenType is flipped before the message is sent, so btnChangeViewSize in the
                // handler already sizes the video for the new mode.
                if (screenType == 1) {
                    screenType = 2;
                    fullScreenIm.setImageResource(R.mipmap.ico_no_full_screen);
                    handler.sendEmptyMessage(3);
                } else {
                    screenType = 1;
                    fullScreenIm.setImageResource(R.mipmap.ico_full_screen);
                    handler.sendEmptyMessage(4);
                }
            }
        });
        // The button icon matches the starting screenType: the enter-full-screen icon in portrait,
        // the exit icon in landscape.
        if (screenType == 1) {
            fullScreenIm.setImageResource(R.mipmap.ico_full_screen);
        } else {
            fullScreenIm.setImageResource(R.mipmap.ico_no_full_screen);
        }
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the clip list again; if it is empty, the empty panel for the current
                // source is shown instead of a blank area.
                recyclerView.setVisibility(View.VISIBLE);
                if (videoList.size() == 0) {
                    if (cloudOrSdCard == 1) {
                        notCloudLl.setVisibility(View.VISIBLE);
                        notSDCardLl.setVisibility(View.GONE);
                    } else {//sd卡
                        notSDCardLl.setVisibility(View.VISIBLE);
                        notCloudLl.setVisibility(View.GONE);
                    }
                } else {
                    notCloudLl.setVisibility(View.GONE);
                    notSDCardLl.setVisibility(View.GONE);
                }
                remoteLl.setVisibility(View.GONE);
                btn1.setImageResource(R.mipmap.ico_mode_video_1);//视频
                btn2.setImageResource(R.mipmap.ico_mode_rocker_1);//灰色摇杆
            }
        });
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Joystick mode hides the list and both empty panels.
                notCloudLl.setVisibility(View.GONE);
                notSDCardLl.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                remoteLl.setVisibility(View.VISIBLE);
                btn1.setImageResource(R.mipmap.ico_mode_video_2);//灰色视频
                btn2.setImageResource(R.mipmap.ico_mode_rocker_2);//摇杆
            }
        });
        findViewById(R.id.activity_video_choose_definition_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChooseDialog();
            }
        });
        // The four arrows map to types 0 to 3 for up, down, left and right in
        // changeVideoOrientation.
        findViewById(R.id.fragment_arrow_up).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeVideoOrientation(0);
            }
        });
        findViewById(R.id.fragment_arrow_down).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeVideoOrientation(1);
            }
        });
        findViewById(R.id.fragment_arrow_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeVideoOrientation(2);
            }
        });
        findViewById(R.id.fragment_arrow_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeVideoOrientation(3);
            }
        });
        findViewById(R.id.activity_video_return_im).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        voiceTv = (TextView) findViewById(R.id.fragment_arrow_voice_tv);
        voiceTv2 = (TextView) findViewById(R.id.fragment_arrow_voice_tv2);
        voiceIm = (GifView) findViewById(R.id.fragment_arrow_voice_im);
        voiceIm.setGifResource(R.mipmap.voice);
        // ACTION_DOWN schedules mLongPressed 600 ms ahead and ACTION_UP cancels it, so a shorter
        // tap never starts talking. Returning true consumes the gesture so this view keeps
        // receiving it through to ACTION_UP.
        findViewById(R.id.fragment_arrow_voice_btn).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    handler.postDelayed(mLongPressed, 600);
                }
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    handler.removeCallbacks(mLongPressed);
                    LogUtils.e("松开");
                    try{
                        // Every release resets the voice UI and calls endTalk, even when talking
                        // never started; a missing wrap ends in the not-connected toast.
                        handler.sendEmptyMessage(6);
                        MediaFetchWrap mc = mParameters[0].mMediaFetchWrap;
                        ((Vibrator) context.getSystemService(context.VIBRATOR_SERVICE)).vibrate(100);
                        mc.endTalk();
                    }catch (Exception e){
                        ToastUtil.getInstance().showNewShort("摄像头未连接");
                    }
                }
                return true;
            }
        });
    }

    /**
     * 视频回放列表 头部
     */
    public void setHeaderView(RecyclerView view) {
        // Inflated with the RecyclerView as parent only to get layout params, and not attached to
        // it; the adapter receives the header at the end.
        View headerView = LayoutInflater.from(this).inflate(R.layout.video_head_layout, view, false);
        //初始化布局
        videoCountTv = headerView.findViewById(R.id.head_video_count_tv);
        cloudIm = headerView.findViewById(R.id.head_cloud_btn);
        sdIm = headerView.findViewById(R.id.head_sd_btn);
        chooseDayTv = headerView.findViewById(R.id.head_choose_day_tv);
        // Today's date is both shown and used as the first searchDay, so the initial list is for
        // today.
        String date = TimeUtils.date2String(TimeUtils.getNowDate(), new SimpleDateFormat("yyyy-MM-dd"));
        chooseDayTv.setText(date);
        searchDay = date;
        // The icon ending in _2 marks the selected source; the initial state follows the static
        // cloudOrSdCard.
        if (cloudOrSdCard == 1) {
            cloudIm.setImageResource(R.mipmap.ico_cloud_2);
            sdIm.setImageResource(R.mipmap.ico_sd_1);
        } else {
            cloudIm.setImageResource(R.mipmap.ico_cloud_1);
            sdIm.setImageResource(R.mipmap.ico_sd_2);
        }
        cloudIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cloudIm.setImageResource(R.mipmap.ico_cloud_2);
                sdIm.setImageResource(R.mipmap.ico_sd_1);
                // Changing the source writes the static field and reloads at once for the current
                // searchDay.
                cloudOrSdCard = 1;
                getCloudVideoList(uid);
            }
        });
        sdIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cloudIm.setImageResource(R.mipmap.ico_cloud_1);
                sdIm.setImageResource(R.mipmap.ico_sd_2);
                cloudOrSdCard = 2;
                // With no camera connection the wrap is null, and getSDCardVideoList shows a
                // not-connected toast and leaves the list empty.
                MediaFetchWrap mc = mParameters[0].mMediaFetchWrap;
                getSDCardVideoList(mc);
            }
        });
        headerView.findViewById(R.id.head_choose_day_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimePicker();
            }
        });
        //设置布局
        adapter.setHeaderView(headerView);
    }

    private void initData() {
        Intent intent = getIntent();
        // These extras are read without defaults, so a missing one stays null.
        uid = intent.getStringExtra("uid");
        ddns = intent.getStringExtra("ddns");
        user = intent.getStringExtra("user");
        password = intent.getStringExtra("password");
        // Creates the single parameter entry before the fields below are set.
        for (int i = 0; i < mParameters.length; i++) {
            mParameters[i] = new Parameters();
        }
        // The link type, decode type and channel are fixed; only the address, uid and login come
        // from the intent.
        mParameters[0].mLinkType = "P2P";
        mParameters[0].mDecodeType = 1;
        mParameters[0].mDDNS = ddns;
        mParameters[0].mUID = uid;
        mParameters[0].mChannel = 0;
        mParameters[0].mUser = user;
        mParameters[0].mPassword = password;
        // Creating the surface leads to surfaceCreated, which is where the camera is actually
        // opened.
        initVideoFrame();
    }

    /**
     * 初始画布大小
     */
    public void initVideoFrame() {
        // Each call creates and adds a new SurfaceView and stores it as mWindow; the retry dialog
        // calls this again, so the new surface's creation triggers another open.
        mParameters[0].mWindow = new SurfaceView(VideoActivity.this);
        mParameters[0].mWindow.setKeepScreenOn(true);
        SurfaceView surface = (SurfaceView) mParameters[0].mWindow;
        surface.getHolder().addCallback(this);
        surface.setOnLongClickListener(this);
        mVideoFrame.addView(mParameters[0].mWindow);
        //获取屏幕大小
        DisplayMetrics dm = new DisplayMetrics();
        // getRealMetrics includes the system bars. Portrait uses a 2:1 box, so a 1080-pixel-wide
        // screen gives 1080 x 540; landscape fills the whole screen.
        this.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        int currentScreenWidth = dm.widthPixels, currentScreenHeight = dm.heightPixels;
        //根据屏幕大小自动调整播放比例
        if (screenType == 1) {
            changeViewSize(mParameters[0].mWindow, 0, 0, currentScreenWidth, currentScreenWidth / 2);
        } else {
            changeViewSize(mParameters[0].mWindow, 0, 0, currentScreenWidth, currentScreenHeight);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Returns false so a long press on the video is not consumed.
        return false;
    }

    SurfaceView surfaceView;

    @Override
    public void surfaceCreated(final SurfaceHolder holder) {
        LogUtils.e("surfaceCreated");
        try {
            // Only the holder of the current mWindow opens the camera, and only once initData has
            // set the link type.
            if (((SurfaceView) mParameters[0].mWindow).getHolder() == holder) {
                if (mParameters[0].mLinkType != null) {
                    mParameters[0].mMediaFetchWrap =
                            openCamera(mParameters[0].mLinkType, mParameters[0].mDecodeType,
                                    mParameters[0].mWindow, mParameters[0].mDDNS,
                                    mParameters[0].mUID, mParameters[0].mChannel,
                                    mParameters[0].mUser, mParameters[0].mPassword);
                }
            }
        } catch (Exception e) {
            //连接不上音视频服务器时重试
            LogUtils.e("报错？");
            // Any exception while opening offers a retry dialog instead of failing silently.
            showRetryDialog();
        }
    }

    private void showRetryDialog() {
        // Close dismisses the dialog and finishes the activity; retry dismisses it and builds a
        // fresh video surface.
        PayTimeoutDialog dialog = new PayTimeoutDialog(this, "提示", "无法连接该设备？", R.style.HttpRequestDialogStyle);
        dialog.getLeftButton().setText("关闭");
        dialog.getRightButton().setText("重试");
        dialog.getLeftButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                finish();
            }
        });
        dialog.getRightButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                initVideoFrame();
            }
        });
        dialog.show();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Log.i("TAG", "surfaceChanged");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.i("TAG", "surfaceDestroyed");
        LogUtils.e("surfaceDestroyed");
        // Clearing the weak reference makes WorkHandler ignore later device messages.
        workHandler.mMediaFetchWrap = null;
        SurfaceView surface = (SurfaceView) mParameters[0].mWindow;
        // The release runs off the UI thread and only for the current surface. mWindow stays, so a
        // returning surface opens the camera again.
        if (surface != null && surface.getHolder() == holder) {
            // release runs off the UI thread. mWindow stays: a returning surface opens the camera again.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (mParameters[0].mMediaFetchWrap != null) {
                        mParameters[0].mMediaFetchWrap.release();
                    }
                }
            }).start();

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.e("onDestroy");

    }

    /**
     * Used by onPause to wait between snapshot and stop; an interruption only prints the stack
     * trace.
     */
    private void seleep(int time) {
        try {
            Thread.sleep(time);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * 选择视频清晰度
     */
    private void showChooseDialog() {
        // Touching outside closes the dialog without change. Each option sets definition, restarts
        // monitoring at that level and relabels the button.
        Dialog mDialog = new Dialog(context, R.style.CustomDialogTheme2);
        //填充对话框的布局
        View inflate = LayoutInflater.from(context).inflate(R.layout.choose_definition_dialog_layout, null);
        //将布局设置给Dialog
        mDialog.setContentView(inflate);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();

        inflate.findViewById(R.id.choose_definition_1_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                definition = 0;
                mParameters[0].mMediaFetchWrap.stopMonitor();
                mParameters[0].mMediaFetchWrap.startMonitor(definition);
                mDialog.dismiss();
                ((TextView) findViewById(R.id.activity_video_choose_definition_btn)).setText("高清");
            }
        });
        inflate.findViewById(R.id.choose_definition_2_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                definition = 1;
                mParameters[0].mMediaFetchWrap.stopMonitor();
                mParameters[0].mMediaFetchWrap.startMonitor(definition);
                mDialog.dismiss();
                ((TextView) findViewById(R.id.activity_video_choose_definition_btn)).setText("流畅");
            }
        });
    }

    /**
     * 连接设备
     *
     * @param linkType
     * @param decodeType
     * @param window
     * @param ddns
     * @param uid
     * @param channel
     * @param user
     * @param password
     * @return
     */
    private MediaFetchWrap openCamera(String linkType, int decodeType, View window,
                                      String ddns, String uid, int channel, String user, String password) {
        Log.i("TAG", "openCamera " + linkType + " " + decodeType + " " + ddns + " " + uid + " " + channel + " " + user);
        CameraInfo cameraInfo = new CameraInfo();
        cameraInfo.setCamerain(uid);
        cameraInfo.setCameraserverurl(ddns);
        cameraInfo.setCamerasn("aa");
        cameraInfo.setLinkedtype(linkType);
        MediaFetchWrap mediaFetchWrap = new MediaFetchWrap(this, cameraInfo, window, user, password, decodeType, channel);
        // surfaceCreated calls this on the UI thread, so the WorkHandler binds to the main looper;
        // it holds the wrap only weakly.
        workHandler = new WorkHandler(mediaFetchWrap);
        mediaFetchWrap.setWorkHandler(workHandler);
        // The outcome arrives later as WorkHandler messages, with 20 for success and 21 for
        // failure.
        mediaFetchWrap.connectCamera();
        return mediaFetchWrap;
    }

    /**
     * 获取sd卡视频列表
     *
     * @param mediaFetchWrap
     */
    private void getSDCardVideoList(MediaFetchWrap mediaFetchWrap) {
        // Bumping cloudSearch discards any cloud pages still arriving. With a null wrap the method
        // stops after the toast, leaving the list empty.
        videoList.clear();
        cloudSearch++;
        adapter.notifyDataSetChanged();
        if (mediaFetchWrap == null) {
            ToastUtil.getInstance().showNewShort("设备未连接");
            return;
        }
        String date = searchDay;
        // For example "2019-08-21" becomes "20190821".
        date = date.replace("-", "");//2019-08-21换成20190821
        // The request covers the whole chosen day, from date + "000000" to date + "240000"; the
        // short arguments are passed through unchanged.
        int code = mediaFetchWrap.pushGetSDVideoListRequest((short) 0, date + "000000", date + "240000", (short) 0, (short) 160);
        LogUtils.e("code=" + code);
        // The inline note says 1 means an SD card is present; only then is the result polled.
        if (code == 1) {//有sd卡,可以获取视频列表
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Polls every 500 ms until the result is neither null nor the text "null"; the
                    // loop has no limit. The result is stored in the json field and posted as
                    // message 1.
                    while (true) {
                        json = mediaFetchWrap.getSDVideoList();
                        if (json == null || "null".equals(json)) {
                            sleep(500);
                            continue;
                        }
                        Message message = new Message();
                        message.what = 1;
                        Bundle bundle = new Bundle();
                        bundle.putString("json", json);
                        message.setData(bundle);
                        handler.sendMessage(message);
                        break;
                    }
                }
            }).start();
        } else {
            // Any other code posts an empty string; parsing it fails in dealSDVideoListData, whose
            // finally block then shows the SD empty panel and a count of 0.
            ToastUtil.getInstance().showNewShort("设备无SD卡");
            Message message = new Message();
            message.what = 1;
            Bundle bundle = new Bundle();
            bundle.putString("json", "");
            message.setData(bundle);
            handler.sendMessage(message);
        }
    }

    /**
     * Written by the SD polling thread.
     */
    public String json;

    /**
     * 主线程
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    String json = msg.getData().getString("json");//获取sd卡视频列表
                    dealSDVideoListData(json);
                    break;
                case 2://刷新云存储列表
                    // A null or outdated page is not appended; the adapter and count are refreshed
                    // anyway, which WorkHandler's error case uses by sending 2 with no object.
                    if (msg.obj != null && msg.arg1 == cloudSearch) {
                        videoList.addAll((List<VideoBean>) msg.obj);
                    }
                    adapter.notifyDataSetChanged();
                    videoCountTv.setText("共" + videoList.size() + "段录像");
                    break;
                case 3://全屏
                    try {
                        // Requests landscape (ignoring any exception), sets the full-screen flag,
                        // then resizes the video using the screenType already changed by the
                        // button.
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    } catch (Exception e) {
                    }
                    WindowManager.LayoutParams params = getWindow().getAttributes();
                    params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    getWindow().setAttributes(params);
                    btnChangeViewSize();
                    break;
                case 4://退出全屏
                    try {
                        // Exiting full screen reverses case 3: portrait is requested, the
                        // full-screen flag is cleared, and the video is resized.
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    } catch (Exception e) {
                    }
                    LogUtils.e("2");
                    WindowManager.LayoutParams params2 = getWindow().getAttributes();
                    params2.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    getWindow().setAttributes(params2);
                    btnChangeViewSize();
                    break;
                case 5://语音对讲
                    // Case 5 shows the talking state and case 6 restores the idle prompt and
                    // animation.
                    voiceTv.setText("松开结束");
                    voiceTv2.setText("正在语音通话...");
                    voiceTv2.setTextColor(Color.parseColor("#13A500"));
                    voiceIm.setGifResource(R.mipmap.voice_playing_gif);
                    break;
                case 6://松开语音对讲
                    voiceTv.setText("按住说话");
                    voiceTv2.setText("长按语音通话");
                    voiceTv2.setTextColor(getResources().getColor(R.color.color999999));
                    voiceIm.setGifResource(R.mipmap.voice);
                    break;
            }
        }
    };

    private void btnChangeViewSize() {
        // Sizes the video the same way as initVideoFrame, from screen metrics read at the moment
        // of the call.
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        int currentScreenWidth = dm.widthPixels, currentScreenHeight = dm.heightPixels;
        if (screenType == 1) {
            changeViewSize(mParameters[0].mWindow, 0, 0, currentScreenWidth, currentScreenWidth / 2);
        } else {
            changeViewSize(mParameters[0].mWindow, 0, 0, currentScreenWidth, currentScreenHeight);
        }
    }

    /**
     * 处理sd卡视频列表数据,更新recyclerview
     *
     * @param json
     */
    public void dealSDVideoListData(String json) {
        try {
            LogUtils.e("收到的数据：" + json);
            // Expects {"array":[{"SIZE":..,"TIME":..,"PATH":..}]}; entries are appended to
            // videoList, and a missing key throws partway through, keeping the entries already
            // added.
            JSONObject jsonObject = new JSONObject(json);
            JSONArray jsonArray = jsonObject.getJSONArray("array");
            if (jsonArray != null) {
                for (int i = 0, len = jsonArray.length(); i < len; ++i) {
                    JSONObject pObject = jsonArray.getJSONObject(i);//bean为结构为：{"SIZE":140436,"TIME":"20190621103957","PATH":"20190621103957.avi"}
                    VideoBean pB = new VideoBean();
                    pB.setPATH(pObject.getString("PATH"));
                    pB.setTIME(pObject.getString("TIME"));
                    pB.setSIZE(pObject.getInt("SIZE"));
                    videoList.add(pB);
                }
            }
            adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
            String strArrElement = Log.getStackTraceString(e);
            LogUtils.e(strArrElement);
        } catch (Exception e) {
            e.printStackTrace();
            String strArrElement = Log.getStackTraceString(e);
            LogUtils.e(strArrElement);
        } finally {
            // The finally block updates the count and empty panels even after a parse failure.
            videoCountTv.setText("共" + videoList.size() + "段录像");
            if (videoList.size() == 0) {
                notSDCardLl.setVisibility(View.VISIBLE);
                notCloudLl.setVisibility(View.GONE);
            } else {
                notSDCardLl.setVisibility(View.GONE);
                notCloudLl.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 播放sd卡视频
     */
    public void playSDCardVideo(String path) {
        // The live stream is stopped before the history player opens with the same login and the
        // clip path; a null wrap throws here.
        MediaFetchWrap mc = mParameters[0].mMediaFetchWrap;
        mc.stopMonitor();
        Intent intent = new Intent(this, com.gt.lookstore.activity.PlayHistoryActivity.class);
        PlayHistoryActivity.beforeFinishPercent = 0;
        intent.putExtra("uid", uid);
        intent.putExtra("ddns", ddns);
        intent.putExtra("user", user);
        intent.putExtra("password", password);
        intent.putExtra("path", path);
        startActivity(intent);
    }

    /**
     * type：0-3上下左右
     */
    public void changeVideoOrientation(int type) {
        // Does nothing without a wrap. Otherwise it vibrates for 200 ms and calls the matching
        // ptzGo...Stop method; an unknown type only vibrates.
        MediaFetchWrap mc = mParameters[0].mMediaFetchWrap;
        if (mc != null) {
            ((Vibrator) getSystemService(context.VIBRATOR_SERVICE)).vibrate(200);
            switch (type) {
                case 0:
                    mc.ptzGoUpStop();
                    break;
                case 1:
                    mc.ptzGoDownStop();
                    break;
                case 2:
                    mc.ptzGoLeftStop();
                    break;
                case 3:
                    mc.ptzGoRightStop();
                    break;
            }
        }
    }

    public void changeViewSize(View v, int marginLeft, int marginTop, int width, int height) {
        // Replaces the view's layout params entirely with a fixed width, height and top-left
        // margins.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        layoutParams.leftMargin = marginLeft;
        layoutParams.topMargin = marginTop;
        v.setLayoutParams(layoutParams);
    }

    public void setStatusBar(int color) {
        // Runs only on API 21 and above. White adds the light-status-bar flag so the icons draw
        // dark, and other colors keep only the stable-layout flag.
        if (Build.VERSION.SDK_INT >= 21) {
            if (color == Color.WHITE) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            } else {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            getWindow().setStatusBarColor(color);
        }
    }

    /**
     * The polling thread uses this for its 500 ms wait; the argument goes straight to Thread.sleep
     * as milliseconds.
     */
    private void sleep(int second) {
        try {
            Thread.sleep(second);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示进度框
     */
    private void showDialog() {
        // One WaitDialog is created lazily and reused for every show and hide.
        if (dialog == null) {
            dialog = new WaitDialog(this, 2);
        }
        dialog.show();
    }

    private void hideDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * 判断是否NVR设备
     *
     * @param deviceSn
     * @return
     */
    private boolean isNVR(String deviceSn) {
        // A colon in the id marks an NVR device; beginDownload turns its colons into key path
        // slashes.
        if (deviceSn.contains(":")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Receives device events from MediaFetchWrap and holds the wrap through a WeakReference.
     */
    private class WorkHandler extends Handler {
        WeakReference<MediaFetchWrap> mMediaFetchWrap;

        public WorkHandler(MediaFetchWrap mediaFetchWrap) {
            mMediaFetchWrap = new WeakReference<>(mediaFetchWrap);
        }

        @Override
        public void handleMessage(Message msg) {
            // The reference is null after surfaceDestroyed, and get() returns null once the wrap
            // is collected; both cases drop the message.
            if (mMediaFetchWrap == null) {
                return;
            }
            MediaFetchWrap mediaFetchWrap = mMediaFetchWrap.get();
            if (mediaFetchWrap != null) {
                int message = msg.what;
                switch (message) {
                    case 3://信息
                        LogUtils.e("MSG_INFO");
                        // Case 3 shows the message object as a toast.
                        Toast.makeText(VideoActivity.this, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                        break;
                    case 4://错误
                        LogUtils.e("MSG_ERROR");
                        LogUtils.e("" + msg.obj.toString());
                        // On an error the list view and count are refreshed through message 2, the
                        // wrap is released on a new thread, and the message is shown as a toast.
                        handler.sendEmptyMessage(2);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                mediaFetchWrap.release();
                            }
                        }).start();
                        ToastUtil.getInstance().showNewShort(msg.obj.toString());
                        hideDialog();
                        break;
                    case 1://开始播放
                        LogUtils.e("开始播放");
                        hideDialog();
                        break;
                    case 20://打开照相机成功
                        LogUtils.e("打开照相机成功");
                        // On success the open is signalled, the stream starts at the chosen
                        // definition, and the clip list loads for the current source.
                        mediaFetchWrap.signalOpenCamera(true);
                        // After a successful open, the stream starts at the chosen definition,
                        // then the record list for the current source (cloud or SD) is loaded.
                        mediaFetchWrap.startMonitor(definition);
                        if (cloudOrSdCard == 1) {//云存储
                            getCloudVideoList(uid);
                        } else {
                            getSDCardVideoList(mediaFetchWrap);
                        }
                        break;
                    case 63://打开照相机失败
                        LogUtils.e("打开照相机失败");
                        break;
                    case 23://记录开始播放
                        LogUtils.e("记录开始播放成功");
                        break;
                    case 24://记录开始播放失败
                        LogUtils.e("记录开始播放失败");
                        break;
                    case 21://打开录像失败
                        LogUtils.e("打开录像失败");
                        // A failed open is signalled and the wrap is released on this thread.
                        mediaFetchWrap.signalOpenCamera(false);
                        mediaFetchWrap.release();
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
