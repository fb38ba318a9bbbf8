/*
 * Loads the identity and conversation data for the other-account screen and performs the switch to
 * a chosen identity. conversationAccounts and conversationMsg fetch through ChatOtherAccountModel
 * and pass results to the view only while it is attached. doOnChooseLogin posts a signed login
 * request for the chosen business; on success resetLoginData clears the stored busId, queries the
 * shops, and either selects the single shop through LoginHelper or opens SelectShopActivity. The
 * loading dialog opened by doOnChooseLogin is closed on each failure path and after the shop query
 * returns.
 */
package com.gt.magicbox.app.switchs;

import android.content.Context;
import android.content.Intent;

import cn.quaviro.dfchatlib.ui.base.BasePresenter;
import cn.quaviro.dfchatlib.ui.model.ChatOtherAccountModel;
import cn.quaviro.dfchatlib.util.HttpErrorHelper;
import cn.quaviro.netlibrary.http.bean.conversation.ConversationAccountMsgListObtain;
import cn.quaviro.netlibrary.http.bean.conversation.ConversationAccountObtain;
import cn.quaviro.netlibrary.http.rxjava.observer.BaseObserver;

import com.gt.magicbox.bean.LoginDataV2;
import com.gt.magicbox.bean.ShopInfoBean;
import com.gt.magicbox.http.retrofit.HttpCall;
import com.gt.magicbox.http.rxjava.observable.ResultTransformer;
import com.gt.magicbox.login.v2.LoginHelper;
import com.gt.magicbox.main.SelectShopActivity;
import com.gt.magicbox.utils.GT_API_Utils;
import cn.quaviro.netlibrary.utils.AppUtils;
import com.gt.magicbox.utils.commonutil.PhoneUtils;
import com.gt.magicbox.utils.commonutil.ToastUtil;
import com.orhanobut.hawk.Hawk;

import io.reactivex.Observable;

import java.io.Serializable;
import java.util.List;
import java.util.TreeMap;

public class ChatOtherAccountPresenter extends BasePresenter<IChatOtherAccountView> {
    /**
     * Created per presenter; supplies the observables for both list requests.
     */
    private ChatOtherAccountModel model = new ChatOtherAccountModel();

    public ChatOtherAccountPresenter(Context context) {
        super(context);
    }

    /**
     * 身份列表
     */
    public void conversationAccounts() {
        model.conversationAccounts().subscribe(new BaseObserver<List<ConversationAccountObtain>>() {
            @Override
            protected void onSuccess(List<ConversationAccountObtain> list) {
                // A null list is ignored, leaving the screen without an account list.
                if (isViewAttached() && list != null) {
                    getView().setAccounts(list);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (isViewAttached()) {
                    HttpErrorHelper.onError(e);
                }
            }
        });
    }

    /**
     * 会话消息列表
     */
    public void conversationMsg(final boolean isRefresh, long account) {
        // Loading state is set before subscribing and cleared in both callbacks while the view is
        // attached, so a normal load ends with the loading view hidden.
        getView().showMsgListLoading(isRefresh, true);
        model.conversationMsg(account).subscribe(new BaseObserver<ConversationAccountMsgListObtain>() {
            @Override
            protected void onSuccess(ConversationAccountMsgListObtain conversationAccountMsgListObtain) {
                if (isViewAttached()) {
                    getView().showMsgListLoading(isRefresh, false);
                    getView().setAccountMsgList(conversationAccountMsgListObtain);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (isViewAttached()) {
                    getView().showMsgListLoading(isRefresh, false);
                    HttpErrorHelper.onError(e);
                    // Passing null makes the activity show its empty view and finish any refresh.
                    getView().setAccountMsgList(null);
                }
            }
        });
    }

    /**
     * @param imId  聊天云id
     * @param busId 商业id
     */
    public void doOnChooseLogin(final long imId, long busId) {
        if (isViewAttached()) {
            getView().showLoading("切换中...");
        }

        // A TreeMap keeps the keys in sorted order; this same map is signed and sent.
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("busId", busId);
        params.put("eqCode", PhoneUtils.getDeviceUniqueID());
        params.put("eqType", 1);
        params.put("eqName", AppUtils.getDeviceBrand() + " " + AppUtils.getSystemModel());

        // The signature is computed over the params and sent with the token stored in Hawk, or an
        // empty string when none is stored.
        String sign = GT_API_Utils.getYiJIanSign(params);
        HttpCall.getApiService().chooseLogin(
                sign, Hawk.get("token", ""), params
        ).compose(ResultTransformer.transformer()).subscribe(new com.gt.magicbox.http.rxjava.observer.BaseObserver<LoginDataV2>() {
            @Override
            protected void onSuccess(final LoginDataV2 loginDataV2) {
                // Loading stays open on this path; resetLoginData dismisses it once the shop query
                // finishes.
                if (loginDataV2 != null && loginDataV2.getBusData() != null) {
                    resetLoginData(loginDataV2.getBusData().getName(), imId, loginDataV2);
                } else {
                    if (isViewAttached()) {
                        getView().dismissLoading();
                        ToastUtil.getInstance().showError("数据出错了~");
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (isViewAttached()) {
                    getView().dismissLoading();
                }
            }
        });
    }

    /**
     * 查询出当前账号下所有的商家信息
     */
    private void resetLoginData(final String account, final long imId, final LoginDataV2 loginDataV2) {
        // The stored busId is removed before the shop query, so it is absent whichever branch
        // follows.
        Hawk.delete("busId");
        queryShop(loginDataV2.getUserId()).subscribe(new com.gt.magicbox.http.rxjava.observer.BaseObserver<List<ShopInfoBean.ShopsEntity>>() {
            @Override
            protected void onSuccess(List<ShopInfoBean.ShopsEntity> shopsEntities) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                }
                // Exactly one shop selects it directly; zero, several or a null list opens
                // SelectShopActivity with the login data, the business name passed as account, the
                // IM id and df_chat_index set to true.
                if (shopsEntities != null && shopsEntities.size() == 1) {
                    LoginHelper.getHelper().doOnSelectFirstShop(mContext, account, loginDataV2, shopsEntities, true);
                } else {
                    Intent intent = new Intent(mContext, SelectShopActivity.class);
                    intent.putExtra("shopList", (Serializable) shopsEntities);
                    intent.putExtra("account", account);
                    intent.putExtra("imId", imId);
                    intent.putExtra("loginDataV2", loginDataV2);
                    intent.putExtra("df_chat_index", true);
                    mContext.startActivity(intent);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (isViewAttached()) {
                    getView().dismissLoading();
                }
            }
        });
    }

    // 查询商户
    public Observable<List<ShopInfoBean.ShopsEntity>> queryShop(long userId) {
        TreeMap<String, Object> params = new TreeMap<>();
        // The user id is sent under the key busId, and the request is signed the same way as the
        // login call.
        params.put("busId", userId);
        String sign = GT_API_Utils.getYiJIanSign(params);
        return HttpCall.getApiService().getShopInfoByBusId2(sign, params).compose(ResultTransformer.transformer());
    }
}
