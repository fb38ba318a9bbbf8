/*
 * Lets the user change a device's password through three masked fields with eye toggles and a
 * confirm action. Confirming validates the input and sends a remote request, whose answer comes
 * back as a local broadcast. initData registers two receivers before initView sets texts and
 * masks, and onDestroy unregisters both and cancels any pending network check. onClickModify sets
 * isModifying and shows the loading dialog. ModifyDeviceReceiver then routes replies for this
 * device to handleRemote, which either finishes with a result code or clears the flag. A
 * connectivity receiver schedules a delayed check that toggles a no-network banner only when the
 * state changes.
 */
package com.app.jagles.sdk.activity.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.ButterKnife;

import com.app.jagles.R;
import com.app.jagles.helper.remote.RemoteHelper;
import com.app.jagles.sdk.activity.base.BaseSettingActivity;
import com.app.jagles.sdk.constant.SrcStringManager;
import com.app.jagles.sdk.dialog.AlertToast;
import com.app.jagles.sdk.dialog.LoadingDialog;
import com.app.jagles.sdk.dialog.device.AlertDialog;
import com.app.jagles.sdk.pojo.DeviceInfo;
import com.app.jagles.sdk.utils.NetworkUtil;
import com.app.jagles.sdk.utils.RegularUtil;

public class DeviceModifyPasswordActivity extends BaseSettingActivity {
    /**
     * Limit applied to each of the old, new and confirm fields.
     */
    public static final int MAX_PASSWORD_LENGTH = 20;
    public static final String TAG = "ModifyPasswordAct";
    public static final String BUNDLE_DEVICE_INFO = "bundle_device_info";
    public static final String BUNDLE_REMOTE_VERIFY = "bundle_remote_verify";

    private static final int SHOW_IMG = R.mipmap.person_icon_eye_show; // 圆眼睛
    private static final int HIDE_IMG = R.mipmap.person_icon_eye_hidden; // 闭眼睛

    private String mPwdStr;
    /**
     * Set when a request is sent, and cleared only by a failure reply that arrives while the
     * loading dialog shows. It blocks repeat submissions and makes back ask before leaving.
     */
    private boolean isModifying;
    /**
     * Built on first use in showTipDialog and then reused.
     */
    private AlertDialog mSettingsDialog;
    private DeviceInfo mDeviceInfo;
    /**
     * Taken from the intent; if empty at submit time, it is filled from DeviceInfo.
     */
    private String mVerify;
    private ModifyDeviceReceiver mReceiver;

    TextView mOldPwdTv;
    EditText mOldPwdEt;
    ImageView mOldPwdIv;

    TextView mNewPwdTv;
    EditText mNewPwdEt;
    ImageView mNewPwdIv;

    TextView mConfirmPwdTv;
    EditText mConfirmPwdEt;
    ImageView mConfirmPwdIv;

    FrameLayout mConfirmFl;
    TextView mConfirmTv;
    private LoadingDialog mLoadingDialog;
    LinearLayout mAlertLl;
    TextView mAlertTv;

    /**
     * 网络监听
     */
    private static Handler mHandler = new Handler();
    private NetworkChangeReceiver mNetworkChangeReceiver;
    private NetworkRunnable mNetworkRunnable;
    /**
     * -1 means no check has run yet, so the first check always updates the banner; after that, 0
     * means connected and 1 means offline.
     */
    private int mLastNetworkConnectedState = -1;

    /**
     * Result code handed to setResult after a successful change.
     */
    protected static final int SETTING_SETUP_MODIFY_PWD = 18;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.person_activity_modify_password);
        // Binding must come before initView, which writes to the bound views.
        ButterKnife.bind(this);

        initData();

        initView();
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);

        unregisterReceiver(mNetworkChangeReceiver);
        // The handler is static, so without this removal a pending check would still run after
        // destroy and touch this activity's views.
        mHandler.removeCallbacks(mNetworkRunnable);

        super.onDestroy();
    }

    private void initData() {
        setBaseTitle(getSourceString(SrcStringManager.SRC_addDevice_setting_password));

        // 远程
        mReceiver = new ModifyDeviceReceiver();
        IntentFilter dataFilter = new IntentFilter();
        // The receiver acts only on ja_result_remote_data; ja_result_connect intents are delivered
        // and then dropped.
        dataFilter.addAction("ja_result_connect");
        dataFilter.addAction("ja_result_remote_data");
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, dataFilter);

        // 网络状态
        mNetworkChangeReceiver = new NetworkChangeReceiver();
        IntentFilter netFilter = new IntentFilter();
        netFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Connectivity changes are system broadcasts, so this receiver is registered on the
        // activity rather than on LocalBroadcastManager.
        registerReceiver(mNetworkChangeReceiver, netFilter);

        // deviceInfo
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // If this stays null, onClickModify does nothing and back simply finishes.
            mDeviceInfo = (DeviceInfo) extras.getSerializable(BUNDLE_DEVICE_INFO);
            mVerify = extras.getString(BUNDLE_REMOTE_VERIFY);
        }
    }

    private void initView() {
        mOldPwdTv.setText(getSourceString(SrcStringManager.SRC_userInfo_password_original));
        mNewPwdTv.setText(getSourceString(SrcStringManager.SRC_userInfo_password_new));
        mConfirmPwdTv.setText(getSourceString(SrcStringManager.SRC_userInfo_password_determine));
        mOldPwdEt.setHint(getSourceString(SrcStringManager.SRC_userInfo_password_original_enter));
        mNewPwdEt.setHint(getSourceString(SrcStringManager.SRC_password_new_input));
        mConfirmPwdEt.setHint(getSourceString(SrcStringManager.SRC_password_again));

        mConfirmFl.setVisibility(View.VISIBLE);
        mConfirmTv.setText(getSourceString(SrcStringManager.SRC_confirm));

        // Each field starts masked with the closed-eye icon; handleClickEye relies on the icon and
        // mask staying paired.
        mOldPwdIv.setImageResource(HIDE_IMG);
        mNewPwdIv.setImageResource(HIDE_IMG);
        mConfirmPwdIv.setImageResource(HIDE_IMG);

        mOldPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mNewPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mConfirmPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());

        // Created here because both onClickModify and handleRemote use it.
        mLoadingDialog = new LoadingDialog(this);
    }

    private void handleRemote(String result) {
        // An empty reply changes nothing, so isModifying and the dialog stay as they are.
        if (TextUtils.isEmpty(result)) {
            return;
        }
        Log.i(TAG, "modifyDevicePwd: --------->" + result);

        // On success the activity shows a toast, sets its result code, dismisses the dialog and
        // closes.
        if (hasOptionState(result)) {
            AlertToast.makeText(this, getSourceString(SrcStringManager.SRC_password_reset_success), Toast.LENGTH_SHORT).show();
            setResult(SETTING_SETUP_MODIFY_PWD);
            mLoadingDialog.dismiss();
            finish();
        } else {
            // A failure counts only while the loading dialog is showing; otherwise the reply is
            // ignored and isModifying keeps its value.
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
                Toast.makeText(DeviceModifyPasswordActivity.this, SrcStringManager.SRC_password_change_failure,
                        Toast.LENGTH_SHORT).show();
                isModifying = false;
            }
        }
    }

    /**
     * 点击 返回按钮
     */
    void onClickBack(View view) {
        String pwd1 = mNewPwdEt.getText().toString();
        String pwd2 = mConfirmPwdEt.getText().toString();

        // With device info loaded, text in the new or confirm field triggers the prompt even if
        // nothing was sent; the old-password field is not checked.
        if (mDeviceInfo != null && (!TextUtils.isEmpty(pwd1) || !TextUtils.isEmpty(pwd2))) {
            showTipDialog();
            return;
        }

        if (isModifying) {
            showTipDialog();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // System back takes the same path; the null view is never read by onClickBack.
        onClickBack(null);
    }

    /**
     * 点击 “修改”
     */
    public void onModifyClicked(View view) {
        onClickModify();
    }

    void onClickModify() {
        if (isModifying) {
            return;
        }
        if (mDeviceInfo == null) {
            return;
        }
        String oldPwd = mOldPwdEt.getText().toString();
        String pwd1 = mNewPwdEt.getText().toString();
        mPwdStr = mConfirmPwdEt.getText().toString();

        // The old password must exactly equal the one held in DeviceInfo. This check runs before
        // all format checks, so a wrong old password is reported first.
        if (!oldPwd.equals(mDeviceInfo.getDevicePwd())) {
            Toast.makeText(this, SrcStringManager.SRC_password_old_error_tips, Toast.LENGTH_SHORT).show();
            return;
        }

        // For example, a 21-character new password stops here with the length tip.
        if (oldPwd.length() > MAX_PASSWORD_LENGTH
                || pwd1.length() > MAX_PASSWORD_LENGTH
                || mPwdStr.length() > MAX_PASSWORD_LENGTH) {
            Toast.makeText(DeviceModifyPasswordActivity.this, getSourceString(SrcStringManager.SRC_password_tips_length),
                    Toast.LENGTH_SHORT).show();
            return;
        }

        if (RegularUtil.isContainChinese(oldPwd) || RegularUtil.isContainChinese(pwd1)
                || RegularUtil.isContainChinese(mPwdStr)) {
            Toast.makeText(DeviceModifyPasswordActivity.this, getSourceString(SrcStringManager.SRC_cannot_contain_chinese),
                    Toast.LENGTH_SHORT).show();
            return;
        }

        // The checks run in a fixed order, and the first failure shows its toast and returns, so
        // each click gives at most one message.
        if (RegularUtil.isContainAngle(oldPwd) || RegularUtil.isContainAngle(pwd1)
                || RegularUtil.isContainAngle(mPwdStr)) {
            Toast.makeText(DeviceModifyPasswordActivity.this, getSourceString(SrcStringManager.SRC_login_password_contains_unsupportrd_character),
                    Toast.LENGTH_SHORT).show();
            return;
        }

        if (RegularUtil.isContainSpace(oldPwd) || RegularUtil.isContainSpace(pwd1)
                || RegularUtil.isContainSpace(mPwdStr)) {
            Toast.makeText(DeviceModifyPasswordActivity.this, getSourceString(SrcStringManager.SRC_contain_space),
                    Toast.LENGTH_SHORT).show();
            return;
        }

        if (RegularUtil.isContainUnsupportedSpecialChar(oldPwd) || RegularUtil.isContainUnsupportedSpecialChar(pwd1)
                || RegularUtil.isContainUnsupportedSpecialChar(mPwdStr)) {
            Toast.makeText(this, getSourceString(SrcStringManager.SRC_login_password_without_special_charcters),
                    Toast.LENGTH_SHORT).show();
            return;
        }

        if (!RegularUtil.isDevPwdMatchCorrect(oldPwd) || !RegularUtil.isDevPwdMatchCorrect(pwd1)
                || !RegularUtil.isDevPwdMatchCorrect(mPwdStr)) {
            Toast.makeText(this, getSourceString(SrcStringManager.SRC_login_password_contains_unsupportrd_character),
                    Toast.LENGTH_SHORT).show();
            return;
        }

        if (!RegularUtil.isURLEncodeSupport(oldPwd) || !RegularUtil.isURLEncodeSupport(pwd1)
                || !RegularUtil.isURLEncodeSupport(mPwdStr)) {
            Toast.makeText(this, getSourceString(SrcStringManager.SRC_login_password_contains_unsupportrd_character),
                    Toast.LENGTH_SHORT).show();
            return;
        }

        // For example, new "abc123" with confirm "abc124" stops here, even though both passed
        // every format check.
        if (!pwd1.equals(mPwdStr)) {
            Toast.makeText(DeviceModifyPasswordActivity.this, getSourceString(SrcStringManager.SRC_password_not_agree),
                    Toast.LENGTH_SHORT).show();
            return;
        }

        // Reusing the current password is refused only after the new and confirm fields are known
        // to match.
        if (oldPwd.equals(pwd1)) {
            Toast.makeText(DeviceModifyPasswordActivity.this, getSourceString(SrcStringManager.SRC_person_password_not_same),
                    Toast.LENGTH_SHORT).show();
            return;
        }

        // Set before the request, so a second tap while waiting returns at the first check.
        isModifying = true;
        mLoadingDialog.show();

        if (TextUtils.isEmpty(mVerify)) {
            mVerify = mDeviceInfo.getVerify();
        }
        // Sends the user and current password from DeviceInfo with pwd1 as the new password; the
        // outcome arrives later through ModifyDeviceReceiver.
        RemoteHelper.modifyDevicePwd(mDeviceInfo.getDeviceConnectKey(), 0, "", mDeviceInfo.getDeviceUser(), mDeviceInfo.getDevicePwd(), "", pwd1);
    }

    /**
     * 弹出退出提示对话框
     */
    private void showTipDialog() {
        // Built and configured once; later calls just show the same dialog again.
        if (mSettingsDialog == null) {
            mSettingsDialog = new AlertDialog(this);
            mSettingsDialog.show();
            mSettingsDialog.contentTv.setText(getSourceString(SrcStringManager.SRC_setting_tips));
            mSettingsDialog.confirmBtn.setText(getSourceString(SrcStringManager.SRC_confirm));
            mSettingsDialog.cancelBtn.setText(getSourceString(SrcStringManager.SRC_cancel));
            mSettingsDialog.setOnAlertDialogClickListener(new AlertDialog.OnAlertDialogClickListener() {
                @Override
                public void onAlertDialogClick(View view) {
                    // Only the confirm button finishes the activity; any other button leaves it
                    // open.
                    if (view.getId() == R.id.dialog_confirm_btn) {
                        DeviceModifyPasswordActivity.this.finish();
                    }
                }
            });
        } else {
            mSettingsDialog.show();
        }
    }

    /**
     * 点击 “眼睛” 显示/隐藏旧密码
     */
    void onClickOldShow(ImageView view) {
        handleClickEye(mOldPwdEt, view);
    }

    /**
     * 点击 “眼睛” 显示/隐藏新密码
     */
    void onClickNewShow(ImageView view) {
        handleClickEye(mNewPwdEt, view);
    }

    /**
     * 点击 “眼睛” 显示/隐藏确认密码
     */
    void onClickConfirmShow(ImageView view) {
        handleClickEye(mConfirmPwdEt, view);
    }

    /**
     * 处理点击眼睛（切换可视与不可视状态）
     */
    private void handleClickEye(EditText et, ImageView view) {
        // State is read from the field's current method, not from the icon: a visible field gets
        // masked with the closed eye, and a masked one gets revealed with the open eye.
        if (et.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
            et.setTransformationMethod(PasswordTransformationMethod.getInstance());
            // Moves the cursor to the end of the text after the switch.
            et.setSelection(et.getText().length());
            view.setImageResource(HIDE_IMG);
        } else {
            et.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            et.setSelection(et.getText().length());
            view.setImageResource(SHOW_IMG);
        }
    }

    /**
     * Receiver
     */
    private class ModifyDeviceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            if ("ja_result_remote_data".equals(intent.getAction()) && bundle != null) {
                String remoteKey = bundle.getString("ja_key_remote_device");
                if (TextUtils.isEmpty(remoteKey)) {
                    return;
                }
                // The match is by substring, so a reply key "abc" matches a connect key "abc:1".
                if (mDeviceInfo != null && mDeviceInfo.getDeviceConnectKey().contains(remoteKey)) {
                    String msg = bundle.getString("ja_key_remote_message");
                    handleRemote(msg);
                }
            }
        }
    }

    /**
     * 监听网络连接状态变化
     */
    private class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                Log.d(TAG, "Handle Network # NetworkChangeReceiver: ------>");
                // One runnable is created lazily and reused for every change.
                if (mNetworkRunnable == null) {
                    mNetworkRunnable = new NetworkRunnable();
                }
                // Each change posts the same runnable 2000 ms later. Because the runnable removes
                // its other pending posts when it runs, a burst of changes within that window
                // leads to one check.
                mHandler.postDelayed(mNetworkRunnable, 2000);
            }
        }
    }

    /**
     * 更新网络状态
     */
    private class NetworkRunnable implements Runnable {
        @Override
        public void run() {
            // Drops later posts of this runnable still queued from the same burst.
            mHandler.removeCallbacks(this);

            // 1 无网络，0 联网
            boolean isConnected = NetworkUtil.isNetworkConnected(getApplicationContext());
            int state = isConnected ? 0 : 1;

            Log.d(TAG, "Handle Network # NetworkRunnable: ------>" + isConnected);

            // 网络状态没改变
            if (mLastNetworkConnectedState == state) {
                return;
            }
            mLastNetworkConnectedState = state;

            Log.d(TAG, "Handle Network # change UI: ------>");

            if (isConnected) {
                // Online hides the banner; offline shows it with the network alert text.
                mAlertLl.setVisibility(View.GONE);
            } else {
                mAlertLl.setVisibility(View.VISIBLE);
                mAlertTv.setText(getSourceString(SrcStringManager.SRC_myDevice_networkAlert));
            }
        }
    }
}
