/*
 * Shows the settings screen, where each row opens another screen or starts an action, and the
 * isOemPax flag decides which rows appear. Every tap arrives in onViewClicked through the
 * listeners set up by the binding class. The clear-cache and logout actions each ask for
 * confirmation in a PayTimeoutDialog first. Each then shows a loading dialog, starts its cleanup
 * work, and closes that dialog after a fixed RxJava timer. onDestroy can cancel the most recent
 * timer. ButterKnife.bind must run after setContentView and before initView, because initView
 * writes to the bound views.
 */
package com.gt.magicbox.app.settings;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.quaviro.dfchatlib.mimc.MiMCManager;
import cn.quaviro.dfchatlib.storage.SandboxUtils;
import cn.quaviro.dfchatlib.util.ThreadUtil;
import cn.jpush.android.api.JPushInterface;

import com.gt.magicbox.Constant;
import com.gt.magicbox.FeedbackActivity;
import com.gt.magicbox.R;
import com.gt.magicbox.app.about.AboutActivity;
import com.gt.magicbox.app.account.AccountActivity;
import com.gt.magicbox.app.helper.CommonNetworkApiUtils;
import com.gt.magicbox.app.services.manager.MainLocationServiceManager;
import com.gt.magicbox.app.webview.AppWebActivity;
import com.gt.magicbox.app.webview.WebJsUtils;
import com.gt.magicbox.base.BaseActivity;
import com.gt.magicbox.base.BaseConstant;
import com.gt.magicbox.base.HawkConstants;
import com.gt.magicbox.base.MyApplication;
import com.gt.magicbox.bean.AppErpListBean;
import com.gt.magicbox.bean.RxbusClearWebViewCacheBean;
import com.gt.magicbox.bean.WorkbenchIndexBean;
import com.gt.magicbox.main.LoadingActivity;
import com.gt.magicbox.sp.SpApp;
import com.gt.magicbox.utils.RxBus;
import com.gt.magicbox.utils.commonutil.AppManager;
import com.gt.magicbox.utils.commonutil.ToastUtil;
import com.gt.magicbox.utils.commonutil.WebViewCacheUtils;
import com.gt.magicbox.widget.LoadingProgressDialog;
import com.gt.magicbox.widget.PayTimeoutDialog;
import com.orhanobut.hawk.Hawk;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * 应用设置界面
 */
public class AppSettingActivity extends BaseActivity {

    /**
     * Each bound row below is assigned by ButterKnife.bind in onCreate and stays null until that
     * call.
     */
    @BindView(R.id.messageLayout)
    RelativeLayout messageLayout;
    @BindView(R.id.deviceLayout)
    RelativeLayout deviceLayout;
    @BindView(R.id.accountLayout)
    RelativeLayout accountLayout;
    @BindView(R.id.paxPrintSettingLayout)
    RelativeLayout paxPrintSettingLayout;
    @BindView(R.id.account_permission_settings_rl)
    RelativeLayout accountPermissionSettingsRl;
    @BindView(R.id.cameraLayout)
    RelativeLayout cameraLayout;
    @BindView(R.id.otherSettingLayout)
    RelativeLayout otherSettingLayout;
    @BindView(R.id.aboutKey)
    TextView aboutKey;
    @BindView(R.id.aboutLayout)
    RelativeLayout aboutLayout;
    @BindView(R.id.customerServiceValue)
    TextView customerServiceValue;
    @BindView(R.id.customerServiceLayout)
    RelativeLayout customerServiceLayout;
    @BindView(R.id.clearLayout)
    RelativeLayout clearLayout;

    /**
     * Clear-cache confirmation dialog, built once from initView and shown again on every tap of
     * clearLayout.
     */
    private PayTimeoutDialog cachedialog;
    /**
     * Logout confirmation dialog; showExitDialog builds a new one on each tap, and onDestroy
     * dismisses whichever one this field last held.
     */
    private PayTimeoutDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_setting);

        setToolBarTitle("设置");
        // Must follow setContentView so the views exist to be found, and must precede initView,
        // which reads and changes the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Holds only the most recently started timer, either clear-cache or logout. onDestroy disposes
     * whichever one that is.
     */
    private Disposable mDisposable;

    private void initView() {
        aboutKey.setText("关于" + getString(R.string.oem_name));
        customerServiceValue.setText(getString(R.string.customer_service_phone));
        initClearCacheDialog();

        // The isOemPax branch hides five rows and account permission, and shows the account and
        // print rows. The other branch hides those two rows and decides account permission from
        // the stored role.
        if (BaseConstant.isOemPax()) {
            messageLayout.setVisibility(View.GONE);
            deviceLayout.setVisibility(View.GONE);
            cameraLayout.setVisibility(View.GONE);
            customerServiceLayout.setVisibility(View.GONE);
            otherSettingLayout.setVisibility(View.GONE);

            accountPermissionSettingsRl.setVisibility(View.GONE);
            accountLayout.setVisibility(View.VISIBLE);
            paxPrintSettingLayout.setVisibility(View.VISIBLE);
        } else {
            accountLayout.setVisibility(View.GONE);
            paxPrintSettingLayout.setVisibility(View.GONE);
            // The Hawk read runs on a pool thread, and runUi is used to touch the row because
            // Android views may only be changed on the main thread.
            ThreadUtil.getPool().execute(new Runnable() {
                @Override
                public void run() {
                    WorkbenchIndexBean bean = Hawk.get("WorkbenchIndexBean");
                    // The row is shown only when the cached bean and its index data both exist and
                    // getUserManageRole is exactly 1. For example, a role of 0, 2 or a missing
                    // bean hides it.
                    if (bean != null && bean.getIndexData() != null &&
                            bean.getIndexData().getUserManageRole() == 1) {
                        runUi(new Runnable() {
                            @Override
                            public void run() {
                                accountPermissionSettingsRl.setVisibility(View.VISIBLE);
                            }
                        });
                    } else {
                        runUi(new Runnable() {
                            @Override
                            public void run() {
                                accountPermissionSettingsRl.setVisibility(View.GONE);
                            }
                        });
                    }
                }
            });
        }
    }

    private void initClearCacheDialog() {
        cachedialog = new PayTimeoutDialog(this, "提示", "是否清除APP内的缓存", R.style.HttpRequestDialogStyle);
        cachedialog.getLeftButton().setText("取消");
        cachedialog.getLeftButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cachedialog != null) {
                    cachedialog.dismiss();
                }
            }
        });
        cachedialog.getRightButton().setText("确定");
        cachedialog.getRightButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm path: close this dialog, delete the local H5 files in the background,
                // post on RxBus so listeners clear their WebView caches, clear this activity's
                // WebView cache, drop the read-notice flag, and release the cached WebView.
                if (cachedialog != null) {
                    cachedialog.dismiss();
                }

                // 删除静态资源
                doOnDeleteStaticResource();

                // 通知清除WebView缓存
                RxBus.get().post(new RxbusClearWebViewCacheBean());
                // The loading dialog stays for a fixed two seconds; it does not wait for the
                // background file deletion to finish.
                final LoadingProgressDialog loadingProgressDialog = new LoadingProgressDialog(AppSettingActivity.this, "正在清除缓存");
                loadingProgressDialog.show();
                // 清除缓存
                WebViewCacheUtils.clearWebViewCache(AppSettingActivity.this);
                Hawk.delete(HawkConstants.READ_NOTICE);
                MyApplication.releaseCacheWebView();
                // Once onDestroy disposes this timer, onComplete does not run, and this callback
                // does not dismiss the loading dialog.
                Observable.timer(2000, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Long>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                mDisposable = d;
                            }

                            @Override
                            public void onNext(Long aLong) {
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onComplete() {
                                if (loadingProgressDialog != null) {
                                    loadingProgressDialog.dismiss();
                                }
                            }
                        });
            }
        });
    }

    /**
     * 删除静态资源
     */
    private void doOnDeleteStaticResource() {
        // Runs on a pool thread because it lists and deletes files; the confirm handler returns
        // without waiting for it.
        ThreadUtil.getPool().execute(new Runnable() {
            @Override
            public void run() {
                // 删除本地版本号
                SpApp.delLocalH5Version();
                // 删除本地H5静态资源
                String filDir = getFilesDir() + File.separator;
                // Lists only the direct children of the app's internal files directory. listFiles
                // returns null if the directory cannot be read, and the check below then skips
                // deletion.
                File file = new File(filDir);
                File[] list = file.listFiles();
                if (list != null && list.length > 0) {
                    for (int i = 0; i < list.length; i++) {
                        File tmpLocal = list[i];
                        String tmpFileName = tmpLocal.getName();
                        // A substring match anywhere in the name selects a child. For example,
                        // "prod_1" is deleted while "data.json" is kept. Each match is passed to
                        // SandboxUtils with its full path under the files directory.
                        if (tmpFileName.contains("test_") || tmpFileName.contains("pre_") || tmpFileName.contains("prod_")) {
                            SandboxUtils.getInstance().delete(filDir + tmpFileName);
                        }
                    }
                }
            }
        });
    }

    /**
     * One handler serves every row. An id must appear both in this list and as a case below before
     * its row reacts to taps.
     */
    @OnClick({R.id.messageLayout, R.id.deviceLayout, R.id.accountLayout, R.id.paxPrintSettingLayout, R.id.account_permission_settings_rl, R.id.cameraLayout, R.id.otherSettingLayout, R.id.aboutLayout, R.id.customerServiceLayout, R.id.clearLayout, R.id.feedbackLayout, R.id.permission_settings_rl, R.id.exitButton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.messageLayout://通知设置
                startActivity(new Intent(this, AppNotificationActivity.class));
                break;
            case R.id.deviceLayout://硬件设置
                startActivity(new Intent(this, HardwareSettingsActivity.class));
                break;
            case R.id.accountLayout://账号信息
                startActivity(new Intent(this, AccountActivity.class));
                break;
            case R.id.paxPrintSettingLayout://打印设置
                startActivity(new Intent(this, PaxPrintSettingActivity.class));
                break;
            case R.id.cameraLayout://相机配置
                startActivity(new Intent(this, AppCameraActivity.class));
                break;
            case R.id.otherSettingLayout://其他设置
                startActivity(new Intent(this, OtherSettingActivity.class));
                break;
            case R.id.aboutLayout:// 关于
                startActivity(new Intent(this, AboutActivity.class));
                break;
            // Opens a confirmation dialog instead of dialing at once.
            case R.id.customerServiceLayout:
                showIsCallPhoneDialog();
                break;
            // Only shows the dialog built in initView; the cache is cleared only when its confirm
            // button is pressed.
            case R.id.clearLayout://清除缓存
                if (cachedialog != null) {
                    cachedialog.show();
                }
                break;
            case R.id.feedbackLayout:// 意见反馈
                startActivity(new Intent(this, FeedbackActivity.class));
                break;
            case R.id.permission_settings_rl:// 权限设置
                startActivity(new Intent(this, SystemPermissionSettingActivity.class));
                break;
            case R.id.account_permission_settings_rl:// 账号权限设置
                // Builds the web URL from the cached workbench data rather than opening a fixed
                // screen.
                gotoUserManage();
                break;
            case R.id.exitButton://退出
                // Logout happens only after the user confirms in the dialog.
                showExitDialog();
                break;
        }
    }


    /**
     * 账号权限设置
     */
    private void gotoUserManage() {
        // Reads the same cached bean that initView used to decide the row's visibility. A missing
        // bean, missing index data, or a null or empty URL shows a toast and opens nothing.
        WorkbenchIndexBean bean = Hawk.get("WorkbenchIndexBean");
        if (bean == null || bean.getIndexData() == null) {
            ToastUtil.getInstance().showToast("数据地址为空");
            return;
        }
        if (bean.getIndexData().getUserManageUrl() == null || bean.getIndexData().getUserManageUrl().isEmpty()) {
            ToastUtil.getInstance().showToast("数据地址为空");
            return;
        }
        // The stored URL is passed through WebJsUtils, and the result is opened in AppWebActivity
        // with type 0 and a bean marked not to save its WebView.
        String url = WebJsUtils.getInstance().getWorkBenchV2ErpUrl(bean.getIndexData().getUserManageUrl());

        AppErpListBean appErpListBean = new AppErpListBean(); // 不存储
        appErpListBean.setNeedSaveWebView(false);
        appErpListBean.setName("账号权限设置");
        Intent intent = new Intent(this, AppWebActivity.class);
        intent.putExtra("type", 0);
        intent.putExtra("AppErpListBean", appErpListBean);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    private void showIsCallPhoneDialog() {
        // Kept in a local variable rather than the dialog field, so onDestroy does not dismiss
        // this one.
        final PayTimeoutDialog dialog = new PayTimeoutDialog(this, "拨打客服电话",
                getString(R.string.customer_service_phone), R.style.HttpRequestDialogStyle);
        dialog.getLeftButton().setText("取消");
        dialog.getRightButton().setText("确定拨打");
        dialog.getLeftButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.getRightButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For the products at indexes 3 and 5 of BaseConstant.PRODUCTS, the confirm button
                // only closes the dialog and does not dial.
                if (!BaseConstant.PRODUCTS[3].equals(Constant.product)
                        && !BaseConstant.PRODUCTS[5].equals(Constant.product)) {
                    // Hyphens are removed and surrounding spaces trimmed before the number is put
                    // into the tel: URI.
                    callPhone(getString(R.string.customer_service_phone).replace("-", "").trim());
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void callPhone(String phoneNum) {
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum); // 数据
        intent.setData(data);
        startActivity(intent);
    }

    //退出账号登录
    private void exitAccount() {
        // Server logout, push stop and local Hawk cleanup run before the timer is scheduled. The
        // library logouts at the end of this method run right after scheduling, not when the timer
        // fires.
        CommonNetworkApiUtils.loginOutNew();
        JPushInterface.stopPush(this);
        MyApplication.logoutDeleteHawk();

        final LoadingProgressDialog loadingProgressDialog = new LoadingProgressDialog(this, "正在退出");
        // The loading dialog covers the 1.5-second wait before the activities are closed.
        loadingProgressDialog.show();
        // Stored in mDisposable so onDestroy can cancel it. This replaces any earlier clear-cache
        // timer reference.
        mDisposable = Observable.timer(1500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        // When the timer fires, every activity tracked by AppManager is closed.
                        // LoadingActivity is then started in a new task with the old task cleared,
                        // so Back cannot return to the logged-out screens.
                        loadingProgressDialog.dismiss();
                        AppManager.getInstance().finishAllActivity();
                        Intent intent = new Intent(AppSettingActivity.this, LoadingActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                });
        MiMCManager.getInstance().logout();
        JPushInterface.deleteAlias(getApplicationContext(), 1);
        JPushInterface.stopPush(getApplicationContext());
        MainLocationServiceManager.getInstance().unBindService(this);
    }

    private void showExitDialog() {
        // Rebuilt on each call and stored in the field so onDestroy can dismiss it if the activity
        // goes away while it is open.
        dialog = new PayTimeoutDialog(this, "提示", "确定退出当前账号吗？", R.style.HttpRequestDialogStyle);
        dialog.getLeftButton().setText("取消");
        dialog.getRightButton().setText("确定");
        dialog.getLeftButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        dialog.getRightButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // exitAccount runs before the dismiss, so its loading dialog opens while this
                // dialog is still showing.
                exitAccount();
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the logout dialog held in the dialog field is dismissed here.
        if (dialog != null) {
            dialog.dismiss();
        }
        // If the activity is destroyed before a pending timer fires, its callback is dropped.
        if (null != mDisposable) {
            mDisposable.dispose();
        }
    }
}
