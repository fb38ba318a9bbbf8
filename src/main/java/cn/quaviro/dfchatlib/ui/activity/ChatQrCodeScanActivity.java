/*
 * Scans QR codes with a camera view and hands the first non-empty result to
 * ChatQrCodeScanPresenter, which can drive a loading dialog through the view interface. The camera
 * callback is registered in onResume and the camera is released in onPause. A shared isDecode flag
 * allows only one result per resumed session.
 */
package cn.quaviro.dfchatlib.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.ui.base.BaseActivity;
import cn.quaviro.dfchatlib.ui.presenter.ChatQrCodeScanPresenter;
import cn.quaviro.dfchatlib.ui.view.IChatQrCodeScanView;
import cn.quaviro.dfchatlib.widget.zxing.CameraScanView;

import com.yzq.zxinglibrary.android.CaptureActivityHandler;

public class ChatQrCodeScanActivity extends BaseActivity<IChatQrCodeScanView, ChatQrCodeScanPresenter> implements IChatQrCodeScanView {

    private CameraScanView cameraScanView;

    @Override
    protected ChatQrCodeScanPresenter createPresenter() {
        return new ChatQrCodeScanPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_chat_qr_code_scan;
    }

    @Override
    public void initView() {
        super.initView();

        // Gives the presenter this activity as well as the view interface passed to its
        // constructor.
        mPresenter.setActivity(this);
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tvTitle)).setText(getString(R.string.scan_it));

        cameraScanView = (CameraScanView) findViewById(R.id.cameraScanView);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Clearing the flag here lets a new result through once the screen is resumed.
        isDecode = false;
        if (cameraScanView != null) {
            cameraScanView.releaseZxingCamera();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Re-registered on every resume, because onPause releases the camera.
        cameraScanView.setCodeCallBack(this, new CaptureActivityHandler.OnDecodeListener() {
            @Override
            public void onResult(String result) {
                // The decoder can report repeatedly. Only the first non-empty result is handled
                // until the next pause, because the flag is set before the presenter is called.
                if (!TextUtils.isEmpty(result) && !isDecode) {
                    isDecode = true;
                    mPresenter.doOnScanResult(result);
                }
            }
        });
    }

    private boolean isDecode = false;

    /* ***************************** MVP View ****************************** */

    @Override
    public void showLoading(String msg) {
        showLoadingDialog(msg);
    }

    @Override
    public void dismissLoading() {
        dismissLoadingDialog();
    }

    /* **************************** OnDestroy ****************************** */

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dismisses any loading dialog still open so it does not outlive the activity.
        dismissLoadingDialog();
    }
}
