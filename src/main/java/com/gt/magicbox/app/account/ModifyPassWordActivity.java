/*
 * Lets the logged-in user change their password and then forces a fresh login. onCreate binds the
 * views and initView fills the account and tip texts and hooks the toolbar Save action. On Save,
 * check() makes sure all three fields are filled, and doOnSavePassWord() then checks length and
 * match, encrypts both passwords and sends the request. On success exitAccount() logs out and
 * restarts from LoadingActivity. The shared loadingProgressDialog field is replaced for each
 * request and closed by dismiss() in every callback and in onDestroy.
 */
package com.gt.magicbox.app.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;

import com.gt.magicbox.R;
import com.gt.magicbox.app.MainAppActivity;
import com.gt.magicbox.app.helper.CommonNetworkApiUtils;
import com.gt.magicbox.base.BaseActivity;
import com.gt.magicbox.base.MyApplication;
import com.gt.magicbox.http.BaseResponse;
import com.gt.magicbox.http.retrofit.HttpCall;
import com.gt.magicbox.http.rxjava.observable.ResultTransformer;
import com.gt.magicbox.http.rxjava.observer.BaseObserver;
import com.gt.magicbox.login.v2.LoginActivity;
import com.gt.magicbox.main.LoadingActivity;
import com.gt.magicbox.utils.DuoFriendUtils;
import com.gt.magicbox.utils.GT_API_Utils;
import com.gt.magicbox.utils.HawkUtils;
import com.gt.magicbox.utils.commonutil.AESUtil;
import com.gt.magicbox.utils.commonutil.AppManager;
import com.gt.magicbox.utils.commonutil.StringUtils;
import com.gt.magicbox.utils.commonutil.ToastUtil;
import com.gt.magicbox.widget.LoadingProgressDialog;
import com.orhanobut.hawk.Hawk;

import java.util.TreeMap;

public class ModifyPassWordActivity extends BaseActivity {
    /**
     * Intent extra key for the account text shown on the form; if it is missing, the account view
     * shows nothing.
     */
    public static final String VF_ACCOUNT = "vf_account";
    private String account;
    /**
     * These view fields are set by ModifyPassWordActivity_ViewBinding in onCreate and set back to
     * null by unbind() in onDestroy, so they must not be used after that.
     */
    TextView tvModifyPasswordTip;
    TextView tvModifyPasswordAccount;
    LinearLayout llModifyPasswordOld;
    View viewModifyPasswordOld;
    EditText etModifyPasswordOld;
    EditText etModifyPasswordNew;
    EditText etModifyPasswordNewConfirm;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_modify_password);
        // Binding must come before initView, which writes straight into the bound TextViews.
        unbinder = ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        if (getIntent() != null) {
            account = getIntent().getStringExtra(VF_ACCOUNT);
            tvModifyPasswordAccount.setText(account);
        }
        // Only the title and tip text depend on isMainAccount(); both cases still require and send
        // the old password.
        if (DuoFriendUtils.isMainAccount()) {
            setToolBarTitle(getString(R.string.account_modify_pwd));
            tvModifyPasswordTip.setText(getString(R.string.account_modify_pwd_tip_2));
        } else {
            setToolBarTitle(getString(R.string.account_set_new_pwd));
            tvModifyPasswordTip.setText(getString(R.string.account_modify_password_tip));
        }
        setToolBarRight(getString(R.string.account_save));
        setToolBarRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (check()) {
                    // doOnSavePassWord declares Exception, for example from AESUtil.encrypt; such
                    // a failure is only printed, so no request goes out and the user sees no
                    // message.
                    try {
                        doOnSavePassWord();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.getInstance().showToast(R.string.account_input_pwd_cant_null);
                }
            }
        });

    }

    private boolean check() {
        // Returns true only when old, new and confirm fields are all non-empty; it compares
        // nothing, because length and equality are checked in doOnSavePassWord.
        if (StringUtils.isEmpty(etModifyPasswordOld.getText()) || StringUtils.isEmpty(etModifyPasswordNew.getText()) || StringUtils.isEmpty(etModifyPasswordNewConfirm.getText())) {
            return false;
        } else {
            return true;
        }
    }


    private void doOnSavePassWord() throws Exception {
        String oldPassWord = etModifyPasswordOld.getText().toString().trim();
        String newPassWord = etModifyPasswordNew.getText().toString().trim();
        String newPassWordConfirm = etModifyPasswordNewConfirm.getText().toString().trim();
        // Length is measured after trim, so "abc1234 " counts as 7 characters and is rejected.
        // Either new field under 8 characters fails.
        if (newPassWord.length() < 8 || newPassWordConfirm.length() < 8) {
            showDialog(getString(R.string.account_pwd_tip), "", getString(R.string.confirm));
            return;
        }
        // Runs only after both values pass the length rule, so a short pair that also differs
        // shows only the length message.
        if (!StringUtils.equals(newPassWord, newPassWordConfirm)) {
            showDialog(getString(R.string.account_input_pwd_error), "", getString(R.string.confirm));
            return;
        }
        // Stored in the field so dismiss() can close it from the observer callbacks and from
        // onDestroy.
        loadingProgressDialog = new LoadingProgressDialog(this);
        // A TreeMap iterates its keys in sorted order (busId, eqType, newPassWord, oldPassWord),
        // so the map passed to getYiJIanSign and the request always has the same order.
        TreeMap<String, Object> paramMap = new TreeMap<>();
        paramMap.put("busId", HawkUtils.getHawkData("childBusId"));
        paramMap.put("eqType", 1);
        // Both passwords go into the map only in AES-encrypted form, using the same key bytes.
        paramMap.put("oldPassWord", AESUtil.encrypt("YOUR_AES_KEY_16B".getBytes(), oldPassWord));
        paramMap.put("newPassWord", AESUtil.encrypt("YOUR_AES_KEY_16B".getBytes(), newPassWord));
        String sign = GT_API_Utils.getYiJIanSign(paramMap);
        // The sign and the stored token go with the map. Hawk.get returns "" when no token is
        // saved.
        HttpCall.getApiService().appUserUpdatePass(sign, Hawk.get("token", ""), paramMap)
                .compose(ResultTransformer.transformerNoData())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    protected void onSuccess(BaseResponse baseResponse) {
                        // All three callbacks close the loading dialog. Only success goes on to
                        // log out, because the old session ends once the password changes.
                        dismiss();
                        ToastUtil.getInstance().showToast(R.string.account_modify_pwd_success_plz_relogin);
                        exitAccount();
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

    private void exitAccount() {
        // Order matters: the server logout call and push stop come first, then logoutDeleteHawk
        // clears stored login data, and only then are screens closed and the app restarted.
        CommonNetworkApiUtils.loginOutNew();
        JPushInterface.stopPush(MyApplication.getAppContext());
        MyApplication.logoutDeleteHawk();
        AppManager.getInstance().finishActivity(LoginActivity.class);
        AppManager.getInstance().finishActivity(MainAppActivity.class);
        // The two named activities are finished explicitly, and then every activity AppManager
        // tracks is finished.
        AppManager.getInstance().finishAllActivity();
        Intent intent = new Intent(MyApplication.getAppContext(), LoadingActivity.class);
        // NEW_TASK together with CLEAR_TASK empties the task, so LoadingActivity starts alone and
        // Back cannot return to an account screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    private LoadingProgressDialog loadingProgressDialog;

    private void dismiss() {
        // The dialog is null until the first save request, so this guard lets dismiss() run safely
        // from onDestroy at any time.
        if (loadingProgressDialog != null) {
            loadingProgressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After unbind the view fields are null; dismiss() and dismissDialog() do not use them.
        unbinder.unbind();
        dismiss();
        dismissDialog();
    }
}
