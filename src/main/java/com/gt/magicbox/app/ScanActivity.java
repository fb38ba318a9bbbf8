package com.gt.magicbox.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.gt.magicbox.R;
import com.gt.magicbox.base.BaseActivity;
import com.gt.magicbox.camera.CameraScanView;
import com.gt.magicbox.utils.commonutil.ToastUtil;
import com.yzq.zxinglibrary.android.CaptureActivityHandler;

/**
 * 扫一扫：扫到网页后台的登录二维码（带 uuid 参数的链接）时打开扫码登录确认页，其他内容提示无法识别。
 * extra "type" 为 1 时来自主页菜单的“扫码登录”。
 */
public class ScanActivity extends BaseActivity {
    CameraScanView cameraScanView;
    private boolean isDecode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5_scan);
        cameraScanView = findViewById(R.id.cameraScanView);
        TextView tip = findViewById(R.id.tip);
        setToolBarTitle(getIntent().getIntExtra("type", 0) == 1 ? "扫码登录" : "扫一扫");
        tip.setText("请扫描网页后台的登录二维码");
        findViewById(R.id.supportTextLayout).setVisibility(View.GONE);
        findViewById(R.id.supportPayView).setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        cameraScanView.setCodeCallBack(this, new CaptureActivityHandler.OnDecodeListener() {
            @Override
            public void onResult(final String result) {
                if (TextUtils.isEmpty(result) || isDecode) {
                    return;
                }
                isDecode = true;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        doOnScanResult(result);
                    }
                });
            }
        });
        super.onResume();
    }

    void doOnScanResult(String result) {
        Uri uri = Uri.parse(result);
        if (uri.isHierarchical() && !TextUtils.isEmpty(uri.getQueryParameter("uuid"))) {
            Intent intent = new Intent(this, WebScanLoginActivity.class);
            intent.putExtra("url", result);
            startActivity(intent);
            finish();
        } else {
            ToastUtil.getInstance().showToast("无法识别的二维码");
            isDecode = false;
        }
    }

    @Override
    protected void onPause() {
        if (cameraScanView != null) {
            cameraScanView.releaseZxingCamera();
        }
        super.onPause();
    }
}
