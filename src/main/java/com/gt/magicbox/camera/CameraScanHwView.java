/*
 * A scan screen backed by the HMS Scan Kit RemoteView. setCodeCallBack starts a moving scan-line
 * animation and builds a continuous, full-screen RemoteView inside the preview frame. It then
 * forwards the first decoded value of each result to the OnDecodeListener, throttling repeats. The
 * host must call setCodeCallBack first and then relay its lifecycle through onStart to onDestroy,
 * because those methods do nothing while remoteView is null. A tap on the flash area toggles the
 * torch and its label.
 */
package com.gt.magicbox.camera;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quaviro.dfchatlib.util.MoreFastEvent;

import com.gt.magicbox.R;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.huawei.hms.hmsscankit.OnResultCallback;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.ml.scan.HmsScan;
import com.yzq.zxinglibrary.android.CaptureActivityHandler;

public class CameraScanHwView extends RelativeLayout {

    // Views are bound in CameraScanHwView_ViewBinding
    FrameLayout preview;
    ImageView captureScanLine;
    ImageView scanImageView;
    TextView flashText;
    View flashClickArea;
    FrameLayout centerLayout;
    CheckBox flashCheckbox;
    RelativeLayout scanLayout;
    TextView tip;
    ImageView ivIcon;
    TextView buttonText;
    RelativeLayout switchScanCode;
    /**
     * Tracks the torch state locally; it is flipped before switchLight is called and is never read
     * back from the RemoteView.
     */
    private boolean isOpenLight = false;

    private RemoteView remoteView;
    /**
     * Assigned only after init has registered the result callback, so a decode can arrive while
     * this is still null; onResult checks for that.
     */
    private CaptureActivityHandler.OnDecodeListener onDecodeListener;

    public CameraScanHwView(Context context) {
        super(context);
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.scan_hw_layout, this, true));
    }

    public CameraScanHwView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.scan_hw_layout, this, true));
    }

    /**
     * Call once with the hosting Activity and its saved state; each further call builds another
     * RemoteView and adds it to preview.
     */
    public void setCodeCallBack(Activity activity, Bundle savedInstanceState, CaptureActivityHandler.OnDecodeListener listener) {
        init(activity, savedInstanceState);
        onDecodeListener = listener;
    }

    private void init(Activity activity, Bundle savedstanceState) {
        // The line moves from the top of the parent down to 90% of its height over 3000 ms, then
        // jumps back to the top and repeats without end.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 0.9f);
        translateAnimation.setDuration(3000L);
        translateAnimation.setRepeatCount(Animation.INFINITE);
        translateAnimation.setRepeatMode(Animation.RESTART);
        captureScanLine.startAnimation(translateAnimation);
        initHwScan(activity, savedstanceState);
    }

    private void initHwScan(Activity activity, Bundle savedstanceState) {
        // The bounding box spans the whole display in pixels, so a code is picked up anywhere on
        // screen rather than only in a centred window.
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        Rect scanFrame = new Rect();
        scanFrame.left = 0;
        scanFrame.right = screenWidth;
        scanFrame.top = 0;
        scanFrame.bottom = screenHeight;

        // 1. 初始化 RemoteView 实例
        RemoteView.Builder builder = new RemoteView.Builder().setContext(activity).setBoundingBox(scanFrame).setContinuouslyScan(true).setFormat(0);
        // Continuous scanning keeps delivering results while a code stays in view, which is why
        // onResult below throttles them.
        remoteView = builder.build();
        // 2. 设置界面渲染
        remoteView.onCreate(savedstanceState);
        // 3. 将渲染好的控件放入frameLayout
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        preview.addView(remoteView, params);
        // 4. 设置回调，扫码成功后，在此回调中处理result
        remoteView.setOnResultCallback(new OnResultCallback() {
            @Override
            public void onResult(HmsScan[] result) {
                // Drops results that are null or empty, or whose first entry has no original
                // value; only result[0] is used even when several codes are found.
                if (result == null || result.length <= 0 || result[0] == null || TextUtils.isEmpty(result[0].getOriginalValue())) {
                    return;
                }
                String text = result[0].originalValue;
                LogUtils.i("HmsScan text = " + text);
                // Ignore repeated decodes within 1500 ms
                MoreFastEvent.getInstance().event(1500L, scanDecodeTime, new MoreFastEvent.onEventCallBackListener() {
                    @Override
                    public void onCallback(long times) {
                        // Stores the value that MoreFastEvent hands back in scanDecodeTime, which
                        // is passed into the next event call as the last accepted decode.
                        scanDecodeTime = times;
                        if(onDecodeListener != null){
                            onDecodeListener.onResult(text);
                        }
                    }
                });
            }
        });
    }

    /**
     * The binding class calls this on a click of the flash area; the label and checkbox follow
     * isOpenLight even when remoteView is null and no torch is switched.
     */
    public void onViewClicked() {
        isOpenLight = !isOpenLight;
        if (remoteView != null) {
            LogUtils.d("isOpenLight = " + isOpenLight);
            remoteView.switchLight();
        }
        if (isOpenLight) {
            flashText.setText("轻触关闭");
            flashCheckbox.setChecked(true);
        } else {
            flashText.setText("轻触照亮");
            flashCheckbox.setChecked(false);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * The last accepted decode value from MoreFastEvent; it is 0 until a scan has been accepted.
     */
    private long scanDecodeTime = 0;

    public TextView getTip() {
        return tip;
    }

    public RelativeLayout getSwitchScanCode() {
        return switchScanCode;
    }

    /**
     * Call the OnStart() lifecycle callback of RemoteView.
     */
    public void onStart() {
        // remoteView is null until setCodeCallBack has run, so these lifecycle forwards do nothing
        // before then.
        if (remoteView != null) {
            remoteView.onStart();
        }
    }

    /**
     * Call the OnResume () callback of the RemoteView lifecycle.
     */
    public void onResume() {
        if (remoteView != null) {
            remoteView.onResume();
        }
    }

    /**
     * Call the OnPause () callback at the RemoteView lifecycle.
     */
    public void onPause() {
        if (remoteView != null) {
            remoteView.onPause();
        }
    }

    /**
     * Call the OnStop () lifecycle callback of RemoteView.
     */
    public void onStop() {
        if (remoteView != null) {
            remoteView.onStop();
        }
    }

    /**
     * Call the OnDestroy () lifecycle callback of RemoteView.
     */
    public void onDestroy() {
        if (remoteView != null) {
            remoteView.onDestroy();
        }
    }

}
