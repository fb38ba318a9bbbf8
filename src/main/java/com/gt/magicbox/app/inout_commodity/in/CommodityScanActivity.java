/*
 * Runs a camera barcode scanner that either returns one code at once or collects a de-duplicated
 * batch of codes, and hands the result on by posting a CommodityScanResultBean on RxBus. The scan
 * mode read from the launching intent in onCreate decides both the layout built in setupViews and
 * the branch taken in processScanCode. Decoded text arrives in onResult, which sets mProcessing
 * and moves the work to the UI thread. In batch mode that flag stays set until the continue button
 * clears it, so each tap allows one more code. The decode listener is attached in onResume and the
 * camera is released in onPause.
 */
package com.gt.magicbox.app.inout_commodity.in;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.gt.magicbox.R;
import com.gt.magicbox.app.inout_commodity.BaseInOutCommodityActivity;
import com.gt.magicbox.app.inout_commodity.CommodityHelper;
import com.gt.magicbox.app.inout_commodity.bean.CommodityScanResultBean;
import com.gt.magicbox.databinding.ActivityScanCommodityBinding;
import com.gt.magicbox.utils.RxBus;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.gt.magicbox.utils.commonutil.ToastUtil;
import com.yzq.zxinglibrary.android.BeepManager;
import com.yzq.zxinglibrary.android.CaptureActivityHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品条码扫描
 */
public class CommodityScanActivity extends BaseInOutCommodityActivity implements CaptureActivityHandler.OnDecodeListener {
    private static final String TAG = "CommodityScanActivity";

    /**
     * 扫码结果类型：批量扫码
     */
    public static final int TYPE_BATCH_SCAN = 1;
    /**
     * 扫码结果类型：单次扫码
     */
    public static final int TYPE_SINGLE_SCAN = 2;
    /**
     * intent ex，扫码类型
     *
     * @see #TYPE_BATCH_SCAN
     * @see #TYPE_SINGLE_SCAN
     */
    public static final String EX_SCAN_TYPE = "ex_scan_type";
    /**
     * 扫码类型
     *
     * @see #TYPE_BATCH_SCAN
     * @see #TYPE_SINGLE_SCAN
     */
    private int mType = -1;
    /**
     * 批量扫码的商品条码列表
     */
    private final List<String> mScanResultList = new ArrayList<>();
    /**
     * 发出扫码的提示音和震动
     */
    private BeepManager mBeepManager;
    /**
     * 标志位，处理扫码结果时为true，点击继续扫码后恢复为false，避免重复处理扫码结果。
     */
    private volatile boolean mProcessing;

    private ActivityScanCommodityBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // -1 is the fallback when the extra is missing, and any negative value aborts here; every
        // non-negative value other than TYPE_SINGLE_SCAN is later handled as batch scan, because
        // processScanCode and setupViews test only for single.
        mType = getIntent().getIntExtra(EX_SCAN_TYPE, -1);
        if (mType < 0) {
            ToastUtil.getInstance().showToast(R.string.error_scan_type);
            finish();
            return;
        }
        mBinding = (ActivityScanCommodityBinding) CommodityHelper.dataBindingContentView(this, R.layout.activity_scan_commodity);
        // Vibration is enabled so each batch-mode decode both beeps and vibrates in
        // processScanCode.
        mBeepManager = new BeepManager(this);
        mBeepManager.setVibrate(true);

        setToolBar(mBinding.appH5ToolBar, CommodityHelper.sTmpAppErpListBean, getString(R.string.scan));
        setupViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on every resume, pairing with the camera release in onPause.
        mBinding.scanView.setCodeCallBack(this, this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mBinding.scanView.releaseZxingCamera();
    }

    @Override
    public void onResult(final String result) {
        // Work is posted to the UI thread below, so the flag is checked and set here first; empty
        // text is dropped, and so is any result that arrives while one is being handled or, in
        // batch mode, before continue is tapped.
        if (mProcessing || TextUtils.isEmpty(result)) {
            return;
        }
        mProcessing = true;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtils.i(TAG, "scan result: " + result);
                processScanCode(result);
            }
        });
    }

    /**
     * 处理扫描之后的条码
     */
    private void processScanCode(String code) {
        // Single mode resets the list to exactly this one code, posts it and closes the screen
        // without a beep; mProcessing is not cleared because the activity is finishing.
        if (TYPE_SINGLE_SCAN == mType) {
            mScanResultList.clear();
            mScanResultList.add(code);
            RxBus.get().post(new CommodityScanResultBean(mType, mScanResultList));
            finish();
            return;
        }

        // Batch mode beeps for every decode that gets here, duplicates included; a duplicate only
        // shows a toast and leaves the count and last result unchanged.
        mBeepManager.playBeepSoundAndVibrate();
        if (!mScanResultList.contains(code)) {
            mScanResultList.add(code);
            updateScanCount(mScanResultList.size(), code);
        } else {
            ToastUtil.getInstance().showToast(R.string.commodity_sn_code_repeat);
        }
    }

    private void setupViews() {
        String tip = getString(R.string.commodity_scan_tip);
        // The colored span runs from just after the first space to just before the last, e.g. in
        // "Scan the code" it colors "the", so the tip string needs a space on each side of the
        // part to highlight.
        int start = tip.indexOf(" ") + 1;
        int end = tip.lastIndexOf(" ");
        SpannableStringBuilder builder = new SpannableStringBuilder(tip);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor(mAppErpListBean.getThemeColor())),
                start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mBinding.scanTip.setText(builder);

        final TextView btnFlashLight = mBinding.btnFlashLight;
        btnFlashLight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected state takes the value toggleFlashLight returns, and the label
                // follows it.
                v.setSelected(mBinding.scanView.toggleFlashLight());
                btnFlashLight.setText(v.isSelected() ? R.string.close_flash_light : R.string.open_flash_light);
            }
        });

        if (TYPE_SINGLE_SCAN == mType) {
            setupSingleScanUI();
        } else {
            setupBatchScanUI();
        }
    }

    private void setupSingleScanUI() {
        mBinding.btnContinue.setVisibility(View.GONE);
        mBinding.btnFinish.setVisibility(View.GONE);
        mBinding.scanCount.setVisibility(View.INVISIBLE);
        mBinding.lastScanResult.setVisibility(View.INVISIBLE);
    }

    private void setupBatchScanUI() {
        mBinding.btnContinue.setVisibility(View.VISIBLE);
        mBinding.btnFinish.setVisibility(View.VISIBLE);
        mBinding.scanCount.setVisibility(View.VISIBLE);
        mBinding.lastScanResult.setVisibility(View.VISIBLE);

        // Starts the counter at 0 with a blank last result.
        updateScanCount(0, "");
        mBinding.btnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts the list object itself, even when it is empty; CommoditySnCodeActivity
                // ignores empty lists.
                RxBus.get().post(new CommodityScanResultBean(mType, mScanResultList));
                finish();
            }
        });

        mBinding.btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the flag lets onResult accept the next decode; without a tap, batch
                // scanning stops after one code.
                mProcessing = false;
                ToastUtil.getInstance().showToast(R.string.please_continue_scan_code);
                LogUtils.i(TAG, "click continue to scan");
            }
        });
    }

    private void updateScanCount(int count, String code) {
        mBinding.scanCount.setText(getString(R.string.commodity_scan_count, count));
        // An empty code, as passed from setupBatchScanUI, blanks the last result instead of
        // showing a bare prefix.
        mBinding.lastScanResult.setText(TextUtils.isEmpty(code) ? "" : "SN：" + code);
    }
}
