/*
 * Sets up the app's process-wide state when the process starts. onCreate stores the application
 * context in a static field, initializes Hawk storage and the in-house libraries on the main
 * thread, then hands the remaining setup to ThreadUtil's pool through delayInitMainData.
 * Analytics, crash-upgrade, share and X5 SDKs start only once the stored IS_AGREE_STATEMENT flag
 * is true, and each one picks its keys from Constant.product. The static helpers serve the rest of
 * the app: getAppContext, logoutDeleteHawk (which clears the saved session) and a string-keyed
 * cache of GlobalWebView instances that logout destroys.
 */
package com.gt.magicbox.base;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;
import android.nfc.NfcAdapter;
import android.os.Build;

import androidx.multidex.MultiDex;

import cn.quaviro.dfchatlib.app.DfChatLibApp;
import cn.quaviro.dfchatlib.util.ThreadUtil;
import cn.gt.logcenterlib.LogCenter;
import cn.gt.ttsbaidu.BaiduTtsInitHelper;
import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.didichuxing.doraemonkit.DoraemonKit;
import com.gt.baselib.app.BaseLibApp;
import com.gt.baselib.utils.BaseUtils;
import com.gt.electronic_scale.http.ElectronicScaleConstant;
import com.gt.lookstore.utils.LookStoreConstant;
import com.gt.magicbox.Constant;
import com.gt.magicbox.R;
import com.gt.magicbox.app.MainAppActivity;
import com.gt.magicbox.app.about.AboutActivity;
import com.gt.magicbox.app.push.PushDataHelper;
import com.gt.magicbox.app.webview.GlobalWebView;
import com.gt.magicbox.bean.NetworkNotifyBean;
import com.gt.magicbox.bean.RxH5UpdateBean;
import com.gt.magicbox.login.v2.LoginActivity;
import com.gt.magicbox.pay.sp.SpPax;
import com.gt.magicbox.sp.SpApp;
import com.gt.magicbox.utils.PermissionUtils;
import com.gt.magicbox.utils.RxBus;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.gt.magicbox.utils.commonutil.Utils;
import com.gt.magicbox.utils.commonutil.WebViewCacheUtils;
import com.gt.baselib.utils.AidlUtil;
import com.gt.printer.http.LocalPrintConstant;
import com.hjq.toast.ToastUtils;
import com.orhanobut.hawk.Hawk;
import com.sunmi.pay.hardware.aidlv2.readcard.ReadCardOptV2;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.zxy.tiny.Tiny;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyApplication extends Application {
    /**
     * Set once in onCreate; getAppContext kills the process rather than hand out this field while
     * it is still null.
     */
    private static Context applicationContext;

    public static ReadCardOptV2 mReadCardOptV2;
    /**
     * Plain static HashMap filled by setCacheWebView and emptied by releaseCacheWebView; it
     * accepts a null key or value.
     */
    private static HashMap<String, GlobalWebView> cacheWebView = new HashMap<>();

    @Override
    public void onCreate() {
        super.onCreate();
        applicationContext = MyApplication.this.getApplicationContext();
        // When the current pid is not among the running processes, getProcessName returns null and
        // nothing below is initialized.
        String processName = getProcessName(applicationContext);
        if (processName != null) {
            Utils.init(applicationContext);
            BaseUtils.init(this);
            // Hawk must be built before any Hawk.get or Hawk.put, including the ones
            // delayInitMainData runs later on the pool.
            Hawk.init(applicationContext).build();
            BaseLibApp.getInstance().init(this);
            ToastUtils.init(this);

            // The chat library gets the app's chat_name resource together with the same ENV and
            // base URL constants used by the modules below.
            DfChatLibApp.getInstance().initNetParam(this, getString(R.string.chat_name), Constant.ENV, Constant.YJ_BASE_URL);
            LogCenter.getInstance().init(this, Constant.UPDATE_KEY, Constant.ENV, "", false);
            initLookStoreModule();
            LocalPrintConstant.initENV(Constant.ENV, applicationContext);
            com.gt.printer.utils.Utils.init(getAppContext());

            //百度语音
            BaiduTtsInitHelper.init(applicationContext);
            // The steps from here on only register callbacks or queue work, so onCreate returns
            // before the pooled setup has run.
            listenNetwork();
            initARouter();
            delayInitMainData();
            DoraemonKit.install(this);
        }
    }

    public void delayInitMainData() {
        // Runs on ThreadUtil's pool, off the main thread, so the Hawk writes below may finish
        // after the first activity has started.
        ThreadUtil.getPool().execute(new Runnable() {
            @Override
            public void run() {
                // The default of false keeps the unboxed Boolean from being null on first launch,
                // so third-party SDKs stay off until the flag is stored as true.
                Boolean isAgreeStatement = Hawk.get("IS_AGREE_STATEMENT", false);
                if (isAgreeStatement) {
                    iniThirdModel();
                }
                // These steps run whether or not consent was given.
                checkIsSupportNFC();
                initLockScreen();
                initPushIndustryMap();
                initSunmiAidl();
                Hawk.put("product", Constant.product);
                Hawk.put("oemName", getAppContext().getResources().getString(R.string.oem_name));
                Tiny.getInstance().init(MyApplication.this);
            }
        });
    }
    //集成第三方sdk
    public static void iniThirdModel() {
        // Public and static, so it can be called without an instance. initX5 only queues its work,
        // while the three calls after it run at once on the calling thread.
        initX5();
        initUMeng();
        initUmengShare();
        initBuglyUpdate();
    }

    private static void initLookStoreModule() {
        // Uses applicationContext, which onCreate assigns before it calls this method.
        LookStoreConstant.getInstance().initBASEURL(Constant.ENV);
        com.gt.lookstore.utils.Utils.init(applicationContext);
        ElectronicScaleConstant.initENV(Constant.ENV);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so secondary dex classes are loadable by the
        // time onCreate touches the libraries.
        MultiDex.install(this);
    }

    private static void initBuglyUpdate() {
        // Only products at index 0 or 4 get Bugly; every other product skips upgrade checks
        // entirely. The Beta fields are set before Bugly.init so that the automatic init reads
        // them.
        if (Constant.product.equals(BaseConstant.PRODUCTS[0])
                || Constant.product.equals(BaseConstant.PRODUCTS[4])) {
            /* 自定义需要展示的界面 */
            Beta.autoInit = true;
            // 设置检查升级周期与启动延时
            Beta.upgradeCheckPeriod = 1 * 60 * 1000;
            // The period of 1 * 60 * 1000 is 60000 ms, one minute between checks; the start delay
            // of 1 * 1000 is 1000 ms.
            Beta.initDelay = 1 * 1000;
            Beta.largeIconId = R.mipmap.logo_magic_box;
            Beta.smallIconId = R.mipmap.logo_magic_box;
            Beta.autoDownloadOnWifi = true;
            // The upgrade dialog may appear only on these three activities.
            Beta.canShowUpgradeActs.add(MainAppActivity.class);
            Beta.canShowUpgradeActs.add(AboutActivity.class);
            Beta.canShowUpgradeActs.add(LoginActivity.class);

            Beta.upgradeDialogLayoutId = R.layout.dialog_update_bugly;
            Beta.strUpgradeDialogInstallBtn = "安裝";
            Beta.strUpgradeDialogCancelBtn = "取消";

            // The outer condition admits only index 0 or 4, so exactly one of these branches runs,
            // each with its own app id.
            if (Constant.product.equals(BaseConstant.PRODUCTS[4])) {
                Bugly.init(applicationContext, "BUGLY_APP_ID_PLACEHOLDER_1", false);
            } else if (Constant.product.equals(BaseConstant.PRODUCTS[0])) {
                Bugly.init(applicationContext, "BUGLY_APP_ID_PLACEHOLDER_2", false);
            }
        }
    }

    private void initSunmiAidl() {
        // The printer service is connected only for products at index 5 or 3.
        if (Constant.product.equals(BaseConstant.PRODUCTS[5]) || Constant.product.equals(BaseConstant.PRODUCTS[3])) {
            AidlUtil.getInstance().connectPrinterService(this);
        }
    }

    private void listenNetwork() {
        final ConnectivityManager connectivityManager = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        // requestNetwork needs API 21 and CHANGE_NETWORK_STATE; without either, no callback is
        // registered and no network events are posted.
        boolean isGo = Build.VERSION.SDK_INT >= 21 && PermissionUtils.checkPermission(this, "android.permission.CHANGE_NETWORK_STATE");
        if (isGo) {
            NetworkRequest request = new NetworkRequest.Builder().build();
            connectivityManager.requestNetwork(request, new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {// 网络可用的回调
                    LogUtils.d("NetworkRequest onAvailable=" + network.toString());
                    // NetworkNotifyBean carries 1 when a network becomes available and 0 when it
                    // is lost, while RxH5UpdateBean(51) is posted in both cases.
                    RxBus.get().post(new NetworkNotifyBean(1));
                    RxBus.get().post(new RxH5UpdateBean(51));
                    super.onAvailable(network);
                }

                @Override
                public void onLost(Network network) {// 网络丢失的回调
                    RxBus.get().post(new NetworkNotifyBean(0));
                    RxBus.get().post(new RxH5UpdateBean(51));
                    LogUtils.d("NetworkRequest onLost=" + network.toString());
                    super.onLost(network);
                }
            });
        }
    }

    private void initLockScreen() {
        // Writes true only when the key is absent, so a value the user already stored is kept.
        if (Hawk.get("lockScreenFunction") == null) {
            Hawk.put("lockScreenFunction", true);
        }
    }

    private void checkIsSupportNFC() {
        try {
            NfcAdapter mNfcAdapter = NfcAdapter.getDefaultAdapter(this);
            // The flag only ever moves to true: once stored, a later start that finds no adapter
            // leaves it unchanged. The log line reports this start's adapter either way.
            if (!Hawk.get("isSupportNFC", false)) {
                if (mNfcAdapter != null) {
                    Hawk.put("isSupportNFC", true);
                }
            }
            LogUtils.d("mNfcAdapterIsNull:" + (mNfcAdapter == null ? "true" : "false"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Context getAppContext() {
        // A null here means onCreate has not stored the context yet, and the process is killed
        // instead.
        if (applicationContext == null) {
            appExit();
        }
        return applicationContext;
    }

    /**
     * 关闭该应用
     */
    public static void appExit() {
        // Kills the own pid at once; no activity is finished and no lifecycle callback runs first.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * 退出即把本地 保存的用户数据删除
     */
    public static void logoutDeleteHawk() {
        //退出登录删除所有消息
        PushDataHelper.deleteAllShopList();

        // isLogin is written as false rather than deleted, so readers see an explicit false; every
        // other session key below is removed.
        Hawk.put("isLogin", false);
        Hawk.delete("busId");
        Hawk.delete("bindId");
        Hawk.delete("shiftId");
        Hawk.delete("ShopInfoBean");
        Hawk.delete("StaffListBean");
        Hawk.delete("deviceName");
        Hawk.delete("reasonList");
        Hawk.delete("fixedMoneyList");
        Hawk.delete("gesturePSW");
        Hawk.delete("isLockScreen");
        Hawk.delete("OpenFixedMoneyQR");
        Hawk.delete("dfpay");
        Hawk.delete("wxpay");//是否要删除微信支付
        Hawk.delete("alipay");//是否要删除支付宝支付
        Hawk.delete("yipay");//是否要删除易支付
        Hawk.delete("printerBean");
        Hawk.delete("token");
        Hawk.delete("shopName");
        Hawk.delete("AppErpListBean");
        Hawk.delete("ParentPushMessageBean");
        Hawk.delete("JdMsgIdMap");
        Hawk.delete("MemberAppBean");
        Hawk.delete("StaffDataBean.StaffListBean");
        Hawk.delete("UserInfoBean");
        Hawk.delete("isOpenPos");
        Hawk.delete("MessageUnreadCount");
        Hawk.delete("innerShopIdMap");
        Hawk.delete("experience");
        Hawk.delete("isShortCutTip");
        Hawk.delete("ScanGunOnlineDevicesBean.RecordsBean");
        Hawk.delete("LoginDataBean");
        Hawk.delete("LoginDataV2");
        Hawk.delete("busUserData");
        Hawk.delete("AppList");
        Hawk.delete("level");
        Hawk.delete("WorkbenchIndexBean");
        Hawk.delete("WorkbenchIndexBeanCrmUrl");
        Hawk.delete("WorkbenchIndexBeanOrderCenterUrl");
        //定位
        Hawk.delete("GpsBean");
        Hawk.delete("MallDistributionBean");
        Hawk.delete("MealDetailBean");
        //删除上一次登录客户端保存的账号密码
        Hawk.delete("common_account");
        //删除erp首页编辑数据
        Hawk.delete("ErpHomeEditBean");
        // 清除本地打印开关
        Hawk.delete("isOpenLocalPrint");
        // 清除钱包绑定店铺数据
        Hawk.delete("SearchShopDataBean");
        // 清除登录时间
        Hawk.delete("loginSuccessTime");
        // 清除微信授权标识
        Hawk.delete("HAS_WE_CHAT_AUTH");
        // 清除满减固定金额标识
        Hawk.delete("FixedAmountList");
        // 清除体验版的手机号码
        Hawk.delete("ExperiencePhone");
        // After these key deletions the method also clears SpApp location data and SpPax data,
        // destroys every cached web view and stops JPush for the app context.
        Hawk.delete("IS_HAVE_JXC");
        Hawk.delete("POS_TERMINAL_NUM");
        //删除关于获取员工地理位置的上次操作数据
        SpApp.deleteGetStaffLocationObtain();
        //删除派网相关数据
        SpPax.delete();
        //删除cacheWebView
        releaseCacheWebView();
        //登出关闭推送
        JPushInterface.stopPush(getAppContext());
    }

    public static void releaseCacheWebView() {
        // Each non-null view has its clients detached, JavaScript disabled and its cache cleared
        // before destroy. WebViewCacheUtils.clearWebViewCache runs once per view, so three cached
        // views clear the shared cache three times.
        for (GlobalWebView webView : cacheWebView.values()) {
            if (webView != null) {
                webView.setWebChromeClient(null);
                webView.setWebViewClient(null);
                webView.getSettings().setJavaScriptEnabled(false);
                webView.clearCache(true);
                WebViewCacheUtils.clearWebViewCache(getAppContext());
                webView.destroy();
            }
        }
        // Null entries skipped above are removed here as well; with an empty map this is the only
        // step.
        cacheWebView.clear();
    }

    private void initARouter() {
        ARouter.init(this);
    }

    private static void initUMeng() {
        // Products 0 and 3 share one Umeng key and 4 and 5 share another. Any other product gets
        // no init call, yet the log, page-mode and process-event settings below are still applied.
        if (Constant.product.equals(BaseConstant.PRODUCTS[0])
                || Constant.product.equals(BaseConstant.PRODUCTS[3])) {
            UMConfigure.init(applicationContext, "UMENG_APP_KEY_PLACEHOLDER_1", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, null);
        } else if (Constant.product.equals(BaseConstant.PRODUCTS[4])
                || Constant.product.equals(BaseConstant.PRODUCTS[5])) {
            UMConfigure.init(applicationContext, "UMENG_APP_KEY_PLACEHOLDER_2", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, null);
        }
        UMConfigure.setLogEnabled(true);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
        UMConfigure.setProcessEvent(true);
    }

    private static void initUmengShare() {
        // Products 0 and 3 register WeChat and QQ Zone; every other product registers only WeChat
        // with a second set of ids. Both platforms use the same file provider authority.
        if (Constant.product.equals(BaseConstant.PRODUCTS[0])
                || Constant.product.equals(BaseConstant.PRODUCTS[3])) {
            PlatformConfig.setWeixin("WX_APP_ID_PLACEHOLDER_1", "WX_APP_SECRET_PLACEHOLDER_1");
            PlatformConfig.setQQZone("QQ_APP_ID_PLACEHOLDER", "QQ_APP_KEY_PLACEHOLDER");
        } else {
            PlatformConfig.setWeixin("WX_APP_ID_PLACEHOLDER_2", "WX_APP_SECRET_PLACEHOLDER_2");
        }
        PlatformConfig.setWXFileProvider("com.gt.magicbox_114.fileprovider");
        PlatformConfig.setQQFileProvider("com.gt.magicbox_114.fileprovider");
    }

    public String getProcessName(Context cxt) {
        // Scans the running processes for the one whose pid equals this process's pid; a null
        // context or no match yields null.
        if (cxt == null) {
            return null;
        }
        ActivityManager am = (ActivityManager) cxt.getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo proInfo : runningApps) {
            if (proInfo.pid == android.os.Process.myPid()) {
                return proInfo.processName;
            }
        }
        return null;
    }

    /**
     * X5预加载
     */
    private static void initX5() {
        // X5 setup runs on the pool after ThreadUtil.threadDelayTime(100). Both callbacks are
        // empty, so the init result is ignored and, per the callback's own note, a failed load
        // falls back to the system kernel.
        ThreadUtil.getPool().execute(new Runnable() {
            @Override
            public void run() {
                ThreadUtil.threadDelayTime(100);
                QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

                    @Override
                    public void onViewInitFinished(boolean success) {
                        //x5內核初始化完成的回调，为true表示x5内核加载成功，否则表示x5内核加载失败，会自动切换到系统内核。
                    }

                    @Override
                    public void onCoreInitFinished() {
                    }
                };
                //x5内核初始化接口
                QbSdk.initX5Environment(applicationContext, cb);
            }
        });
    }

    /**
     * 缓存webview
     */
    public static GlobalWebView getCacheWebView(String key) {
        LogUtils.d("getCacheWebView keyName = " + key);
        // Returns null when nothing has been stored under the key.
        return cacheWebView.get(key);
    }

    public static void setCacheWebView(String key, GlobalWebView webView) {
        LogUtils.d("setCacheWebView key = " + key);
        // put replaces any view already stored under the key without destroying it, so only the
        // newer view is later released by releaseCacheWebView.
        cacheWebView.put(key, webView);
    }

    private void initPushIndustryMap() {
        // Push industry codes mapped to display labels. The keys are not contiguous: 0–11, 21–25,
        // 32 and 96–100. Key 100 joins the oem_name resource to 助手, so an oem name of X gives X助手.
        Map<Integer, String> industryMap = new HashMap<>();
        String oemName = getAppContext().getResources().getString(R.string.oem_name);

        industryMap.put(0, "魔盒");
        industryMap.put(1, "商品管理");
        industryMap.put(2, "商超零售");
        industryMap.put(3, "汽车");
        industryMap.put(4, "门诊");
        industryMap.put(5, "美业");
        industryMap.put(6, "教育培训");
        industryMap.put(7, "酒店");
        industryMap.put(8, "员工食堂");
        industryMap.put(9, "智慧餐饮");
        industryMap.put(10, "诊所");
        industryMap.put(11, "口腔");

        industryMap.put(21, "会员");
        industryMap.put(22, "优惠券");
        industryMap.put(23, "商城");
        industryMap.put(24, "样子");

        //应用消息
        industryMap.put(25, "应用消息");
        //CRM
        industryMap.put(32, "CRM");

        industryMap.put(98, "打印中心");
        industryMap.put(99, "系统消息");
        industryMap.put(96, "配送中心");
        industryMap.put(100, oemName + "助手");
        industryMap.put(97, "评价助手");

        // Rewritten on every start, so the stored map always matches the labels above and the
        // current oem name.
        Hawk.put("PushIndustryMap", industryMap);
    }
}
