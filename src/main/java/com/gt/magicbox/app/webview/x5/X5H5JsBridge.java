/*
 * Exposes native features to JavaScript running in an X5 WebView page. Most bridge methods log,
 * then post an X5RxH5UpdateBean onto RxBus carrying an action code and an optional parsed payload,
 * and leave the actual work to whoever subscribes to that event. Other methods start activities
 * directly, chain network lookups, or ask for runtime permissions before acting. The shared state
 * is the three references passed to the constructor: the context, the hosting X5WebViewActivity,
 * and the WebView, which is used only to call back into page JavaScript. Several entry points also
 * read cached values from Hawk, such as the home index, the token, the busId and a stored
 * WorkbenchIndexBean.
 */
package com.gt.magicbox.app.webview.x5;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.core.content.ContextCompat;

import cn.quaviro.dfchatlib.ui.activity.VideoPlayActivity;
import cn.quaviro.dfchatlib.util.JumpHelper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gt.baselib.utils.BaseToast;
import com.gt.baselib.widget.popup.BaseMapNavigationPopup;
import com.gt.magicbox.Constant;
import com.gt.magicbox.app.coupon.distribute.OnlyCouponListActivity;
import com.gt.magicbox.app.coupon.distribute.detail.CouponDetailActivity;
import com.gt.magicbox.app.coupon.distribute.detail.pg_coupon.PackageCouponDetailActivity;
import com.gt.magicbox.app.main.notice.RxBusMainAppBean;
import com.gt.magicbox.app.webview.AppWebActivity;
import com.gt.magicbox.app.webview.WebJsUtils;
import com.gt.magicbox.app.webview.bean.FindMemberInfoBean;
import com.gt.magicbox.app.webview.bean.MemberUrlBean;
import com.gt.magicbox.base.BaseConstant;
import com.gt.magicbox.bean.AppErpListBean;
import com.gt.magicbox.bean.AppMoreMenuItemBean;
import com.gt.magicbox.bean.FoodConsumeOrderBean;
import com.gt.magicbox.bean.H5CouponDetailBean;
import com.gt.magicbox.bean.H5DownloadFileBean;
import com.gt.magicbox.bean.H5ShareBean;
import com.gt.magicbox.bean.H5SwitchScanArgsBean;
import com.gt.magicbox.bean.UploadMediaBean;
import com.gt.magicbox.bean.WorkbenchIndexBean;
import com.gt.magicbox.bean.X5RxH5UpdateBean;
import com.gt.magicbox.http.retrofit.HttpCall;
import com.gt.magicbox.http.rxjava.observable.ResultTransformer;
import com.gt.magicbox.http.rxjava.observer.BaseObserver;
import com.gt.magicbox.setting.printersetting.PrinterConnectService;
import com.gt.magicbox.utils.BitmapHelper;
import com.gt.magicbox.utils.HawkUtils;
import com.gt.magicbox.utils.PermissionHelper;
import com.gt.magicbox.utils.RxBus;
import com.gt.magicbox.utils.commonutil.AppManager;
import com.gt.magicbox.utils.commonutil.Base64BitmapUtil;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.gt.magicbox.utils.commonutil.TimeUtils;
import com.gt.magicbox.utils.commonutil.ToastUtil;
import com.gt.magicbox.wxapi.WxUtil;
import com.orhanobut.hawk.Hawk;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * X5 webview 跟js交互的方法
 */
public class X5H5JsBridge {

    /**
     * Used to reach the clipboard service and to start the coupon list and coupon detail screens;
     * those methods do not null-check it, so it has to be non-null when they run.
     */
    private Context context;

    /**
     * Set once in the constructor; it receives the recordAudioCallback JavaScript call and is the
     * only path by which this bridge calls back into the page.
     */
    private final WebView globalWebView;

    /**
     * Hosting activity used for UI-thread work, permission prompts and launching most screens;
     * some methods return early when it is null, while others such as phoneCall, saveImage and
     * goToBill dereference it directly and so need it non-null.
     */
    private X5WebViewActivity appWebActivity;

    /**
     * Only stores the references; the methods below are reachable from the page once this object
     * has been added to the WebView as a JavaScript interface.
     */
    public X5H5JsBridge(Context context, X5WebViewActivity appWebActivity, WebView mWebView){
        this.globalWebView = mWebView;
        this.context = context;
        this.appWebActivity = appWebActivity;
    }

    /**
     * 点击扫一扫
     */
    @JavascriptInterface
    public void openScanQRCode(){
        // Posts ACTION_SCAN_CODE with an empty string as the button text; the overload below posts
        // the same action with the page's text, so the subscriber can tell the two forms apart
        // only by that payload.
        LogUtils.d("X5H5JsBridge openScanQRCode");
        RxBus.get().post(new X5RxH5UpdateBean("", X5RxH5UpdateBean.ACTION_SCAN_CODE));
    }

    /**
     *自定义文字扫一扫
     */
    @JavascriptInterface
    public void openScanQRCode(String buttonText){
        RxBus.get().post(new X5RxH5UpdateBean(buttonText, X5RxH5UpdateBean.ACTION_SCAN_CODE));
    }

    /**
     * 商城扫码
     */
    @JavascriptInterface
    public void openScanQRCodeForMall(){

        LogUtils.d("X5H5JsBridge openScanQRCodeForMall");
        // Uses the payload-less X5RxH5UpdateBean constructor, so only the action code reaches the
        // subscriber.
        RxBus.get().post(new X5RxH5UpdateBean(X5RxH5UpdateBean.ACTION_MALL_SCAN_CODE));
    }

    /**
     * 打开可切换的扫描界面
     */
    @JavascriptInterface
    public void openSwitchCamera(String title, String buttonText, String triggerName){
        // Bundles the three page strings into one H5SwitchScanArgsBean so that a single event
        // carries all of them; the log label says buttonText but prints triggerName.
        H5SwitchScanArgsBean arg = new H5SwitchScanArgsBean(title, buttonText, triggerName);
        LogUtils.d("X5H5JsBridge openSwitchCamera buttonText="+triggerName);
        RxBus.get().post(new X5RxH5UpdateBean(arg, X5RxH5UpdateBean.ACTION_SWITCH_SCAN));
    }

    /**
     * 打开可切换的扫描界面，isCamera 未使用
     */
    @JavascriptInterface
    public void openSwitchCamera(boolean isCamera, String title, String buttonText, String triggerName){
        // The body matches the three-argument overload, so both forms produce the same scan-screen
        // request.
        H5SwitchScanArgsBean arg = new H5SwitchScanArgsBean(title, buttonText, triggerName);
        LogUtils.d("X5H5JsBridge openSwitchCamera buttonText="+triggerName);
        RxBus.get().post(new X5RxH5UpdateBean(arg, X5RxH5UpdateBean.ACTION_SWITCH_SCAN));
    }

    /**
     * Posts ACTION_CAR_PLATE_RECOGNITION with no payload; any recognised plate has to reach the
     * page through that event's subscriber, since this method returns nothing.
     */
    @JavascriptInterface
    public void getCarCodeFromAPI(){
        RxBus.get().post(new X5RxH5UpdateBean(X5RxH5UpdateBean.ACTION_CAR_PLATE_RECOGNITION));
    }

    /**
     * 只记录日志
     */
    @JavascriptInterface
    public void toLogin(){
        LogUtils.d("X5H5JsBridge toLogin");
    }

    /**
     * 关闭h5
     */
    @JavascriptInterface
    public void closeWebview(){
        LogUtils.d("X5H5JsBridge closeWebview");
        // Closing goes through AppManager's activity stack rather than appWebActivity.finish(), so
        // which activity ends is decided by that stack.
        AppManager.getInstance().finishActivity();
    }

    @JavascriptInterface
    public void phoneCall(final String phoneNum) {
        // JavaScript bridge calls arrive off the main thread, so the dial intent is started from
        // the UI thread. ACTION_DIAL only opens the dialer with the number filled in, for example
        // "12345" becomes "tel:12345", and needs no call permission.
        appWebActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + phoneNum));
                appWebActivity.startActivity(intent);
            }
        });
    }

    @JavascriptInterface
    public void hideBackButton(String contentStr){
        LogUtils.d("X5H5JsBridge hideBackButton="+contentStr+"  index="+ Hawk.get("homeIndex", ""));
        // Forwards the page's value only when the cached "homeIndex" is "CRM" or "看板"; any other
        // value, including the empty default when nothing is stored, silently drops the request.
        // Hawk is read again for each comparison.
        if(Hawk.get("homeIndex", "").equals("CRM")
                || Hawk.get("homeIndex", "").equals("看板")){
            RxBus.get().post(new X5RxH5UpdateBean(contentStr, X5RxH5UpdateBean.ACTION_HIDE_BACK_BUTTON));
        }
    }

    @JavascriptInterface
    public void setTitleText(String titleStr){
        LogUtils.d("X5H5JsBridge setTitleText="+titleStr);
        // Uses the same homeIndex gate as hideBackButton, so the title text is posted only while
        // that index is "CRM" or "看板".
        if(Hawk.get("homeIndex", "").equals("CRM")
                || Hawk.get("homeIndex", "").equals("看板")){
            RxBus.get().post(new X5RxH5UpdateBean(titleStr, X5RxH5UpdateBean.ACTION_SET_TITLE));
        }
    }

    /**
     * 显示菜单选择
     */
    @JavascriptInterface
    public void showMenuSelect(String jsonStr){
        LogUtils.d("X5H5JsBridge showMenuSelect="+jsonStr);
        // The JSON is forwarded unparsed, so checking its format is left to the subscriber.
        RxBus.get().post(new X5RxH5UpdateBean(jsonStr, X5RxH5UpdateBean.ACTION_SHOW_MENU_SELECT));
    }

    /**
     * 设置刷新模式，目前只记录日志
     */
    @JavascriptInterface
    public void setRefreshMode(String modeStr){
        LogUtils.d("X5H5JsBridge setRefreshMode="+modeStr);
        // Null or empty mode strings return here; past the activity null check nothing further
        // happens either way.
        if(TextUtils.isEmpty(modeStr)){
            return;
        }

        if(appWebActivity == null)
            return;
    }

    @JavascriptInterface
    public boolean getIsPos(){
        // True only when the build's Constant.product equals the entry at index 3 of
        // BaseConstant.PRODUCTS; the page receives this boolean directly as the call's return
        // value.
        boolean result = BaseConstant.PRODUCTS[3].equals(Constant.product);
        LogUtils.d("X5H5JsBridge getIsPos="+result);
        return result;
    }

    @JavascriptInterface
    public void printPreOrder(String json){
        LogUtils.d("X5H5JsBridge printPreOrder= json="+json);
        // A null or empty string prints nothing. A Gson parse failure and any exception thrown
        // while printing are caught together and both show the same parse-error toast.
        if(!TextUtils.isEmpty(json)){
            try {
                FoodConsumeOrderBean orderBean = new Gson().fromJson(json, FoodConsumeOrderBean.class);
                PrinterConnectService.printFoodConsumeOrder(orderBean);
            }catch (Exception e){
                e.printStackTrace();
                ToastUtil.getInstance().showToast("POS机打印数据解析出错");
            }
        }
    }

    /**
     * 添加会员 设为推荐人
     */
    @JavascriptInterface
    public void addMember(String phoneStr){
        LogUtils.d("X5H5JsBridge addMember phone= "+phoneStr);
        // The phone string is forwarded as is, with no format or empty check here.
        RxBus.get().post(new X5RxH5UpdateBean(phoneStr, X5RxH5UpdateBean.ACTION_ADD_MEMBER));
    }

    @JavascriptInterface
    public void hideToolbar(String isShow){
        LogUtils.d("hideToolbar isShow="+isShow);
        // The flag arrives as a string and is forwarded unchanged, so which values mean show or
        // hide is decided by the subscriber.
        RxBus.get().post(new X5RxH5UpdateBean(isShow, X5RxH5UpdateBean.ACTION_HIDE_TOOLBAR));
    }

    @JavascriptInterface
    public void getLocation(){
        LogUtils.d("X5H5JsBridge getLocation");
        // Only signals the request; the location itself is produced by the event's subscriber.
        RxBus.get().post(new X5RxH5UpdateBean(X5RxH5UpdateBean.ACTION_GET_LOCATION));
    }

    /**
     * 分享图片
     * @param jsonStr
     */
    @JavascriptInterface
    public void shareImage(String jsonStr){
        LogUtils.d("X5H5JsBridge shareImage jsonStr="+jsonStr);
        // Gson yields null for a null or empty string, which the check below turns into a silent
        // return. The second log labels the image URL as buttonText.
        H5ShareBean shareBean = new Gson().fromJson(jsonStr, H5ShareBean.class);
        if(shareBean == null) return;
        LogUtils.d("X5H5JsBridge shareImage buttonText="+shareBean.getImageUrl());
        RxBus.get().post(new X5RxH5UpdateBean(shareBean, X5RxH5UpdateBean.ACTION_SHARE_ONLY_IMAGE));

    }

    /**
     * 分享网页
     * @param jsonStr
     */
    @JavascriptInterface
    public void shareWebPage(String jsonStr){
        LogUtils.d("X5H5JsBridge shareWebPage jsonStr="+jsonStr);
        // Parses exactly like shareImage but posts ACTION_SHARE_WEB, so the two calls differ only
        // in the action code.
        H5ShareBean shareBean = new Gson().fromJson(jsonStr, H5ShareBean.class);
        if(shareBean == null) return;
        LogUtils.d("X5H5JsBridge shareWebPage buttonText="+shareBean.getImageUrl());
        RxBus.get().post(new X5RxH5UpdateBean(shareBean, X5RxH5UpdateBean.ACTION_SHARE_WEB));

    }


    /**
     * 保存图片
     * @param jsonStr
     */
    @JavascriptInterface
    public void saveImage(String jsonStr){
        LogUtils.d("X5H5JsBridge shareWebPage saveImage="+jsonStr);
        if(!TextUtils.isEmpty(jsonStr)){
            // The page sends the image as a Base64 string; if decoding yields a null bitmap, no
            // file is written.
            Bitmap bitmap = Base64BitmapUtil.base64ToBitmap(appWebActivity, jsonStr);
            SimpleDateFormat dateFormat = new SimpleDateFormat ( "yyyy-MM-dd-HH-mm-ss", Locale.getDefault()) ;
            // The file name is "df-share-" plus the current local time to the second plus ".jpg",
            // placed in the public Pictures directory, so two saves within the same second map to
            // the same path.
            String format = TimeUtils.millis2String ( System.currentTimeMillis (), dateFormat );
            File file = new File (Environment.getExternalStoragePublicDirectory ( Environment.DIRECTORY_PICTURES), "df-share-" + format+".jpg");
            if(bitmap != null)
                BitmapHelper.saveBmp(bitmap, file.getPath());
        }
    }

    /**
     * 复制
     * @param jsonStr
     */
    @JavascriptInterface
    public void setPasteboard(String jsonStr){
        LogUtils.d("setPasteboard content="+jsonStr);
        // Replaces the clipboard with the raw string, and the success toast is shown every time
        // setText returns.
        ClipboardManager cm = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText(jsonStr);
        BaseToast.getInstance().showToast("复制成功");
    }

    /**
     * 设置工具栏模块
     * @param jsonStr
     */
    @JavascriptInterface
    public void setToolViewFunctions(String jsonStr){
        LogUtils.d("setToolViewFunctions content="+jsonStr);
        Gson gson = new Gson();
        // The TypeToken keeps the generic element type so that Gson builds AppMoreMenuItemBean
        // objects instead of maps; a null list, as produced from a null or empty string, posts
        // nothing.
        List<AppMoreMenuItemBean> list = gson.fromJson(jsonStr, new TypeToken<List<AppMoreMenuItemBean>>(){}.getType());
        if(list != null){
            LogUtils.d("setToolViewFunctions content="+list.size());
            RxBus.get().post(new X5RxH5UpdateBean(list, X5RxH5UpdateBean.ACTION_SET_MORE_MENU));
        }
    }

    /**
     * 申请录音
     */
    @JavascriptInterface
    public int requestRecordAudio(){
        LogUtils.d("requestRecordAudio");
        // The page gets two signals: this return value and a later recordAudioCallback call. When
        // permission is already granted, both report 0 immediately.
        if (ContextCompat.checkSelfPermission(appWebActivity, Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED) {
            //已有录音权限，直接回调
            LogUtils.d("requestRecordAudio  return 0");
            callRecord(0);
            return 0;
        }else{
            // The prompt here runs asynchronously, so the method falls through to return 1 at
            // once. The real answer arrives later through recordAudioCallback, 0 on grant and 1 on
            // denial, so a return of 1 only means the answer is pending or refused.
            PermissionHelper.checkPermissionAndInit(appWebActivity, Manifest.permission.RECORD_AUDIO, new PermissionHelper.OnPermissionGrantedListener() {
                @Override
                public void onGrantDo() {
                    callRecord(0);
                }

                @Override
                public void onDenied() {
                    LogUtils.d("requestRecordAudio onDenied");
                    callRecord(1);
                }
            });
        }
        LogUtils.d("requestRecordAudio  return 1");
        return 1;
    }

    /**
     * Delivers the state as a javascript: URL, for example state 1 loads
     * "javascript:recordAudioCallback(1)". The load is posted to the UI thread, and a null
     * activity or WebView drops the callback.
     */
    private void callRecord(final int state) {
        if(appWebActivity == null) return;
        appWebActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(globalWebView != null)
                    globalWebView.loadUrl("javascript:recordAudioCallback("+state+")");
            }
        });
    }

    /**
     * 送出卡券
     * @param mobilePhone
     */
    @JavascriptInterface
    public void giveCouponAsGift(String mobilePhone) {
        LogUtils.d("giveCouponAsGift :" + mobilePhone);
        // Opens OnlyCouponListActivity with type 2 and the phone number;
        // giveCouponAsGiftByMemberId opens the same screen with the same type but puts memberId
        // instead, so only the identifier's extra key differs.
        Intent intent1 = new Intent(context, OnlyCouponListActivity.class);
        intent1.putExtra("mobilePhone", mobilePhone);
        intent1.putExtra("type", 2);
        context.startActivity(intent1);
    }

    /**
     * 送出卡券
     * @param memberId
     */
    @JavascriptInterface
    public void giveCouponAsGiftByMemberId(String memberId){
        LogUtils.d("giveCouponAsGiftByMemberId = "+memberId);
        Intent intent1 = new Intent(context, OnlyCouponListActivity.class);
        intent1.putExtra("memberId", memberId);
        intent1.putExtra("type", 2);
        context.startActivity(intent1);
    }

    /**
     * 进入卡券详情 以匹配老h5
     * @param cardDetailStr
     */
    @JavascriptInterface
    public void goToCouponDetail(String cardDetailStr) {
        LogUtils.d("goToCouponDetail :" + cardDetailStr);
        // isPg picks the screen: 0 opens CouponDetailActivity with the id as cardId, 1 opens
        // PackageCouponDetailActivity with it as pgId, and any other value opens nothing.
        H5CouponDetailBean bean = new Gson().fromJson(cardDetailStr, H5CouponDetailBean.class);
        if(bean == null) return;
        switch (bean.getIsPg()) {
            case 0:
                Intent intent = new Intent(context, CouponDetailActivity.class);
                intent.putExtra("cardId", bean.getId());
                context.startActivity(intent);
                break;
            case 1:
                Intent intent1 = new Intent(context, PackageCouponDetailActivity.class);
                intent1.putExtra("pgId", bean.getId());
                context.startActivity(intent1);
                break;
        }
    }

    @JavascriptInterface
    public void getPhotoWithType(String type) {
        LogUtils.d("getPhotoWithType ");
        // The photo type string is forwarded unchanged for the subscriber to interpret.
        RxBus.get().post(new X5RxH5UpdateBean(type, X5RxH5UpdateBean.ACTION_GET_PHOTO));
    }

    @JavascriptInterface
    public void multiUploadMedia(String arg) {
        LogUtils.d("multiUploadMedia arg="+arg);
        try {
            // Parse errors are caught and shown as a toast, while a null result from empty input
            // posts nothing.
            UploadMediaBean obj = new Gson().fromJson(arg, UploadMediaBean.class);
            if(obj != null)
                RxBus.get().post(new X5RxH5UpdateBean(obj, X5RxH5UpdateBean.ACTION_UPLOAD_MEDIA));
        } catch (Exception e) {
           ToastUtil.getInstance().showNewShort("调用相册参数转换出错");
        }
    }

    /**
     * 打开文件
     * @param arg
     */
    @JavascriptInterface
    public void openFile(final String arg) {
        LogUtils.d("openFile arg="+arg);
        // Storage access is requested in sequence: read is asked for only after write is granted,
        // and a denial at either step shows the same toast and posts nothing. On success the
        // argument is wrapped in H5DownloadFileBean with the flag false and posted under
        // ACTION_SAVE_FILE_CALLBACK.
        PermissionHelper.checkPermissionAndInit(appWebActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                new PermissionHelper.OnPermissionGrantedListener() {
                    @Override
                    public void onGrantDo() {
                        PermissionHelper.checkPermissionAndInit(appWebActivity, Manifest.permission.READ_EXTERNAL_STORAGE,
                                new PermissionHelper.OnPermissionGrantedListener() {
                                    @Override
                                    public void onGrantDo() {
                                        RxBus.get().post(new X5RxH5UpdateBean(new H5DownloadFileBean(arg, false), X5RxH5UpdateBean.ACTION_SAVE_FILE_CALLBACK));
                                    }

                                    @Override
                                    public void onDenied() {
                                        BaseToast.getInstance().showToast("请授予文件读写权限");
                                    }
                                });
                    }

                    @Override
                    public void onDenied() {
                        BaseToast.getInstance().showToast("请授予文件读写权限");
                    }
                });
    }

    /**
     * 保存文件，先申请读写权限
     * @param arg
     */
    @JavascriptInterface
    public void saveFile(final String arg) {
        LogUtils.d("saveFile arg="+arg);

        // Uses the same permission chain as openFile, but on success posts the flag true under
        // ACTION_OPEN_FILE_CALLBACK; the subscriber tells the two calls apart by these values.
        PermissionHelper.checkPermissionAndInit(appWebActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE, new PermissionHelper.OnPermissionGrantedListener() {
            @Override
            public void onGrantDo() {
                PermissionHelper.checkPermissionAndInit(appWebActivity, Manifest.permission.READ_EXTERNAL_STORAGE,
                        new PermissionHelper.OnPermissionGrantedListener() {
                            @Override
                            public void onGrantDo() {
                                RxBus.get().post(new X5RxH5UpdateBean(new H5DownloadFileBean(arg, true), X5RxH5UpdateBean.ACTION_OPEN_FILE_CALLBACK));
                            }

                            @Override
                            public void onDenied() {
                                BaseToast.getInstance().showToast("请授予文件读写权限");
                            }
                        });
            }

            @Override
            public void onDenied() {
                BaseToast.getInstance().showToast("请授予文件读写权限");
            }
        });
    }

    @JavascriptInterface
    public void goToBill(String url) {
        LogUtils.d("goToBill arg="+url);
        // TextUtils.isEmpty already covers null, so a null or empty URL opens nothing.
        if (url != null && !TextUtils.isEmpty(url)) {

            //拼接busId后的url
            String orderUrl = WebJsUtils.getInstance().urlBusId(appWebActivity, url);

            // The new web screen is not kept for reuse and is titled "开发票" with a white theme and
            // the fixed id -51L; the bean, type 0 and the busId-extended URL are passed to
            // AppWebActivity as extras.
            AppErpListBean erpListBean = new AppErpListBean();
            erpListBean.setNeedSaveWebView(false);
            Intent intent = new Intent(appWebActivity.getApplicationContext(),
                    AppWebActivity.class);
            erpListBean.setName("开发票");
            erpListBean.setThemeColor("#FFFFFF");
            erpListBean.setId(-51L);
            intent.putExtra("type", 0);
            intent.putExtra("AppErpListBean", erpListBean);
            intent.putExtra("url",
                    orderUrl);
            appWebActivity.startActivity(intent);
        }

    }

    @JavascriptInterface
    public void openGivenUrl(String url){

        // Unlike goToBill, the URL is not checked for emptiness; it goes through
        // getWorkBenchV2ErpUrl, and the screen is titled "页面" with no theme colour or id set.
        if(appWebActivity == null) return;

        AppErpListBean erpListBean = new AppErpListBean();
        erpListBean.setNeedSaveWebView(false);
        erpListBean.setName("页面");
        Intent intent = new Intent(appWebActivity,
                AppWebActivity.class);
        intent.putExtra("type", 0);
        intent.putExtra("AppErpListBean", erpListBean);
        intent.putExtra("url",
                WebJsUtils.getInstance().getWorkBenchV2ErpUrl(url));
        appWebActivity.startActivity(intent);
    }

    @JavascriptInterface
    public void showAppTitleLayout(int arg) {
        // Only an argument of 1 shows the bar, and any other value hides it; the first constructor
        // value is 0 for the title bar here and 1 for the bottom bar in showAppBottomLayout.
        RxBus.get().post(new RxBusMainAppBean(0,  arg == 1));
    }


    @JavascriptInterface
    public void showAppBottomLayout(int arg) {
        RxBus.get().post(new RxBusMainAppBean(1,  arg == 1));
    }

    @JavascriptInterface
    public void goToKnowledge(){
        LogUtils.d("goToKnowledge ");

        // Reads the cached WorkbenchIndexBean from Hawk; a missing bean, missing index data or an
        // empty knowledge URL makes the call do nothing.
        WorkbenchIndexBean bean = (WorkbenchIndexBean) Hawk.get("WorkbenchIndexBean");

        if(appWebActivity != null && bean != null && bean.getIndexData() != null &&
                !TextUtils.isEmpty(bean.getIndexData().getKnowledgeUrl())){
            JumpHelper.toKnowledgeUrl(appWebActivity.getApplicationContext(), bean.getIndexData().getKnowledgeUrl());
        }
    }

    @JavascriptInterface
    public void crmInitChat(String args) {
        // Skips the call once the activity is gone, because the chat screen is started from that
        // activity's application context.
        if(appWebActivity == null || appWebActivity.isDestroyed()) return;
        JumpHelper.crmToChat(appWebActivity.getApplicationContext(), args);
    }

    @JavascriptInterface
    public void toMinkuClientDetail(long id){

        if(appWebActivity == null) return;

        // Needs the cached workbench data; a missing bean or an empty erpData list ends the call.
        WorkbenchIndexBean bean = (WorkbenchIndexBean) Hawk.get("WorkbenchIndexBean");
        if(bean == null || bean.getErpData() == null || bean.getErpData().isEmpty()) return;
        String moreUrl = null;
        WorkbenchIndexBean.ErpDataBean erpDataBean = null;
        // Takes the first erpData entry whose erpModel is 55 and stops there, so any later matches
        // are ignored.
        for (int i = 0; i < bean.getErpData().size(); i++) {
            if(bean.getErpData().get(i).getErpModel() == 55){
                erpDataBean = bean.getErpData().get(i);
                moreUrl = bean.getErpData().get(i).getMoreUrl();
                break;
            }
        }

        // For example, with moreUrl M and id 7 the route becomes M +
        // "#/mk/page/client/detail?id=7", which toMinKuUrl then turns into the final URL. The
        // matched entry supplies the screen's name and theme colour.
        if(erpDataBean != null && !TextUtils.isEmpty(moreUrl)){
            //拼好mk的路由之后进行处理
            String url = moreUrl + "#/mk/page/client/detail?id=" + id;
            String params = WebJsUtils.getInstance().toMinKuUrl(appWebActivity, url);
            AppErpListBean erpListBean = new AppErpListBean();
            erpListBean.setNeedSaveWebView(false);
            Intent intent = new Intent(appWebActivity.getApplicationContext(),
                    AppWebActivity.class);
            erpListBean.setName(erpDataBean.getErpName());
            erpListBean.setThemeColor(erpDataBean.getThemeColor());
            erpListBean.setId(-51L);
            intent.putExtra("type", 0);
            intent.putExtra("AppErpListBean", erpListBean);
            intent.putExtra("url",
                    params);
            appWebActivity.startActivity(intent);
        }

    }

    @JavascriptInterface
    public void playVideo(String url){

        if(appWebActivity == null) return;

        // The URL is passed under the "video_url" extra without any check.
        Intent intent = new Intent(appWebActivity, VideoPlayActivity.class);

        intent.putExtra("video_url", url);

        appWebActivity.startActivity(intent);
    }

    @JavascriptInterface
    public void openMapNavigation(String address, double latitude, double longitude){

        // Does nothing when the activity is null; otherwise the popup receives the address and
        // coordinates unchanged.
        if(appWebActivity != null)
            new BaseMapNavigationPopup().show(appWebActivity, address, latitude, longitude);
    }

    @JavascriptInterface
    public void shareToMiniWX(String appId, String url, String title, String des, String imgPath,
                              boolean hdImage, int type, String path){
        LogUtils.d("shareToMiniWX");
        // The activity check only gates the call; WxUtil receives all eight page arguments
        // unchanged and is not given the activity.
        if(appWebActivity != null){
            WxUtil.shareToMiniWX(appId, url, title, des, imgPath, hdImage, type, path);
        }
    }

    /**
     * 跳转到会员详情
     * @param phone
     */
    @JavascriptInterface
    public void goToVipInfo(final String phone){
        LogUtils.d("goToVipInfo = "+phone);
        // Two requests run in series. This one fetches the member detail base URL using the stored
        // token, and only a non-null result triggers the phone lookup below. Errors fall through
        // to BaseObserver's own handling.
        HttpCall.getApiService()
                .memberUrl(Hawk.get("token", ""))
                .compose(ResultTransformer.<MemberUrlBean>transformer())
                .subscribe(new BaseObserver<MemberUrlBean>() {
                    @Override
                    protected void onSuccess(MemberUrlBean memberUrlBean) {
                        if(memberUrlBean != null){
                            getMemberInfoByPhone(phone, memberUrlBean.getMemberDetailUrl());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    private void getMemberInfoByPhone(String phone, final String url){
        // Looks up the member by the stored token, the cached busId and the phone number passed in
        // from goToVipInfo.
        HttpCall.getApiService()
                .memberFindByPhone(Hawk.get("token", ""), HawkUtils.getHawkData("busId"), phone)
                .compose(ResultTransformer.<FindMemberInfoBean>transformer())
                .subscribe(new BaseObserver<FindMemberInfoBean>(){
                    @Override
                    protected void onSuccess(FindMemberInfoBean infoBean) {
                        if(infoBean != null){
                            // The address is the base URL followed by mcId, a slash and id; for
                            // example, base B with mcId 3 and id 12 gives B + "3/12" before
                            // urlIsDirect processes it.
                            String res = WebJsUtils.getInstance().urlIsDirect(url + infoBean.getMcId()+"/"+infoBean.getId());
                            LogUtils.i("member detail url = "+res);
                            // This check comes after the URL is built, so a null activity only
                            // skips opening the detail screen.
                            if(appWebActivity == null) return;
                            AppErpListBean erpListBean = new AppErpListBean();
                            erpListBean.setNeedSaveWebView(false);
                            erpListBean.setName("详情");
                            Intent intent = new Intent(appWebActivity,
                                    AppWebActivity.class);
                            intent.putExtra("type", 0);
                            intent.putExtra("AppErpListBean", erpListBean);
                            intent.putExtra("url", res);
                            appWebActivity.startActivity(intent);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }


}
