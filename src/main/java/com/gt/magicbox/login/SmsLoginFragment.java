/*
 * Shows an SMS-code login screen in one of two modes, chosen by the "experienceLogin" argument: a
 * regular code login or a trial login. Clicks arrive through onViewClicked. The code link calls
 * getCode, which checks the phone number, signs a TreeMap of parameters with
 * GT_API_Utils.getYiJIanSign and, when the send succeeds, starts a 60-second resend countdown
 * guarded by canSendSms. The login button sends phone, code and device fields to codeLoginV2 or
 * experienceLoginV2, and doOnLoginSuccess routes the raw JSON reply by its code. A code-0 reply
 * stores session data in Hawk and queries shops to pick the next screen, while a 5002 reply opens
 * the multi-account screen.
 */
package com.gt.magicbox.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.quaviro.dfchatlib.sp.SpChat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.google.gson.Gson;
import com.gt.baselib.utils.LogUtils;
import com.gt.magicbox.Constant;
import com.gt.magicbox.R;
import com.gt.magicbox.base.BaseConstant;
import com.gt.magicbox.bean.LoginDataV2;
import com.gt.magicbox.bean.MultiAccountBean;
import com.gt.magicbox.bean.ResetPasswordArgBean;
import com.gt.magicbox.bean.ShopInfoBean;
import com.gt.magicbox.coupon.new_impl.BaseFragment;
import com.gt.magicbox.http.BaseResponse;
import com.gt.magicbox.http.ErrorHelper;
import com.gt.magicbox.http.retrofit.HttpCall;
import com.gt.magicbox.http.rxjava.observable.DialogTransformer;
import com.gt.magicbox.http.rxjava.observable.ResultTransformer;
import com.gt.magicbox.http.rxjava.observer.BaseObserver;
import com.gt.magicbox.login.v2.LoginHelper;
import com.gt.magicbox.login.v2.LoginModel;
import com.gt.magicbox.main.SelectShopActivity;
import com.gt.magicbox.utils.GT_API_Utils;
import com.gt.magicbox.utils.HawkUtils;
import com.gt.magicbox.utils.InputManagerHelper;
import com.gt.magicbox.utils.commonutil.AppManager;
import com.gt.magicbox.utils.commonutil.AppUtils;
import com.gt.magicbox.utils.commonutil.PhoneUtils;
import com.gt.magicbox.utils.commonutil.ToastUtil;
import com.gt.magicbox.widget.KeyboardListenLayout;
import com.orhanobut.hawk.Hawk;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

public class SmsLoginFragment extends BaseFragment {

    /**
     * View references filled from R.layout.login_app_sms by SmsLoginFragment_ViewBinding and set
     * back to null on unbind, so code that can run after onDestroyView (network callbacks,
     * countdown ticks) has to null-check them, as the forgetPassword and loadingProgress users do.
     */
    TextView title;
    LinearLayout smsLoginLayout;
    EditText userEditText;
    ImageView inputClear;
    RelativeLayout clearClickLayout;
    LinearLayout userInputLayout;
    TextView psdTip;
    EditText psdEditText;
    TextView forgetPassword;
    View divideLine;
    ImageView inputEye;
    RelativeLayout eyeClickLayout;
    RelativeLayout psdInputLayout;
    TextView buttonText;
    ProgressBar loadingProgress;
    RelativeLayout loginButton;
    TextView version;
    RelativeLayout versionLayout;
    /**
     * 体验登录
     */
    private boolean experienceLogin;
    /**
     * Passed to InputManagerHelper together with psdEditText in onViewCreated, which ties keyboard
     * handling to this layout.
     */
    KeyboardListenLayout rootLayout;

    /**
     * Created in onViewCreated and null before it; used for the shop query after a code-0 reply
     * and for model.experienceLogin() outside trial mode.
     */
    private LoginModel model;

    /**
     * Subscription of the running resend countdown, kept so that a new countdown, its own
     * completion or onDestroyView can dispose it.
     */
    private Disposable countDownDisposable;
    /**
     * 是否可以发送验证码
     */
    private boolean canSendSms = true;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView; the binding
     * throws IllegalStateException if unbind runs a second time.
     */
    Unbinder unbinder;

    /**
     * Stores the mode flag in the arguments Bundle, which onViewCreated reads back; arguments are
     * kept when the system recreates the fragment, so the mode survives recreation.
     */
    public static SmsLoginFragment newInstance(boolean experienceLogin) {
        Bundle args = new Bundle();
        SmsLoginFragment fragment = new SmsLoginFragment();
        args.putBoolean("experienceLogin", experienceLogin);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding right after inflating fills every view field before onViewCreated reads title,
        // buttonText and version.
        View  view = inflater.inflate(R.layout.login_app_sms, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hides the version footer while the soft keyboard is shown and shows it again once the
        // keyboard hides; the null checks cover callbacks that arrive after the activity or the
        // views are gone.
        InputManagerHelper.attachToActivity(getActivity())
                .setOnIMchangeCallBack(new InputManagerHelper.OnIMchangeCallBack() {
                    @Override
                    public void onChange(boolean isShow) {
                        if(getActivity() != null && versionLayout != null){
                            versionLayout.setVisibility(isShow? View.GONE : View.VISIBLE);
                        }
                    }
                })
                .bind(rootLayout, psdEditText).offset(16);

        // With no arguments or no such key the flag stays false, so the title and button texts
        // fall back to the regular login strings.
        if (getArguments() != null) {
            experienceLogin = getArguments().getBoolean("experienceLogin", false);
        }
        title.setText(experienceLogin ? "验证手机号码即可体验" : getString(R.string.sms_code_login));
        buttonText.setText(experienceLogin ? "确定" : getString(R.string.login));
        version.setText("V" + AppUtils.getAppVersionName());

        model = new LoginModel();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears all view fields and click listeners; disposing the countdown stops further ticks
        // from updating the label.
        unbinder.unbind();
        if (countDownDisposable != null) {
            countDownDisposable.dispose();
        }
    }

    /**
     * Receives clicks from the three views the binding wires up: smsLoginLayout finishes the
     * current activity through AppManager, forgetPassword requests a code, and loginButton logs in
     * according to the mode.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.smsLoginLayout:
                AppManager.getInstance().finishActivity();
                break;
            case R.id.forgetPassword:
                getCode();
                break;
            case R.id.loginButton:
                if (experienceLogin) {
                    doOnExperienceLogin();
                }else {
                    loginWithSmsCode();
                }
                break;
        }
    }

    private void getCode() {
        // Focus moves to the code field before any check, so it moves even when the request is
        // then refused.
        if(psdEditText != null){
            psdEditText.requestFocus();
            psdEditText.setSelection(0);
            psdEditText.setFocusable(true);
            psdEditText.setFocusableInTouchMode(true);
        }
        final String userName = userEditText.getEditableText().toString();
        // While a countdown runs, taps return silently without a toast or a request.
        if (!canSendSms) {
            return;
        }
        // A number passes only if it starts with "1" and is exactly 11 characters long; one with
        // 10 characters or a different first digit gets the input-number toast instead.
        if (userName.startsWith("1") && userName.length() == 11) {
            // A TreeMap keeps its keys sorted, so the parameters reach getYiJIanSign in a fixed
            // order.
            TreeMap<String, Object> parms = new TreeMap<>();
            parms.put("phone", userName);
            if (experienceLogin) {
                // Trial mode picks loginName from the product constant: PRODUCTS[0] and
                // PRODUCTS[3] get one name and every other product gets the other; the device id
                // is added as eqCode.
                if (Constant.product.equals(BaseConstant.PRODUCTS[0]) || Constant.product.equals(BaseConstant.PRODUCTS[3])) {
                    parms.put("loginName", "dfty");
                } else {
                    parms.put("loginName", "wzoem");
                }
                parms.put("eqCode", PhoneUtils.getDeviceUniqueID());
                String sign = GT_API_Utils.getYiJIanSign(parms);
                // The stored token, or an empty string if none is stored, is sent along with the
                // signature.
                HttpCall.getApiService().sendSmsExperience(sign, Hawk.get("token", ""), parms)
                        .compose(ResultTransformer.transformerNoData())
                        .compose(new DialogTransformer().transformer())
                        .subscribe(new BaseObserver<BaseResponse>() {
                            @Override
                            public void onSuccess(BaseResponse response) {
                                // Only a successful send starts the countdown, so after a failed
                                // request canSendSms stays true and the user can retry at once.
                                smsResendCountDown();
                            }

                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                            }

                            @Override
                            public void onFailure(int code, String msg) {
                                ToastUtil.getInstance().showToast(getResources().getString(R.string.send_sms_fail));
                                super.onFailure(code, msg);
                            }
                        });
            } else {
                // Regular mode sends type 3 with the phone and no device fields.
                parms.put("type", 3);
                String sign = GT_API_Utils.getYiJIanSign(parms);
                HttpCall.getApiService().sendSmsV2(sign, Hawk.get("token", ""), parms)
                        .compose(ResultTransformer.transformerNoData())
                        .compose(new DialogTransformer().transformer())
                        .subscribe(new BaseObserver<BaseResponse>() {
                            @Override
                            public void onSuccess(BaseResponse response) {
                                smsResendCountDown();
                            }

                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                            }

                            @Override
                            public void onFailure(int code, String msg) {
                                ToastUtil.getInstance().showToast(getResources().getString(R.string.send_sms_fail));
                                super.onFailure(code, msg);
                            }
                        });
            }
        } else {
            ToastUtil.getInstance().showToast(getResources().getString(R.string.please_input_number));
        }

    }


    private void smsResendCountDown() {
        // Disposing any earlier countdown first keeps only one interval ticking.
        if (countDownDisposable != null) {
            countDownDisposable.dispose();
        }
        // Set before the first tick, which comes one second later, so a repeat tap during that
        // second is ignored.
        canSendSms = false;
        // interval emits 0, 1, 2 and so on, one value per second, and never completes on its own;
        // results are delivered on the main thread because each tick updates forgetPassword.
        Observable.interval(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                countDownDisposable = d;
            }

            @Override
            public void onNext(Long number) {
                LogUtils.d("number=" + number);
                canSendSms = false;
                if (forgetPassword != null) {
                    // Tick n shows 60 - n seconds: tick 0, one second after start, shows 60, and
                    // tick 60 shows 0 and then ends the countdown, so about 61 seconds pass before
                    // a new code can be requested.
                    forgetPassword.setText("剩余" + (60 - number) + "秒");
                }
                if (number == 60) {
                    // Calls this observer's own onComplete, which sets canSendSms back to true,
                    // restores the label and disposes the subscription.
                    onComplete();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                canSendSms = true;
                if (forgetPassword != null) {
                    forgetPassword.setText("获取验证码");
                }
                if (countDownDisposable != null) {
                    countDownDisposable.dispose();
                }
            }
        });
    }

    /**
     * Same phone and empty-code checks as loginWithSmsCode, but it sends the code under "smsCode"
     * together with a product-based loginName; the progress bar is not shown before the request.
     */
    private void doOnExperienceLogin() {
        final String phone = userEditText.getEditableText().toString();
        if (phone.startsWith("1") && phone.length() == 11) {
            String smsCode = psdEditText.getEditableText().toString();
            if(TextUtils.isEmpty(smsCode)){
                ToastUtil.getInstance().showToast(getResources().getString(R.string.please_input_code));
                return;
            }
            TreeMap<String, Object> params = new TreeMap<>();
            params.put("eqType",1);
            if (Constant.product.equals(BaseConstant.PRODUCTS[0]) || Constant.product.equals(BaseConstant.PRODUCTS[3])) {
                params.put("loginName", "dfty");
            } else {
                params.put("loginName", "wzoem");
            }
            params.put("phone", userEditText.getEditableText().toString());
            params.put("smsCode", smsCode);
            params.put("eqCode", PhoneUtils.getDeviceUniqueID());
            String deviceName = cn.quaviro.netlibrary.utils.AppUtils.getDeviceBrand() + " " + cn.quaviro.netlibrary.utils.AppUtils.getSystemModel();
            params.put("eqName", deviceName);
            params.put("ident", 67);
            params.put("eqDesc", "Android");
            String sign = GT_API_Utils.getYiJIanSign(params);
            HttpCall.getApiService().experienceLoginV2(sign, Hawk.get("token", ""), params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<String>()  {
                        @Override
                        public void accept(String s) throws Exception {
                            // The reply is parsed here only to set trial flags: on code 0 the
                            // phone and "experience" are stored before doOnLoginSuccess handles
                            // the same string. An empty reply skips the flags, and
                            // doOnLoginSuccess then returns at once.
                            if (!TextUtils.isEmpty(s) && new Gson().fromJson(s, BaseResponse.class).getCode() == 0) {
                                Hawk.put("ExperiencePhone", phone);
                                Hawk.put("experience", true);
                            }
                            doOnLoginSuccess(s);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable e) throws Exception {
                            // On a network or parse error, the handler shows the error and hides
                            // the progress bar, leaving the screen ready for another try.
                            ErrorHelper.handlerErrorMessage(e);
                            setLoadingProgressState(false);
                        }
                    });
        } else {
            ToastUtil.getInstance().showToast(getResources().getString(R.string.please_input_number));
        }
    }

    private void loginWithSmsCode() {
        final String userName = userEditText.getEditableText().toString();
        if (userName.startsWith("1") && userName.length() == 11) {
            String smsCode = psdEditText.getEditableText().toString();
            if(TextUtils.isEmpty(smsCode)){
                ToastUtil.getInstance().showToast(getResources().getString(R.string.please_input_code));
                return;
            }

            // Sends the code under "code" plus device fields: eqCode from the device id and eqName
            // built as brand, a space, then model.
            TreeMap<String, Object> parms = new TreeMap<>();
            parms.put("code", smsCode);
            parms.put("eqType", 1);
            parms.put("eqDesc", "Android");
            parms.put("eqCode", PhoneUtils.getDeviceUniqueID());
            String deviceName = cn.quaviro.netlibrary.utils.AppUtils.getDeviceBrand() + " " + cn.quaviro.netlibrary.utils.AppUtils.getSystemModel();
            parms.put("eqName", deviceName);
            parms.put("ident", 67);
            parms.put("phone", userEditText.getEditableText().toString());
            // Shown only once the input passes the checks; it is hidden again on error and on
            // replies other than 0, 5002 and 5003.
            setLoadingProgressState(true);
            String sign = GT_API_Utils.getYiJIanSign(parms);
            HttpCall.getApiService().codeLoginV2(sign, Hawk.get("token", ""), parms)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String s) throws Exception {
                            doOnLoginSuccess(s);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable e) throws Exception {
                            ErrorHelper.handlerErrorMessage(e);
                            setLoadingProgressState(false);
                        }
                    });
        } else {
            ToastUtil.getInstance().showToast(getResources().getString(R.string.please_input_number));
        }
    }

    /**
     * Parses the reply as BaseResponse and routes on its code. Code 0 and 5002 go to their
     * handlers, 5003 does nothing, and any other code shows the server message and hides the
     * progress bar. Neither a 5003 reply nor an empty reply hides the progress bar.
     */
    private void doOnLoginSuccess(String string) {
        LogUtils.d("rawData=" + string);
        if (TextUtils.isEmpty(string)) {
            return;
        }
        Gson gson = new Gson();
        BaseResponse baseResponse = gson.fromJson(string, BaseResponse.class);
        LogUtils.d("baseResponse=" + baseResponse.getData() + "  baseResponse.getCode()=" + baseResponse.getCode());
        switch (baseResponse.getCode()) {
            case 0:
                doOnCode0(baseResponse);
                break;
            case 5002:
                doOnCodeNew5002(baseResponse);
                break;
            case 5003:
                break;
            default:
                ToastUtil.getInstance().showNewShort(baseResponse.getMessage());
                setLoadingProgressState(false);
                break;
        }
    }

    /**
     * Open and close transitions use the same slide animations for enter and exit; every other
     * transit value returns null, leaving the framework's default.
     */
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Animation anim = null;

        if (transit == 4097) { //FragmentTransaction.TRANSIT_FRAGMENT_OPEN
            if (enter) {
                anim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_left);
            } else {
                anim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_right);
            }
        } else if (transit == 8194) {//FragmentTransaction.TRANSIT_FRAGMENT_CLOSE
            if (enter) {
                anim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_left);
            } else {
                anim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_right);
            }
        }
        return anim;

    }

    /**
     * Converts the data to MultiAccountBean with a fastjson round trip. A non-empty account list
     * opens MultiAccountActivity with type 1, the bean, and a ResetPasswordArgBean built from an
     * empty string, the code field text and the phone field text. A null or empty list opens
     * nothing and leaves the progress bar showing.
     */
    public void doOnCodeNew5002(BaseResponse baseResponse) {
        LogUtils.d("doOnCode5002=" + baseResponse);
        if (TextUtils.isEmpty(baseResponse.getData().toString())) {
            return;
        }
        MultiAccountBean data = JSON.parseObject(JSON.toJSONString(baseResponse.getData()), new TypeReference<MultiAccountBean>() {
        });
        LogUtils.d("data=" + data.getAccounts() + "  data.getAccounts().size()="
                + (data.getAccounts() == null ? 0 : data.getAccounts().size()));
        if (data.getAccounts() != null && data.getAccounts().size() > 0) {
            LogUtils.d("data=MultiAccountActivity");
            Intent intent = new Intent(getContext(), MultiAccountActivity.class);
            intent.putExtra("type", 1);
            intent.putExtra("MultiAccountBean", data);
            intent.putExtra("ResetPasswordArgBean",
                    new ResetPasswordArgBean("", psdEditText.getEditableText().toString(),
                            userEditText.getEditableText().toString()));
            startActivity(intent);
        }
    }


    private void doOnCode0(BaseResponse baseResponse) {
        if (!TextUtils.isEmpty(baseResponse.getData().toString())) {
            // The data object is written to JSON and parsed again into LoginDataV2.
            LoginDataV2 loginDataV2 = JSON.parseObject(JSON.toJSONString(baseResponse.getData()), new TypeReference<LoginDataV2>() {});
            if (loginDataV2 != null) {
                // The stored token is replaced only when the reply carries a non-empty one;
                // otherwise the earlier token stays.
                if ((!TextUtils.isEmpty(loginDataV2.getLoginToken()))) {
                    Hawk.put("token", loginDataV2.getLoginToken());
                }
                Hawk.put("userName", loginDataV2.getBusData().getName());
                Hawk.put("level", loginDataV2.getBusData().getLevel());
                Hawk.put("eqId", loginDataV2.getEqId());
                Hawk.put("bindId", loginDataV2.getBindId());
                HawkUtils.setBusId(loginDataV2.getMainBusId());
                Hawk.put("LoginDataV2", loginDataV2);
                Hawk.put("FutureTarget", loginDataV2.getTarget());
                Hawk.put("childBusId", loginDataV2.getUserId());
                // Stores whether the main business id equals the user id.
                Hawk.put("isMainUser", loginDataV2.getMainBusId() == loginDataV2.getUserId());
                Hawk.put("loginSuccessTime", System.currentTimeMillis());

                // Sets the chat account from busData's imId turned into a string.
                SpChat.setImAppAccount(String.valueOf(loginDataV2.getBusData().getImId()));

                doOnLoginSuccess(loginDataV2.getBusData().getName(), loginDataV2);
            } else {
                // When parsing yields null, the method ends here and model.experienceLogin() below
                // does not run.
                return;
            }
        }
        // Also reached when the data text is empty. Outside trial mode, model.experienceLogin()
        // runs right after the shop query has been started, without waiting for its result.
        if (!experienceLogin) {
            model.experienceLogin();
        }
    }

    /**
     * Routes by shop count. Exactly one shop, with a live context, goes straight through
     * doOnSelectFirstShop. Any other list (also an empty one), with a live context, is stored
     * under "ShopList". A null list and any failure only show a toast.
     */
    private void doOnLoginSuccess(final String userName, final LoginDataV2 loginDataV2) {
        // With zero or several shops, isOemPax builds still go through doOnSelectFirstShop after
        // storing the list; other builds open SelectShopActivity with the list cast to
        // Serializable.
        model.queryShop().subscribe(new BaseObserver<List<ShopInfoBean.ShopsEntity>>() {
            @Override
            protected void onSuccess(List<ShopInfoBean.ShopsEntity> shops) {
                LogUtils.i("queryShop onSuccess");

                if (shops != null) {
                    //只有一个门店则进入主页
                    if (getContext() != null && shops.size() == 1) {
                        LoginHelper.getHelper().doOnSelectFirstShop(getContext(), userName, loginDataV2, shops, false);
                    }
                    //多门店进入门店选择
                    else if (getContext() != null) {
                        Hawk.put("ShopList", shops);
                        if (BaseConstant.isOemPax()) {
                            LoginHelper.getHelper().doOnSelectFirstShop(getContext(), userName, loginDataV2, shops, false);
                        } else {
                            Intent intent = new Intent(getContext(), SelectShopActivity.class);
                            intent.putExtra("shopList", (Serializable) shops);
                            startActivity(intent);
                        }
                    }
                } else {
                    ToastUtil.getInstance().showToast("门店信息异常");
                }
            }

            @Override
            protected void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                LogUtils.d("queryShop onFailure");
                ToastUtil.getInstance().showToast("门店信息异常");
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                LogUtils.d("queryShop onError");
                ToastUtil.getInstance().showToast("门店信息异常");
            }
        });

    }

    /**
     * Returns when the activity is null, destroyed or finishing, and skips the update when the
     * view is unbound, so late network callbacks leave a dead screen alone.
     */
    private void setLoadingProgressState(boolean show){
        if(getActivity() == null || getActivity().isDestroyed() || getActivity().isFinishing()){
            return;
        }
        if(loadingProgress != null){
            loadingProgress.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
}
