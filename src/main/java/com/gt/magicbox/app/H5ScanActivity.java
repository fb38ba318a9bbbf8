/*
 * Camera scanner that hands its first decoded code back through RxBus as an RxH5ScanCodeBean and
 * then finishes itself instead of returning an activity result. onCreate reads a type extra; for
 * type "1" it turns the screen into a payment-code prompt and shows the supported pay methods.
 * onResume attaches the decode listener to CameraScanView and onPause releases the camera, so the
 * two stay paired across each visible period. Pressing back posts an empty code, so a waiting
 * subscriber still receives an event when the user leaves without scanning.
 */
package com.gt.magicbox.app;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gt.magicbox.R;
import com.gt.magicbox.base.BaseActivity;
import com.gt.magicbox.bean.OpenPayBean;
import com.gt.magicbox.bean.RxH5ScanCodeBean;
import com.gt.magicbox.camera.CameraScanView;
import com.gt.magicbox.utils.RxBus;
import com.gt.magicbox.utils.commonutil.AppManager;
import com.gt.magicbox.widget.SupportPayChoseView;
import com.orhanobut.hawk.Hawk;
import com.yzq.zxinglibrary.android.CaptureActivityHandler;

public class H5ScanActivity extends BaseActivity {

    @BindView(R.id.cameraScanView)
    CameraScanView cameraScanView;
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.supportTextLayout)
    LinearLayout supportTextLayout;
    @BindView(R.id.supportPayView)
    SupportPayChoseView supportPayView;

    /**
     * Optional pay-method flags from the caller; when the extra is absent, the supported-pay view
     * takes its flags from Hawk instead.
     */
    private OpenPayBean openPayBean;
    /**
     * Set after the first decode so frames decoded before the finish completes post nothing more;
     * nothing in this class resets it, so each instance posts at most one decoded result.
     */
    private boolean isDecode = false;
    private String type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5_scan);
        type = getIntent().getStringExtra("type");
        openPayBean = (OpenPayBean) getIntent().getSerializableExtra("OpenPayBean");
        ButterKnife.bind(this);
        setToolBarTitle("扫码");
        // A missing type extra leaves type null; isEmpty guards the equals call, and any value
        // other than "1" keeps the plain scan layout and title.
        if (!TextUtils.isEmpty(type)) {
            if (type.equals("1")) {
                tip.setText(Html.fromHtml("请扫描顾客<font color=\"#f04a4a\">付款码</font><font color=\"#ffffff\">进行收款</font>"));
                supportTextLayout.setVisibility(View.VISIBLE);
                supportPayView.setVisibility(View.VISIBLE);
                if (openPayBean == null) {
                    // Hawk.get returns the given default for a key never stored, so with no saved
                    // flags all four values passed are 1.
                    supportPayView.initSupportView(Hawk.get("dfpay", 1), Hawk.get("wxpay", 1), Hawk.get("alipay", 1), Hawk.get("yipay", 1));
                } else {
                    // The first flag is fixed at 1 here, while the other three come from the
                    // caller's OpenPayBean.
                    supportPayView.initSupportView(1, openPayBean.getIsWechatPay(), openPayBean.getIsAliPay(), openPayBean.getIsYiPay());
                }
                setToolBarTitle("支付");
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        // Registered on every resume, pairing with the camera release in onPause so scanning
        // restarts each time the screen returns.
        cameraScanView.setCodeCallBack(this, new CaptureActivityHandler.OnDecodeListener() {
            @Override
            public void onResult(final String result) {
                if (!TextUtils.isEmpty(result)) {
                    if (!isDecode) {
                        // Only the RxBus post is queued to the UI thread; isDecode is set and the
                        // finish requested straight away, before that post may have run.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                RxBus.get().post(new RxH5ScanCodeBean(result, 0));
                            }
                        });
                        isDecode = true;
                        AppManager.getInstance().finishActivity();
                    }
                }
            }
        });
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (cameraScanView != null) {
            cameraScanView.releaseZxingCamera();
        }
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // Posts an empty code with 0 before leaving, so subscribers waiting on a scan still get an
        // event.
        RxBus.get().post(new RxH5ScanCodeBean("", 0));
        super.onBackPressed();
    }
}
