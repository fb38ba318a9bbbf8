/*
 * Shows a web page in a WebView whose title and URL come from the launching intent. Only when that
 * title equals the duofriend_address string does it offer a share menu. The menu can share or copy
 * the page link, or render the whole page into a long image: the WebView is stretched to its full
 * content height, captured on the main thread and saved on an IO thread, and then the menu
 * switches to image sharing and saving. Shared fields tie these steps together: currentFile holds
 * the saved image, isDeleteFile decides on dismiss whether it is deleted, and currentUrl and
 * currentWebTitle track the loaded page.
 */
package com.gt.magicbox.app.about;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.gt.baselib.utils.BaseToast;
import com.gt.magicbox.R;
import com.gt.magicbox.base.BaseActivity;
import com.gt.magicbox.bean.H5ShareBean;
import com.gt.magicbox.bean.ItemMoreListShareBean;
import com.gt.magicbox.utils.MobShareHelper;
import com.gt.magicbox.utils.PermissionHelper;
import com.gt.magicbox.utils.ScreenShotUtils;
import com.gt.magicbox.widget.LoadingProgressDialog;
import com.gt.magicbox.widget.MoreListDialog;
import com.gt.magicbox.widget.adapter.MoreListItemAdapter;
import com.hbzhou.open.flowcamera.util.LogUtil;
import com.nanchen.compresshelper.CompressHelper;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WebAgreementActivity extends BaseActivity {

    /**
     * Intent extra keys read in initData; the caller supplies both before starting the activity.
     */
    public static final String WEB_TITLE = "web_title";
    public static final String WEB_URL = "web_url";
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Whole-document drawing has to be enabled before any WebView is created, which is why it
        // comes before setContentView and initData. Without it, a capture of the stretched WebView
        // would draw only the part on screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WebView.enableSlowWholeDocumentDraw();
        }
        setContentView(R.layout.activity_web_agreement);
        // Binding comes first because initData adds the WebView to the bound fl_agreement
        // container.
        unbinder = ButterKnife.bind(this);
        // initData has to run before initView because it sets web_title, which initView compares
        // against.
        initData();
        initView();
    }

    private void initView() {
        // Only the page whose title matches duofriend_address gets the share menu; every other
        // title keeps the plain toolbar.
        if (getResources().getString(R.string.duofriend_address).equals(web_title)) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getToolBarTitle().getLayoutParams();
            // The same dp_70 value, cut to whole pixels by the int cast, is applied as both side
            // margins of the title.
            int dimension = (int) getResources().getDimension(R.dimen.dp_70);
            layoutParams.leftMargin = dimension;
            layoutParams.rightMargin = dimension;
            getToolBarTitle().setLayoutParams(layoutParams);
            getMoreLayoutBaseDot().setVisibility(View.VISIBLE);
            getMoreLayoutBaseDot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stretching the WebView to its full content height before the menu opens lets
                    // the long-image item capture the whole page; dismissing the menu restores the
                    // normal height.
                    setWebView(false);
                    dialog = new MoreListDialog(WebAgreementActivity.this, R.style.PopupShortcutMenuDialog);
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            setWebView(true);
                            // The file is taken and currentFile cleared on the main thread before
                            // the IO task runs, so a later capture is not deleted by this
                            // dismissal.
                            final File file = currentFile;
                            currentFile = null;
                            //长图未保存时删除临时文件
                            Observable.just(new Object())
                                    .observeOn(Schedulers.io())
                                    .subscribe(new Consumer<Object>() {
                                        @Override
                                        public void accept(Object o) throws Exception {
                                            // After the save-image item the flag is false, so the
                                            // saved file is kept and the flag is reset for the
                                            // next menu; otherwise any unsaved capture is deleted.
                                            if (isDeleteFile) {
                                                if (file != null) {
                                                    file.delete();
                                                }
                                            } else {
                                                isDeleteFile = true;
                                            }
                                        }
                                    });
                        }
                    });
                    dialog.setItemClickListener(new MoreListItemAdapter.OnItemClickListener() {
                        @Override
                        public void OnItemClick(View view, MoreListItemAdapter.StateHolder holder, int position, ItemMoreListShareBean itemListShareBean) {
                            // Items are matched by their display names, so these cases must equal
                            // the names given to the menu items, including those set in
                            // changeDialog.
                            switch (itemListShareBean.getItemName()) {
                                case "微信好友":
                                    H5ShareBean h5ShareBean1 = new H5ShareBean();
                                    // With a saved capture on disk the image file is shared.
                                    // Before any capture exists, the page link is shared with
                                    // currentWebTitle as its title and the menu is closed.
                                    if (currentFile != null && currentFile.exists()) {
                                        h5ShareBean1.setPlatformType(22);
                                        MobShareHelper.localMobShare(WebAgreementActivity.this, SHARE_MEDIA.WEIXIN, h5ShareBean1, currentFile);
                                    } else {
                                        h5ShareBean1.setPlatformType(22);
                                        h5ShareBean1.setTargetUrl(currentUrl);
                                        h5ShareBean1.setTitle(currentWebTitle);
                                        h5ShareBean1.setDetail(" ");
                                        MobShareHelper.switchPlatformShare(WebAgreementActivity.this, h5ShareBean1);
                                        dialog.dismiss();
                                    }
                                    break;
                                case "复制链接":
                                    ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                    // currentUrl is set by onPageFinished, so it stays null until
                                    // the first page has loaded.
                                    clipboardManager.setText(currentUrl);
                                    BaseToast.getInstance().showSuccess("复制链接成功");
                                    dialog.dismiss();
                                    break;
                                case "生成长图":
                                    // Allows one capture start per 2000 ms of uptime. For example,
                                    // a tap at 5000 ms followed by one at 6500 ms gives 1500 <
                                    // 2000, so the second tap only shows a toast.
                                    if (SystemClock.uptimeMillis() - clickTime < 2000) {
                                        BaseToast.getInstance().showToast("请不要重复点击~");
                                        return;
                                    }
                                    PermissionHelper.checkPermissionAndInit(WebAgreementActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, new PermissionHelper.OnPermissionGrantedListener() {
                                        @Override
                                        public void onGrantDo() {
                                            createLongPic();
                                        }

                                        @Override
                                        public void onDenied() {
                                        }
                                    });
                                    // The time is recorded once the permission check has started,
                                    // whether or not the permission ends up granted.
                                    clickTime = SystemClock.uptimeMillis();
                                    break;
                                case "保存图片":
                                    // Clearing the flag tells the dismiss handler to keep this
                                    // file, and the media-scanner broadcast adds the file to the
                                    // device's media index.
                                    isDeleteFile = false;
                                    Uri uri = Uri.fromFile(currentFile);
                                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                                    sendBroadcast(intent);
                                    BaseToast.getInstance().showSuccess("保存图片成功");
                                    dialog.dismiss();
                                    break;
                                case "微信朋友圈":
                                    H5ShareBean h5ShareBean2 = new H5ShareBean();
                                    // Same choice as the friend item, but with the moments target
                                    // and its own platform type.
                                    if (currentFile != null && currentFile.exists()) {
                                        h5ShareBean2.setPlatformType(23);
                                        MobShareHelper.localMobShare(WebAgreementActivity.this, SHARE_MEDIA.WEIXIN_CIRCLE, h5ShareBean2, currentFile);
                                    } else {
                                        h5ShareBean2.setPlatformType(23);
                                        h5ShareBean2.setTargetUrl(currentUrl);
                                        h5ShareBean2.setTitle(currentWebTitle);
                                        h5ShareBean2.setDetail(" ");
                                        MobShareHelper.switchPlatformShare(WebAgreementActivity.this, h5ShareBean2);
                                        dialog.dismiss();
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                    dialog.show();
                }
            });
        }
    }

    private File currentFile;
    MoreListDialog dialog;
    int originHeight;
    int originWidth;
    private boolean isDeleteFile = true;

    /**
     * true makes the WebView fill its parent again. false sets its height to the rendered content
     * height, rounded: a content height of 1001 at scale 1.5 gives (int)(1501.5 + 0.5) = 1502 px.
     */
    private void setWebView(boolean flag) {
        if (flag) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) wbAgreement.getLayoutParams();
            layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
            wbAgreement.setLayoutParams(layoutParams);
        } else {
            float scale = wbAgreement.getScale();
            int width = wbAgreement.getWidth();
            int height = (int) ((wbAgreement.getContentHeight()) * scale + 0.5);
            LogUtil.d("shotWebView height=" + height);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) wbAgreement.getLayoutParams();
            layoutParams.height = height;
            wbAgreement.setLayoutParams(layoutParams);
        }
    }

    /**
     * Subscription for the save task, disposed in onDestroy.
     */
    private Disposable screenShotDis;

    /**
     * Called from the long-image menu item while the menu is open, so dialog exists and the
     * WebView is already stretched.
     */
    private void createLongPic() {
        progressDialog = new LoadingProgressDialog(this, "正在生成...");
        // The capture runs on the calling main thread because it draws the WebView; only saving
        // the file moves to the IO scheduler.
        final Bitmap bitmap = ScreenShotUtils.shotWebView(wbAgreement, null);
        screenShotDis = Observable.just(new Object())
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        ScreenShotUtils.savePicture(WebAgreementActivity.this, bitmap, new CompressHelper.CompressCallBack() {
                            @Override
                            public void finishBitmap(Bitmap b) {
                                // Half of the bitmap's size is kept, and the height later becomes
                                // the preview's minimum height.
                                originHeight = b.getHeight() / 2;
                                originWidth = b.getWidth() / 2;
                            }

                            @Override
                            public void saveFileSuccess(final File file) {
                                currentFile = file;
                                // The dialog's views are changed only on the main thread, so this
                                // update is posted there.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog.getScreenShotImage().setVisibility(View.VISIBLE);
                                        dialog.getScreenShotImage().setMinimumHeight(originHeight);
                                        dialog.getScreenShotImage().setImage(ImageSource.uri(file.getPath()));
                                        if (progressDialog != null) {
                                            progressDialog.dismiss();
                                        }
                                        // With the image shown, the menu's items are replaced by
                                        // the image actions.
                                        changeDialog();
                                    }
                                });
                            }

                            @Override
                            public void fail() {

                            }
                        });
                    }
                });
    }

    private void changeDialog() {
        // Names and icons are paired by index, so both arrays need the same length; the grid gets
        // one column per item, here 3 in a single row.
        String[] itemNames = new String[]{"微信好友", "微信朋友圈", "保存图片"};
        int[] itemDrawables = new int[]{R.drawable.item_share_wechat, R.drawable.item_share_moment, R.drawable.item_share_long_pic};

        List<ItemMoreListShareBean> recycleViewData = new ArrayList<>();
        for (int i = 0; i < itemNames.length; i++) {
            ItemMoreListShareBean itemMoreListShareBean = new ItemMoreListShareBean(itemNames[i], itemDrawables[i]);
            recycleViewData.add(itemMoreListShareBean);
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), itemNames.length);
        dialog.getReasonRecyclerView().setLayoutManager(gridLayoutManager);
        // Replacing the adapter data swaps the link actions for the image actions in the open
        // dialog.
        dialog.getAdapter().updateUI(recycleViewData);
    }

    private void initData() {
        web_title = getIntent().getStringExtra(WEB_TITLE);
        web_url = getIntent().getStringExtra(WEB_URL);
        setToolBarTitle(web_title);
        // This progress dialog stays up until onPageFinished dismisses it.
        progressDialog = new LoadingProgressDialog(this);
        progressDialog.show();
        // The WebView is built in code and placed in the bound fl_agreement container rather than
        // declared in the layout.
        wbAgreement = new WebView(this);
        fl_agreement.addView(wbAgreement);
        wbAgreement.getSettings().setJavaScriptEnabled(true);//设置网页可操作js
        wbAgreement.getSettings().setBuiltInZoomControls(true);//设置WebView支持缩放
        wbAgreement.getSettings().setDisplayZoomControls(false);//设置网页上的放大缩小按钮是否显示，默认true为显示
        wbAgreement.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//设置网页缓存方式 LOAD_CACHE_ELSE_NETWORK表示优先使用缓存
        wbAgreement.getSettings().setAllowFileAccess(true);//是否允许在WebView中访问文件
        wbAgreement.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);//js打开窗口是否自动打开
        wbAgreement.getSettings().setLoadsImagesAutomatically(true);
        wbAgreement.getSettings().setDefaultTextEncodingName("utf-8");//设置WebView中使用的文本编码。默认为“UTF-8”
        wbAgreement.getSettings().setSupportZoom(true);
        wbAgreement.getSettings().setUseWideViewPort(true);
        wbAgreement.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wbAgreement.getSettings().setLoadWithOverviewMode(true);
        wbAgreement.loadUrl(web_url);
        wbAgreement.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                progressDialog.dismiss();
                // The last finished URL is what the copy and link-share items use.
                currentUrl = url;
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A tel: URL, or one containing "/tel/", opens the dialer with the text after the
                // last slash as the number, e.g. ".../tel/10086" dials 10086, and the WebView does
                // not load it.
                if (url.startsWith("tel:") || url.contains("/tel/")) {
                    String opt = url.substring(url.lastIndexOf("/") + 1);
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + opt);
                    intent.setData(data);
                    startActivity(intent);
                    return true;
                } else {
                    // Any other URL is loaded in this same WebView rather than passed to another
                    // app.
                    view.loadUrl(url);
                }
                return false;
            }
        });
        wbAgreement.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Only the share-enabled page shows the live page title in the toolbar, while
                // currentWebTitle is updated for every page and used as the shared link's title.
                if (getResources().getString(R.string.duofriend_address).equals(web_title)) {
                    setToolBarTitle(title);
                }
                currentWebTitle = title;
                super.onReceivedTitle(view, title);
            }
        });
    }

    /**
     * Null until a page finishes loading.
     */
    private String currentUrl;
    private long clickTime;
    /**
     * Share title used until onReceivedTitle reports the page's own title.
     */
    private String currentWebTitle = "示例官网";
    public String web_title;
    public String web_url;
    /*服务协议和隐私声明*/
    FrameLayout fl_agreement;
    private WebView wbAgreement;
    private LoadingProgressDialog progressDialog;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound container field; calling unbind a second time on the same binding
        // throws.
        unbinder.unbind();
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (fl_agreement != null) {
            fl_agreement.removeAllViews();
        }
        // Disposing drops the subscription to a pending save task.
        if (screenShotDis != null) {
            screenShotDis.dispose();
        }
    }
}
