/*
 * Forgot-password screen: the user types a phone number, asks for an SMS verification code, then
 * submits that code, and the server's reply decides which reset screen opens next. getCode() sends
 * the SMS request and, on success, starts a countdown that blocks further requests through
 * canSendSms. retrieve() posts the code and, when the reply code is 5002, hands the parsed account
 * list to doOnCodeNew5002(), which starts MultiAccountActivity or ResetPasswordActivity. View
 * fields are filled by the companion binding class, and both stored subscriptions are disposed
 * when the view is destroyed.
 */
package com.gt.magicbox.login;

import android.app.Activity;
import android.app.FragmentTransaction;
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.google.gson.Gson;
import com.gt.baselib.utils.LogUtils;
import com.gt.magicbox.R;
import com.gt.magicbox.bean.LoginDataV2;
import com.gt.magicbox.bean.MultiAccountBean;
import com.gt.magicbox.bean.ResetPasswordArgBean;
import com.gt.magicbox.coupon.new_impl.BaseFragment;
import com.gt.magicbox.http.BaseResponse;
import com.gt.magicbox.http.ErrorHelper;
import com.gt.magicbox.http.retrofit.HttpCall;
import com.gt.magicbox.http.rxjava.observable.DialogTransformer;
import com.gt.magicbox.http.rxjava.observable.ResultTransformer;
import com.gt.magicbox.http.rxjava.observer.BaseObserver;
import com.gt.magicbox.utils.GT_API_Utils;
import com.gt.magicbox.utils.HawkUtils;
import com.gt.magicbox.utils.InputManagerHelper;
import com.gt.magicbox.utils.commonutil.AppManager;
import com.gt.magicbox.utils.commonutil.AppUtils;
import com.gt.magicbox.utils.commonutil.ToastUtil;
import com.gt.magicbox.widget.KeyboardListenLayout;
import com.orhanobut.hawk.Hawk;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

/**
 * Reuses the SMS-login layout, relabelling its title, link and button in onViewCreated.
 */
public class ForgetPasswordFragment extends BaseFragment {

    /**
     * Cleared when the countdown starts and on every tick, and set back on completion. While it
     * is false, getCode()
     * returns before any request is made.
     */
    private boolean canSendSms = true;

    public static ForgetPasswordFragment newInstance() {
        // An empty Bundle is attached so getArguments() returns a non-null bundle even though no
        // values are put in it.
        Bundle args = new Bundle();
        ForgetPasswordFragment fragment = new ForgetPasswordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private Activity mActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the view is not attached here and the fragment manager
        // attaches the returned view.
        View inflate = inflater.inflate(R.layout.login_app_sms, null);
        mActivity = getActivity();
        // Binding must happen before onViewCreated, which reads the bound fields; the Unbinder is
        // kept so onDestroyView can release them.
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When the soft keyboard shows, the version footer is hidden, and it is shown again when
        // the keyboard closes; rootLayout and psdEditText are handed to the helper with an offset
        // of 16.
        InputManagerHelper.attachToActivity(getActivity()).setOnIMchangeCallBack(new InputManagerHelper.
                OnIMchangeCallBack() {
            @Override
            public void onChange(boolean show) {
                versionLayout.setVisibility(show ? View.GONE : View.VISIBLE);
            }
        }).bind(rootLayout, psdEditText).offset(16);
        version.setText("V" + AppUtils.getAppVersionName());
        // Starts hidden; only the keyboard callback above makes it visible.
        versionLayout.setVisibility(View.GONE);
        title.setText(R.string.forget_password);
        smsLoginTextView.setText(getText(R.string.user_login_new));
        buttonText.setText(R.string.next_step);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets every view field to null, which is why the countdown callbacks check
        // forgetPassword for null before touching it.
        unbinder.unbind();
        // Stops countdown ticks and a pending retrieve reply from running against a destroyed
        // view.
        if (countDownDisposable != null) {
            countDownDisposable.dispose();
        }
        if (retrieveDisposable != null) {
            retrieveDisposable.dispose();
        }
    }

    /**
     * Receives clicks from the three views the binding class wires: smsLoginLayout finishes the
     * current activity through AppManager, forgetPassword asks for a code, and loginButton submits
     * it.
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
                retrieve();
                break;
        }
    }

    /**
     * Package-private so the generated binding class can assign them; all are null after unbind.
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
    KeyboardListenLayout rootLayout;
    TextView smsLoginTextView;
    Unbinder unbinder;

    private void getCode() {
        // Focus moves to the code field before any check, so it happens even when the request is
        // then skipped.
        if (psdEditText != null) {
            psdEditText.requestFocus();
            psdEditText.setSelection(0);
            psdEditText.setFocusable(true);
            psdEditText.setFocusableInTouchMode(true);
        }

        final String phone = userEditText.getEditableText().toString();
        // Blocks a second request while the countdown runs.
        if (!canSendSms) {
            return;
        }
        // A number is accepted only when it starts with "1" and is exactly 11 characters long; a
        // 10-character input or one starting with "2" falls to the toast below.
        if (phone.startsWith("1") && phone.length() == 11) {
            TreeMap<String, Object> objectTreeMap = new TreeMap<>();
            objectTreeMap.put("phone", phone);
            objectTreeMap.put("type", 2);
            // The signature is computed from the same TreeMap that is sent, so any parameter added
            // after this line would not be covered by it.
            String sign = GT_API_Utils.getYiJIanSign(objectTreeMap);
            HttpCall.getApiService().sendSmsV2(sign, Hawk.get("token", ""), objectTreeMap)
                    .compose(ResultTransformer.transformerNoData())
                    .compose(new DialogTransformer().transformer())
                    .subscribe(new BaseObserver<BaseResponse>() {
                        @Override
                        public void onSuccess(BaseResponse response) {
                            // The countdown starts only after the server accepts the request; a
                            // failure just shows a toast and leaves sending allowed.
                            smsResendCountDown();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        @Override
                        public void onFailure(int errorCode, String message) {
                            ToastUtil.getInstance().showToast(getResources().getString(R.string.send_sms_fail));
                            super.onFailure(errorCode, message);
                        }
                    });

        } else {
            //toast请输入正确的手机号
            ToastUtil.getInstance().showToast(getResources().getString(R.string.please_input_number));
        }
    }


    /**
     * Held so onDestroyView can dispose them.
     */
    private Disposable countDownDisposable;
    private Disposable retrieveDisposable;

    /**
     * Observable.interval emits 0, 1, 2 and so on, one per second, starting one second after
     * subscribing. The label shows 60 minus the tick, so ticks 0 to 60 display 60 down to 0, and
     * at tick 60 onComplete is called by hand, so sending is allowed again about 61 seconds after
     * the countdown starts.
     */
    private void smsResendCountDown() {
        canSendSms = false;
        Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Saved so both onComplete and onDestroyView can stop the interval.
                        countDownDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        LogUtils.d("number=" + aLong);
                        // Set on every tick so the flag stays false for the whole countdown.
                        canSendSms = false;
                        if (forgetPassword != null) {
                            forgetPassword.setText("剩余" + (60 - aLong) + "秒");
                        }
                        // interval never completes on its own, so completion is triggered here at
                        // tick 60.
                        if (aLong == 60) {
                            onComplete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // Restores sending and the label before the subscription is disposed.
                        canSendSms = true;
                        if (forgetPassword != null) {
                            forgetPassword.setText("获取验证码");
                        }
                        if (countDownDisposable != null) {
                            // Disposing here is what stops further ticks after tick 60.
                            countDownDisposable.dispose();
                        }
                    }
                });
    }

    /**
     * 忘记密码
     */
    private void retrieve() {
        // Uses the same phone rule as getCode(), and an empty code field stops the request with a
        // toast.
        final String phone = userEditText.getEditableText().toString();
        if (phone.startsWith("1") && phone.length() == 11) {
            String code = psdEditText.getEditableText().toString();
            if (TextUtils.isEmpty(code)) {
                ToastUtil.getInstance().showToast(getResources().getString(R.string.please_input_code));
                return;
            }
            TreeMap<String, Object> objectTreeMap = new TreeMap<>();
            objectTreeMap.put("code", code);
            objectTreeMap.put("eqType", 1);
            objectTreeMap.put("phone", userEditText.getEditableText().toString());
            // Shown before the request and hidden again in both the success and the error
            // consumer.
            loadingProgress.setVisibility(View.VISIBLE);
            String sign = GT_API_Utils.getYiJIanSign(objectTreeMap);
            // The reply is taken as a raw string and parsed with Gson below, and the subscription
            // is stored for disposal in onDestroyView.
            retrieveDisposable = HttpCall.getApiService().retrieve(sign, Hawk.get("token", ""),  objectTreeMap)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String rawData) throws Exception {
                            LogUtils.d("rawData=" + rawData);
                            loadingProgress.setVisibility(View.GONE);
                            // An empty body only hides the progress bar.
                            if (TextUtils.isEmpty(rawData)) {
                                return;
                            }
                            BaseResponse baseResponse = new Gson().fromJson(rawData, BaseResponse.class);
                            LogUtils.d("baseResponse=" + baseResponse.getData() + "  baseResponse.getCode()=" + baseResponse.getCode());

                            // Codes 0 and 5003 take no action here, 5002 leads to account
                            // selection or password reset, and any other code shows the server's
                            // message.
                            switch (baseResponse.getCode()) {
                                case 0:
                                    break;
                                case 5003:
                                    break;
                                case 5002:
                                    doOnCodeNew5002(baseResponse);
                                    break;
                                default:
                                    ToastUtil.getInstance().showNewShort(baseResponse.getMessage());
                                    break;
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // Network or parse errors go to ErrorHelper, and the progress bar is
                            // hidden afterwards.
                            ErrorHelper.handlerErrorMessage(throwable);
                            loadingProgress.setVisibility(View.GONE);
                        }
                    });

        } else {
            //toast请输入正确的手机号
            ToastUtil.getInstance().showToast(getResources().getString(R.string.please_input_number));
        }
    }

    /**
     * Turns a login reply into a LoginDataV2 and saves the session values in Hawk under fixed
     * keys.
     */
    public void doOnCode0(BaseResponse baseResponse, String phone) {
        if (TextUtils.isEmpty(baseResponse.getData().toString())) {
            return;
        }
        // The generic data object is written back to JSON and parsed again with fastjson to get a
        // typed LoginDataV2.
        String str = JSON.toJSONString(baseResponse.getData());
        LoginDataV2 data = JSON.parseObject(str,
                new TypeReference<LoginDataV2>() {
                });
        if (data == null) {
            return;
        }
        // An empty login token leaves the stored token unchanged.
        if (!TextUtils.isEmpty(data.getLoginToken())) {
            Hawk.put("token", data.getLoginToken());
        }
        Hawk.put("userName", phone);//初始化消息也用到了
        Hawk.put("level", data.getBusData().getLevel());
        Hawk.put("eqId", data.getEqId());
        Hawk.put("bindId", data.getBindId());
        HawkUtils.setBusId(data.getMainBusId());
        Hawk.put("LoginDataV2", data);
        Hawk.put("FutureTarget", data.getTarget());
        Hawk.put("childBusId", data.getUserId());
        // Stored as the result of comparing the main business id with the user id.
        Hawk.put("isMainUser", data.getMainBusId() == data.getUserId());
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Opening and closing use the same pair of animations: the entering fragment uses
        // slide_in_left and the leaving one uses slide_in_right.
        if (transit == FragmentTransaction.TRANSIT_FRAGMENT_OPEN) {
            if (enter) {
                return AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_left);
            } else {
                return AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_right);
            }
        }
        if (transit == FragmentTransaction.TRANSIT_FRAGMENT_CLOSE) {
            if (enter) {
                return AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_left);
            } else {
                return AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_right);
            }
        }
        // Any other transit returns null, so the default animation handling applies.
        return null;
    }


    /**
     * Parses the reply data into a MultiAccountBean and chooses the next screen by account count:
     * more than one opens MultiAccountActivity, exactly one opens ResetPasswordActivity, and a
     * null or empty list opens nothing.
     */
    public void doOnCodeNew5002(BaseResponse baseResponse) {

        LogUtils.d("doOnCode5002=" + baseResponse);
        if (TextUtils.isEmpty(baseResponse.getData().toString())) {
            return;
        }
        String multiAccountData = JSON.toJSONString(baseResponse.getData());
        MultiAccountBean data = JSON.parseObject(multiAccountData, new TypeReference<MultiAccountBean>() {
        });

        LogUtils.d("data=" + data.getAccounts());
        if (data.getAccounts() != null) {
            if (data.getAccounts().size() > 1) {
                Intent i = new Intent(getContext(), MultiAccountActivity.class);
                // MultiAccountActivity gets the whole bean and type 2, and its
                // ResetPasswordArgBean is built from the first account.
                i.putExtra("MultiAccountBean", data);
                i.putExtra("type", 2);
                // The ResetPasswordArgBean arguments are, in order, the account, the code field
                // text and the phone field text.
                i.putExtra("ResetPasswordArgBean", new ResetPasswordArgBean(data.getAccounts().get(0).getAccount(), psdEditText.getEditableText().toString(), userEditText.getEditableText().toString()));
                startActivity(i);
            } else if (data.getAccounts().size() == 1) {
                Intent i = new Intent(getContext(), ResetPasswordActivity.class);
                // With a single account the account-selection step is skipped.
                i.putExtra("ResetPasswordArgBean", new ResetPasswordArgBean(data.getAccounts().get(0).getAccount(), psdEditText.getEditableText().toString(), userEditText.getEditableText().toString()));
                startActivity(i);
            }
        }
    }


}
