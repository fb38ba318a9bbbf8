/*
 * Exposes native functions to the web pages in AppWebActivity through the WebView JavaScript
 * interface. Many calls do no work themselves: they wrap the page's arguments in an RxH5UpdateBean
 * with an action code and post it on RxBus, where a subscriber elsewhere carries it out. Others
 * start activities, read or write Hawk storage, request permissions, or launch payments directly.
 * Interface calls arrive on a WebView background thread, so work that touches the WebView or
 * starts permission flows is moved to the main thread through runOnUiThread or a main-looper
 * Handler. The held activity can be null, and most methods that use it check for that first.
 */
package com.gt.magicbox.app.webview;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import cn.quaviro.dfchatlib.ui.activity.VideoPlayActivity;
import cn.quaviro.dfchatlib.widget.pop.CustomImageViewerPopup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gt.baselib.utils.BaseToast;
import com.gt.baselib.widget.popup.BaseMapNavigationPopup;
import com.gt.magicbox.Constant;
import com.gt.magicbox.R;
import com.gt.magicbox.app.coupon.distribute.OnlyCouponListActivity;
import com.gt.magicbox.app.inout_commodity.CommodityHelper;
import com.gt.magicbox.app.inout_commodity.in.CommodityInActivity;
import com.gt.magicbox.app.inout_commodity.out.CommodityOutActivity;
import com.gt.magicbox.app.meal.MealActivity;
import com.gt.magicbox.app.webview.bean.MemberUrlBean;
import com.gt.magicbox.base.BaseConstant;
import com.gt.magicbox.bean.AppErpListBean;
import com.gt.magicbox.bean.AppMoreMenuItemBean;
import com.gt.magicbox.bean.CarNaviBean;
import com.gt.magicbox.bean.ErpPosArgBean;
import com.gt.magicbox.bean.ExperienceLoginDataBean;
import com.gt.magicbox.bean.GoToWebBean;
import com.gt.magicbox.bean.H5ExperienceBean;
import com.gt.magicbox.bean.H5IdBean;
import com.gt.magicbox.bean.H5ShareBean;
import com.gt.magicbox.bean.H5SwitchScanArgsBean;
import com.gt.magicbox.bean.LoginDataV2;
import com.gt.magicbox.bean.OpenPayBean;
import com.gt.magicbox.bean.RxH5UpdateBean;
import com.gt.magicbox.bean.UploadMediaBean;
import com.gt.magicbox.bean.WorkbenchIndexBean;
import com.gt.magicbox.http.retrofit.HttpCall;
import com.gt.magicbox.http.rxjava.observable.ResultTransformer;
import com.gt.magicbox.http.rxjava.observer.BaseObserver;
import com.gt.magicbox.pay.PaymentActivity;
import com.gt.magicbox.pay.new_pay.NewCodePayActivity;
import com.gt.magicbox.scan.bean.ims.WarehousingScanBean;
import com.gt.magicbox.scan.utils.ScanJump;
import com.gt.magicbox.utils.BitmapHelper;
import com.gt.magicbox.utils.DateTimeUtils;
import com.gt.magicbox.utils.PermissionHelper;
import com.gt.magicbox.utils.RxBus;
import com.gt.magicbox.utils.commonutil.AliPayUtils;
import com.gt.magicbox.utils.commonutil.AppManager;
import com.gt.magicbox.utils.commonutil.Base64BitmapUtil;
import com.gt.magicbox.utils.commonutil.KeyboardUtils;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.gt.magicbox.utils.commonutil.PhoneUtils;
import com.gt.magicbox.utils.commonutil.TimeUtils;
import com.gt.magicbox.utils.commonutil.ToastUtil;
import com.gt.magicbox.utils.commonutil.Utils;
import com.gt.magicbox.utils.commonutil.WxPayUtils;
import com.gt.magicbox.widget.PayTimeoutDialog;
import com.gt.magicbox.wxapi.AppPayMsg;
import com.gt.magicbox.wxapi.AppPayNotifyMsg;
import com.gt.magicbox.wxapi.WxUtil;
import com.orhanobut.hawk.Hawk;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * Android与H5交互类
 */
public class H5JsBridge {
public static final int REQUEST_CODE_TAKE_PICTURE = 1;

    /**
     * Host activity used to start screens, show dialogs and reach the WebView. It is null when the
     * bridge is built through the Context/Activity constructor for an activity that is not an
     * AppWebActivity.
     */
    private AppWebActivity appWebActivity;
    /**
     * Anchor view handed to the image viewer popups. The Context/Activity constructor leaves it
     * null, and then showMomentImage and showMomentImageJson do nothing.
     */
    private ImageView imageView;

    public H5JsBridge(AppWebActivity activity,ImageView imageView) {
        appWebActivity = activity;
        this.imageView=imageView;
    }

    /** A page in another web activity (the customer-service page): calls that need an AppWebActivity do nothing there. */
    public H5JsBridge(Context context, Activity activity) {
        // The (ImageView) null cast selects the (AppWebActivity, ImageView) constructor. For any
        // other activity type the field ends up null, so the methods that check appWebActivity
        // return early. The context argument is not stored.
        this(activity instanceof AppWebActivity ? (AppWebActivity) activity : null, (ImageView) null);
    }

    /**
     * Posts a scan request with an empty payload. The overload below posts the page's isShowSwitch
     * string as the payload instead.
     */
    @JavascriptInterface
    public void openScanQRCode(){
        LogUtils.web("H5JsBridge openScanQRCode");
        RxBus.get().post(new RxH5UpdateBean("", RxH5UpdateBean.ACTION_SCAN_CODE));
    }

    @JavascriptInterface
    public void openScanQRCode(String isShowSwitch){
        RxBus.get().post(new RxH5UpdateBean(isShowSwitch, RxH5UpdateBean.ACTION_SCAN_CODE));
    }
    /**
     * 收款
     */
    @JavascriptInterface
    public void openSupportPay(String jsonStr,String platformUserId,String shopId) {
        // Each of the three strings must be a decimal integer. Integer.parseInt throws
        // NumberFormatException for null, empty or non-numeric text, and then nothing is posted.
        // For example, "100", "7" and "3" give OpenPayBean(100, 7, 3) under ACTION_SUPPORT_PAY.
        OpenPayBean openPayBean = new OpenPayBean(Integer.parseInt(jsonStr), Integer.parseInt(platformUserId),Integer.parseInt(shopId));
        RxBus.get().post(new RxH5UpdateBean(openPayBean, RxH5UpdateBean.ACTION_SUPPORT_PAY));

    }

    @JavascriptInterface
    public void openScanQRCodeForMall() {
        LogUtils.web("H5JsBridge openScanQRCodeForMall");
        // Uses the payload-less constructor, so only the mall scan action code travels with the
        // event.
        RxBus.get().post(new RxH5UpdateBean(RxH5UpdateBean.ACTION_MALL_SCAN_CODE));
    }


    @JavascriptInterface
    public void openSwitchCamera(String is_show_nfc, String is_show_choose, String default_input) {
        // The three flags stay raw strings inside H5SwitchScanArgsBean. The four-argument overload
        // below differs only by also carrying is_can_back.
        H5SwitchScanArgsBean h5SwitchScanArgsBean = new H5SwitchScanArgsBean(is_show_nfc, is_show_choose, default_input);
        LogUtils.web("H5JsBridge openSwitchCamera buttonText="+default_input);
        RxBus.get().post(new RxH5UpdateBean(h5SwitchScanArgsBean, RxH5UpdateBean.ACTION_SWITCH_SCAN));
    }

    @JavascriptInterface
    public void openSwitchCamera(String is_show_nfc, String is_show_choose, String default_input, boolean is_can_back) {
        H5SwitchScanArgsBean h5SwitchScanArgsBean = new H5SwitchScanArgsBean(is_show_nfc, is_show_choose, default_input, is_can_back);
        LogUtils.web("H5JsBridge openSwitchCamera buttonText="+default_input);
        RxBus.get().post(new RxH5UpdateBean(h5SwitchScanArgsBean, RxH5UpdateBean.ACTION_SWITCH_SCAN));
    }

    /**
     * 优惠券核销
     */
    @JavascriptInterface
    public void useTicket(long ticketType, long status) {
        // Only the action code is posted. ticketType and status do not reach the event.
        RxBus.get().post(new RxH5UpdateBean(RxH5UpdateBean.ACTION_SCAN_TICKET));
    }

    @JavascriptInterface
    public void canteenExpend(String path, long timestamp) {
        // As with useTicket, path and timestamp are not included in the event; the same holds for
        // json and timestamp in newCanteenExpend below.
        RxBus.get().post(new RxH5UpdateBean(RxH5UpdateBean.ACTION_SCAN_CANTEEN));
    }

    @JavascriptInterface
    public void newCanteenExpend(String json, long timestamp) {
        RxBus.get().post(new RxH5UpdateBean(RxH5UpdateBean.ACTION_SCAN_CANTEEN_NEW));
    }

    /**
     * 零售商品提货
     */
    @JavascriptInterface
    public void retailWarePick(String json) {
        // Only the action code is posted; the json argument does not reach the event.
        RxBus.get().post(new RxH5UpdateBean(RxH5UpdateBean.ACTION_SCAN_SUPER_RETAIL));
    }

    /**
     * 进销存 扫码盘点
     */
    @JavascriptInterface
    public void scanCodeInventory(String shop_id, String title, long scan_type, int isNeedVerify, int batchId) {
        // The event is posted whether or not an activity is held, but the scanner screen opens
        // only when one is. All five page arguments go to ScanJump unchanged.
        RxBus.get().post(new RxH5UpdateBean(RxH5UpdateBean.ACTION_SCAN_CODE_INVENTORY));
        if (appWebActivity != null) {
            ScanJump.openScanQrIMS(appWebActivity, shop_id, title, scan_type, isNeedVerify, batchId);
        }
    }


    /**
     * 进销存 扫码入库/出库
     */
    @JavascriptInterface
    public void warehousingScan(String shop_id, String json) {
        LogUtils.web("shopId = " + shop_id + ",json = " + json);
        // Null or empty JSON does nothing. fastjson's parseArray maps the array onto
        // WarehousingScanBean entries and throws on malformed text, and that exception leaves this
        // method.
        if (json != null && !TextUtils.isEmpty(json)) {
            List<WarehousingScanBean> dataList = JSON.parseArray(json, WarehousingScanBean.class);
            if (dataList != null) {
                if (appWebActivity != null) {
                    // Unlike scanCodeInventory, the event here is posted only when an activity is
                    // available to open the warehousing scanner.
                    RxBus.get().post(new RxH5UpdateBean(RxH5UpdateBean.ACTION_SCAN_CODE_IMS_WAREHOUSING));
                    ScanJump.openScanQrWarehousing(appWebActivity, shop_id, dataList);
                }
            }
        }
    }

    /**
     * 进销存 扫码调拨
     */
    @JavascriptInterface
    public void scanCodeTransfer(String shop_id, String title) {
        // As in scanCodeInventory, the event is posted even without an activity; only the screen
        // start needs one.
        RxBus.get().post(new RxH5UpdateBean(RxH5UpdateBean.ACTION_SCAN_CODE_TRANSFER));
        if (appWebActivity != null) {
            ScanJump.openScanQrTransfer(appWebActivity, shop_id, title);
        }
    }
    @JavascriptInterface
    public void playVideo(String videoUrl){
        if(appWebActivity==null){
            return;
        }
        // The URL is passed to VideoPlayActivity under the extra key video_url.
        Intent intent=new Intent(appWebActivity, VideoPlayActivity.class);
        intent.putExtra("video_url",videoUrl);
        appWebActivity.startActivity(intent);
    }
    @JavascriptInterface
    public void showMomentImage(String json){
        // The raw JSON string goes straight to the popup; it is not parsed here. Both the activity
        // and the anchor view must be present.
        if (appWebActivity != null&&imageView!=null) {
            CustomImageViewerPopup.showSingleView(appWebActivity, json,imageView);
        }
    }
    @JavascriptInterface
    public void showMomentImageJson(int pos,String json) {
        // Any parse or popup failure is logged and swallowed, so a bad payload from the page never
        // throws back into the WebView.
        try {
            if (json != null && !TextUtils.isEmpty(json)) {
                if (appWebActivity != null&&imageView!=null) {
                    // Elements are parsed as plain Objects, leaving their shape to the popup. pos
                    // is passed through unchanged.
                    List<Object> dataList = JSON.parseArray(json, Object.class);
                    if (dataList != null) {
                        CustomImageViewerPopup.showPopView(appWebActivity, dataList,imageView, pos);
                    }
                }
            }
        }catch (Exception e){
            LogUtils.e(e);
        }
    }

    /**
     * 保存值
     *
     * @param key   key
     * @param value 值
     */
    @JavascriptInterface
    public void setValue(String key, String value) {
        // Null or empty keys are ignored. Otherwise the value is written to Hawk under the key,
        // where getValue reads it and deleteValue removes it.
        if (key != null && !TextUtils.isEmpty(key)) {
            Hawk.put(key, value);
        }
    }

    /**
     * 根据key取值
     *
     * @param key   key
     */
    @JavascriptInterface
    public String getValue(String key) {
        // A missing key yields "" through Hawk's default argument, while a null or empty key
        // yields null. This lets the page tell a bad key apart from an unset one.
        if (key != null && !TextUtils.isEmpty(key)) {
            return Hawk.get(key, "");
        }
        return null;
    }

    /**
     * 根据key删除
     *
     * @param key key
     */
    @JavascriptInterface
    public void deleteValue(String key) {
        // Null or empty keys are ignored, the same rule that setValue and getValue apply.
        if (key != null && !TextUtils.isEmpty(key)) {
            Hawk.delete(key);
        }
    }

    /**
     * 通过h5 入口读取车牌识别
     */
    @JavascriptInterface
    public void getCarCodeFromAPI(){
        RxBus.get().post(new RxH5UpdateBean(RxH5UpdateBean.ACTION_CAR_PLATE_RECOGNITION));
    }

    /**
     * 预加载完成时关闭网页
     */
    @JavascriptInterface
    public void toLogin() {
        LogUtils.web("H5JsBridge toLogin");
        // The webview closes only when the Hawk flag isPreloadFinish is true, and a missing flag
        // counts as true. Closing is posted to the UI thread because interface calls arrive on a
        // background thread.
        if (appWebActivity != null && Hawk.get("isPreloadFinish", true)) {
            appWebActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    closeWebview();
                }
            });
        }
    }

    /**
     * 关闭网页
     */
    @JavascriptInterface
    public void closeWebview() {
        LogUtils.web("H5JsBridge closeWebview");
        // Finishes by class through AppManager rather than through the held activity, so this also
        // runs when appWebActivity is null.
        AppManager.getInstance().finishActivity(AppWebActivity.class);
    }

    /**
     * 拨打电话
     *
     * @param phoneNum 电话号码
     */
    @JavascriptInterface
    public void phoneCall(final String phoneNum) {
        if (appWebActivity == null) return;
        appWebActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // ACTION_DIAL only fills the dialer with the number and lets the user place the
                // call. For example, "123" becomes the URI tel:123.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + phoneNum);
                intent.setData(data);
                appWebActivity.startActivity(intent);
            }
        });
    }

    /**
     * 隐藏返回按钮
     *
     * @param isShow 是否显示
     */
    @JavascriptInterface
    public void hideBackButton(String isShow) {
        LogUtils.web("H5JsBridge hideBackButton=" + isShow);
        // The isShow string is forwarded as is. Interpreting it is left to the subscriber.
        RxBus.get().post(new RxH5UpdateBean(isShow, RxH5UpdateBean.ACTION_HIDE_BACK_BUTTON));
    }

    /**
     * 设置标题
     *
     * @param title 标题
     */
    @JavascriptInterface
    public void setTitleText(String title) {

        // The log also reports the isPreloadFinish flag (default true), which is the same flag
        // toLogin checks.
        LogUtils.web("H5JsBridge setTitleText=" + title+"  finish-"+Hawk.get("isPreloadFinish",true));

        RxBus.get().post(new RxH5UpdateBean(title, RxH5UpdateBean.ACTION_SET_TITLE));
    }

    /**
     * 显示菜单选择
     *
     * @param buttonText 按钮文字
     */
    @JavascriptInterface
    public void showMenuSelect(String buttonText) {

        LogUtils.web("H5JsBridge showMenuSelect=" + buttonText);
        RxBus.get().post(new RxH5UpdateBean(buttonText, RxH5UpdateBean.ACTION_SHOW_MENU_SELECT));
    }

    /**
     * 设置刷新模式
     *
     * @param refreshMode 刷新效果
     */
    @JavascriptInterface
    public void setRefreshMode(String refreshMode) {
        LogUtils.web("H5JsBridge setRefreshMode=" + refreshMode);
        // Null or empty modes are dropped before posting, so subscribers never receive an empty
        // refresh mode.
        if (TextUtils.isEmpty(refreshMode)) {
            return;
        }
        RxBus.get().post(new RxH5UpdateBean(refreshMode, RxH5UpdateBean.ACTION_REFRESH_MODE));
    }

    /**
     * 是否是pos机
     */
    @JavascriptInterface
    public boolean getIsPos() {
        // True only when the build's product string equals the fourth entry of
        // BaseConstant.PRODUCTS.
        boolean isPos = BaseConstant.PRODUCTS[3].equals(Constant.product);
        LogUtils.web("H5JsBridge getIsPos=" + isPos);
        return isPos;
    }

    /**
     * 获取设备ID
     */
    @JavascriptInterface
    public String getEqCode() {
        LogUtils.web("H5JsBridge getEqCode=" + PhoneUtils.getDeviceUniqueID());
        return PhoneUtils.getDeviceUniqueID();
    }

    /**
     * webview是否可以回退  true则可以回退
     */
    @JavascriptInterface
    public boolean webViewCanGoBack() {
        // instanceof is false for null. Without an activity the page is therefore told it can go
        // back; with one, the answer comes from the WebView's own history.
        if (appWebActivity instanceof AppWebActivity) {
            return appWebActivity.getmWebView().canGoBack();
        }
        return true;
    }

    /**
     * 是否是标准版
     */
    @JavascriptInterface
    public int getOEM() {
        // Returns 0 when the product equals the first PRODUCTS entry and 1 for anything else.
        // Constant.product must be non-null, since equals is called on it.
        if (Constant.product.equals(BaseConstant.PRODUCTS[0])) {
            return 0; //是标准版
        } else {
            return 1; //不是标准版
        }
    }

    /**
     * 预订单打印，仅记录日志
     */
    @JavascriptInterface
    public void printPreOrder(String jsonStr) {
        // Only logs the payload; nothing is printed.
        LogUtils.web("H5JsBridge printPreOrder= json=" + jsonStr);
    }

    @JavascriptInterface
    public void printYDExchange(String jsonStr) {
        //兑换凭条
    }
    /**
     * 普销单商品标签打印
     */
    @JavascriptInterface
    public void printNormalGoods(String datas) {
        // Logs the label data without printing. printReturnGoods and printToBeChargeGoods below do
        // the same.
        LogUtils.web("H5JsBridge printNormalGoods= json=" + datas);
    }

    /**
     * 退货商品标签打印
     */
    @JavascriptInterface
    public void printReturnGoods(String datas) {
        LogUtils.web("H5JsBridge printReturnGoods= json=" + datas);
    }

    /**
     * 补价商品标签打印
     */
    @JavascriptInterface
    public void printToBeChargeGoods(String datas) {
        LogUtils.web("H5JsBridge printToBeChargeGoods= json=" + datas);
    }

    /**
     * 添加会员
     *
     * @param phone 手机号码
     */
    @JavascriptInterface
    public void addMember(String phone) {
        LogUtils.web("H5JsBridge addMember phone= " + phone);
        // The phone string is forwarded unvalidated; an empty or null value still posts the event.
        RxBus.get().post(new RxH5UpdateBean(phone, RxH5UpdateBean.ACTION_ADD_MEMBER));
    }
    /**
     * 隐藏导航
     *
     * @param isShow 是否显示
     */
    @JavascriptInterface
    public void hideToolbar(String isShow) {
        LogUtils.web("hideToolbar isShow=" + isShow);
        // Uses the same string-flag convention as hideBackButton. Checking the value is left to
        // the subscriber.
        RxBus.get().post(new RxH5UpdateBean(isShow, RxH5UpdateBean.ACTION_HIDE_TOOLBAR));
    }
    /**
     * h5获取定位信息
     */
    @JavascriptInterface
    public void getLocation() {
        LogUtils.web("H5JsBridge getLocation");
        // The result is not returned here. The subscriber that handles ACTION_GET_LOCATION has to
        // deliver it back to the page.
        RxBus.get().post(new RxH5UpdateBean("", RxH5UpdateBean.ACTION_GET_LOCATION));
    }
    /**
     * h5 分享图片
     */
    @JavascriptInterface
    public void shareImage(String json) {
        LogUtils.web("H5JsBridge shareImage");
        // Gson returns null for null or empty input, which leads to the failure toast. Malformed
        // JSON throws JsonSyntaxException instead and never reaches the toast.
        Gson gson = new Gson();
        H5ShareBean bean = gson.fromJson(json, H5ShareBean.class);
        if (bean != null) {
            RxBus.get().post(new RxH5UpdateBean(bean, RxH5UpdateBean.ACTION_SHARE_ONLY_IMAGE));
        } else {
            BaseToast.getInstance().showToast("分享图片失败:500");
        }
    }
    /**
     * h5 分享网页
     */
    @JavascriptInterface
    public void shareWebPage(String jsonStr) {
        LogUtils.web("H5JsBridge shareWebPage jsonStr=" + jsonStr);
        Gson gson = new Gson();
        // Same parsing rules as shareImage: empty input shows the failure toast and malformed JSON
        // throws.
        H5ShareBean bean = gson.fromJson(jsonStr, H5ShareBean.class);
        if (bean != null) {
            LogUtils.web("H5JsBridge shareWebPage buttonText=" + bean.getImageUrl());
            RxBus.get().post(new RxH5UpdateBean(bean, RxH5UpdateBean.ACTION_SHARE_WEB));
        } else {
            BaseToast.getInstance().showToast("分享网页失败:500");
        }
    }
    /**
     * 保存图片
     */
    @JavascriptInterface
    public void saveImage(String imageBase64) {
        LogUtils.web("H5JsBridge shareWebPage saveImage=" + imageBase64);
        // Empty input is skipped. The file goes into the public Pictures directory, and its name
        // embeds the current time formatted as yyyy-MM-dd-HH-mm-ss after the prefix df-share-.
        if (!TextUtils.isEmpty(imageBase64)) {
            Bitmap bitmap = Base64BitmapUtil.base64ToBitmap(appWebActivity, imageBase64);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault());
            String fileTime = TimeUtils.millis2String(System.currentTimeMillis(), format);
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "df-share-" + fileTime + ".jpg");
            // Nothing is written when decoding gives no bitmap.
            if (bitmap != null) {
                BitmapHelper.saveBmp(bitmap, file.getPath());
            }
        }
    }
    /**
     * 复制到粘贴板
     */
    @JavascriptInterface
    public void setPasteboard(String content) {
        LogUtils.web("setPasteboard content=" + content);

        if (appWebActivity == null) return;

        // Uses the text-only setText of ClipboardManager. The confirmation toast shows regardless
        // of what the content was.
        ClipboardManager clipboard = (ClipboardManager) appWebActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText(content);
        ToastUtil.getInstance().showToast("复制成功");
    }
    /**
     * 设置webview 更多按钮的功能
     */
    @JavascriptInterface
    public void setToolViewFunctions(String content) {
        LogUtils.web("setToolViewFunctions content=" + content);
        // The anonymous TypeToken subclass keeps the List element type at runtime, so Gson builds
        // AppMoreMenuItemBean entries rather than maps. Null or empty content yields null and
        // posts nothing.
        List<AppMoreMenuItemBean> listFunctions = new Gson().fromJson(content, new TypeToken<List<AppMoreMenuItemBean>>() {
        }.getType());
        if (listFunctions != null) {
            LogUtils.web("setToolViewFunctions content=" + listFunctions.size());
            RxBus.get().post(new RxH5UpdateBean(listFunctions, RxH5UpdateBean.ACTION_SET_MORE_MENU));
        }
    }
    /**
     * 车辆导航
     */
    @JavascriptInterface
    public void carNavigation(String content) {
        LogUtils.web("carNavigation content=" + content);
        // Null or empty content yields null and posts nothing; malformed JSON throws out of the
        // method.
        CarNaviBean carNaviBean = new Gson().fromJson(content, CarNaviBean.class);
        if (carNaviBean != null) {
            RxBus.get().post(new RxH5UpdateBean(carNaviBean, RxH5UpdateBean.ACTION_CAR_NAVI));
        }
    }
    /**
     * 隐藏或显示软键盘："1" 隐藏，"0" 显示
     */
    @JavascriptInterface
    public void hideKeyboard(String isShow) {
        LogUtils.web("hideKeyboard content=" + isShow);
        if (appWebActivity == null) return;
        // "1" sets FLAG_ALT_FOCUSABLE_IM before hiding, so the window stops interacting with the
        // input method. "0" clears that flag before showing, because otherwise the window would
        // keep ignoring the keyboard. Any other value changes nothing.
        if ("1".equals(isShow)) {
            appWebActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM, WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            KeyboardUtils.hideSoftInput(appWebActivity);
        } else if ("0".equals(isShow)) {
            appWebActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            KeyboardUtils.showSoftInput(appWebActivity);
        }
    }

    /**
     * 请求录音权限
     * 返回0表示已授权，1表示正在申请
     */
    @JavascriptInterface
    public int requestRecordAudio() {
        LogUtils.d("requestRecordAudio");
        String permissionName = Manifest.permission.RECORD_AUDIO;
        // Without an activity the page gets 1, but no recordAudioCallback follows.
        if (appWebActivity == null) return 1;
        // If the permission is already granted, recordAudioCallback(0) is queued and 0 is returned
        // at once. Otherwise the request starts and 1 is returned, with the outcome arriving later
        // as recordAudioCallback(0) or (1). For example, a user who denies sees 1 twice: first as
        // the return value, then as the callback argument.
        if (ContextCompat.checkSelfPermission(appWebActivity, permissionName) == PackageManager.PERMISSION_GRANTED) {
            LogUtils.d("requestRecordAudio  return 0");
            callRecord(0);
            return 0;
        } else {
            PermissionHelper.checkPermissionAndInit(appWebActivity, permissionName, new PermissionHelper.OnPermissionGrantedListener() {
                @Override
                public void onGrantDo() {
                    //表示权限已经给与
                    callRecord(0);
                }

                @Override
                public void onDenied() {
                    LogUtils.d("requestRecordAudio onDenied");
                    //表示权限未给与
                    callRecord(1);
                }
            });
            LogUtils.d("requestRecordAudio  return 1");
            return 1;
        }

    }

    /**
     * Calls a page function through a javascript: URL on the UI thread. The null checks are
     * repeated inside run because the runnable executes later. The state is an int, so the
     * generated text such as javascript:recordAudioCallback(1) needs no escaping.
     */
    private void callRecord(final int state) {
        if (appWebActivity == null) return;
        appWebActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (appWebActivity != null && appWebActivity.getmWebView() != null) {
                    appWebActivity.getmWebView().loadUrl("javascript:recordAudioCallback(" + state + ")");
                }
            }
        });
    }

    /**
     * 跳转小程序
     *
     * @param userName
     * @param path
     * @param releaseType
     */
    @JavascriptInterface
    public void goToMiniProgramPay(String userName, String path, int releaseType) {
        LogUtils.web("goToMiniProgramPay userName=" + userName + "  path=" + path + "  releaseType=" + releaseType);
        String wxAppId = "YOUR_WX_APP_ID";
        IWXAPI api = WXAPIFactory.createWXAPI(appWebActivity, wxAppId);
        // The page's userName, path and releaseType are copied into the launch request unchanged;
        // releaseType becomes miniprogramType.
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        req.path = path;
        req.miniprogramType = releaseType;
        api.sendReq(req);
    }

    /**
     * 云pos付款参数
     *
     * @param data 参数
     */
    @JavascriptInterface
    public void posPay(String data) {
        LogUtils.web("posPay json=" + data);
        try {
            // fastjson parses the data into ErpPosArgBean, which is handed to NewCodePayActivity
            // under the key ErpPosArgBean. Parse errors and start failures are caught and printed,
            // so the page sees no error.
            ErpPosArgBean sBean = JSON.parseObject(data, new TypeReference<ErpPosArgBean>() {
            });
            if (sBean != null) {
                Intent intent = new Intent(appWebActivity, NewCodePayActivity.class);
                intent.putExtra("ErpPosArgBean", sBean);
                appWebActivity.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 打开联系人
     */
    @JavascriptInterface
    public void openContacts() {
        LogUtils.web("openContacts ");
        RxBus.get().post(new RxH5UpdateBean("", RxH5UpdateBean.ACTION_GET_PHONE_CONTACTS));
    }

    @JavascriptInterface
    public void getPhotoWithType(String output) {
        LogUtils.web("getPhotoWithType ");
        // Posts under the literal action code 50 rather than a named RxH5UpdateBean constant. The
        // output string is the payload.
        RxBus.get().post(new RxH5UpdateBean(output, 50));
    }

    /**
     * 设置导航栏样式，Android 端只记录日志
     */
    @JavascriptInterface
    public void setNavStyle() {
        LogUtils.web("setNavStyle ");
    }

    @JavascriptInterface
    public void initBtReadCard() {
        LogUtils.web("initBtReadIdCard ");
        // A device with no Bluetooth adapter ends here silently. If Bluetooth is on, the reader
        // start is posted. If it is off, a dialog offers to cancel or to open the system Bluetooth
        // settings.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) return;
        if (adapter.isEnabled()) {
            RxBus.get().post(new RxH5UpdateBean("", RxH5UpdateBean.ACTION_INIT_BT_READ_ID_CARD));
        } else {
            final PayTimeoutDialog packageDialog = new PayTimeoutDialog(appWebActivity, "连接身份证读卡器", appWebActivity.getResources().getString(R.string.id_card_tip), R.style.HttpRequestDialogStyle);
            // The cast assumes the dialog's content view sits in a LinearLayout. Its top margin is
            // then set from the dp_20 dimension.
            final LinearLayout.LayoutParams contentLp = (LinearLayout.LayoutParams) packageDialog.getContent().getLayoutParams();
            contentLp.topMargin = (int) appWebActivity.getResources().getDimension(R.dimen.dp_20);//设置间距
            packageDialog.getLeftButton().setTextColor(-6645080);
            packageDialog.getLeftButton().setText("取消");
            packageDialog.getLeftButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    packageDialog.dismiss();
                }
            });
            packageDialog.getRightButton().setTextColor(-1029558);
            packageDialog.getRightButton().setText("设置");
            packageDialog.getRightButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the system Bluetooth settings and then dismisses the dialog. The page
                    // must call initBtReadCard again once Bluetooth is on.
                    Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
                    appWebActivity.startActivity(intent);
                    packageDialog.dismiss();
                }
            });
            packageDialog.show();
        }
    }

    @JavascriptInterface
    public void readIdCard() {
        LogUtils.web("readIdCard");
        RxBus.get().post(new RxH5UpdateBean(RxH5UpdateBean.ACTION_READ_CARD));
    }

    @JavascriptInterface
    public void faceLivenessAndIdCheck(String json) {
        LogUtils.web("faceLivenessAndIdCheck json=" + json);
        Gson gson = new Gson();
        // A null bean from empty input posts nothing; malformed JSON throws.
        H5IdBean bean = gson.fromJson(json, H5IdBean.class);
        if (bean != null) {
            RxBus.get().post(new RxH5UpdateBean(bean, RxH5UpdateBean.ACTION_FACE_LIVENESS));
        }
    }

    /**
     * h5体验功能
     *
     * @param json
     */
    @JavascriptInterface
    public void experience(String json) {
        LogUtils.web("experience json=" + json);
        // Needs the activity, a parsed bean and a stored ExperienceLoginDataBean; if any is
        // missing, nothing opens.
        if (appWebActivity == null) return;
        Gson gson = new Gson();
        H5ExperienceBean bean = gson.fromJson(json, H5ExperienceBean.class);
        if (bean != null) {
            ExperienceLoginDataBean experienceBean = Hawk.get("ExperienceLoginDataBean");
            if (experienceBean == null) return;
            // The target URL is built from the page's appUrl plus the stored login token and shop
            // id. The new page's list bean mirrors the page's ERP fields, with WebView saving
            // turned off.
            String url = WebJsUtils.getInstance().url(appWebActivity, bean.getAppUrl(), experienceBean.getLoginToken(), experienceBean.getShopId());
            AppErpListBean appErpListBean = new AppErpListBean();
            appErpListBean.setLogoUrl(bean.getErpLogo());
            appErpListBean.setMoreUrl(bean.getAppUrl());
            appErpListBean.setId(bean.getErpModel());
            appErpListBean.setName(bean.getErpName());
            appErpListBean.setThemeColor(bean.getThemeColor());
            appErpListBean.setThemeGradient(bean.getThemeGradient());
            appErpListBean.setNeedSaveWebView(false);
            Intent intent = new Intent(appWebActivity, AppWebActivity.class);
            intent.putExtra("AppErpListBean", appErpListBean);
            intent.putExtra("type", 0);
            intent.putExtra("url", url);
            appWebActivity.startActivity(intent);
        }
    }

    /***
     * 根据 sattem（0~3）通知页面显示对应的键盘
     */
    @JavascriptInterface
    public void showKFKeyboard(int sattem) {
        LogUtils.web("bingo-->>showKFKeyboard :" + sattem);
        // 0 posts the hide action, and 1, 2 and 3 each post a different show action. Values
        // outside 0..3 post nothing.
        if (sattem == 0) {
            RxBus.get().post(new RxH5UpdateBean("", RxH5UpdateBean.ACTION_HIDE_KF_KEYBOARD));
        } else if (sattem == 1) {
            RxBus.get().post(new RxH5UpdateBean("", RxH5UpdateBean.ACTION_SHOW_KF_KEYBOARD));
        } else if (sattem == 2) {
            RxBus.get().post(new RxH5UpdateBean("", RxH5UpdateBean.ACTION_SHOW_COLLEAGUE_KEYBOARD));
        } else if (sattem == 3) {
            RxBus.get().post(new RxH5UpdateBean("", RxH5UpdateBean.ACTION_SHOW_GROUP_CHAT_KEYBOARD));
        }
    }

    @JavascriptInterface
    public void changeKeyboardSize(int sattem) {
        LogUtils.web("bingo-->>changeKeyboardSize :" + sattem);
        // Only 0 (hide) and 1 (show) post an event; any other value is ignored.
        if (sattem == 0) {
            RxBus.get().post(new RxH5UpdateBean("", RxH5UpdateBean.ACTION_HIDE_KEYBOARD));
        } else if (sattem == 1) {
            RxBus.get().post(new RxH5UpdateBean("", RxH5UpdateBean.ACTION_SHOW_KEYBOARD));
        }
    }

    /**
     * 弹出地图导航
     *
     * @param toAddr 目的地地址
     */
    @JavascriptInterface
    public void openMapNavigation(String toAddr, double toLat, double toLng) {
        if (appWebActivity != null) {
            // Destination name and coordinates go to the popup unchanged.
            new BaseMapNavigationPopup().show(appWebActivity, toAddr, toLat, toLng);
        }

    }

    /**
     * 分享小程序到微信
     */
    @JavascriptInterface
    public void shareToMiniWX(String type, String userName, String path, String title, String imgUrl, boolean debug, int mMiniProgramType, String degradeUrl) {

        LogUtils.d("shareToMiniWX");
        if (appWebActivity != null) {
            // The activity is only checked here, not passed. Every page argument reaches
            // WxUtil.shareToMiniWX unchanged.
            WxUtil.shareToMiniWX(type, userName, path, title, imgUrl, debug, mMiniProgramType, degradeUrl);
        }
    }

    @JavascriptInterface
    public String getDeviceUniqueID() {
        // Returns the same value as getEqCode.
        String uniqueDevice = PhoneUtils.getDeviceUniqueID();
        LogUtils.web("bingo-->>getDeviceUniqueID :" + uniqueDevice);
        return uniqueDevice;
    }

    @JavascriptInterface
    public void requestWechatAuth() {
        WxUtil.init();
    }

    @JavascriptInterface
    public void startCommodityScan(final String token, final String shopIds, final int type, final int negative, final String partnerId) {
        LogUtils.web("startCommodityScan, shopIds=" + shopIds + ", type=" + type + ", negative=" + negative + ", partnerId=" + partnerId);
        // Uses Utils.getContext() rather than the held activity. Because that context need not be
        // an activity, the starts below add FLAG_ACTIVITY_NEW_TASK.
        final Context context = Utils.getContext();
        if (context == null) {
            LogUtils.w("current context is null");
            return;
        }

        // Looks in the cached workbench data for the first ERP entry whose erpModel is 55 and
        // converts it. Without the cache, without ERP data, or without such an entry, nothing
        // opens.
        WorkbenchIndexBean wti = Hawk.get("WorkbenchIndexBean");
        AppErpListBean appErpListBean = null;
        if (wti != null && wti.getErpData() != null && !wti.getErpData().isEmpty()) {
            for (WorkbenchIndexBean.ErpDataBean bean : wti.getErpData()) {
                if (bean.getErpModel() == 55) {
                    LogUtils.web("found target erp : " + bean.getErpName());
                    appErpListBean = AppErpListBean.transform(bean);
                    break;
                }
            }
        }

        if (appErpListBean == null) {
            LogUtils.w("commodity erp data is empty");
            return;
        }

        final AppErpListBean finalAppErpListBean = appErpListBean;
        // The permission check is posted to the main looper because this call arrives on a WebView
        // background thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                PermissionHelper.checkPermissionAndInitByCxt(context, Manifest.permission.CAMERA, new PermissionHelper.OnPermissionGrantedListener() {
                    @Override
                    public void onGrantDo() {
                        // The arguments are handed over through static fields on CommodityHelper
                        // before the screen starts, and each call overwrites the values of the
                        // previous one. negative becomes true only for 1.
                        CommodityHelper.MK_TOKEN = token;
                        CommodityHelper.SHOP_IDES = shopIds;
                        CommodityHelper.PARNTER_ID = partnerId;
                        CommodityHelper.sTmpAppErpListBean = finalAppErpListBean;
                        CommodityHelper.sTmpNegative = (negative == 1);

                        // 根据类型打开入库或出库页面
                        if (type == 1) {
                            Intent intent = new Intent(context, CommodityInActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, CommodityOutActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    }

                    @Override
                    public void onDenied() {
                        BaseToast.getInstance().showToast(context.getString(R.string.user_denied_camera_permission));
                    }
                });
            }
        });
    }
    /**
     * 进行各种支付方式的调起
     *
     * @param type 支付类型
     */
    @JavascriptInterface
    public void appPay(final int type, final String orderId, final String param) {
        // type 1 pays through WxPayUtils and type 2 through AliPayUtils; any other type does
        // nothing. The WxPayUtils path runs on the main looper.
        if (type == 1) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // 记录支付结果等待服务器通知消息显示
                        final JSONObject jsonObject = new JSONObject(param);
                        RxBus.get().post(new AppPayNotifyMsg(jsonObject.getString("prepayid"), orderId));
                        // 调起微信支付
                        WxPayUtils.wxPay(AppManager.getInstance().currentActivity(), "YOUR_WX_APP_ID", param);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.getInstance().showToast(e instanceof WxPayUtils.WxNotInstallException ? R.string.wx_not_install : R.string.pay_with_exception);
                    }
                }
            });
        } else if (type == 2) {
            // 记录支付结果等待服务器通知消息显示
            RxBus.get().post(new AppPayNotifyMsg(orderId, orderId));
            // 调起支付宝
            AliPayUtils.aliPay(AppManager.getInstance().currentActivity(), param, new AliPayUtils.IAliPayCb() {
                @Override
                public void onAliPayCbInThread(Map<String, String> result) {
                    // resultStatus is parsed only when it is non-empty and all digits; otherwise
                    // the status stays -1. For example, "9000" gives 9000 and "abc" gives -1. The
                    // status, the parsed message and the order id are then posted as an AppPayMsg.
                    String resultMsg = AliPayUtils.parseAliPayResult(result);
                    LogUtils.web("on alipay result: " + resultMsg);

                    String statusCodeStr = result.get("resultStatus");
                    int statusCode = -1;
                    if (!TextUtils.isEmpty(statusCodeStr) && TextUtils.isDigitsOnly(statusCodeStr)) {
                        statusCode = Integer.parseInt(statusCodeStr);
                    }
                    RxBus.get().post(new AppPayMsg(statusCode, "", resultMsg, orderId));
                }
            });
        }
    }

    /**
     * 清空历史记录
     */
    @JavascriptInterface
    public void clearHistory() {
        LogUtils.web("clearHistory");
        // Only the action is posted. Clearing the WebView history is left to the subscriber.
        RxBus.get().post(new RxH5UpdateBean(RxH5UpdateBean.ACTION_CLEAR_HISTORY));
    }

    /**
     * webView是否可以缩放
     */
    @JavascriptInterface
    public void supportZoom(String value) {
        // The value argument is not used, and no event is posted.
        LogUtils.web("clearHistory");

    }

    /**
     * 加载完成
     */
    @JavascriptInterface
    public void finishLoad() {
        // Signals page load completion to the subscriber with no payload.
        RxBus.get().post(new RxH5UpdateBean(RxH5UpdateBean.ACTION_FINISH_LOAD));
    }

    /**
     * 多图上传传递
     *
     * @param arg
     */
    @JavascriptInterface
    public void multiUploadMedia(String arg) {
        LogUtils.web("multiUploadMedia arg=" + arg);
        // Gson failures are caught and reported with a toast. Null or empty input yields null and
        // posts nothing.
        try {
            UploadMediaBean uploadMediaBean = new Gson().fromJson(arg, UploadMediaBean.class);
            if (uploadMediaBean != null) {
                RxBus.get().post(new RxH5UpdateBean(uploadMediaBean, RxH5UpdateBean.ACTION_UPLOAD_MEDIA));
            }
        } catch (Exception e) {
            ToastUtil.getInstance().showNewShort("调用相册参数转换出错");
        }
    }

    /**
     * 上传图片 base64
     *
     * @param base64
     */
    @JavascriptInterface
    public void uploadBase64Image(String base64) {
        LogUtils.web("uploadBase64Image");
        // uploadBase64Image and uploadBase64File both post ACTION_UPLOAD_BASE64_FILE with the raw
        // base64 string as payload.
        RxBus.get().post(new RxH5UpdateBean(base64, RxH5UpdateBean.ACTION_UPLOAD_BASE64_FILE));
    }

    /**
     * 上传文件/视频到base64
     *
     * @param base64
     */
    @JavascriptInterface
    public void uploadBase64File(String base64) {
        LogUtils.web("uploadBase64File");
        RxBus.get().post(new RxH5UpdateBean(base64, RxH5UpdateBean.ACTION_UPLOAD_BASE64_FILE));
    }


    @JavascriptInterface
    public void goToWeb(String arg) {
        LogUtils.web("goToWeb arg=" + arg);
        if (appWebActivity == null) return;
        if (TextUtils.isEmpty(arg)) return;
        // arg must be a GoToWebBean JSON object. When onlyToken is set, the URL gets the urlToken
        // treatment; otherwise it is built by urlBusId with the activity.
        GoToWebBean bean = new Gson().fromJson(arg, GoToWebBean.class);
        String url = bean.isOnlyToken() ? WebJsUtils.getInstance().urlToken(bean.getUrl()) : WebJsUtils.getInstance().urlBusId(appWebActivity, bean.getUrl());
        // The new page gets the fixed id -51, a white theme and no WebView saving; only its name
        // comes from the page.
        AppErpListBean errBean = new AppErpListBean();
        errBean.setNeedSaveWebView(false);
        errBean.setName(bean.getName());
        errBean.setThemeColor("#FFFFFF");
        errBean.setId(-51L);

        Intent intent = new Intent(appWebActivity.getApplicationContext(), AppWebActivity.class);
        intent.putExtra("type", 0);
        intent.putExtra("AppErpListBean", errBean);
        intent.putExtra("url", url);
        appWebActivity.startActivity(intent);
    }

    /**
     * 跳转到收银台
     * @param arg 手机号
     */
    @JavascriptInterface
    public void pushToVipCashier(String arg) {
        LogUtils.web("pushToVipCashier arg="+arg);
        // An empty number shows a toast and opens nothing. Otherwise the cashier opens with type
        // 11 and the number as h5MemberPhone.
        if (TextUtils.isEmpty(arg)) {
            ToastUtil.getInstance().showNewShort("号码为空");
        } else if (appWebActivity != null) {
            Intent intent = new Intent(appWebActivity.getApplicationContext(), PaymentActivity.class);
            intent.putExtra("type", 11);
            intent.putExtra("h5MemberPhone", arg);
            appWebActivity.startActivity(intent);
        }
    }

    /**
     * 跳转到赠送优惠卷列表
     *
     * @param phoneNumber
     */
    @JavascriptInterface
    public void giveCouponAsGift(String phoneNumber) {
        if (appWebActivity == null) return;
        LogUtils.web("H5 :" + phoneNumber);
        // The phone number goes to the coupon list under mobilePhone, with type 3.
        Intent intent = new Intent(appWebActivity, OnlyCouponListActivity.class);
        intent.putExtra("mobilePhone", phoneNumber);
        intent.putExtra("type", 3);
        appWebActivity.startActivity(intent);
    }

    @JavascriptInterface
    public void getSelectPritner() {
        RxBus.get().post(new RxH5UpdateBean(RxH5UpdateBean.ACTION_GET_PRINTER));
    }

    /**
     * 隐藏导航右侧按钮
     */
    @JavascriptInterface
    public void hideNavBarRightItem(int featureId) {
        // The id is boxed as an Integer so the event can carry it as an object payload.
        RxBus.get().post(new RxH5UpdateBean(Integer.valueOf(featureId), RxH5UpdateBean.ACTION_HIDE_NAV_BAR_RIGHT));
    }

    @JavascriptInterface
    public void goToVipInfo(String arg) {
        // Only logs the argument; nothing opens.
        LogUtils.d("goToVipInfo = " + arg);
    }

    @JavascriptInterface
    public void goToVipCoupon(String arg) {
        // String.valueOf turns a null arg into the text "null", which is then appended to the
        // coupon URL.
        gotoCouponListPage(String.valueOf(arg));
    }

    private void gotoCouponListPage(String arg) {
        LogUtils.i("gotoCouponListPage = " + arg);
        if (appWebActivity == null) return;
        AppErpListBean errBean = new AppErpListBean();
        errBean.setName("优惠券");
        errBean.setThemeColor("#FFFFFF");
        errBean.setNeedSaveWebView(false);

        // Requests the member URLs with the stored token, using "" if none is stored. On success,
        // arg is appended directly to couponUrl before urlIsDirect: for example, a couponUrl
        // ending in id= and arg 42 give ...id=42. The page name and theme are fixed before the
        // request and reused by the observer.
        HttpCall.getApiService().memberUrl(Hawk.get("token", ""))
                .compose(ResultTransformer.<MemberUrlBean>transformer())
                .subscribe(new BaseObserver<MemberUrlBean>() {
                    @Override
                    protected void onSuccess(MemberUrlBean data) {
                        // Checked again because the response arrives after this method has
                        // returned; a null body opens nothing.
                        if (appWebActivity == null || data == null) return;
                        String url = WebJsUtils.getInstance().urlIsDirect(data.getCouponUrl() + arg);
                        LogUtils.i("gotoCouponListPage = " + url);
                        Intent intent = new Intent(appWebActivity, AppWebActivity.class);
                        intent.putExtra("type", 0);
                        intent.putExtra("AppErpListBean", errBean);
                        intent.putExtra("url", url);
                        appWebActivity.startActivity(intent);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are left to BaseObserver's default handling, and no page opens.
                        super.onError(e);

                    }
                });
    }

    @JavascriptInterface
    public void goToCarCustomerDetail(String arg) {
        LogUtils.i("goToCarCustomerDetail = " + arg);
        if (appWebActivity == null) return;
        // Reads the cached workbench data, takes the first ERP entry whose erpModel is 2 and that
        // entry's first menu. Any missing piece returns without opening anything.
        WorkbenchIndexBean workbenchIndexBean = (WorkbenchIndexBean) Hawk.get("WorkbenchIndexBean");
        if (workbenchIndexBean == null) return;
        List<WorkbenchIndexBean.ErpDataBean> erpDataBeans = workbenchIndexBean.getErpData();
        if (erpDataBeans == null || erpDataBeans.isEmpty()) return;
        WorkbenchIndexBean.ErpDataBean erpDataBean = null;
        for (int i = 0; i < erpDataBeans.size(); i++) {
            if (erpDataBeans.get(i).getErpModel() == 2) {
                erpDataBean = erpDataBeans.get(i);
                break;
            }
        }
        if (erpDataBean == null) return;
        if (erpDataBean.getMenusList() == null || erpDataBean.getMenusList().isEmpty()) return;
        WorkbenchIndexBean.ErpDataBean.MenusListBean listBean = erpDataBean.getMenusList().get(0);
        if (listBean == null) return;

        // The start URL is the first menu's moduleUrl, or the entry's moreUrl when that is empty.
        // The home and home-route URLs come from the menu named 首页, or are "" when there is none.
        String currentUrl = getCurrentUrl(erpDataBean, listBean);
        String homeUrl = getHomeUrl(erpDataBean);
        String homeRouteUrl = getHomeRouteUrl(erpDataBean);

        // The start and home URLs both pass through getWorkBenchV2ErpUrl; the route URL is sent as
        // stored.
        String finalCurrentUrl = WebJsUtils.getInstance().getWorkBenchV2ErpUrl(currentUrl);
        String finalHomeUrl = WebJsUtils.getInstance().getWorkBenchV2ErpUrl(homeUrl);

        Intent intent = new Intent(appWebActivity, AppWebActivity.class);
        AppErpListBean appErpListBean = convertAppErpListBean(erpDataBean, listBean);
        // 参数以 JS 字符串字面量传入，防止注入
        appErpListBean.setFinishLoadCallJsFunc("goCarCustomerDetail(" + JSONObject.quote(arg) + ")");
        // The quoted literal keeps quotes inside arg from ending the string: for example, arg 7
        // gives goCarCustomerDetail("7"), and arg a"b gives goCarCustomerDetail("a\"b").
        intent.putExtra("AppErpListBean", appErpListBean);
        intent.putExtra("url", finalCurrentUrl);
        intent.putExtra("homeUrl", finalHomeUrl);
        intent.putExtra("homeRouteUrl", homeRouteUrl);

        appWebActivity.startActivity(intent);
    }

    //跳转套餐升级页面
    @JavascriptInterface
    public void goToMealUpgradePage() {
        if (appWebActivity == null) return;
        // Opens nothing without stored LoginDataV2. The end time is formatted by longToSimple3 and
        // sent with the level as meal_end_time and meal_level.
        LoginDataV2 loginData = (LoginDataV2) Hawk.get("LoginDataV2");
        if (loginData == null) return;
        String endTime = DateTimeUtils.longToSimple3(loginData.getBusData().getEndTime());
        Intent intent = new Intent(appWebActivity, MealActivity.class);
        int level = loginData.getBusData().getLevel();
        intent.putExtra("meal_end_time", endTime);
        intent.putExtra("meal_level", level);
        appWebActivity.startActivity(intent);
    }

    /**
     * An empty or null moduleUrl falls back to the entry's moreUrl. For example, moduleUrl "" and
     * moreUrl "m" give "m"; moduleUrl "x" gives "x".
     */
    private String getCurrentUrl(WorkbenchIndexBean.ErpDataBean erpDataBean, WorkbenchIndexBean.ErpDataBean.MenusListBean mListBean) {
        if (TextUtils.isEmpty(mListBean.getModuleUrl())) {
            return erpDataBean.getMoreUrl();
        } else {
            return mListBean.getModuleUrl();
        }
    }

    /**
     * Returns the moduleUrl of the first menu named 首页, or "" when the list is null or has no such
     * menu. getHomeRouteUrl walks the list the same way but returns routeUrl.
     */
    private String getHomeUrl(WorkbenchIndexBean.ErpDataBean erpDataBean) {
        if (erpDataBean.getMenusList() == null) return "";
        WorkbenchIndexBean.ErpDataBean.MenusListBean mListBean;
        for (int i = 0; i < erpDataBean.getMenusList().size(); i++) {
            mListBean = erpDataBean.getMenusList().get(i);
            if ("首页".equals(mListBean.getMenuName())) {
                return mListBean.getModuleUrl();
            }
        }
        return "";
    }

    private String getHomeRouteUrl(WorkbenchIndexBean.ErpDataBean erpDataBean) {
        if (erpDataBean.getMenusList() == null) return "";
        WorkbenchIndexBean.ErpDataBean.MenusListBean mListBean;
        for (int i = 0; i < erpDataBean.getMenusList().size(); i++) {
            mListBean = erpDataBean.getMenusList().get(i);
            if ("首页".equals(mListBean.getMenuName())) {
                return mListBean.getRouteUrl();
            }
        }
        return "";
    }

    /**
     * Copies the ERP entry's theme, logo, version and remark fields into a new list bean. The page
     * name is the ERP name followed by the menu name, so "Car" and "List" give "CarList". moreUrl
     * uses the same fallback as getCurrentUrl, and erpModel is stored both as the id and as text.
     */
    private AppErpListBean convertAppErpListBean(WorkbenchIndexBean.ErpDataBean erpDataBean,
                                                 WorkbenchIndexBean.ErpDataBean.MenusListBean mListBean) {
        AppErpListBean appErpListBean = new AppErpListBean();
        appErpListBean.setThemeGradient(erpDataBean.getThemeGradient());
        appErpListBean.setThemeColor(erpDataBean.getThemeColor());
        appErpListBean.setName(erpDataBean.getErpName() + mListBean.getMenuName());
        appErpListBean.setId(erpDataBean.getErpModel());
        appErpListBean.setMoreUrl(getCurrentUrl(erpDataBean, mListBean));
        appErpListBean.setNeedSaveWebView(false);
        appErpListBean.setLogoUrl(erpDataBean.getLogoUrl());
        appErpListBean.setErpModel(String.valueOf(erpDataBean.getErpModel()));
        appErpListBean.setApkUrl(erpDataBean.getApkUrl());
        appErpListBean.setAppVersionCode(erpDataBean.getAppVersionCode());
        appErpListBean.setRemarks(erpDataBean.getRemarks());
        appErpListBean.setRouteUrl(mListBean.getRouteUrl());
        return appErpListBean;
    }

}
