package com.gt.magicbox.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.gt.magicbox.R;
import com.gt.magicbox.base.BaseActivity;
import com.gt.magicbox.bean.ResetPasswordArgBean;
import com.gt.magicbox.http.BaseResponse;
import com.gt.magicbox.http.ErrorHelper;
import com.gt.magicbox.http.retrofit.HttpCall;
import com.gt.magicbox.utils.GT_API_Utils;
import com.gt.magicbox.utils.commonutil.AESUtil;
import com.gt.magicbox.utils.commonutil.AppManager;
import com.gt.magicbox.utils.commonutil.ToastUtil;
import com.orhanobut.hawk.Hawk;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.TreeMap;

/**
 * 忘记密码的最后一步：为选中的账号设置新密码。手机号与短信验证码来自上一步（ResetPasswordArgBean），
 * 与新密码一起提交到找回密码接口，成功后回到登录页。
 */
public class ResetPasswordActivity extends BaseActivity {
    private static final String AES_KEY = "YOUR_AES_KEY_16B";

    TextView resetPasswordAccount;
    EditText resetPasswordNew;
    EditText resetPasswordConfirm;
    Button resetPasswordButton;
    private ResetPasswordArgBean argBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        setToolBarTitle("重置密码");
        resetPasswordAccount = findViewById(R.id.resetPasswordAccount);
        resetPasswordNew = findViewById(R.id.resetPasswordNew);
        resetPasswordConfirm = findViewById(R.id.resetPasswordConfirm);
        resetPasswordButton = findViewById(R.id.resetPasswordButton);
        argBean = (ResetPasswordArgBean) getIntent().getSerializableExtra("ResetPasswordArgBean");
        if (argBean != null) {
            resetPasswordAccount.setText(argBean.getAccount());
        }
        resetPasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetPassword();
            }
        });
    }

    private void resetPassword() {
        if (argBean == null) {
            return;
        }
        String password = resetPasswordNew.getText().toString().trim();
        String confirm = resetPasswordConfirm.getText().toString().trim();
        if (password.length() < 8) {
            ToastUtil.getInstance().showToast(getString(R.string.account_pwd_tip));
            return;
        }
        if (!password.equals(confirm)) {
            ToastUtil.getInstance().showToast(getString(R.string.account_input_pwd_error));
            return;
        }
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("busName", argBean.getAccount());
        treeMap.put("code", argBean.getCode());
        treeMap.put("eqType", 1);
        treeMap.put("phone", argBean.getPhone());
        try {
            treeMap.put("password", AESUtil.encrypt(AES_KEY.getBytes(), password));
        } catch (Exception e) {
            return;
        }
        String sign = GT_API_Utils.getYiJIanSign(treeMap);
        showLoadingProgressDialog("提交中...");
        Disposable disposable = HttpCall.getApiService().retrieve(sign, Hawk.get("token", ""), treeMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String rawData) throws Exception {
                        dismissLoadingProgressDialog();
                        if (TextUtils.isEmpty(rawData)) {
                            return;
                        }
                        BaseResponse baseResponse = new Gson().fromJson(rawData, BaseResponse.class);
                        if (baseResponse.getCode() == 0) {
                            ToastUtil.getInstance().showToast("密码重置成功，请重新登录");
                            AppManager.getInstance().finishActivity(MultiAccountActivity.class);
                            AppManager.getInstance().finishActivity(ForgetPasswordActivity.class);
                            finish();
                        } else {
                            ToastUtil.getInstance().showNewShort(baseResponse.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoadingProgressDialog();
                        ErrorHelper.handlerErrorMessage(throwable);
                    }
                });
        addSubscription(disposable);
    }
}
