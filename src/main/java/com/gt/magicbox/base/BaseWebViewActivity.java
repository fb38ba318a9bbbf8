/*
 * Base activity for screens that host an H5 web view. It keeps one non-cancelable loading dialog,
 * the toolbar and loading view handed in through initLoadingViewAndToolbar, and a shop picker for
 * the current business line. onCreate subscribes to unread-message events on RxBus and builds the
 * dialog. onDestroy disposes that subscription, clears the handler and dismisses the dialog. Page
 * events carry an arg of "0" or "1" that shows or hides the back button or toolbar, and each
 * choice is mirrored into a GlobalWebView flag that finishLoad reads later. Choosing a shop calls
 * the page's didChooseShop. If that returns no value, the choice is stored and AppWebActivity is
 * reopened on the original URL.
 */
package com.gt.magicbox.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.quaviro.dfchatlib.widget.dialog.LoadingDialogUtil;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.gt.magicbox.R;
import com.gt.magicbox.app.push.PushDataHelper;
import com.gt.magicbox.app.webview.AppWebActivity;
import com.gt.magicbox.app.webview.GlobalWebView;
import com.gt.magicbox.app.webview.WebJsUtils;
import com.gt.magicbox.app.webview.pop.AppWebViewTopPopWindow;
import com.gt.magicbox.base.recyclerview.BaseRecyclerAdapter;
import com.gt.magicbox.bean.AppErpListBean;
import com.gt.magicbox.bean.H5ShopCallbackBean;
import com.gt.magicbox.bean.RxH5UpdateBean;
import com.gt.magicbox.bean.RxMessageUnreadCountBean;
import com.gt.magicbox.bean.ShopInfoBean;
import com.gt.magicbox.http.retrofit.HttpCall;
import com.gt.magicbox.http.rxjava.observable.ResultTransformer;
import com.gt.magicbox.http.rxjava.observable.RetryWhenTransformer;
import com.gt.magicbox.http.rxjava.observer.BaseObserver;
import com.gt.magicbox.utils.DuoFriendUtils;
import com.gt.magicbox.utils.GT_API_Utils;
import com.gt.magicbox.utils.HawkUtils;
import com.gt.magicbox.utils.RxBus;
import com.gt.magicbox.utils.commonutil.AppManager;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.gt.magicbox.utils.commonutil.ToastUtil;
import com.gt.magicbox.widget.AppH5LoadingView;
import com.gt.magicbox.widget.AppH5ToolBar;
import com.gt.magicbox.widget.LocalDebugDialog;
import com.orhanobut.hawk.Hawk;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public abstract class BaseWebViewActivity extends BaseActivity {
    private boolean displayBack = false;
    public boolean isDisplayBack() {
        return displayBack;
    }

    public void setDisplayBack(boolean displayBack) {
        this.displayBack = displayBack;
    }

    /**
     * Built by the private initOptionPicker and replaced on each call. It stays null until the
     * first build, which the show and dismiss helpers check.
     */
    private OptionsPickerView<Object> objectOptionsPickerView;
    /**
     * Set through initLoadingViewAndToolbar. Until then finishLoad returns early and unread events
     * are skipped. actionHideBackButton, actionHideToolbar and setStatusBar use it without a null
     * check, so it must be set before they run.
     */
    private AppH5ToolBar toolBar;
    private AppH5LoadingView loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The dialog is built here, so showLoadingDialog does nothing if called before onCreate,
        // because loadingDialog is still null.
        initObservable();
        initDialog();
    }

    ////////////////////显示加载动画提示框  start////////////////////////
    public Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            return false;
        }
    });
    private Dialog loadingDialog;
    /**
     * Posted by showLoadingDialog with a 30 s delay. It is removed before each new post and
     * cleared in onDestroy.
     */
    private Runnable autoDismissDialogRunnable = new Runnable() {
        @Override
        public void run() {
            dismissLoadingDialog();
        }
    };

    private void initDialog() {
        loadingDialog = LoadingDialogUtil.createBigLoadingDialog(this,  getString(R.string.loading));
        // Non-cancelable, so back presses and outside touches leave it shown. Only
        // dismissLoadingDialog, the timer or onDestroy close it.
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Posts the dismiss to the UI thread, so it may be called from any thread. It does nothing
     * when the dialog is null or not showing, and it leaves a pending timer in place.
     */
    public void dismissLoadingDialog() {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
            });
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    /**
     * msg replaces the dialog text only when non-empty; otherwise the previous text stays. If the
     * dialog is already showing, only the text changes and the running timer is kept.
     */
    public void showLoadingDialog(final String msg) {
        try {
            if (!isFinishing() && loadingDialog != null) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        TextView tv = (TextView) loadingDialog.findViewById(R.id.tv_message);
                        if (tv != null && !TextUtils.isEmpty(msg)) {
                            tv.setText(msg);
                        }
                        // Checked again because the activity may start finishing between posting
                        // and running.
                        if (!isFinishing()){
                            if (!loadingDialog.isShowing()){
                                loadingDialog.show();
                                // Dismisses itself after 30 s even if no caller dismisses it. The
                                // timer of an earlier showing is dropped first.
                                mHandler.removeCallbacks(autoDismissDialogRunnable);
                                mHandler.postDelayed(autoDismissDialogRunnable, 30 * 1000);
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    /**
     * Like showLoadingDialog(String), but the 30 s timer is set only when autoDismissDialog is
     * true. With false the dialog stays until it is dismissed.
     */
    public void showLoadingDialog(final String msg, boolean autoDismissDialog) {
        try {
            if (!isFinishing() && loadingDialog != null) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        TextView tv = (TextView) loadingDialog.findViewById(R.id.tv_message);
                        if (tv != null && !TextUtils.isEmpty(msg)) {
                            tv.setText(msg);
                        }
                        if (!isFinishing()){
                            if (!loadingDialog.isShowing()){
                                loadingDialog.show();
                                // Removed even when no new timer follows, so a timer from an
                                // earlier showing cannot close this one.
                                mHandler.removeCallbacks(autoDismissDialogRunnable);
                                if (autoDismissDialog){
                                    mHandler.postDelayed(autoDismissDialogRunnable, 30 * 1000);
                                }
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }
    /////////////////显示加载动画提示框 end////////////////////////////

    private Disposable messageDisposable;

    /////// Rxjava
    private void initObservable() {
        // The event's content is ignored and the count shown is read from the Hawk key
        // MessageUnreadCount, with default 0. The count must therefore be in Hawk before the event
        // is posted.
        messageDisposable = RxBus.get().toObservable(RxMessageUnreadCountBean.class)
                .observeOn(AndroidSchedulers.mainThread()) //在主线程中回调
                .subscribe(new Consumer<RxMessageUnreadCountBean>() {
                    @Override
                    public void accept(RxMessageUnreadCountBean rxMessageUnreadCountBean) {
                        // Events arriving before a toolbar is set are dropped, not queued.
                        if (rxMessageUnreadCountBean!=null&&toolBar!=null){
                            toolBar.setMessageUnreadCount(Hawk.get("MessageUnreadCount",0));
                        }
                    }
                });
    }


    /**
     * Stores the toolbar used by finishLoad, the unread subscriber and the actionHide methods. The
     * loading view is left unchanged.
     */
    public void initLoadingViewAndToolbar(final AppH5ToolBar toolBar) {
        this.toolBar = toolBar;
    }

    /** The loading view shows until a page has finished loading (finishLoad). */
    public void initLoadingViewAndToolbar(final AppH5LoadingView loadingView, final AppH5ToolBar toolBar) {
        this.loadingView = loadingView;
        initLoadingViewAndToolbar(toolBar);
    }

    /**
     * On success this hides the loading view and shows the toolbar with its content; on failure it
     * does the reverse. A non-null web view's showToolbar flag then decides only the toolbar's
     * visibility. With the flag false the toolbar stays hidden after success, and with it true the
     * toolbar shows after a failure.
     */
    public void finishLoad(final GlobalWebView mWebView, final boolean success){
        if (loadingView != null) {
            loadingView.setVisibility(success ? View.GONE : View.VISIBLE);
        }
        if (toolBar==null){
            return;
        }
        if (success){
            toolBar.setCententVisibility(true);
            toolBar.setVisibility(View.VISIBLE);
        }else {
            toolBar.setCententVisibility(false);
            toolBar.setVisibility(View.GONE);
        }
        if (mWebView != null) {
            toolBar.setVisibility(mWebView.isShowToolbar() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 显示或者隐藏返回键
     * @param rxH5UpdateBean
     */
    public void actionHideBackButton(final GlobalWebView mWebView, RxH5UpdateBean rxH5UpdateBean) {
        // arg must be a String, since it is cast. "0" shows the back button, "1" hides it, and any
        // other value, empty or null does nothing.
        if (rxH5UpdateBean.getArg()!=null) {
            String arg = (String) rxH5UpdateBean.getArg();
            if (!TextUtils.isEmpty(arg)) {
                if ("0".equals(arg)) {// 显示返回键
                    LogUtils.d("actionHideBackButton displayBack=" + displayBack);
                    // The changes are posted to the UI thread, so this method can be called off
                    // it.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            toolBar.setBackIconVisibility(true);
                            if (mWebView != null) {
                                // Recorded on the web view so the state can be read back from it.
                                mWebView.setShowBack(true);
                            }
                            // 设置控件向右边移动
                            toolBar.setCententMarginLeft(false);
                        }
                    });
                } else if ("1".equals(arg)) {// 隐藏返回键
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            toolBar.setBackIconVisibility(false);
                            if (mWebView != null) {
                                mWebView.setShowBack(false);
                            }
                            // 设置控件向左边移动
                            toolBar.setCententMarginLeft(true);
                        }
                    });
                }
            }
        }
    }

    /**
     * 隐藏或者显示Toolbar
     * @param rxH5UpdateBean
     */
    public void actionHideToolbar(final GlobalWebView mWebView, RxH5UpdateBean rxH5UpdateBean) {
        // Uses the same arg rule as actionHideBackButton. The flag set here is what finishLoad
        // reads, so a hide stays in force across later page loads.
        if (rxH5UpdateBean.getArg()!=null) {
            String arg = (String) rxH5UpdateBean.getArg();
            if (!TextUtils.isEmpty(arg)) {
                if ("0".equals(arg)) {// 显示Toolbar
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            toolBar.setVisibility(View.VISIBLE);
                            if (mWebView != null) {
                                mWebView.setShowToolbar(true);
                            }
                        }
                    });
                } else if ("1".equals(arg)) {// 隐藏Toolbar
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            toolBar.setVisibility(View.GONE);
                            if (mWebView != null) {
                                mWebView.setShowToolbar(false);
                            }
                        }
                    });
                }
            }
        }
    }

    public void setStatusBar(AppErpListBean mErpBean) {
        // The status bar changes only while the toolbar is hidden. Color.parseColor throws on a
        // missing or malformed theme color, so themeColor must be a color string such as #FF4081.
        if (toolBar.getVisibility() == View.GONE) {
            // 修改状态栏颜色
            if (mErpBean != null) {
                setStatusBar(Color.parseColor(mErpBean.getThemeColor()));
            }
        }
    }

    /**
     * Returns true for null, empty, "#FFFFFF" or "#ffffff". Other spellings such as "#FFF",
     * "#FfFfFf" or "#FFFFFFFF" return false.
     */
    public boolean judgeWhite(String color) {
        if (color == null || TextUtils.isEmpty(color)) {
            return true;
        } else {
            if (!TextUtils.isEmpty(color)) {
                if (color.equals("#FFFFFF") || color.equals("#ffffff")) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (messageDisposable != null) {
            messageDisposable.dispose();
        }

        // Dropping every pending callback keeps the auto-dismiss runnable from running after
        // destruction.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        // A dialog that is still showing is dismissed so its window does not outlive the activity.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Takes a local URL, saves it under the Hawk key localUrl and prefills the field from that key
     * next time. Confirming builds the page URL from it and the current inner shop id, releases
     * the cached web view and marks the bean as a debug test. It then opens AppWebActivity with
     * both and calls AppManager's finishActivity.
     */
    public void showLocalIpTestDialog(AppErpListBean appErpListBean) {
        final LocalDebugDialog mDialog = new LocalDebugDialog(this, "本机Ip", "", R.style.HttpRequestDialogStyle);
        mDialog.getLeftButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        // The dialog's current text is the default when nothing has been saved yet.
        mDialog.getIpEditText().setText(Hawk.get("localUrl", mDialog.getIpEditText().getText().toString()));
        mDialog.getRightButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String localIpUrl = mDialog.getIpEditText().getEditableText().toString();
                Hawk.put("localUrl", localIpUrl);

                String url = WebJsUtils.getInstance().url(BaseWebViewActivity.this.getApplicationContext(), localIpUrl, getInnerShopId(appErpListBean));
                MyApplication.releaseCacheWebView();

                appErpListBean.setDebugTest(true);
                Intent intent = new Intent(getApplicationContext(), AppWebActivity.class);
                intent.putExtra("AppErpListBean", appErpListBean);
                intent.putExtra("url", url);
                startActivity(intent);

                AppManager.getInstance().finishActivity();
                mDialog.dismiss();
            }
        });
        mDialog.show();
    }

    /**
     * Callback for getErpShop. onSuccess always receives a non-null list, and onFail covers both
     * transport errors and failure responses.
     */
    public interface CallErpShop {
        void onSuccess(List<ShopInfoBean.ShopsEntity> mShopList);

        void onFail();
    }

    /**
     * A null bean only shows a toast. If the Hawk key ShopList holds shops, they are used
     * directly. Otherwise shops are fetched behind a progress dialog, saved under ShopListErp and
     * in PushDataHelper for this business line, and then the picker is built and shown. The fetch
     * saves to ShopListErp, not ShopList, so every call without a ShopList entry fetches again.
     */
    public void showPickerView(final AppErpListBean appErpListBean, final GlobalWebView mWebView, final String originUrl) {
        if (appErpListBean == null) {
            ToastUtil.getInstance().showToast("参数错误");
        } else {
            List<ShopInfoBean.ShopsEntity> listData = (List<ShopInfoBean.ShopsEntity>) Hawk.get("ShopList");
            if (listData == null || listData.isEmpty()) {
                showLoadingProgressDialog();
                getErpShop(appErpListBean.getErpModel(), new CallErpShop() {
                    @Override
                    public void onSuccess(List<ShopInfoBean.ShopsEntity> mShopList) {

                        dismissLoadingProgressDialog();

                        if (mShopList == null) return;

                        Hawk.put("ShopListErp", mShopList);
                        // For erp model 55 on a main account, an all-shops entry with id 0 is put
                        // first, so picker row 0 maps to shop id 0. It is added after the Hawk put
                        // and before PushDataHelper receives the list.
                        if ("55".equals(appErpListBean.getErpModel())&&DuoFriendUtils.isMainAccount()) {
                            ShopInfoBean.ShopsEntity shopsEntity = new ShopInfoBean.ShopsEntity();
                            shopsEntity.setBusinessName("全部门店");
                            shopsEntity.setId(0);
                            mShopList.add(0, shopsEntity);
                        }
                        PushDataHelper.setErpInnerShopList((int) appErpListBean.getId(), mShopList);

                        initOptionPicker(mWebView, appErpListBean, originUrl, mShopList);

                        if (objectOptionsPickerView != null) objectOptionsPickerView.show();
                    }

                    @Override
                    public void onFail() {
                        dismissLoadingProgressDialog();
                    }
                });
            } else {
                // Here the entry is inserted into the list read from ShopList, and nothing is
                // written back.
                if ("55".equals(appErpListBean.getErpModel())&&DuoFriendUtils.isMainAccount()) {
                    ShopInfoBean.ShopsEntity shopsEntity = new ShopInfoBean.ShopsEntity();
                    shopsEntity.setBusinessName("全部门店");
                    shopsEntity.setId(0);
                    listData.add(0, shopsEntity);
                }
                initOptionPicker(mWebView, appErpListBean, originUrl, listData);

                if (objectOptionsPickerView != null) objectOptionsPickerView.show();
            }
        }
    }

    /** Shows the shop picker built by initOptionPicker; nothing until one is built. */
    public void showPickerView() {
        if (objectOptionsPickerView != null) objectOptionsPickerView.show();
    }

    /** Fills the H5 top menu (its items set by updateMenuData) and shows it at the top of parent. */
    public void setPickerViewData(Activity activity, View parent, AppErpListBean appErpListBean, BaseRecyclerAdapter.OnItemClickListener onItemClickListener) {
        List<ShopInfoBean.ShopsEntity> shopList = PushDataHelper.getErpInnerShopList(appErpListBean.getId());
        AppWebViewTopPopWindow popWindow = AppWebViewTopPopWindow.getInstance(activity);
        // A null stored list becomes an empty one, so the menu still opens.
        popWindow.setData(activity, parent, appErpListBean, shopList == null ? new ArrayList<ShopInfoBean.ShopsEntity>() : shopList, onItemClickListener);
        popWindow.getWin().showAtLocation(parent, Gravity.TOP, 0, 0);
    }

    /** Builds the shop picker from the shop list kept for this business line (PushDataHelper). */
    public void initOptionPicker(final GlobalWebView mWebView, final AppErpListBean appErpListBean, final String originUrl) {
        // A null bean returns early. A null stored list makes the private overload return without
        // building, which leaves any earlier picker in place.
        if (appErpListBean == null) return;
        initOptionPicker(mWebView, appErpListBean, originUrl, PushDataHelper.getErpInnerShopList(appErpListBean.getId()));
    }

    public void dismissPickerView() {
        if (objectOptionsPickerView != null) objectOptionsPickerView.dismiss();
    }

    /**
     * 选项选择器
     */
    private void initOptionPicker(final WebView mWebView, final AppErpListBean appErpListBean, final String originUrl, final List<ShopInfoBean.ShopsEntity> shopListData) {
        if (appErpListBean == null) return;
        if (shopListData == null) return;

        // The preselected row is the one whose id equals the current inner shop id, and the last
        // match wins. With no match, row 0 is selected. For example, ids [0, 12, 30] with current
        // id 30 select row 2.
        long tempShopId = getInnerShopId(appErpListBean);
        List<Object> options = new ArrayList<>();
        int position = 0;
        for (int j = 0; j < shopListData.size(); j++) {
            options.add(shopListData.get(j).getBusinessName());
            if (tempShopId == shopListData.get(j).getId()) {
                position = j;
            }
        }
        // The listener captures shopListData, so options1 indexes the same list the labels came
        // from. The chosen shop goes to the page as JSON of its id, cast to int, and its name.
        objectOptionsPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

                H5ShopCallbackBean h5ShopCallbackBean = new H5ShopCallbackBean((int) (shopListData.get(options1).getId()), shopListData.get(options1).getBusinessName());
                final String json = JSON.toJSONString(h5ShopCallbackBean);
                LogUtils.d("javascript:didChooseShop()=" + json);

                doSelectedShop(shopListData.get(options1), json, mWebView, appErpListBean, originUrl);
            }
        }).setContentTextSize(16).setLineSpacingMultiplier(2f)
                .setDividerColor(Color.LTGRAY).setSelectOptions(position, 1).setBgColor(Color.WHITE)
                .setTitleBgColor(0xfff5f5f5)
                .setTitleColor(Color.LTGRAY)
                .setCancelColor(0xff333333)
                .setSubmitColor(0xfff04949)
                .setTextColorCenter(0xff333333)
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setOutSideColor(0x7f000000)
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int option2, int options3) {

                    }
                })
                .setDecorView((ViewGroup) this.getWindow().getDecorView().findViewById(android.R.id.content))
                .build();
        // The picker has a single column of business names, in list order.
        objectOptionsPickerView.setPicker(options);
    }

    /**
     * Does nothing without a web view. When didChooseShop returns no value (empty or the string
     * "null"), the shop id is stored for this business line and originUrl is reopened in a new
     * AppWebActivity, followed by AppManager's finishActivity. Any other result leaves the page as
     * it is.
     */
    protected final void doSelectedShop(final ShopInfoBean.ShopsEntity selectedShop, final String json, final WebView mWebView, final AppErpListBean appErpListBean, final String originUrl) {
        if (mWebView != null) {
            // The JSON is placed inside single quotes as a JavaScript string argument, with its
            // backslashes and single quotes escaped.
            mWebView.evaluateJavascript("javascript:didChooseShop('" + json.replace("\\", "\\\\").replace("'", "\\'") + "')", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String result) {
                    LogUtils.d("javascript:didChooseShop()=" + result);
                    if ((TextUtils.isEmpty(result) || result.equals("null")) && selectedShop != null) {

                        PushDataHelper.setErpInnerShopIdMap((int) appErpListBean.getId(), selectedShop.getId());

                        MyApplication.releaseCacheWebView();

                        Intent intent = new Intent(getApplicationContext(), AppWebActivity.class);
                        intent.putExtra("AppErpListBean", appErpListBean);
                        intent.putExtra("url", originUrl);
                        startActivity(intent);

                        AppManager.getInstance().finishActivity();
                    }
                }
            });
        }
    }

    /**
     * Returns the stored inner shop id for this business line when it is above a floor, and
     * otherwise the Hawk shopId. The floor is -1 for erp model 55, so a stored 0 (the all-shops
     * entry) counts there, and 0 for other models. For example, with stored 0, model 55 returns 0
     * while other models fall back to shopId. A null bean returns shopId.
     */
    public long getInnerShopId(AppErpListBean appErpBean) {
        long id = -1;

        if (appErpBean != null && "55".equals(appErpBean.getErpModel())) {
            id = -1;
        } else {
            id = 0;
        }

        if (appErpBean != null && PushDataHelper.getErpInnerShopIdMap(appErpBean.getId()) > id) {

            return PushDataHelper.getErpInnerShopIdMap(appErpBean.getId());
        } else {
            return HawkUtils.getHawkData("shopId");
        }
    }

    /**
     * Requests the shops of the current child business (Hawk childBusId) for erpModel. The TreeMap
     * keeps the parameter keys sorted for getYiJIanSign. A failed request is retried through
     * RetryWhenTransformer(3) before onFail is called. A null list in onSuccess calls neither
     * callback.
     */
    public void getErpShop(String erpModel, final CallErpShop callErpShop) {
        //子商户id
        TreeMap<String, Object> paramsMap = new TreeMap<>();
        paramsMap.put("busId", HawkUtils.getHawkData("childBusId"));
        paramsMap.put("erpModel", erpModel);
        String sign = GT_API_Utils.getYiJIanSign(paramsMap);
        HttpCall.getApiService().getErpShop(sign, paramsMap)
                .compose(ResultTransformer.<List<ShopInfoBean.ShopsEntity>>transformer())
                .retryWhen(new RetryWhenTransformer(3).transformer())
                .subscribe(new BaseObserver<List<ShopInfoBean.ShopsEntity>>(false) {
                    @Override
                    public void onSuccess(List<ShopInfoBean.ShopsEntity> mListShop) {
                        if (mListShop != null) {
                            if (callErpShop != null) {
                                callErpShop.onSuccess(mListShop);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callErpShop != null) {
                            callErpShop.onFail();
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        if (callErpShop != null) {
                            callErpShop.onFail();
                        }
                    }
                });
    }
}
