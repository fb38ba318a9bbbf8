/*
 * Screen that asks for a one-time code sent to the bound phone or email before going on to change
 * the safe phone, phone, email or password. The intent supplies the mode (type) and the account,
 * phone and email. initView reads them, and changeViewData fills the labels for the current mode
 * and channel. onViewClicked either requests a code through getVerifyCode, which starts a
 * 60-second countdown that locks the get button, or flips between the phone and email channels.
 * The toolbar's right button runs doOnVer, which checks the code with VerifyHelper and then opens
 * the password or account-update screen; onDestroy unbinds views, cancels the timer and dismisses
 * the dialog.
 */
package com.gt.magicbox.app.account;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gt.magicbox.R;
import com.gt.magicbox.app.account.utils.VerifyHelper;
import com.gt.magicbox.app.account.view.AnimUtil;
import com.gt.magicbox.base.BaseActivity;
import com.gt.magicbox.http.BaseResponse;
import com.gt.magicbox.http.rxjava.observer.BaseObserver;
import com.gt.magicbox.utils.DuoFriendUtils;
import com.gt.magicbox.utils.commonutil.StringUtils;
import com.gt.magicbox.utils.commonutil.ToastUtil;
import com.gt.magicbox.widget.LoadingProgressDialog;

/**
 * 短信验证码， 可能是更改绑定手机号码，也可能是更换邮箱
 */
public class VerifyActivity extends BaseActivity {
    /**
     * Bound by VerifyActivity_ViewBinding in onCreate and set back to null by unbind in onDestroy,
     * so none of these views may be touched after that.
     */
    LinearLayout llVerifyAnim;
    TextView tvVerifyTip;
    TextView tvVerifyLine1Des;
    TextView tvVerifyLine1Num;
    LinearLayout tvVerifyLine1;
    TextView tvVerifyLine2Des;
    EditText tvVerifyLine2Num;
    TextView tvVerifyGet;
    TextView tvVerifySelect;
    TextView tvVerifyHorizontalDivider;
    /**
     * Intent extra keys. VF_TYPE picks the mode that changeViewData branches on: 0 safe phone, 1
     * email, 2 password, 3 phone.
     */
    public static final String VF_TYPE = "vf_type";
    /**
     * Stays 0 (safe phone mode) when the intent carries no VF_TYPE.
     */
    private int type = 0;
    public static final String VF_ACCOUNT = "vf_account";
    public static final String VF_PHONE = "vf_phone";
    public static final String VF_EMAIL = "vf_email";
    private String account;
    private String phone;
    private String email;
    private Unbinder unbinder;
    private LoadingProgressDialog loadingProgressDialog;
    private GetVerifyCodeTimeCount getVerifyCodeTimeCount;
    /**
     * Starts false, so the screen first shows the phone channel; each tv_verify_select click flips
     * it.
     */
    private boolean isCheckEmailFunc = false;//是走邮箱验证，还是走手机验证

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify);
        // Binding must come before initView, which uses the bound views; the Unbinder is kept for
        // onDestroy.
        unbinder = ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        if (getIntent() != null) {
            type = getIntent().getIntExtra(VF_TYPE, 0);
            account = getIntent().getStringExtra(VF_ACCOUNT);
            phone = getIntent().getStringExtra(VF_PHONE);
            email = getIntent().getStringExtra(VF_EMAIL);
        }
        setToolBarRight(getString(R.string.account_next));
        // Only a main account can switch to email codes, so for other accounts the switch and its
        // divider are hidden.
        if (!DuoFriendUtils.isMainAccount()) {
            tvVerifySelect.setVisibility(View.GONE);
            tvVerifyHorizontalDivider.setVisibility(View.GONE);
        }
        // Either check alone hides the switch, so it shows only for a main account with a
        // non-empty email.
        if (email == null || email.isEmpty()) {//没有绑定邮箱，不显示
            tvVerifySelect.setVisibility(View.GONE);
            tvVerifyHorizontalDivider.setVisibility(View.GONE);
        }
        setToolBarRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty code field only shows a toast, and no request is sent.
                if (tvVerifyLine2Num == null || StringUtils.isEmpty(tvVerifyLine2Num.getText())) {
                    ToastUtil.getInstance().showToast(getString(R.string.account_plz_input_verify_code));
                } else {
                    doOnVer();
                }
            }
        });
        // 60000 ms total with 1000 ms ticks gives a 60-second resend lock; created once here and
        // restarted after each successful send.
        getVerifyCodeTimeCount = new GetVerifyCodeTimeCount(60000, 1000);// 构造CountDownTimer对象
        changeViewData();
    }

    /**
     * Rebuilds the labels for the current type and channel; called at start and again after every
     * channel flip.
     */
    private void changeViewData() {
        if (isCheckEmailFunc) {//走邮箱验证
            tvVerifySelect.setText(getString(R.string.account_checkout_email_verify_code));
        } else {//走手机验证
            tvVerifySelect.setText(getString(R.string.account_checkout_phone_verify_code));
        }
        // Clears any typed code so a code entered for one channel is not carried over to the
        // other.
        tvVerifyLine2Num.setText("");
        switch (type) {
            case 0://修改安全手机号码
            case 3://修改手机号
                // Types 0 and 3 share one layout and differ only in title and tip text.
                setToolBarTitle(getString(type == 0 ? R.string.account_modify_safe_phone : R.string.account_modify_phone));
                tvVerifyTip.setVisibility(View.VISIBLE);
                tvVerifyTip.setText(getString(type == 0 ? R.string.account_modify_phone_safe_tip : R.string.account_modify_phone_tip));
                tvVerifyLine1Des.setText(isCheckEmailFunc ? getString(R.string.account_email) : getString(R.string.account_old_phone));
                tvVerifyLine1Num.setText(isCheckEmailFunc ? email : phone);
                tvVerifyLine2Des.setText(getString(R.string.account_verify_code));
                tvVerifyLine2Num.setHint(isCheckEmailFunc ? getString(R.string.account_plz_input_email_code) : getString(R.string.account_plz_input_verify_code));
                break;
            case 1://修改邮箱
                setToolBarTitle(getString(R.string.account_modify_email));
                tvVerifyTip.setVisibility(View.GONE);
                tvVerifyLine1Des.setText(isCheckEmailFunc ? getString(R.string.account_email) : getString(R.string.account_phone));
                tvVerifyLine1Num.setText(isCheckEmailFunc ? email : phone);
                tvVerifyLine2Des.setText(getString(R.string.account_verify_code));
                tvVerifyLine2Num.setHint(isCheckEmailFunc ? getString(R.string.account_plz_input_email_code) : getString(R.string.account_plz_input_verify_code));
                break;
            case 2://修改密码
                setToolBarTitle(getString(R.string.account_modify_pwd));
                tvVerifyTip.setVisibility(View.VISIBLE);
                tvVerifyLine1.setVisibility(View.GONE);
                tvVerifyTip.setText(isCheckEmailFunc ? getString(R.string.account_bind_email_already) + email : getString(R.string.account_bind_phone_already) + phone + getString(R.string.account_plz_finish_sms_verify));
                tvVerifyLine2Des.setText(getString(R.string.account_verify_code));
                tvVerifyLine2Num.setHint(isCheckEmailFunc ? getString(R.string.account_plz_input_email_code) : getString(R.string.account_plz_input_verify_code));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the view fields, so the timer is cancelled next; a later onTick would
        // otherwise write to a null tvVerifyGet.
        unbinder.unbind();
        if (this.getVerifyCodeTimeCount != null) {
            this.getVerifyCodeTimeCount.cancel();
        }
        dismiss();
    }

    /**
     * Click handler wired by VerifyActivity_ViewBinding to the get-code, help and channel-switch
     * views.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_verify_get://获取验证码
                getVerifyCode();
                break;
            case R.id.tv_verify_help://获取帮助
                startActivity(new Intent(this, VerifyHelpActivity.class));
                break;
            case R.id.tv_verify_select:
                // The flag flips at once, but the labels are redrawn 500 ms later, while the 600
                // ms flip is still running, so the new text appears during the turn.
                AnimUtil.FlipAnimatorXViewShow(llVerifyAnim, llVerifyAnim, 600);
                isCheckEmailFunc = !isCheckEmailFunc;
                llVerifyAnim.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Skips the redraw if the screen closed during the delay, since its views
                        // may already be unbound.
                        if (isDestroyed() || isFinishing()) {
                            return;
                        }
                        changeViewData();
                    }
                }, 500);
                break;
        }
    }

    private void doOnVer() {
        loadingProgressDialog = new LoadingProgressDialog(this);
        String verification_code = tvVerifyLine2Num.getText().toString().trim();
        // The channel value passed to VerifyHelper is 0 for email and 1 for phone, sent with the
        // matching address.
        VerifyHelper.verifyCode(verification_code, isCheckEmailFunc ? 0 : 1,
                isCheckEmailFunc ? email : phone, new BaseObserver<BaseResponse>() {
                    @Override
                    protected void onSuccess(BaseResponse t) {
                        // Callbacks can arrive after the screen closed; returning early keeps them
                        // off unbound views and a finished activity.
                        if (isDestroyed() || isFinishing()) {
                            return;
                        }
                        dismiss();
                        // Type 2 goes on to set a new password and passes the account; every other
                        // type opens UpgradeAccountActivity with the type under
                        // UPGRADE_ACCOUNT_TYPE.
                        if (type == 2) {//修改密码
                            Intent intent = new Intent(VerifyActivity.this, ModifyPassWordActivity.class);
                            intent.putExtra(VF_ACCOUNT, account);
                            startActivity(intent);
                        } else {//修改手机号或者邮箱
                            Intent intent = new Intent(VerifyActivity.this, UpgradeAccountActivity.class);
                            intent.putExtra("UPGRADE_ACCOUNT_TYPE", type);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer handles the error first; the dialog is dismissed only
                        // while the screen is still alive.
                        super.onError(e);
                        if (isDestroyed() || isFinishing()) {
                            return;
                        }
                        dismiss();
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        if (isDestroyed() || isFinishing()) {
                            return;
                        }
                        dismiss();
                    }

                });
    }

    private void getVerifyCode() {
        loadingProgressDialog = new LoadingProgressDialog(this);
        // Sends a code to the email or the phone, depending on the channel flag, with the fixed
        // third argument 2.
        VerifyHelper.getVerifyCode(isCheckEmailFunc, isCheckEmailFunc ? email : phone,
                2, new BaseObserver<BaseResponse>() {
                    @Override
                    protected void onSuccess(BaseResponse t) {
                        if (isDestroyed() || isFinishing()) {
                            return;
                        }
                        // The countdown starts only after the send succeeds, so a failed request
                        // leaves the get button clickable.
                        getVerifyCodeTimeCount.start();
                        dismiss();
                        ToastUtil.getInstance().showToast(getString(R.string.account_verify_send_already));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismiss();
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        dismiss();
                    }
                });
    }

    /**
     * 获取验证码按钮倒计时
     */
    private class GetVerifyCodeTimeCount extends CountDownTimer {

        /**
         * @param millisInFuture    总时长
         * @param countDownInterval 时间间隔
         */
        private GetVerifyCodeTimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the button text is reset and clicks are allowed again.
            tvVerifyGet.setText(getString(R.string.account_get_verify_code));
            tvVerifyGet.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Re-locks the button on every tick. With 59999 ms left, integer division shows the
            // remaining text followed by 59 and "s".
            tvVerifyGet.setClickable(false);
            tvVerifyGet.setText(getString(R.string.account_remainder) + millisUntilFinished / 1000 + "s ");
        }
    }

    /**
     * Null-checked because onDestroy calls this even when no request ever created a dialog.
     */
    private void dismiss() {
        if (loadingProgressDialog != null) {
            loadingProgressDialog.dismiss();
        }
    }
}
