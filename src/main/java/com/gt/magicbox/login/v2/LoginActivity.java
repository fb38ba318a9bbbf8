/*
 * Runs the account-and-password login screen as the view side of LoginContract. onCreate binds the
 * layout fields, creates and starts the presenter, and then forwards user actions to mPresenter:
 * login, bind, the SMS flag and third-party authorize events that arrive on RxBus. The presenter
 * calls back into the contract methods to fill in the saved user name and version, to toggle
 * progress and network states, and to offer business names. It also uses them to open the
 * multi-account fragment or to route to shop selection, phone binding and account choice. The
 * bound view fields are valid only after ButterKnife.bind in onCreate, so every callback assumes
 * onCreate has completed.
 */
package com.gt.magicbox.login.v2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gt.baselib.utils.RomUtil;
import com.gt.magicbox.Constant;
import com.gt.magicbox.R;
import com.gt.magicbox.base.BaseActivity;
import com.gt.magicbox.base.BaseConstant;
import com.gt.magicbox.bean.MultiAccountBean;
import com.gt.magicbox.bean.RxBusWeChatAuthorize;
import com.gt.magicbox.bean.ShopInfoBean;
import com.gt.magicbox.bean.login.ThirdLoginAccountBean;
import com.gt.magicbox.login.AppBindPhoneActivity;
import com.gt.magicbox.login.AppLoginChooseAccountActivity;
import com.gt.magicbox.login.ForgetPasswordActivity;
import com.gt.magicbox.login.MultiAccountFragment;
import com.gt.magicbox.login.SmsLoginActivity;
import com.gt.magicbox.main.SelectShopActivity;
import com.gt.magicbox.pgy.PgyUpdateHelper;
import com.gt.magicbox.utils.InputManagerHelper;
import com.gt.magicbox.utils.RxBus;
import com.gt.magicbox.utils.commonutil.InputMethodUtils;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.gt.magicbox.utils.commonutil.ToastUtil;
import com.gt.magicbox.widget.KeyboardListenLayout;
import com.gt.magicbox.widget.ListViewDialog;
import com.gt.magicbox.widget.PayTimeoutDialog;
import com.gt.magicbox.wxapi.WxUtil;
import com.orhanobut.hawk.Hawk;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.List;

public class LoginActivity extends BaseActivity implements LoginContract.View {
    /**
     * Flipped on each eyeClickLayout click, and drives both the eye drawable and the input type
     * chosen in onViewClicked.
     */
    private boolean isInputSee = false;//记录注册字密码是否可见
    /**
     * The fields from here to loginAppBottomLl are assigned by LoginActivity_ViewBinding and set
     * back to null by its unbind, so they hold views only while bound.
     */
    TextView title;
    EditText userEditText;
    ImageView inputClear;
    RelativeLayout clearClickLayout;
    EditText psdEditText;
    ImageView inputEye;
    RelativeLayout eyeClickLayout;
    TextView buttonText;
    ProgressBar loadingProgress;
    RelativeLayout loginButton;
    TextView version;
    KeyboardListenLayout rootLayout;
    View divideLineVersion;
    TextView experience;
    LinearLayout useSms;
    CheckBox smsCbAgreement;
    LinearLayout smsLoginLayout;
    LinearLayout userInputLayout;
    TextView psdTip;
    TextView forgetPassword;
    View divideLine;
    RelativeLayout psdInputLayout;
    ViewStub fragmentStub;
    LinearLayout loginAppBottomLl;
    /**
     * Assigned only through setPresenter. onCreate never stores the LoginPresenter it constructs,
     * so this stays null unless that presenter hands itself back through setPresenter before
     * start() is called.
     */
    private LoginContract.Presenter mPresenter;//presenter
    /**
     * Kept so onDestroy can dismiss it; each showListDialog call replaces it with a new dialog.
     */
    private ListViewDialog listDialog;
    private PayTimeoutDialog warnDialog;//校验证书警告框
    /**
     * RxBus subscription to authorize events, made in onCreate and disposed in onDestroy so that
     * events stop reaching a destroyed screen.
     */
    private Disposable weChatLoginDisposable;
    /**
     * True once the screen is being left deliberately, by a back press or by moving on to shop
     * selection; onResume resets it to false.
     */
    private boolean isCancelBackTip = false;

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void setPresenter(LoginContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showError(int code, String error) {
    }

    @Override
    public void showLoginSuccess() {
    }

    @Override
    public void showKeyStoreFail() {
        // Builds a one-button dialog whose only action closes this screen, because the left button
        // is hidden below.
        warnDialog = new PayTimeoutDialog(this, "警告", "当前签名证书校验错误!!", R.style.HttpRequestDialogStyle);
        warnDialog.getRightButton().setText("确定退出");
        warnDialog.getRightButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (warnDialog != null) warnDialog.dismiss();
                finish();
            }
        });
        warnDialog.getLeftButton().setVisibility(View.GONE);
        warnDialog.show();
    }

    @Override
    public void showInputInvalid(String tip) {
        ToastUtil.getInstance().showToast(tip);
    }

    @Override
    public void showLoginFail() {
        if(loadingProgress != null){
            loadingProgress.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showBind() {
        // Re-sends the current text of both fields with confirmBind(true, ...), so the fields must
        // still hold what the user typed for the login.
        mPresenter.confirmBind(true, userEditText.getEditableText().toString(), psdEditText.getEditableText().toString());
    }

    @Override
    public void showNetworkDisconnect() {

    }

    @Override
    public void showSaveUserName(String userName) {
        if (!TextUtils.isEmpty(userName)){
            userEditText.setText(userName);
        }
    }

    @Override
    public void showVersion(String versionName) {
        // The empty-string prefix turns a null versionName into the text "null".
        version.setText("" + versionName);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!RomUtil.isEmui()) {
            // FLAG_SECURE keeps the window content out of screenshots and the recent-apps preview;
            // it is skipped whenever RomUtil.isEmui() returns true.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        // The layout must be set before ButterKnife.bind, which looks the fields up in it, and the
        // presenter must exist before start() so that its first callbacks can write into bound
        // views.
        setContentView(R.layout.login_app);
        ButterKnife.bind(this);
        new LoginPresenter(this);
        goneToolBar();

        // start() may fill in the user name through showSaveUserName before the text watchers
        // below are attached, which is why the clear and eye buttons are shown by explicit checks
        // after it.
        mPresenter.start();

        InputManagerHelper.attachToActivity(this).setOnIMchangeCallBack(new InputManagerHelper.OnIMchangeCallBack() {
            @Override
            public void onChange(boolean isShow) {
                // Hides the bottom area while the soft keyboard is up and restores it when the
                // keyboard closes.
                loginAppBottomLl.setVisibility(isShow ? View.GONE: View.VISIBLE);
            }
        }).bind(rootLayout, loginButton).offset(16);

        LogUtils.d("onCreate1111");
        if (userEditText != null) {
            // Puts the cursor after any restored user name.
            userEditText.setSelection(userEditText.getText().toString().length());
        }
        if (!TextUtils.isEmpty(psdEditText.getText().toString())) {
            eyeClickLayout.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(userEditText.getText().toString())) {
            clearClickLayout.setVisibility(View.VISIBLE);
        }
        // The SMS option row is always hidden here, whatever its layout default.
        useSms.setVisibility(View.GONE);
        //添加输入事件
        userEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the clear button only while the user field has text; INVISIBLE rather than
                // GONE keeps its space in the layout.
                if (!TextUtils.isEmpty(userEditText.getText().toString())) {
                    clearClickLayout.setVisibility(View.VISIBLE);
                } else {
                    clearClickLayout.setVisibility(View.INVISIBLE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        psdEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The same rule for the eye button, tied to the password field.
                if (!TextUtils.isEmpty(psdEditText.getText().toString())) {
                    eyeClickLayout.setVisibility(View.VISIBLE);
                } else {
                    eyeClickLayout.setVisibility(View.INVISIBLE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        goneBack();

        title.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                chooseENV();
                return true;
            }
        });


        // 监听微信登录或者绑定的回调
        weChatLoginDisposable = RxBus.get().toObservable(RxBusWeChatAuthorize.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RxBusWeChatAuthorize>() {

                    @Override
                    public void accept(RxBusWeChatAuthorize bean) throws Exception {
                        // Events are dropped once the activity is finishing or destroyed. Type 0
                        // passes the code to doOnWeChatCallBack, type 1 calls doOnAuthLogin with
                        // no account and type 2 calls it with the event's account; any other type
                        // is ignored.
                        if (bean != null) {
                            if (!LoginActivity.this.isDestroyed() && !LoginActivity.this.isFinishing()){
                                if (bean.getType() == 0){
                                    mPresenter.doOnWeChatCallBack(bean.getCode());
                                }else if (bean.getType() == 1){
                                    mPresenter.doOnAuthLogin(bean.getCode(),null);
                                }else if (bean.getType() == 2){
                                    mPresenter.doOnAuthLogin(bean.getCode(),bean.getAccount());
                                }
                            }
                        }
                    }
                });
        PgyUpdateHelper.getHelper().checkAndRegister(this);
    }

    /**
     * A single click handler for every view wired by LoginActivity_ViewBinding; ids without a case
     * fall to default and do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clearClickLayout:
                userEditText.setText("");
                break;
            case R.id.eyeClickLayout:
                isInputSee = !isInputSee;//状态取反
                //切换输入框的文字显示状态
                inputEye.setBackgroundResource(isInputSee ? R.drawable.login_eye : R.drawable.login_eye_close);
                // The visible-password variation shows the characters, and switching back to the
                // password variation masks them again.
                if (isInputSee) {
                    psdEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    psdEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // Changing the input type can move the cursor, so it is put back after the last
                // character.
                psdEditText.setSelection(psdEditText.getText().length());

                break;
            case R.id.loginButton:

                doOnLogin();
                break;
            case R.id.experience://体验账户
                showExperienceLoginTipDialog();
                break;
            case R.id.sms_cb_agreement:
                // Reads the checkbox after the click has toggled it, so the presenter receives the
                // new value.
                mPresenter.setIsUseSms(smsCbAgreement.isChecked());
                break;
            case R.id.smsLoginLayout:
                startActivity(new Intent(this, SmsLoginActivity.class));
                break;
            case R.id.forgetPassword:
                startActivity(new Intent(this, ForgetPasswordActivity.class));
                break;
            case R.id.login_app_wechat_iv:
                // Starts third-party authorization; its result returns later as an
                // RxBusWeChatAuthorize event, handled by the subscription made in onCreate.
                WxUtil.regToWx("login");
                break;
            default:
                break;
        }
    }

    /**
     * 打开多账号选择fragment
     * @param bean 多账号对象
     */
    public void openMultiFragment(MultiAccountBean bean) {
        // Does nothing when fragmentStub is null, for example after unbind.
        if (fragmentStub != null) {
            Bundle args = new Bundle();
            args.putSerializable("MultiAccountBean", bean);
            MultiAccountFragment fragment = MultiAccountFragment.newInstance(args);
            // A ViewStub loses its parent once inflated, so inflation happens on the first call
            // only. Later calls just make it visible again, because setVisibility on an inflated
            // stub applies to the inflated layout.
            if (fragmentStub.getParent() != null){
                fragmentStub.inflate();
            }
            fragmentStub.setVisibility(View.VISIBLE);
            // The login form is hidden while the multi-account fragment covers the screen.
            rootLayout.setVisibility(View.GONE);
            // R.id.container must exist in the inflated stub layout; each call adds another
            // MultiAccountFragment on top of any earlier one.
            getSupportFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_right,R.anim.slide_in_left)
                    .add(R.id.container, fragment)
                    .commit();
        }
    }

    private void showExperienceLoginTipDialog() {
        showDialog("",
                "确定进入体验账户？该账户中显示的是体验数据，希望有助于您了解，此操作需要输入手机号，并进行短信验证（不会生成新用户）",
                "取消", "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissDialog();
                        // Confirming opens SmsLoginActivity with "experienceLogin" set to true;
                        // onResume clears the Hawk "experience" entry when the user comes back.
                        Intent intent = new Intent(LoginActivity.this, SmsLoginActivity.class);
                        intent.putExtra("experienceLogin", true);
                        LoginActivity.this.startActivity(intent);


                    }
                });


    }

    private void doOnLogin(){
        // The keyboard is hidden first, and the raw, untrimmed text of both fields goes to
        // startLogin.
        InputMethodUtils.hideInputMethod(this);
        mPresenter.startLogin(userEditText.getEditableText().toString(), psdEditText.getEditableText().toString());
    }

    @Override
    public void setServiceExperience(boolean isExperience) {
        // Both views must be bound; the divider and the entry are always shown or hidden together.
        if (experience != null && divideLineVersion != null) {
            divideLineVersion.setVisibility(isExperience ? View.VISIBLE : View.GONE);
            experience.setVisibility(isExperience ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showNetworkDisabled(boolean show) {
        // While offline, the login button is disabled and tapping the overlay opens the system
        // Wi-Fi settings; show == false re-enables the button and removes the overlay.
        if (show) {
            loginButton.setEnabled(false);
            showDisabledView(getString(R.string.network_disabled_tip));
            getDisableView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent wifiSettingsIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    startActivity(wifiSettingsIntent);
                }
            });
        } else {
            loginButton.setEnabled(true);
            goneDisabledView();
        }
    }

    @Override
    public void showListDialog(List<String> busName) {
        listDialog = new ListViewDialog(this);
        listDialog.initListView(this, busName);
        listDialog.show();
        listDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listDialog.dismiss();

                // Picking an entry copies that name into the user field and logs in again at once
                // with the password already typed. busName is read inside the listener, so the
                // list must not change while the dialog is open.
                userEditText.setText(busName.get(position));
                doOnLogin();
            }
        });
    }

    @Override
    public void showLoadingProgress(boolean view) {
        if (view) {
            loadingProgress.setVisibility(View.VISIBLE);
        } else {
            loadingProgress.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void queryShopSuccess(List<ShopInfoBean.ShopsEntity> shopList) {
        // Set before startActivity so that the pause which follows sees the screen as deliberately
        // left.
        isCancelBackTip = true;//跳转下一界面
        // The same list is stored in Hawk under "ShopList" and sent as the "shopList" extra. The
        // cast requires the list to be a Serializable implementation; otherwise a
        // ClassCastException is thrown here.
        Hawk.put("ShopList", shopList);

        Intent intent = new Intent(getApplicationContext(), SelectShopActivity.class);
        intent.putExtra("shopList", (Serializable) shopList);
        startActivity(intent);
    }

    @Override
    public void addDisposable(Disposable disposable) {
        addSubscription(disposable);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Hawk.delete("experience");  //每次恢复清空体验账户记录
        isCancelBackTip = false;//每次回到界面后需要验证是否需要提示
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!isCancelBackTip && Constant.product.equals(BaseConstant.PRODUCTS[4])) {
        }
    }

    @Override
    public void onBackPressed() {
        // Set before super.onBackPressed() so that the pause which follows sees the exit as
        // intended.
        isCancelBackTip = true; // 已经取消了
        super.onBackPressed();
    }

    private void chooseENV() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialogs, the RxBus subscription and the loading dialog are released here; each one
        // is null-checked because it may never have been created.
        if (listDialog != null) {
            listDialog.dismiss();
        }
        if (warnDialog != null) {
            warnDialog.dismiss();
        }

        if (weChatLoginDisposable != null) {
            weChatLoginDisposable.dispose();
        }
        dismissLoadingProgressDialog();
    }

    @Override
    public void openMultiAccountView(MultiAccountBean multiAccountBean) {
        openMultiFragment(multiAccountBean);
    }

    @Override
    public void startBindPhone(String openId) {
        Intent intent = new Intent(this, AppBindPhoneActivity.class);
        // AppBindPhoneActivity receives the open id under the "WE_CHAT_OPEN_ID" key.
        intent.putExtra("WE_CHAT_OPEN_ID",openId);
        this.startActivity(intent);
    }

    @Override
    public void chooseAccount(String openId, List<ThirdLoginAccountBean> list) {
        Intent intent = new Intent(this, AppLoginChooseAccountActivity.class);
        intent.putExtra("WE_CHAT_OPEN_ID",openId);
        // Uses the same open-id key plus the account list under "ACCOUNTS_BEANS"; the list must be
        // Serializable for the cast to succeed.
        intent.putExtra("ACCOUNTS_BEANS", (Serializable) list);
        startActivity(intent);
    }

    @Override
    public void showLoadingDialog(String message) {
        showLoadingProgressDialog(message);
    }

    @Override
    public void dismissLoadDialog() {
        dismissLoadingProgressDialog();
    }
}
