/*
 * Runs the app's main screen: a bottom tab bar over a view pager whose pages are picked from
 * stored Hawk settings. These pages are the CRM and order-center web pages, a chat or message
 * list, a workbench and a personal page. Most setup waits for the first window-focus change. At
 * that point tableItems is built first, and tabFragments is built in the same order once stored
 * URLs are read on a worker thread, so tab i and page i line up. RxBus events from H5 pages and
 * the chat library (scan, photo, upload, share, download, unread counts, forced logout) are
 * answered by loading javascript into the CRM fragment's web view. A side drawer switches between
 * two workbench variants. Subscriptions, receivers and handler callbacks are released in
 * onDestroy.
 */
package com.gt.magicbox.app;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.quaviro.dfchatlib.app.ChatConversationCached;
import cn.quaviro.dfchatlib.mimc.MiMCManager;
import cn.quaviro.dfchatlib.model.msg.UserChangeBean;
import cn.quaviro.dfchatlib.notice.ConversationUnreadCountBean;
import cn.quaviro.dfchatlib.notice.CrmMsgJumpBean;
import cn.quaviro.dfchatlib.notice.MainTabChatItemClick;
import cn.quaviro.dfchatlib.notice.OfflineNotificationBean;
import cn.quaviro.dfchatlib.notice.UpgradeChatMsg;
import cn.quaviro.dfchatlib.push.bean.ChatNotifyReceiverRxBean;
import cn.quaviro.dfchatlib.ui.DfChatFragment;
import cn.quaviro.dfchatlib.util.OnDoubleClickListener;
import cn.quaviro.dfchatlib.util.RxBusChat;
import cn.quaviro.dfchatlib.util.ThreadUtil;
import cn.quaviro.dfchatlib.util.net.NetStateChangeObserver;
import cn.quaviro.dfchatlib.util.net.NetStateChangeReceiver;
import cn.quaviro.dfchatlib.util.net.NetworkType;
import cn.quaviro.dfchatlib.widget.LoadingHeadView;
import cn.quaviro.dfchatlib.widget.dialog.ChatDialogUtil;
import cn.gt.logcenterlib.utils.LogCenterUtils;
import cn.jpush.android.api.JPushInterface;

import code.qiao.com.tipsview.TipsView;

import com.alibaba.fastjson.JSON;
import com.app.jagles.connect.JAConnector;
import com.app.jagles.util.StatusBarUtils;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.gt.baselib.bean.FutureTarget;
import com.gt.baselib.utils.BaseToast;
import com.gt.magicbox.Constant;
import com.gt.magicbox.FeedbackActivity;
import com.gt.magicbox.R;
import com.gt.magicbox.app.helper.CommonNetworkApiUtils;
import com.gt.magicbox.app.helper.JpushHelper;
import com.gt.magicbox.app.helper.LocalIconMappingHelper;
import com.gt.magicbox.app.main.MainAppFragmentAdapter;
import com.gt.magicbox.app.main.helper.MainAppHelper;
import com.gt.magicbox.app.main.helper.MainAppUploadHelper;
import com.gt.magicbox.app.main.notice.RxBusMainAppBean;
import com.gt.magicbox.app.main.widget.LottieTabView;
import com.gt.magicbox.app.personal.PersonalConfig;
import com.gt.magicbox.app.personal.PersonalFragment;
import com.gt.magicbox.app.push.PushDataHelper;
import com.gt.magicbox.app.services.RxBusBeanGetLocation;
import com.gt.magicbox.app.services.manager.MainLocationServiceManager;
import com.gt.magicbox.app.settings.AppNetworkGuidelinesActivity;
import com.gt.magicbox.app.v2ui.ErpHomeEditActivity;
import com.gt.magicbox.app.v2ui.RideWorkbenchFragment;
import com.gt.magicbox.app.v2ui.WorkbenchV2Fragment;
import com.gt.magicbox.app.webview.AppWebActivity;
import com.gt.magicbox.app.webview.WebJsUtils;
import com.gt.magicbox.app.webview.x5.X5WebViewActivity;
import com.gt.magicbox.app.webview.x5.X5WebViewFragment;
import com.gt.magicbox.app.widget.AppMenuAdapter;
import com.gt.magicbox.app.widget.CustomScrollViewPager;
import com.gt.magicbox.base.BaseConstant;
import com.gt.magicbox.base.MyApplication;
import com.gt.magicbox.base.recyclerview.BaseRecyclerAdapter;
import com.gt.magicbox.bean.AccountInfoBean;
import com.gt.magicbox.bean.AppErpListBean;
import com.gt.magicbox.bean.AppMoreMenuItemBean;
import com.gt.magicbox.bean.DeliveryBean;
import com.gt.magicbox.bean.H5DownloadFileBean;
import com.gt.magicbox.bean.H5ShareBean;
import com.gt.magicbox.bean.H5SwitchScanArgsBean;
import com.gt.magicbox.bean.LoginDataV2;
import com.gt.magicbox.bean.MediaBean;
import com.gt.magicbox.bean.RxBusShowTabBean;
import com.gt.magicbox.bean.RxH5ScanCodeBean;
import com.gt.magicbox.bean.RxMessageUnreadCountBean;
import com.gt.magicbox.bean.RxbusClearWebViewCacheBean;
import com.gt.magicbox.bean.TabItemBean;
import com.gt.magicbox.bean.X5RxH5UpdateBean;
import com.gt.magicbox.bill.PreferentialPayBillActivity;
import com.gt.magicbox.future.FutureTargetBottomPopup;
import com.gt.magicbox.http.retrofit.HttpCall;
import com.gt.magicbox.http.rxjava.observable.ResultTransformer;
import com.gt.magicbox.http.rxjava.observer.BaseObserver;
import com.gt.magicbox.main.LoadingActivity;
import com.gt.magicbox.notification.MainAppNotificationHelper;
import com.gt.magicbox.pgy.PgyUpdateHelper;
import com.gt.magicbox.setting.LocalPrintHelper;
import com.gt.magicbox.update.SunmiUpdateHelper;
import com.gt.magicbox.utils.CameraUtil;
import com.gt.magicbox.utils.CpuUtils;
import com.gt.magicbox.utils.ExternalAppUtils;
import com.gt.magicbox.utils.GT_API_Utils;
import com.gt.magicbox.utils.GradientDrawableUtils;
import com.gt.magicbox.utils.HawkUtils;
import com.gt.magicbox.utils.MobShareHelper;
import com.gt.magicbox.utils.commonutil.NetworkUtils;
import com.gt.magicbox.utils.PermissionHelper;
import com.gt.magicbox.utils.RxBus;
import com.gt.magicbox.utils.commonutil.ActivityUtils;
import com.gt.magicbox.utils.commonutil.AppManager;
import com.gt.magicbox.utils.commonutil.Base64BitmapUtil;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.gt.magicbox.utils.commonutil.ScreenUtils;
import com.gt.magicbox.utils.commonutil.StringUtils;
import com.gt.magicbox.utils.task_queue.RxJavaBasedTaskQueue;
import com.gt.magicbox.widget.LoadingProgressDialog;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.orhanobut.hawk.Hawk;
import com.tencent.bugly.beta.Beta;
import com.yaoxiaowen.download.DownloadHelper;
import com.yaoxiaowen.download.FileInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import me.leolin.shortcutbadger.ShortcutBadger;

import sunmi.paylib.SunmiPayKernel;

public class MainAppActivity extends X5WebViewActivity implements NetStateChangeObserver {
    public static final int REQUEST_SELECT_IMAGES_CODE = 512;
    public static final String DF_CHAT_INDEX = "df_chat_index";
    /**
     * Used both as the action given to each DownloadHelper task and as the only action in
     * firstBcReceiver's filter, so progress from downloads started here reaches that receiver.
     */
    private static final String FIRST_BC_ACTION = "download_event";

    /**
     * Set from the latest file request in initRxBusListener and read when a download broadcast
     * arrives: true announces the finished file to the media scanner, false hands it to an
     * external app. It is one shared flag, so the most recent request decides how whichever
     * download finishes next is handled.
     */
    private boolean isOnlyDownloadFile = true;

    @BindView(R.id.moreLayout)
    RelativeLayout moreLayout;
    @BindView(R.id.statusBar)
    Toolbar statusBar;
    @BindView(R.id.consumeToolbarBack)
    ImageView consumeToolbarBack;
    @BindView(R.id.tvCentent)
    TextView tvCentent;
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.evaluateButton)
    Button evaluateButton;
    @BindView(R.id.feedbackTextView)
    TextView feedbackTextView;
    @BindView(R.id.toolbarButtonLayout)
    LinearLayout toolbarButtonLayout;
    @BindView(R.id.toolbarDivideLine)
    View toolbarDivideLine;
    @BindView(R.id.refreshButtonLayout)
    RelativeLayout refreshButtonLayout;
    @BindView(R.id.homeButtonLayout)
    RelativeLayout homeButtonLayout;
    @BindView(R.id.messageButtonLayout)
    RelativeLayout messageButtonLayout;
    @BindView(R.id.refreshImageView)
    ImageView refreshImageView;
    @BindView(R.id.homeImageView)
    ImageView homeImageView;
    @BindView(R.id.messageImageView)
    ImageView messageImageView;
    @BindView(R.id.navigationView)
    NavigationView navigationView;
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.app_network_tip_layout)
    LinearLayout appNetworkTipLayout;
    @BindView(R.id.tvLeft2)
    TextView tvRight;
    @BindView(R.id.divide_line)
    View divideLine;
    @BindView(R.id.tv_title)
    TextView mainCenterTextView;
    @BindView(R.id.tv_right)
    TextView mainRightTextView;
    @BindView(R.id.tv_left)
    TextView mainLeftTextView;
    @BindView(R.id.parent_layout)
    RelativeLayout parentLayout;
    @BindView(R.id.app_future_target_layout)
    LinearLayout appFutureTargetLayout;
    @BindView(R.id.app_future_target_countdown)
    TextView appFutureTargetCountdown;
    @BindView(R.id.main_app_h5_tool_bar_back)
    ImageView mainToolBarBack;
    @BindView(R.id.main_app_h5_toolbar_parent)
    RelativeLayout mainAppH5ToolbarParent;
    @BindView(R.id.app_view_pager)
    CustomScrollViewPager appViewPager;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.main_app_loading_view)
    LoadingHeadView mainAppLoadingView;
    @BindView(R.id.experience_icon)
    ImageView experienceIcon;
    @BindView(R.id.besideStatusBarLayout)
    RelativeLayout besideStatusBarLayout;
    @BindView(R.id.webBadge)
    TextView webBadge;
    @BindView(R.id.baseWorkbenchLayout)
    RelativeLayout baseWorkbenchLayout;
    @BindView(R.id.baseWorkbenchLogo)
    ImageView baseWorkbenchLogo;
    @BindView(R.id.baseWorkbenchName)
    TextView baseWorkbenchName;
    @BindView(R.id.baseWorkbenchSelect)
    ImageView baseWorkbenchSelect;
    @BindView(R.id.rideWorkbenchLayout)
    RelativeLayout rideWorkbenchLayout;
    @BindView(R.id.rideWorkbenchLogo)
    ImageView rideWorkbenchLogo;
    @BindView(R.id.rideWorkbenchName)
    TextView rideWorkbenchName;
    @BindView(R.id.rideWorkbenchSelect)
    ImageView rideWorkbenchSelect;
    @BindView(R.id.rideWorkbenchOrder)
    TextView rideWorkbenchOrder;
    String lastStatus;
    /**
     * 相机拍摄request code
     */
    private static final int REQUEST_CODE_TAKE_PHOTO = 998;
    /**
     * 相册选择request code
     */
    private static final int REQUEST_CODE_PIC_PHOTO = 999;
    private CustomPopWindow mCustomPopWindow;
    private List<AppMoreMenuItemBean> listMenuItems = new ArrayList<>();
    /**
     * Maps a position in listMenuItems to the ERP entry shown there; filled by updateMenuData and
     * read by CustomPopup on click. The home entry at position 0 and any appended extra items have
     * no entry, so lookups for them return null.
     */
    private HashMap<Integer, AppErpListBean> usableData;
    /**
     * Selected tab and page position. The initial 2 is replaced by initMainCurrentIndex before the
     * pager is set up, and onPageSelected keeps it current afterwards; onKeyDown and
     * doOnLoadFutureTarget read it.
     */
    private int curIndex = 2;
    /**
     * Ordered tab descriptors, reused and cleared on each rebuild; their order defines tab
     * positions, page positions and lottieTabViews slots.
     */
    private List<TabItemBean> tableItems;
    /**
     * Pages for the view pager, built by setInitFragmentData with one entry per tableItems entry
     * in the same order.
     */
    private List<Fragment> tabFragments;
    private MainAppFragmentAdapter adapter;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private DfChatFragment dfChatFragment;
    private MessageFragment messageFragment;
    private PersonalFragment personalFragment;
    private X5WebViewFragment crmFragment;
    private RideWorkbenchFragment rideWorkbenchFragment;
    private WorkbenchV2Fragment workFragment;
    private X5WebViewFragment centerOrDisplayBoardFragment;
    /**
     * Unread count capped at 99 by setMessageUnreadCount and written again to the launcher badge
     * in onStop.
     */
    private int lastUnreadCount = 0;
    private Disposable rxDisposable, offlineDisposable, userChangeDisposable, crmMsgJumpDisposable, chatNotifyReceiverDisposable
            , messageDisposable;
    private int isOpenFutureTarget;
    private FutureTarget futureTarget;
    private Dialog tipDialog;
    private Disposable clearWebViewCacheObservable;
    private Disposable mainLayoutDisposable;
    /**
     * One custom tab view per tab position, replaced as a whole by initBottomTabLayout; used to
     * toggle selected state and to show the unread badge.
     */
    private LottieTabView[] lottieTabViews;
    private Handler mHandler = new Handler();
    private boolean isFirstInit = true;
    /**
     * Cleared by firstInitViewData on its first run, so the deferred setup runs once per activity
     * instance.
     */
    private boolean isFirstOnWindowFocusChangedFocus = true;
    private Disposable h5UpDateDisposable;
    private Disposable scanCodeDisposable;
    /**
     * Font scale from Hawk key FONT_SCALE. getResources applies it only above 0.5, so the stored
     * default 0.0 keeps the system scale.
     */
    private float fontSizeScale;

    /**
     * 捕获文件下载状态的广播
     */
    private boolean isRegisterFirstBcReceiver = false;
    /**
     * Receives DownloadHelper progress broadcasts for tasks submitted with FIRST_BC_ACTION. A null
     * intent or action is ignored, and the FileInfo extra carries the status and the saved file
     * path.
     */
    private BroadcastReceiver firstBcReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || intent.getAction() == null) {
                return;
            }
            String action = intent.getAction();
            switch (action) {
                case FIRST_BC_ACTION:
                    FileInfo fileInfo = (FileInfo) intent.getSerializableExtra("yaoxiaowen_download_extra");
                    if (fileInfo != null) {
                        LogUtils.d("fileInfo=" + fileInfo.getDownloadStatus());
                        // Only statuses 46 and 47 are acted on, and both close the loading dialog;
                        // any other status is only logged.
                        switch (fileInfo.getDownloadStatus()) {
                            case 46:
                                dismissLoadingDialog();
                                // For status 46, false opens the file through ExternalAppUtils by
                                // its suffix. True shows a toast and sends
                                // ACTION_MEDIA_SCANNER_SCAN_FILE with the file's URI so the file
                                // gets indexed.
                                if (!isOnlyDownloadFile) {
                                    openExternalApp(fileInfo);
                                } else {
                                    BaseToast.getInstance().showToast("下载成功");
                                    Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                    scannerIntent.setData(Uri.fromFile(new File(fileInfo.getFilePath())));
                                    sendBroadcast(scannerIntent);
                                }
                                break;
                            case 47:
                                dismissLoadingDialog();
                                break;
                        }
                    }
                    break;
            }
        }
    };


    /**
     * The first window-focus change, whether focus was gained or lost, runs firstInitViewData, so
     * the heavy setup starts once the window exists rather than inside onCreate. The flag stops
     * later focus changes from repeating it.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (isFirstOnWindowFocusChangedFocus) {
            firstInitViewData();
        }

    }

    /**
     * Only status bar, layout binding and the experience icon are handled here. JAConnector is
     * initialized only when CpuUtils reports a supported ABI. ButterKnife must bind before
     * initView because initView touches experienceIcon.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.initCheckStatusBarEnable(this);
        if (CpuUtils.isSupportedAbiCpu()) {
            JAConnector.initialize(getApplicationContext());
        }
        setContentView(R.layout.activity_app_main);
        ButterKnife.bind(this);
        goneToolBar();
        initView();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 不调用super，不保存实例状态
    }

    /**
     * Runs once, in this order: tabs and pages, payment and push queries, the main RxBus
     * subscriptions, product-specific services, web toolbar, H5 and scan subscriptions, push, the
     * download receiver, delayed tasks and the network receiver. onDestroy later undoes the
     * subscriptions, receivers and handler callbacks set up here.
     */
    private void firstInitViewData() {
        // 保证该方法只执行一次
        isFirstOnWindowFocusChangedFocus = false;

        //加载数据
        initFragmentDataAndTabData();
        MainAppHelper.getHelper().queryNewPay();
        MainAppHelper.getHelper().getPushMessage();
        addMainAppDisposable();
        // For PRODUCTS[5] or PRODUCTS[3], the payment SDK is connected and POS info and updates
        // are checked. Local printing also starts unless Hawk key isOpenLocalPrint is false
        // (default true). Other products request storage permission with empty callbacks, and only
        // PRODUCTS[0] runs Beta.checkUpgrade.
        if (Constant.product.equals(BaseConstant.PRODUCTS[5])
                || Constant.product.equals(BaseConstant.PRODUCTS[3])) {
            connectPayService();
            MainAppHelper.getHelper().getPosInfo();
            SunmiUpdateHelper.checkPosUpdate(MainAppActivity.this);
            boolean isOpenLocalPrint = (boolean) Hawk.get("isOpenLocalPrint", true);
            if (isOpenLocalPrint) {
                LocalPrintHelper.initLocalPrint();
            }
        } else {
            PermissionHelper.checkPermissionAndInit(MainAppActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, new PermissionHelper.OnPermissionGrantedListener() {
                @Override
                public void onGrantDo() {

                }

                @Override
                public void onDenied() {

                }
            });

            if (BaseConstant.PRODUCTS[0].equals(Constant.product)) {
                Beta.checkUpgrade(false, false);
            }
        }
        PushDataHelper.syncTotalUnreadCount();
        initWebToolbar();
        //业务线接受和发送rxbus通知bean
        initRxBusListener();
        //扫码结果发送和接收
        initScanRxBusListener();
        JpushHelper.initPush(MainAppActivity.this);
        LogUtils.d("getRegistrationID id=" + JPushInterface.getRegistrationID(this));
        initReceiver();

        // Clears isFirstInit one minute after setup; the callback is dropped if onDestroy removes
        // handler messages before then.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                isFirstInit = false;
            }
        }, 60 * 1000);

        // Starts PgyUpdateHelper's check and registration 3 s after setup, on the same handler
        // that onDestroy clears.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                PgyUpdateHelper.getHelper().checkAndRegister(MainAppActivity.this);
            }
        }, 3000);
        //读取字体缩放比例
        fontSizeScale = (float) Hawk.get("FONT_SCALE", 0.0f);
        // The network receiver is registered once here. This activity is added as an observer in
        // onResume and removed in onStop, and the receiver is unregistered in onDestroy.
        NetStateChangeReceiver.registerReceiver(this);

        //df/114开启定位服务
        if (BaseConstant.isDf() || BaseConstant.isOem114()) {
            MainLocationServiceManager.getInstance().registerService();
        }

    }

    /**
     * Hawk key experience decides the icon: true shows it, and the default false hides it.
     */
    private void initView() {
        boolean showExperience = (boolean) Hawk.get("experience", false);
        if (showExperience) {
            experienceIcon.setVisibility(View.VISIBLE);
        } else {
            experienceIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Called for every resource lookup, including during super.onCreate before fontSizeScale is
     * read, while the field is still 0 and the configured font scale stays. Example: a stored 1.2
     * sets fontScale to 1.2, while 0.5 or less is treated as unset. updateConfiguration runs on
     * every call either way.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        // 非默认值
        if (fontSizeScale > 0.5) {
            config.fontScale = fontSizeScale;
        }
        //更新配置
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    /**
     * Registered only from firstInitViewData; isRegisterFirstBcReceiver lets onDestroy skip
     * unregistering when setup never ran.
     */
    private void initReceiver() {
        IntentFilter filter = new IntentFilter();

        //监听文件下载
        filter.addAction(FIRST_BC_ACTION);
        registerReceiver(firstBcReceiver, filter);
        isRegisterFirstBcReceiver = true;

    }

    /**
     * A null FileInfo is ignored; otherwise the app to open is chosen from the file path's suffix.
     */
    private void openExternalApp(FileInfo fileInfo) {
        if (fileInfo != null) {
            ExternalAppUtils.jumpAppBySuffix(MainAppActivity.this, fileInfo.getFilePath());
        }
    }

    /**
     * Request code 120 makes the ride workbench fragment request GPS location whatever the result
     * code. Every other case needs RESULT_OK: camera photos are decoded and sent to the CRM page,
     * album picks use the path held by MainAppHelper, and image selection starts an upload.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 120) {// 配送
            if (rideWorkbenchFragment != null && rideWorkbenchFragment.isAdded()) {
                rideWorkbenchFragment.requestGpsLocation();
            }
        }
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_TAKE_PHOTO) {
                // On Android 10 and later, the photo is read through the content URI saved by
                // MainAppHelper, and try-with-resources closes the stream. Older versions decode
                // the file path and rotate the bitmap by CameraUtil.readPictureDegree. A missing
                // URI or path, or an IOException, shows the failure toast.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    //android 10 适配
                    try {
                        Uri uri = MainAppHelper.getHelper().getPhotoCameraUri();
                        if (uri == null) {
                            BaseToast.getInstance().showToast("保存拍照图片失败");
                            return;
                        }
                        try (InputStream inputStream = getContentResolver().openInputStream(uri)) {
                            callBackPhotoBase64(BitmapFactory.decodeStream(inputStream));
                        }
                    } catch (IOException e) {
                        BaseToast.getInstance().showToast("保存拍照图片失败");
                    }
                } else {
                    String filePath = MainAppHelper.getHelper().getPhotoPath();
                    if (StringUtils.isEmpty(filePath)) {
                        BaseToast.getInstance().showToast("保存拍照图片失败");
                        return;
                    }
                    int degree = CameraUtil.readPictureDegree(new File(filePath).getAbsolutePath());
                    Bitmap bitmap = BitmapFactory.decodeFile(filePath);
                    Bitmap headImageBit = CameraUtil.rotaingImageView(degree, bitmap);
                    callBackPhotoBase64(headImageBit);
                }
            } else if (data != null && requestCode == REQUEST_CODE_PIC_PHOTO) {
                String filePath = MainAppHelper.getHelper().getPhotoPath();
                if (StringUtils.isEmpty(filePath)) {
                    BaseToast.getInstance().showToast("保存拍照图片失败");
                    return;
                }
                Bitmap bitmap = BitmapFactory.decodeFile(filePath);
                callBackPhotoBase64(bitmap);
            } else if (requestCode == REQUEST_SELECT_IMAGES_CODE) {
                doOnUploadSelectImages(data);
            }
        }
    }

    /**
     * Queue of upload tasks for one image selection; a new selection destroys the previous queue
     * before creating another.
     */
    private RxJavaBasedTaskQueue taskQueue;
    /**
     * Collects the MediaBean results of the current upload; it is handed to each upload task and
     * serialized to JSON when the queue completes.
     */
    private ArrayList<MediaBean> mediaBeanArrayList;

    /**
     * Uploads the paths in the selectItems extra, one task per path, behind a non-cancellable
     * loading dialog. On completion, a non-empty result list becomes a didFinishUploadMedias call,
     * posted as ACTION_CRM_CALLBACK so initRxBusListener loads it into the CRM web view. The
     * dialog closes either way. Example: two selected paths make two tasks, and the script carries
     * whatever MediaBeans those tasks added.
     */
    private void doOnUploadSelectImages(Intent data) {
        if (data == null) {
            return;
        }
        ArrayList<String> selectMediaBeans = data.getStringArrayListExtra("selectItems");
        if (selectMediaBeans == null) {
            return;
        }
        if (taskQueue != null) {
            taskQueue.destroy();
        }
        taskQueue = new RxJavaBasedTaskQueue();
        showLoadingDialog("正在上传...", false);
        mediaBeanArrayList = new ArrayList<>();
        taskQueue.setOnCompleteListener(new RxJavaBasedTaskQueue.OnCompleteListener() {
            @Override
            public void onComplete() {
                if (mediaBeanArrayList != null && mediaBeanArrayList.size() > 0) {
                    LogUtils.d(" JSON.toJSONString(h5IdBean)=" + JSON.toJSONString(mediaBeanArrayList));
                    String script = "javascript:" + "didFinishUploadMedias" + "('" + JSON.toJSONString(mediaBeanArrayList) + "')";
                    LogCenterUtils.d("首页调用上传","上传文件成功 " + script);
                    //发出rx通知,通知h5
                    RxBus.get().post(new X5RxH5UpdateBean(script, X5RxH5UpdateBean.ACTION_CRM_CALLBACK));
                }
                dismissLoadingDialog();
            }
        });
        for (int i = 0; i < selectMediaBeans.size(); i++) {
            uploadTask(selectMediaBeans.get(i));
        }
    }

    /**
     * Adds one upload to taskQueue and keeps the returned subscription through addSubscription.
     * Per-task values and errors are only logged; the page learns of results only through the
     * beans the tasks put into mediaBeanArrayList.
     */
    private void uploadTask(String path) {
        LogUtils.d("doOnUploadSelectImages uploadTask path = " + path);
        addSubscription(taskQueue.addTask(MainAppUploadHelper.getInstance().getOssUploadTask(this, path, mediaBeanArrayList))
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        LogUtils.i("doOnUploadSelectImages accept " + integer);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.e("doOnUploadSelectImages throwable=" + throwable.toString());
                    }
                }));
    }

    /**
     * 选择拍照后return执行本方法
     */
    private void callBackPhotoBase64(final Bitmap bitmap) {
        // A null bitmap shows a toast with code 7008 and stops. Otherwise the bitmap goes through
        // Base64BitmapUtil.ratioMaxSize with limits 1000 and 1000 and is Base64-encoded. It is
        // then passed to didGetPhoto in the CRM web view on the UI thread; nothing is sent when
        // the CRM fragment or its web view is absent.
        if (bitmap == null) {
            BaseToast.getInstance().showToast("保存拍照图片失败7008");
            return;
        }
        Bitmap overBitmap = Base64BitmapUtil.ratioMaxSize(bitmap, 1000, 1000);
        String base64 = Base64BitmapUtil.bitmapToBase64(overBitmap);
        LogUtils.d("callBackPhotoBase64 = " + base64);

        final String callBack = "javascript:" + "didGetPhoto" + "('" + base64 + "')";
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (crmFragment != null && crmFragment.getmWebView() != null) {
                    crmFragment.getmWebView().loadUrl(callBack);
                }
            }
        });

    }

    /**
     * Tabs are built synchronously from workbenchVersion (default 0). The stored CRM and
     * order-center URLs are read on a pool thread, and the pages are then built back on the UI
     * thread. Between the two steps the tab bar exists without an adapter. versionSelect is
     * captured once so both steps use the same value.
     */
    private void initFragmentDataAndTabData() {
        int versionSelect = Hawk.get("workbenchVersion", 0);
        initMainTitleAndBottomLayout(versionSelect);
        ThreadUtil.getPool().execute(new Runnable() {
            @Override
            public void run() {
                //crm
                String crmUrl = Hawk.get("WorkbenchIndexBeanCrmUrl");
                //订单中心
                String orderCenterUrl = Hawk.get("WorkbenchIndexBeanOrderCenterUrl");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setInitFragmentData(versionSelect,crmUrl,orderCenterUrl);
                    }
                });
            }
        });
    }

    /**
     * 处理主页顶部渲染和底部渲染
     *
     * @param versionSelect 当前工作台版本 0:基础工作台 1:配送员工作台
     */
    private void initMainTitleAndBottomLayout(int versionSelect) {
        //处理底部item
        if (tableItems == null) {
            tableItems = new ArrayList<>();
        } else {
            tableItems.clear();
        }
        // Tab order follows add order. Example: workbenchVersion 0, a product other than
        // PRODUCTS[3] and both Hawk flags at their default true give CRM, MESSAGE, WORK_BENCH,
        // ORDER_CENTER, ME, with the workbench at 2. Version 1 gives MESSAGE, WORK_BENCH, ME, with
        // the workbench at 1.
        if (!Constant.product.equals(BaseConstant.PRODUCTS[3])
                && versionSelect != 1
                && Hawk.get("openBottomNavigationCrm", true)) {
            tableItems.add(new TabItemBean(TabItemBean.TAB.CRM));
        }

        tableItems.add(new TabItemBean(TabItemBean.TAB.MESSAGE));
        tableItems.add(new TabItemBean(TabItemBean.TAB.WORK_BENCH));

        if (versionSelect != 1
                && Hawk.get("openBottomNavigationOrderCenter", true)) {
            tableItems.add(new TabItemBean(TabItemBean.TAB.ORDER_CENTER));
        }
        tableItems.add(new TabItemBean(TabItemBean.TAB.ME));

        //设置当前的fragment
        initMainCurrentIndex();
        //初始化表底部的列表
        initBottomTabLayout(tableItems);
    }

    /**
     * 设置fragment数据
     */
    private void setInitFragmentData(int versionSelect,String crmUrl,String orderCenterUrl) {
        // Rebuilds the pages from scratch, one per tab item in the same order, using the same
        // conditions that decided each tab so the adapter gets lists of equal length. Both
        // workbench fragments are created each time with tag work-bench, but only the one matching
        // versionSelect is paged; onViewClicked uses both for switchFragment. A null tableItems
        // leaves tabFragments empty and the pager untouched.
        if (tabFragments == null) {
            tabFragments = new ArrayList<>();
        } else {
            tabFragments.clear();
        }
        if (tableItems == null) {
            return;
        }
        //工作台
        workFragment = WorkbenchV2Fragment.newInstance();
        workFragment.setFragmentTagName("work-bench");

        //外卖员工作台
        rideWorkbenchFragment = RideWorkbenchFragment.newInstance();
        rideWorkbenchFragment.setFragmentTagName("work-bench");

        for (int i = 0; i < tableItems.size(); i++) {
            if (tableItems.get(i).getTab() == TabItemBean.TAB.CRM) {
                if (!Constant.product.equals(BaseConstant.PRODUCTS[3]) && versionSelect != 1) {
                    // loadCrmUrl runs right after creation; with a null or empty stored URL it
                    // does nothing and the fragment is added without a URL set.
                    crmFragment = X5WebViewFragment.newInstance("crm");
                    tabFragments.add(crmFragment);
                    loadCrmUrl(crmUrl);
                }
            }
            if (tableItems.get(i).getTab() == TabItemBean.TAB.MESSAGE) {
                // The chat branch pages DfChatFragment; otherwise a MessageFragment with tag
                // message is used, and the unread handling in addMainAppDisposable follows the
                // same split.
                if (BaseConstant.isDfChatBranch()) {
                    dfChatFragment = DfChatFragment.newInstance();
                    tabFragments.add(dfChatFragment);
                } else {
                    messageFragment = MessageFragment.newInstance("message");
                    tabFragments.add(messageFragment);
                }
            }
            if (tableItems.get(i).getTab() == TabItemBean.TAB.WORK_BENCH) {
                if (versionSelect == 1) {
                    tabFragments.add(rideWorkbenchFragment);
                } else {
                    tabFragments.add(workFragment);
                }
            }
            if (tableItems.get(i).getTab() == TabItemBean.TAB.ORDER_CENTER
                    && versionSelect != 1) {
                centerOrDisplayBoardFragment = X5WebViewFragment.newInstance("order-center");
                tabFragments.add(centerOrDisplayBoardFragment);
                loadOrderCenter(orderCenterUrl);
            }
            if (tableItems.get(i).getTab() == TabItemBean.TAB.ME) {
                personalFragment = PersonalFragment.newInstance();
                personalFragment.setFragmentTagName("me");
                tabFragments.add(personalFragment);
            }
        }
        initViewPagerDataAdapter(tabFragments, tableItems);


    }

    /**
     * Picks the starting tab: the message tab when the chat branch is active and the launching
     * intent has DF_CHAT_INDEX true, otherwise the workbench. It must run after tableItems is
     * filled and before initBottomTabLayout, which marks the tab at curIndex as selected. It also
     * sets the title bar and drawer lock for that tab.
     */
    private void initMainCurrentIndex() {
        if (BaseConstant.isDfChatBranch()) {
            if (getIntent() != null) {
                boolean isForDfChatFragment = getIntent().getBooleanExtra(DF_CHAT_INDEX, false);
                if (isForDfChatFragment) {
                    curIndex = findTabIndexByTagName(TabItemBean.TAB.MESSAGE);
                } else {
                    curIndex = findTabIndexByTagName(TabItemBean.TAB.WORK_BENCH);
                }
            } else {
                curIndex = findTabIndexByTagName(TabItemBean.TAB.WORK_BENCH);
            }
        } else {
            curIndex = findTabIndexByTagName(TabItemBean.TAB.WORK_BENCH);
        }
        setMainAppTopTitleBarState(curIndex);
        setDrawerLayoutEnable(curIndex);
    }

    /**
     * The offscreen limit equals the tab count, so every page, web pages included, stays alive
     * while switching. The new listener is attached after setCurrentItem, so it does not see the
     * initial selection. The previous listener is removed so a rebuild does not stack callbacks.
     */
    private void initViewPagerDataAdapter(List<Fragment> fragment, List<TabItemBean> tabItems) {
        LogUtils.w("initViewPagerDataAdapter = " + fragment.size() + ",tabs = " + tabItems.size());
        adapter = new MainAppFragmentAdapter(getSupportFragmentManager(), fragment, tabItems);
        appViewPager.setAdapter(adapter);
        appViewPager.setOffscreenPageLimit(tabItems.size());
        appViewPager.setCurrentItem(curIndex);
        if (pageChangeListener != null) {
            appViewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //设置当前的底部tab position
                MainAppActivity.this.curIndex = position;
                doOnViewPageSelectedChange(curIndex);
                setDrawerLayoutEnable(MainAppActivity.this.curIndex);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        appViewPager.addOnPageChangeListener(pageChangeListener);
        mainAppLoadingView.loadingSuccess();
        doOnLoadFutureTarget();
    }

    /**
     * Reads FutureTarget from Hawk on a pool thread and caches its open flag for
     * doOnViewPageSelectedChange. If PersonalConfig allows showing it, the countdown appears only
     * when the selected tab is the workbench; on other tabs the visibility is left as it is. With
     * no stored target, or when the config hides it, the layout is set GONE.
     */
    private void doOnLoadFutureTarget() {
        ThreadUtil.getPool().execute(new Runnable() {
            @Override
            public void run() {
                futureTarget = (FutureTarget) Hawk.get("FutureTarget");
                if (futureTarget != null) {
                    isOpenFutureTarget = futureTarget.getIsOpen();
                    if (PersonalConfig.isShowFutureTarget(isOpenFutureTarget)) {
                        MainAppActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (tableItems != null
                                        && !tableItems.isEmpty()
                                        && curIndex >= 0
                                        && tableItems.size() > curIndex
                                        && tableItems.get(curIndex) != null
                                        && tableItems.get(curIndex).getTab() == TabItemBean.TAB.WORK_BENCH) {
                                    appFutureTargetLayout.setVisibility(View.VISIBLE);
                                    appFutureTargetCountdown.setText(getString(R.string.future_target_countdown
                                            , FutureTargetBottomPopup.countdownDay(futureTarget.getEndDate())));
                                }
                            }
                        });
                        return;
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        appFutureTargetLayout.setVisibility(View.GONE);
                    }
                });
            }
        });
    }

    /**
     * All tabs are created before the custom views are set, so getTabAt returns a tab for every
     * index. lottieTabViews is resized to the tab count and filled by getTabLayoutCustomView.
     */
    private void initBottomTabLayout(List<TabItemBean> tabItems) {
        // Iterate over all tabs and set the custom view
        lottieTabViews = new LottieTabView[tabItems.size()];
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.white));
        tabLayout.removeAllTabs();
        for (int i = 0; i < tabItems.size(); i++) {
            tabLayout.addTab(tabLayout.newTab());
        }
        for (int i = 0; i < tabItems.size(); i++) {
            if (tabLayout.getTabAt(i) != null) {
                tabLayout.getTabAt(i).setCustomView(getTabLayoutCustomView(tabItems.get(i), curIndex, i));
            }
        }
    }

    /**
     * The view starts selected when its position equals curId. A click moves the pager, which
     * fires onPageSelected. On the message tab, a click also posts MainTabChatItemClick(0), and a
     * double tap posts MainTabChatItemClick(1) to the chat library.
     */
    private View getTabLayoutCustomView(TabItemBean item, int curId, int position) {
        final TabItemBean bean = item;
        final int pos = position;
        LottieTabView animationView = new LottieTabView(this, item, position == curId);
        animationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (appViewPager != null) {
                    appViewPager.setCurrentItem(pos);
                }
                if (bean.getTab() == TabItemBean.TAB.MESSAGE) {
                    RxBusChat.get().post(new MainTabChatItemClick(0));
                }
            }
        });
        //双击消息
        animationView.setOnTouchListener(new OnDoubleClickListener(new OnDoubleClickListener.DoubleClickCallback() {
            @Override
            public void onDoubleClick() {
                if (bean.getTab() == TabItemBean.TAB.MESSAGE) {
                    RxBusChat.get().post(new MainTabChatItemClick(1));
                }
            }
        }));
        lottieTabViews[position] = animationView;
        return animationView;
    }

    /**
     * Skips null or empty URLs. The URL is rewritten by WebJsUtils.mainAppLoadUrl and stored on
     * the fragment with type 1. A web view that already holds a URL reloads it; otherwise the
     * fragment's view is re-initialized.
     */
    public void loadCrmUrl(String crmUrl) {
        LogUtils.i("main load crmUrl = " + crmUrl);
        if (crmUrl == null || TextUtils.isEmpty(crmUrl)) {
            return;
        }
        String url = WebJsUtils.getInstance().mainAppLoadUrl(MainAppActivity.this, crmUrl);
        if (crmFragment != null) {
            crmFragment.setType(1);
            crmFragment.setUrl(url);
            if (crmFragment.getmWebView() != null
                    && !TextUtils.isEmpty(crmFragment.getmWebView().getUrl())) {
                crmFragment.reloadUrl(url);
            } else {
                crmFragment.reInitView();
            }
        }
    }

    /**
     * Same flow as loadCrmUrl, applied to the order-center fragment with type 0.
     */
    public void loadOrderCenter(String orderCenterUrl) {
        LogUtils.i("main load orderUrl = " + orderCenterUrl);
        if (orderCenterUrl == null || TextUtils.isEmpty(orderCenterUrl)) {
            return;
        }
        String url = WebJsUtils.getInstance().mainAppLoadUrl(MainAppActivity.this, orderCenterUrl);
        if (centerOrDisplayBoardFragment != null) {
            centerOrDisplayBoardFragment.setType(0);
            centerOrDisplayBoardFragment.setUrl(url);
            if (centerOrDisplayBoardFragment.getmWebView() != null
                    && !TextUtils.isEmpty(centerOrDisplayBoardFragment.getmWebView().getUrl())) {
                centerOrDisplayBoardFragment.reloadUrl(url);
            } else {
                centerOrDisplayBoardFragment.reInitView();
            }
        }
    }

    /**
     * 设置当前的tab position 并设置上下文对应的脚标
     *
     * @param curIndex
     */
    private void doOnViewPageSelectedChange(int curIndex) {
        //设置顶部标题栏
        setMainAppTopTitleBarState(curIndex);
        //设置当前的动画底部tab
        setLottieAnimationViewState(curIndex);
        // 本地缓存当前的首页tab名称
        ThreadUtil.getPool().execute(new Runnable() {
            @Override
            public void run() {
                // Stores the tab's name under homeIndex on a pool thread, so a read right after a
                // switch may still see the previous name; the RxBusMainAppBean handler compares
                // this value with the string CRM.
                Hawk.put("homeIndex", findTabNameByTabIndex(curIndex));
            }
        });
        // The countdown banner follows the workbench tab: there it is shown only if PersonalConfig
        // allows it for the cached isOpenFutureTarget, and every other tab hides it.
        if (curIndex == findTabIndexByTagName(TabItemBean.TAB.WORK_BENCH)) {
            appFutureTargetLayout.setVisibility(PersonalConfig.isShowFutureTarget(isOpenFutureTarget) ? View.VISIBLE : View.GONE);
        } else {
            appFutureTargetLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 设置 主页顶部的标题是隐藏还是显示
     *
     * @param index
     */
    private void setMainAppTopTitleBarState(int index) {
        //设置中间标题的文字
        if (index == findTabIndexByTagName(TabItemBean.TAB.CRM)
                || index == findTabIndexByTagName(TabItemBean.TAB.ORDER_CENTER)
                || index == findTabIndexByTagName(TabItemBean.TAB.MESSAGE)
                || index == findTabIndexByTagName(TabItemBean.TAB.ME)
                || index == findTabIndexByTagName(TabItemBean.TAB.WORK_BENCH)
        ) {
            // All five tab kinds are listed, so a tab built by initMainTitleAndBottomLayout hides
            // parentLayout. The H5 toolbar is hidden on every tab but CRM, where RxBusMainAppBean
            // and RxBusShowTabBean events decide it. The more button shows only on the workbench
            // and is INVISIBLE elsewhere, keeping its space.
            parentLayout.setVisibility(View.GONE);
            if (index != findTabIndexByTagName(TabItemBean.TAB.CRM)) {
                mainAppH5ToolbarParent.setVisibility(View.GONE);
            }
        } else {
            parentLayout.setVisibility(View.VISIBLE);
            mainCenterTextView.setText(tableItems.get(index).getTabName());
        }
        //more按钮
        moreLayout.setVisibility(index == findTabIndexByTagName(TabItemBean.TAB.WORK_BENCH) ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 设置对应的动画底部tab状态
     *
     * @param index
     */
    private void setLottieAnimationViewState(int index) {
        // Marks the tab at index as selected and all others as unselected, skipping slots still
        // null; both lists have the same length after initBottomTabLayout.
        if (tableItems == null
                || lottieTabViews == null) {
            return;
        }
        for (int i = 0; i < tableItems.size(); i++) {
            if (lottieTabViews[i] == null) {
                continue;
            }
            if (i == index) {
                lottieTabViews[i].selected();
            } else {
                lottieTabViews[i].unSelected();
            }
        }
    }

    /**
     * 设置侧滑栏的打开禁止与开启
     *
     * @param index
     */
    private void setDrawerLayoutEnable(int index) {
        //如果是在工作台，侧滑打开，否则禁止
        if (drawerLayout != null) {
            // The drawer can be swiped open only on the workbench tab; elsewhere it is locked
            // closed, which also closes it if it is open.
            if (index == findTabIndexByTagName(TabItemBean.TAB.WORK_BENCH)) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            } else
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }

    /**
     * Only one dialog exists at a time, since an earlier one is dismissed first. Nothing is shown
     * for a finishing or destroyed activity or for null tips. Back and outside touches cannot
     * cancel it, so its button, which calls exitAccount, is the way out.
     */
    final void showExitAccountDialogTip(final String tips) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (isDestroyed() || isFinishing() || tips == null) {
            return;
        }
        tipDialog = ChatDialogUtil
                .createDialogPositive(this
                        , tips, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tipDialog.dismiss();
                                exitAccount();
                            }
                        });
        tipDialog.setCancelable(false);
        tipDialog.setCanceledOnTouchOutside(false);
        tipDialog.show();
    }

    /**
     * 设置消息tab的角标，角标可拖动清除未读消息
     * @param unreadCount
     * @param momentUnreadCount 朋友圈未读条数
     */
    private void setMessageUnreadCount(final int unreadCount, final int momentUnreadCount) {
        // Returns early when the chat fragment exists without chat permission. Otherwise the
        // message tab shows the unread and moment counts, and its badge becomes draggable;
        // finishing a drag posts UpgradeChatMsg(99, unreadCount) to the chat library. The stored
        // count is capped, so 150 unread becomes 99. The launcher badge is set here except for one
        // manufacturer, and again in onStop for all devices.
        LogUtils.d("setMessageUnreadCount = " + unreadCount);
        if (dfChatFragment != null && !dfChatFragment.isHasChatPermission()) {
            return;
        }
        int index = findTabIndexByTagName(TabItemBean.TAB.MESSAGE);
        if (lottieTabViews != null && lottieTabViews[index] != null) {
            LottieTabView msgLottieAnimationView = lottieTabViews[index];
            msgLottieAnimationView.showMsg(unreadCount,momentUnreadCount);
            TipsView.create(this).attach(msgLottieAnimationView.getMsgView()
                    , new TipsView.DragListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onComplete() {
                            RxBusChat.get().post(new UpgradeChatMsg(99, unreadCount));
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        }
        lastUnreadCount = Math.min(unreadCount, 99);
        if (!Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {
            ShortcutBadger.applyCount(this, R.mipmap.logo_magic_box, lastUnreadCount);
        }
    }

    /**
     * Tears down in order: the loading dialog, the cached web view, every RxBus subscription, and
     * all pending handler callbacks, including delayed location posts and the exit redirect. Then
     * come both receivers and the location service. Exceptions thrown while unregistering the
     * receivers are ignored.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissLoadingDialog();
        MyApplication.releaseCacheWebView();
        if (messageDisposable != null) {
            messageDisposable.dispose();
        }
        if (offlineDisposable != null) {
            offlineDisposable.dispose();
        }
        if (userChangeDisposable != null) {
            userChangeDisposable.dispose();
        }
        if (crmMsgJumpDisposable != null) {
            crmMsgJumpDisposable.dispose();
        }
        if (chatNotifyReceiverDisposable != null) {
            chatNotifyReceiverDisposable.dispose();
        }
        if (clearWebViewCacheObservable != null) {
            clearWebViewCacheObservable.dispose();
        }
        if (mainLayoutDisposable != null) {
            mainLayoutDisposable.dispose();
        }
        if (rxDisposable != null) {
            rxDisposable.dispose();
        }
        if (h5UpDateDisposable != null) {
            h5UpDateDisposable.dispose();
        }
        if (scanCodeDisposable != null) {
            scanCodeDisposable.dispose();
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        try {
            NetStateChangeReceiver.unRegisterReceiver(this);
            if (isRegisterFirstBcReceiver) {
                unregisterReceiver(firstBcReceiver);
            }
        } catch (Exception e) {

        }
        //关闭定位服务
        MainLocationServiceManager.getInstance().unBindService(this);
    }

    /**
     * Refreshes the countdown text, re-adds this activity as a network observer (removed in
     * onStop) and hides the offline tip when connected. Every resume queues another
     * RxBusBeanGetLocation post 10 s later; onDestroy clears any still pending.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ChatConversationCached.getInstance().setVisible(true);
        if (appFutureTargetCountdown != null && futureTarget != null) {
            appFutureTargetCountdown.setText(getString(R.string.future_target_countdown
                    , FutureTargetBottomPopup.countdownDay(futureTarget.getEndDate())));
        }
        NetStateChangeReceiver.addObserver(this);
        if (NetworkUtils.isConnected() && appNetworkTipLayout != null) {
            appNetworkTipLayout.setVisibility(View.GONE);
        }

        // 10秒后发出定位通知
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    RxBus.get().post(new RxBusBeanGetLocation());
                }
            }, 10 * 1000);
        }
    }

    /**
     * Tells the chat cache the screen is hidden; onResume sets it visible again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        ChatConversationCached.getInstance().setVisible(false);
    }

    /**
     * Network callbacks stop while the screen is not visible, and lastUnreadCount is written to
     * the launcher badge on every device, without the manufacturer check used in
     * setMessageUnreadCount.
     */
    @Override
    protected void onStop() {
        super.onStop();
        NetStateChangeReceiver.removeObserver(this);
        ShortcutBadger.applyCount(this, R.mipmap.logo_magic_box, lastUnreadCount);
    }

    private SunmiPayKernel mSMPayKernel;

    /**
     * Once the payment SDK reports a connection, its card-reading interface is copied into
     * MyApplication.mReadCardOptV2; disconnects are not handled.
     */
    private void connectPayService() {
        mSMPayKernel = SunmiPayKernel.getInstance();
        mSMPayKernel.initPaySDK(this, new SunmiPayKernel.ConnectCallback() {
            @Override
            public void onConnectPaySDK() {
                //连接成功，在这里获取相对应的service
                MyApplication.mReadCardOptV2 = mSMPayKernel.mReadCardOptV2;
                LogUtils.d("SunmiNfcHelper  connectPayService");

            }

            @Override
            public void onDisconnectPaySDK() {
            }
        });
    }

    /**
     * Handles the bound clicks. For PRODUCTS[0], the rate button opens the market detail page. For
     * PRODUCTS[5] or PRODUCTS[3], it builds a device-market URI and starts it only when
     * queryIntentActivities finds a handler. The future-target banner opens its popup only when a
     * target is loaded.
     */
    @OnClick({R.id.moreLayout, R.id.evaluateButton, R.id.feedbackTextView, R.id.app_network_tip_layout,
            R.id.app_future_target_layout, R.id.baseWorkbenchLayout, R.id.rideWorkbenchLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.moreLayout:
                showOldPopMenu(moreLayout);
                break;
            case R.id.evaluateButton:
                if (BaseConstant.PRODUCTS[0].equals(Constant.product)) {
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);

                } else if (Constant.product.equals(BaseConstant.PRODUCTS[5])
                        || Constant.product.equals(BaseConstant.PRODUCTS[3])) {
                    String str = String.format("market://woyou.market/appDetail?packageName=%s", getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(str));
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    List<ResolveInfo> infos = getPackageManager().queryIntentActivities(intent,
                            PackageManager.MATCH_DEFAULT_ONLY);
                    if (infos.size() > 0) {
                        startActivity(intent);
                    }
                }
                break;
            case R.id.feedbackTextView:
                startActivity(new Intent(this, FeedbackActivity.class));
                break;
            case R.id.app_network_tip_layout:
                startActivity(new Intent(this, AppNetworkGuidelinesActivity.class));
                break;
            case R.id.app_future_target_layout:
                if (futureTarget == null) {
                    return;
                }
                new FutureTargetBottomPopup().show(this, futureTarget);
                break;
            // Order matters here: workbenchVersion is written first because both setVersionSelect
            // and initFragmentDataAndTabData read it. The fragments are swapped, the target
            // fragment's stub is hidden, the drawer closes, and then tabs and pages are rebuilt
            // for the new version.
            case R.id.baseWorkbenchLayout:// 工作台
                Hawk.put("workbenchVersion", 0);
                setVersionSelect();
                rideWorkbenchFragment.switchFragment(workFragment, rideWorkbenchFragment);
                if (workFragment != null && workFragment.fragmentStub != null) {
                    workFragment.fragmentStub.setVisibility(View.GONE);
                }
                drawerLayout.closeDrawer(navigationView);
                initFragmentDataAndTabData();
                break;
            case R.id.rideWorkbenchLayout:// 配送员工作台
                Hawk.put("workbenchVersion", 1);
                setVersionSelect();
                workFragment.switchFragment(rideWorkbenchFragment, workFragment);
                if (rideWorkbenchFragment != null && rideWorkbenchFragment.fragmentStub != null) {
                    rideWorkbenchFragment.fragmentStub.setVisibility(View.GONE);
                }
                drawerLayout.closeDrawer(navigationView);
                initFragmentDataAndTabData();
                break;
        }
    }

    /**
     * 查询对应的索引 如果当前的底部栏没有这个类型的item 直接返回 -1
     *
     * @param tabItem
     * @return
     */
    private int findTabIndexByTagName(TabItemBean.TAB tabItem) {
        // Linear scan returning the first position of the given kind, or -1 when it is absent or
        // tableItems is null. Example: tabs MESSAGE, WORK_BENCH, ME give WORK_BENCH 1 and CRM -1.
        if (tableItems == null) {
            return -1;
        }
        for (int i = 0; i < tableItems.size(); i++) {
            if (tabItem == tableItems.get(i).getTab()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 查询对应index所属的底部栏名称
     *
     * @param index
     * @return
     */
    private String findTabNameByTabIndex(int index) {
        // Returns the tab name, or an empty string for a null or empty list or for an index
        // outside 0 to size minus 1, such as -1.
        if (tableItems == null
                || tableItems.size() <= 0
                || index <= -1
                || index >= tableItems.size()) {
            return "";
        }
        TabItemBean item = tableItems.get(index);
        return item.getTabName();
    }

    /**
     * Subscribes the main screen to app RxBus events. Depending on isDfChatBranch, it also
     * subscribes to chat-library events or reads the stored message count. Most handlers move to
     * the main thread; the UserChangeBean handler has no observeOn and runs on the posting thread.
     * Every disposable created here is released in onDestroy.
     */
    private void addMainAppDisposable() {
        mainLayoutDisposable = RxBus.get().toObservable(RxBusMainAppBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RxBusMainAppBean>() {
                    @Override
                    public void accept(RxBusMainAppBean rxBusMainAppBean) throws Exception {
                        // Acts only while the stored home tab name is CRM: block 0 toggles the H5
                        // toolbar, and block 1 toggles the tab bar with its divider line. Other
                        // block values are ignored.
                        if (!Hawk.get("homeIndex", "").equals("CRM") || rxBusMainAppBean == null) {
                            return;
                        }
                        if (rxBusMainAppBean.getBlock() == 0) {
                            mainAppH5ToolbarParent.setVisibility(rxBusMainAppBean.isVisible() ? View.VISIBLE : View.GONE);
                        } else if (rxBusMainAppBean.getBlock() == 1) {
                            tabLayout.setVisibility(rxBusMainAppBean.isVisible() ? View.VISIBLE : View.GONE);
                            divideLine.setVisibility(rxBusMainAppBean.isVisible() ? View.VISIBLE : View.GONE);
                        }
                    }
                });
        rxDisposable = RxBus.get().toObservable(RxBusShowTabBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RxBusShowTabBean>() {
                    @Override
                    public void accept(RxBusShowTabBean rxBusShowTabBean) throws Exception {
                        if (rxBusShowTabBean == null) {
                            return;
                        }
                        // A navigation change rebuilds tabs and pages from Hawk. Otherwise the tab
                        // bar and the H5 toolbar are set opposite to each other, so showing tabs
                        // hides the toolbar and hiding them shows it.
                        if (rxBusShowTabBean.isChangeBottomNavigation()) {
                            initFragmentDataAndTabData();
                        } else {
                            tabLayout.setVisibility(rxBusShowTabBean.isShow() ? View.VISIBLE : View.GONE);
                            divideLine.setVisibility(rxBusShowTabBean.isShow() ? View.VISIBLE : View.GONE);
                            mainAppH5ToolbarParent.setVisibility(rxBusShowTabBean.isShow() ? View.GONE : View.VISIBLE);
                        }
                    }
                });
        clearWebViewCacheObservable = RxBus.get().toObservable(RxbusClearWebViewCacheBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RxbusClearWebViewCacheBean>() {
                    @Override
                    public void accept(RxbusClearWebViewCacheBean clearWebViewCacheBean) throws Exception {
                        // Clears the CRM web view's cache, disk files included, and reloads the
                        // page; nothing happens without that web view.
                        if (clearWebViewCacheBean != null && crmFragment != null
                                && crmFragment.getmWebView() != null) {
                            crmFragment.getmWebView().clearCache(true);
                            crmFragment.getmWebView().reload();
                        }
                    }
                });
        if (BaseConstant.isDfChatBranch()) {
            messageDisposable = RxBusChat.get().toObservable(ConversationUnreadCountBean.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ConversationUnreadCountBean>() {
                        @Override
                        public void accept(ConversationUnreadCountBean unreadCountBean) throws Exception {
                            if (isDestroyed() || isFinishing() || unreadCountBean == null) {
                                return;
                            }
                            LogUtils.d("setMessageUnreadCount = " + unreadCountBean.getCount() + ",transmitCount = "
                                    + unreadCountBean.getTransmitCount() + ",momentUnreadCount = " + unreadCountBean.getMomentCount());
                            // The badge count adds forwarded messages to conversation unread (3
                            // plus 2 shows 5), while the moment count is passed separately.
                            setMessageUnreadCount(unreadCountBean.getCount() + unreadCountBean.getTransmitCount(),
                                    unreadCountBean.getMomentCount());
                        }
                    });
            // Resets the badge to zero right after subscribing, but only if the chat fragment
            // already exists at this point.
            if (dfChatFragment != null) {
                setMessageUnreadCount(0, 0);
            }
            offlineDisposable = RxBusChat.get().toObservable(OfflineNotificationBean.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<OfflineNotificationBean>() {
                        @Override
                        public void accept(OfflineNotificationBean offlineNotificationBean) throws Exception {
                            // Push is stopped, stored login data is cleared and the push alias is
                            // deleted before the lifecycle check. So this cleanup happens even
                            // while the activity is finishing; only the exit dialog needs the
                            // activity alive.
                            JPushInterface.stopPush(getApplicationContext());
                            MyApplication.logoutDeleteHawk();
                            JPushInterface.deleteAlias(getApplicationContext(), 1);
                            JPushInterface.stopPush(getApplicationContext());
                            if (isDestroyed() || isFinishing() || offlineNotificationBean == null) {
                                return;
                            }
                            showExitAccountDialogTip(offlineNotificationBean.getTips());
                        }
                    });
            // When the changed user is the logged-in one and business data exists, four fields are
            // copied into the stored LoginDataV2: head URL, phone, name and real name. The record
            // is saved back and posted as AccountInfoBean, with the display name chosen by
            // disPlaySecondStr.
            userChangeDisposable = RxBusChat.get().toObservable(UserChangeBean.class)
                    .subscribe(new Consumer<UserChangeBean>() {
                        @Override
                        public void accept(UserChangeBean userChangeBean) throws Exception {
                            if (userChangeBean == null) {
                                return;
                            }
                            LoginDataV2 loginData = (LoginDataV2) Hawk.get("LoginDataV2");
                            if (loginData != null && loginData.getUserId() == userChangeBean.getId()
                                    && loginData.getBusData() != null) {
                                loginData.getBusData().setHeadUrl(userChangeBean.getHeadUrl());
                                loginData.getBusData().setPhone(userChangeBean.getPhone());
                                loginData.getBusData().setName(userChangeBean.getName());
                                loginData.getBusData().setRealName(userChangeBean.getRealName());
                                Hawk.put("LoginDataV2", loginData);
                                RxBus.get().post(new AccountInfoBean(userChangeBean.getPhone(),
                                        StringUtils.disPlaySecondStr(userChangeBean.getName(), userChangeBean.getRealName()),
                                        userChangeBean.getHeadUrl()));
                            }
                            checkAccountStatus(userChangeBean.getStatus());
                        }
                    });
            crmMsgJumpDisposable = RxBusChat.get().toObservable(CrmMsgJumpBean.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<CrmMsgJumpBean>() {
                        @Override
                        public void accept(CrmMsgJumpBean crmMsgJumpBean) throws Exception {
                            // CRM jump requests are dropped once the activity is finishing or
                            // destroyed.
                            if (isFinishing() || isDestroyed()) {
                                return;
                            }
                            doOnCRMJump(crmMsgJumpBean);
                        }
                    });
            chatNotifyReceiverDisposable = RxBusChat.get().toObservable(ChatNotifyReceiverRxBean.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ChatNotifyReceiverRxBean>() {
                        @Override
                        public void accept(ChatNotifyReceiverRxBean chatNotifyReceiverRxBean) throws Exception {
                            MainAppNotificationHelper.showChatNty(chatNotifyReceiverRxBean);
                        }
                    });
        } else {
            // Outside the chat branch the event only acts as a trigger: the count comes from Hawk
            // key MessageUnreadCount, defaulting to 0, and the badge is also set once at
            // subscription.
            messageDisposable = RxBus.get().toObservable(RxMessageUnreadCountBean.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<RxMessageUnreadCountBean>() {
                        @Override
                        public void accept(RxMessageUnreadCountBean rxMessageUnreadCountBean) throws Exception {
                            if (rxMessageUnreadCountBean != null) {
                                int unreadCount = Hawk.get("MessageUnreadCount", 0);
                                setMessageUnreadCount(unreadCount, 0);
                            }
                        }
                    });
            setMessageUnreadCount(Hawk.get("MessageUnreadCount", 0), 0);
        }
    }

    /**
     * 处理CRM消息跳转 type为1时打开客户详情，否则直接打开消息中的地址
     */
    private void doOnCRMJump(CrmMsgJumpBean crmMsgJumpBean) {
        // Type 1 opens a customer detail page whose URL WebJsUtils builds from the message URL and
        // the member id. Any other type opens the message URL unchanged in a page named CRM, with
        // a white theme and id -51. Both paths start AppWebActivity with type 0 and set
        // needSaveWebView to false.
        if (crmMsgJumpBean.getType() == 1) {
            String url = WebJsUtils.getInstance()
                    .getWorkBenchV2ErpUrl(crmMsgJumpBean.getUrl(), String.valueOf(crmMsgJumpBean.getMemberId()));
            AppErpListBean erpListBean = new AppErpListBean();
            erpListBean.setNeedSaveWebView(false);
            erpListBean.setName("客户详情");
            Intent intent = new Intent(this, AppWebActivity.class);
            intent.putExtra("type", 0);
            intent.putExtra("AppErpListBean", erpListBean);
            intent.putExtra("url", url);
            startActivity(intent);
        } else {
            AppErpListBean erpListBean = new AppErpListBean();
            erpListBean.setNeedSaveWebView(false);
            Intent intent = new Intent(this, AppWebActivity.class);
            erpListBean.setName("CRM");
            erpListBean.setThemeColor("#FFFFFF");
            erpListBean.setId(-51L);
            intent.putExtra("type", 0);
            intent.putExtra("AppErpListBean", erpListBean);
            intent.putExtra("url", crmMsgJumpBean.getUrl());
            startActivity(intent);
        }
    }

    // 老的弹出
    public void showOldPopMenu(View view) {
        // Builds the workbench more menu with scan login, home edit and bill payment entries, each
        // dismissing the popup before acting. Scanning first needs camera permission; it then
        // opens ScanActivity with type 1, or shows a denial toast. The popup drops below the given
        // view, offset by dp_10, over a dimmed background.
        View contentView = LayoutInflater.from(this).inflate(R.layout.dark_pop_menu_old, null);
        contentView.findViewById(R.id.scanLoginLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCustomPopWindow != null) {
                    mCustomPopWindow.dissmiss();
                }
                PermissionHelper.checkPermissionAndInit(MainAppActivity.this, Manifest.permission.CAMERA, new PermissionHelper.OnPermissionGrantedListener() {
                    @Override
                    public void onGrantDo() {
                        Intent intent = new Intent(MainAppActivity.this, ScanActivity.class);
                        intent.putExtra("type", 1);
                        startActivity(intent);
                    }

                    @Override
                    public void onDenied() {
                        BaseToast.getInstance().showToast("用户拒绝了访问摄像头");
                    }
                });
            }
        });
        contentView.findViewById(R.id.homeEditLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCustomPopWindow != null) {
                    mCustomPopWindow.dissmiss();
                }
                Intent intent = new Intent(MainAppActivity.this, ErpHomeEditActivity.class);
                startActivity(intent);
            }
        });
        contentView.findViewById(R.id.main_pay_the_bill_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCustomPopWindow != null) {
                    mCustomPopWindow.dissmiss();
                }
                Intent intent = new Intent(MainAppActivity.this, PreferentialPayBillActivity.class);
                startActivity(intent);
            }
        });
        int height = ScreenUtils.getStatusHeight();
        int width = ScreenUtils.getScreenWidth();
        // 创建并显示popWindow
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .size(width, contentView.getHeight())
                .enableBackgroundDark(true)
                .size((int) getResources().getDimension(R.dimen.dp_164), (int) getResources().getDimension(R.dimen.dp_188))
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                    }
                })
                .create()
                .showAsDropDown(view, 0, (int) getResources().getDimension(R.dimen.dp_10));
    }

    /**
     * Back does not finish this activity. On any tab except index 0, the task moves to the
     * background. At index 0, a present CRM web view goes back in its history when it can,
     * otherwise the task moves back. With no CRM web view, the default handling runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogUtils.d("moveTaskToBack keyCode=" + keyCode);
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (curIndex != 0) {
                LogUtils.d("moveTaskToBack(true);");
                moveTaskToBack(true);
                return true;
            } else {
                if (crmFragment != null && crmFragment.getmWebView() != null) {
                    if (crmFragment.getmWebView().canGoBack()) {
                        crmFragment.getmWebView().goBack();
                        dismissLoadingDialog();
                    } else {
                        moveTaskToBack(true);
                    }
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Styles the H5 toolbar for a white theme and wires its buttons. Home loads goHome() in the
     * CRM web view, falling back to this activity's own web view and then to posting
     * RxBusShowTabBean(true). The more button opens the menu popup, and the message button opens
     * MessageActivity.
     */
    private void initWebToolbar() {
        setHomeButton(toolbarButtonLayout, refreshImageView, homeImageView, "#FFFFFF", toolbarDivideLine, messageButtonLayout, messageImageView, webBadge);
        homeButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (crmFragment != null
                        && crmFragment.getmWebView() != null) {
                    crmFragment.getmWebView().loadUrl("javascript:goHome()");
                } else if (getWebView() != null) {
                    getWebView().loadUrl("javascript:goHome()");
                } else {
                    RxBus.get().post(new RxBusShowTabBean(true));
                }
            }
        });

        List<AppMoreMenuItemBean> menuItems = new ArrayList<>();
        // No extra items are passed, so the menu holds the home entry plus the usable ERP entries.
        updateMenuData(menuItems);

        refreshButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The subtitle shows the stored shopName, or an empty name when none is stored.
                showOrderItemsPPWindow("客户关系管理", "当前店铺:" + (String) Hawk.get("shopName", ""));
            }
        });

        messageButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainAppActivity.this, MessageActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * A white theme gets dark icons on light grey backgrounds with a grey divider. Any other theme
     * color gets white icons on backgrounds of that color with a translucent white divider. In
     * that branch themeColor must parse with Color.parseColor. The message views and the badge are
     * optional and skipped when null.
     */
    private void setHomeButton(View parentView, ImageView refreshImageView, ImageView homeImageView, String themeColor, View divideLine, View messageButtonLayout, ImageView messageImageView, TextView webBadge) {
        if (judgeWhite(themeColor)) {
            refreshImageView.setImageResource(R.drawable.app_more_black);
            homeImageView.setImageResource(R.drawable.h5_close_black);
            if (messageImageView != null) {
                messageImageView.setImageResource(R.drawable.app_erp_message_black);
            }
            parentView.setBackground(GradientDrawableUtils.createGradientDrawable(R.dimen.dp_1, R.dimen.dp_20, Color.parseColor("#EDEDED"), Color.parseColor("#EDEDED")));
            if (messageButtonLayout != null) {
                messageButtonLayout.setBackground(GradientDrawableUtils.createGradientDrawable(0, R.dimen.dp_20, Color.parseColor("#EDEDED"), Color.parseColor("#EDEDED")));
            }
            divideLine.setBackgroundColor(Color.parseColor("#C1C1C1"));
            if (webBadge != null) {
                webBadge.setBackground(GradientDrawableUtils.createGradientDrawable(R.dimen.dp_1, R.dimen.dp_20, Color.parseColor("#EDEDED"), Color.parseColor("#000000")));
                webBadge.setTextColor(Color.parseColor(themeColor));
            }
        } else {
            refreshImageView.setImageResource(R.drawable.app_more_white);
            homeImageView.setImageResource(R.drawable.h5_close_white);
            if (messageImageView != null) {
                messageImageView.setImageResource(R.drawable.app_erp_message_white);
            }
            parentView.setBackground(GradientDrawableUtils.createGradientDrawable(0, R.dimen.dp_20, Color.parseColor(themeColor), 0x19000000));
            if (messageButtonLayout != null) {
                messageButtonLayout.setBackground(GradientDrawableUtils.createGradientDrawable(0, R.dimen.dp_20, Color.parseColor(themeColor), 0x19000000));
            }
            divideLine.setBackgroundColor(0x32ffffff);
            if (webBadge != null) {
                webBadge.setBackground(GradientDrawableUtils.createGradientDrawable(R.dimen.dp_1, R.dimen.dp_20, Color.parseColor("#EDEDED"), Color.parseColor("#FFFFFF")));
                webBadge.setTextColor(Color.parseColor(themeColor));
            }
        }
    }

    /**
     * Case-sensitive match of exactly #FFFFFF or #ffffff; mixed case such as #FfFfFf or the short
     * form #FFF counts as not white.
     */
    private boolean judgeWhite(String themeColor) {
        boolean white = false;
        if (!TextUtils.isEmpty(themeColor) && (themeColor.equals("#FFFFFF") || themeColor.equals("#ffffff"))) {
            white = true;
        }
        return white;
    }

    /**
     * Position 0 is the home entry, which CustomPopup treats as goHome. ERP entries from Hawk key
     * AppErpListBean follow, skipping any whose local icon is message_duo_friend or whose id is
     * 512, and each kept entry's menu position goes into usableData. Example: ids 3, 512, 7 give a
     * menu of home, 3, 7 and usableData {1: id 3, 2: id 7}. Extra items are appended last.
     */
    private void updateMenuData(List<AppMoreMenuItemBean> appMoreMenuItemBeans) {
        listMenuItems.clear();
        listMenuItems.add(new AppMoreMenuItemBean("res://logo?id=768", "", "首页"));
        List<AppErpListBean> allErpList = (List<AppErpListBean>) Hawk.get("AppErpListBean");
        usableData = new HashMap<>();
        if (allErpList != null) {
            for (int i = 0; i < allErpList.size(); i++) {
                if (LocalIconMappingHelper.getLocalIcon((int) allErpList.get(i).getId()) == R.drawable.message_duo_friend
                        //消息隐藏
                        || allErpList.get(i).getId() == 512L) {
                    continue;
                }
                listMenuItems.add(new AppMoreMenuItemBean("res://logo?id=" + allErpList.get(i).getId(), "jumpERP", allErpList.get(i).getName()));
                usableData.put(listMenuItems.size() - 1, allErpList.get(i));
            }
        }
        listMenuItems.addAll(appMoreMenuItemBeans);
    }

    /**
     * Shows CustomPopup from the top with a translate-and-fade animation and no vertical offset.
     */
    private void showOrderItemsPPWindow(String title, String describe) {
        new XPopup.Builder(this)
                .offsetY(0)
                .popupAnimation(PopupAnimation.TranslateAlphaFromTop)
                .asCustom(new CustomPopup(this, title, describe))
                .show();
    }

    /**
     * Scan results reach the CRM web view only while no AppWebX5Activity is on top and the result
     * type is 0. Example: code 123 becomes javascript:didGetQRCode ("123").
     */
    private void initScanRxBusListener() {
        scanCodeDisposable = RxBus.get().toObservable(RxH5ScanCodeBean.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<RxH5ScanCodeBean>() {
            @Override
            public void accept(RxH5ScanCodeBean rxH5ScanCodeBean) throws Exception {
                if (isOtherH5InTop()) {
                    return;
                }
                if (crmFragment != null
                        && crmFragment.getmWebView() != null
                        && rxH5ScanCodeBean != null
                        && rxH5ScanCodeBean.getType() == 0) {
                    String qrCodeWebViewJS = "didGetQRCode";
                    // 扫码内容以JSON字符串字面量传入，避免注入脚本
                    String scanCallback = "javascript:" + qrCodeWebViewJS + " (" + JSON.toJSONString(String.valueOf(rxH5ScanCodeBean.getCode())) + ")";
                    crmFragment.getmWebView().loadUrl(scanCallback);
                }
            }
        });
    }

    /**
     * Routes H5 requests posted as X5RxH5UpdateBean. No observeOn is applied, so handlers run on
     * the posting thread, and cases that touch views move to the UI thread with runOnUiThread.
     * isOnlyDownloadFile is reset to true only once, at subscription.
     */
    private void initRxBusListener() {
        isOnlyDownloadFile = true;
        h5UpDateDisposable = RxBus.get().toObservable(X5RxH5UpdateBean.class).subscribe(new Consumer<X5RxH5UpdateBean>() {
            @Override
            public void accept(X5RxH5UpdateBean rxH5UpdateBean) throws Exception {
                if (rxH5UpdateBean == null) {
                    return;
                }
                switch (rxH5UpdateBean.getAction()) {
                    case X5RxH5UpdateBean.ACTION_SCAN_CODE:// 扫码
                        // Scan, photo and upload requests are ignored while an AppWebX5Activity is
                        // on top, leaving them to that page. A non-empty string argument is
                        // forwarded to openScanQRCode; otherwise an empty string is passed.
                        if (isOtherH5InTop()) {
                            return;
                        }
                        if (rxH5UpdateBean.getArg() != null && !TextUtils.isEmpty((String) rxH5UpdateBean.getArg())) {

                            String contactsJson = (String) rxH5UpdateBean.getArg();
                            MainAppHelper.getHelper().openScanQRCode(MainAppActivity.this, contactsJson,null);

                        } else {
                            MainAppHelper.getHelper().openScanQRCode(MainAppActivity.this, "",null);
                        }
                        break;
                    case X5RxH5UpdateBean.ACTION_SET_TITLE:// 标题
                        if (rxH5UpdateBean.getArg() != null) {
                            MainAppActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    tvLeft.setText((String) rxH5UpdateBean.getArg());
                                    tvLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.y16));
                                }
                            });
                        }
                        break;
                    case X5RxH5UpdateBean.ACTION_HIDE_BACK_BUTTON:// 返回按钮显示与隐藏
                        // Argument 0 shows a back arrow that steps the CRM web view back, and 1
                        // hides it. An empty string returns, and any other value does nothing. The
                        // break sits inside the non-null check.
                        if (rxH5UpdateBean.getArg() != null) {
                            String topTitle = (String) rxH5UpdateBean.getArg();
                            if (TextUtils.isEmpty(topTitle)) {
                                return;
                            }
                            if ("0".equals(topTitle)) {
                                MainAppActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        consumeToolbarBack.setVisibility(View.VISIBLE);
                                        consumeToolbarBack.setImageResource(R.drawable.h5_black_arrow);
                                        consumeToolbarBack.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if (crmFragment != null && crmFragment.getmWebView() != null) {
                                                    crmFragment.getmWebView().goBack();
                                                }
                                            }
                                        });
                                    }
                                });
                            } else if ("1".equals(topTitle)) {
                                MainAppActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        LogUtils.d("ACTION_HIDE_BACK_BUTTON consumeToolbarBack.setVisibility(View.GONE)");
                                        consumeToolbarBack.setVisibility(View.GONE);
                                    }
                                });
                            }
                            break;
                        }
                        // 没有参数时继续执行下面的开始定位
                    case X5RxH5UpdateBean.ACTION_GET_LOCATION: {// 开始定位
                        // Starts location in the CRM fragment; reached by this action or by the
                        // fall-through from a back-button request without an argument.
                        if (isDestroyed() || isFinishing() || crmFragment == null) {
                            return;
                        }
                        crmFragment.startGetLocation();
                        break;
                    }
                    case X5RxH5UpdateBean.ACTION_SWITCH_SCAN: {// 切换扫码
                        if (rxH5UpdateBean.getArg() == null) {
                            break;
                        }
                        openSwitchScanCode((H5SwitchScanArgsBean) rxH5UpdateBean.getArg());
                        break;
                    }
                    case X5RxH5UpdateBean.ACTION_GET_PHOTO: {// 拍照或相册
                        if (isOtherH5InTop()) {
                            return;
                        }
                        if (rxH5UpdateBean.getArg() != null) {

                            String action = (String) rxH5UpdateBean.getArg();
                            LogUtils.d("ACTION_GET_PHOTO arg = " + action);
                            // Arguments 1 and 3 open the camera and 2 opens the album; results
                            // return through onActivityResult with REQUEST_CODE_TAKE_PHOTO or
                            // REQUEST_CODE_PIC_PHOTO.
                            if ("1".equals(action)) {//拍照
                                MainAppHelper.getHelper().gotoCamera(MainAppActivity.this, REQUEST_CODE_TAKE_PHOTO);
                            } else if ("2".equals(action)) {//相册
                                MainAppHelper.getHelper().gotoAlbum(MainAppActivity.this, REQUEST_CODE_PIC_PHOTO);
                            } else if ("3".equals(action)) {//兼容前端默认拍照
                                MainAppHelper.getHelper().gotoCamera(MainAppActivity.this, REQUEST_CODE_TAKE_PHOTO);
                            }
                        }
                        break;
                    }
                    case X5RxH5UpdateBean.ACTION_CRM_COUPON_CALLBACK:// 优惠券
                        LogUtils.d("ACTION_CRM_COUPON_CALLBACK");
                        if (rxH5UpdateBean.getArg() != null) {
                            String coupon = (String) rxH5UpdateBean.getArg();
                            LogUtils.d("ACTION_CRM_COUPON_CALLBACK arg=" + coupon);
                            if (coupon == null || TextUtils.isEmpty(coupon)) {
                                return;
                            }
                            final String couponArg;
                            // Parsing and re-serializing lets only valid JSON reach getTicketInfo;
                            // an unparsable string is logged and dropped. Example: {"id":1} is
                            // passed as getTicketInfo({"id":1}).
                            try {
                                couponArg = JSON.toJSONString(JSON.parse(coupon));
                            } catch (Exception e) {
                                LogUtils.e("ACTION_CRM_COUPON_CALLBACK parse error=" + e.toString());
                                return;
                            }
                            if (crmFragment != null
                                    && crmFragment.getmWebView() != null) {
                                MainAppActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        crmFragment.getmWebView().loadUrl("javascript:getTicketInfo(" + couponArg + ")");
                                    }
                                });
                            }
                        }
                        break;
                    case X5RxH5UpdateBean.ACTION_SHARE_ONLY_IMAGE:
                    case X5RxH5UpdateBean.ACTION_SHARE_WEB: {// 分享
                        // Both share actions expect an H5ShareBean argument, and MobShareHelper
                        // picks the platform from it.
                        if (rxH5UpdateBean.getArg() == null) {
                            break;
                        }
                        H5ShareBean h5ShareBean = (H5ShareBean) rxH5UpdateBean.getArg();
                        if (h5ShareBean != null) {
                            MobShareHelper.switchPlatformShare(MainAppActivity.this, h5ShareBean);
                        }

                        break;
                    }
                    case X5RxH5UpdateBean.ACTION_UPLOAD_MEDIA:// 上传媒体文件
                        if (isOtherH5InTop()) {
                            return;
                        }
                        // The request code handed over here is the one onActivityResult routes to
                        // doOnUploadSelectImages.
                        MainAppUploadHelper.getInstance().uploadMedia(MainAppActivity.this, rxH5UpdateBean, REQUEST_SELECT_IMAGES_CODE);
                        break;
                    case X5RxH5UpdateBean.ACTION_CRM_CALLBACK:// 回调crm
                        // The argument is a complete javascript: URL loaded into the CRM web view;
                        // doOnUploadSelectImages posts this action with its didFinishUploadMedias
                        // script.
                        if (rxH5UpdateBean.getArg() != null) {
                            final String result = (String) rxH5UpdateBean.getArg();
                            LogUtils.d("ACTION_CRM_CALLBACK arg=" + result);
                            MainAppActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (result == null || TextUtils.isEmpty(result)) {
                                        return;
                                    }
                                    if (crmFragment != null
                                            && crmFragment.getmWebView() != null) {
                                        crmFragment.getmWebView().loadUrl(result);
                                        LogCenterUtils.d("首页调用上传","上传文件成功调用crm的方法~");
                                    }
                                }
                            });
                        }
                        break;
                    case X5RxH5UpdateBean.ACTION_OPEN_FILE_CALLBACK:
                    case X5RxH5UpdateBean.ACTION_SAVE_FILE_CALLBACK:// 保存文件
                        if (rxH5UpdateBean.getArg() != null) {
                            DownloadHelper mDownloadHelper = DownloadHelper.getInstance();
                            H5DownloadFileBean h5DownloadFileBean = (H5DownloadFileBean) rxH5UpdateBean.getArg();
                            if (h5DownloadFileBean == null) {
                                return;
                            }
                            final String url = h5DownloadFileBean.getUrl();
                            // The shared flag is set before the dialog text and firstBcReceiver
                            // read it.
                            MainAppActivity.this.isOnlyDownloadFile = h5DownloadFileBean.isOnlyDownloadFile();
                            MainAppActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (isOnlyDownloadFile) {
                                        showLoadingDialog("正在下载...");
                                    } else {
                                        showLoadingDialog("正在打开...");
                                    }
                                    LogUtils.d("ACTION_SAVE_FILE_CALLBACK arg=" + url);
                                    if (!TextUtils.isEmpty(url)) {
                                        // Files go to gt-file under external storage, created when
                                        // missing. The name runs from the URL's last slash to its
                                        // end, slash included, so .../docs/a.pdf gives /a.pdf; a
                                        // URL without a slash uses the current time in
                                        // milliseconds. An existing file of that name is deleted
                                        // before the task is submitted with FIRST_BC_ACTION.
                                        File gtFileDic = new File(Environment.getExternalStorageDirectory() + File.separator + "gt-file");
                                        if (!gtFileDic.exists()) {
                                            gtFileDic.mkdir();
                                        }
                                        String fileName = System.currentTimeMillis() + "";
                                        if (url.contains("/")) {
                                            int index = url.lastIndexOf("/");
                                            int endIndex = url.length();
                                            fileName = url.substring(index, endIndex);
                                        }
                                        LogUtils.d("url=" + url);
                                        File file = new File(Environment.getExternalStorageDirectory() + File.separator + "gt-file" + File.separator + fileName);
                                        if (file.exists()) {
                                            file.delete();
                                        }
                                        mDownloadHelper.addTask(url, file, FIRST_BC_ACTION).submit(MainAppActivity.this);
                                    }
                                }
                            });
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Opens H5SwitchScanActivity once camera permission is granted, passing the H5 arguments when
     * present; a denial shows a toast.
     */
    private void openSwitchScanCode(final H5SwitchScanArgsBean h5SwitchScanArgsBean) {
        PermissionHelper.checkPermissionAndInit(MainAppActivity.this, Manifest.permission.CAMERA, new PermissionHelper.OnPermissionGrantedListener() {
            @Override
            public void onGrantDo() {
                Intent intent = new Intent(MainAppActivity.this, H5SwitchScanActivity.class);
                if (h5SwitchScanArgsBean != null) {
                    intent.putExtra("H5SwitchScanArgsBean", h5SwitchScanArgsBean);
                }
                startActivity(intent);
            }

            @Override
            public void onDenied() {
                BaseToast.getInstance().showToast("用户拒绝了访问摄像头");
            }
        });
    }

    /**
     * Compares the name text returned by ActivityUtils for the top activity; a name containing
     * AppWebX5Activity means another web page owns the request.
     */
    private boolean isOtherH5InTop() {
        String topActivity = ActivityUtils.getTopActivity(getApplicationContext());
        return topActivity != null && !TextUtils.isEmpty(topActivity) && topActivity.contains("AppWebX5Activity");
    }

    /**
     * Popup grid showing listMenuItems four per row, with the close button hidden and the given
     * subtitle; an empty title keeps the layout's default text.
     */
    private class CustomPopup extends BasePopupView {
        private String titleText, describe;

        public CustomPopup(Context context, String titleText, String describe) {
            super(context);
            this.titleText = titleText;
            this.describe = describe;
        }

        @Override
        protected int getPopupLayoutId() {
            return R.layout.pop_window_app_h5_more;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            findViewById(R.id.close).setVisibility(View.GONE);
            RecyclerView recyclerView = (RecyclerView) findViewById(R.id.buttonRecyclerView);
            TextView title = (TextView) findViewById(R.id.title);

            TextView scribe = (TextView) findViewById(R.id.subTitle);
            scribe.setText(describe);
            if (!TextUtils.isEmpty(titleText)) {
                title.setText(titleText);
            }
            recyclerView.setLayoutManager(new GridLayoutManager(MainAppActivity.this.getApplicationContext(), 4));
            AppMenuAdapter adapter = new AppMenuAdapter(MainAppActivity.this.getApplicationContext(), listMenuItems);
            recyclerView.setAdapter(adapter);
            // A click dismisses the popup first. jumpERP items look up their ERP bean in
            // usableData by position and open its more URL in AppWebActivity when one is set.
            // Position 0, the home entry, loads goHome() in the CRM web view.
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onClick(View v, Object o, int position) {
                    dismiss();
                    AppMoreMenuItemBean appMoreMenuItemBean = (AppMoreMenuItemBean) o;
                    if (appMoreMenuItemBean != null) {
                        LogUtils.d("appMoreMenuItemBean=" + appMoreMenuItemBean.getTitle());
                        if (!TextUtils.isEmpty(appMoreMenuItemBean.getFunctionName())
                                && appMoreMenuItemBean.getFunctionName().equals("jumpERP")) {
                            AppErpListBean data = usableData.get(position);
                            if (data != null) {
                                if (data.getMoreUrl() != null) {
                                    String url = WebJsUtils.getInstance().getSimpleUrl(data.getMoreUrl());
                                    Intent intent = new Intent(MainAppActivity.this, AppWebActivity.class);
                                    intent.putExtra("AppErpListBean", data);
                                    intent.putExtra("url", url);
                                    startActivity(intent);
                                }
                            }
                        }
                        if (position == 0 && crmFragment != null
                                && crmFragment.getmWebView() != null) {
                            crmFragment.getmWebView().loadUrl("javascript:goHome()");
                        }
                    }
                }
            });

        }
    }

    /**
     * The drawer width is five eighths of the screen width, so 1080 px gives 675 px. Each call,
     * open or close, refreshes the workbench highlight and requests the delivery order count.
     */
    public void openDrawer(boolean open) {
        if (drawerLayout != null) {
            setVersionSelect();
            ViewGroup.LayoutParams params = navigationView.getLayoutParams();
            params.width = getResources().getDisplayMetrics().widthPixels * 5 / 8;
            navigationView.setLayoutParams(params);
            if (open) {
                drawerLayout.openDrawer(navigationView);
            } else {
                drawerLayout.closeDrawer(navigationView);
            }
            deliveryOrder();
        }
    }

    /**
     * Highlights the chosen workbench from workbenchVersion (default 0): the chosen one gets the
     * selected logo, red name and check mark, the other the normal logo and grey name.
     */
    private void setVersionSelect() {
        if (navigationView == null) {
            return;
        }
        int versionSelect = Hawk.get("workbenchVersion", 0);
        baseWorkbenchLogo.setImageResource(versionSelect == 0 ? R.drawable.base_workbench_select : R.drawable.base_workbench_normal);
        rideWorkbenchLogo.setImageResource(versionSelect == 1 ? R.drawable.ride_man_workbench_select : R.drawable.ride_man_workbench_normal);
        baseWorkbenchName.setTextColor(versionSelect == 0 ? 0xfff04949 : 0xff333333);
        rideWorkbenchName.setTextColor(versionSelect == 1 ? 0xfff04949 : 0xff333333);
        baseWorkbenchSelect.setVisibility(versionSelect == 0 ? View.VISIBLE : View.GONE);
        rideWorkbenchSelect.setVisibility(versionSelect == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * 配送订单数量
     */
    private void deliveryOrder() {
        // Parameters sit in a TreeMap so their keys are sorted for GT_API_Utils.getYiJIanSign.
        // busId, plus the childBusId value sent as userId, are signed and sent with the stored
        // token. On success the ride entry shows the unaccepted order count in red. When
        // deliveryRole is 0 the entry is made invisible but keeps its space.
        TreeMap<String, Object> beginParam = new TreeMap<>();
        beginParam.put("busId", HawkUtils.getHawkData("busId"));
        beginParam.put("userId", HawkUtils.getHawkData("childBusId"));
        String sign = GT_API_Utils.getYiJIanSign(beginParam);
        HttpCall.getApiService().deliveryOrder(sign, Hawk.get("token", ""), beginParam)
                .compose(ResultTransformer.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<DeliveryBean>() {
                    @Override
                    public void onSuccess(DeliveryBean deliveryBean) {
                        if (deliveryBean != null
                                && rideWorkbenchOrder != null) {
                            rideWorkbenchOrder.setText(Html.fromHtml("有<font color=\"#f04a4a\">" + deliveryBean.getUnAcceptNum() + "</font>笔订单待处理"));
                            if ((deliveryBean.getDeliveryRole() == 0)) {
                                rideWorkbenchLayout.setVisibility(View.INVISIBLE);
                            } else {
                                rideWorkbenchLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        super.onFailure(code, message);
                    }
                });
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Logs out of chat and the server and shows a progress dialog. After 1.5 s it finishes every
     * activity and starts LoadingActivity in a fresh task. The delayed step is dropped if
     * onDestroy clears the handler first.
     */
    private void exitAccount() {
        MiMCManager.getInstance().logout();
        CommonNetworkApiUtils.loginOutNew();
        LoadingProgressDialog progressDialog = new LoadingProgressDialog(this, "正在退出");
        progressDialog.show();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
                AppManager.getInstance().finishAllActivity();
                Intent intent = new Intent(MainAppActivity.this, LoadingActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        }, 1500);

    }

    /**
     * Shows the offline tip unless the activity is ending or the view is not bound; onNetConnected
     * hides it under the same guards.
     */
    @Override
    public void onNetDisconnected() {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        if (appNetworkTipLayout == null) {
            return;
        }
        appNetworkTipLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNetConnected(NetworkType networkType) {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        if (appNetworkTipLayout == null) {
            return;
        }
        appNetworkTipLayout.setVisibility(View.GONE);
    }

    private void checkAccountStatus(String status) {
    }
}
