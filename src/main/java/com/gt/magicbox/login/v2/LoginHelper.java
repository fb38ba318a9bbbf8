/*
 * Finishes a successful login. doOnSelectFirstShop saves the login response and the first shop in
 * the list to Hawk. It then registers this device against that shop with a request whose result it
 * does not wait for, opens the payment or main screen in a fresh task, and closes the login
 * activity. resetLoginData runs before bindingShop because the binding request reads values back
 * out of Hawk that resetLoginData and the shop step have just written: userName, bindId, eqId,
 * childBusId and shopName. All login state is shared through Hawk keys; the class itself keeps
 * only its lazily created singleton.
 */
package com.gt.magicbox.login.v2;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.quaviro.dfchatlib.sp.SpChat;

import com.gt.magicbox.app.MainAppActivity;
import com.gt.magicbox.base.BaseConstant;
import com.gt.magicbox.base.MyApplication;
import com.gt.magicbox.bean.LoginDataV2;
import com.gt.magicbox.bean.ShopInfoBean;
import com.gt.magicbox.http.BaseResponse;
import com.gt.magicbox.http.retrofit.HttpCall;
import com.gt.magicbox.http.rxjava.observable.ResultTransformer;
import com.gt.magicbox.http.rxjava.observable.RetryWhenTransformer;
import com.gt.magicbox.http.rxjava.observer.BaseObserver;
import com.gt.magicbox.pay.PaymentActivity;
import com.gt.magicbox.utils.GT_API_Utils;
import com.gt.magicbox.utils.HawkUtils;
import com.gt.magicbox.utils.commonutil.AppManager;
import com.gt.magicbox.utils.commonutil.AppUtils;
import com.gt.magicbox.utils.commonutil.PhoneUtils;
import com.orhanobut.hawk.Hawk;

import java.util.List;
import java.util.TreeMap;

public class LoginHelper {

    /**
     * Single shared instance, created on the first getHelper call.
     */
    private static LoginHelper helper;

    /**
     * Double-checked creation. The outer null test skips locking once the instance exists. The
     * inner test, inside the lock, stops two threads that both saw null from each creating one.
     */
    public static LoginHelper getHelper() {
        if (helper == null) {
            synchronized (LoginHelper.class) {
                if (helper == null) {
                    helper = new LoginHelper();
                }
            }
        }
        return helper;
    }

    /**
     * 选择哪个门店进入
     **/
    public void doOnSelectFirstShop(Context context, String loginName, LoginDataV2 loginAfterThrowsResponse, List<ShopInfoBean.ShopsEntity> shopList, boolean isStartDF) {
        // A null or empty shop list does nothing: no data is saved, no screen opens and the
        // current activities stay.
        if (shopList != null && !shopList.isEmpty()) {
            //登录成功以后，取第一个门店
            ShopInfoBean.ShopsEntity shopInfoBean = shopList.get(0);
            // Runs before bindingShop so the token, userName, bindId, eqId and childBusId that the
            // binding request reads belong to this login.
            resetLoginData(loginName, loginAfterThrowsResponse, shopList);
            //初始化
            if (Hawk.get("lockScreenFunction") == null) {
                Hawk.put("lockScreenFunction", true);
            }
            // Stores the first shop wrapped with its business id and name, alongside the separate
            // name, address and id keys below.
            Hawk.put("ShopInfoBean", new ShopInfoBean(shopInfoBean.getBusId(), shopInfoBean, shopInfoBean.getBusinessName()));
            Hawk.put("shopName", shopInfoBean.getBusinessName());
            Hawk.put("detailAddress", shopInfoBean.getDetailAddress());
            // Records the app version code that was running at login time.
            Hawk.put("oldVersion", AppUtils.getAppVersionCode());
            Hawk.put("shopId", shopInfoBean.getId());
            Hawk.put("isLogin", true);
            // Drops any innerShopIdMap left from an earlier session so none of its entries carry
            // over to the new shop.
            Hawk.delete("innerShopIdMap");
            //绑定此设备到门店
            bindingShop(shopInfoBean.getId());
            // Pax OEM builds skip the main screen and open the payment screen in pay mode.
            if (BaseConstant.isOemPax()) {
                //pax 的oem，直接进入收银界面
                Intent intent = new Intent(context, PaymentActivity.class);
                intent.putExtra("type", PaymentActivity.TYPE_PAY);
                // NEW_TASK allows starting from a Context that is not an Activity. CLEAR_TASK
                // removes the existing back stack, so Back cannot return to the login screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
            } else {
                Intent i = new Intent(context, MainAppActivity.class);
                i.putExtra("fromType", 0);
                // Passes isStartDF on under the df_chat_index extra for the main screen to read.
                i.putExtra("df_chat_index", isStartDF);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(i);
            }
            MyApplication.releaseCacheWebView();
            //完成 退出登录/选择门店
            AppManager.getInstance().finishActivity(LoginActivity.class);
            AppManager.getInstance().finishActivity();
        }
    }

    /**
     * 绑定当前门店
     **/
    private void bindingShop(long shopId) {
        // TreeMap keeps the parameters sorted by key, so the sign computed from this map always
        // sees the same key order for the same values.
        final TreeMap<String, Object> treeMap = new TreeMap<>();
        // Falls back to 0 when no bindId has been stored.
        treeMap.put("bindId", Hawk.get("bindId", 0));
        treeMap.put("eqCode", PhoneUtils.getDeviceUniqueID());
        treeMap.put("busId", HawkUtils.getHawkData("childBusId"));
        treeMap.put("eqId", HawkUtils.getHawkData("eqId"));
        // The device unique ID is sent both as eqCode and as eqName.
        treeMap.put("eqName", PhoneUtils.getDeviceUniqueID());
        treeMap.put("eqType", 1);
        treeMap.put("loginName", Hawk.get("userName", ""));
        treeMap.put("shopId", shopId);
        treeMap.put("shopName", Hawk.get("shopName", ""));
        // zhuBusId carries the stored busId, while busId above carries childBusId.
        treeMap.put("zhuBusId", HawkUtils.getHawkData("busId"));
        String sign = GT_API_Utils.getYiJIanSign(treeMap);
        // Retries go through RetryWhenTransformer(3). Success needs no action and failures go to
        // BaseObserver's own handling, so the navigation in doOnSelectFirstShop never depends on
        // this result.
        HttpCall.getApiService().bindingShop(sign, Hawk.get("token", ""), treeMap)
                .compose(ResultTransformer.transformerNoData())
                .retryWhen(new RetryWhenTransformer(3).transformer())
                .subscribe(new BaseObserver<BaseResponse>(false) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onFailure(int errorType, String message) {
                        super.onFailure(errorType, message);
                    }
                });
    }

    /**
     * 登录成功，重置登录信息
     **/
    private void resetLoginData(String loginName, LoginDataV2 loginAfterThrowsResponse, List<ShopInfoBean.ShopsEntity> shopList) {
        // Writes nothing unless both the response and loginName are non-null.
        if (loginAfterThrowsResponse != null && loginName != null) {
            Hawk.put("ShopList", shopList);
            // An empty token leaves the previously stored token in place instead of blanking it.
            if (!TextUtils.isEmpty(loginAfterThrowsResponse.getLoginToken())) {
                Hawk.put("token", loginAfterThrowsResponse.getLoginToken());
            }
            Hawk.put("userName", loginName);
            Hawk.put("level", loginAfterThrowsResponse.getBusData().getLevel());
            Hawk.put("eqId", loginAfterThrowsResponse.getEqId());
            Hawk.put("bindId", loginAfterThrowsResponse.getBindId());
            // The main business id goes through HawkUtils rather than a direct Hawk put.
            HawkUtils.setBusId(loginAfterThrowsResponse.getMainBusId());
            Hawk.put("LoginDataV2", loginAfterThrowsResponse);
            Hawk.put("FutureTarget", loginAfterThrowsResponse.getTarget());
            Hawk.put("childBusId", loginAfterThrowsResponse.getUserId());
            // True when the logged-in user id equals the main business id.
            Hawk.put("isMainUser", loginAfterThrowsResponse.getMainBusId() == loginAfterThrowsResponse.getUserId());
            // Login time in epoch milliseconds.
            Hawk.put("loginSuccessTime", System.currentTimeMillis());
            // Uses the business's IM id, converted to a string, as the chat account.
            SpChat.setImAppAccount(String.valueOf(loginAfterThrowsResponse.getBusData().getImId()));
        }
    }
}
