/*
 * Handles a login request scanned from a web page: the scanned URL arrives as the "url" extra, and
 * its "uuid" and "den" query parameters become scanDent and den. The screen then shows the logo
 * and product name that match den. On opening, it reports the scan to the server with style 0.
 * Confirming sends style 1 with the shop id; cancelling, Back or the back key sends style 2 unless
 * a success was already recorded. Each request signs a TreeMap of parameters and sends it with the
 * stored token, and a failed request switches the screen to a state where the confirm button
 * reopens the scanner.
 */
package com.gt.magicbox.app;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gt.baselib.utils.BaseToast;
import com.gt.magicbox.R;
import com.gt.magicbox.app.push.PushMappingHelper;
import com.gt.magicbox.base.BaseActivity;
import com.gt.magicbox.base.MyApplication;
import com.gt.magicbox.http.BaseResponse;
import com.gt.magicbox.http.retrofit.HttpCall;
import com.gt.magicbox.http.rxjava.observable.ResultTransformer;
import com.gt.magicbox.http.rxjava.observer.BaseObserver;
import com.gt.magicbox.main.LoadingActivity;
import com.gt.magicbox.utils.GT_API_Utils;
import com.gt.magicbox.utils.HawkUtils;
import com.gt.magicbox.utils.PermissionHelper;
import com.gt.magicbox.utils.commonutil.AppManager;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.orhanobut.hawk.Hawk;

import java.util.TreeMap;

/**
 * <p>H5页面扫码登录</p>
 */

public class WebScanLoginActivity extends BaseActivity {

    /**
     * Views filled in by WebScanLoginActivity_ViewBinding when ButterKnife.bind runs in onCreate;
     * they are null until then.
     */
    ImageView logo;
    TextView erpTextView;
    View divideLine;
    TextView tip;
    Button confirmButton;
    TextView cancelLogin;

    /**
     * Scanned URL from the launching intent; init overwrites it with the "url" extra, so it is
     * null when that extra is absent.
     */
    private String url = "";
    /**
     * Product the login targets; stays 0 when the den parameter is missing or not a number, and is
     * sent unchanged with every request.
     */
    private int den = 0;
    /**
     * Value of the uuid query parameter; when it is empty or null, both request methods return
     * without calling the server, so confirm and cancel send nothing.
     */
    private String scanDent = "";

    // true 授权扫码失败
    private boolean isHaveAuthFailure = false;
    // true 授权成功
    private boolean isHaveAuthSuccess = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_scan_login);
        // Binding must come before init, which writes to logo, erpTextView and tip.
        ButterKnife.bind(this);

        setToolBarTitle("扫码登录");
        init();
    }

    private void init() {
        url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            if (uri != null) {
                scanDent = uri.getQueryParameter("uuid");
                try {
                    // Integer.parseInt throws NumberFormatException for null as well as for
                    // non-digits, so a URL such as ...?uuid=abc with no den keeps den at 0 and
                    // shows "管理后台扫码登录".
                    den = Integer.parseInt(uri.getQueryParameter("den"));
                } catch (NumberFormatException e) {
                }

                logo.setImageResource(PushMappingHelper.getIndustryLogo(den));
                // A den with no branch in erpMapping yields an empty name, so the title reads only
                // 扫码登录.
                erpTextView.setText(erpMapping(den) + "扫码登录");
                tip.setText("即将登录" + erpMapping(den) + "，请确认是本人操作");
            }

            // Runs only for a non-empty url; it reports the scan with style 0, and a non-zero
            // reply code puts the screen into the failure state before the user confirms.
            initScanAuth();
        }
    }

    /**
     * Click handler wired to confirmButton and cancelLogin by the binding class. Confirm sends
     * style 1 while no failure is recorded; after a failure it asks for the camera permission,
     * opens ScanActivity and finishes this screen so a new code can be scanned. Cancel always
     * sends style 2.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.confirmButton:
                if (!isHaveAuthFailure) {
                    // 扫码授权
                    appScanAuth(1);
                } else {
                    PermissionHelper.checkPermissionAndInit(WebScanLoginActivity.this,
                            /*申请权限*/Manifest.permission.CAMERA,
                            new PermissionHelper.OnPermissionGrantedListener() {
                                @Override
                                public void onGrantDo() {
                                    Intent intent = new Intent(WebScanLoginActivity.this, ScanActivity.class);
                                    startActivity(intent);
                                    finish();
                                }

                                @Override
                                public void onDenied() {
                                    BaseToast.getInstance().showToast("用户拒绝了访问摄像头");
                                }
                            });
                }
                break;
            case R.id.cancelLogin:
                // 取消授权
                appScanAuth(2);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Sends the decline (style 2) unless a confirm already succeeded; the request is issued
        // before the default handling finishes the activity.
        if (!isHaveAuthSuccess) {
            // 取消授权
            appScanAuth(2);
        }
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key also reaches this path, so the decline is sent here when the key is
        // pressed, before the default key handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isHaveAuthSuccess) {
                // 取消授权
                appScanAuth(2);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Sends a confirm (style 1) or decline (style 2) for scanDent. The TreeMap keeps its keys in
     * sorted order, and the same map is both passed to getYiJIanSign and sent as the body, so
     * every parameter is put before the sign is computed.
     */
    private void appScanAuth(int style) {
        if (TextUtils.isEmpty(scanDent)) {
            return;
        }
        TreeMap<Object, Object> params = new TreeMap<>();
        params.put("appStyle", 0);
        params.put("den", den);
        params.put("scanDent", scanDent);
        params.put("style", style);
        if (style == 1) {
            // Only a confirm carries the shop id, read from Hawk storage.
            params.put("shopId", HawkUtils.getHawkData("shopId"));
        }
        String yiJIanSign = GT_API_Utils.getYiJIanSign(params);
        HttpCall.getApiService()
                .appScanAuth(yiJIanSign, Hawk.get("token", ""),
                        params)
                .compose(ResultTransformer.transformerNoData())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse data) {
                        LogUtils.i("onSuccess data=" + data.toString());
                        if (data != null && data.getCode() == 0) {
                            // Code 0 closes this activity through AppManager with a custom exit
                            // animation and marks success, which stops the back handlers from
                            // sending a decline.
                            AppManager.getInstance()
                                    .finishActivity(WebScanLoginActivity
                                            .class);
                            overridePendingTransition(R
                                            .anim.activity_stay,
                                    R.anim
                                            .fast_login_exit);
                            isHaveAuthSuccess = true;
                        } else if (data.getCode() == 5001) {
                            // Code 5001 clears the stored login data, closes every activity and
                            // restarts at LoadingActivity in a new, cleared task.
                            MyApplication.logoutDeleteHawk();
                            AppManager.getInstance().finishAllActivity();
                            Intent intent2 = new Intent(WebScanLoginActivity
                                    .this, LoadingActivity.class);
                            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent2);
                        } else {
                            // Any other code shows the failure state.
                            authFailure(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        // A request failure also shows the failure state before the base observer
                        // handles it.
                        authFailure(true);
                        super.onFailure(errorCode, errorMsg);
                    }
                });
    }

    /**
     * Only a true argument changes the screen: it rewrites the tip in red, turns the confirm
     * button into a rescan button and hides cancelLogin, leaving rescanning as the only action.
     * Passing false clears the flag but leaves the views as they are.
     */
    private void authFailure(boolean haveAuthFailure) {
        isHaveAuthFailure = haveAuthFailure;
        if (isHaveAuthFailure) {
            this.tip.setText("授权失败，请重新扫码登录");
            this.tip.setTextColor(0xFFF04A4A);
            this.confirmButton.setText("重新扫码");
            this.cancelLogin.setVisibility(View.GONE);
        }
    }

    /**
     * Reports the scan with style 0 and no shop id. A reply with a non-zero code shows the failure
     * state, while onFailure here, unlike in appScanAuth, leaves the screen unchanged.
     */
    private void initScanAuth() {
        if (TextUtils.isEmpty(scanDent)) {
            return;
        }
        TreeMap<Object, Object> params = new TreeMap<>();
        params.put("appStyle", 0);
        params.put("den", den);
        params.put("scanDent", scanDent);
        params.put("style", 0);
        String yiJIanSign = GT_API_Utils.getYiJIanSign(params);
        HttpCall.getApiService()
                .appScanAuth(yiJIanSign, Hawk.get("token", ""),
                        params)
                .compose(ResultTransformer.transformerNoData())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse data) {
                        LogUtils.i("onSuccess data=" + data.toString());
                        if (data != null && data.getCode() != 0) {
                            authFailure(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        super.onFailure(errorCode, errorMsg);
                    }
                });
    }

    /**
     * Maps den to the product name shown in the title and tip; for example, den 55 gives 进销存, and
     * den 7, which has no branch, gives an empty string.
     */
    private String erpMapping(int den) {
        String erpName = "";
        if (den == 0) {
            erpName = "管理后台";
        } else if (den == 1) {
            erpName = "智慧餐饮";
        } else if (den == 2) {
            erpName = "汽车美容快修";
        } else if (den == 3) {
            erpName = "美容美发";
        } else if (den == 55) {
            erpName = "进销存";
        } else if (den == 6) {
            erpName = "社区医疗";
        } else if (den == 60) {
            erpName = "诊所";
        } else if (den == 61) {
            erpName = "口腔";
        } else if (den == 66) {
            erpName = "收银盒子";
        } else if (den == 9) {
            erpName = "酒店PMS";
        } else if (den == 10) {
            erpName = "商超零售";
        } else if (den == 11) {
            erpName = "教育培训";
        } else if (den == 12) {
            erpName = "员工食堂";
        } else if (den == 69) {
            erpName = "多粉HD";
        } else if (den == 99) {
            erpName = "双屏";
        } else if (den == 370) {
            erpName = "酒店电视同屏";
        } else if (den == 357) {
            erpName = "MAC客户端";
        } else if (den == 371) {
            erpName = "餐饮叫号TV";
        } else if (den == 1005) {
            erpName = "Windows客户端";
        }
        return erpName;
    }
}
