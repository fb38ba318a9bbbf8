/*
 * Sets up push notifications with the JPush SDK. It initialises and resumes the service, registers
 * this device's alias and tags, and reacts to bus events that ask for a tag refresh or report an
 * alias/tag result. It also creates a notification channel with a custom sound. Alias and tag
 * registration is deferred through one shared Runnable on a main-thread Handler, so repeated
 * requests collapse into a single run. Every alias and tag carries a prefix chosen by
 * Constant.ENV, and the stored isLogin flag gates the alias path.
 */
package com.gt.magicbox.app.helper;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.gt.magicbox.Constant;
import com.gt.magicbox.base.MyApplication;
import com.gt.magicbox.bean.AppErpListBean;
import com.gt.magicbox.bean.PushResultBean;
import com.gt.magicbox.bean.RxbusUpdateJpushTagBean;
import com.gt.magicbox.utils.HawkUtils;
import com.gt.magicbox.utils.RxBus;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.gt.magicbox.utils.commonutil.Utils;
import com.orhanobut.hawk.Hawk;

import io.reactivex.functions.Consumer;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class JpushHelper {
    private static final String TAG = "JpushHelper";

    private JpushHelper() {
    }

    /**
     * The alias task posted by setAliasAndTag runs five seconds later. By then both bus listeners
     * below are subscribed, so a result event from that first attempt already has a listener.
     */
    public static void initPush(Context context) {
        LogUtils.d(TAG, "init push");
        JPushInterface.setDebugMode(true);
        JPushInterface.init(context);

        JPushInterface.resumePush(context);//启动推送
        /* ============设置别名和标签============ */
        setAliasAndTag();
        /* ============刷新用户标签信息============ */
        listenUpdateJTag();
        /* ============监听设置别名,标签标记============ */
        listenTagAliasOpResult();

        // The channel id and name are the same string. The last argument names a raw sound
        // resource, which findUri looks up.
        createChannel(context,"df_kefu_channel1","df_kefu_channel1",NotificationManager.IMPORTANCE_HIGH,"this is " + "df_kefu_channel1","df_kefu_line_up"
        );

    }

    /**
     * Main-looper Handler used for all scheduling, so mSetAliasTagTask runs on the UI thread.
     */
    private static final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Builds the full tag set from stored ids, each with the same environment prefix. With ENV 0
     * and a busId of 12 one tag is test_zhuBusId12; any ENV other than 0 or 1 leaves the prefix
     * empty. No login check is made here.
     */
    private static void setTag(Context context) {

        String tag = "";
        if (Constant.ENV == 0) {
            tag = "test_";
        } else if (Constant.ENV == 1) {
            tag = "pre_";
        }
        Set<String> sets = new HashSet<>();
        sets.add(tag +"zhuBusId"+ HawkUtils.getHawkData("busId"));
        sets.add( tag +"eqId"+ HawkUtils.getHawkData("eqId"));
        sets.add(tag +"bindId"+ Hawk.get("bindId",0) + "");
        sets.add(tag +"shopId" + HawkUtils.getHawkData("shopId"));
        sets.add(tag + "Android");
        sets.add(tag +"all");

        // An absent or empty ERP list adds no erpModel tags, and the HashSet drops repeated
        // erpModel values.
        List<AppErpListBean> list = Hawk.get("AppErpListBean");
        if (list!=null&&list.size()>0){
            for (int i = 0; i < list.size(); i++) {
                sets.add(tag +"erpModel"+ list.get(i).getErpModel());
            }
        }


        JPushInterface.setTags(context, 1, sets);
    }


    /**
     * Each RxbusUpdateJpushTagBean event re-sends the tags at once, without the delay and without
     * the alias. Each initPush call adds another subscriber.
     */
    private static void listenUpdateJTag(){
        RxBus.get().toObservable(RxbusUpdateJpushTagBean.class).subscribe(new Consumer<RxbusUpdateJpushTagBean>() {
            @Override
            public void accept(RxbusUpdateJpushTagBean rxbusUpdateJpushTagBean) throws Exception {
                setTag(MyApplication.getAppContext());
            }
        });
    }


    /**
     * Only error codes 6002 and 6014 trigger a retry. The retry goes through setAliasAndTag, so it
     * waits five seconds and rechecks login; other codes are only logged.
     */
    private static void listenTagAliasOpResult(){
        RxBus.get().toObservable(PushResultBean.class).subscribe(new Consumer<PushResultBean>() {
            @Override
            public void accept(PushResultBean pushResultBean) throws Exception {
                LogUtils.i(TAG, "listenTagAliasOpResult = " + pushResultBean.errorCode);

                if (pushResultBean.errorCode == 6002 || pushResultBean.errorCode == 6014) {
                    LogUtils.w(TAG, "retry to set alias and tags");
                    setAliasAndTag();
                }
            }
        });

    }

    /**
     * Rechecks login through generateAlias when it runs, so a logout during the delay skips both
     * the alias and the tags.
     */
    private static final Runnable mSetAliasTagTask = new Runnable() {

        @Override
        public void run() {
            String alias = generateAlias();
            if (alias == null) {
                return;
            }
            LogUtils.d(TAG, "jiguang ====== " + alias);
            JPushInterface.setAlias(Utils.getContext(), 1, alias);

            setTag(Utils.getContext());
        }
    };

    /**
     * Removing the pending task first makes calls within the delay restart the five-second wait
     * instead of queuing extra runs. When not logged in, a pending run is cancelled and nothing
     * new is posted.
     */
    private static void setAliasAndTag() {
        mHandler.removeCallbacks(mSetAliasTagTask);
        boolean isLogin = Hawk.get("isLogin", false);
        if (isLogin) {
            mHandler.postDelayed(mSetAliasTagTask, 5 * 1000);
        }
    }

    /**
     * Returns null when not logged in. Otherwise it returns the environment prefix plus
     * childBusId, e.g. ENV 1 and childBusId 88 give pre_88. The stopped flag is only logged.
     */
    public static String generateAlias() {
        boolean isLogin = Hawk.get("isLogin", false);
        boolean stopped = JPushInterface.isPushStopped(Utils.getContext());
        String alias = null;
        if (!isLogin) {
            return null;
        }
        LogUtils.d(TAG, "jiguang jpush stopped? " + stopped);

        String policy = "";
        if (Constant.ENV == 0) {
            policy = "test_";
        } else if (Constant.ENV == 1) {
            policy = "pre_";
        }
        alias = policy + HawkUtils.getHawkData("childBusId");
        LogUtils.i(TAG, "jiguang alias = " + alias);
        return alias;
    }


    /**
     * 创建通知通道
     *
     * @param channelId   通道ID ，用于发消息通知channel_id
     * @param channelName 通道名
     * @param importance  通道的重要程度
     * @param description 通道描述
     * @param soundName   raw 目录下的提示音名
     */
    private static void createChannel(Context context, String channelId,
                                      String channelName, int importance, String description, String soundName) {
        // Notification channels exist from Android 8.0 (API 26), so on older versions this returns
        // without doing anything.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            return;
        }
        NotificationChannel channel = notificationManager.getNotificationChannel(channelId);
        // An existing channel is left untouched and only logged, so changed arguments never reach
        // a channel that was already created.
        if (channel == null) {
            channel = new NotificationChannel(channelId, channelName, importance);
            if (!TextUtils.isEmpty(description)) {
                channel.setDescription(description);
            }
            Uri uri = findUri(context,soundName);
            if (uri != null) {
                channel.setSound(uri, Notification.AUDIO_ATTRIBUTES_DEFAULT);
            }
            notificationManager.createNotificationChannel(channel);
        }else{
            Log.w(TAG, "channel: [" + channelId + "] is already exists");
        }
    }

    private static Uri findUri(Context context,String soundName){
        try{
            if (TextUtils.isEmpty(soundName)) {
                return null;
            }
            int identifier = context.getResources().getIdentifier(soundName, "raw", context.getPackageName());
            if (identifier != 0) {
                Uri parse = Uri.parse("android.resource://"
                                + context.getPackageName()
                                + "/raw/"
                                + soundName);
                Log.d(TAG, "found sound uri:" + parse);
                return parse;
            }
            Log.w(TAG, "not found sound:" + soundName);
        }catch (Throwable e){
            e.printStackTrace();
        }
        return null;
    }
}
