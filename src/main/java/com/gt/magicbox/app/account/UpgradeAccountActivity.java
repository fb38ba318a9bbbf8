/*
 * Binds a new email or phone number to the account by verification code. The int extra
 * UPGRADE_ACCOUNT_TYPE picks the mode, and changeViewData() shows either the phone row or the
 * email row. The "get code" view calls getVerifyCode(), which on success starts a 60-second
 * countdown that keeps the button disabled. Save calls updateAccount(), which sends the account
 * and code and on success closes this screen and VerifyActivity. Both requests read the account
 * through check() and share the loadingProgressDialog field.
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
import com.gt.magicbox.base.BaseActivity;
import com.gt.magicbox.http.BaseResponse;
import com.gt.magicbox.http.rxjava.observer.BaseObserver;
import com.gt.magicbox.utils.commonutil.AppManager;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.gt.magicbox.utils.commonutil.StringUtils;
import com.gt.magicbox.utils.commonutil.ToastUtil;
import com.gt.magicbox.widget.LoadingProgressDialog;

public class UpgradeAccountActivity extends BaseActivity {
    TextView tvUpgradeAccountTip;
    TextView tvUpgradeAccountLine1Des;
    EditText etUpgradeAccountLine1Num;
    LinearLayout tvUpgradeAccountLine1;
    View viewUpgradeAccountLine2;
    EditText etUpgradeAccountLine2Num;
    LinearLayout tvUpgradeAccountLine2;
    View viewUpgradeAccountLine3;
    EditText etUpgradeAccountLine3Num;
    LinearLayout tvUpgradeAccountLine3;
    TextView tvUpgradeAccountGet;
    LinearLayout llUpgradeAccountAnim;
    TextView tvUpgradeAccountHelp;
    TextView tvUpgradeAccountHorizontalDivider;
    TextView tvUpgradeAccountSelect;
    private Unbinder unbinder;
    public static final String UPGRADE_ACCOUNT_TYPE = "UPGRADE_ACCOUNT_TYPE";
    /**
     * Any value other than 1 is treated as phone, including the default 0 used when the extra is
     * absent.
     */
    private int type;//1 is email,0 is phone

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgrade_account);
        unbinder = ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        type = getIntent().getIntExtra(UPGRADE_ACCOUNT_TYPE, 0);
        LogUtils.d("type = " + type);
        // 60 000 ms total with a 1000 ms interval gives about 60 ticks. The timer is only created
        // here and is started after a code is sent.
        getVerifyCodeTimeCount = new GetVerifyCodeTimeCount(60 * 1000, 1000);
        changeViewData();
        setToolBarRight(getString(R.string.account_save));
        setToolBarRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Save first checks that the verification code is filled. The account field is
                // checked afterwards inside updateAccount through check().
                if (StringUtils.isEmpty(etUpgradeAccountLine2Num.getText())) {
                    ToastUtil.getInstance().showToast(getString(R.string.account_plz_input_verify_code));
                } else {
                    updateAccount();
                }
            }
        });
    }

    private void changeViewData() {
        // Email mode hides the phone row and its divider and shows the email row. Phone mode does
        // the reverse. check() reads whichever row is visible in each mode.
        if (type == 1) {
            setToolBarTitle(getString(R.string.account_bind_new_email));
            tvUpgradeAccountTip.setVisibility(View.GONE);
            tvUpgradeAccountLine1.setVisibility(View.GONE);
            viewUpgradeAccountLine2.setVisibility(View.GONE);
            tvUpgradeAccountLine3.setVisibility(View.VISIBLE);
            viewUpgradeAccountLine3.setVisibility(View.VISIBLE);
        } else {
            setToolBarTitle(getString(R.string.account_bind_new_phone));
            tvUpgradeAccountTip.setText(getString(R.string.account_bind_new_phone_tip));
            tvUpgradeAccountLine1.setVisibility(View.VISIBLE);
            viewUpgradeAccountLine2.setVisibility(View.VISIBLE);
            tvUpgradeAccountLine3.setVisibility(View.GONE);
            viewUpgradeAccountLine3.setVisibility(View.GONE);
        }
    }

    private void updateAccount() {
        // check() has already shown a toast when it returns null, so this branch only logs and
        // stops.
        String input = check();
        if (StringUtils.isEmpty(input)) {
            LogUtils.d("updateAccount input = " + input);
            return;
        }
        loadingProgressDialog = new LoadingProgressDialog(this);
        // The code is trimmed like the account. type == 1 selects email for the helper call.
        VerifyHelper.updateAccount(type == 1,
                input, etUpgradeAccountLine2Num.getText().toString().trim(),
                3,
                new BaseObserver<BaseResponse>() {
                    @Override
                    protected void onSuccess(BaseResponse basePageResponseList) {
                        dismiss();
                        ToastUtil.getInstance().showToast(getString(R.string.account_modify_successful));
                        // On success both this screen and VerifyActivity are finished, so the user
                        // does not land back on the verification step.
                        AppManager.getInstance().finishActivity(VerifyActivity.class);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismiss();
                    }

                    @Override
                    protected void onFailure(int errorCode, String msg) {
                        super.onFailure(errorCode, msg);
                        dismiss();
                    }
                });
    }

    private LoadingProgressDialog loadingProgressDialog;

    private void getVerifyCode() {
        //获取验证码
        String input = check();
        if (StringUtils.isEmpty(input)) {
            LogUtils.d("getVerifyCode input = " + input);
            return;
        }
        loadingProgressDialog = new LoadingProgressDialog(this);
        VerifyHelper.getVerifyCode(type == 1, input,
                3, new BaseObserver<BaseResponse>() {
                    @Override
                    protected void onSuccess(BaseResponse baseResponse) {
                        // The request may finish after the user has left. In that case the timer
                        // is not started, so onTick cannot write into views that unbind has
                        // cleared.
                        if (isDestroyed() || isFinishing()) {
                            return;
                        }
                        // The countdown starts only after the server accepted the request; on
                        // error or failure the button stays clickable for a retry.
                        getVerifyCodeTimeCount.start();
                        dismiss();
                        ToastUtil.getInstance().showToast(R.string.account_verify_send_already);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismiss();
                    }

                    @Override
                    protected void onFailure(int errorCode, String msg) {
                        super.onFailure(errorCode, msg);
                        dismiss();
                    }
                });

    }

    /**
     * Returns the trimmed email (type 1) or phone text, or null after showing the matching "can't
     * be empty" toast. Callers only need to test for empty.
     */
    private String check() {
        String input;
        if (type == 1) {
            input = etUpgradeAccountLine3Num.getText().toString().trim();
            if (StringUtils.isEmpty(input)) {
                ToastUtil.getInstance().showToast(R.string.account_email_cant_null);
                return null;
            }
        } else {
            input = etUpgradeAccountLine1Num.getText().toString().trim();
            if (StringUtils.isEmpty(input)) {
                ToastUtil.getInstance().showToast(R.string.account_phone_cant_null);
                return null;
            }
        }
        return input;
    }

    private void dismiss() {
        if (loadingProgressDialog != null) {
            loadingProgressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        // Cancelling the timer stops later onTick or onFinish calls, which would otherwise write
        // to tvUpgradeAccountGet after unbind has set it to null.
        if (getVerifyCodeTimeCount != null) {
            getVerifyCodeTimeCount.cancel();
        }
    }

    /**
     * Called by the click listeners set up in UpgradeAccountActivity_ViewBinding. Only the "get
     * code" and help ids lead to an action.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_upgrade_account_get:
                getVerifyCode();
                break;
            case R.id.tv_upgrade_account_help:
                startActivity(new Intent(this, VerifyHelpActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * 提示：根据情况把计时器的内部类改成静态内部类以防内存泄漏。
     */
    private class GetVerifyCodeTimeCount extends CountDownTimer {


        private GetVerifyCodeTimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            //参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {
            tvUpgradeAccountGet.setText(getString(R.string.account_get_verify_code));
            tvUpgradeAccountGet.setClickable(true);
        }//计时完毕时触发

        @Override
        public void onTick(long millisUntilFinished) {
            tvUpgradeAccountGet.setClickable(false);
            // Shows whole seconds left: 59 400 ms gives 59, so the label reads the remainder text
            // followed by "59s ". Setting it unclickable on every tick blocks repeat requests
            // until onFinish.
            tvUpgradeAccountGet.setText(getString(R.string.account_remainder) + millisUntilFinished / 1000 + "s ");
        }//计时过程显示
    }

    private GetVerifyCodeTimeCount getVerifyCodeTimeCount;
}
