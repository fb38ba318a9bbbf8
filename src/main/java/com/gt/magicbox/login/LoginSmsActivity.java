/*
 * Runs the SMS code step of login: the typed code is sent with device details to the SMS login
 * endpoint, the returned session data is saved in Hawk, and the shop list is then fetched to open
 * the shop picker. onCreate reads the PhoneVerCodeBean and loginName extras, starts a 120-second
 * countdown, and calls smsLogin as soon as the code widget reports that input is complete.
 * canSendCode gates the resend link. It is false while a countdown runs or a resend request is
 * pending, and true once the timer finishes or a resend fails. A successful resend restarts the
 * countdown, and onDestroy cancels the timer.
 */
package com.gt.magicbox.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quaviro.dfchatlib.sp.SpChat;

import com.github.cirno_poi.verifyedittextlibrary.VerifyEditText;
import com.gt.magicbox.R;
import com.gt.magicbox.base.BaseActivity;
import com.gt.magicbox.bean.LoginDataV2;
import com.gt.magicbox.bean.PhoneVerCodeBean;
import com.gt.magicbox.bean.ShopInfoBean;
import com.gt.magicbox.http.BaseResponse;
import com.gt.magicbox.http.retrofit.HttpCall;
import com.gt.magicbox.http.rxjava.observable.ResultTransformer;
import com.gt.magicbox.http.rxjava.observer.BaseObserver;
import com.gt.magicbox.main.SelectShopActivity;
import com.gt.magicbox.utils.GT_API_Utils;
import com.gt.magicbox.utils.HawkUtils;
import cn.quaviro.netlibrary.utils.AppUtils;
import com.gt.magicbox.utils.commonutil.AppManager;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.gt.magicbox.utils.commonutil.PhoneUtils;
import com.gt.magicbox.utils.commonutil.ToastUtil;
import com.gt.magicbox.widget.LoadingProgressDialog;
import com.orhanobut.hawk.Hawk;

import java.io.Serializable;
import java.util.List;
import java.util.TreeMap;

public class LoginSmsActivity extends BaseActivity {

    /**
     * These views are assigned by LoginSmsActivity_ViewBinding when ButterKnife.bind runs in
     * onCreate, and set back to null by its unbind.
     */
    TextView tip;
    TextView showPhone;
    VerifyEditText verEditText;
    TextView reSendTextView;

    /**
     * Holds the most recently started countdown so that onDestroy can cancel it.
     */
    private CountDownTimer timer;
    /**
     * Starts false and stays false until a countdown finishes, so the resend link does nothing
     * during the first countdown.
     */
    private boolean canSendCode = false;
    /**
     * Given in seconds; startCountDownTime multiplies by 1000, so 120 becomes a 120000 ms timer
     * with 1000 ms ticks.
     */
    private static final int RESEND_SECOND = 120;

    /**
     * Supplies the phone shown on screen and the codeDent sent with both login and resend; if the
     * extra is missing, both requests leave codeDent out and no phone is shown.
     */
    private PhoneVerCodeBean phoneVerCodeBean;
    /**
     * Saved as userName in Hawk only after a successful SMS login.
     */
    private String loginName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks for the soft keyboard to be visible when the window opens, so the code can be typed
        // at once.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        setContentView(R.layout.layout_login_sms_ver);
        // Must come after setContentView, because the binding finds the views inside the content
        // view that was just set.
        ButterKnife.bind(this);

        setToolBarTitle("验证码");
        phoneVerCodeBean = (PhoneVerCodeBean) getIntent().getSerializableExtra("PhoneVerCodeBean");
        loginName = getIntent().getStringExtra("loginName");
        if (phoneVerCodeBean != null) {
            showPhone.setText("验证码已发送至　" + phoneVerCodeBean.getPhone());
        }
        // There is no submit button: filling the last digit is what triggers the login request.
        verEditText.setInputCompleteListener(new VerifyEditText.inputCompleteListener() {
            @Override
            public void inputComplete(VerifyEditText verifyEditText, String content) {
                smsLogin();
            }
        });
        // The countdown starts right away, which keeps resend locked for the first RESEND_SECOND
        // seconds.
        startCountDownTime(RESEND_SECOND);
    }

    private void smsLogin() {
        // A TreeMap keeps the parameters in key order, and this same map is both passed to the
        // signing helper and sent as the request body.
        TreeMap<String, Object> treeMap = new TreeMap<String, Object>();
        treeMap.put("eqCode", PhoneUtils.getDeviceUniqueID());
        treeMap.put("eqDesc", "Android");
        treeMap.put("eqName", AppUtils.getDeviceBrand() + " " + AppUtils.getSystemModel());
        treeMap.put("eqType", 1);
        treeMap.put("ident", 67);
        treeMap.put("versionType", 0);

        // Whatever the widget holds at the moment it reported completion is sent as the code.
        treeMap.put("code", verEditText.getContent());
        if (phoneVerCodeBean != null) {
            treeMap.put("codeDent", phoneVerCodeBean.getCodeDent());
        }
        String yiJianSign = GT_API_Utils.getYiJIanSign(treeMap);
        // If no signature can be built, the method returns before any dialog or request, so the
        // user sees no reaction.
        if (yiJianSign == null) {
            return;
        }
        LoadingProgressDialog loadingProgressDialog = new LoadingProgressDialog(this);
        loadingProgressDialog.show();
        // The loading dialog is dismissed in each of the three callbacks, so it closes whether the
        // call succeeds, fails or errors.
        HttpCall.getApiService().smsLogin(yiJianSign, treeMap)
                .compose(ResultTransformer.<LoginDataV2>loginTransformer(5002))
                .subscribe(new BaseObserver<LoginDataV2>() {
                    @Override
                    public void onSuccess(LoginDataV2 loginDataV2) {
                        loadingProgressDialog.dismiss();
                        // A null result closes the dialog and stores nothing, leaving the user on
                        // this screen.
                        if (loginDataV2 != null) {
                            Hawk.put("userName", loginName);
                            Hawk.put("eqId", loginDataV2.getEqId());
                            Hawk.put("bindId", loginDataV2.getBindId());
                            HawkUtils.setBusId(loginDataV2.getMainBusId());
                            Hawk.put("childBusId", loginDataV2.getUserId());
                            Hawk.put("token", loginDataV2.getLoginToken());
                            Hawk.put("LoginDataV2", loginDataV2);
                            Hawk.put("FutureTarget", loginDataV2.getTarget());
                            // True only when the main business id equals the user id: with
                            // mainBusId 10 and userId 10 this stores true, and with userId 12 it
                            // stores false.
                            Hawk.put("isMainUser", loginDataV2.getMainBusId() == loginDataV2.getUserId() ? true : false);
                            Hawk.put("loginSuccessTime", System.currentTimeMillis());
                            // The IM account is set only when business data came back; otherwise
                            // the earlier value in SpChat is kept.
                            if (loginDataV2.getBusData() != null) {
                                SpChat.setImAppAccount(String.valueOf(loginDataV2.getBusData().getImId()));
                            }
                            LogUtils.i("view.showLoginSuccess();");
                            // Must run after the Hawk writes above, because queryShop reads
                            // childBusId back from Hawk.
                            queryShop();
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        loadingProgressDialog.dismiss();
                        super.onFailure(errorCode, msg);
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingProgressDialog.dismiss();
                        super.onError(e);
                    }
                });
    }

    /**
     * The flag is cleared first, so more taps while this request is pending do nothing. Each
     * failure path sets it back to true, and success restarts the countdown, which keeps it false
     * until the timer ends.
     */
    private void reSendSms() {
        canSendCode = false;
        TreeMap<String, Object> treeMap = new TreeMap<String, Object>();
        if (phoneVerCodeBean != null) {
            treeMap.put("codeDent", phoneVerCodeBean.getCodeDent());
        }
        treeMap.put("eqCode", PhoneUtils.getDeviceUniqueID());
        treeMap.put("eqType", 1);
        treeMap.put("ident", 67);
        String signValue = GT_API_Utils.getYiJIanSign(treeMap);
        if (signValue != null) {
            HttpCall.getApiService().resend(signValue, treeMap)
                    .compose(ResultTransformer.transformerNoData())
                    .subscribe(new BaseObserver<BaseResponse>() {

                        @Override
                        protected void onSuccess(BaseResponse entity) {
                            LogUtils.d("changeDevicesBind Success");
                            LoginSmsActivity.this.startCountDownTime(RESEND_SECOND);
                        }

                        @Override
                        public void onError(Throwable e) {
                            canSendCode = true;
                            super.onError(e);
                        }

                        @Override
                        protected void onFailure(int errorCode, String failMessage) {
                            canSendCode = true;
                            LogUtils.i("onFailure code=" + errorCode + "  msg=" + failMessage);
                        }
                    })
            ;
        } else {
            canSendCode = true;
        }
    }

    /**
     * Called through the click listener that the view binding installs on reSendTextView; taps are
     * ignored while canSendCode is false.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.reSendTextView:
                if (canSendCode) {
                    reSendSms();
                }
                break;
        }
    }

    /**
     * Locks resend, then counts down in one-second ticks, showing the remaining whole seconds on
     * the resend link. When the timer finishes, it unlocks resend and shows the retry text.
     */
    private void startCountDownTime(final long time) {
        canSendCode = false;
        timer = new CountDownTimer(time * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                LogUtils.d("onTick  " + millisUntilFinished / 1000);
                // The Message is used only to hold the seconds value for the Runnable below.
                final Message msg = new Message();
                // Integer division drops the fraction: 119500 ms remaining is shown as 119.
                msg.arg1 = ((int) millisUntilFinished) / 1000;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        reSendTextView.setTextColor(0xFF999999);
                        reSendTextView.setText(msg.arg1 + "秒后重新获取验证码");
                    }
                });
            }

            @Override
            public void onFinish() {
                // Setting the flag here is what allows onViewClicked to call reSendSms again.
                canSendCode = true;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        reSendTextView.setTextColor(0xFFF04A4A);
                        reSendTextView.setText("重新获取");
                    }
                });

                LogUtils.d("onFinish -- " + "倒计时结束");
            }
        };
        timer.start();
    }

    /**
     * 查询门店列表并进入门店选择页
     */
    private void queryShop() {
        // busId is the childBusId that smsLogin stored just before calling this method.
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("busId", HawkUtils.getHawkData("childBusId"));
        String signValue = GT_API_Utils.getYiJIanSign(treeMap);

        HttpCall.getApiService().getShopInfoByBusId2(signValue, treeMap)
                .compose(ResultTransformer.<List<ShopInfoBean.ShopsEntity>>transformer())
                .subscribe(new BaseObserver<List<ShopInfoBean.ShopsEntity>>() {
                    @Override
                    protected void onSuccess(List<ShopInfoBean.ShopsEntity> shopsEntity) {

                        // Any non-null list, even an empty one, is cached in Hawk as ShopList and
                        // handed to SelectShopActivity; only a null list shows the error toast.
                        if (shopsEntity != null) {
                            Hawk.put("ShopList", shopsEntity);
                            Intent intent = new Intent(getApplicationContext(), SelectShopActivity.class);
                            intent.putExtra("shopList", (Serializable) shopsEntity);
                            startActivity(intent);
                            AppManager.getInstance().finishActivity();
                        } else {
                            ToastUtil.getInstance().showToast("门店信息异常");
                        }
                    }

                    @Override
                    protected void onFailure(int errorCode, String failMessage) {
                        super.onFailure(errorCode, failMessage);
                        ToastUtil.getInstance().showToast("门店信息异常");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtil.getInstance().showToast("门店信息异常");
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops any further onTick or onFinish from updating the view after the
        // activity is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
