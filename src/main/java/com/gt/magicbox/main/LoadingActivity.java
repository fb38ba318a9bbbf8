/*
 * Startup screen that decides which screen opens first. On a build where BaseConstant.isOem114()
 * holds and an emulator is detected, onCreate shows a one-button warning that only exits.
 * Otherwise it calls checkOldVersionDataAndLogin, either directly or after the statement popup is
 * confirmed. That method forces a fresh login when stored LoginDataBean data exists, or posts
 * startMainActivity after 200 ms. startMainActivity uses the stored busId to choose payment, main,
 * login or the ERP shortcut. The shared handler lets onDestroy drop a pending delayed start.
 */
package com.gt.magicbox.main;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import cn.quaviro.dfchatlib.util.ThreadUtil;
import cn.gt.logcenterlib.LogCenter;

import com.app.jagles.util.StatusBarUtils;
import com.gt.baselib.utils.BaseToast;
import com.gt.magicbox.R;
import com.gt.magicbox.app.MainAppActivity;
import com.gt.magicbox.app.helper.CommonNetworkApiUtils;
import com.gt.magicbox.app.v2ui.ErpShortCutHelper;
import com.gt.magicbox.base.BaseConstant;
import com.gt.magicbox.base.MyApplication;
import com.gt.magicbox.bean.WorkbenchIndexBean;
import com.gt.magicbox.login.v2.LoginActivity;
import com.gt.magicbox.main.popup.MainStatementPopup;
import com.gt.magicbox.pay.PaymentActivity;
import com.gt.magicbox.protector.EasyProtectorLib;
import com.gt.magicbox.utils.HawkUtils;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.gt.magicbox.widget.PayTimeoutDialog;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.orhanobut.hawk.Hawk;

public class LoadingActivity extends AppCompatActivity {
    /**
     * Holds the delayed start posted in checkOldVersionDataAndLogin; onDestroy removes it so a
     * destroyed activity does not launch the next screen.
     */
    private Handler handler = new Handler();
    /**
     * Set only on the emulator path, so both the exit button and onDestroy can dismiss it.
     */
    private PayTimeoutDialog cachedialog;
    /**
     * Guards startErpShortCut so this instance opens the shortcut at most once.
     */
    private boolean isOpenAppShortCut;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StatusBarUtils.initCheckStatusBarEnable(this);
        super.onCreate(savedInstanceState);
        //适配刘海屏
        if (Build.VERSION.SDK_INT >= 28) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
        setContentView(R.layout.activity_loading);
        // When this branch is taken, no navigation starts; the only way forward is the dialog's
        // exit button.
        if (EasyProtectorLib.checkIsRunningInEmulator(this, null) && BaseConstant.isOem114()) {
            cachedialog = new PayTimeoutDialog(this, "警告", "检测当前运行在模拟器环境，可能导致泄漏敏感数据", R.style.HttpRequestDialogStyle);
            cachedialog.getRightButton().setText("确定退出");
            cachedialog.getRightButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cachedialog != null) {
                        cachedialog.dismiss();
                    }
                    finish();
                }
            });
            // Hiding the left button leaves exit as the only choice.
            cachedialog.getLeftButton().setVisibility(View.GONE);
            cachedialog.show();
        } else if (BaseConstant.isOemPax() || Hawk.get("IS_AGREE_STATEMENT", false)) {
            checkOldVersionDataAndLogin();
        } else {
            // 如果登录则不需要弹窗提示协议
            if (HawkUtils.getHawkData("busId") == 0) {
                // Neither outside touches nor Back can dismiss the popup, so the user must cancel,
                // which finishes the activity, or confirm.
                new XPopup.Builder(this)
                        .dismissOnTouchOutside(false)
                        .dismissOnBackPressed(false)
                        .asCustom(new MainStatementPopup(this, new OnCancelListener() {

                            @Override
                            public void onCancel() {
                                finish();
                            }
                        }, new OnConfirmListener() {

                            @Override
                            public void onConfirm() {
                                // With the flag stored, later launches take the direct branch
                                // above and skip the popup.
                                Hawk.put("IS_AGREE_STATEMENT", true);
                                // On this path, third-party setup waits for the user's
                                // confirmation.
                                MyApplication.iniThirdModel();
                                checkOldVersionDataAndLogin();
                            }
                        })).show();
            } else {
                checkOldVersionDataAndLogin();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed without calling super, so it does not close this screen; other keys get
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (cachedialog != null) {
            cachedialog.dismiss();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    // 检测旧版本数据是否存在，如果存在则弹出toast，进行跳转登录
    private void checkOldVersionDataAndLogin() {
        Object data = Hawk.get("LoginDataBean");
        if (data != null) {
            BaseToast.getInstance().showToast("为了给您更好的新版本体验，需要重新登录");
            Hawk.delete("busId");
            Hawk.delete("isLogin");
            MyApplication.logoutDeleteHawk();
            CommonNetworkApiUtils.loginOutNew();
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        } else {
            // Posted through the shared handler so onDestroy can cancel it if the activity goes
            // away within the 200 ms.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startMainActivity();
                }
            }, 200);
        }
    }

    private void startMainActivity() {
        // The Hawk reads and the choice run on a pool thread; startActivity and finish are also
        // called from that thread.
        ThreadUtil.getPool().execute(new Runnable() {
            @Override
            public void run() {
                Intent intentActivity;
                long busId = HawkUtils.getHawkData("busId");
                // Pax builds choose only between PaymentActivity with TYPE_PAY (busId > 0) and
                // login, and they never pass busId to LogCenter.
                if (BaseConstant.isOemPax()) {
                    if (busId > 0) {
                        intentActivity = new Intent(LoadingActivity.this, PaymentActivity.class);
                        intentActivity.putExtra("type", PaymentActivity.TYPE_PAY);
                    } else {
                        // 商户id为0,需要进入登录页面
                        intentActivity = new Intent(LoadingActivity.this, LoginActivity.class);
                    }
                } else {
                    // busId goes to LogCenter even when it is 0, before the logged-in check.
                    LogCenter.getInstance().setBusId(busId);
                    if (busId > 0) {
                        // 商户id不为0,已登录,需要进入主页面
                        if (ErpShortCutHelper.getHelper().getIsSetShortCut()) {
                            startErpShortCut();
                            finish();
                            return;
                        }
                        intentActivity = new Intent(LoadingActivity.this, MainAppActivity.class);
                    } else {
                        // 商户id为0,需要进入登录页面
                        intentActivity = new Intent(LoadingActivity.this, LoginActivity.class);
                    }
                }
                // CLEAR_TASK together with NEW_TASK clears the current task, so the chosen screen
                // becomes its root and Back cannot return here.
                intentActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intentActivity);
                finish();
            }
        });
    }

    // erp快捷点
    private void startErpShortCut() {
        // Both beans are read under key names supplied by ErpShortCutHelper. If either is missing,
        // nothing opens here, yet the caller still finishes this activity.
        WorkbenchIndexBean.ErpDataBean.MenusListBean menusListBean = Hawk.get(ErpShortCutHelper.getHelper().getMenusListBeanKeyName());
        LogUtils.d("menusListBeanKeyName=" + ErpShortCutHelper.getHelper().getMenusListBeanKeyName());
        WorkbenchIndexBean.ErpDataBean erpDataBean = Hawk.get(ErpShortCutHelper.getHelper().getErpDataBeanKeyName());
        if (menusListBean != null && erpDataBean != null && !isOpenAppShortCut) {
            isOpenAppShortCut = true;
            ErpShortCutHelper.getHelper().doOnErpItemOnClick(this, erpDataBean, menusListBean, false);
        }
    }
}
