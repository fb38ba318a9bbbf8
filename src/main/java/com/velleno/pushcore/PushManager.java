/*
 * Manages push registration across two channels: FCM tokens from Firebase, and DPS tokens obtained
 * through WiPNSDK. init() reads the token saved under "sub_token" in the default
 * SharedPreferences. If no token is saved, it fetches one according to initMode and reports the
 * outcome to the caller's Handler as message 1003 (success) or 1004 (failure). Later calls such as
 * subOrUnSub() load that stored token into both WiPNSDK and AiPNSDK. They then send each device
 * request to one of the two SDKs, chosen by whether its ID prefix contains "IOTB". The class also
 * provides static helpers to parse FCM payload strings and to validate device IDs against an XML
 * P2P lookup.
 */
package com.velleno.pushcore;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.velleno.pushcore.aipn.AiPNSDK;
import com.velleno.utils.PushLog;
import com.velleno.utils.xml.HttpUtils;
import com.velleno.utils.xml.P2PV2;
import com.velleno.utils.xml.XmlUtils;

import java.util.List;

import org.json.JSONObject;

/**
 * Lazily created process-wide singleton; state set through one reference (init mode, service
 * names, notification resources) is seen by every caller of getInstance().
 */
public class PushManager {
    public static final String INIT_MODE_BOTH = "both";
    public static final String INIT_MODE_FCM = "fcm";
    public static final String INIT_MODE_DPS = "dps";

    private static PushManager instance = null;
    /**
     * Selects the token source when nothing is stored yet; compared case-insensitively, and any
     * value other than "dps" or "fcm" behaves like "both".
     */
    private String initMode = INIT_MODE_BOTH;

    /**
     * Last token delivered by Firebase; the value callers use is the copy persisted under
     * "sub_token".
     */
    private String fcm_token = "";//FCM 设备token
    public String serviceClassName = "";//消息接收service
    public String serviceIntentString = "";//消息接收service对应的intent

    private Handler targetHandler;
    /**
     * Static cache of a successful Play services check, so later fcmInit calls skip the
     * availability query; only the public setter can set it back to false.
     */
    private static boolean isGoogleSupport = false;

    /**
     * Notification resource IDs kept for callers through the getters and setters below; 0 means
     * none was set.
     */
    private int notiImgRes = 0;
    private int notiTitleRes = 0;
    private int notiContentRes = 0;

    public String getVersion()
    {
        return "1.0.1_200227";
    }

    private PushManager() {
    }

    /**
     * Double-checked locking: the unsynchronized null test avoids locking after creation, and the
     * second test inside the lock stops two threads from each constructing an instance.
     */
    public static PushManager getInstance() {
        if (instance == null) {
            synchronized (PushManager.class) {
                if (instance == null) {
                    instance = new PushManager();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化推送
     * 结果以 what 为 1003（成功）或 1004（失败）的消息发送给 handler
     *
     * @param context
     * @param handler
     */
    public void init(final Context context, Handler handler) {
        // Stored on the singleton (not just this object) so the handler is reachable from anywhere
        // via getInstance().
        getInstance().targetHandler = handler;
        final Handler mHandler = handler;
        // One Message is shared by every branch and async callback below; each path sends it
        // exactly once, so a result is never delivered twice.
        final Message msg = mHandler.obtainMessage();

        final SharedPreferences session = PreferenceManager.getDefaultSharedPreferences(context);
        String localToken = session.getString("sub_token", "");

        // Token kind is inferred from length alone: a 61-character stored value is treated as FCM
        // and a 60-character one as DPS. A stored token skips all network work and reports success
        // immediately.
        if (localToken.length() > 60) { //fcm token
            msg.what = 1003;
            msg.sendToTarget();
        } else if (localToken.length() > 0) { //dps token
            msg.what = 1003;
            msg.sendToTarget();
            // DPS delivery needs the local service running, so it is restarted on every init; the
            // FCM branch starts nothing.
            startDPSService(context);
        } else {
            if (INIT_MODE_DPS.equalsIgnoreCase(initMode)) {
                //dps -- local token is null
                dpsInit(context, session, msg);
            } else if (INIT_MODE_FCM.equalsIgnoreCase(initMode)) {
                //fcm -- local token is null
                fcmInit(context, session,msg,INIT_MODE_FCM);
            } else {
                //both -- local token is null
                fcmInit(context, session,msg,INIT_MODE_BOTH);
            }
        }
    }

    /**
     * 设备订阅/取消订阅接口
     *
     * @param context
     * @param handler
     * @param targetGNSID 需要订阅/取消订阅的设备GNSID
     * @param isSub true表示订阅，false表示取消订阅
     */
    public void subOrUnSub(Context context, Handler handler,  String reg_dbid, String targetGNSID, boolean isSub, String token) {
        // The stored token must exist first (set by init()); without it the call only logs and
        // returns, and the handler receives nothing.
        String localToken = PreferenceManager.getDefaultSharedPreferences(context).getString("sub_token", "");
        if (localToken.length() > 60) {
            fcmPrepare(reg_dbid,localToken);
        } else if (localToken.length() > 0) {
            dpsPrepare(context,reg_dbid,localToken);
        } else {
            PushLog.e("push_","token is null --- not init");
            return;
        }

        // String.split never returns null, and with no '-' element 0 is the whole ID, so
        // "IOTB-123-X" gives "IOTB" and "ABC" gives "ABC".
        String[] temp = targetGNSID.split("-");
        String deviceId = null;
        if (temp != null) {
            deviceId = temp[0];
        }

        // IDs whose first segment contains "IOTB" use AiPNSDK, which also receives the caller's
        // token; all others use WiPNSDK.
        if (deviceId != null && deviceId.contains("IOTB")) {
            AiPNSDK.getInstance().subOrUnSub(handler,targetGNSID, token, isSub);
        } else {
            WiPNSDK.getInstance().subOrUnSub(handler,targetGNSID, isSub);
        }
    }

    /**
     * 查询设备是否已经订阅
     * @param handler
     * @param reg_dbid
     * @param device_guid
     * @param device_subkey
     * @param firebase_reg_id
     * @return
     */
    public int checkSubscribe(Handler handler, String reg_dbid, String device_guid, String device_subkey, String firebase_reg_id) {
        // Same routing rule as subOrUnSub, but the prefix is taken from firebase_reg_id; returns
        // -1 only if the chosen SDK does.
        String[] temp = firebase_reg_id.split("-");
        String deviceId = null;
        if (temp != null) {
            deviceId = temp[0];
        }

        int res = -1;
        if (deviceId != null && deviceId.contains("IOTB")) {
            res = AiPNSDK.getInstance().checkSubscribe(handler, reg_dbid, device_guid, device_subkey, firebase_reg_id);
        } else {
            res = WiPNSDK.getInstance().checkSubscribe(handler, reg_dbid, device_guid, device_subkey, firebase_reg_id);
        }
        return res;
    }

    /**
     * 启用推送接口
     * @param reg_dbid
     * @param device_guid
     * @param device_subkey
     * @param firebase_reg_id
     * @return
     */
    public int enablePush(String reg_dbid, String device_guid, String device_subkey, String firebase_reg_id) {
        String[] temp = firebase_reg_id.split("-");
        String deviceId = null;
        if (temp != null) {
            deviceId = temp[0];
        }

        int res = -1;
        if (deviceId != null && deviceId.contains("IOTB")) {
            res = AiPNSDK.getInstance().enablePush(reg_dbid, device_guid, device_subkey, firebase_reg_id,true);
        } else {
            res = WiPNSDK.getInstance().enablePush(reg_dbid, device_guid, device_subkey, firebase_reg_id,true);
        }
        return res;
    }

    //dps推送初始化
    private void dpsInit(final Context context, final SharedPreferences session, final Message msg) {
        String tempToken = initDPSToken();
        if (tempToken != null && tempToken.length() > 0) {
            msg.what = 1003;
            session.edit().putString("sub_token", tempToken).apply();
            startDPSService(context);
        } else {
            msg.what = 1004;
        }
        //消息通知注册客户端
        msg.sendToTarget();
    }

    //fcm推送初始化
    private void fcmInit(final Context context, final SharedPreferences session, final Message msg,final String mInitMode) {
        // The cached flag short-circuits the Play services query after the first success.
        if (isGoogleSupport || checkGoogleServiceEnable(context)) {
            initFCMToken(context, session, msg,mInitMode);
        } else {
            // Only "both" mode falls back to DPS when Play services are unavailable; "fcm" mode
            // fails with 1004.
            if (INIT_MODE_BOTH.equalsIgnoreCase(mInitMode)) {
                //both--fcm unavailable -- dps init
                dpsInit(context, session, msg);
            } else {
                msg.what = 1004;
                msg.sendToTarget();
            }
        }
    }

    /**
     * @param className fcm推送消息接收service的全类名
     */
    public void setReceiveService(String className, String intent) {
        serviceClassName = className;
        serviceIntentString = intent;
    }

    private boolean checkGoogleServiceEnable(Context context) {
        GoogleApiAvailability googleApi = GoogleApiAvailability.getInstance();
        int result = googleApi.isGooglePlayServicesAvailable(context);
        if (result != ConnectionResult.SUCCESS) {
            return false;
        } else {
            // Cached so later fcmInit calls skip this query; a failed check is not cached and will
            // be repeated.
            isGoogleSupport = true;
            return true;
        }
    }

    /**
     * 用于初始化dps推送需要数据
     * @param app_name
     * @param token
     */
    private void dpsPrepare(Context context, String app_name, String token) {
        WiPNSDK.getInstance().gAPP_Name = app_name;
        WiPNSDK.getInstance().sub_token = token;
        WiPNSDK.getInstance().AG_Name = "DPS";
        AiPNSDK.getInstance().g_APPName = app_name;
        AiPNSDK.getInstance().sub_token = token;
        AiPNSDK.getInstance().AG_Name = "DPS";
    }

    /**
     * Same as dpsPrepare but tags both SDKs "FCM"; getAGName later reports WiPNSDK's tag.
     */
    private void fcmPrepare(String app_name, String token) {
        WiPNSDK.getInstance().gAPP_Name = app_name;
        WiPNSDK.getInstance().sub_token = token;
        WiPNSDK.getInstance().AG_Name = "FCM";
        AiPNSDK.getInstance().g_APPName = app_name;
        AiPNSDK.getInstance().sub_token = token;
        AiPNSDK.getInstance().AG_Name = "FCM";
    }

    private void startDPSService(Context context) {
        Intent startServiceIntent = new Intent();
        // Targets the service by action restricted to this app's package; the timestamp extra
        // makes each start intent distinct.
        startServiceIntent.setAction("com.torbemex.ppcs_api.ZWDPSService.START_SERVICE");
        startServiceIntent.setPackage(context.getPackageName());
        startServiceIntent.putExtra("startId", "" + System.currentTimeMillis());
        // From Android O a background app must use startForegroundService, and the started service
        // must then call startForeground within the system time limit.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(startServiceIntent);
        } else {
            context.startService(startServiceIntent);
        }
    }

    /**
     * Asynchronous: the result arrives later in a listener, so init returns before the handler is
     * told anything. An empty token is handled like a failure, falling back to DPS in "both" mode
     * and reporting 1004 otherwise.
     */
    private void initFCMToken(final Context context, final SharedPreferences session, final Message msg,final String initMode) {
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnSuccessListener(new OnSuccessListener<InstanceIdResult>() {
                    @Override
                    public void onSuccess(InstanceIdResult instanceIdResult) {
                        fcm_token = instanceIdResult.getToken();
                        if (fcm_token != null && fcm_token.length() != 0) {
                            session.edit().putString("sub_token", fcm_token).apply();
                            msg.what = 1003;
                            msg.sendToTarget();
                        } else {
                            if (INIT_MODE_BOTH.equalsIgnoreCase(initMode)) {
                                //both--fcm failed -- dps init
                                dpsInit(context,session,msg);
                            } else {
                                msg.what = 1004;
                                msg.sendToTarget();
                            }
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        PushLog.e("push_","fcm token error...");
                        if (INIT_MODE_BOTH.equalsIgnoreCase(initMode)) {
                            //both--fcm failed -- dps init
                            dpsInit(context,session,msg);
                        } else {
                            msg.what = 1004;
                            msg.sendToTarget();
                        }
                    }
                });
    }

    /**
     * Returns the WiPNSDK token when it is non-empty and "" otherwise, which dpsInit treats as
     * failure.
     */
    private String initDPSToken() {
        String token = WiPNSDK.getInstance().getDPSToken();
        if (token.length() > 0) {
            return token;
        }
        return "";
    }

    /**
     * 判断一个服务是否运行中
     */
    public static boolean isServiceExisted(Context context, String className) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // 获取系统所有服务
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(Integer.MAX_VALUE);

        if (serviceList == null || serviceList.size() == 0) {
            return false;
        }

        // 循环遍历服务 判断类名
        for (int i = 0; i < serviceList.size(); i++) {
            if (serviceList.get(i).service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    public int getNotiImgRes() {
        return notiImgRes;
    }

    public void setNotiImgRes(int notiImgRes) {
        this.notiImgRes = notiImgRes;
    }

    public int getNotiTitleRes() {
        return notiTitleRes;
    }

    public void setNotiTitleRes(int notiTitleRes) {
        this.notiTitleRes = notiTitleRes;
    }

    public int getNotiContentRes() {
        return notiContentRes;
    }

    public String getAGName() {
        return WiPNSDK.getInstance().AG_Name;
    }

    public void setNotiContentRes(int notiContentRes) {
        this.notiContentRes = notiContentRes;
    }

    /**
     * FCM数据解析
     * @param data
     * @return
     */
    public static String[] parseFCMPush(String data) {
        if (data == null || data.length() <= 0) {
            return new String[]{"", "", ""};
        }

        String msg = "";
        String device_id = "";
        String file_url = "";
        String content = "";

        try {
            int start_id = data.indexOf("payload=");
            // By default the payload ends at the first comma in the whole string; that only works
            // for a payload with no commas.
            int end_id = data.indexOf(",");
            // For a JSON payload, braces are counted until depth returns to 0. For
            // {"a":{"b":1},"c":2} depth goes 1,2,1,0, so the inner commas are kept and end_id
            // lands just after the final '}'.
            if (start_id >= 0 && data.startsWith("{", start_id + 8)) {
                int depth = 0;
                for (int i = start_id + 8; i < data.length(); i++) {
                    char c = data.charAt(i);
                    if (c == '{') {
                        depth++;
                    } else if (c == '}' && --depth == 0) {
                        end_id = i + 1;
                        break;
                    }
                }
            }

            // Body runs from after "body=" up to the last '}' in the whole string, i.e. the
            // wrapper's closing brace.
            int title_start_id = data.indexOf("body=") + 5;
            int title_end_id = data.lastIndexOf("}");

            content = data.substring(title_start_id, title_end_id);
            msg = data.substring(start_id + 8, end_id);
            if (msg.contains("Sub_payload")) {
                JSONObject mjson_i = new JSONObject(msg);
                device_id = mjson_i.optString("Sub_payload");
                JSONObject spsObj = null;
                try {
                    // SPS is optional; a missing or non-object value leaves spsObj null and no URL
                    // is built.
                    spsObj = mjson_i.getJSONObject("SPS");
                } catch (Exception e){
                }

                String DLInfo = "";
                String FileName = "";
                int FileSize = 0;
                if (spsObj != null) {
                    try {
                        DLInfo = spsObj.optString("DLInfo");
                        FileName = spsObj.optString("FileName");
                        FileSize = spsObj.optInt("FileSize");
                    } catch (Exception e) {
                    }

                    String[] ipInfo = DLInfo.split("P");
                    if (FileName != null && FileName.length() > 0 && ipInfo != null && ipInfo.length > 1) {
                        String ip = ipInfo[1];
                        file_url = "http://" + ip + "/" + FileName;
                    }
                }

            } else {
                // A payload without "Sub_payload" is returned as the device id unparsed.
                device_id = msg;
            }
        } catch (Exception e) {
            Log.e("fcm", "Error json parser:" + e.toString());
            return new String[]{"", "", ""};
        }
        return new String[]{content, device_id, file_url};
    }

    /** 检查p2p是否有效
     * @param id
     * @return true 表示有效，false:表示无效
     */
    public boolean checkDidValid(String id){
        // Fetches and parses the P2P XML for the ID; the loop keeps the last entry whose id is
        // "1". The device counts as valid only if that entry's uuid contains '#'.
        List<P2PV2> p2pList = XmlUtils.parseP2p(HttpUtils.getResponseXML(id));
        P2PV2 validP2P = null;
        for(int i = 0; i <p2pList.size(); i++){
            if("1".equals(p2pList.get(i).id)){
                validP2P = p2pList.get(i);
            }
        }

        if(validP2P != null && validP2P.uuid != null && validP2P.uuid.contains("#"))
        {
            return true;
        }
        return false;
    }

    /** 检查p2p是否有效
     * @param id
     * @return 有效返回subkey，否则为空字符串
     */
    public String checkDidValidAndSubKey(String id){
        List<P2PV2> p2pList = XmlUtils.parseP2p(HttpUtils.getResponseXML(id));
        P2PV2 validP2P = null;
        for(int i = 0; i <p2pList.size(); i++){
            if("1".equals(p2pList.get(i).id)){
                validP2P = p2pList.get(i);
            }
        }

        String subkey = "";
        if(validP2P != null && validP2P.uuid != null && validP2P.uuid.contains("#"))
        {
            if ((subkey = validP2P.SubKey) != null && subkey.length() > 0) {
                return subkey;
            }
        }
        return "";
    }

    /**
     * 获取设备SubKey
     */
    public String getDeviceSubKey(String id) {
        List<P2PV2> p2pList = XmlUtils.parseP2p(HttpUtils.getResponseXML(id));
        P2PV2 validP2P = null;
        for(int i = 0; i <p2pList.size(); i++){
            if("1".equals(p2pList.get(i).id)){
                validP2P = p2pList.get(i);
            }
        }

        String subkey = null;
        if (validP2P != null && validP2P.SubKey != null && validP2P.SubKey.length() > 0) {
            subkey = validP2P.SubKey;
        }
        return subkey;
    }

    /**
     * 判断设备是否支持订阅
     */
    public boolean isSupportSub(String firebase_reg_id) {
        return true;
    }

    public String getInitMode() {
        return initMode;
    }

    public void setInitMode(String initMode) {
        this.initMode = initMode;
    }

    public void setPushLogLevel(int level) {
        PushLog.selLevel(level);
    }

    public static boolean isIsGoogleSupport() {
        return isGoogleSupport;
    }

    public static void setIsGoogleSupport(boolean isGoogleSupport) {
        PushManager.isGoogleSupport = isGoogleSupport;
    }
}
