/*
 * Shows live video from one remote camera and controls it: pan, zoom, focus, audio, push-to-talk
 * and picture quality. Setup runs as a chain of broadcasts handled in the receiver. A status check
 * leads to login. A good login leads to a device-info request, and a device with exactly one
 * channel has its stream opened. Once the stream is open, the current quality is fetched. Button
 * handlers read the fields this chain fills in, mainly curDid, curChanel and curStatus. A
 * background countdown thread and the UI thread share qualityTime under the activity's monitor and
 * talk back through subHandler, while onDestroy undoes the setup in reverse.
 */
package com.gt.lookstore.activity;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.Vibrator;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;
import androidx.fragment.app.FragmentActivity;

import com.echosoft.gcd10000.core.ReceiveSettingListener;
import com.echosoft.gcd10000.core.SettingListenerByProcotol;
import com.echosoft.gcd10000.core.device.custom.Monitor;
import com.echosoft.gcd10000.core.entity.ImageQualityVO;
import com.echosoft.gcd10000.core.global.DevicesManage;
import com.echosoft.gcd10000.core.global.DevicesOperate;
import com.gt.baselib.utils.LogUtils;
import com.gt.lookstore.R;
import com.gt.lookstore.utils.GifView;
import com.gt.lookstore.utils.ToastUtil;
import com.gt.lookstore.utils.ViewUtils;
import com.p2p.protocol.Protocol_APIs;
import com.velleno.pushcore.PushManager;

public class VideoTianyiActivity extends FragmentActivity {
    private Context context;
    private LinearLayout btnLl;//操作栏
    private LinearLayout speakLl;//语音对讲
    private ImageView voiceBtn;//声音按钮
    private TextView voiceTv,voiceTv2;//语音对讲
    private GifView voiceIm;//语音对讲动画
    /**
     * Flipped by the speaker button. The audio decoder is opened when this is false and closed
     * when it is true, so it must stay in step with the real decoder state.
     */
    private boolean isPlayAudio = false;//是否打开声音

    private LinearLayout qualityLl;//画质list

    private TextView qualityTvBtn1,qualityTvBtn2,qualityTvBtn3;
    /**
     * Seconds left before the quality panel fades out by itself. It is shared with QualityThread
     * and read and written only inside synchronized blocks on the activity. Zero means no
     * countdown thread is running.
     */
    private int qualityTime;//隐藏画质设置的时间
    /**
     * Quality level shown as selected, one of 1, 5 or 6 after the device reports. At its initial
     * 0, setQualityTextColor highlights the first button.
     */
    private int qualityType;//当前画质档

    /**
     * Device id taken from the launching intent. It is compared against the DID extra of every
     * broadcast, and every device call uses it.
     */
    private String curDid;
    /**
     * Channel index, left at 0 until a single-channel RET_DEVICEINFO arrives.
     */
    private int curChanel;
    /**
     * Connection state: 1 after a good login or device info, 5 after a failed login, 0 before
     * either. Quality changes are sent only at 1.
     */
    private int curStatus;

    /**
     * Video view that receives frames once registered through regMonitor.
     */
    private Monitor mMonitor;//监视
    /**
     * Set to 2 for landscape and 1 for portrait.
     */
    private int screenType;//屏幕方向
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature and fullscreen flags below must be requested before setContentView,
        // which is why the orientation is checked first.
        final int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            screenType = 2;//横屏
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            screenType = 1;//竖屏
        }

        setContentView(R.layout.activity_video_tianyi);
        context = VideoTianyiActivity.this;
        setStatusBar(-1);

        // Views are looked up before initEvent, whose listeners use these fields. The listeners
        // read curDid only when clicked, so assigning it afterwards still works.
        initView();
        initEvent();
        curDid = getIntent().getStringExtra("did");
        LogUtils.e("5did=" + curDid+"/chanel="+curChanel);

        // The device layer is set up before any request is made. The receiver is registered before
        // checkStatus, so the status reply that starts the connection chain is not missed.
        initializePPCS();
        subManagerInit();//启动推送

        regFileter();//注册广播

        checkStatus(curDid);//在线检测

    }

    private void initView(){
        mMonitor = (Monitor) findViewById(R.id.ls_activity_video_ty_monitor);
        btnLl = (LinearLayout) findViewById(R.id.ls_activity_video_ty_btn_ll);
        speakLl = (LinearLayout) findViewById(R.id.ls_activity_video_ty_speak_ll);
        // Both panels start hidden. The talk panel is shown by the talk button in place of btnLl,
        // and the quality panel by the quality button.
        speakLl.setVisibility(View.GONE);
        voiceBtn = (ImageView)findViewById(R.id.ls_activity_video_ty_voice_im);
        voiceTv = (TextView) findViewById(R.id.ls_activity_video_ty_speak_tv);
        voiceTv2 = (TextView) findViewById(R.id.ls_activity_video_ty_speak_tv2);
        voiceIm = (GifView) findViewById(R.id.ls_activity_video_ty_gif);
        voiceIm.setGifResource(R.mipmap.voice);

        qualityLl = (LinearLayout) findViewById(R.id.ls_activity_video_ty_quality_ll);
        qualityLl.setVisibility(View.GONE);
        qualityTvBtn1 = (TextView)findViewById(R.id.ls_activity_video_ty_quality_tv_1);
        qualityTvBtn2 = (TextView)findViewById(R.id.ls_activity_video_ty_quality_tv_2);
        qualityTvBtn3 = (TextView)findViewById(R.id.ls_activity_video_ty_quality_tv_3);
    }

    private void initEvent(){
        // Swaps the operation bar for the talk panel; the speak-close button swaps them back.
        findViewById(R.id.ls_activity_video_ty_yun_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btnLl.setVisibility(View.GONE);
                speakLl.setVisibility(View.VISIBLE);
            }
        });

        //画质设置
        findViewById(R.id.ls_activity_video_ty_image_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening the panel starts or extends the 5-second auto-hide countdown. Closing it
                // by hand leaves any running countdown alone, and that countdown later sends
                // message 7, a fade-out of an already hidden panel.
                if (qualityLl.getVisibility() ==View.GONE) {
                    ViewUtils.fadeIn(qualityLl);
                    // Only one countdown thread runs at a time. If qualityTime is non-zero a
                    // thread is still counting, so it is just reset to 5. For example, reopening
                    // with 2 seconds left gives the panel 5 more seconds with no second thread
                    // started.
                    synchronized (VideoTianyiActivity.this) {
                        if (qualityTime == 0) {
                            qualityTime = 5;
                            new QualityThread().start();
                        } else {
                            qualityTime = 5;
                        }
                    }
                }else{
                    ViewUtils.fadeOut(qualityLl);
                }
            }
        });

        findViewById(R.id.ls_activity_video_ty_voice_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The decoder is toggled against the old flag value; the flag is flipped
                // afterwards and mirrored in the button's selected state.
                if (isPlayAudio) {
                    DevicesManage.getInstance().closeAudioDecode(curDid);
                } else {
                    DevicesManage.getInstance().openAudioDecode(curDid);
                }
                isPlayAudio = !isPlayAudio;
                voiceBtn.setSelected(isPlayAudio);
            }
        });

        findViewById(R.id.ls_activity_video_ty_history_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        findViewById(R.id.ls_activity_video_ty_alarm_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        findViewById(R.id.ls_activity_video_ty_speak_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                speakLl.setVisibility(View.GONE);
                btnLl.setVisibility(View.VISIBLE);
            }
        });

        findViewById(R.id.ls_activity_video_ty_distance_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                control("zoomin");
            }
        });

        findViewById(R.id.ls_activity_video_ty_distance_sub).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                control("zoomout");
            }
        });

        findViewById(R.id.ls_activity_video_ty_focal_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                control("focus_far");
            }
        });

        findViewById(R.id.ls_activity_video_ty_focal_sub).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                control("focus_near");
            }
        });

        // Push-to-talk. Pressing schedules mLongPressed after 600 ms, so a tap released sooner
        // never starts talking.
        findViewById(R.id.ls_activity_video_ty_speak_btn).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    subHandler.postDelayed(mLongPressed, 600);
                }
                // Release cancels a pending start and always sends stop commands, even if talking
                // never began. Message 6 resets the talk UI. An exception here is reported as the
                // camera not being connected.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    subHandler.removeCallbacks(mLongPressed);
                    LogUtils.e("松开");
                    try {
                        DevicesManage.getInstance().stopTalk(curDid);
                        DevicesManage.getInstance().speak(curDid, "stop");
                        subHandler.sendEmptyMessage(6);
                    }catch (Exception e){
                        ToastUtil.getInstance().showNewShort("摄像头未连接");
                    }
                }
                // Consuming every event keeps this view receiving the matching ACTION_UP.
                return true;
            }
        });

        findViewById(R.id.ls_activity_video_ty_arrow_up).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                control("up");
            }
        });
        findViewById(R.id.ls_activity_video_ty_arrow_down).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                control("down");
            }
        });
        findViewById(R.id.ls_activity_video_ty_arrow_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                control("left");
            }
        });
        findViewById(R.id.ls_activity_video_ty_arrow_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                control("right");
            }
        });

        // The three quality buttons send the levels 1, 5 and 6. These are the same values
        // qualityType takes from the device's report, so the highlight follows the confirmed
        // state.
        findViewById(R.id.ls_activity_video_ty_quality_tv_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setDeviceImageQuality(1);
            }
        });
        findViewById(R.id.ls_activity_video_ty_quality_tv_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setDeviceImageQuality(5);
            }
        });
        findViewById(R.id.ls_activity_video_ty_quality_tv_3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setDeviceImageQuality(6);
            }
        });
    }

    //初始化P2P
    private void initializePPCS(){
        // Memory limits and global state are set up before the callbacks are attached and the
        // network client is started. onDestroy undoes this with deinitAll.
        DevicesManage.getInstance().initMaxMemory(getApplication());
        DevicesManage.getInstance().initAll();

        DevicesOperate.getInstance().setCallBack(ReceiveSettingListener.getInstance(this));
        Protocol_APIs.videoNetClientStart();
        DevicesManage.getInstance().setCallBackByProtocol(SettingListenerByProcotol.getInstance(this));
    }

    //启动之前定义初始化
    private void subManagerInit(){
        PushManager.getInstance().setPushLogLevel(3);
        PushManager.getInstance().setInitMode("both");
        // subHandler is handed to the push manager; the handler's 1001 to 1004 cases log
        // subscription and init results.
        PushManager.getInstance().init(this, subHandler);
        PushManager.getInstance().setNotiImgRes(R.mipmap.ic_launcher);
        PushManager.getInstance().setNotiTitleRes(R.string.app_name);
        PushManager.getInstance().setNotiContentRes(R.string.app_name);
        PushManager.getInstance().setReceiveService("com.example.oy.p2pdemo.service.CustomService", "com.example.oy.p2pdemo.service.CustomService_START_SERVICE");
    }

    //获取设备状态
    private void checkStatus(String did){
        // The answer comes back as a GET_DEVICES_STATE broadcast, not as a return value.
        DevicesManage.getInstance().checkStatus(did);
    }

    //验证密码
    private void devVerify(String did,String user,String pwd){
        LogUtils.e("登录设备");
        // The result comes back as RET_AUTH, which decides curStatus.
        DevicesManage.getInstance().verification(did, user, pwd);
    }

    //获取设备信息
    private void devInfo(String did){
        LogUtils.e("获取基本信息");
        DevicesManage.getInstance().getDeviceInfo(did);
    }

    //set monitor did
    private void setMonitor(String did,int chanel,Monitor monitor){
        // The monitor stores the device and channel it shows. clearMonitor resets both to an empty
        // id and -1.
        monitor.setDID(did);
        Log.e("dev_",""+chanel);
        monitor.setMchannel(chanel);
    }
    //regist monitor
    private void regMonitor(String did, int chanel, Monitor monitor){
        DevicesManage.getInstance().regAVListener(did, chanel, monitor);
    }

    //开流
    private void openStream(String did,String chanel,String streamType,String groupId){
        // Video and audio streams are opened for the same channel. The result arrives as
        // RET_OPENSTREAM, which then triggers a quality query.
        DevicesManage.getInstance().openVideoStream(did, chanel, streamType, null);
        DevicesManage.getInstance().openAudioStream(did, chanel);
    }

    //unregist monitor
    private void unRegMonitor(String did,int chanel,Monitor monitor){
        DevicesManage.getInstance().unregAVListener(did, chanel, monitor);
    }

    //关流
    private void closeStream(String did,String chanel){
        DevicesManage.getInstance().closeVideoStream(did, chanel);
        DevicesManage.getInstance().closeAudioStream(did, chanel);
        // The decoder is closed along with the streams. Whatever the speaker button last did, no
        // audio keeps decoding after teardown.
        DevicesManage.getInstance().closeAudioDecode(curDid);
    }

    //clear monitor did
    private void clearMonitor(Monitor monitor){
        monitor.setDID("");
        monitor.setMchannel(-1);
    }

    //摄像头控制
    private void control(String stype){
        // Each pan, zoom or focus press gives 200 ms of haptic feedback before the command is
        // sent.
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
        // The command targets the current device and channel, so it reaches channel 0 until device
        // info sets curChanel.
        DevicesManage.getInstance().ptzNormal(curDid,""+curChanel,stype,"4","400",null);
    }

    //语音对讲
    Runnable mLongPressed=new Runnable() {
        // Runs on subHandler 600 ms after a press that is still held.
        public void run() {
            LogUtils.e("长按按下");
            try {
                // Without microphone permission this only asks for it. Talking starts on a later
                // press once it has been granted.
                if (PermissionChecker.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.RECORD_AUDIO}, 1);
                } else {
                // Starts the talk session and signals speaking, then message 5 switches the panel
                // to its in-call look. Any exception from the device layer becomes a not-connected
                // toast.
                DevicesManage.getInstance().startTalk(curDid);
                DevicesManage.getInstance().speak(curDid, "start");
                subHandler.sendEmptyMessage(5);
                }
            }catch (Exception e){
                ToastUtil.getInstance().showNewShort("摄像头未连接");
            }
        }
    };

    //设置画质
    private void setDeviceImageQuality(int quality) {
        // Requests are blocked unless login or device info has set curStatus to 1. A success reply
        // leads to a re-query and closes the panel.
        if (curStatus == 1) {
            DevicesManage.getInstance().setDeviceImageQuality(curDid, curChanel, "" + quality);
        } else {
            ToastUtil.getInstance().showNewShort("设备未连接");
        }
    }

    //注册广播
    private void regFileter(){
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction("com.echosoft.gcd10000.GET_DEVICES_STATE");
        mFilter.addAction("com.echosoft.gcd10000.RET_AUTH");
        mFilter.addAction("com.echosoft.gcd10000.RET_DEVICEINFO");
        mFilter.addAction("com.echosoft.gcd10000.GET_SET_CONFIG_BY_HTTP");
        mFilter.addAction("com.echosoft.gcd10000.RET_OPENSTREAM");
        mFilter.addAction("com.echosoft.gcd10000.RET_CLOSESTREAM");
        mFilter.addAction("com.echosoft.gcd10000.RET_START_TALK");
        mFilter.addAction("com.echosoft.gcd10000.RET_STOP_TALK");
        mFilter.addAction("com.echosoft.gcd10000.RET_SPEAK");

        mFilter.addAction("com.echosoft.gcd10000.RET_GET_DEVICEQUALITY");
        mFilter.addAction("com.echosoft.gcd10000.RET_SET_DEVICEQUALITY");
        // The receiver is registered as not exported, so only broadcasts from within the app reach
        // it. It is unregistered in onDestroy.
        ContextCompat.registerReceiver(this, receiver, mFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    //广播接收(整合)
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context pContext, Intent pIntent) {
            String action = pIntent.getAction();
            String result = pIntent.getStringExtra("result");
            String did = pIntent.getStringExtra("DID");
            // Broadcasts with no or empty DID extra are still handled. Only those naming a
            // different device are dropped.
            if(did!=null&&did.length()>0){
                if(!did.equals(curDid)){
                    return;
                }
            }
            switch (action) {
                case "com.echosoft.gcd10000.GET_DEVICES_STATE": {//在线检测返回
                    // The status defaults to 2 when missing, which counts as offline. Only 1 moves
                    // on to login.
                    int status = pIntent.getIntExtra("status", 2);
                    if (1 == status) {
                        // Login uses the user name admin with an empty password. The reply comes
                        // back as RET_AUTH.
                        devVerify(curDid, "admin", "");//验证
                    } else {
                        LogUtils.e("设备不在线");
                        ToastUtil.getInstance().showNewShort("设备不在线");
                    }
                    break;
                }
                case "com.echosoft.gcd10000.RET_AUTH": {
                    if ("ok".equals(result)) {
                        devInfo(curDid);
                        curStatus = 1;
                    } else {
                        LogUtils.e("验证失败");
                        ToastUtil.getInstance().showNewShort("wrong password or timeout");
                        // Marks the login as failed, so quality changes are refused until a later
                        // success sets 1.
                        curStatus = 5;
                    }
                    break;
                }
                case "com.echosoft.gcd10000.RET_DEVICEINFO": {
                    String channel = pIntent.getStringExtra("channel");
                    String dev_type = pIntent.getStringExtra("dev_type");
                    // The extra holds the channel count and must be a decimal string, since
                    // parseInt throws otherwise.
                    int i_channel = Integer.parseInt(channel);
                    LogUtils.e("通道数：" + i_channel);
                    curStatus = 1;
                    // Only a single-channel device is previewed, with its one channel at index 0.
                    // For any other count, curStatus is set but no stream opens.
                    if (i_channel == 1) {
                        int i_chanel = i_channel - 1;
                        curChanel =i_chanel;
                        LogUtils.e("开始预览：" + curDid + "/" + curChanel);
                        setMonitor(curDid, curChanel, mMonitor);
                        regMonitor(curDid, curChanel, mMonitor);
                        // Opens the stream with type 5 for the chosen channel. Monitor setup and
                        // registration come first, so frames have a view to land in.
                        openStream(curDid, "" + curChanel, "5", "");//打开流(公共)
                    }
                    break;
                }
                case "com.echosoft.gcd10000.RET_OPENSTREAM": {//流开启回调
                    LogUtils.e("预览成功");
                    // Once the stream is confirmed, the current quality is read to highlight the
                    // matching button.
                    DevicesManage.getInstance().getDeviceImageQuality(curDid,"" + curChanel);//获取画质
                    break;
                }
                case "com.echosoft.gcd10000.RET_CLOSESTREAM": {//流关闭回调
                    Toast.makeText(VideoTianyiActivity.this, "close stream success", Toast.LENGTH_SHORT).show();
                    break;
                }
                case "com.echosoft.gcd10000.RET_START_TALK": {
                    Log.e("demo_", "RET_START_TALK");
                    break;
                }
                case "com.echosoft.gcd10000.RET_STOP_TALK": {
                    Log.e("demo_", "RET_STOP_TALK");
                    break;
                }
                case "com.echosoft.gcd10000.RET_SPEAK": {
                    Log.e("demo_", "RET_SPEAK");
                    break;
                }
                case "com.echosoft.gcd10000.RET_GET_DEVICEQUALITY": {
                    LogUtils.e("获取清晰度完成");
                    if ("ok".equals(result)) {
                        // The quality object comes from the intent extras. Both it and its video
                        // part are null-checked before the quality string and channel are parsed
                        // as decimals.
                        ImageQualityVO imageQuality = (ImageQualityVO)pIntent.getExtras().get("imageQuality");
                        if (imageQuality != null) {
                            if (imageQuality.getVideo() != null) {
                                String channelS = pIntent.getStringExtra("channel");
                                int qualitCurrent = Integer.parseInt(imageQuality.getVideo().getQuality(), 10);
                                int channel = Integer.parseInt(channelS, 10);
                                Log.e("demo_", "RET_GET_DEVICEQUALITY:" + qualitCurrent);
                                // Reported levels map onto the three button values. 0, 4 and 5
                                // become 5; 1, 2 and 3 become 1; 6 stays 6. Any other value leaves
                                // qualityType unchanged. For example, a report of 4 highlights the
                                // second button.
                                if (qualitCurrent == 5 || qualitCurrent == 4 || qualitCurrent == 0) {
                                    qualityType = 5;
                                } else if (qualitCurrent == 3 || qualitCurrent == 2 || qualitCurrent == 1) {
                                    qualityType = 1;
                                }else if(qualitCurrent == 6){
                                    qualityType = 6;
                                }
                                setQualityTextColor();
                            }
                        }
                    }
                    break;
                }
                case "com.echosoft.gcd10000.RET_SET_DEVICEQUALITY": {
                    LogUtils.e("设置清晰度完成");
                    // After a successful change, the quality is queried again, so the highlight
                    // follows the device's confirmed value rather than the tapped one.
                    if ("ok".equals(result)) {
                        DevicesManage.getInstance().getDeviceImageQuality(curDid,"" + curChanel);
                        ViewUtils.fadeOut(qualityLl);
                    } else {
                        ToastUtil.getInstance().showNewShort("设置画质失败!");
                    }
                    break;
                }

                default:
                    break;
            }
        }
    };

    //销毁界面
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown runs in reverse of setup: the monitor is unregistered, the streams and decoder
        // are closed, the monitor is cleared, the receiver is removed, the device is disconnected
        // and the library is released last.
        unRegMonitor(curDid, curChanel, mMonitor);
        closeStream(curDid,"" + curChanel);
        clearMonitor(mMonitor);

        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        // The disconnect is skipped when the id is empty.
        if (curDid.length() > 0) {
            DevicesManage.getInstance().disconnectDevice(curDid);
        }
        DevicesManage.getInstance().deinitAll();
    }

    /**
     * Created during construction on the main thread, so messages from QualityThread and the press
     * timer update views on the UI thread.
     */
    private android.os.Handler subHandler = new android.os.Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Cases 5 and 6 set the talk panel's text, color and animation for talking and
                // idle.
                case 5:
                    voiceTv.setText("松开结束");
                    voiceTv2.setText("正在语音通话...");
                    voiceTv2.setTextColor(Color.parseColor("#13A500"));
                    voiceIm.setGifResource(R.mipmap.voice_playing_gif);
                    break;
                case 6:
                    voiceTv.setText("按住说话");
                    voiceTv2.setText("长按语音通话");
                    voiceTv2.setTextColor(getResources().getColor(R.color.color999999));
                    voiceIm.setGifResource(R.mipmap.voice);
                    break;
                // Sent by QualityThread when its countdown ends.
                case 7:
                    ViewUtils.fadeOut(qualityLl);
                    break;
                case 1002:
                    Log.i("demo", "sub success");
                    //subscribe success
                    String token = msg.getData().getString("sub_token");
                    String did = msg.getData().getString("sub_did");
                    String subKey = msg.getData().getString("sub_subKey");
                    break;
                case 1001:
                    Log.i("demo", "sub fail");
                    break;
                case 1003:
                    Log.i("demo", "init success");
                    break;
                case 1004:
                    Log.i("demo", "init fail");
                    break;
            }
        }
    };

    /**
     * Passing -1, the white color int, also sets the light-status-bar flag so the status bar icons
     * are drawn dark. Any other color keeps only the stable layout flag.
     */
    public void setStatusBar(int color) {
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().getDecorView().setSystemUiVisibility((color == -1)
                    ? (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
                    : View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(color);
        }
    }

    /**
     * 设置画质颜色
     */
    private void setQualityTextColor() {
        qualityTvBtn1.setTextColor(getResources().getColor(R.color.white));
        qualityTvBtn2.setTextColor(getResources().getColor(R.color.white));
        qualityTvBtn3.setTextColor(getResources().getColor(R.color.white));
        // Every button is reset to white first, then one is highlighted. Any value other than 5 or
        // 6, including the initial 0, highlights the first button.
        switch (qualityType) {
            case 5:
                qualityTvBtn2.setTextColor(Color.parseColor("#DA5751"));
                break;
            case 6:
                qualityTvBtn3.setTextColor(Color.parseColor("#DA5751"));
                break;
            default:
                qualityTvBtn1.setTextColor(Color.parseColor("#DA5751"));
                break;
        }
    }
    /**
     * Counts qualityTime down once a second and fades out the quality panel when it reaches zero.
     * The click handler may reset the count to 5 while it runs, which extends its life.
     */
    private class QualityThread extends Thread {
        @Override
        public void run() {
            boolean counting = true;
            while (counting) {
                try {
                    Thread.sleep(1000);
                    synchronized (VideoTianyiActivity.this) {
                        // The count is decremented and tested under the same lock the click
                        // handler uses. This way a reset to 5 can't slip between the check and the
                        // exit.
                        qualityTime--;
                        counting = qualityTime > 0;
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();

                }
            }
            // Posted from this background thread, so the fade-out runs on subHandler's main
            // thread.
            subHandler.sendEmptyMessage(7);
        }
    }

}
