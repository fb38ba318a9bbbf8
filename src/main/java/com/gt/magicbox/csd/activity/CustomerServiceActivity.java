/*
 * Hosts a customer-service chat page in a web view and supplies the native input bar around it: an
 * emoji text field, an emoji/more panel, camera and album buttons, and a toolbar with menus. The
 * web view is either reused from an application-wide cache keyed by the app entry's name or
 * created fresh. In both cases it then gets a new JS bridge and new clients bound to this
 * activity. Native code talks to the page by loading "javascript:" URLs such as sendTextMessage,
 * sendImageMessage, keyboardSizeDidChange and windowDidHide. The page talks back through RxBus
 * events that are switched on an action code. Captured or picked images are turned into a file,
 * uploaded, and the returned address is sent to the page.
 */
package com.gt.magicbox.csd.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.MutableContextWrapper;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.gt.magicbox.R;
import com.gt.magicbox.app.MessageActivity;
import com.gt.magicbox.app.push.PushDataHelper;
import com.gt.magicbox.app.webview.GlobalWebView;
import com.gt.magicbox.app.webview.H5JsBridge;
import com.gt.magicbox.app.webview.WebConfig;
import com.gt.magicbox.app.webview.pop.AppWebOnlinePopWindow;
import com.gt.magicbox.app.webview.pop.AppWebViewTopPopWindow;
import com.gt.magicbox.base.BaseWebViewActivity;
import com.gt.magicbox.base.MyApplication;
import com.gt.magicbox.base.recyclerview.BaseRecyclerAdapter;
import com.gt.magicbox.bean.AppErpListBean;
import com.gt.magicbox.bean.AppMoreMenuItemBean;
import com.gt.magicbox.bean.RxH5UpdateBean;
import com.gt.magicbox.bean.ShopInfoBean;
import com.gt.magicbox.csd.bean.ConfigAvatar;
import com.gt.magicbox.csd.fragment.EmojiKeyBordMoreFragment;
import com.gt.magicbox.csd.utils.FileUtils;
import com.gt.magicbox.csd.utils.SystemUtils;
import com.gt.magicbox.http.BaseResponse;
import com.gt.magicbox.http.retrofit.HttpCall;
import com.gt.magicbox.http.rxjava.observable.ResultTransformer;
import com.gt.magicbox.http.rxjava.observable.RetryWhenTransformer;
import com.gt.magicbox.http.rxjava.observer.BaseObserver;
import com.gt.magicbox.utils.BitmapHelper;
import com.gt.magicbox.utils.PhoneContactsUtils;
import com.gt.magicbox.utils.RxBus;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.gt.magicbox.utils.commonutil.StatusBarUtilV1;
import com.gt.magicbox.widget.AndroidBug5497Workaround;
import com.gt.magicbox.widget.AppH5LoadingView;
import com.gt.magicbox.widget.AppH5ToolBar;
import com.gt.magicbox.widget.LoadingProgressDialog;
import com.gt.magicbox.widget.PayTimeoutDialog;
import com.rockerhieu.emojicon.EmojiconEditText;
import com.rockerhieu.emojicon.EmojiconGridFragment;
import com.rockerhieu.emojicon.EmojiconsFragment;
import com.rockerhieu.emojicon.emoji.Emojicon;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Also receives emoji clicks and backspace from the emoji fragment, and applies both to
 * editEmojicon.
 */
public class CustomerServiceActivity extends BaseWebViewActivity implements EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener {

    /**
     * Read from the "AppErpListBean" intent extra and used without a null check in initParam and
     * initWebView, so the extra must be present when the activity starts.
     */
    private AppErpListBean appErpListBean;
    /**
     * Pending multi-file callback from onShowFileChooser. It is answered and cleared in
     * onActivityResult under REQUEST_SELECT_FILE.
     */
    public ValueCallback<Uri[]> uploadMessage;
    /**
     * Pending single-Uri callback from the openFileChooser variants. It is answered only on SDK
     * levels below 21, under FILECHOOSER_RESULTCODE.
     */
    private ValueCallback<Uri> mUploadMessage;

    /**
     * FILECHOOSER_RESULTCODE and REQUEST_SELECT_FILE serve file inputs on the page.
     * REQUEST_CODE_TAKE_PHOTO and REQUEST_CODE_ALBUM serve the native buttons, and their results
     * are uploaded.
     */
    private static final int FILECHOOSER_RESULTCODE = 2;
    public static final int REQUEST_SELECT_FILE = 100;
    public static final int REQUEST_CODE_TAKE_PHOTO = 131;
    public static final int REQUEST_CODE_ALBUM = 132;

    /**
     * Start page from the "url" extra. The "首页" menu item loads it again.
     */
    private String url;

    /**
     * Either taken from the application cache or newly created in initWebView. It stays non-null
     * after that.
     */
    private GlobalWebView mWebView;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.webParentView)
    RelativeLayout webParentView;
    @BindView(R.id.webFrameLayout)
    FrameLayout webFrameLayout;
    @BindView(R.id.app_h5_loading_view)
    AppH5LoadingView appH5LoadingView;
    @BindView(R.id.app_h5_tool_bar)
    AppH5ToolBar appH5ToolBar;
    @BindView(R.id.more_icon)
    ImageView moreIcon;
    @BindView(R.id.emojicons_edit)
    EmojiconEditText editEmojicon;
    @BindView(R.id.emoji_llayout)
    LinearLayout emojiLlayout;
    @BindView(R.id.emojicons_layout)
    RelativeLayout emojiconsLayout;
    @BindView(R.id.emojicons_container)
    LinearLayout emojiconsContainer;
    /**
     * Both fragments are added to the same emojicons_layout container, and keyBordShowEmoji /
     * keyBordShowMore hide one and show the other.
     */
    private EmojiconsFragment emojiconsFragment;
    private EmojiKeyBordMoreFragment emojiKeyBordMoreFragment;

    /**
     * Results with this request code are turned into a didGetPhoneFromContacts call on the page.
     */
    private static final int SELECT_PHONE_CONTACTS = 778;

    /**
     * RxBus subscription created in initRxBus and disposed in onDestroy.
     */
    private Disposable disposable;

    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Order matters: views must be bound before initParam writes to them, and initWebView must
        // run before initOptionPicker because it creates the mWebView passed in. initData rebuilds
        // the picker again once the shop list arrives.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_service);
        unbinder = ButterKnife.bind(this);
        initParam();
        initLoadingViewAndToolbar(appH5LoadingView, appH5ToolBar);
        initView();
        initWebView();
        initRxBus();
        initOptionPicker(mWebView,appErpListBean,url);
        initAppH5ToolBarClickEvent();
        initData();
    }

    private void initParam() {
        url = getIntent().getStringExtra("url");
        LogUtils.e("-->>" + url);
        appErpListBean = (AppErpListBean) getIntent().getSerializableExtra("AppErpListBean");
        // The bean is dereferenced directly here, so a missing extra throws before any later null
        // check is reached.
        appH5LoadingView.setData(appErpListBean.getLogoUrl(), appErpListBean.getName());
        appH5ToolBar.setData(appErpListBean);
    }

    private void initView() {
        AndroidBug5497Workaround.assistActivity(findViewById(android.R.id.content));
        // Each fragment is added in its own transaction. Neither is hidden here; the first emoji
        // or more click decides which one is shown.
        emojiconsFragment = EmojiconsFragment.newInstance(false);
        emojiKeyBordMoreFragment = EmojiKeyBordMoreFragment.newInstance();
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.emojicons_layout, emojiconsFragment, "EmotionFragemnt")
                .commit();
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.emojicons_layout, emojiKeyBordMoreFragment, "emojiKeyBordMoreFragment")
                .commit();

        // 初始化ToolBar
        appH5ToolBar.setStatusBar();
        appH5LoadingView.setStatusBarLoading();
        goneToolBar();
        if (appErpListBean != null) {
            StatusBarUtilV1.transparencyBar(judgeWhite(appErpListBean.getThemeColor()), this);
        }

        initEditText();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initEditText() {
        // Only the IME "send" action sends the text, and it consumes the event. Every other action
        // returns false and keeps its default handling.
        editEmojicon.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendMsgToH5();
                    return true;
                }
                return false;
            }
        });
        // Counts every touch event on the field. For a plain tap the events are DOWN then UP, so
        // the keyboard opens on the UP. Each MOVE event in between also increases the count.
        editEmojicon.setOnTouchListener(new View.OnTouchListener() {
            // 只在每第二个触摸事件时处理
            int touchCount = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                touchCount++;
                // Example: DOWN makes the count 1, UP makes it 2, which resets it to 0 and calls
                // changeKeyboardSize(1).
                if (touchCount == 2) {
                    touchCount = 0;
                    LogUtils.i("bingo emojicons_edit click");
                    changeKeyboardSize(1);
                }
                // Returning false lets the EditText still handle the touch for focus and cursor
                // placement.
                return false;
            }
        });
    }

    private void initAppH5ToolBarClickEvent() {
        // Back goes through webViewGoBack, so the page gets the first chance to handle it.
        appH5ToolBar.setBackIconListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWebView != null) {
                    webViewGoBack();
                }
            }
        });
        appH5ToolBar.setRlToolbarLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWebView != null) {
                    // The online-status popup shows the avatar config stored on the web view.
                    AppWebOnlinePopWindow.getInstance(CustomerServiceActivity.this).showAtBottom(CustomerServiceActivity.this, appH5ToolBar, mWebView.getConfigAvatar());
                }
            }
        });
        // The popup is a singleton. The chosen state is sent to the page via setLineStatus and
        // also shown on the toolbar.
        AppWebOnlinePopWindow.getInstance(this).setCheckBoxListener(new AppWebOnlinePopWindow.OnCheckBoxItemClickListener() {
            @Override
            public void onItemClick(int state) {
                if (mWebView != null) {
                    mWebView.loadUrl("javascript:setLineStatus(" + state + ")");
                }
                appH5ToolBar.setOnlineState(state);
            }
        });
        appH5ToolBar.setMessageButtonLayoutClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CustomerServiceActivity.this, MessageActivity.class);
                startActivity(intent);
            }
        });
        appH5ToolBar.setRefreshButtonLayoutClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The refresh button opens the more-menu. Each item is dispatched by its exact
                // title text.
                setPickerViewData(CustomerServiceActivity.this, webParentView, appErpListBean, new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onClick(View itemView, Object item, int position) {
                        AppMoreMenuItemBean bean = (AppMoreMenuItemBean) item;
                        if (bean == null) {
                            return;
                        }
                        if (!TextUtils.isEmpty(bean.getTitle())) {
                            switch (bean.getTitle()) {
                                case "切换店铺":
                                    showPickerView();
                                    break;
                                case "首页":
                                    //刷新并清除历史记录
                                    mWebView.loadUrl(url);
                                    mWebView.loadUrl("javascript:window.location.reload(true)");
                                    mWebView.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            mWebView.clearHistory();
                                        }
                                    }, 500);
                                    progressBar.setVisibility(View.VISIBLE);
                                    break;
                                // Matched literally, so the menu data must carry exactly this
                                // title for the local-IP dialog to open.
                                case "本地调试(这个按钮内测版才有，不是BUG)":
                                    showLocalIpTestDialog(appErpListBean);
                                    break;
                                default:
                                    // Any other item calls its functionName as a JS function with
                                    // an empty string argument. For example, functionName "share"
                                    // becomes "javascript:share('')". An empty functionName does
                                    // nothing.
                                    if (!TextUtils.isEmpty(bean.getFunctionName())) {
                                        if (mWebView != null) {
                                            final String url = "javascript:" + bean.getFunctionName() + "('')";
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    mWebView.loadUrl(url);
                                                }
                                            });
                                        }
                                    }
                                    break;
                            }
                        }
                        // The top popup is dismissed after every item, including items with an
                        // empty title.
                        if (AppWebViewTopPopWindow.getInstance(CustomerServiceActivity.this).getWin() != null) {
                            AppWebViewTopPopWindow.getInstance(CustomerServiceActivity.this).getWin().dismiss();
                        }
                    }
                });
            }
        });
        appH5ToolBar.setHomeButtonLayoutClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tells the page the window is hiding before the activity finishes.
                windowDidHide();
                CustomerServiceActivity.this.finish();
            }
        });
    }

    private void initData() {
        if (appErpListBean != null) {
            // Fetches the shop list for the entry's ERP model. On success it stores the list under
            // the entry's id, cast to int, and rebuilds the picker with it. On failure nothing
            // happens, and the picker built in onCreate stays.
            getErpShop(appErpListBean.getErpModel(), new CallErpShop() {
                @Override
                public void onSuccess(List<ShopInfoBean.ShopsEntity> shopList) {
                    PushDataHelper.setErpInnerShopList((int) appErpListBean.getId(), shopList);
                    initOptionPicker(mWebView,appErpListBean,url);
                }

                @Override
                public void onFail() {
                }
            });
        }
    }

    /**
     * Sends windowDidHide(1) to the page. initWebView sends windowDidHide(0) when a cached view is
     * shown again.
     */
    private void windowDidHide() {
        LogUtils.d("-->>windowDidHide 1");
        if (mWebView != null) {
            mWebView.loadUrl("javascript:windowDidHide(1)");
        }
    }

    private void initWebView() {
        LogUtils.d("initWebView..");
        // Cache lookup is by the entry's name. A hit re-parents the existing view instead of
        // loading the URL again.
        if (MyApplication.getCacheWebView(appErpListBean.getName()) != null) {
            mWebView = MyApplication.getCacheWebView(appErpListBean.getName());
            try {
                // A view can have only one parent, so it is detached from its old parent first.
                // removeAllViews clears every child of that old parent.
                ViewGroup parent = (ViewGroup) mWebView.getParent();
                if (parent != null) {
                    parent.removeAllViews();
                }
                webFrameLayout.addView(mWebView);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT);
                mWebView.setLayoutParams(params);

                // Reloads the cached page whenever it recorded a non-empty reload URL.
                if (!TextUtils.isEmpty(mWebView.getReloadUrl())&&mWebView.getReloadUrl().equals(mWebView.getReloadUrl())) {
                    LogUtils.d("not first initWebView..need reload");
                    mWebView.reload();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            Context context = mWebView.getContext();
            // Points a context-wrapped cached view at this activity, so it stops referring to the
            // activity that created it.
            if (context instanceof MutableContextWrapper) {
                ((MutableContextWrapper) context).setBaseContext(this);
            }
            StatusBarUtilV1.transparencyBar(true, this);
            // No page load is triggered for a reused view, so its content is shown immediately.
            onPageFinishShow(true);
            // Restores the avatar, or else the title, that earlier events saved on the web view.
            if (mWebView.getConfigAvatar() != null) {
                appH5ToolBar.setCustomerServiceIcon(mWebView.getConfigAvatar());
            } else if (!TextUtils.isEmpty(mWebView.getTitle())) {
                appH5ToolBar.setCententTextDrawables(mWebView.getTitle());
            }
            if (mWebView != null) {
                LogUtils.d("-->>windowDidHide 0");
                mWebView.loadUrl("javascript:windowDidHide(0)");
            }
        } else {
            LogUtils.d("first initWebView..");
            mWebView = new GlobalWebView(this);
            webFrameLayout.addView(mWebView);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            mWebView.setLayoutParams(params);
            // Only cached views survive onDestroy. Others are destroyed there.
            if (appErpListBean.isNeedSaveWebView()) {
                MyApplication.setCacheWebView(appErpListBean.getName(), mWebView);
            }
            // Only a new view loads the start URL. A cached one keeps its current page.
            mWebView.loadUrl(url);
        }
        // Everything from here runs for both branches, so a cached view gets a fresh bridge and
        // fresh clients bound to this activity on each open.
        mWebView.setFitsSystemWindows(true);
        H5JsBridge myWebViewJsInterface = new H5JsBridge(this, this);
        // Pages reach the bridge under the global name "dfAndroidApp".
        mWebView.addJavascriptInterface(myWebViewJsInterface, "dfAndroidApp");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                mWebView.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String s, Bitmap bitmap) {
                // The frame is hidden while a page loads and shown again in onPageFinished.
                onPageFinishShow(false);
                super.onPageStarted(view, s, bitmap);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                onPageFinishShow(true);
            }

            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // On an SSL error the load is cancelled and the bundled retry.html asset is shown
                // instead.
                handler.cancel();
                mWebView.loadUrl("file:///android_asset/retry.html");
            }
        });

        WebConfig.config(getApplicationContext(), mWebView);
        // After 800 ms, re-applies the input-bar mode stored on the web view (0–3, see
        // showKFKeyboard). This restores it for a cached page.
        mWebView.postDelayed(new Runnable() {
            @Override
            public void run() {
                showKFKeyboard(mWebView.getShowKeyBord());
            }
        }, 800);

        resetWebChromeClient();

    }

    private void resetWebChromeClient() {
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (progressBar != null) {
                    progressBar.setProgress(newProgress);
                    // At 100 the bar is hidden. Lower values only update its progress.
                    if (newProgress == 100) {
                        String url = view.getUrl();
                        progressBar.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public boolean onJsAlert(WebView webView, String url, final String message, JsResult result) {
                LogUtils.d("onJsAlert  message=" + message);
                // Replaces the page's alert with a native dialog. The title and right button are
                // hidden, and the left "确定" button dismisses it.
                final PayTimeoutDialog packageDialog = new PayTimeoutDialog(CustomerServiceActivity.this, "", message, R.style.HttpRequestDialogStyle);
                packageDialog.getTitle().setVisibility(View.GONE);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) packageDialog.getContent().getLayoutParams();
                params.topMargin = (int) getResources().getDimension(R.dimen.dp_50);
                packageDialog.getRightButton().setVisibility(View.GONE);
                packageDialog.getLeftButton().setTextColor(0xFFF04A4A);
                packageDialog.getLeftButton().setText("确定");
                packageDialog.getLeftButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
                // Cancelling at once releases the page's alert() call without waiting for the
                // dialog to close.
                result.cancel();
                return true;
            }

            /** **********开启本地图库相关 ************** */
            protected void openFileChooser(ValueCallback uploadMessage, String acceptType) {
                mUploadMessage = uploadMessage;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                CustomerServiceActivity.this.startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                CustomerServiceActivity.this.startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);
            }

            @Override
            @TargetApi(21)
            public boolean onShowFileChooser(
                    WebView webView, ValueCallback<Uri[]> filePathCallback,
                    WebChromeClient.FileChooserParams fileChooserParams) {
                // Any earlier pending request is answered with null first, so the page's previous
                // chooser completes before the new one replaces it.
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
                uploadMessage = filePathCallback;
                // The intent is built from the page's own accept settings.
                Intent intent = fileChooserParams.createIntent();
                try {
                    startActivityForResult(intent, REQUEST_SELECT_FILE);
                } catch (ActivityNotFoundException e) {
                    uploadMessage = null;
                    Toast.makeText(getBaseContext(), "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
                    return false;
                }
                return true;
            }

            protected void openFileChooser(ValueCallback<Uri> uploadMsg) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                CustomerServiceActivity.this.startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
            }

        });
    }

    /**
     * true shows the frame and false hides it; the progress bar is hidden in both cases. It also
     * reports to the base class and refreshes the back icon from canGoBack. It is called on page
     * start, page finish and cache reuse.
     */
    private void onPageFinishShow(boolean onPageFinish) {
        if (webFrameLayout == null) {
            return;
        }
        if (onPageFinish) {
            webFrameLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        } else {
            webFrameLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }
        finishLoad(mWebView, onPageFinish);
        appH5ToolBar.setVisibility(View.VISIBLE);
        appH5ToolBar.setBackIconVisibility(mWebView.canGoBack());
    }

    private void initRxBus() {
        // Dispatches page events by action code. 36, 35, 34 and 33 select input-bar modes 0, 1, 2
        // and 3, and 37 and 38 open and close the keyboard. The toolbar and popup updates are
        // posted with runOnUiThread.
        disposable = RxBus.get().toObservable(RxH5UpdateBean.class)
                .subscribe(new Consumer<RxH5UpdateBean>() {
                    @Override
                    public void accept(final RxH5UpdateBean rxH5UpdateBean) throws Exception {
                        if (rxH5UpdateBean == null) {
                            return;
                        }
                        switch (rxH5UpdateBean.getAction()) {
                            case 3:
                                actionHideBackButton(mWebView, rxH5UpdateBean);
                                break;
                            case 2:
                                if (rxH5UpdateBean.getArg() != null) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            appH5ToolBar.setCententTextDrawables((String) rxH5UpdateBean.getArg());
                                            //h5 改变标题的时候重新判断返回展示状态
                                            appH5ToolBar.setBackIconVisibility(mWebView.canGoBack());
                                        }
                                    });
                                    // The title is also stored on the web view, so initWebView can
                                    // restore it when the cached view is shown again.
                                    mWebView.setTitle((String) rxH5UpdateBean.getArg());
                                }
                                break;
                            case 36:
                                showKFKeyboard(0);
                                break;
                            case 35:
                                showKFKeyboard(1);
                                break;
                            case 34:
                                showKFKeyboard(2);
                                break;
                            case 33:
                                showKFKeyboard(3);
                                break;
                            case 37:
                                changeKeyboardSize(1);
                                break;
                            case 38:
                                changeKeyboardSize(0);
                                break;
                            case 17:
                                actionHideToolbar(mWebView, rxH5UpdateBean);
                                setStatusBar(appErpListBean);
                                break;
                            // 刷新 webView 下拉菜单
                            case 20:
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (rxH5UpdateBean.getArg() != null) {
                                            if (mWebView != null) {
                                                // The arg is cast unchecked to a menu item list. The
                                                // popup and the web view both keep it.
                                                List<AppMoreMenuItemBean> data = (List<AppMoreMenuItemBean>) rxH5UpdateBean.getArg();
                                                AppWebViewTopPopWindow.getInstance(CustomerServiceActivity.this).updateMenuData(appErpListBean, data);
                                                mWebView.setMenuData(data);
                                            }
                                        }
                                    }
                                });
                                break;
                            // 修改H5客服图标
                            case 49:
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(mWebView != null) {
                                            // The avatar is kept on the web view for the toolbar
                                            // and for later reuse.
                                            mWebView.setConfigAvatar((ConfigAvatar) rxH5UpdateBean.getArg());
                                            appH5ToolBar.setCustomerServiceIcon(mWebView.getConfigAvatar());
                                        }
                                    }
                                });
                                break;
                            default:
                                break;

                        }
                    }
                });
    }

    public GlobalWebView getmWebView() {
        return mWebView;
    }

    @OnClick({R.id.msg_icon, R.id.img_icon, R.id.camera_icon, R.id.emojicons_icon, R.id.more_icon})
    public void onViewClicked(View view) {
        // The image and camera buttons first collapse the panel and the keyboard, then launch
        // their pickers.
        switch (view.getId()) {
            case R.id.msg_icon:
                if (mWebView != null) {
                    mWebView.loadUrl("javascript:editQuickMessage()");
                }
                break;
            case R.id.img_icon:
                changeKeyboardSize(0);
                gotoAlbum();
                break;
            case R.id.camera_icon:
                changeKeyboardSize(0);
                gotoCamera();
                break;
            case R.id.emojicons_icon:
                // If the panel is already open, only the visible fragment changes. Otherwise the
                // panel opens at keyboard height and the page is told the input area grew.
                if (emojiconsLayout.isShown()) {
                    keyBordShowEmoji();
                } else {//弹出表情
                    showEmotionView();
                    keyBordShowEmoji();

                    keyboardSizeDidChange(1);
                }
                break;
            case R.id.more_icon:
                if (emojiconsLayout.isShown()) {
                    keyBordShowMore();
                } else {
                    showEmotionView();
                    keyBordShowMore();

                    keyboardSizeDidChange(1);
                }
                break;
        }
    }

    /**
     * Notifies the page after 400 ms. The callers pass 1 when the keyboard or panel opens and 0
     * when it closes.
     */
    private void keyboardSizeDidChange(final int tag) {
        if (mWebView != null) {
            LogUtils.i("bingo keyboardSizeDidChange = " + tag);
            mWebView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mWebView.loadUrl("javascript:keyboardSizeDidChange(" + tag + ")");
                }
            }, 400);
        }
    }

    private void sendMsgToH5() {
        // Null or empty input is ignored. The field is cleared only when a web view exists to
        // receive the text.
        if (editEmojicon == null || editEmojicon.getText() == null || editEmojicon.getText().toString().equals("")) {
            return;
        }
        String strEdit = editEmojicon.getText().toString();
        LogUtils.i("send msg:" + strEdit);
        if (mWebView != null) {
            // 转义为单引号 JS 字符串字面量
            String escaped = strEdit.replace("\\", "\\\\").replace("'", "\\'")
                    .replace("\n", "\\n").replace("\r", "\\r");
            mWebView.loadUrl("javascript:sendTextMessage('" + escaped + "')");
            editEmojicon.setText("");
        }
    }

    public void sendImageMessage(String url) {
        if (mWebView != null) {
            // Wrapped in single quotes, so the URL is escaped first.
            mWebView.loadUrl("javascript:sendImageMessage('" + escapeJsString(url) + "')");
        }
    }

    // 转义为单引号 JS 字符串字面量的内容
    private static String escapeJsString(String value) {
        // Returns "" for null. Backslashes are escaped before quotes, so a'b\c becomes a\'b\\c.
        // U+2028 and U+2029 are escaped because older JavaScript engines treat them as line breaks
        // inside string literals.
        if (value == null) {
            return "";
        }
        return value.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r")
                .replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
    }

    /**
     * Stores the mode on the web view, then on the UI thread applies it. 0 hides the bar, the
     * panel and the keyboard. 1 and 3 show the bar with the more icon, using keyboard data set 0
     * and 1. 2 shows the bar without the more icon, using data set 0. Any non-zero mode clears the
     * input. Values outside 0–3 are stored only.
     */
    public void showKFKeyboard(final int type) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mWebView.setShowKeyBord(type);
                if (type == 0) {
                    hideEmojiAndInput();
                    emojiLlayout.setVisibility(View.GONE);
                    keyboardSizeDidChange(0);
                } else if (type == 1) {
                    moreIcon.setVisibility(View.VISIBLE);
                    emojiLlayout.setVisibility(View.VISIBLE);
                    editEmojicon.setText("");
                    emojiKeyBordMoreFragment.changeKeyBordData(0);
                    keyboardSizeDidChange(1);
                } else if (type == 2) {
                    moreIcon.setVisibility(View.GONE);
                    emojiLlayout.setVisibility(View.VISIBLE);
                    editEmojicon.setText("");
                    emojiKeyBordMoreFragment.changeKeyBordData(0);
                    keyboardSizeDidChange(1);
                } else if (type == 3) {
                    moreIcon.setVisibility(View.VISIBLE);
                    emojiLlayout.setVisibility(View.VISIBLE);
                    editEmojicon.setText("");
                    emojiKeyBordMoreFragment.changeKeyBordData(1);
                    keyboardSizeDidChange(1);
                }
            }
        });
    }

    /**
     * Type 0 hides the keyboard and the panel, then reports 0. Type 1 hides the panel, switches to
     * resize mode and opens the keyboard; after 200 ms it releases the container height and
     * reports 1. Other values do nothing.
     */
    public void changeKeyboardSize(final int type) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (type == 0) {
                    hideEmojiAndInput();
                    keyboardSizeDidChange(0);
                } else if (type == 1) {
                    emojiconsLayout.setVisibility(View.GONE);
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    SystemUtils.showKeyBoard(editEmojicon);
                    editEmojicon.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            unlockContainerHeightDelayed();
                            keyboardSizeDidChange(1);
                        }
                    }, 200L);
                }
            }
        });
    }

    /**
     * The flag passed on is read right after the hide request. It decides whether hideEmotionView
     * reopens the keyboard.
     */
    private void hideEmojiAndInput() {
        SystemUtils.hideSoftInput(editEmojicon);
        hideEmotionView(SystemUtils.isKeyBoardShow(this));
    }

    /**
     * Hide and show run as two separate transactions, hiding the more fragment and showing the
     * emoji fragment. The emoji data is refreshed afterwards.
     */
    @SuppressLint("CommitTransaction")
    private void keyBordShowEmoji() {
        getSupportFragmentManager().beginTransaction().hide(emojiKeyBordMoreFragment).commit();
        getSupportFragmentManager().beginTransaction().show(emojiconsFragment).commit();
        if (emojiconsFragment != null) {
            emojiconsFragment.notifyData();
        }
    }

    @SuppressLint("CommitTransaction")
    private void keyBordShowMore() {
        getSupportFragmentManager().beginTransaction().hide(emojiconsFragment).commit();
        getSupportFragmentManager().beginTransaction().show(emojiKeyBordMoreFragment).commit();
    }

    private void showEmotionView() {
        // The panel takes the last keyboard height, so it fills the space the keyboard leaves.
        int softHeight = SystemUtils.getKeyboardHeight(this);
        SystemUtils.hideSoftInput(editEmojicon);
        emojiconsLayout.getLayoutParams().height = softHeight;
        emojiconsLayout.setVisibility(View.VISIBLE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // The container is pinned to the content height with weight 0 while the keyboard goes
        // away. unlockContainerHeightDelayed later gives it weight 1 again.
        int height = SystemUtils.getAppContentHeight(this);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) emojiconsContainer.getLayoutParams();
        params.height = height;
        params.weight = 0.0f;

        // Registered on a static listener each time the panel opens, so the emoji panel's send
        // action calls sendMsgToH5.
        EmojiconsFragment.setOnEmojiSendListener(new EmojiconsFragment.OnEmojiSendListener() {
            @Override
            public void onSend() {
                sendMsgToH5();
            }
        });
    }

    private void hideEmotionView(boolean showSoftInput) {
        // Does nothing if the panel is not visible.
        if (emojiconsLayout.isShown()) {
            if (showSoftInput) {//隐藏表情---显示键盘
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) emojiconsContainer.getLayoutParams();
                // Pins the container at the panel's top edge while the keyboard opens. It is
                // released 200 ms later.
                params.height = emojiconsLayout.getTop();
                params.weight = 0.0f;

                emojiconsLayout.setVisibility(View.GONE);

                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                SystemUtils.showKeyBoard(editEmojicon);
                editEmojicon.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        unlockContainerHeightDelayed();
                    }
                }, 200L);

            } else {//两者都隐藏
                // With no keyboard to wait for, the container height is released immediately.
                emojiconsLayout.setVisibility(View.GONE);
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                unlockContainerHeightDelayed();
            }
        }
    }

    private void gotoCamera() {
        // On SDK 23 and later, a missing camera permission is requested with code 201 and the
        // method returns without launching the camera.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 201);
                return;
            }
        }
        // With no output URI given, the camera returns a thumbnail bitmap in the "data" extra,
        // which onActivityResult reads.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, REQUEST_CODE_TAKE_PHOTO);
    }

    private void gotoAlbum() {
        // Same permission gate as the camera, with code 202 and the storage read permission.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 202);
                return;
            }
        }
        Intent choosePictureIntent;
        choosePictureIntent = new Intent(Intent.ACTION_PICK, null);
        choosePictureIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(choosePictureIntent, REQUEST_CODE_ALBUM);
    }

    /**
     * Weight 1 lets the container fill the remaining space again. Callers that need a delay post
     * this themselves.
     */
    private void unlockContainerHeightDelayed() {
        ((LinearLayout.LayoutParams) emojiconsContainer.getLayoutParams()).weight = 1.0f;
    }


    @Override
    public void onEmojiconBackspaceClicked(View v) {
        EmojiconsFragment.backspace(editEmojicon);
    }


    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        LogUtils.i("onEmojiconClicked: " + emojicon.getEmoji());
        EmojiconsFragment.input(editEmojicon, emojicon);
    }


    private void uploadFile(String path) {
        // A missing or empty file returns before any request. The dialog is dismissed on success,
        // error and failure.
        final LoadingProgressDialog loadingProgressDialog = new LoadingProgressDialog(this);
        File file = new File(path);
        if (!file.exists() || file.length() <= 0) {
            return;
        }
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part picture = MultipartBody.Part.createFormData("file", file.getName(), body);
        // Sends a multipart part named "file", wrapped in RetryWhenTransformer(5). Success is
        // reported only when the response code is 0.
        HttpCall.getApiService().uploadFile(picture, 0, 6)
                .retryWhen(new RetryWhenTransformer(5).transformer())
                .compose(ResultTransformer.<BaseResponse>transformerNoData())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        loadingProgressDialog.dismiss();
                        if (baseResponse != null && baseResponse.getCode() == 0) {
                            if (baseResponse.getData() != null) {
                                // The data must be a non-empty String. Only then is its address
                                // forwarded to the page with sendImageMessage.
                                if (!TextUtils.isEmpty((String) baseResponse.getData())) {
                                    // 把图片地址推送给H5
                                    sendImageMessage(baseResponse.getData().toString());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        loadingProgressDialog.dismiss();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        loadingProgressDialog.dismiss();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Page file-chooser results are handled by SDK level. Level 21 and up answers
        // uploadMessage under REQUEST_SELECT_FILE; older levels answer mUploadMessage under
        // FILECHOOSER_RESULTCODE.
        if (Build.VERSION.SDK_INT >= 21) {
            if (requestCode == REQUEST_SELECT_FILE) {
                if (uploadMessage == null) {
                    return;
                }
                // parseResult gives the picked URIs, or null on cancel. The callback is then
                // cleared so it is answered only once.
                uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));

                uploadMessage = null;
            }
        } else {
            if (requestCode == FILECHOOSER_RESULTCODE) {
                if (null == mUploadMessage) {
                    return;
                }
                // Null when the chooser was cancelled or returned no data.
                Uri result = data == null || resultCode != RESULT_OK ? null
                        : data.getData();
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            }
        }
        // The second entry of the contact array goes to the page, escaped. If it is missing or
        // empty the page gets ''. With no data the page gets no call at all. The return skips the
        // image branches below.
        if (requestCode == SELECT_PHONE_CONTACTS) {
            if (data != null) {
                String[] contacts = PhoneContactsUtils.getPhoneContacts(data.getData());
                if (contacts != null && !TextUtils.isEmpty(contacts[1])) {
                    final String callBack = "javascript:didGetPhoneFromContacts('" + escapeJsString(contacts[1]) + "')";
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getmWebView().loadUrl(callBack);
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getmWebView().loadUrl("javascript:didGetPhoneFromContacts('')");
                        }
                    });
                }
            }
            return;
        }
        // The camera and album results below are handled only on RESULT_OK.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_TAKE_PHOTO) {
                if (data != null && data.getExtras() != null) {
                    try {
                        // The thumbnail is compressed by BitmapHelper into a file, and that file's
                        // path is uploaded. Any exception is printed and nothing is uploaded.
                        Bitmap bitmap = data.getExtras().getParcelable("data");
                        if (bitmap != null) {
                            //压缩后上传
                            File file = BitmapHelper.compressByQuality(bitmap, 90, 150);
                            if (file != null) {
                                final String filePath = file.getPath();
                                uploadFile(filePath);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                if (data != null && requestCode == REQUEST_CODE_ALBUM) {
                    //相册
                    Uri uri = data.getData();
                    if (uri != null) {
                        String path;
                        if (Build.VERSION.SDK_INT > 19) {
                            path = uri.toString();
                        } else {
                            path = uri.getPath();
                        }
                        if (path != null && path.contains("content://")) {
                            //转换为真实地址
                            path = FileUtils.getFilePathFromContentUri(uri, getContentResolver());
                        }
                        uploadFile(path);
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // An open panel is closed first, together with the keyboard. Only a second back press then
        // goes through web history, and finally the normal finish.
        if (emojiconsLayout.isShown()) {
            changeKeyboardSize(0);
            return;
        }
        if (mWebView != null && mWebView.canGoBack()) {
            webViewGoBack();
        } else {
            super.onBackPressed();
        }
    }

    private void webViewGoBack() {
        // The page's goBack() runs first. An empty or "null" result (nothing returned) falls back
        // to native history, so the page can take over back by returning a value.
        mWebView.evaluateJavascript("javascript:goBack()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                LogUtils.d("javascript:goBack()=" + s);
                if ((TextUtils.isEmpty(s) || s.equals("null"))
                        && mWebView.canGoBack()) {
                    mWebView.goBack();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Tells the page the window is hiding, ends the RxBus subscription and detaches the views.
        super.onDestroy();
        unbinder.unbind();
        windowDidHide();
        if (disposable != null) {
            disposable.dispose();
        }
        //全局不销毁
        if (webFrameLayout != null) {
            webFrameLayout.removeAllViews();
        }
        if (mWebView != null) {
            // Cleared here because initWebView sets it again each time a cached view is reused.
            mWebView.setFitsSystemWindows(false);
            // Only views not kept in the application cache are destroyed. A cached view survives
            // for the next open of the same entry.
            if (!appErpListBean.isNeedSaveWebView()) {
                ViewGroup parent = (ViewGroup) mWebView.getParent();
                if (parent != null) {
                    parent.removeView(mWebView);
                }
                mWebView.destroy();
            }
        }
    }
}
