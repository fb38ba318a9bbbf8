/*
 * Wraps a camera preview and an animated scan line in a layout and hands barcode decoding to a
 * ZxingManager bound to that preview. setCodeCallBack is the entry point: it starts the scan-line
 * animation, creates the manager once, initializes it, then attaches the decode listener.
 * toggleFlashLight needs that call to have run first, since the manager is only created there, and
 * releaseZxingCamera stops the camera and the animation.
 */
package com.gt.magicbox.app.inout_commodity.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.gt.magicbox.R;
import com.gt.magicbox.camera.ZxingManager;
import com.gt.magicbox.databinding.CommodityScanViewBinding;
import com.yzq.zxinglibrary.android.CaptureActivityHandler;

public class CommodityScanView  extends RelativeLayout {

    /**
     * Holds the torch state as last requested; it flips on every toggle and is never read back
     * from the camera.
     */
    private boolean isOpenLight = false;
    private ZxingManager zxingManager;

    private CommodityScanViewBinding mBinding;

    public CommodityScanView(Context context) {
        this(context,null);
    }

    public CommodityScanView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CommodityScanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.commodity_scan_view,this,true);
    }

    public void setCodeCallBack(Activity activity, CaptureActivityHandler.OnDecodeListener listener) {
        init(activity);
        if (listener != null) {
            zxingManager.setOnDecodeListener(listener);
        }
    }

    /**
     * 手电筒
     */
    public boolean toggleFlashLight() {
        isOpenLight = !isOpenLight;
        zxingManager.openFlashlight(isOpenLight);
        return isOpenLight;
    }

    public void releaseZxingCamera() {
        if (zxingManager != null) {
            zxingManager.releaseCamera();
        }

        mBinding.captureScanLine.clearAnimation();
    }

    private void init(Activity activity){
        // The line slides vertically from 2% to 98% of the parent's height over 3 s and then
        // restarts from the top; for a 500 px tall parent it runs from 10 px to 490 px.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.02f, Animation.RELATIVE_TO_PARENT, 0.98f);
        animation.setDuration(3000L);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        mBinding.captureScanLine.startAnimation(animation);
        if (zxingManager == null) {
            zxingManager = new ZxingManager(activity,mBinding.preview);
        }
        zxingManager.init();
    }
}
