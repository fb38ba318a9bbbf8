/*
 * Drives account switching on the workbench screen: it fetches the other business accounts of the
 * current shop and logs in as a chosen one. Each request puts its parameters in a TreeMap, signs
 * them with GT_API_Utils, adds the token stored in Hawk, and passes the result through
 * ResultTransformer before a BaseObserver handles it. After a successful switch, resetLoginData
 * clears the cached busId and queries the new user's shops. With a single shop it selects that
 * shop through LoginHelper; otherwise it starts SelectShopActivity with the list. The View may be
 * null, so every call to it is guarded.
 */
package com.gt.magicbox.app.v2ui.presenter;

import android.content.Context;
import android.content.Intent;

import cn.quaviro.dfchatlib.notice.DfChatEventBean;
import cn.quaviro.dfchatlib.util.RxBusChat;

import com.gt.baselib.bean.BusAccountsBean;
import com.gt.magicbox.app.v2ui.contract.WorkbenchV2Contract;
import com.gt.magicbox.app.v2ui.model.WorkbenchV2Model;
import com.gt.magicbox.base.BaseConstant;
import com.gt.magicbox.bean.LoginDataV2;
import com.gt.magicbox.bean.ShopInfoBean;
import com.gt.magicbox.http.retrofit.HttpCall;
import com.gt.magicbox.http.rxjava.observable.ResultTransformer;
import com.gt.magicbox.http.rxjava.observer.BaseObserver;
import com.gt.magicbox.login.v2.LoginHelper;
import com.gt.magicbox.main.SelectShopActivity;
import com.gt.magicbox.utils.GT_API_Utils;
import com.gt.magicbox.utils.HawkUtils;
import cn.quaviro.netlibrary.utils.AppUtils;
import com.gt.magicbox.utils.commonutil.PhoneUtils;
import com.orhanobut.hawk.Hawk;

import io.reactivex.Observable;

import java.io.Serializable;
import java.util.List;
import java.util.TreeMap;

public class WorkbenchV2Presenter implements WorkbenchV2Contract.Presenter {

    /**
     * Used to start SelectShopActivity and passed to LoginHelper after a switch.
     */
    private Context mContext;
    private WorkbenchV2Contract.View view;
    private WorkbenchV2Model workbenchV2Model;

    public WorkbenchV2Presenter(Context context, WorkbenchV2Contract.View view) {
        this.mContext = context;
        this.view = view;
        workbenchV2Model = new WorkbenchV2Model();
    }

    /**
     * Requests the other business accounts of the current shop and hands them to the View. It
     * records in Hawk whether any exist, and posts a bus-account-finish event on both success and
     * error.
     */
    @Override
    public void doOnGetBusAccounts() {
        // The TreeMap keeps keys in sorted order for both the signer and the request body.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("oem", BaseConstant.oem());
        map.put("shopId", HawkUtils.getHawkData("shopId"));
        // Millisecond timestamp, included in the signed parameters.
        map.put("timestamp", System.currentTimeMillis());
        String sign = GT_API_Utils.getYiJIanSign(map);
        String token = Hawk.get("token", "");
        HttpCall.getApiService().busAccounts(sign, token, map)
                .compose(ResultTransformer.<List<BusAccountsBean>>transformer())
                .subscribe(new BaseObserver<List<BusAccountsBean>>(false) {
                    @Override
                    protected void onSuccess(List<BusAccountsBean> accountsBeans) {

                        if (view != null) {
                            view.setBusAccounts(accountsBeans);
                        }

                        // A null or empty list counts as having no other account; each successful
                        // load overwrites the MAIN_HAS_OTHER_ACCOUNT flag.
                        if (accountsBeans != null && !accountsBeans.isEmpty()){
                            Hawk.put("MAIN_HAS_OTHER_ACCOUNT", true);
                        } else {
                            Hawk.put("MAIN_HAS_OTHER_ACCOUNT", false);
                        }
                        // Posted after the View update and the flag write, so listeners can read
                        // the new flag.
                        RxBusChat.get().post(new DfChatEventBean(DfChatEventBean.DF_CHAT_EVENT_BUS_ACCOUNT_FINISH));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        // Also posted on failure, so the finish event is sent whether or not the
                        // load worked; the MAIN_HAS_OTHER_ACCOUNT flag keeps its previous value.
                        RxBusChat.get().post(new DfChatEventBean(DfChatEventBean.DF_CHAT_EVENT_BUS_ACCOUNT_FINISH));
                    }
                });
    }


    /**
     * Logs in as another business account. It closes the switch popup, shows a loading dialog and
     * posts the target busId with the device identity. On success it continues in resetLoginData;
     * on error it only hides the dialog. The account and imId values are not sent here but are
     * carried through to the shop selection step.
     */
    @Override
    public void doOnChooseLogin(final String account, final long imId, final long busId) {

        if (view != null) {
            view.dismissSwitchAccountPopup();
            view.showLoadingDialog("切换中...");
        }

        TreeMap<String, Object> map = new TreeMap<>();
        map.put("busId", busId);
        // The device id, device type 1, and the brand and model joined by one space identify this
        // device to the login service.
        map.put("eqCode", PhoneUtils.getDeviceUniqueID());
        map.put("eqType", 1);
        map.put("eqName", AppUtils.getDeviceBrand() + " " + AppUtils.getSystemModel());
        String sign = GT_API_Utils.getYiJIanSign(map);
        String token = Hawk.get("token", "");
        HttpCall.getApiService().chooseLogin(sign, token, map)
                .compose(ResultTransformer.<LoginDataV2>transformer())
                .subscribe(new BaseObserver<LoginDataV2>() {
                    @Override
                    protected void onSuccess(final LoginDataV2 loginDataV2) {

                        // The dialog is hidden before resetLoginData starts its shop query, so no
                        // loading indicator is shown during that second request.
                        if (view != null) {
                            view.dismissLoadingDialog();
                        }
                        resetLoginData(account, imId, loginDataV2);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        if (view != null) {
                            view.dismissLoadingDialog();
                        }
                    }
                });
    }



    /****************************************** 切换账号的准备工作 *********************************/
    private void resetLoginData(final String account, final long imId, final LoginDataV2 loginDataV2) {
        // A null login result ends the switch silently, and the cached busId is then left
        // untouched.
        if (loginDataV2 == null) {
            return;
        }
        // Removes the previous account's cached busId before the new shops are known; it stays
        // removed even if the shop query then fails.
        Hawk.delete("busId");
        // Subscribing here is what sends the shop request, so it runs only after chooseLogin has
        // succeeded.
        queryShop(loginDataV2.getUserId()).subscribe(new BaseObserver<List<ShopInfoBean.ShopsEntity>>() {
            @Override
            protected void onSuccess(List<ShopInfoBean.ShopsEntity> shops) {

                // Exactly one shop is selected directly through LoginHelper. Zero shops, several
                // shops or a null list all open SelectShopActivity, which receives that list along
                // with the account, imId and login data.
                if (shops != null && shops.size() == 1) {
                    LoginHelper.getHelper().doOnSelectFirstShop(mContext, account, loginDataV2, shops, false);
                } else {
                    Intent intent = new Intent(mContext, SelectShopActivity.class);
                    intent.putExtra("shopList", (Serializable) shops);
                    intent.putExtra("account", account);
                    intent.putExtra("imId", imId);
                    intent.putExtra("loginDataV2", loginDataV2);
                    mContext.startActivity(intent);
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed shop query goes only to BaseObserver's handling; no loading dialog is
                // open at this point.
                super.onError(e);
            }
        });
    }

    /**
     * Builds the shop-list request for a user, sending userId under the busId key and, unlike the
     * other two requests, no token. The request is returned unsubscribed; resetLoginData
     * subscribes to it.
     */
    public Observable<List<ShopInfoBean.ShopsEntity>> queryShop(long userId) {
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("busId", userId);
        String sign = GT_API_Utils.getYiJIanSign(map);
        return HttpCall.getApiService().getShopInfoByBusId2(sign, map)
                .compose(ResultTransformer.<List<ShopInfoBean.ShopsEntity>>transformer());
    }

    /**************************************end*************************************/
}
