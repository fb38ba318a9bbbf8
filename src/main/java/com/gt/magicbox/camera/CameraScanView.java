/*
 * A scan screen backed by a ZxingManager that draws into the layout's SurfaceView. setCodeCallBack
 * starts the scan-line animation, creates the manager for the given Activity, initialises it and
 * hands it the decode listener. The host then drives the camera through releaseZxingCamera and
 * restartScanCode. A tap on the flash area toggles the torch through the manager.
 */
package com.gt.magicbox.camera;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gt.magicbox.R;
import com.yzq.zxinglibrary.android.CaptureActivityHandler;

public class CameraScanView extends RelativeLayout {

    // Views are bound in CameraScanView_ViewBinding
    SurfaceView preview;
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
     * Created on the first init that gets a non-null Activity and reused afterwards; it stays null
     * if init never receives an Activity.
     */
    private ZxingManager zxingManager;
    private boolean isOpenLight = false;

    public CameraScanView(Context ctx) {
        super(ctx);
        ButterKnife.bind(this, LayoutInflater.from(ctx).inflate(R.layout.scan_layout, this, true));
    }

    public CameraScanView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        ButterKnife.bind(this, LayoutInflater.from(ctx).inflate(R.layout.scan_layout, this, true));
    }

    /**
     * A null listener is not forwarded, so any listener set earlier on the manager stays in place.
     */
    public void setCodeCallBack(Activity activity, CaptureActivityHandler.OnDecodeListener listener) {
        init(activity);
        if (zxingManager != null) {
            if (listener != null) {
                zxingManager.setOnDecodeListener(listener);
            }
        }
    }

    /**
     * Same animation as in CameraScanHwView: top to 90% of the parent's height over 3000 ms,
     * restarting without end.
     */
    private void init(Activity activity) {
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.9f);
        translateAnimation.setDuration(3000L);
        translateAnimation.setRepeatCount(Animation.INFINITE);
        translateAnimation.setRepeatMode(Animation.RESTART);
        captureScanLine.startAnimation(translateAnimation);
        if (activity != null) {
            if (zxingManager == null)
                zxingManager = new ZxingManager(activity, preview);
        }
        // init runs on every call, on an existing manager too, so a second setCodeCallBack
        // initialises the manager again.
        if (zxingManager != null) {
            zxingManager.init();
        }
    }

    public SurfaceView getPreview() {
        return preview;
    }

    /**
     * Calls zxingManager directly with the new state, so setCodeCallBack must have created the
     * manager first; the label and checkbox then mirror isOpenLight.
     */
    public void onViewClicked() {
        isOpenLight = !isOpenLight;
        zxingManager.openFlashlight(isOpenLight);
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
     * 关闭拍照硬件
     */
    public void releaseZxingCamera() {
        // Both camera calls are skipped until the manager exists.
        if (zxingManager != null) {
            zxingManager.releaseCamera();
        }
    }

    public void restartScanCode() {
        if (zxingManager != null) {
            zxingManager.restartScanCode();
        }
    }

    public TextView getTip() {
        return tip;
    }

    public RelativeLayout getSwitchScanCode() {
        return switchScanCode;
    }
}
