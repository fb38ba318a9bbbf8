/*
 * Hosts CodeScanFragment in mode 5 with the caller's H5SwitchScanArgsBean and turns the fragment's
 * onSwitch callback into one RxH5ScanCodeBean posted on RxBus, after which the activity finishes.
 * isDecode is cleared on every resume, so each visible period can post one result. Back posts an
 * empty code instead, so a subscriber hears about a cancel too.
 */
package com.gt.magicbox.app;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gt.magicbox.R;
import com.gt.magicbox.base.BaseActivity;
import com.gt.magicbox.bean.H5SwitchScanArgsBean;
import com.gt.magicbox.bean.RxH5ScanCodeBean;
import com.gt.magicbox.pay.CodeScanFragment;
import com.gt.magicbox.utils.RxBus;
import com.gt.magicbox.utils.commonutil.AppManager;

public class H5SwitchScanActivity extends BaseActivity implements CodeScanFragment.SwitchModeListener {

    @BindView(R.id.container)
    FrameLayout container;

    private CodeScanFragment codeScanFragment;
    private boolean isDecode;
    /**
     * Read from the intent and passed unchanged to the fragment; it is null when the caller sent
     * no such extra.
     */
    private H5SwitchScanArgsBean h5SwitchScanArgsBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_scan);
        ButterKnife.bind(this);
        h5SwitchScanArgsBean = (H5SwitchScanArgsBean) getIntent().getSerializableExtra("H5SwitchScanArgsBean");
        setToolBarTitle("扫一扫");
        initView();
    }

    private void initView() {
        if (codeScanFragment == null) {
            // The replace transaction is committed asynchronously, so the fragment attaches after
            // onCreate returns rather than here.
            codeScanFragment = CodeScanFragment.newInstance(5,h5SwitchScanArgsBean);
            getSupportFragmentManager().beginTransaction().replace(R.id.container, codeScanFragment).commit();
        }
        getSupportFragmentManager().beginTransaction().show(codeScanFragment);
    }

    /**
     * Required by SwitchModeListener; this screen does nothing when asked to switch modes.
     */
    @Override
    public void switchMode() {

    }

    @Override
    public void onSwitch(boolean isCodeScanView, final String result, String type) {
        // isCodeScanView and type are ignored; only a non-empty result counts, and repeated calls
        // before the finish completes are dropped by isDecode.
        if (!TextUtils.isEmpty(result)){
            if (!isDecode){
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RxBus.get().post(new RxH5ScanCodeBean(result,0));
                    }
                });
                isDecode = true;
                AppManager.getInstance().finishActivity();
            }
        }
    }

    @Override
    protected void onResume() {
        isDecode = false;
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        RxBus.get().post(new RxH5ScanCodeBean("",0));
        super.onBackPressed();
    }
}
