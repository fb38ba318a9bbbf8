/*
 * Shows whether the signed-in account has WeChat authorization and lets the user grant or revoke
 * it. On create it reads a cached flag from Hawk, then asks the server for the bound third-party
 * list and sets the flag when an entry with id 1 is present. Tapping the state text does one of
 * two things. If authorized, it confirms and calls the unbind API. Otherwise it subscribes to the
 * RxBus for the authorization result, starts WeChat authorization, exchanges the returned code for
 * an openId and opens AppBindPhoneActivity to finish binding. Every state change goes through
 * setHasWeChatAuthText, which keeps the field, the label and the Hawk cache in step.
 */
package com.gt.magicbox.app.account;

import butterknife.ButterKnife;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.quaviro.dfchatlib.util.forresult.ActivityResultUtils;
import cn.quaviro.dfchatlib.util.forresult.Listener;

import com.gt.magicbox.R;
import com.gt.magicbox.base.BaseActivity;
import com.gt.magicbox.bean.RxBusWeChatAuthorizeBind;
import com.gt.magicbox.bean.login.ThirdAuthBean;
import com.gt.magicbox.bean.login.ThirdWxAuthBean;
import com.gt.magicbox.http.BaseResponse;
import com.gt.magicbox.http.retrofit.HttpCall;
import com.gt.magicbox.http.rxjava.observable.ResultTransformer;
import com.gt.magicbox.http.rxjava.observer.BaseObserver;
import com.gt.magicbox.login.AppBindPhoneActivity;
import com.gt.magicbox.utils.GT_API_Utils;
import com.gt.magicbox.utils.HawkUtils;
import com.gt.magicbox.utils.RxBus;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.gt.magicbox.utils.commonutil.ToastUtil;
import com.gt.magicbox.wxapi.WxUtil;
import com.orhanobut.hawk.Hawk;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.TreeMap;

/**
 * <pre>
 *     desc   : 微信授权设置
 *
 * </pre>
 */

public class AppWeChatAuthSettingActivity extends BaseActivity {

    /**
     * Assigned by the view binder; it both shows the state and acts as the button that calls
     * onViewClicked.
     */
    TextView appWeChatAuthSettingAuthStateTv;
    
    /**
     * Decides what a tap does; it should change only through setHasWeChatAuthText so the label and
     * the cache follow it.
     */
    private boolean hasWeChatAuth = false;
    /**
     * RxBus subscription that waits for the WeChat authorization code; it is replaced on each new
     * attempt and disposed in onDestroy.
     */
    private Disposable weChatBindDisposable;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_wechat_auth_setting_activity);
        ButterKnife.bind(this);
        setToolBarTitle("微信授权设置");

        // Shows the cached state at once, defaulting to not authorized, before the server list
        // requested in initAuthListData arrives.
        hasWeChatAuth = Hawk.get("HAS_WE_CHAT_AUTH", false);
        setHasWeChatAuthText(hasWeChatAuth);
        initAuthListData();
    }

    /**
     * This is the one place that changes the authorization state: it updates the field, the label
     * text and the persisted value under the same key that onCreate reads.
     */
    private void setHasWeChatAuthText(boolean auth) {
        this.hasWeChatAuth = auth;
        appWeChatAuthSettingAuthStateTv.setText(hasWeChatAuth ? "解除授权" : "未授权");
        Hawk.put("HAS_WE_CHAT_AUTH", auth);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any loading dialog still open and ends the RxBus subscription, so a late
        // authorization result does not reach a destroyed activity.
        dismissLoadingProgressDialog();
        if(weChatBindDisposable != null) {
            weChatBindDisposable.dispose();
        }
    }
    
    public void onViewClicked() {
        // When authorized, a confirmation dialog guards the revoke call; otherwise a fresh
        // authorization starts.
        if(hasWeChatAuth) {
            showDialog("","解除微信授权或将无法用微信登录是否确定解除微信授权","取消","确定",new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissDialog();
                    // 解除微信授权
                    doOnUnBindThirdAuth(1);
                }
            });
        } else {
            // 去授权
            if(weChatBindDisposable != null) {
                // Disposes the previous subscription so repeated taps do not leave several
                // listeners each calling the bind API for the same code.
                weChatBindDisposable.dispose();
            }
            // Subscribes before authorization starts so the event carrying the code is not missed;
            // it is observed on the main thread because the handler updates the UI.
            weChatBindDisposable = RxBus.get().toObservable(RxBusWeChatAuthorizeBind.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<RxBusWeChatAuthorizeBind>() {
                        @Override
                        public void accept(RxBusWeChatAuthorizeBind bind) throws Exception {
                            // 用户授权回来之后,拿到code调接口进行微信授权
                            if(bind != null && !isDestroyed() && !isFinishing()) {
                                LogUtils.d("bind code = " + bind.getCode());
                                doOnBindWxAuth(bind.getCode());
                            }
                        }
                    });
            // Starts the WeChat authorization request; its answer comes back through the RxBus
            // event above, not as a return value.
            WxUtil.regToWx("bind");
        }
    }

    /**
     * 获取已绑定的授权列表
     */
    private void initAuthListData() {
        TreeMap<String, Object> params = new TreeMap<>();
        // A TreeMap keeps the parameter keys sorted when the map is signed and sent.
        params.put("userId", HawkUtils.getHawkData("childBusId"));

        // The signature is computed over these same params and sent with them and the stored
        // token.
        String secretData = GT_API_Utils.getYiJIanSign(params);

        HttpCall.getApiService().authList(secretData, Hawk.get("token", ""), params)
                .compose(ResultTransformer.<List<ThirdAuthBean>>transformer())
                .subscribe(new BaseObserver<List<ThirdAuthBean>>() {
                    @Override
                    protected void onSuccess(List<ThirdAuthBean> baseResponse) {
                        // Drops the answer if the activity is going away, since handling it would
                        // touch the label.
                        if(isDestroyed() || isFinishing()) {
                            return;
                        }
                        if(baseResponse != null && !baseResponse.isEmpty()) {
                            // 是否绑定了微信
                            for(int i = 0; i < baseResponse.size(); i++) {
                                ThirdAuthBean bean = baseResponse.get(i);
                                // An entry with id 1 marks the WeChat binding; the first match
                                // sets the state and stops the loop. For a list with ids 3 and 1,
                                // the state becomes authorized at the second entry.
                                if(bean.getId() == 1L) {
                                    // 已绑定
                                    setHasWeChatAuthText(true);
                                    return;
                                }
                            }
                        } else {
                            // Only an empty or null list clears the state; a non-empty list
                            // without id 1 leaves the cached value as it was.
                            setHasWeChatAuthText(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                });
    }

    /**
     * 解除第三方授权
     */
    private void doOnUnBindThirdAuth(int type) {
        // Shows a progress dialog that each outcome below dismisses unless the activity is already
        // finishing; the type 1 passed from onViewClicked is the same id that initAuthListData
        // treats as WeChat.
        showLoadingProgressDialog("处理中..");
        final TreeMap<String, Object> params = new TreeMap<>();
        params.put("type", type);
        params.put("ident", 67);
        // The login token goes both into the signed params and into the separate token argument.
        params.put("loginToken", Hawk.get("token", ""));
        String secretData = GT_API_Utils.getYiJIanSign(params);

        HttpCall.getApiService().authUnBind(secretData, Hawk.get("token", ""), params)
                .compose(ResultTransformer.<BaseResponse>transformerNoData())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    protected void onSuccess(BaseResponse baseResponse) {
                        if(isDestroyed() || isFinishing()) {
                            return;
                        }
                        // On success the dialog closes, a toast confirms the unbinding and the
                        // state turns unauthorized.
                        dismissLoadingProgressDialog();
                        ToastUtil.getInstance().showToast("已成功解除绑定");
                        // 已经解绑 更新ui
                        setHasWeChatAuthText(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // super.onError runs first; the dialog is then closed only while the
                        // activity is still alive.
                        if(isDestroyed() || isFinishing()) {
                            return;
                        }
                        dismissLoadingProgressDialog();
                    }

                });
    }

    /**
     * Sends the WeChat authorization code to the server to get an openId, then moves on to phone
     * binding.
     */
    private void doOnBindWxAuth(final String tempCode) {
        showLoadingProgressDialog("处理中..");
        final TreeMap<String, Object> params = new TreeMap<>();
        params.put("code", tempCode);
        params.put("appId", "YOUR_WX_APP_ID");
        String secretData = GT_API_Utils.getYiJIanSign(params);
        HttpCall.getApiService().wxAuth(secretData, Hawk.get("token", ""), params)
                .compose(ResultTransformer.<ThirdWxAuthBean>transformer())
                .subscribe(new BaseObserver<ThirdWxAuthBean>() {
                    @Override
                    protected void onSuccess(ThirdWxAuthBean baseResponse) {
                        // A missing response or openId, or a closing activity, ends here without
                        // going on to binding.
                        if(baseResponse == null || baseResponse.getOpenId() == null
                                || isDestroyed() || isFinishing()) {
                            return;

                        }
                        dismissLoadingProgressDialog();
                        gotoAuthBind(baseResponse.getOpenId());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if(isDestroyed() || isFinishing()) {
                            return;
                        }
                        dismissLoadingProgressDialog();
                    }

                });
    }

    /**
     * Opens AppBindPhoneActivity with the openId and a flag marking this as an authorization bind,
     * and waits for its result through ActivityResultUtils.
     */
    private void gotoAuthBind(final String openId) {
        // 用户同意了授权 去绑定
        Intent intent = new Intent(this, AppBindPhoneActivity.class);
        intent.putExtra("WE_CHAT_OPEN_ID", openId);
        intent.putExtra("IS_AUTH_BIND", true);
        ActivityResultUtils.startActivityForResult(AppWeChatAuthSettingActivity.this, intent)
                .activityResult(new Listener.ResultListener() {
                    @Override
                    public void onResult(Intent data) {
                        // No result data leaves the state unchanged.
                        if(data == null) {
                            return;
                        }
                        // The bind screen reports success in this extra; a missing extra counts as
                        // not bound.
                        boolean isBind = data.getBooleanExtra("IS_WE_CHAT_AUTH_BIND", false);
                        setHasWeChatAuthText(isBind);
                    }

                    @Override
                    public void onCancel() {
                        // nothing to do
                    }
                });
    }

}
