/*
 * Verification scanner that hosts CodeScanFragment in mode 4 and relays its first non-empty
 * onSwitch result as an RxH5ScanCodeBean on RxBus before finishing. Unlike the two H5 scanners it
 * overrides no back handling, so subscribers get no event when the user leaves without scanning.
 */
package com.gt.magicbox.app;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gt.magicbox.R;
import com.gt.magicbox.base.BaseActivity;
import com.gt.magicbox.bean.RxH5ScanCodeBean;
import com.gt.magicbox.pay.CodeScanFragment;
import com.gt.magicbox.utils.RxBus;
import com.gt.magicbox.utils.commonutil.AppManager;

public class MallScanActivity extends BaseActivity implements CodeScanFragment.SwitchModeListener {

    @BindView(R.id.container)
    FrameLayout container;

    /**
     * Created once in initView and placed in the container frame by a replace transaction.
     */
    private CodeScanFragment codeScanFragment;
    private boolean isDecode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_scan);
        ButterKnife.bind(this);
        setToolBarTitle("验证");
        initView();
    }

    private void initView() {
        if (codeScanFragment == null) {
            codeScanFragment = CodeScanFragment.newInstance(4);
            getSupportFragmentManager().beginTransaction().replace(R.id.container, codeScanFragment).commit();
        }
        getSupportFragmentManager().beginTransaction().show(codeScanFragment);
    }

    /**
     * Required by SwitchModeListener; mode switching does nothing on this screen.
     */
    @Override
    public void switchMode() {

    }

    @Override
    public void onSwitch(boolean isCodeScanView, final String result, String type) {
        // isCodeScanView and type are ignored; an empty or null result never posts or finishes.
        if (!TextUtils.isEmpty(result)){
            if (!isDecode){
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RxBus.get().post(new RxH5ScanCodeBean(result,0));
                    }
                });
                // The flag is set on the calling thread at once while the post runs later on the
                // UI thread, so a second callback in between is still rejected.
                isDecode = true;
                AppManager.getInstance().finishActivity();
            }
        }
    }

    @Override
    protected void onResume() {
        // Reset on resume so returning to this screen allows one more result to be posted.
        isDecode = false;
        super.onResume();
    }
}
