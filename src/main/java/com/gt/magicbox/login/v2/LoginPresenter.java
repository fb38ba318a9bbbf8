package com.gt.magicbox.login.v2;

import android.app.Activity;
import android.text.TextUtils;

import cn.quaviro.dfchatlib.sp.SpChat;
import cn.quaviro.dfchatlib.util.net.NetStateChangeObserver;
import cn.quaviro.dfchatlib.util.net.NetStateChangeReceiver;
import cn.quaviro.dfchatlib.util.net.NetworkType;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.gt.magicbox.base.BaseConstant;
import com.gt.magicbox.bean.LoginDataV2;
import com.gt.magicbox.bean.MultiAccountBean;
import com.gt.magicbox.bean.ShopInfoBean;
import com.gt.magicbox.bean.login.ThirdWxAuthBean;
import com.gt.magicbox.bean.login.ThirdWxLoginBean;
import com.gt.magicbox.bean.sign.SignBean;
import com.gt.magicbox.http.BaseResponse;
import com.gt.magicbox.http.ErrorHelper;
import com.gt.magicbox.http.rxjava.observer.BaseObserver;
import com.gt.magicbox.utils.HawkUtils;
import com.gt.magicbox.utils.commonutil.AppUtils;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.gt.magicbox.utils.commonutil.NetworkUtils;
import com.gt.magicbox.utils.commonutil.ToastUtil;
import com.orhanobut.hawk.Hawk;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Presenter of the password login screen. It hands itself to the view on construction; start()
 * shows the version and the saved account, checks the request signature with the server, asks
 * whether the experience account is open and watches the network.
 * <p>
 * Login answers: 0 logged in (the data is saved, then the shops decide: one shop, or the PAX OEM,
 * enters directly, otherwise shop selection), 5002 the name maps to several accounts, 5003 the
 * account is bound to another device (rebound with the typed name and password, then logged in
 * again). WeChat answers: 5002 several accounts for the openId, 5004 no account bound yet.
 */
public class LoginPresenter implements LoginContract.Presenter {
    static final int CODE_MULTI_ACCOUNT = 5002;
    static final int CODE_DEVICE_BOUND = 5003;
    static final int CODE_WX_NOT_BOUND = 5004;

    private final LoginContract.View view;
    private final LoginModel model;
    private boolean isUseSms;
    private boolean isExperience;
    private String loginName;

    public LoginPresenter(LoginContract.View view) {
        this.view = view;
        this.model = new LoginModel();
        view.setPresenter(this);
    }

    @Override
    public void start() {
        view.showVersion("V" + AppUtils.getAppVersionName());
        view.showSaveUserName(Hawk.get("userName", ""));
        checkSign();
        queryServiceExperience();
        listenNetWork();
    }

    /** 签名校验：服务端拒绝本端的请求签名时提示并退出 **/
    private void checkSign() {
        model.checkingSign().subscribe(new BaseObserver<SignBean>(false) {
            @Override
            protected void onSuccess(SignBean signBean) {
                if (signBean == null) {
                    view.showKeyStoreFail();
                }
            }

            @Override
            protected void onFailure(int code, String msg) {
                LogUtils.d("checkingSign onFailure code=" + code + " msg=" + msg);
                view.showKeyStoreFail();
            }
        });
    }

    private void queryServiceExperience() {
        view.addDisposable(model.serviceExperience().subscribe(new Consumer<BaseResponse>() {
            @Override
            public void accept(BaseResponse response) throws Exception {
                view.setServiceExperience(response != null && response.isSuccess()
                        && Boolean.TRUE.equals(response.getData()));
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                view.setServiceExperience(false);
            }
        }));
    }

    @Override
    public void setIsUseSms(boolean isUseSms) {
        this.isUseSms = isUseSms;
    }

    @Override
    public void setIsExperience(boolean isExperience) {
        this.isExperience = isExperience;
    }

    @Override
    public void listenNetWork() {
        view.showNetworkDisabled(!NetworkUtils.isConnected());
        NetStateChangeReceiver.registerReceiver(view.getContext());
        NetStateChangeReceiver.addObserver(new NetStateChangeObserver() {
            @Override
            public void onNetDisconnected() {
                if (isViewGone()) {
                    NetStateChangeReceiver.removeObserver(this);
                    return;
                }
                view.showNetworkDisabled(true);
            }

            @Override
            public void onNetConnected(NetworkType networkType) {
                if (isViewGone()) {
                    NetStateChangeReceiver.removeObserver(this);
                    return;
                }
                view.showNetworkDisabled(false);
            }
        });
    }

    private boolean isViewGone() {
        return view.getContext() instanceof Activity
                && (((Activity) view.getContext()).isFinishing() || ((Activity) view.getContext()).isDestroyed());
    }

    @Override
    public boolean checkUserNameValid(String loginName) {
        return loginName != null && !TextUtils.isEmpty(loginName.trim());
    }

    @Override
    public boolean checkPasswordValid(String loginPassword) {
        return loginPassword != null && !TextUtils.isEmpty(loginPassword.trim());
    }

    @Override
    public void startLogin(String loginName, String loginPassword) {
        if (!checkUserNameValid(loginName)) {
            view.showInputInvalid("请输入账号");
            return;
        }
        if (!checkPasswordValid(loginPassword)) {
            view.showInputInvalid("请输入密码");
            return;
        }
        this.loginName = loginName.trim();
        view.showLoadingProgress(true);
        Observable<String> login;
        try {
            login = model.loginNew(this.loginName, loginPassword, isUseSms);
        } catch (Exception e) {
            view.showLoginFail();
            return;
        }
        view.addDisposable(login.subscribe(new Consumer<String>() {
            @Override
            public void accept(String rawData) throws Exception {
                doOnLoginResponse(rawData);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                ErrorHelper.handlerErrorMessage(throwable);
                view.showLoginFail();
            }
        }));
    }

    private void doOnLoginResponse(String rawData) {
        LogUtils.d("login rawData=" + rawData);
        if (TextUtils.isEmpty(rawData)) {
            view.showLoginFail();
            return;
        }
        BaseResponse baseResponse = new Gson().fromJson(rawData, BaseResponse.class);
        switch (baseResponse.getCode()) {
            case 0:
                doOnLoginData(baseResponse.getData());
                break;
            case CODE_MULTI_ACCOUNT:
                view.showLoginFail();
                view.openMultiAccountView(JSON.parseObject(JSON.toJSONString(baseResponse.getData()), MultiAccountBean.class));
                break;
            case CODE_DEVICE_BOUND:
                view.showBind();
                break;
            default:
                view.showLoginFail();
                view.showInputInvalid(baseResponse.getMessage());
                break;
        }
    }

    @Override
    public void confirmBind(boolean isAddOpenId, String loginName, String loginPassword) {
        if (!isAddOpenId) {
            view.showLoginFail();
            return;
        }
        Observable<BaseResponse> bind = model.changeDevicesBind(loginName, loginPassword);
        if (bind == null) {
            view.showLoginFail();
            return;
        }
        bind.subscribe(new BaseObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response) {
                startLogin(loginName, loginPassword);
            }

            @Override
            protected void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                view.showLoginFail();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.showLoginFail();
            }
        });
    }

    @Override
    public void doOnWeChatCallBack(String code) {
        view.showLoadingDialog("登录中...");
        model.thirdWxAuth(code).subscribe(new BaseObserver<ThirdWxAuthBean>() {
            @Override
            protected void onSuccess(ThirdWxAuthBean authBean) {
                if (authBean == null || TextUtils.isEmpty(authBean.getOpenId())) {
                    view.dismissLoadDialog();
                    return;
                }
                doOnAuthLogin(authBean.getOpenId(), null);
            }

            @Override
            protected void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                view.dismissLoadDialog();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.dismissLoadDialog();
            }
        });
    }

    /**
     * 以微信 openId 登录；loginName 为空时由服务端按 openId 找账号，否则登录所选账号
     */
    @Override
    public void doOnAuthLogin(final String openId, final String loginName) {
        view.showLoadingDialog("登录中...");
        view.addDisposable(model.thirdWxAuthLogin(loginName == null ? 0 : 1, openId, loginName)
                .subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse response) throws Exception {
                        view.dismissLoadDialog();
                        switch (response.getCode()) {
                            case 0:
                                LoginDataV2 data = JSON.parseObject(JSON.toJSONString(response.getData()), LoginDataV2.class);
                                LoginPresenter.this.loginName = data.getBusData().getName();
                                doOnLoginData(response.getData());
                                break;
                            case CODE_MULTI_ACCOUNT:
                                ThirdWxLoginBean loginBean = JSON.parseObject(JSON.toJSONString(response.getData()), ThirdWxLoginBean.class);
                                view.chooseAccount(openId, loginBean.getAccounts());
                                break;
                            case CODE_WX_NOT_BOUND:
                                view.startBindPhone(openId);
                                break;
                            default:
                                view.showInputInvalid(response.getMessage());
                                break;
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.dismissLoadDialog();
                        ErrorHelper.handlerErrorMessage(throwable);
                    }
                }));
    }

    /**
     * 保存登录信息，再按门店数进入主页或门店选择
     */
    private void doOnLoginData(Object rawData) {
        final LoginDataV2 loginDataV2 = rawData == null ? null : JSON.parseObject(JSON.toJSONString(rawData), LoginDataV2.class);
        if (loginDataV2 == null || loginDataV2.getBusData() == null) {
            view.showLoginFail();
            return;
        }
        if (!TextUtils.isEmpty(loginDataV2.getLoginToken())) {
            Hawk.put("token", loginDataV2.getLoginToken());
        }
        Hawk.put("userName", loginName);
        Hawk.put("level", loginDataV2.getBusData().getLevel());
        Hawk.put("eqId", loginDataV2.getEqId());
        Hawk.put("bindId", loginDataV2.getBindId());
        HawkUtils.setBusId(loginDataV2.getMainBusId());
        Hawk.put("LoginDataV2", loginDataV2);
        Hawk.put("FutureTarget", loginDataV2.getTarget());
        Hawk.put("childBusId", loginDataV2.getUserId());
        Hawk.put("isMainUser", loginDataV2.getMainBusId() == loginDataV2.getUserId());
        Hawk.put("loginSuccessTime", System.currentTimeMillis());
        SpChat.setImAppAccount(String.valueOf(loginDataV2.getBusData().getImId()));
        if (!isExperience) {
            model.experienceLogin();
        }
        model.queryShop().subscribe(new BaseObserver<List<ShopInfoBean.ShopsEntity>>() {
            @Override
            protected void onSuccess(List<ShopInfoBean.ShopsEntity> shops) {
                view.showLoadingProgress(false);
                if (shops == null) {
                    ToastUtil.getInstance().showToast("门店信息异常");
                    return;
                }
                view.showLoginSuccess();
                if (shops.size() == 1 || (BaseConstant.isOemPax() && !shops.isEmpty())) {
                    LoginHelper.getHelper().doOnSelectFirstShop(view.getContext(), loginName, loginDataV2, shops, false);
                } else {
                    view.queryShopSuccess(shops);
                }
            }

            @Override
            protected void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                view.showLoginFail();
                ToastUtil.getInstance().showToast("门店信息异常");
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.showLoginFail();
                ToastUtil.getInstance().showToast("门店信息异常");
            }
        });
    }
}
