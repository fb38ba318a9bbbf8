/*
 * Runs the phone verification screen in one of two modes chosen by intent extras: binding a phone
 * number to a user (isBindPhone), or linking a WeChat openId to a phone through authBind. The user
 * first taps the code button, which reads and checks the number, stores it in phone and starts a
 * 60-second countdown once the SMS request succeeds. The next button then sends the typed code
 * together with that stored phone. Each request puts its params in a TreeMap, gets a sign from
 * GT_API_Utils.getYiJIanSign and sends both with a token. Every network callback skips UI work
 * once the activity is finishing or destroyed.
 */
package com.gt.magicbox.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gt.magicbox.R;
import com.gt.magicbox.base.BaseActivity;
import com.gt.magicbox.bean.RxBusWeChatAuthorize;
import com.gt.magicbox.http.BaseResponse;
import com.gt.magicbox.http.retrofit.HttpCall;
import com.gt.magicbox.http.rxjava.observable.ResultTransformer;
import com.gt.magicbox.http.rxjava.observer.BaseObserver;
import com.gt.magicbox.utils.GT_API_Utils;
import com.gt.magicbox.utils.RxBus;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.gt.magicbox.utils.commonutil.StringUtils;
import com.gt.magicbox.utils.commonutil.ToastUtil;
import com.orhanobut.hawk.Hawk;

import io.reactivex.Observable;

import java.util.TreeMap;

/**
 * 绑定手机号
 */

public class AppBindPhoneActivity extends BaseActivity {
    @BindView(R.id.app_login_bind_phone_pwd_login_ll)
    LinearLayout appLoginBindPhonePwdLoginLl;
    @BindView(R.id.app_login_bind_phone_number_et)
    EditText appLoginBindPhoneNumberEt;
    @BindView(R.id.app_login_bind_verify_number_et)
    EditText appLoginBindVerifyNumberEt;
    @BindView(R.id.app_login_bind_verify_tv)
    TextView appLoginBindVerifyTv;
    @BindView(R.id.app_login_bind_phone_tip_tv)
    TextView appLoginBindPhoneTipTv;
    /**
     * Written only by getVerifyCode, and gotoNext, authBind and bindPhone all read it. It stays
     * null until a code has been requested, so the next button rejects input until then.
     */
    private String phone;
    private String weChatOpenId;
    private boolean isAuthBind;//授权绑定（微信第三方）
    /**
     * Created in initData and started only after a successful code request. onDestroy cancels it.
     */
    private GetVerifyCodeTimeCount getVerifyCodeTimeCount;

    //绑定手机号
    private boolean isBindPhone;//是否是绑定手机号
    private long userId;//用户id
    /**
     * Sent only with the bind-phone mode requests. Auth mode instead sends the token stored in
     * Hawk under "token".
     */
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_login_bind_phone_activity);
        ButterKnife.bind(this);
        goneToolBar();
        // Must run after ButterKnife.bind, because initData writes to the bound views.
        initData();
    }

    private void initData() {

        weChatOpenId = getIntent().getStringExtra("WE_CHAT_OPEN_ID");
        isAuthBind = getIntent().getBooleanExtra("IS_AUTH_BIND", false);
        isBindPhone = getIntent().getBooleanExtra("IS_BIND_PHONE", false);
        // Defaults to 0 when the extra is absent, and 0 is then sent as busId.
        userId = getIntent().getLongExtra("BIND_PHONE_USER_ID", 0);
        token = getIntent().getStringExtra("BIND_PHONE_TOKEN");
        // 60000 ms total with a 1000 ms tick, so the button label counts down the seconds for one
        // minute.
        getVerifyCodeTimeCount = new GetVerifyCodeTimeCount(60000, 1000);
        // In WeChat auth-bind mode the row that returns to password login is hidden.
        appLoginBindPhonePwdLoginLl.setVisibility(isAuthBind ? View.GONE : View.VISIBLE);
        appLoginBindPhoneTipTv.setText(isBindPhone ? "为了您的账号安全，请先绑定手机号" : "为了您的账号安全，请验证手机号码");
    }

    @Override
    protected void onDestroy() {
        if (getVerifyCodeTimeCount != null) {
            // Stops pending ticks so they no longer update the button after the screen is gone.
            getVerifyCodeTimeCount.cancel();
        }
        dismissLoadingProgressDialog();
        super.onDestroy();
    }

    @OnClick({R.id.app_login_bind_phone_pwd_login_ll, R.id.app_login_bind_verify_tv, R.id.app_login_bind_phone_next_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.app_login_bind_phone_pwd_login_ll://登陆
                finish();
                break;
            case R.id.app_login_bind_verify_tv://获取验证码
                getVerifyCode();
                break;
            case R.id.app_login_bind_phone_next_bt://下一步
                // Code is checked before phone, so an empty code field reports the code error even
                // when no number was ever requested.
                if (appLoginBindVerifyNumberEt == null || StringUtils.isEmpty(appLoginBindVerifyNumberEt.getText())) {
                    ToastUtil.getInstance().showToast(getString(R.string.account_plz_input_verify_code));
                    return;
                }
                // Checks the phone stored by the last code request, not the current text. An
                // 11-character string starting with "1" passes, and "12345" fails on length.
                if (phone == null || !phone.startsWith("1") || phone.length() != 11) {
                    ToastUtil.getInstance().showToast(getResources().getString(R.string.please_input_number));
                    return;
                }
                gotoNext();
                break;
        }
    }

    //获取验证码
    private void getVerifyCode() {
        // Assigned before validation. An invalid entry therefore replaces an earlier valid number,
        // and the next button will reject it until a valid code request is made.
        phone = appLoginBindPhoneNumberEt.getEditableText().toString();
        if (!phone.startsWith("1") || phone.length() != 11) {
            ToastUtil.getInstance().showToast(getResources().getString(R.string.please_input_number));
            return;
        }
        // Both callbacks dismiss this dialog unless the activity is already finishing or
        // destroyed.
        showLoadingProgressDialog("处理中..");
        getVerifyCodeApi(userId, phone).subscribe(new BaseObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                if (isDestroyed() || isFinishing()) {
                    return;
                }
                if (getVerifyCodeTimeCount != null) {
                    // The countdown, which disables the button, starts only on success. After a
                    // failed request the button stays clickable for an immediate retry.
                    getVerifyCodeTimeCount.start();
                }
                dismissLoadingProgressDialog();
                ToastUtil.getInstance().showToast(AppBindPhoneActivity.this.getString(R.string.account_verify_send_already));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (isDestroyed() || isFinishing()) {
                    return;
                }
                dismissLoadingProgressDialog();
            }


        });
    }

    //下一步
    private void gotoNext() {
        // Shown before choosing a branch. Each branch's success and error callbacks dismiss it.
        showLoadingProgressDialog("处理中..");
        String varifyCode = appLoginBindVerifyNumberEt.getText().toString().trim();
        //是否是绑定手机号
        if (isBindPhone) {
            // On success the user is told to log in again and the screen closes without setting a
            // result.
            bindPhone(userId, phone, varifyCode).subscribe(new BaseObserver<BaseResponse>() {
                @Override
                protected void onSuccess(BaseResponse baseResponse) {
                    if (isDestroyed() || isFinishing()) {
                        return;
                    }
                    dismissLoadingProgressDialog();
                    ToastUtil.getInstance().showToast("绑定成功，请重新登录");
                    AppBindPhoneActivity.this.finish();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    if (isDestroyed() || isFinishing()) {
                        return;
                    }
                    dismissLoadingProgressDialog();
                }
            });
        } else {
            // Used whenever isBindPhone is false, whether or not isAuthBind is set.
            authBind(varifyCode).subscribe(new BaseObserver<BaseResponse>() {
                @Override
                protected void onSuccess(BaseResponse baseResponse) {
                    if (isDestroyed() || isFinishing()) {
                        return;
                    }
                    dismissLoadingProgressDialog();
                    // Auth-bind mode returns RESULT_OK with IS_WE_CHAT_AUTH_BIND = true to the
                    // caller and closes. Otherwise it posts an RxBusWeChatAuthorize event with 1
                    // and the openId and leaves this screen open.
                    if (isAuthBind) {
                        ToastUtil.getInstance().showToast("绑定成功");
                        Intent intent = new Intent();
                        intent.putExtra("IS_WE_CHAT_AUTH_BIND", true);
                        AppBindPhoneActivity.this.setResult(RESULT_OK, intent);
                        AppBindPhoneActivity.this.finish();
                    } else {
                        LogUtils.d("登录调用，需要再调用授权登录");
                        RxBus.get().post(new RxBusWeChatAuthorize(1, weChatOpenId));
                    }

                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    if (isDestroyed() || isFinishing()) {
                        return;
                    }
                    dismissLoadingProgressDialog();
                }

            });
        }
    }

    /**
     * Picks the SMS endpoint by mode: sendBindPhoneSms with busId and phone plus the intent token,
     * or authSendSms with phone and type 1 plus the Hawk token.
     */
    private Observable<BaseResponse> getVerifyCodeApi(long userId, String phone) {
        // A TreeMap keeps keys in natural order, so for example busId comes before phone when the
        // map is passed to the sign helper.
        TreeMap<String, Object> params = new TreeMap<>();
        String sign;
        if (isBindPhone) {//绑定手机号
            params.put("busId", userId);
            params.put("phone", phone);
            sign = GT_API_Utils.getYiJIanSign(params);
            return HttpCall.getApiService().sendBindPhoneSms(sign, token, params).compose(ResultTransformer.transformerNoData());
        } else {//登录验证
            params.put("phone", phone);
            params.put("type", 1);
            sign = GT_API_Utils.getYiJIanSign(params);
            // Hawk.get falls back to an empty string when no token is stored.
            return HttpCall.getApiService().authSendSms(sign, Hawk.get("token", ""), params).compose(ResultTransformer.transformerNoData());
        }
    }

    /**
     * Sends type 1, the openId from the intent, the stored phone and the typed code. Both the sign
     * and the Hawk token go with the request.
     */
    private Observable<BaseResponse> authBind(String varifyCode) {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("type", 1);
        params.put("openId", weChatOpenId);
        params.put("phone", phone);
        params.put("smsCode", varifyCode);
        String sign = GT_API_Utils.getYiJIanSign(params);
        return HttpCall.getApiService().authBind(sign, Hawk.get("token", ""), params).compose(ResultTransformer.transformerNoData());
    }

    /**
     * Bind-phone counterpart of authBind. It uses busId instead of openId and the intent token
     * instead of the Hawk token.
     */
    private Observable<BaseResponse> bindPhone(long userId, String phone, String varifyCode) {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("busId", userId);
        params.put("phone", phone);
        params.put("smsCode", varifyCode);
        String sign = GT_API_Utils.getYiJIanSign(params);
        return HttpCall.getApiService().bindPhone(sign, token, params).compose(ResultTransformer.transformerNoData());
    }

    /**
     * The countdown keeps the code button disabled and restores it at the end. Each callback
     * checks the activity state first because it may still run while the activity is finishing.
     */
    private class GetVerifyCodeTimeCount extends CountDownTimer {
        private GetVerifyCodeTimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            if (isDestroyed() || isFinishing()) {
                return;
            }
            // Restores the default label and makes the button clickable again once the minute
            // ends.
            appLoginBindVerifyTv.setText(getString(R.string.account_get_verify_code));
            appLoginBindVerifyTv.setClickable(true);
        }


        @Override
        public void onTick(long millisUntilFinished) {
            if (isDestroyed() || isFinishing()) {
                return;
            }
            // Set on every tick, so the button stays disabled for the whole countdown.
            appLoginBindVerifyTv.setClickable(false);
            // Integer division drops the fraction: 45300 ms remaining shows as the remainder
            // string followed by "45s ".
            appLoginBindVerifyTv.setText(getString(R.string.account_remainder) + millisUntilFinished / 1000 + "s ");
        }
    }

}
