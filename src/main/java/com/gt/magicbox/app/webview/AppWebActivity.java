/*
 * Hosts an H5 page in a com.tencent.smtt WebView and acts as the native end of its JavaScript
 * bridge. onCreate reads the intent extras and picks the address to load: either an unzipped local
 * bundle, or the remote URL with a shopId appended. It then reuses a WebView cached in
 * MyApplication or builds a new one in initWebView. Native actions the page asks for arrive as
 * RxH5UpdateBean events on RxBus and are dispatched in initRxBusAction. Results go back to the
 * page by loading "javascript:" URLs through doOnLoadJsFunc, while loadingStatus drives the
 * loading mask and its 10-second timeout.
 */
package com.gt.magicbox.app.webview;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.MutableContextWrapper;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.PermissionRequest;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.quaviro.dfchatlib.storage.SandboxUtils;
import cn.quaviro.dfchatlib.util.JumpHelper;
import cn.quaviro.dfchatlib.util.down.DownloadUtils;
import cn.quaviro.dfchatlib.util.down.OnDownLoad;
import cn.quaviro.dfchatlib.widget.dialog.DialogWhiteUtil;
import cn.quaviro.netlibrary.http.bean.obtain.AppletsInfoObtain;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.google.gson.Gson;
import com.gt.baselib.utils.BaseToast;
import com.gt.baselib.utils.MapUtils;
import com.gt.magicbox.Constant;
import com.gt.magicbox.R;
import com.gt.magicbox.app.CarPlateDistinguishActivity;
import com.gt.magicbox.app.H5ScanActivity;
import com.gt.magicbox.app.H5SwitchScanActivity;
import com.gt.magicbox.app.MainAppActivity;
import com.gt.magicbox.app.MallScanActivity;
import com.gt.magicbox.app.MessageActivity;
import com.gt.magicbox.app.baidu_face.Config;
import com.gt.magicbox.app.baidu_face.ExampleApplication;
import com.gt.magicbox.app.baidu_face.FaceLivenessExpActivity;
import com.gt.magicbox.app.inout_commodity.bean.CommodityMsgBean;
import com.gt.magicbox.app.scan_gun.ScanGunActivity;
import com.gt.magicbox.app.v2ui.ErpShortCutHelper;
import com.gt.magicbox.app.webview.pop.APPWebMapPopWindow;
import com.gt.magicbox.app.webview.pop.AppWebViewTopPopup;
import com.gt.magicbox.app.widget.DialogHelper;
import com.gt.magicbox.app.widget.H5MenuListAdapter;
import com.gt.magicbox.base.AppCached;
import com.gt.magicbox.base.BaseConstant;
import com.gt.magicbox.base.BaseWebViewActivity;
import com.gt.magicbox.base.MyApplication;
import com.gt.magicbox.base.recyclerview.BaseRecyclerAdapter;
import com.gt.magicbox.bean.AppErpListBean;
import com.gt.magicbox.bean.AppMoreMenuItemBean;
import com.gt.magicbox.bean.BaiduCarCodeBean;
import com.gt.magicbox.bean.CarNaviBean;
import com.gt.magicbox.bean.GpsBean;
import com.gt.magicbox.bean.H5IdBean;
import com.gt.magicbox.bean.H5MenuListBean;
import com.gt.magicbox.bean.H5ShareBean;
import com.gt.magicbox.bean.H5SwitchScanArgsBean;
import com.gt.magicbox.bean.MediaBean;
import com.gt.magicbox.bean.OpenPayBean;
import com.gt.magicbox.bean.ReasonBean;
import com.gt.magicbox.bean.RxH5ScanCodeBean;
import com.gt.magicbox.bean.RxH5UpdateBean;
import com.gt.magicbox.bean.RxbusUpdateH5MemberBean;
import com.gt.magicbox.bean.UploadMediaBean;
import com.gt.magicbox.bean.WorkbenchIndexBean;
import com.gt.magicbox.bean.v2.H5MenuApiBean;
import com.gt.magicbox.download.CarPlateFileDownloadHelper;
import com.gt.magicbox.http.retrofit.HttpCall;
import com.gt.magicbox.http.rxjava.observable.ResultTransformer;
import com.gt.magicbox.http.rxjava.observer.BaseObserver;
import com.gt.magicbox.order.widget.DropDownMenu;
import com.gt.magicbox.order.widget.ReasonListDialog;
import com.gt.magicbox.scan.utils.ScanJump;
import com.gt.magicbox.sp.SpApp;
import com.gt.magicbox.utils.GT_API_Utils;
import com.gt.magicbox.utils.HawkUtils;
import com.gt.magicbox.utils.MobShareHelper;
import com.gt.magicbox.utils.NetUtil;
import com.gt.magicbox.utils.NewGpsUtils;
import com.gt.magicbox.utils.PermissionHelper;
import com.gt.magicbox.utils.PhoneContactsUtils;
import com.gt.magicbox.utils.RxBus;
import com.gt.magicbox.utils.UploadImageHelper;
import com.gt.magicbox.utils.UrlUtil;
import com.gt.magicbox.utils.commonutil.AppManager;
import com.gt.magicbox.utils.commonutil.Base64BitmapUtil;
import com.gt.magicbox.utils.commonutil.ClipboardUtils;
import com.gt.magicbox.utils.commonutil.FileUtils;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.gt.magicbox.utils.commonutil.StatusBarUtilV1;
import com.gt.magicbox.utils.commonutil.ToastUtil;
import com.gt.magicbox.utils.image.GlideLoader;
import com.gt.magicbox.widget.AndroidBug5497Workaround;
import com.gt.magicbox.widget.AppH5ToolBar;
import com.gt.magicbox.widget.PayTimeoutDialog;
import com.gt.magicbox.wxapi.AppPayMsg;
import com.gt.magicbox.wxapi.AppPayNotifyMsg;
import com.hbzhou.open.flowcamera.util.LogUtil;
import com.lcw.library.imagepicker.ImagePicker;
import com.orhanobut.hawk.Hawk;
import com.sunrise.icardreader.model.IdentityCardZ;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptDialog;

import retrofit2.Call;
import retrofit2.Response;

import sunrise.bluetooth.SRBluetoothCardReader;

/**
 * Builds on BaseWebViewActivity. From it this class uses mHandler, getmToolbar, setToolBarTitle,
 * goneToolBar, judgeWhite, finishLoad, setStatusBar, the loading-dialog helpers and the
 * shop-picker helpers called below.
 */
public class AppWebActivity extends BaseWebViewActivity {

    /**
     * The WebView is added here as a full-size child. For new pages this container stays GONE
     * until onPageFinishShow(true) makes it visible, so a half-drawn page is not shown.
     */
    @BindView(R.id.web_frame_layout)
    FrameLayout webFrameLayout;
    @BindView(R.id.web_parent_view)
    RelativeLayout webParentView;
    @BindView(R.id.topbar)
    AppH5ToolBar appH5ToolBar;
    /**
     * Placeholder for the plate-recognition download fragment. It is inflated on first use only,
     * because a ViewStub removes itself from its parent once inflated.
     */
    @BindView(R.id.fm_container)
    ViewStub fragmentStub;
    @BindView(R.id.app_web_progress_bar)
    ProgressBar appWebProgressBar;
    @BindView(R.id.message_image_view)
    ImageView messageImageView;
    @BindView(R.id.message_button_layout)
    RelativeLayout messageButtonLayout;
    @BindView(R.id.web_badge)
    TextView webBadge;
    /**
     * Inflated into dropDownMenu the first time initMenuList receives a menu from the page.
     */
    @BindView(R.id.dropDownMenu_stub)
    ViewStub dropMenuStub;
    /**
     * Mask shown while the page loads. STATUS_LOAD_FINISH hides it, and STATUS_LOAD_FAIL turns on
     * its tip and retry button.
     */
    @BindView(R.id.loading_layout)
    RelativeLayout loadingLayout;
    @BindView(R.id.loading_tip)
    TextView loadingTip;
    @BindView(R.id.retry_button)
    Button retryButton;

    /**
     * Values of the "type" extra. They decide toolbar visibility, whether the loading mask and its
     * timeout start in onCreate (only TYPE_ERP), whether a cached WebView may be reused (only
     * TYPE_ERP), and whether shopId is appended to the URL.
     */
    public static final int TYPE_ERP = 0;
    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_MESSAGE_INFO = 2;
    public static final int TYPE_SCAN = 3;
    public static final int TYPE_NO_TOOLBAR = 4;
    public static final int TYPE_CREATE_EMPTY_WEBVIEW = 5;
    public static final int TYPE_COUPON_CREATE_NEW_WINDOW = 6;
    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult. The
     * literal 512 is also used, for both the image picker and the video recorder.
     */
    private static final int SELECT_PHONE_CONTACTS = 778;
    private static final int REQUEST_CODE_PIC_PHOTO = 999;
    private static final int REQUEST_CODE_TAKE_PHOTO = 998;
    private static final int REQUEST_CODE_TAKE_PHOTO_WEB = 996;
    /**
     * Request code of the gallery branch of onShowFileChooser; its result is parsed with
     * FileChooserParams.parseResult.
     */
    public static final int REQUEST_SELECT_FILE = 100;
    /**
     * Message code MyHandler receives after the background thread in readIDCardBlueTooth has tried
     * to register the reader.
     */
    private static final int REGISTER_BLUETOOTH = 50;
    /**
     * Request code for permissions asked through permissionReq; onRequestPermissionsResult ignores
     * every other code.
     */
    private static final int ReqCode = 123;
    /**
     * Intent extra key whose value fills parameterLessUrl.
     */
    public static final String PARAMETER_LESS_URL = "PARAMETER_LESS_URL";
    /**
     * Request code of the legacy openFileChooser overloads, answered only on the pre-Lollipop
     * branch of onActivityResult.
     */
    private static final int FILECHOOSER_RESULTCODE = 2;
    /**
     * Loading states fed to loadingStatus; the values are only compared with each other.
     */
    private static final int STATUS_START_LOADING = 257;
    private static final int STATUS_LOAD_FAIL = 258;
    private static final int STATUS_LOAD_FINISH = 259;
    /**
     * Written by the registration thread before it posts REGISTER_BLUETOOTH, and read by MyHandler
     * when that message arrives, so the handler acts on the result of that attempt.
     */
    boolean isRegisterBT = false;
    /**
     * Static and replaced on every ACTION_INIT_BT_READ_ID_CARD. The reader created alongside it
     * and the registration thread report to whichever handler was created last.
     */
    public static Handler uiHandler;
    /**
     * Created together with uiHandler. The no-argument showLoadingDialog and cancelLoadingDialog
     * dereference it, so the reader must be initialised before any card message is handled.
     */
    private ProgressDialog processDia;
    private SRBluetoothCardReader mBlueReaderHelper;
    /**
     * Paired devices, in the same order as the names shown in showSelectDialog, so the chosen list
     * position indexes straight into this list.
     */
    private ArrayList<BluetoothDevice> btList;
    /**
     * MAC address of the chosen reader. It stays null until checkConnected or the selection dialog
     * fills it, and readIDCardBlueTooth re-initialises instead of reading while it is null or
     * empty.
     */
    private String Blueaddress = null;
    private AppErpListBean appErpListBean;
    /**
     * Single-URI callback of the legacy openFileChooser overloads. It is answered and cleared in
     * onActivityResult only when running below Lollipop.
     */
    private ValueCallback<Uri> mUploadMessage;
    // >=5.0使用
    public ValueCallback<Uri[]> uploadMessage;
    /**
     * Output location handed to the camera in onShowFileChooser. On REQUEST_CODE_TAKE_PHOTO_WEB
     * with RESULT_OK it is returned to the page as the chosen file.
     */
    public Uri myImageUri = null;
    /**
     * Either a WebView taken from the MyApplication cache or a fresh one built in initWebView. It
     * can still be null when RxBus events or results arrive, because checkAndInitWebView may
     * finish later.
     */
    public GlobalWebView mWebView;
    /**
     * Request code for the plate recogniser; the recognised plate comes back in its "number"
     * extra.
     */
    public static final int DISTINGUISH_PLATE = 1000;
    /**
     * Pending continuation of permissionReq. onRequestPermissionsResult stores the outcome in
     * HasPermission, runs the continuation once and clears it. Only one can be pending, so a
     * second request before the answer replaces the first continuation.
     */
    private Runnable PermissionCall;
    private boolean HasPermission;
    /**
     * loadingFinished and redirect work together to detect redirects. Trace: page A starts
     * (loadingFinished false), and shouldOverrideUrlLoading for B fires before A finishes, so
     * redirect becomes true. A's onPageFinished then sees redirect, keeps the page hidden and
     * resets redirect. B's onPageFinished sets loadingFinished and reveals the page.
     */
    private boolean loadingFinished = true;
    private boolean redirect = false;
    /**
     * True when the URL carries isLoading=1. A finished load then does not hide the mask, and the
     * page has to post ACTION_FINISH_LOAD to hide it.
     */
    private boolean h5OpenLoading = false;
    /**
     * Passed to the toolbar and also read in keyBackDo. There a false value together with an ERP
     * shortcut sends an unhandled back press to the home page instead of closing.
     */
    private boolean isShowMoreTwoButton;
    private boolean isShowMenu = false;
    // 刷新按钮点击，防止遮罩被刷新的一瞬间盖住了整个页面
    private boolean isCilckRefreshButton = false;
    /**
     * Address actually loaded into a new WebView, derived from originUrl by appendShopIdUrl.
     * onPageFinished and doUpdateVisitedHistory compare against it to recognise the index page.
     */
    private String dfAppIndexH5Url = "";
    /**
     * Rewritten in several places: from the intent in initParam and the two URL parsers, replaced
     * by the local bundle URL in checkAndInitOrDownloadH5LocalUrl, restored in initRemoteWebView,
     * and rebuilt from the callback URL in initRxBusAction.
     */
    private String originUrl = "";
    private String homeUrl = "";
    /**
     * Route inside the local bundle, used to build homeUrl when the page is served from files.
     */
    private String homeRouteUrl = "";
    private int type = TYPE_ERP;
    /**
     * When false, appendShopIdUrl leaves the URL as it is.
     */
    private boolean isNeedShopId = true;
    /**
     * Key into the MyApplication WebView cache; it is only ever assigned from appErpListBean's
     * name.
     */
    private String cacheKeyName = "";
    /**
     * Armed in onPageFinished when the index page finishes, and consumed by doUpdateVisitedHistory
     * the next time the index URL is recorded.
     */
    private boolean needClearHistory = false;
    private String title = "";
    /**
     * Set by ACTION_REFRESH_MODE. When true, any app, not only id 2, clears its history when it
     * returns to its index page.
     */
    private boolean isH5SetRefreshToMainPage = false;
    /**
     * Full page address. The part after "/app/" becomes the route inside a downloaded bundle.
     */
    private String parameterLessUrl;
    private boolean isHome;
    private DropDownMenu dropDownMenu;
    /**
     * Checks every requested permission, and if all are held, onGranted runs at once. Otherwise
     * the decision is parked in PermissionCall and a runtime request goes out under ReqCode. Below
     * Android M permissions are granted at install time, so onGranted runs directly.
     */
    private RecordAppJsBridge.UsesPermission permissionReq = new RecordAppJsBridge.UsesPermission() {
        @Override
        public void Request(String[] permission, Runnable onGranted, Runnable onDenied) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                boolean all_gellted = true;
                for (String s : permission) {
                    if (checkSelfPermission(s) != PackageManager.PERMISSION_GRANTED)
                        all_gellted = false;
                }
                if (all_gellted) {
                    onGranted.run();
                    return;
                }
                PermissionCall = new Runnable() {
                    @Override
                    public void run() {
                        if (HasPermission)
                            onGranted.run();
                        else
                            onDenied.run();
                    }
                };
                requestPermissions(permission, ReqCode);
            } else {
                onGranted.run();
            }
        }
    };
    //声明AMapLocationClient类对象
    AMapLocationClient mLocationClient = null;
    /**
     * Subscription of the main RxH5UpdateBean dispatcher, disposed in onDestroy.
     */
    private Disposable disposable;
    /**
     * Scan-result subscription. h5ScanCodeRxbus creates it once, and onDestroy disposes it and
     * resets it to null.
     */
    private Disposable h5Disposable;
    /**
     * Handle of the 10-second load timer, kept so that a restart or a bundle download can cancel
     * the pending timeout.
     */
    private Disposable h5TimeoutDisposable;
    private H5MenuApiBean h5MenuApiBean;
    private Disposable updateH5MemberDisposable;
    /**
     * Bridge object exposed to the page under the name dfAndroidApp. onActivityResult also calls
     * its getLocation for request code 120.
     */
    private H5JsBridge h5JsBridge;
    /**
     * mAppPayTag and mPayOrderNo are filled by observePayNotify and read by observePayResult. That
     * method answers the page only when a payment result belongs to the stored tag.
     */
    private String mAppPayTag;
    private String mPayOrderNo;
    /**
     * Non-null while the plate-recognition download fragment is shown. The back key removes the
     * fragment before any page navigation.
     */
    private Fragment currentFragment;
    /**
     * Address dialog from showTipDialog, dismissed in onDestroy if one was created.
     */
    private Dialog tipDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_web);
        // Binding has to happen before initParam and everything below, because those steps use the
        // bound toolbar and views.
        ButterKnife.bind(this);
        initParam();
        // Runs before the progress-bar colour is chosen, so a backgroundColor value in the URL
        // overrides the bean's theme colour.
        getUrlColorAndSetData();
        getUrlLoadingAndSet();
        appH5ToolBar.setStatusBar();
        LogUtils.web("type = " + type);
        // ERP pages hide the native toolbar, start the loading mask with its 10-second timeout,
        // and apply the keyboard-resize workaround to the content view. All other types hide the
        // mask at once.
        if (type == TYPE_ERP) {
            goneToolBar();
            loadingStatus(STATUS_START_LOADING);
            AndroidBug5497Workaround.assistActivity(findViewById(android.R.id.content));
        } else {
            loadingStatus(STATUS_LOAD_FINISH);
            if (!TextUtils.isEmpty(title)) {
                setToolBarTitle(title);
            }
            appH5ToolBar.setVisibility(View.GONE);
            // This type only warms the WebView cache for the stored app list. preOpenH5 calls
            // finish(), but onCreate still runs to its end afterwards.
            if (type == TYPE_CREATE_EMPTY_WEBVIEW) {
                List<AppErpListBean> appErpListBeanList = (List<AppErpListBean>) Hawk.get("AppErpListBean");
                if (appErpListBeanList != null && appErpListBeanList.size() > 0) {
                    preOpenH5(appErpListBeanList);
                }
            }
        }
        // When judgeWhite is true for the theme colour, the progress bar uses the fixed fallback
        // colour. It also falls back when Color.parseColor rejects the string with an
        // IllegalArgumentException; otherwise the bar is tinted with the theme colour. A
        // ClipDrawable with LEFT gravity grows from the left as progress rises.
        if (appErpListBean != null) {
            StatusBarUtilV1.transparencyBar(judgeWhite(appErpListBean.getThemeColor()), this);
            ClipDrawable clipDrawable;
            if (judgeWhite(appErpListBean.getThemeColor())) {
                clipDrawable = new ClipDrawable(new ColorDrawable(0xfff04a4a), Gravity.LEFT, ClipDrawable.HORIZONTAL);
            } else {
                try {
                    clipDrawable = new ClipDrawable(new ColorDrawable(Color.parseColor(appErpListBean.getThemeColor())), Gravity.LEFT, ClipDrawable.HORIZONTAL);
                } catch (Exception e) {
                    clipDrawable = new ClipDrawable(new ColorDrawable(0xfff04a4a), Gravity.LEFT, ClipDrawable.HORIZONTAL);
                }
            }
            appWebProgressBar.setProgressDrawable(clipDrawable);
        }
        initLoadingView();
        initLoadingViewAndToolbar(appH5ToolBar);
        // The WebView may be built only after a network lookup or a download, so the subscriptions
        // below exist before it and must null-check it.
        checkAndInitWebView();
        initRxBusAction();
        observeAddMember();
        // 返回按钮
        getmToolbar().findViewById(R.id.toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyBackDo(KeyEvent.KEYCODE_BACK);
            }
        });
        initAppH5ToolBarClickEvent();
        observePayResult();
    }

    /**
     * Copies intent extras into fields. When extras are missing, type defaults to TYPE_ERP, and
     * isNeedShopId and isShowMoreTwoButton default to true. Only a home instance (isHome) hides
     * the back button.
     */
    private void initParam() {
        appErpListBean = (AppErpListBean) getIntent().getSerializableExtra("AppErpListBean");
        h5MenuApiBean = (H5MenuApiBean) getIntent().getSerializableExtra("H5MenuApiBean");
        isHome = getIntent().getBooleanExtra("isHome", false);
        type = getIntent().getIntExtra("type", TYPE_ERP);
        isNeedShopId = getIntent().getBooleanExtra("isNeedShopId", true);
        originUrl = getIntent().getStringExtra("url");
        homeUrl = getIntent().getStringExtra("homeUrl");
        homeRouteUrl = getIntent().getStringExtra("homeRouteUrl");
        title = getIntent().getStringExtra("title");
        parameterLessUrl = getIntent().getStringExtra(PARAMETER_LESS_URL);
        isShowMoreTwoButton = getIntent().getBooleanExtra("isShowMoreTwoButton", true);
        if (appH5ToolBar != null) {
            appH5ToolBar.setShowMoreTwoButton(isShowMoreTwoButton);
        }
        LogUtils.d("actionHideBackButton setDisplayBack= true");
        setDisplayBack(!isHome);
    }

    /**
     * Chooses the page source. Debug-test apps load the remote URL directly, and apps whose bean
     * has both apkUrl and routeUrl use the local bundle. Otherwise an app key read from the URL is
     * looked up on the server: a reply with apkUrl uses the bundle. No key, no apkUrl or a request
     * error all fall back to the remote URL.
     */
    private void checkAndInitWebView() {
        LogUtils.web("h5 url=" + originUrl);
        if (appErpListBean != null && appErpListBean.isDebugTest()) {
            appendShopIdUrl();
            initWebView();
        } else if (appErpListBean != null && !TextUtils.isEmpty(appErpListBean.getApkUrl()) && !TextUtils.isEmpty(appErpListBean.getRouteUrl())) {
            // Progress is set to 10 so the bar shows movement while the bundle check or the lookup
            // is in flight.
            appWebProgressBar.setProgress(10);
            checkAndInitOrDownloadH5LocalUrl(appErpListBean.getApkUrl(), appErpListBean.getRemarks(), appErpListBean.getRouteUrl(), appErpListBean.getAppVersionCode());
        } else {
            String appKey = WebJsUtils.getInstance().urlGetAppKey(originUrl);
            if (appKey != null && !TextUtils.isEmpty(appKey)) {
                appWebProgressBar.setProgress(10);
                HttpCall.getApiService().getAppletsInfo(appKey)
                        .compose(ResultTransformer.transformer())
                        .subscribe(new BaseObserver<AppletsInfoObtain>() {
                            @Override
                            protected void onSuccess(AppletsInfoObtain appletsInfoObtain) {
                                if (appletsInfoObtain != null && appletsInfoObtain.getApkUrl() != null) {
                                    // The route is whatever follows "/app/" in parameterLessUrl;
                                    // for example ".../app/index.html#/list" gives
                                    // "index.html#/list". Without "/app/" the route is empty.
                                    String routeUrl = parameterLessUrl != null && parameterLessUrl.contains("/app/") ? parameterLessUrl.split("/app/")[1] : "";
                                    checkAndInitOrDownloadH5LocalUrl(appletsInfoObtain.getApkUrl(), appletsInfoObtain.getRemarks(), routeUrl, appletsInfoObtain.getAppVersionCode());
                                } else {
                                    appendShopIdUrl();
                                    initWebView();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                appendShopIdUrl();
                                initWebView();
                            }
                        });
            } else {
                appendShopIdUrl();
                initWebView();
            }
        }
    }

    private void checkAndInitOrDownloadH5LocalUrl(String apkUrl, final String remarks, String routeUrl, final int appVersionCode) {
        if (apkUrl != null && !TextUtils.isEmpty(apkUrl) && apkUrl.contains("/")) {
            LogUtils.web("有本地资源文件 version = " + appVersionCode + ",remarks = " + remarks + ",routeUrl = " + routeUrl);
            final String path = getFilesDir() + File.separator;
            String[] apkUrlArray = apkUrl.split("/");
            // Key example: with environment "test" and an apkUrl ending in "/pkg/shop.zip", the
            // key is "test_shop". The zip is saved as filesDir/test_shop.zip and unpacked into
            // filesDir/test_shop/.
            final String erpUrlKey = BaseConstant.getEnv() + "_" + apkUrlArray[apkUrlArray.length - 1].replace(".zip", "");
            LogUtils.web("本地资源 erpUrlKey = " + erpUrlKey);
            final String name = erpUrlKey + ".zip";
            boolean fileExists = SandboxUtils.getInstance().fileExists(path + name);
            // The URLs are set before the version check, so the reuse path and the post-download
            // path load the same address.
            dfAppIndexH5Url = "file://" + WebJsUtils.getInstance().getWorkBenchV2ErpUrl(path + erpUrlKey + "/app/" + routeUrl);
            homeUrl = "file://" + WebJsUtils.getInstance().getWorkBenchV2ErpUrl(path + erpUrlKey + "/app/" + homeRouteUrl);
            originUrl = dfAppIndexH5Url;
            appendShopIdUrl();
            LogUtils.web("h5 local url=" + dfAppIndexH5Url);
            // A copy is reused only if its zip still exists and its recorded version is at least
            // appVersionCode. For example, a stored 5 against a server 6 forces a new download.
            if (fileExists && SpApp.getLocalH5Version(erpUrlKey) >= appVersionCode) {
                LogUtils.web("本地资源文件存在并且是最新的，加载本地 originUrl = " + originUrl);
                initWebView();
                return;
            }
            // The old zip and folder are removed first, so a new download never unpacks over stale
            // files.
            SandboxUtils.getInstance().deleteFile(path + name);
            SandboxUtils.getInstance().deleteDirectory(path + erpUrlKey);
            DownloadUtils.getInstance().startDownload(path, name, apkUrl, new OnDownLoad() {
                @Override
                public void downloadSuccess(File file, boolean isComplate) {
                    super.downloadSuccess(file, isComplate);
                    LogUtils.web("有本地资源文件，下载成功~开始解压");
                    try {
                        FileUtils.upZipFile(file, path + "/" + erpUrlKey + "/");
                        LogUtils.web("解压完成.");
                        // The version is recorded only after a successful unzip, so an interrupted
                        // unpack is downloaded again next time.
                        SpApp.setLocalH5Version(erpUrlKey, appVersionCode);
                        // WebView calls must run on the UI thread, so loading is posted there from
                        // the download callback.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                initWebView();
                            }
                        });
                    } catch (IOException e) {
                        // Removing both the zip and the folder makes the next opening start a
                        // fresh download instead of reusing a broken copy.
                        LogUtils.e("下载或者解压异常，删除文件.");
                        SandboxUtils.getInstance().deleteFile(path + name);
                        SandboxUtils.getInstance().deleteDirectory(path + erpUrlKey);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                initRemoteWebView();
                            }
                        });
                    }
                }

                @Override
                public void downloadFailed() {
                    super.downloadFailed();
                    LogUtils.web("有本地资源文件，下载失败!!!");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            initRemoteWebView();
                        }
                    });
                }

                @Override
                public void downloadProgress(long currentLength) {
                    super.downloadProgress(currentLength);
                    LogUtils.web("有本地资源文件，下载进度" + currentLength);
                }

                @Override
                public void startDownload() {
                    super.startDownload();
                    // The load timeout is cancelled as soon as a download starts, so download time
                    // does not trip the load-failure state.
                    if (h5TimeoutDisposable != null) {
                        h5TimeoutDisposable.dispose();
                    }
                }
            });
        }
    }

    /**
     * The local-bundle path overwrote originUrl and homeUrl, so both are restored from the intent
     * before the remote address is built.
     */
    private void initRemoteWebView() {
        originUrl = getIntent().getStringExtra("url");
        homeUrl = getIntent().getStringExtra("homeUrl");
        appendShopIdUrl();
        initWebView();
    }

    private void appendShopIdUrl() {
        if (originUrl != null && !originUrl.contains("shopId")) {
            if (type == TYPE_COUPON_CREATE_NEW_WINDOW || type == TYPE_NO_TOOLBAR || !isNeedShopId) {
                dfAppIndexH5Url = originUrl;
                return;
            }
            if (appErpListBean != null) {
                if (appErpListBean.getId() == -152) {
                    dfAppIndexH5Url = WebJsUtils.getInstance().erpUrl(originUrl);
                    return;
                }
                if (appErpListBean.getId() != 31 && appErpListBean.getId() != -50 && appErpListBean.getId() != -150 && appErpListBean.getId() != -151) {
                    dfAppIndexH5Url = originUrl + "&shopId=" + getInnerShopId(appErpListBean);
                    // homeUrl receives the shop id only in this branch; the other branches leave
                    // it as it came.
                    if (homeUrl != null) {
                        homeUrl = homeUrl + "&shopId=" + getInnerShopId(appErpListBean);
                    }
                } else {
                    dfAppIndexH5Url = originUrl;
                }
            } else {
                dfAppIndexH5Url = originUrl + "&shopId=" + getInnerShopId(null);
            }
        } else {
            dfAppIndexH5Url = originUrl;
        }
    }

    /**
     * Copies the backgroundColor and themeGradient query values into the bean, adding a leading
     * "#" when it is missing; for example backgroundColor=1a1a1a becomes "#1a1a1a". Nothing
     * happens without a bean, a URL or query parameters, and parse errors are only logged.
     */
    private void getUrlColorAndSetData() {
        if (appErpListBean == null) {
            return;
        }
        originUrl = getIntent().getStringExtra("url");
        if (originUrl != null && !TextUtils.isEmpty(originUrl)) {
            UrlUtil.UrlEntity urlEntity = UrlUtil.parse(originUrl);
            if (urlEntity.params == null) {
                return;
            }
            try {
                String backgroundColor = urlEntity.params.get("backgroundColor");
                String gradient = urlEntity.params.get("themeGradient");
                if (backgroundColor != null && !TextUtils.isEmpty(backgroundColor)) {
                    String toString = backgroundColor.contains("#") ? "" : "#";
                    appErpListBean.setThemeColor(toString + backgroundColor);
                }
                if (gradient != null && !TextUtils.isEmpty(gradient)) {
                    String toString = gradient.contains("#") ? "" : "#";
                    appErpListBean.setThemeGradient(toString + gradient);
                }
            } catch (Exception e) {
                LogUtils.e(e);
            }
        }
    }

    /**
     * Sets h5OpenLoading only when the URL's isLoading parameter is exactly "1". Any other value,
     * a missing parameter or an exception leaves it false.
     */
    private void getUrlLoadingAndSet() {
        if (appErpListBean == null) {
            return;
        }
        originUrl = getIntent().getStringExtra("url");
        if (originUrl != null && !TextUtils.isEmpty(originUrl)) {
            UrlUtil.UrlEntity urlEntity = UrlUtil.parse(originUrl);
            if (urlEntity.params != null) {
                try {
                    String loading = urlEntity.params.get("isLoading");
                    h5OpenLoading = "1".equals(loading);
                } catch (Exception e) {
                    h5OpenLoading = false;
                }
            }
            LogUtils.web("getUrlLoadingAndSet h5OpenLoading = " + h5OpenLoading);
        }
    }

    /**
     * Handles only ReqCode, and only while a continuation is pending. Denied permission names are
     * joined with commas for the toast. For example, a denied RECORD_AUDIO lists that name, sets
     * HasPermission false and runs the onDenied path, which denies the page's microphone request.
     * The continuation runs once and is then cleared.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == ReqCode && PermissionCall != null) {
            boolean hasAllPermission = true;
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < permissions.length; i++) {
                String s = permissions[i];
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    hasAllPermission = false;
                    if (sb.length() > 0) {
                        sb.append(",");
                    }
                    sb.append(s);
                }
            }
            HasPermission = hasAllPermission;
            if (!hasAllPermission) {
                BaseToast.getInstance().showToast("请给app权限:" + sb);
            }
            PermissionCall.run();
            PermissionCall = null;
        }
    }

    /**
     * The toolbar's refresh slot actually opens the more-menu popup, after closing any open filter
     * drop-down. The home slot finishes only this activity.
     */
    private void initAppH5ToolBarClickEvent() {
        appH5ToolBar.setMessageButtonLayoutClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent messageIntent = new Intent(AppWebActivity.this, MessageActivity.class);
                startActivity(messageIntent);
            }
        });
        appH5ToolBar.setRefreshButtonLayoutClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dropDownMenu != null) {
                    dropDownMenu.closeMenu();
                    appH5ToolBar.setCententDrawables();
                }
                showOrderItemsPPWindow();
            }
        });
        appH5ToolBar.setHomeButtonLayoutClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppManager.getInstance().finishActivity(AppWebActivity.this);
            }
        });
    }

    /**
     * No observeOn is applied, so accept runs on whichever thread RxBus emits on, and branches
     * that touch views wrap their work in runOnUiThread. Every event, whatever its action, first
     * retries loading h5MenuApiBean's callback URL while the WebView still has no URL.
     */
    private void initRxBusAction() {
        disposable = RxBus.get().toObservable(RxH5UpdateBean.class)
                .subscribe(new Consumer<RxH5UpdateBean>() {
                    @Override
                    public void accept(RxH5UpdateBean rxH5UpdateBean) throws Exception {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mWebView != null && TextUtils.isEmpty(mWebView.getUrl()) && h5MenuApiBean != null && h5MenuApiBean.getCallbackUrl() != null) {
                                    originUrl = WebJsUtils.getInstance().url(getApplicationContext(), h5MenuApiBean.getCallbackUrl());
                                    appendShopIdUrl();
                                    mWebView.loadUrl(dfAppIndexH5Url);
                                }
                            }
                        });
                        if (rxH5UpdateBean != null) {
                            switch (rxH5UpdateBean.getAction()) {
                                // The argument, if any, is forwarded as the scanner's "type"
                                // extra. Either way openScanQRCode arms the scan-result listener.
                                case RxH5UpdateBean.ACTION_SCAN_CODE:
                                    if (rxH5UpdateBean.getArg() != null && !TextUtils.isEmpty((String) rxH5UpdateBean.getArg())) {
                                        openScanQRCode((String) rxH5UpdateBean.getArg(), null);
                                    } else {
                                        openScanQRCode("", null);
                                    }
                                    break;
                                //替换App名称
                                case RxH5UpdateBean.ACTION_SET_TITLE:
                                    if (rxH5UpdateBean.getArg() != null) {
                                        setShowMenu(false);
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                appH5ToolBar.setCententTextDrawables((String) rxH5UpdateBean.getArg());
                                                setToolBarTitle((String) rxH5UpdateBean.getArg());
                                                if (mWebView != null) {
                                                    mWebView.setTitle((String) rxH5UpdateBean.getArg());
                                                }
                                            }
                                        });
                                    }
                                    break;
                                case RxH5UpdateBean.ACTION_HIDE_BACK_BUTTON:
                                    actionHideBackButton(mWebView, rxH5UpdateBean);
                                    break;
                                // Builds the add-member page from the order-center URL by swapping
                                // its fragment. For example, ".../m/#/orderCenter" has fragment
                                // "/orderCenter" and becomes ".../m/#/transactMember". A fresh
                                // AppWebActivity opens with a white theme and without WebView
                                // caching. The early returns leave the whole accept call, not just
                                // this case.
                                case RxH5UpdateBean.ACTION_ADD_MEMBER: {
                                    if (rxH5UpdateBean.getArg() == null) {
                                        return;
                                    }
                                    WorkbenchIndexBean workbenchIndexBean = (WorkbenchIndexBean) Hawk.get("WorkbenchIndexBean");
                                    if (workbenchIndexBean == null || workbenchIndexBean.getIndexData() == null) {
                                        return;
                                    }
                                    String orderCenterUrl = workbenchIndexBean.getIndexData().getOrderCenterUrl();
                                    if (orderCenterUrl != null && !TextUtils.isEmpty(orderCenterUrl)) {
                                        Uri uri = Uri.parse(orderCenterUrl);
                                        String fragment = uri.getFragment();
                                        if (fragment == null) {
                                            return;
                                        }
                                        String newUrl = orderCenterUrl.replace(fragment, "/transactMember");

                                        AppErpListBean appErpListBeanCopy = new AppErpListBean();
                                        appErpListBeanCopy.setMoreUrl(newUrl);
                                        appErpListBeanCopy.setName("新增会员");
                                        appErpListBeanCopy.setNeedSaveWebView(false);
                                        appErpListBeanCopy.setThemeColor("#FFFFFF");

                                        String url = WebJsUtils.getInstance().getSimpleUrl(newUrl, (String) rxH5UpdateBean.getArg());
                                        Intent intent = new Intent(AppWebActivity.this, AppWebActivity.class);
                                        intent.putExtra("type", 0);
                                        intent.putExtra("AppErpListBean", appErpListBeanCopy);
                                        intent.putExtra("url", url);
                                        startActivity(intent);
                                    }
                                    break;
                                }
                                case RxH5UpdateBean.ACTION_MALL_SCAN_CODE:
                                    openMallScanCode("");
                                    break;
                                // Sends locationCallback with an empty string, so the page's
                                // pending location request is settled.
                                case RxH5UpdateBean.ACTION_RUN_EMPTY_GPS_CALLBACK:
                                    if (getmWebView() != null) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                doOnLoadJsFunc("javascript:locationCallback('')");
                                            }
                                        });
                                    }
                                    break;
                                // The scan options bean is handed to H5SwitchScanActivity after
                                // the camera permission is granted.
                                case RxH5UpdateBean.ACTION_SWITCH_SCAN://相机扫码切换选择打开方式
                                    if (rxH5UpdateBean.getArg() != null) {
                                        H5SwitchScanArgsBean args = (H5SwitchScanArgsBean) rxH5UpdateBean.getArg();
                                        openSwitchScanCode(args);
                                    }
                                    break;
                                case RxH5UpdateBean.ACTION_SHOW_MENU_SELECT:
                                    if (rxH5UpdateBean.getArg() != null) {
                                        final String menuJson = (String) rxH5UpdateBean.getArg();
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                //初始化筛选菜单
                                                initMenuList(menuJson);
                                            }
                                        });
                                    }
                                    break;
                                // Needs camera permission and then storage permission. If the
                                // downloader reports its data file as not ready, the download
                                // fragment is shown in the stub container. Otherwise the plate
                                // recogniser starts, and its number returns under
                                // DISTINGUISH_PLATE.
                                case RxH5UpdateBean.ACTION_CAR_PLATE_RECOGNITION:
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            PermissionHelper.checkPermissionAndInit(AppWebActivity.this, Manifest.permission.CAMERA, new PermissionHelper.OnPermissionGrantedListener() {
                                                @Override
                                                public void onGrantDo() {
                                                    PermissionHelper.checkPermissionAndInit(AppWebActivity.this,
                                                            Manifest.permission.WRITE_EXTERNAL_STORAGE, new PermissionHelper.OnPermissionGrantedListener() {
                                                                @Override
                                                                public void onGrantDo() {
                                                                    CarPlateFileDownloadHelper downloader = new CarPlateFileDownloadHelper(getApplicationContext(), null);
                                                                    //首先查询文件是否存在，和文件MD5
                                                                    if (!downloader.getDataFileExistOrMD5()) {
                                                                        if (null != fragmentStub) {
                                                                            currentFragment = CarPlateDownloadFragment.newInstance();
                                                                            // The stub is inflated only while it still has a
                                                                            // parent; on later calls only its visibility
                                                                            // changes.
                                                                            if (fragmentStub.getParent() != null) {
                                                                                fragmentStub.inflate();
                                                                            }
                                                                            fragmentStub.setVisibility(View.VISIBLE);
                                                                            getSupportFragmentManager().beginTransaction()
                                                                                    .add(R.id.container, currentFragment)
                                                                                    .commit();
                                                                            appH5ToolBar.setCententTextDrawables("识别算法库下载");
                                                                        }
                                                                    } else {
                                                                        Intent intent = new Intent(getApplicationContext(), CarPlateDistinguishActivity.class);
                                                                        startActivityForResult(intent, DISTINGUISH_PLATE);
                                                                    }
                                                                }

                                                                @Override
                                                                public void onDenied() {
                                                                    BaseToast.getInstance().showToast("用户拒绝了访问文件权限");
                                                                }
                                                            });
                                                }

                                                @Override
                                                public void onDenied() {
                                                    BaseToast.getInstance().showToast("用户拒绝了访问摄像头");
                                                }
                                            });
                                        }
                                    });
                                    break;
                                // After the toolbar change, the status bar is redrawn for the
                                // current theme.
                                case RxH5UpdateBean.ACTION_HIDE_TOOLBAR:
                                    actionHideToolbar(mWebView, rxH5UpdateBean);
                                    setStatusBar(appErpListBean);
                                    break;
                                // Both share actions go through the same platform switch, which
                                // picks the share form from the H5ShareBean.
                                case RxH5UpdateBean.ACTION_SHARE_ONLY_IMAGE:
                                case RxH5UpdateBean.ACTION_SHARE_WEB:
                                    if (rxH5UpdateBean.getArg() != null) {
                                        H5ShareBean h5ShareBean = (H5ShareBean) rxH5UpdateBean.getArg();
                                        if (h5ShareBean != null) {
                                            MobShareHelper.switchPlatformShare(AppWebActivity.this, h5ShareBean);
                                        }
                                    }
                                    break;
                                // The menu is stored on the WebView so showOrderItemsPPWindow can
                                // read it later. A cached WebView keeps its menu between openings.
                                case RxH5UpdateBean.ACTION_SET_MORE_MENU:
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (rxH5UpdateBean.getArg() != null) {
                                                List<AppMoreMenuItemBean> appMoreMenuItemBeanArrayList = (List<AppMoreMenuItemBean>) rxH5UpdateBean.getArg();
                                                if (appMoreMenuItemBeanArrayList != null && getmWebView() != null) {
                                                    getmWebView().setMenuData(appMoreMenuItemBeanArrayList);
                                                }
                                            }
                                        }
                                    });
                                    break;
                                case RxH5UpdateBean.ACTION_CAR_NAVI:
                                    if (rxH5UpdateBean.getArg() != null) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                CarNaviBean carNaviBean = (CarNaviBean) rxH5UpdateBean.getArg();
                                                APPWebMapPopWindow.initPopupWindow(AppWebActivity.this, carNaviBean.getLat(), carNaviBean.getLon(), carNaviBean.getName());
                                            }
                                        });
                                    }
                                    break;
                                // "1" turns on history clearing at the index page and "0" turns it
                                // off; any other value leaves the mode unchanged.
                                case RxH5UpdateBean.ACTION_REFRESH_MODE:
                                    if (rxH5UpdateBean.getArg() != null) {
                                        String switchType = (String) rxH5UpdateBean.getArg();
                                        if ("0".equals(switchType)) {
                                            setH5SetRefreshToMainPage(false);
                                        } else if ("1".equals(switchType)) {
                                            setH5SetRefreshToMainPage(true);
                                        }
                                    }
                                    break;
                                //获取定位
                                case RxH5UpdateBean.ACTION_GET_LOCATION:
                                    getLocation();
                                    break;
                                // Steps the WebView back one page and then calls
                                // updatePayStatus('').
                                case RxH5UpdateBean.ACTION_MINI_PROGRAM_PAY_CALLBACK:
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (getmWebView() != null) {
                                                getmWebView().goBack();
                                                doOnLoadJsFunc("javascript:updatePayStatus('')");
                                            }
                                        }
                                    });
                                    break;
                                case RxH5UpdateBean.ACTION_ERP_POS_PAY:
                                    break;
                                // When contacts permission is denied, the page still gets
                                // didGetPhoneFromContacts(''), so it is not left waiting. After a
                                // grant, the picked contact is read in onActivityResult.
                                case RxH5UpdateBean.ACTION_GET_PHONE_CONTACTS://通讯录选择
                                    PermissionHelper.checkPermissionAndInit(AppWebActivity.this, Manifest.permission.READ_CONTACTS, new PermissionHelper.OnPermissionGrantedListener() {
                                        @Override
                                        public void onGrantDo() {
                                            Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                                            startActivityForResult(intent, SELECT_PHONE_CONTACTS);
                                        }

                                        @Override
                                        public void onDenied() {
                                            BaseToast.getInstance().showToast("请授权访问通讯录");
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    doOnLoadJsFunc("javascript:didGetPhoneFromContacts('')");
                                                }
                                            });
                                        }
                                    });
                                    break;
                                // Opens the scanner with type "1" and the payment bean as extras.
                                case RxH5UpdateBean.ACTION_SUPPORT_PAY:
                                    if (rxH5UpdateBean.getArg() != null) {
                                        OpenPayBean openPayBean = (OpenPayBean) rxH5UpdateBean.getArg();
                                        if (openPayBean != null) {
                                            openScanQRCode("1", openPayBean);
                                        }
                                    }
                                    break;
                                // Argument "1" or "3" opens the camera and "2" the gallery; other
                                // values do nothing. The picture returns to the page through
                                // didGetPhoto.
                                case 50:
                                    if (rxH5UpdateBean.getArg() != null) {
                                        String arg = (String) rxH5UpdateBean.getArg();
                                        LogUtils.d("ACTION_GET_PHOTO arg = " + arg);
                                        if ("1".equals(arg) || "3".equals(arg)) {//拍照
                                            gotoCamera();
                                        } else if ("2".equals(arg)) {//相册
                                            gotoAlbum();
                                        }
                                    }
                                    break;
                                // Reports the current NetUtil network state number to the page's
                                // appNetworkChanged.
                                case RxH5UpdateBean.ACTION_NETWORK: {//网络改变
                                    int currentNetWorkState = NetUtil.getNetWrokState(AppWebActivity.this);
                                    LogUtils.web("javascript:appNetworkChanged('" + currentNetWorkState + "')");
                                    final String jsMethod = "javascript:appNetworkChanged('" + currentNetWorkState + "')";
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            doOnLoadJsFunc(jsMethod);
                                        }
                                    });
                                    break;
                                }
                                // The argument is placed inside single quotes in
                                // didGetWechatOpenId.
                                case RxH5UpdateBean.ACTION_GET_REQ_OPENID: {
                                    final String memberWxOpenIdCallBack = "javascript:didGetWechatOpenId('"
                                            + rxH5UpdateBean.getArg() + "')";
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            doOnLoadJsFunc(memberWxOpenIdCallBack);
                                        }
                                    });
                                    break;
                                }
                                //初始化蓝牙身份证读卡器
                                case RxH5UpdateBean.ACTION_INIT_BT_READ_ID_CARD:
                                    // Creates the handler, progress dialog and reader, then
                                    // checkConnected picks a paired device. This has to happen
                                    // before ACTION_READ_CARD; readIDCardBlueTooth posts this
                                    // action itself when the reader or the address is missing.
                                    uiHandler = new MyHandler();
                                    processDia = new ProgressDialog(AppWebActivity.this);
                                    processDia.setCanceledOnTouchOutside(false);
                                    processDia.setCancelable(false);
                                    processDia.setIndeterminate(true);
                                    processDia.setMessage(getResources().getString(R.string.loading));
                                    mBlueReaderHelper = new SRBluetoothCardReader(uiHandler, AppWebActivity.this, "YOUR_SR_BLUETOOTH_APP_KEY");
                                    checkConnected();
                                    break;
                                //蓝牙读取身份证
                                case RxH5UpdateBean.ACTION_READ_CARD:
                                    readIDCardBlueTooth();
                                    break;
                                // Asks for camera permission first. startFaceLiveness then
                                // configures the face SDK and opens the liveness screen, whose
                                // outcome returns as ACTION_FACE_LIVENESS_CALLBACK.
                                case RxH5UpdateBean.ACTION_FACE_LIVENESS:
                                    if (rxH5UpdateBean.getArg() != null) {
                                        H5IdBean arg = (H5IdBean) rxH5UpdateBean.getArg();
                                        PermissionHelper.checkPermissionAndInit(AppWebActivity.this, Manifest.permission.CAMERA, new PermissionHelper.OnPermissionGrantedListener() {
                                            @Override
                                            public void onGrantDo() {
                                                startFaceLiveness(arg);
                                            }

                                            @Override
                                            public void onDenied() {
                                                BaseToast.getInstance().showToast("用户拒绝了访问摄像头");
                                            }
                                        });
                                    }
                                    break;
                                // The argument is inserted without quotes, so it must already be a
                                // JavaScript value such as a JSON object.
                                case RxH5UpdateBean.ACTION_FACE_LIVENESS_CALLBACK:
                                    LogUtils.web("ACTION_FACE_LIVENESS_CALLBACK");
                                    if (rxH5UpdateBean.getArg() != null) {
                                        final String arg = (String) rxH5UpdateBean.getArg();
                                        LogUtils.web("ACTION_FACE_LIVENESS_CALLBACK arg=" + arg);
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                doOnLoadJsFunc("javascript:faceCallBack(" + arg + ")");
                                            }
                                        });
                                    }
                                    break;
                                // Shows the media source sheet. Picked or recorded files come back
                                // under request code 512.
                                case RxH5UpdateBean.ACTION_UPLOAD_MEDIA://调用本地相机
                                    if (rxH5UpdateBean.getArg() != null) {
                                        UploadMediaBean uploadMediaBean = (UploadMediaBean) rxH5UpdateBean.getArg();
                                        doOnUploadMedia(uploadMediaBean);
                                    }
                                    break;
                                case RxH5UpdateBean.ACTION_CLEAR_HISTORY:
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            getmWebView().clearHistory();
                                        }
                                    });
                                    break;
                                // Counterpart of h5OpenLoading: the page posts this once its own
                                // content is ready, which hides the mask.
                                case RxH5UpdateBean.ACTION_FINISH_LOAD:
                                    LogUtils.web("action_finish_load");
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            loadingStatus(STATUS_LOAD_FINISH);
                                        }
                                    });
                                    break;
                                // Sends the printer list stored under the current shopId plus
                                // "NewPrinterBeanList" as a JSON array, or "[]" when none is
                                // stored. The array is passed unquoted.
                                case RxH5UpdateBean.ACTION_GET_PRINTER:
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            List newPrinterBeanList = (List) Hawk.get(HawkUtils.getHawkData("shopId") + "NewPrinterBeanList");
                                            String result = "[]";
                                            if (newPrinterBeanList != null) {
                                                result = JSON.toJSONString(newPrinterBeanList);
                                            }
                                            LogUtil.d("result=" + result);
                                            doOnLoadJsFunc("javascript:selectIndustryPritnerCompletion(" + result + ")");
                                        }
                                    });
                                    break;
                                //设置工具条图标
                                case RxH5UpdateBean.ACTION_HIDE_NAV_BAR_RIGHT:
                                    // The argument is cast to int and given to the toolbar for its
                                    // right-hand more view.
                                    if (appH5ToolBar != null) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                int pictureId = (int) rxH5UpdateBean.getArg();
                                                appH5ToolBar.setAppWebViewTopRightMoreView(pictureId);
                                            }
                                        });
                                    }
                                    break;
                                //前端发送base64文件地址
                                case RxH5UpdateBean.ACTION_UPLOAD_BASE64_FILE:
                                    // Uploads the base64 string; the resulting addresses return
                                    // through didUploadFiles.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            String base64 = (String) rxH5UpdateBean.getArg();
                                            uploadBase64File(base64);
                                        }
                                    });
                                    break;
                                // Scan actions open a scanner page, with codes 82, 83 and 87 for
                                // the specific flows, and arm h5ScanCodeRxbus. The three
                                // inventory-style actions only arm the listener.
                                case RxH5UpdateBean.ACTION_SCAN_TICKET:
                                    ScanJump.openScanTicket(AppWebActivity.this, false);
                                    break;
                                case RxH5UpdateBean.ACTION_SCAN_CANTEEN:
                                    ScanJump.openScanQrPage(AppWebActivity.this, 82, null);
                                    h5ScanCodeRxbus();
                                    break;
                                case RxH5UpdateBean.ACTION_SCAN_SUPER_RETAIL:
                                    ScanJump.openScanQrPage(AppWebActivity.this, 83, null);
                                    h5ScanCodeRxbus();
                                    break;
                                case RxH5UpdateBean.ACTION_SCAN_CODE_INVENTORY:
                                case RxH5UpdateBean.ACTION_SCAN_CODE_TRANSFER:
                                case RxH5UpdateBean.ACTION_SCAN_CODE_IMS_WAREHOUSING:
                                    h5ScanCodeRxbus();
                                    break;
                                case RxH5UpdateBean.ACTION_SCAN_CANTEEN_NEW:
                                    ScanJump.openScanQrPage(AppWebActivity.this, 87, null);
                                    h5ScanCodeRxbus();
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                });
        // Bound to DESTROY and observed on the main thread. A commodity message is handled by the
        // first present field: the goHomePage flag, then a selected shop passed to doSelectedShop,
        // then commodity JSON passed to getAndroidBv.
        RxBus.get().toObservable(CommodityMsgBean.class).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CommodityMsgBean>() {
                    @Override
                    protected void onSuccess(CommodityMsgBean commodityMsgBean) {
                        if (commodityMsgBean.goHomePage) {
                            goHomePage();
                        } else if (null != commodityMsgBean.selectedShopMsg) {
                            doSelectedShop(commodityMsgBean.selectedShopMsg.shopsEntity, commodityMsgBean.selectedShopMsg.h5JsonShopSelectedCb, mWebView, appErpListBean, originUrl);
                        } else if (null != commodityMsgBean.commodityJson) {
                            doOnLoadJsFunc("javascript:getAndroidBv('" + commodityMsgBean.commodityJson + "')");
                        }
                    }
                });
    }

    /**
     * Every native-to-page call goes through here. Loading a "javascript:" URL runs the script in
     * the current page, and calls made before the WebView exists are dropped silently.
     */
    private void doOnLoadJsFunc(String js) {
        if (getmWebView() != null) {
            getmWebView().loadUrl(js);
        }
    }

    /**
     * Shows a blocking upload dialog and uploads the base64 string. On the per-file callback, the
     * uploaded addresses are sent to didUploadFiles as a JSON array inside single quotes. Results
     * that arrive while the activity is finishing or has no WebView are discarded.
     */
    private void uploadBase64File(String base64) {
        LogUtils.web("uploadBase64File = " + base64);
        showLoadingDialog("正在上传..", false);
        new UploadImageHelper(this, new UploadImageHelper.UploadCallBack() {
            @Override
            public void onFinishAllTask(ArrayList<MediaBean> allTaskMediaBeans) {
                dismissLoadingDialog();
            }

            @Override
            public void onFinishFile(List<String> s) {
                dismissLoadingDialog();
                if (isDestroyed() || isFinishing() || getmWebView() == null) {
                    return;
                }
                if (s != null && s.size() > 0) {
                    LogUtils.web(" JSON.toJSONString(h5IdBean)=" + JSON.toJSONString(s));
                    String jsFun = "javascript:didUploadFiles('" + JSON.toJSONString(s) + "')";
                    doOnLoadJsFunc(jsFun);
                }
            }
        }).uploadTaskBase64(base64);
    }

    /**
     * Builds the bottom sheet from UploadMediaBean.type: 1 offers the camera only, 2 the gallery
     * only, anything else both. Buttons are matched by label text, so the labels here and in the
     * switch must stay identical. albumMode 0 shows images and video, 1 images only, 2 video only;
     * otherwise it shows images, plus video when multiple videos are allowed.
     */
    private void doOnUploadMedia(final UploadMediaBean uploadMediaBean) {
        LogUtils.web("ACTION_UPLOAD_MEDIA dialog");
        if (uploadMediaBean == null) {
            BaseToast.getInstance().showToast("参数出错啦");
            return;
        }
        //1.1	UploadMediaBean	类型 1 拍照 2 选择已有文件
        String[] items;
        if (uploadMediaBean.getType() == 1) {//只能拍照
            items = new String[]{"取消", "拍摄"};
        } else if (uploadMediaBean.getType() == 2) {//只能选相册
            items = new String[]{"取消", "从手机相册选择"};
        } else {
            items = new String[]{"取消", "从手机相册选择", "拍摄"};
        }
        DialogHelper.showBottomDialog(AppWebActivity.this, items, new DialogHelper.onButtonClickListener() {
            @Override
            public void onClick(PromptButton button) {
                if (button == null) {
                    return;
                }
                switch (button.getText()) {
                    case "取消":
                        break;
                    case "从手机相册选择"://从手机相册选择

                        boolean isShowVideo, isShowImage;
                        if (uploadMediaBean.getAlbumMode() == 0) {
                            isShowVideo = true;
                            isShowImage = true;
                        } else if (uploadMediaBean.getAlbumMode() == 1) {
                            isShowVideo = false;
                            isShowImage = true;
                        } else if (uploadMediaBean.getAlbumMode() == 2) {
                            isShowVideo = true;
                            isShowImage = false;
                        } else {
                            isShowVideo = uploadMediaBean.isAllowPickingMultipleVideo();
                            isShowImage = true;
                        }

                        ImagePicker.getInstance()
                                .setTitle("")//设置标题
                                .showCamera(false)//设置是否显示拍照按钮
                                .showImage(isShowImage)//设置是否显示图片
                                .showVideo(isShowVideo)//设置是否显示视频
                                .showCrop(uploadMediaBean.isAllowCrop())// 设置是否要截图
                                .setSingleType(false)
                                .setMaxCount(uploadMediaBean.getMaxImagesCount())// 设置最大选择图片数目
                                .setImageLoader(new GlideLoader())// 设置自定义图片加载器
                                .start(AppWebActivity.this, 512);
                        break;
                    case "拍摄"://拍照
                        //先判断权限，然后判断是否需要请求视频权限
                        PermissionHelper.checkPermissionAndInit(AppWebActivity.this, Manifest.permission.CAMERA, new PermissionHelper.OnPermissionGrantedListener() {
                            @Override
                            public void onGrantDo() {
                                if (uploadMediaBean.isAllowTakeVideoWhenTakePhoto()) {
                                    PermissionHelper.checkPermissionAndInit(AppWebActivity.this, Manifest.permission.RECORD_AUDIO, new PermissionHelper.OnPermissionGrantedListener() {
                                        @Override
                                        public void onGrantDo() {
                                            jumpToTakePhoto(uploadMediaBean);
                                        }

                                        @Override
                                        public void onDenied() {
                                            BaseToast.getInstance().showToast("用户拒绝了访问麦克风");
                                        }
                                    });
                                } else {
                                    jumpToTakePhoto(uploadMediaBean);
                                }
                            }

                            @Override
                            public void onDenied() {
                                BaseToast.getInstance().showToast("用户拒绝了访问摄像头");
                            }
                        });
                        break;
                }
            }
        });
    }

    /**
     * 获取地理位置
     */
    public void getLocation() {
        // When GPS is on, asks for fine location (a runtime request above API 22) and then starts
        // a one-shot location request. When GPS is off, it shows the enable-GPS dialog and
        // immediately answers the page with an empty location. A denied permission only shows a
        // toast.
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        LogUtils.web("app-gps ok=" + gps);
        if (gps) {
            if (Build.VERSION.SDK_INT > 22) {
                PermissionsUtil.requestPermission(this, new PermissionListener() {
                    @Override
                    public void permissionGranted(String[] permissions) {
                        LogUtils.web("requestPermission permissionGranted");
                        useGaodeLocation();
                    }

                    @Override
                    public void permissionDenied(String[] permissions) {
                        BaseToast.getInstance().showToast("请开启GPS授权");
                    }
                }, Manifest.permission.ACCESS_FINE_LOCATION);
            } else {
                useGaodeLocation();
            }
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    NewGpsUtils.showOpenGpsDialog(new PayTimeoutDialog(AppWebActivity.this, "打开GPS定位服务", "需要打开GPS功能，开启精准定位", R.style.HttpRequestDialogStyle), AppWebActivity.this, "请授权定位功能用来获取当前位置");
                }
            });
            returnVoidLocation();
        }

    }

    /**
     * Sends an empty locationCallback and stops any running client, both on the UI thread.
     */
    private void returnVoidLocation() {
        if (getmWebView() != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    doOnLoadJsFunc("javascript:locationCallback('')");
                    if (mLocationClient != null) {
                        mLocationClient.stopLocation();
                    }
                }
            });
        }
    }

    /**
     * Releases any earlier client and starts a new one. The first location result is passed
     * through MapUtils.delta, sent to locationCallback as GpsBean JSON, and the client is then
     * stopped, so each request yields one answer. Results are ignored while Hawk's isLogin flag is
     * false.
     */
    public void useGaodeLocation() {
        LogUtils.web("X5H5JsBridge getLocation");
        AMapLocationListener mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (!Hawk.get("isLogin", false)) {
                    return;
                }
                //定位成功回调信息，设置相关消息
                HashMap<String, Double> latLng = MapUtils.delta(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                String gpsJson = JSON.toJSONString(new GpsBean(latLng.get("lat"), latLng.get("lon")));
                LogUtils.web("X5H5JsBridge gpsJson=" + gpsJson);
                final String locationCallback = "javascript:locationCallback('" + gpsJson + "')";
                if (getmWebView() != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            doOnLoadJsFunc(locationCallback);
                            if (mLocationClient != null) {
                                mLocationClient.stopLocation();
                            }
                        }
                    });
                }

            }
        };
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        mLocationClient = new AMapLocationClient(getApplicationContext());
        mLocationClient.setLocationListener(mLocationListener);
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.startLocation();
        }
    }

    /**
     * Resolves the ARouter path to its Activity class with LogisticsCenter.completion, so the
     * recorder can be started with startActivityForResult and a plain Intent. Its results arrive
     * under request code 512.
     */
    private void jumpToTakePhoto(UploadMediaBean uploadMediaBean) {
        Postcard postcard = ARouter.getInstance().build("/app/RecordVideoActivity");
        LogisticsCenter.completion(postcard);
        Class<?> destination = postcard.getDestination();
        Intent intent = new Intent(AppWebActivity.this, destination);
        intent.putExtra("UploadMediaBean", uploadMediaBean);
        startActivityForResult(intent, 512);
    }

    /**
     * Restricts liveness actions to LivenessTypeEnum.Eye and applies the thresholds. It then
     * initialises the SDK with the license of the running product, PRODUCTS[0] or PRODUCTS[4];
     * other products skip initialisation. The H5IdBean travels to the liveness screen as an extra.
     */
    private void startFaceLiveness(H5IdBean arg) {
        ExampleApplication.livenessList.clear();
        ExampleApplication.livenessList.add(LivenessTypeEnum.Eye);

        setFaceConfig();
        if (Constant.product.equals(BaseConstant.PRODUCTS[0])) {
            FaceSDKManager.getInstance().initialize(this, Config.licenseID, Config.licenseFileName);
        } else if (Constant.product.equals(BaseConstant.PRODUCTS[4])) {
            FaceSDKManager.getInstance().initialize(this, Config.licenseID_114, Config.licenseFileName_114);
        }
        Intent intent = new Intent(AppWebActivity.this, FaceLivenessExpActivity.class);
        intent.putExtra("H5IdBean", arg);
        startActivity(intent);
    }

    private void setFaceConfig() {
        // Takes the SDK's current config, overwrites its quality thresholds, crop size, head
        // angles and face size, and writes it back. These values define how strict capture is.
        FaceConfig config = FaceSDKManager.getInstance().getFaceConfig();
        // 设置活体动作
        config.setLivenessTypeList(ExampleApplication.livenessList);
        // 设置动作活体是否随机
        config.setLivenessRandom(ExampleApplication.isLivenessRandom);
        // 设置模糊度阈值
        config.setBlurnessValue(0.5f);
        // 设置图片亮度阈值
        config.setBrightnessValue(40f);
        // 设置裁剪图片的宽高
        config.setCropFaceValue(400);
        // 设置头部角度阈值
        config.setHeadPitchValue(10);
        config.setHeadRollValue(10);
        config.setHeadYawValue(10);
        // 设置最小人脸尺寸
        config.setMinFaceSize(200);
        // 设置人脸检测阈值
        config.setNotFaceValue(0.6f);
        // 设置五官遮挡阈值
        config.setOcclusionValue(0.5f);
        config.setCheckFaceQuality(true);
        config.setFaceDecodeNumberOfThreads(2);

        FaceSDKManager.getInstance().setFaceConfig(config);
    }

    //第一步：连接蓝牙读卡器
    //第二步：读取蓝牙身份证
    protected void readIDCardBlueTooth() {
        // A missing reader or address triggers re-initialisation through RxBus instead of a read.
        // Registration blocks, so it runs on a new thread, and its result is stored in
        // isRegisterBT before REGISTER_BLUETOOTH is posted to uiHandler.
        if (mBlueReaderHelper == null) {
            RxBus.get().post(new RxH5UpdateBean(RxH5UpdateBean.ACTION_INIT_BT_READ_ID_CARD));
            return;
        }
        if (Blueaddress == null) {
            RxBus.get().post(new RxH5UpdateBean(RxH5UpdateBean.ACTION_INIT_BT_READ_ID_CARD));
            BaseToast.getInstance().showToast(getString(R.string.bt_connect_tip));
            return;
        }

        if (Blueaddress.length() <= 0) {
            RxBus.get().post(new RxH5UpdateBean(RxH5UpdateBean.ACTION_INIT_BT_READ_ID_CARD));
            BaseToast.getInstance().showToast(getString(R.string.bt_connect_tip));
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                isRegisterBT = mBlueReaderHelper.registerBlueCard(Blueaddress);
                uiHandler.sendEmptyMessage(REGISTER_BLUETOOTH);
            }
        }).start();
    }

    /**
     * Maps the card onto H5IdBean: gender 1 when sex is "男", 2 for any other non-empty value, and
     * unset when empty. The bean is sent to idCallBack as an unquoted JSON object. A null card
     * only closes the dialog.
     */
    private void handleReturnSuccessMsg(Message msg) {
        cancelLoadingDialog();
        IdentityCardZ blueCard = (IdentityCardZ) msg.obj;
        if (blueCard != null) {
            final H5IdBean h5IdBean = new H5IdBean();
            h5IdBean.setCardNo(blueCard.cardNo);
            h5IdBean.setName(blueCard.name);
            if (!TextUtils.isEmpty(blueCard.sex)) {
                h5IdBean.setGender(blueCard.sex.equals("男") ? 1 : 2);
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LogUtils.web(" JSON.toJSONString(h5IdBean)=" + JSON.toJSONString(h5IdBean));
                    final String jsFun = "javascript:idCallBack(" + JSON.toJSONString(h5IdBean) + ")";
                    doOnLoadJsFunc(jsFun);
                }
            });
        }
    }

    /**
     * The toast shows the reader's code, which is msg.what, for example -3.
     */
    private void handleReturnErrorMsg(Message msg) {
        cancelLoadingDialog();
        BaseToast.getInstance().showToast("错误编码:" + msg.what);
    }

    /**
     * Uses processDia, so the reader must have been initialised first.
     */
    private void showLoadingDialog() {
        if (!processDia.isShowing()) {
            processDia.show();
        }
    }

    private void cancelLoadingDialog() {
        if (processDia.isShowing()) {
            processDia.cancel();
        }
    }

    /**
     * A single paired device is chosen directly, and several open a selection dialog. With none
     * paired, a dialog opens whose right button leads to the Bluetooth settings. Names and devices
     * are added in the same loop, so their indexes match.
     */
    public void checkConnected() {
        Set<BluetoothDevice> pairedDevices = BluetoothAdapter.getDefaultAdapter().getBondedDevices();
        // If there are paired devices
        if (pairedDevices.size() > 0) {
            // Loop through paired devices
            ArrayList<ReasonBean> btName = new ArrayList<>();
            btList = new ArrayList<BluetoothDevice>();
            for (BluetoothDevice device : pairedDevices) {
                btName.add(new ReasonBean(device.getName()));
                btList.add(device);
            }
            if (pairedDevices.size() > 1) {
                showSelectDialog(btName);
            } else {
                // 取得远程蓝牙设备
                BluetoothDevice remoteDevice = btList.get(0);
                // 输出MAC物理地址
                if (remoteDevice != null) {
                    Blueaddress = remoteDevice.getAddress();
                }
            }
        } else {
            final PayTimeoutDialog packageDialog = new PayTimeoutDialog(AppWebActivity.this, "连接身份证读卡器", "请先连接蓝牙设备", R.style.HttpRequestDialogStyle);
            LinearLayout.LayoutParams params = ((LinearLayout.LayoutParams) packageDialog.getContent().getLayoutParams());
            params.topMargin = (int) (getResources().getDimension(R.dimen.dp_20));
            packageDialog.getLeftButton().setTextColor(0xff9a9aa8);
            packageDialog.getLeftButton().setText("取消");
            packageDialog.getLeftButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    packageDialog.dismiss();
                }
            });
            packageDialog.getRightButton().setTextColor(0xfff04a4a);
            packageDialog.getRightButton().setText("设置");
            packageDialog.getRightButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
                    startActivity(intent);
                    packageDialog.dismiss();
                }
            });
            packageDialog.show();
        }
    }

    /**
     * Positions outside btList are ignored, which leaves the previous address in place.
     */
    private void showSelectDialog(ArrayList<ReasonBean> btName) {
        final ReasonListDialog dialog = new ReasonListDialog(this, btName, R.style.ShortcutMenuDialog, "当前已配对多个设备,请选择", false, true);
        dialog.setOnAffirmClickListener(new ReasonListDialog.OnAffirmClickListener() {
            @Override
            public void onAffirm(View v, int position) {
                if (btList != null && btList.size() > 0 && position < btList.size()) {
                    BluetoothDevice remoteDevice = btList.get(position);
                    if (remoteDevice != null) {
                        Blueaddress = remoteDevice.getAddress();
                    }
                }
            }
        });
        dialog.show();
    }

    /**
     * Handles reader messages on the looper of the thread that created it. Code 6 shows the
     * unauthorised toast, REGISTER_BLUETOOTH starts a read or re-initialises, 0 delivers the card,
     * -1 to -12 show the error code, and anything else is ignored.
     */
    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 6://设备未授权
                    cancelLoadingDialog();
                    BaseToast.getInstance().showToast("设备未授权");
                    break;
                case REGISTER_BLUETOOTH://连接读写器
                    if (isRegisterBT) {
                        // The read blocks, so it runs on its own thread with the argument 30,
                        // which the existing comment calls a 30-second timeout. A failed
                        // registration re-initialises the reader instead.
                        showLoadingDialog();
                        //异步线程读取身份证
                        new Thread() {
                            @Override
                            public void run() {
                                //超时时间为30秒
                                mBlueReaderHelper.readCard(30);
                            }
                        }.start();
                    } else {
                        RxBus.get().post(new RxH5UpdateBean(RxH5UpdateBean.ACTION_INIT_BT_READ_ID_CARD));
                        BaseToast.getInstance().showToast(getString(R.string.bt_connect_tip));
                    }
                    break;
                case 20000002:
                    break;
                case -12:
                case -11:
                case -10:
                case -9:
                case -8:
                case -7:
                case -6:
                case -5:
                case -4:
                case -3:
                case -2:
                case -1:
                    handleReturnErrorMsg(msg);
                    break;
                case 0: //读取正确后返回的消息
                    handleReturnSuccessMsg(msg);
                    break;
                default:
                    break;
            }
        }
    }

    public GlobalWebView getmWebView() {
        return mWebView;
    }

    /**
     * Gives the toolbar the app bean for its initial colours and title.
     */
    private void initLoadingView() {
        if (appErpListBean != null) {
            appH5ToolBar.setData(appErpListBean);
        }
    }

    /**
     * Without camera permission it requests it under code 201 and returns, so the camera opens
     * only on a later call once permission is held. ACTION_IMAGE_CAPTURE without EXTRA_OUTPUT
     * returns a small bitmap in the "data" extra, which onActivityResult reads.
     */
    private void gotoCamera() {
        if (Build.VERSION.SDK_INT >= 23
                && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) { // 权限还没有授予，申请权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                    201);
            return;
        } else { // 权限已经被授予
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            startActivityForResult(intent, REQUEST_CODE_TAKE_PHOTO);
        }
    }

    /**
     * Same pattern with storage permission under code 202. The picked image URI is decoded in
     * onActivityResult.
     */
    private void gotoAlbum() {
        if (Build.VERSION.SDK_INT >= 23
                && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) { // 权限还没有授予，申请权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    202);
            return;
        } else { // 权限已经被授予
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, REQUEST_CODE_PIC_PHOTO);
        }
    }

    /**
     * The UI runnable reads the field when it runs, so the latest value wins if calls overlap.
     */
    private void setShowMenu(boolean isShowMenu) {
        this.isShowMenu = isShowMenu;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (dropDownMenu != null) {
                    //标题菜单
                    dropDownMenu.setVisibility(AppWebActivity.this.isShowMenu ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    /**
     * 点击筛选下拉菜单的时候，初始化菜单列表
     */
    private void initMenuList(String menuJson) {
        // Parses the page JSON into H5MenuListBean[]; invalid or empty JSON does nothing. The last
        // item flagged as chosen becomes the selection, or 0 if none is flagged; for three items
        // with the second flagged, selectIndex is 1 and the toolbar shows the second title.
        // Picking an item calls didChooseMenuItem(position). setReloadUrl records the page URL,
        // which initWebView reloads when this WebView is reused from the cache.
        H5MenuListBean[] h5MenuListBeans;
        try {
            h5MenuListBeans = new Gson().fromJson(menuJson, H5MenuListBean[].class);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (h5MenuListBeans == null || h5MenuListBeans.length <= 0) {
            return;
        }
        int selectIndex = 0;
        final String[] timeFilter = new String[h5MenuListBeans.length];
        for (int i = 0; i < h5MenuListBeans.length; i++) {
            timeFilter[i] = h5MenuListBeans[i].getTitle();
            if (h5MenuListBeans[i].isIsChoosed()) {
                selectIndex = i;
            }
        }

        if (dropDownMenu == null) {
            dropDownMenu = (DropDownMenu) dropMenuStub.inflate();
        }
        setShowMenu(true);

        ListView view = new ListView(this);
        //init menu
        final List<View> popupViews = new ArrayList<>();
        view.setDividerHeight(0);
        final H5MenuListAdapter mMenuAdapter1 = new H5MenuListAdapter(this, Arrays.asList(timeFilter));
        //设置默认选中项
        mMenuAdapter1.setSelectedPosition(selectIndex);
        view.setAdapter(mMenuAdapter1);
        popupViews.add(view);
        view.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mMenuAdapter1.setSelectedPosition(position);
                dropDownMenu.setTabText(timeFilter[position]);
                appH5ToolBar.setCententText(timeFilter[position]);
                dropDownMenu.closeMenu();
                final String selectedFun = "javascript:didChooseMenuItem(" + position + ")";
                doOnLoadJsFunc(selectedFun);
            }
        });
        dropDownMenu.setDropDownMenu(Arrays.asList("选择"), popupViews);
        // The drop-down's single "选择" tab is hidden, so the toolbar title (see onViewClicked) acts
        // as the menu trigger.
        if (dropDownMenu.tabList != null && dropDownMenu.tabList.length == 1) {
            dropDownMenu.tabList[0].setVisibility(View.GONE);
        }

        // The toolbar shows the selected title in the theme colour, or with a null colour when
        // there is no bean.
        appH5ToolBar.setConsumeToolbarBackText(appErpListBean == null ? null : appErpListBean.getThemeColor(), timeFilter[selectIndex]);
        if (mWebView != null) {
            mWebView.setReloadUrl(mWebView.getUrl());
        }
    }

    /**
     * Reuses a cached WebView only for TYPE_ERP with a non-empty cacheKeyName present in the
     * cache. A cached view is detached from its old parent, since a View can have only one parent,
     * then re-added, reloaded if a reload URL was recorded, and its MutableContextWrapper is
     * pointed at this activity. Otherwise a new WebView is built, cached if the bean asks for it,
     * and loaded.
     */
    private void initWebView() {
        if (appErpListBean != null) {
            cacheKeyName = appErpListBean.getName();
        }
        if (cacheKeyName != null && !TextUtils.isEmpty(cacheKeyName) && MyApplication.getCacheWebView(cacheKeyName) != null && type == TYPE_ERP) {
            mWebView = MyApplication.getCacheWebView(cacheKeyName);
            LogUtils.web("getUrl=" + mWebView.getUrl());
            LogUtils.web("getCacheWebView cacheKeyName=" + cacheKeyName);
            loadingStatus(STATUS_LOAD_FINISH);
            try {
                // 预加载的webview先从原父布局移除
                ViewGroup vp = (ViewGroup) mWebView.getParent();
                if (vp != null) {
                    vp.removeView(mWebView);
                }
                webFrameLayout.addView(mWebView);
                if (!TextUtils.isEmpty(mWebView.getReloadUrl())) {
                    mWebView.reload();
                }
            } catch (Exception e) {
                LogUtils.e("initWebView = " + e);
            }
            Context context = mWebView.getContext();
            if (context instanceof MutableContextWrapper) {
                LogUtils.web("instanceof MutableContextWrapper");
                ((MutableContextWrapper) context).setBaseContext(this);
            }
            // appErpListBean is non-null here because cacheKeyName is only ever set from it. A
            // cached page is already loaded, so onPageFinishShow(true) reveals it at once.
            StatusBarUtilV1.transparencyBar(judgeWhite(appErpListBean.getThemeColor()), AppWebActivity.this);
            onPageFinishShow(true);
            // 使用webview原有的title
            if (!TextUtils.isEmpty(mWebView.getTitle())) {
                appH5ToolBar.setCententTextDrawables(mWebView.getTitle());
            }
        } else {
            mWebView = new GlobalWebView(this);
            // For app id -150, text is enlarged when the app-wide font scale exceeds 1.0.
            if (appErpListBean != null && appErpListBean.getId() == -150) {
                if (AppCached.getFontSizeScale() > 1.0f) {
                    mWebView.getSettings().setTextSize(WebSettings.TextSize.LARGER);
                }
            }
            webFrameLayout.addView(mWebView);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            mWebView.setLayoutParams(lp);
            // Only ERP pages whose bean has needSaveWebView set are cached, keyed by the app name.
            if (type == TYPE_ERP && appErpListBean != null && appErpListBean.isNeedSaveWebView()) {
                MyApplication.setCacheWebView(cacheKeyName, mWebView);
            }
            // Scan pages get a "gt-app-sign" header holding the JSON of a TreeMap, so the keys
            // appear sorted: busId, isApp, shopId, sign, token, zhuBusId. Before that, the text
            // randNum and timeStamp in the sign string is renamed to random and timestamp.
            if (type == TYPE_SCAN) {
                //    token  ->  token
                //    shopId  ->  shopId
                //    busId  ->  子商家id
                //    zhuBusId  ->  商家id
                //    isApp  ->  1
                //    sign  ->  sign
                String arySign = GT_API_Utils.getNullArySign("YOUR_GT_API_SIGN_KEY");
                arySign = arySign.replace("randNum", "random");
                arySign = arySign.replace("timeStamp", "timestamp");
                TreeMap<String, Object> signMap = new TreeMap<>();
                signMap.put("busId", HawkUtils.getHawkData("childBusId"));
                signMap.put("shopId", HawkUtils.getHawkData("shopId"));
                signMap.put("token", Hawk.get("token", ""));
                signMap.put("isApp", 1);
                signMap.put("zhuBusId", HawkUtils.getHawkData("busId"));
                signMap.put("sign", arySign);
                final Map<String, String> headers = new TreeMap<>();
                headers.put("gt-app-sign", JSONObject.toJSONString(signMap));
                mWebView.loadUrl(dfAppIndexH5Url, headers);
            } else {
                mWebView.loadUrl(dfAppIndexH5Url);
                LogUtils.web("添加浏览器窗口完成，开始加载地址 url=" + dfAppIndexH5Url);
            }
            // The new view stays hidden until onPageFinishShow(true).
            webFrameLayout.setVisibility(View.GONE);
        }


        // For product PRODUCTS[3] on a device whose Build.MODEL is "V2", the WebView is drawn with
        // a software layer.
        if (Constant.product.equals(BaseConstant.PRODUCTS[3])) {
            LogUtils.web("Build.MODEL=" + Build.MODEL);
            if ("V2".equals(Build.MODEL)) {
                mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
        }
        // Runs on both paths, so a cached WebView also gets a fresh bridge and fresh clients bound
        // to this activity.
        initX5Web(mWebView);
        mWebView.setFitsSystemWindows(true);
        resetWebChromeClient();
        appH5ToolBar.setBackIconVisibility(mWebView.isShowBack());
        appH5ToolBar.setVisibility(mWebView.isShowToolbar() ? View.VISIBLE : View.GONE);
        setToolBarTitle(title);
        // The status bar is applied again after 500 ms through the inherited mHandler.
        if (appErpListBean != null && mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    StatusBarUtilV1.transparencyBar(judgeWhite(appErpListBean.getThemeColor()), AppWebActivity.this);
                }
            }, 500);
        }
    }

    public void setH5SetRefreshToMainPage(boolean isH5SetRefreshToMainPage) {
        this.isH5SetRefreshToMainPage = isH5SetRefreshToMainPage;
    }

    /**
     * isFinishLoad is false when called from onPageStarted, and true from onPageFinished or cache
     * reuse. TYPE_NO_TOOLBAR hides the toolbars and shows the frame when done. TYPE_ERP handles
     * the mask and the frame and runs the one-shot finish script. Message, scan and coupon types
     * hide the toolbar, use a white status bar and reset the toolbar height; other types do
     * nothing.
     */
    private void onPageFinishShow(boolean isFinishLoad) {
        LogUtils.web("onPageFinishShow isFinishLoad=" + isFinishLoad);
        switch (type) {
            case TYPE_NO_TOOLBAR:
                appH5ToolBar.setVisibility(View.GONE);
                setStatusBar(Color.WHITE);
                goneToolBar();
                if (isFinishLoad) {
                    webFrameLayout.setVisibility(View.VISIBLE);
                }
                break;
            case TYPE_ERP:
                if (isFinishLoad) {
                    LogUtils.web("isFinishLoad h5OpenLoading = " + h5OpenLoading);
                    if (!h5OpenLoading) {
                        loadingStatus(STATUS_LOAD_FINISH);
                    }
                    webFrameLayout.setVisibility(View.VISIBLE);
                } else {
                    if (!isCilckRefreshButton) {
                        webFrameLayout.setVisibility(View.GONE);
                    }
                }
                if (mWebView != null) {
                    finishLoad(mWebView, true);
                }
                // The bean's finish-load script runs once: it is cleared before it is injected, so
                // later page loads do not repeat it.
                if (appErpListBean != null && appErpListBean.getFinishLoadCallJsFunc() != null) {
                    String jsFunc = appErpListBean.getFinishLoadCallJsFunc();
                    appErpListBean.setFinishLoadCallJsFunc(null);
                    LogUtils.web("isFinishLoad js = " + jsFunc);
                    doOnLoadJsFunc("javascript:" + jsFunc);
                }
                break;
            case TYPE_MESSAGE_INFO:
            case TYPE_SCAN:
            case TYPE_COUPON_CREATE_NEW_WINDOW:
                if (mWebView != null) {
                    mWebView.setShowToolbar(false);
                }
                appH5ToolBar.setVisibility(View.GONE);
                setStatusBar(Color.WHITE);
                if (isFinishLoad) {
                    webFrameLayout.setVisibility(View.VISIBLE);
                }
                FrameLayout.LayoutParams linearParams = (FrameLayout.LayoutParams) getmToolbar().getLayoutParams();
                linearParams.height = (int) getResources().getDimension(R.dimen.toolBarHeight);
                getmToolbar().setLayoutParams(linearParams);
                break;
            default:
                break;
        }
    }

    private void initX5Web(GlobalWebView mWebView) {
        // The parameter shadows the mWebView field, so every client below acts on the WebView it
        // was installed on. This matters for the views preOpenH5 warms up, which are not the
        // activity's own mWebView.
        h5JsBridge = new H5JsBridge(AppWebActivity.this, messageImageView);
        mWebView.addJavascriptInterface(h5JsBridge, "dfAndroidApp");
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                LogUtils.web("doUpdateVisitedHistory url=" + url + " \n isReload=" + isReload + "  needClearHistory=" + needClearHistory);
                LogUtils.web("开始加载当前重定向地址为：" + url);
                // clearHistory keeps only the current entry. After returning to the index page, a
                // back press therefore finds nothing to go back to and falls through to the native
                // handling in keyBackDo.
                if (dfAppIndexH5Url.equals(url) && needClearHistory) {
                    LogUtils.web("doUpdateVisitedHistory view.clearHistory url=" + url);
                    needClearHistory = false;
                    view.clearHistory();
                }
                super.doUpdateVisitedHistory(view, url, isReload);
            }

            // URLs that end in a doc, ppt or xls style extension are handed to an external viewer
            // and never loaded. Other links mark a redirect when the current load is unfinished.
            // For ERP model "92001" the WebView navigates by itself; all other links are loaded
            // explicitly and reported as handled.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String urlNewString) {
                LogUtils.web("shouldOverrideUrlLoading urlNewString=" + urlNewString);
                LogUtils.web("shouldOverrideUrlLoading getHitTestResult=" + view.getHitTestResult());

                // 办公文档交给外部应用打开
                Pattern pattern_file = Pattern.compile(".+(.doc|.docx|.ppt|.pptx|.xls|.xlsx)$");
                Matcher matcher_file = pattern_file.matcher(urlNewString);
                if (matcher_file.find()) {
                    Intent intentFile = new Intent(Intent.ACTION_VIEW);
                    intentFile.addCategory(Intent.CATEGORY_BROWSABLE);
                    intentFile.setData(Uri.parse(urlNewString));
                    try {
                        startActivity(intentFile);
                    } catch (ActivityNotFoundException e) {
                        LogUtils.e("open file failed = " + e);
                    }
                    return true;
                }

                if (!loadingFinished) {
                    redirect = true;
                }
                loadingFinished = false;

                if (appErpListBean != null && appErpListBean.getErpModel() != null && appErpListBean.getErpModel().equals("92001")) {
                    return false;
                }
                mWebView.loadUrl(urlNewString);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Calls onPageFinishShow(false), which for ERP pages hides the frame until the
                // page finishes.
                loadingFinished = false;
                onPageFinishShow(false);
                super.onPageStarted(view, url, favicon);
            }

            // When the finished URL equals the index URL and the app id is 2 or refresh mode is
            // on, history is cleared at the next visit record. A finish that ends a redirect leg
            // only resets redirect; a real finish reveals the page.
            @Override
            public void onPageFinished(WebView view, String url) {
                // 回到首页地址时需要清空历史
                if (appErpListBean != null) {
                    if (url.equals(dfAppIndexH5Url) && (appErpListBean.getId() == 2 || isH5SetRefreshToMainPage)) {
                        needClearHistory = true;
                    }
                }
                if (!redirect) {
                    loadingFinished = true;
                }
                if (loadingFinished && !redirect) {
                    //HIDE LOADING IT HAS FINISHED
                    onPageFinishShow(true);
                } else {
                    redirect = false;
                }
                LogUtils.web("当前重定向地址完成：" + url);
            }

            // Any certificate error cancels the load and shows the bundled retry.html asset
            // instead.
            public void onReceivedSslError(WebView view,
                                           SslErrorHandler handler, SslError error) {
                handler.cancel();
                mWebView.loadUrl("file:///android_asset/retry.html");
            }

        });
        // WebConfig applies its settings after the client is set. The optional androidApi script
        // from h5MenuApiBean is then injected as a javascript: URL.
        WebConfig.config(getApplicationContext(), mWebView);
        if (h5MenuApiBean != null) {
            LogUtils.web("h5MenuApiBean h5MenuApiBean.getAndroidApi()=" + h5MenuApiBean.getAndroidApi());
            mWebView.loadUrl("javascript:" + h5MenuApiBean.getAndroidApi());
        }
    }


    /**
     * 增加對調用本地相机適配代碼
     */
    private void resetWebChromeClient() {
        // Installs the chrome client that handles permission prompts, progress, titles, alerts and
        // file choosers.
        mWebView.setWebChromeClient(new WebChromeClient() {

            // Only an audio-capture request is mapped to RECORD_AUDIO, and requests without it are
            // denied at once. On grant, every requested resource is granted: a page asking for
            // video and audio together receives both once microphone permission is held.
            public void onPermissionRequest(final PermissionRequest request) {
                if (Build.VERSION.SDK_INT >= 21) {
                    final String[] requestedResources = request.getResources();
                    String permission = "";
                    for (String r : requestedResources) {
                        if (PermissionRequest.RESOURCE_AUDIO_CAPTURE.equals(r)) {
                            permission = Manifest.permission.RECORD_AUDIO;
                        }
                    }
                    if (permission.length() == 0) {
                        request.deny();
                        return;
                    }
                    permissionReq.Request(new String[]{permission}, new Runnable() {
                        @Override
                        public void run() {
                            request.grant(requestedResources);
                        }
                    }, new Runnable() {
                        @Override
                        public void run() {
                            request.deny();
                        }
                    });
                }
            }

            @Override
            public void onProgressChanged(WebView view, int progress) {
                // The bar is hidden at 100, and shown again by STATUS_START_LOADING or goHomePage.
                appWebProgressBar.setProgress(progress);
                if (progress == 100) {
                    view.getUrl();
                    appWebProgressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

                // Only coupon windows take the page's own title.
                if (type == TYPE_COUPON_CREATE_NEW_WINDOW) {
                    // 使用webview原有的title
                    setToolBarTitle(title);
                }
            }

            // Replaces alert() with an in-app dialog that has a single confirm button.
            // result.cancel() is called at once, so the script continues without waiting for the
            // dialog. Returning true tells the WebView the alert was handled.
            @Override
            public boolean onJsAlert(WebView view, String url, final String message, JsResult result) {
                LogUtils.web("onJsAlert  message=" + message);
                final PayTimeoutDialog packageDialog = new PayTimeoutDialog(AppWebActivity.this, "", message, R.style.HttpRequestDialogStyle);
                packageDialog.getTitle().setVisibility(View.GONE);
                LinearLayout.LayoutParams params = ((LinearLayout.LayoutParams) packageDialog.getContent().getLayoutParams());
                params.topMargin = (int) (getResources().getDimension(R.dimen.dp_50));
                packageDialog.getRightButton().setVisibility(View.GONE);
                packageDialog.getLeftButton().setTextColor(0xfff04a4a);
                packageDialog.getLeftButton().setText("确定");
                packageDialog.getLeftButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (packageDialog != null) {
                            packageDialog.dismiss();
                        }
                    }
                });
                packageDialog.show();
                packageDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                    }
                });
                result.cancel();
                return true;
            }


            /*** 调用本地 相机 适配*/
            protected void openFileChooser(ValueCallback valueCallback, String acceptType) {
                // The three openFileChooser overloads serve older WebView versions. Each asks for
                // any image through ACTION_GET_CONTENT, and the answer goes to mUploadMessage
                // under FILECHOOSER_RESULTCODE.
                mUploadMessage = valueCallback;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);
            }

            protected void openFileChooser(ValueCallback<Uri> uploadMsg) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, final FileChooserParams fileChooserParams) {

                // Offers cancel, gallery or camera. The camera writes to a fresh file from
                // getFileUri under REQUEST_CODE_TAKE_PHOTO_WEB. The gallery uses the chooser's own
                // intent, limited to images, under REQUEST_SELECT_FILE. Returning true tells the
                // WebView the app owns this chooser.
                uploadMessage = filePathCallback;
                DialogHelper.showBottomDialog(AppWebActivity.this, new String[]{"取消", "从手机相册选择", "拍摄"},
                        new DialogHelper.onButtonClickListener() {
                            @Override
                            public void onClick(PromptButton button) {
                                if (button == null) {
                                    return;
                                }
                                switch (button.getText()) {
                                    case "拍摄":
                                        PermissionHelper.checkPermissionAndInit(AppWebActivity.this, Manifest.permission.CAMERA, new PermissionHelper.OnPermissionGrantedListener() {
                                            @Override
                                            public void onGrantDo() {
                                                Intent intentCp = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                                intentCp.putExtra("orientation", 0);
                                                myImageUri = getFileUri();
                                                intentCp.putExtra(MediaStore.EXTRA_OUTPUT, myImageUri);
                                                startActivityForResult(intentCp, REQUEST_CODE_TAKE_PHOTO_WEB);
                                            }

                                            @Override
                                            public void onDenied() {
                                                if (uploadMessage != null) {
                                                    uploadMessage.onReceiveValue(null);
                                                    uploadMessage = null;
                                                }
                                                BaseToast.getInstance().showToast("用户拒绝了访问摄像头");
                                            }
                                        });
                                        break;
                                    case "从手机相册选择":
                                        Intent intent = fileChooserParams.createIntent();
                                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                        try {
                                            startActivityForResult(intent, REQUEST_SELECT_FILE);
                                        } catch (ActivityNotFoundException e) {
                                            uploadMessage = null;
                                            BaseToast.getInstance().showToast("Cannot Open File Chooser");
                                        }
                                        break;
                                    case "取消":
                                        if (uploadMessage != null) {
                                            uploadMessage.onReceiveValue(null);
                                            uploadMessage = null;
                                        }
                                        break;
                                }
                            }
                        }, new PromptDialog.OnOutsideClickListener() {
                            @Override
                            public void onClickOutside() {
                                LogUtils.web("PromptDialog onClickOutside");
                                if (uploadMessage != null) {
                                    uploadMessage.onReceiveValue(null);
                                    uploadMessage = null;
                                }
                            }

                            @Override
                            public void onClickBackButton() {
                                LogUtils.web("PromptDialog onClickBackButton");
                                if (uploadMessage != null) {
                                    uploadMessage.onReceiveValue(null);
                                    uploadMessage = null;
                                }
                            }
                        });
                return true;
            }
        });
    }

    /**
     * Tapping the title opens the single-tab filter, but only while isShowMenu is set and a menu
     * has been inflated.
     */
    @OnClick({R.id.consume_toolbar_back, R.id.tv_centent})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.consume_toolbar_back) {
            keyBackDo(KeyEvent.KEYCODE_BACK);
        } else if (id == R.id.tv_centent) {
            LogUtils.web("H5 tv_centent isShowMenu=" + isShowMenu);
            if (isShowMenu && dropDownMenu != null) {
                LogUtils.web("H5 tv_centent dropDownMenu != null");
                if (dropDownMenu.tabList != null && dropDownMenu.tabList.length == 1) {
                    LogUtils.web("H5 switchMenu(dropDownMenu.tabList[0])");
                    dropDownMenu.switchMenu(dropDownMenu.tabList[0]);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        // observePayNotify is bound until PAUSE, so it is renewed on every resume. Payment tags
        // are therefore recorded only while this page is in front.
        LogUtils.web("web onResume");
        super.onResume();
        observePayNotify();
    }

    @Override
    protected void onDestroy() {
        // When the stored currentActivityName does not contain AppWebActivity, the cached WebView
        // is removed from this layout so a later instance can attach it. Subscriptions, the load
        // timer, the address dialog and the location client are released, but the WebView itself
        // is not destroyed here.
        dismissLoadingDialog();
        String currentActivityName = Hawk.get("currentActivityName", "");
        if (!currentActivityName.contains("AppWebActivity") && webFrameLayout != null) {
            if (appErpListBean != null) {
                cacheKeyName = appErpListBean.getName();
            }
            if (MyApplication.getCacheWebView(cacheKeyName) != null) {
                webFrameLayout.removeView(MyApplication.getCacheWebView(cacheKeyName));
            }
        }
        if (disposable != null) {
            disposable.dispose();
        }
        if (h5Disposable != null) {
            h5Disposable.dispose();
            h5Disposable = null;
        }

        if (h5TimeoutDisposable != null) {
            h5TimeoutDisposable.dispose();
        }

        if (updateH5MemberDisposable != null) {
            updateH5MemberDisposable.dispose();
        }
        if (mWebView != null) {
            mWebView.setFitsSystemWindows(false);
        }
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The checks below are independent ifs, not a chain, so one result can match several of
        // them; the 512 block comes last.
        super.onActivityResult(requestCode, resultCode, data);
        // The recognised plate goes to didGetPlateNumber; an empty number shows a toast instead.
        if (requestCode == DISTINGUISH_PLATE && data != null) {
            //车牌返回车牌号
            String carNum = data.getStringExtra("number");
            if (!TextUtils.isEmpty(carNum)) {
                final String result = "javascript:didGetPlateNumber('" + carNum + "')";
                doOnLoadJsFunc(result);
            } else {
                ToastUtil.getInstance().showToast("无法识别该车牌号");
            }
        }
        // Request code 1 carries a camera thumbnail in the "data" extra. It is scaled with a 600
        // by 600 bound, base64-encoded and sent to license_plate.
        if (requestCode == 1) {
            Bitmap bitmap = null;
            if (data != null && data.getExtras() != null) {
                try {
                    bitmap = (Bitmap) data.getExtras().getParcelable("data");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (bitmap != null) {
                //开始进行车牌识别
                Bitmap bmp = Base64BitmapUtil.ratio(bitmap, 600, 600);
                String carCodeBase64 = Base64BitmapUtil.bitmapToBase64(bmp);
                LogUtils.web("carCodeBase64=" + carCodeBase64);
                license_plate(carCodeBase64);
            }
        }
        //恢复页加载定位
        if (requestCode == 120) {
            // For request code 120, location is asked again through the bridge, but only if GPS is
            // now enabled.
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            boolean gpsOk = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (gpsOk) {
                h5JsBridge.getLocation();
            }
        }
        //相机返回
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            if (requestCode == FILECHOOSER_RESULTCODE) {
                if (null == mUploadMessage) return;
                Uri result = (data == null || resultCode != RESULT_OK) ? null : data.getData();
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            }
        } else {
            //如果点击相机
            if (requestCode == REQUEST_CODE_TAKE_PHOTO_WEB && uploadMessage != null) {
                // The camera answer is the pre-chosen myImageUri on RESULT_OK and null otherwise.
                // Gallery results are parsed by FileChooserParams.parseResult.
                Uri[] results = resultCode == RESULT_OK ? new Uri[]{myImageUri} : null;
                uploadMessage.onReceiveValue(results);
                uploadMessage = null;
            }
            // 如果是 相册
            if (requestCode == REQUEST_SELECT_FILE) {
                if (uploadMessage == null) return;
                uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                uploadMessage = null;
            }
        }


        // Result code 257 from any child activity triggers memberCallBack, whatever the
        // requestCode.
        if (resultCode == 257) {
            doOnLoadJsFunc("javascript:memberCallBack()");
        }
        //选择通讯录
        if (requestCode == SELECT_PHONE_CONTACTS && data != null) {
            // PhoneContactsUtils returns an array whose element 1 is sent to the page; an empty
            // value sends an empty string.
            String[] phoneContacts = PhoneContactsUtils.getPhoneContacts(data.getData());
            if (!TextUtils.isEmpty(phoneContacts[1])) {
                final String sendNumJs = "javascript:didGetPhoneFromContacts('" + phoneContacts[1] + "')";
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        doOnLoadJsFunc(sendNumJs);
                    }
                });
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        doOnLoadJsFunc("javascript:didGetPhoneFromContacts('')");
                    }
                });
            }
        }

        // Photos from gotoCamera (the thumbnail) and gotoAlbum (decoded from the URI) reach
        // callBackPhotoBase64 only on RESULT_OK.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_TAKE_PHOTO) {//拍照
                if (data != null && data.getExtras() != null) {
                    try {
                        Bitmap photo = (Bitmap) data.getExtras().getParcelable("data");
                        callBackPhotoBase64(photo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (data != null && requestCode == REQUEST_CODE_PIC_PHOTO) {//相册
                Uri uri = data.getData();
                Bitmap photo = getBitmapFromUri(uri);
                callBackPhotoBase64(photo);
            }
        }
        // Request 512 comes from both the picker and the recorder. Each path in "selectItems" is
        // uploaded, and once all uploads end, the page receives didFinishUploadMedias with the
        // media list as quoted JSON.
        if (requestCode == 512) {
            if (data == null) {
                return;
            }
            ArrayList<String> images = data.getStringArrayListExtra("selectItems");
            if (images == null) {
                return;
            }

            showLoadingDialog("正在上传..", false);
            UploadImageHelper uploadImageHelper = new UploadImageHelper(AppWebActivity.this, new UploadImageHelper.UploadCallBack() {
                @Override
                public void onFinishAllTask(ArrayList<MediaBean> allTaskMediaBeans) {
                    if (!isDestroyed() && !isFinishing() && getmWebView() != null
                            && allTaskMediaBeans != null && allTaskMediaBeans.size() > 0) {
                        LogUtils.web(" JSON.toJSONString(h5IdBean)=" + JSON.toJSONString(allTaskMediaBeans));
                        String jsFun = "javascript:didFinishUploadMedias('" + JSON.toJSONString(allTaskMediaBeans) + "')";
                        doOnLoadJsFunc(jsFun);
                    }
                    dismissLoadingDialog();
                }

                @Override
                public void onFinishFile(List<String> s) {
                    dismissLoadingDialog();
                }
            });
            for (int i = 0; i < images.size(); i++) {
                uploadImageHelper.uploadTask(images.get(i));
            }
        }
    }

    /**
     * A null bitmap shows error toast 7008. Otherwise the image is bounded by ratioMaxSize to 4000
     * by 4000, base64-encoded and passed quoted to didGetPhoto.
     */
    private void callBackPhotoBase64(Bitmap photo) {
        if (photo == null) {
            BaseToast.getInstance().showToast("保存拍照图片失败7008");
            return;
        }
        Bitmap bmp = Base64BitmapUtil.ratioMaxSize(photo, 4000, 4000);
        String base64 = Base64BitmapUtil.bitmapToBase64(bmp);
        LogUtils.web("base64=" + base64);
        final String result = "javascript:didGetPhoto('" + base64 + "')";
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                doOnLoadJsFunc(result);
            }
        });
    }

    /**
     * Any decoding failure returns null, which callBackPhotoBase64 turns into its error toast.
     */
    private Bitmap getBitmapFromUri(Uri uri) {
        try {
            return MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 车牌识别
     */
    private void license_plate(final String carCodeBase64) {
        // Posts the image with multi_detect false and the "baiduToken" value from Hawk to the
        // plate endpoint under Constant.BAIDU_API_BASE_URL. Only a non-empty number reaches
        // didGetPlateNumber. An empty result is silent, while a network failure offers a retry
        // with the same image.
        Map<String, Object> param = new HashMap<>();
        try {
            param.put("image", carCodeBase64);
        } catch (Exception e) {
            e.printStackTrace();
        }
        param.put("multi_detect", false);
        HttpCall.getApiService(Constant.BAIDU_API_BASE_URL, "")
                .license_plate(Hawk.get("baiduToken", ""), param)
                .enqueue(new retrofit2.Callback<BaiduCarCodeBean>() {
                    @Override
                    public void onResponse(Call<BaiduCarCodeBean> call, final Response<BaiduCarCodeBean> response) {
                        if (response != null && response.body() != null && response.body().getWords_result() != null && !TextUtils.isEmpty(response.body().getWords_result().getNumber())) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    String result = "javascript:didGetPlateNumber('" + response.body().getWords_result().getNumber() + "')";
                                    doOnLoadJsFunc(result);
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(Call<BaiduCarCodeBean> call, Throwable t) {
                        showRetryDialog(carCodeBase64);
                    }
                });
    }

    /**
     * Retry sends the same base64 image again; a retry that also fails opens a new dialog.
     */
    private void showRetryDialog(final String carCodeBase64) {
        final PayTimeoutDialog dialog = new PayTimeoutDialog(AppWebActivity.this, "查询失败", "可能是因为当前网络不稳定", R.style.HttpRequestDialogStyle);
        dialog.getLeftButton().setText("取消");
        dialog.getRightButton().setText("重试");
        dialog.getLeftButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.getRightButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                license_plate(carCodeBase64);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Without a WebView the key gets the default handling. Non-back keys are ignored by
        // keyBackDo and also fall through to super.
        if (mWebView == null) {
            return super.onKeyDown(keyCode, event);
        }
        keyBackDo(keyCode);
        // 返回键由 keyBackDo 处理（移除碎片、网页后退或关闭页面），消费事件
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * An open fragment is removed first; otherwise the page's goBack() is asked.
     * evaluateJavascript returns the script's result as a string, and an empty value or "null"
     * means the page did not handle back. Then the WebView steps back if it can (never for
     * TYPE_SCAN); failing that, an ERP shortcut with the two extra buttons hidden goes home, and
     * otherwise the activity finishes. If the page handled it, only TYPE_MESSAGE_INFO finishes.
     */
    private void keyBackDo(int keyCode) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                break;
            default:
                return;
        }
        if (currentFragment != null) {
            removeCurrentFragment();
        } else {
            if (mWebView == null) {
                return;
            }
            mWebView.evaluateJavascript("javascript:goBack()", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    LogUtils.web("javascript:goBack()=" + value);
                    if (value == null || TextUtils.isEmpty(value) || value.equals("null")) {
                        LogUtils.web("goBack do fail keyBackDo = " + keyCode);
                        if (mWebView.canGoBack() && type != TYPE_SCAN) {
                            LogUtils.web("执行webView的返回事件");
                            mWebView.goBack(); // goBack()表示返回WebView的上一页面
                        } else {
                            LogUtils.web("执行客户端的返回1111");
                            if (ErpShortCutHelper.getHelper().getIsSetShortCut() && !isShowMoreTwoButton) {
                                goHomePage();
                            } else {
                                finish();
                            }
                        }
                    } else {
                        LogUtils.web("执行客户端的返回2222");
                        if (type == TYPE_MESSAGE_INFO) {
                            finish();
                        }
                    }
                    if (dropDownMenu != null) {
                        dropDownMenu.closeMenu();
                    }
                }
            });
        }
    }

    /**
     * Removes the fragment, hides the stub and restores the page title. currentFragment must not
     * be null here, which keyBackDo checks before calling.
     */
    public void removeCurrentFragment() {
        getSupportFragmentManager().beginTransaction()
                .remove(currentFragment)
                .commit();
        if (null != fragmentStub) {
            fragmentStub.setVisibility(View.GONE);
        }
        if (null != appH5ToolBar && mWebView.getTitle() != null
                && !TextUtils.isEmpty(mWebView.getTitle())) {
            appH5ToolBar.setCententTextDrawables(mWebView.getTitle());
        }
        currentFragment = null;
    }

    /**
     * The type parameter shadows the type field and is only sent as the scanner extra. The
     * scan-result listener is armed after the scanner starts.
     */
    public void openScanQRCode(final String type, final OpenPayBean openPayBean) {
        PermissionHelper.checkPermissionAndInit(AppWebActivity.this, Manifest.permission.CAMERA, new PermissionHelper.OnPermissionGrantedListener() {
            @Override
            public void onGrantDo() {
                Intent intent = new Intent(AppWebActivity.this, H5ScanActivity.class);
                if (!TextUtils.isEmpty(type)) {
                    intent.putExtra("type", type);
                }
                if (openPayBean != null) {
                    intent.putExtra("OpenPayBean", openPayBean);
                }
                startActivity(intent);
                h5ScanCodeRxbus();
            }

            @Override
            public void onDenied() {
                BaseToast.getInstance().showToast("用户拒绝了访问摄像头");
            }
        });
    }

    /**
     * Opens the mall scanner without a camera permission check and arms the scan-result listener.
     */
    public void openMallScanCode(String type) {
        Intent intent = new Intent(AppWebActivity.this, MallScanActivity.class);
        if (!TextUtils.isEmpty(type)) {
            intent.putExtra("type", type);
        }
        startActivity(intent);
        h5ScanCodeRxbus();
    }

    /**
     * Forwards the optional scan options to H5SwitchScanActivity once the camera permission is
     * granted, then arms the scan-result listener.
     */
    private void openSwitchScanCode(final H5SwitchScanArgsBean switchScanArgsBean) {
        PermissionHelper.checkPermissionAndInit(AppWebActivity.this, Manifest.permission.CAMERA, new PermissionHelper.OnPermissionGrantedListener() {
            @Override
            public void onGrantDo() {
                Intent intent = new Intent(AppWebActivity.this, H5SwitchScanActivity.class);
                if (switchScanArgsBean != null) {
                    intent.putExtra("H5SwitchScanArgsBean", switchScanArgsBean);
                }
                AppWebActivity.this.startActivity(intent);
                h5ScanCodeRxbus();
            }

            @Override
            public void onDenied() {
                BaseToast.getInstance().showToast("用户拒绝了访问摄像头");
            }
        });
    }

    /**
     * One listener per activity: later calls do nothing while h5Disposable is set. Results are
     * routed by type to the matching page function, and types 5 to 8 pass their JSON string inside
     * quotes.
     */
    public void h5ScanCodeRxbus() {
        if (h5Disposable == null) {
            h5Disposable = RxBus.get().toObservable(RxH5ScanCodeBean.class)
                    .subscribe(new Consumer<RxH5ScanCodeBean>() {
                        @Override
                        public void accept(RxH5ScanCodeBean rxH5ScanCodeBean) throws Exception {
                            if (rxH5ScanCodeBean != null && getmWebView() != null) {
                                switch (rxH5ScanCodeBean.getType()) {
                                    case 0://扫描二维码
                                        // Backslashes are doubled first, then quotes are escaped,
                                        // then % becomes %25; for example the code a'b%1 becomes
                                        // a\'b%251. Doubling backslashes first keeps the added
                                        // quote escapes intact, and %25 survives the URL decoding
                                        // applied to javascript: URLs.
                                        final String js = "javascript:didGetQRCode ('" + String.valueOf(rxH5ScanCodeBean.getCode()).replace("\\", "\\\\").replace("'", "\\'").replace("%", "%25") + "')";
                                        LogUtils.web("didGetQRCode=" + js);
                                        doOnLoadJsFunc(js);
                                        // 更换二维码的时候更新webview的地址
                                        if (h5MenuApiBean != null) {
                                            String url = AppWebActivity.replace(mWebView.getUrl(), "code", rxH5ScanCodeBean.getCode());
                                            getmWebView().clearHistory();
                                            doOnLoadJsFunc(url);
                                        }
                                        break;
                                    case 1://扫码跳转访问记录
                                        doOnLoadJsFunc("javascript:jumpShopRecord()");
                                        break;
                                    case 2://扫码跳转输入工单
                                        doOnLoadJsFunc("javascript:jumpShopInputCode()");
                                        break;
                                    case 3:
                                        doOnLoadJsFunc("javascript:scanSwitch()");
                                        break;
                                    case 4://扫码后跳转到备货记录
                                        doOnLoadJsFunc("javascript:didRouteToHistory()");
                                        break;
                                    case 5://派单零售拣货完成回调
                                        final String type_scan_retail_commit = "javascript:retailWarePickCompletion('" + rxH5ScanCodeBean.getJsonString() + "')";
                                        LogUtils.web("type_scan_retail_commit = " + type_scan_retail_commit);
                                        doOnLoadJsFunc(type_scan_retail_commit);
                                        break;
                                    case 6://盘库完后回调h5
                                        final String finishInventory = "javascript:finishInventory('" + rxH5ScanCodeBean.getJsonString() + "')";
                                        doOnLoadJsFunc(finishInventory);
                                        break;
                                    case 7:
                                        LogUtils.web("finishTransfer = " + rxH5ScanCodeBean.getJsonString());
                                        final String finishTransfer = "javascript:finishTransfer('" + rxH5ScanCodeBean.getJsonString() + "')";
                                        doOnLoadJsFunc(finishTransfer);
                                        break;
                                    case 8://入库扫描，直接提交
                                        LogUtils.web("warehousingScanCallBack = " + rxH5ScanCodeBean.getJsonString());
                                        final String warehousingScanCallBack = "javascript:warehousingScanCallBack('" + rxH5ScanCodeBean.getJsonString() + "')";
                                        doOnLoadJsFunc(warehousingScanCallBack);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                    });
        }
    }

    /**
     * 正则表达式替换字符串中匹配的参数值
     *
     * @param regex           原字符串
     * @param replacedStr     参数名
     * @param dstStr          替换的参数值
     * @return 替换后的字符串
     */
    public static String replace(String regex, String replacedStr, String dstStr) {
        // regex holds the source text and replacedStr the parameter name. Each "name=value" run up
        // to the next & is rewritten, and quoteReplacement stops $ or \ in the value from being
        // read as group references. Example: replace("p?code=1&x=2", "code", "9") gives
        // "p?code=9&x=2". An empty source or name returns the source unchanged.
        if (TextUtils.isEmpty(regex) || TextUtils.isEmpty(replacedStr)) {
            return regex;
        }
        String re = "(" + replacedStr + "=[^&]*)";
        return regex.replaceAll(re, Matcher.quoteReplacement(replacedStr + "=" + dstStr));
    }

    /**
     * Any member-update event calls memberCallBack in the page; the subscription is disposed in
     * onDestroy.
     */
    private void observeAddMember() {
        updateH5MemberDisposable = RxBus.get().toObservable(RxbusUpdateH5MemberBean.class)
                .subscribe(new Consumer<RxbusUpdateH5MemberBean>() {
                    @Override
                    public void accept(RxbusUpdateH5MemberBean rxbusUpdateH5MemberBean) throws Exception {
                        if (rxbusUpdateH5MemberBean != null) {
                            doOnLoadJsFunc("javascript:memberCallBack()");
                        }
                    }
                });
    }

    /**
     * Menu data comes from the WebView, where ACTION_SET_MORE_MENU stored it, or is an empty list.
     * Items are matched by exact title. An unknown title with a functionName calls that page
     * function with ''.
     */
    private void showOrderItemsPPWindow() {
        List<AppMoreMenuItemBean> datas = null;
        if (getmWebView() != null) {
            datas = getmWebView().getMenuData();
        }
        if (datas == null) {
            datas = new ArrayList<>();
        }
        AppWebViewTopPopup.getInstance().show(this, appErpListBean, datas, null,
                new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onClick(View view, Object item, int position) {
                        // 更多菜单点击
                        AppMoreMenuItemBean appMoreMenuItemBean = (AppMoreMenuItemBean) item;
                        if (appMoreMenuItemBean != null) {
                            LogUtils.web("appMoreMenuItemBean=" + appMoreMenuItemBean.getTitle());
                            if (!TextUtils.isEmpty(appMoreMenuItemBean.getTitle())) {
                                switch (appMoreMenuItemBean.getTitle()) {
                                    case "刷新":
                                        if (mWebView != null) {
                                            LogUtils.web("reloadUrl = " + originUrl);
                                            // Reload uses originUrl.
                                            mWebView.loadUrl(originUrl);
                                        }
                                        break;
                                    case "首页":
                                        goHomePage();
                                        break;
                                    case "切换店铺":
                                        showPickerView(appErpListBean, mWebView, originUrl);
                                        break;
                                    case "本地调试(这个按钮内测版才有，不是BUG)":
                                        showLocalIpTestDialog(appErpListBean);
                                        break;
                                    case "知识库":
                                        WorkbenchIndexBean workbenchIndexBean = (WorkbenchIndexBean) Hawk.get("WorkbenchIndexBean");
                                        if (workbenchIndexBean != null &&
                                                workbenchIndexBean.getIndexData() != null &&
                                                !TextUtils.isEmpty(workbenchIndexBean.getIndexData().getKnowledgeUrl())) {
                                            String knowledgeUrl = workbenchIndexBean.getIndexData().getKnowledgeUrl();
                                            JumpHelper.toKnowledgeUrl(getApplicationContext(), knowledgeUrl);
                                        }
                                        break;
                                    case "CRM":
                                        WorkbenchIndexBean workbenchIndexBean2 = (WorkbenchIndexBean) Hawk.get("WorkbenchIndexBean");
                                        if (workbenchIndexBean2 != null &&
                                                workbenchIndexBean2.getIndexData() != null &&
                                                !TextUtils.isEmpty(workbenchIndexBean2.getIndexData().getCrmUrl())) {
                                            String crmUrl = workbenchIndexBean2.getIndexData().getCrmUrl();
                                            // This local bean shadows the field and marks the CRM
                                            // page as not cached.
                                            AppErpListBean appErpListBean = new AppErpListBean();
                                            appErpListBean.setNeedSaveWebView(false);
                                            appErpListBean.setName("CRM");
                                            // 必须设置，决定webview是否需要全屏显示
                                            appErpListBean.setThemeColor("#FFFFFF");
                                            Context context = getApplicationContext();
                                            Intent intent = new Intent(context, AppWebActivity.class);
                                            intent.putExtra("type", TYPE_ERP);
                                            intent.putExtra("AppErpListBean", appErpListBean);
                                            intent.putExtra("url", WebJsUtils.getInstance().mainAppLoadUrl(getApplicationContext(), crmUrl));
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            startActivity(intent);
                                        }
                                        break;
                                    case "返回工作台":
                                        Intent intent3 = new Intent(AppWebActivity.this, MainAppActivity.class);
                                        intent3.putExtra("fromType", 0);
                                        // NEW_TASK together with CLEAR_TASK leaves the workbench
                                        // as the only activity in its task.
                                        intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent3);
                                        finish();
                                        break;
                                    case "扫码枪":
                                        Intent intent2 = new Intent(AppWebActivity.this, ScanGunActivity.class);
                                        startActivity(intent2);
                                        break;
                                    case "地址":
                                        showTipDialog();
                                        break;
                                    default:
                                        if (!TextUtils.isEmpty(appMoreMenuItemBean.getFunctionName())) {
                                            final String callBackFunc = "javascript:" + appMoreMenuItemBean.getFunctionName() + "('')";
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    doOnLoadJsFunc(callBackFunc);
                                                }
                                            });
                                        }
                                        break;
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Shows the current page address with a copy action; nothing opens while the WebView has no
     * URL.
     */
    private void showTipDialog() {
        if (mWebView != null && mWebView.getUrl() != null) {
            final String urlAddress = mWebView.getUrl();
            tipDialog = DialogWhiteUtil.createDialogCancleAndPositive(this,
                    urlAddress, "复制", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tipDialog.dismiss();
                            ClipboardUtils.justCopyText(urlAddress);
                        }
                    });
            tipDialog.show();
        }

    }

    /**
     * 返回首页
     */
    private void goHomePage() {
        // Needs a WebView and a non-empty homeUrl. The app named "会员" goes to originUrl instead of
        // homeUrl. The progress bar is shown again for the new load.
        if (null != mWebView && !TextUtils.isEmpty(homeUrl)) {
            LogUtils.web("goHomePage homeUrl = " + homeUrl);
            LogUtils.web("goHomePage homeRouteUrl = " + homeRouteUrl);
            if (appErpListBean != null && "会员".equals(appErpListBean.getName())) {
                mWebView.loadUrl(originUrl);
            } else {
                mWebView.loadUrl(homeUrl);
            }
            isCilckRefreshButton = true;
            appWebProgressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Creates and configures one WebView for each named app not yet cached, and stores it under
     * that name. The activity finishes after the last index whether or not that entry was null, so
     * this instance only warms the cache.
     */
    private void preOpenH5(List<AppErpListBean> appErpListBeanList) {
        if (appErpListBeanList != null && appErpListBeanList.size() > 0) {
            for (int i = 0; i < appErpListBeanList.size(); i++) {
                String cacheKeyNameForPreOpenH5 = "";
                if (appErpListBeanList.get(i) != null) {
                    cacheKeyNameForPreOpenH5 = appErpListBeanList.get(i).getName();
                    if (MyApplication.getCacheWebView(cacheKeyNameForPreOpenH5) == null) {
                        GlobalWebView cacheWebView = new GlobalWebView(AppWebActivity.this);
                        initX5Web(cacheWebView);
                        MyApplication.setCacheWebView(cacheKeyNameForPreOpenH5, cacheWebView);
                    }
                }
                if (i == appErpListBeanList.size() - 1) {
                    finish();
                }
            }
        }
    }

    /**
     * Remembers the tag and order number of the payment most recently announced while this page
     * was resumed.
     */
    private void observePayNotify() {
        RxBus.get().toObservable(AppPayNotifyMsg.class)
                .compose(this.<AppPayNotifyMsg>bindUntilEvent(ActivityEvent.PAUSE))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<AppPayNotifyMsg>() {
                    @Override
                    protected void onSuccess(AppPayNotifyMsg notifyMsg) {
                        mAppPayTag = notifyMsg.payTag;
                        mPayOrderNo = notifyMsg.orderNo;
                    }
                });
    }

    /**
     * Lives until destroy. Only a result whose isSameOrder matches the stored tag reaches
     * appPayCallback, with the order number and error message quoted and the result code bare.
     */
    private void observePayResult() {
        RxBus.get().toObservable(AppPayMsg.class)
                .compose(this.<AppPayMsg>bindUtilDestroy())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<AppPayMsg>() {
                    @Override
                    protected void onSuccess(AppPayMsg payMsg) {
                        if (payMsg.isSameOrder(mAppPayTag)) {
                            String payResultJs = "javascript:appPayCallback('" + mPayOrderNo + "'," + payMsg.resultCode + ",'" + payMsg.errMsg + "')";
                            doOnLoadJsFunc(payResultJs);
                        }
                    }
                });
    }

    private Uri getFileUri() {
        String filePath = getFilePath();
        Uri imgUri = null;
        File file = new File(filePath);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //通过FileProvider创建一个content类型的Uri
            try {
                imgUri = FileProvider.getUriForFile(this, BaseConstant.PRODUCTS[0].equals(Constant.product) ? "com.gt.magicbox.fileprovider" : "com.gt.magicbox_114.fileprovider", file);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            imgUri = Uri.fromFile(file);
        }
        return imgUri;
    }

    /**
     * Creates the public Pictures directory if needed. The file name is the current milliseconds
     * followed by "send_new_image.jpg", so repeated shots do not overwrite each other.
     */
    private String getFilePath() {
        File fileDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File mediaStorageDir = new File(fileDir.getAbsolutePath());
        mediaStorageDir.mkdirs();
        String fileName = System.currentTimeMillis() + "send_new_image.jpg";
        return mediaStorageDir.getAbsolutePath() + File.separator + fileName;
    }

    /**
     * 10秒后显示重新加载按钮，防止一些无法加载的h5页面显示白屏
     */
    private void timeoutLoading() {
        // The timer emits once after 10 seconds, and onComplete then switches to the failure
        // state. The disposable captured in onSubscribe lets loadingStatus and a bundle download
        // cancel it first.
        Observable.timer(10, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        h5TimeoutDisposable = d;
                    }

                    @Override
                    public void onNext(Long number) {
                        LogUtils.web("unlockSetTitle number=" + number);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        LogUtils.web("unlockSetTitle onComplete=");
                        loadingStatus(STATUS_LOAD_FAIL);
                    }
                });
    }

    /**
     * START cancels any pending timer and starts a new one, so only one timeout runs at a time.
     * FAIL shows the tip and a retry button that reloads the page and restarts the timer. FINISH
     * hides the progress bar and the mask. FAIL and FINISH do nothing if the mask view is not
     * bound.
     */
    private void loadingStatus(int status) {
        switch (status) {
            case STATUS_START_LOADING:
                if (h5TimeoutDisposable != null) {
                    h5TimeoutDisposable.dispose();
                }
                timeoutLoading();
                appWebProgressBar.setVisibility(View.VISIBLE);
                break;
            case STATUS_LOAD_FAIL:
                if (loadingLayout == null) {
                    return;
                }
                loadingTip.setText("加载超时，请重新加载");
                appWebProgressBar.setVisibility(View.GONE);
                loadingTip.setVisibility(View.VISIBLE);
                retryButton.setVisibility(View.VISIBLE);
                retryButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getmWebView() != null) {
                            getmWebView().reload();
                            loadingStatus(STATUS_START_LOADING);
                        }
                    }
                });
                break;
            case STATUS_LOAD_FINISH:
                if (loadingLayout == null) {
                    return;
                }
                appWebProgressBar.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
}
