/*
 * Runs a ZXing camera preview on a SurfaceView for barcode scanning. init() builds the config and
 * CameraManager, then opens the camera at once if a surface already exists, or later from the
 * SurfaceHolder callback when the surface is created. Every open first passes a camera permission
 * check, and decode results go to the listener handed to CaptureActivityHandler.
 * setOnDecodeListener must be called before the camera opens, because the handler reads the
 * listener only when it is created. releaseCamera stops the handler and closes the driver, and
 * init calls it first.
 */
package com.gt.lookstore.zxing;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.gt.baselib.utils.LogUtils;
import com.gt.baselib.utils.BaseToast;
import com.yzq.zxinglibrary.android.CaptureActivityHandler;
import com.yzq.zxinglibrary.bean.ZxingConfig;
import com.yzq.zxinglibrary.camera.CameraManager;

import java.io.IOException;

/**
 * 摄像头管理类
 */

public class ZxingManager {
    /**
     * Set before init() to override the defaults; init() only builds a full-screen scan config
     * when this is still null.
     */
    public ZxingConfig config;
    private String TAG = ZxingManager.class.getSimpleName();
    private SurfaceHolder surfaceHolder;
    private SurfaceView previewView;
    private CaptureActivityHandler handler;
    private CameraManager cameraManager;
    private Activity activity;
    /**
     * Set true by surfaceCreated and false by surfaceDestroyed. It lets init() open the camera
     * directly when the surface already exists.
     */
    private boolean hasSurface;
    private SurfaceHolder.Callback holderCallBack;

    public ZxingManager(Activity activity, SurfaceView previewView) {
        this.activity = activity;
        this.previewView = previewView;
        this.previewView.setZOrderOnTop(true);
        this.previewView.setZOrderMediaOverlay(true);
    }

    /**
     * 检查摄像头权限后才初始化
     */
    public void initCameraViewsWithPermission() {
        // Before Android M the permission is granted at install, so only M and later need the
        // runtime check. When it is denied, the camera is not opened; this method must be called
        // again after request code 201 is answered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 201);
            return;
        }
        initCameraViews();
    }

    /**
     * 初始化Camera
     */
    private void initCameraViews() {
        // Both surfaceHolder and cameraManager are assigned only in init(), so init() must run
        // before this method.
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        // Stops a second openDriver when the camera was already opened by an earlier path.
        if (cameraManager.isOpen()) {
            return;
        }
        LogUtils.d("ZxingManager initCameraViews ");
        try {
            cameraManager.openDriver(surfaceHolder);
            // The handler captures onDecodeListener only here, so a listener set later is not seen
            // until releaseCamera clears the handler.
            if (handler == null) {
                handler = new CaptureActivityHandler(activity, cameraManager, onDecodeListener);
            }
        } catch (IOException ioe) {
            Log.w(TAG, ioe);
            LogUtils.d("ZxingManager initCameraViews " + ioe);
            BaseToast.getInstance().showToast("摄像头打开失败");
        } catch (RuntimeException e) {
            LogUtils.d("ZxingManager initCameraViews " + e);
            Log.w(TAG, "Unexpected error initializing camera", e);
            BaseToast.getInstance().showToast("摄像头打开失败");
        }
    }

    private CaptureActivityHandler.OnDecodeListener onDecodeListener;

    public void setOnDecodeListener(CaptureActivityHandler.OnDecodeListener onDecodeListener) {
        this.onDecodeListener = onDecodeListener;
    }

    /**
     * 开关闪光灯
     */
    public void openFlashlight(boolean openFlag) {
        LogUtils.d("ZxingManager openFlashlight openFlag=" + openFlag);
        // cameraManager stays null until init(), so earlier calls do nothing.
        if (cameraManager != null) {
            LogUtils.d("ZxingManager openFlashlight cameraManager != null=");
            if (openFlag) {
                cameraManager.openFlashLight();
            } else {
                cameraManager.closeFlashLight();
            }
        }
    }

    /**
     * 释放Camera
     */
    public void releaseCamera() {

        LogUtils.d("ZxingManager releaseCamera");
        // While a surface is live, the callback stays registered so its surfaceDestroyed can still
        // reset hasSurface.
        if (previewView != null && previewView.getHolder() != null && holderCallBack != null && !hasSurface) {
            previewView.getHolder().removeCallback(holderCallBack);
        }
        if (handler != null) {
            // Decoding is stopped before closeDriver below closes the camera. Clearing the handler
            // makes the next open build a new one.
            handler.quitSynchronously();
            handler = null;

        }
        if (cameraManager != null) {
            cameraManager.closeDriver();
        }
    }

    public void init() {
        surfaceHolder = previewView.getHolder();
        if (config == null) {
            config = new ZxingConfig();
            config.setFullScreenScan(true);
        }
        // Closes any camera held by a previous CameraManager before it is replaced.
        releaseCamera();
        cameraManager = new CameraManager(activity, config);
        LogUtils.d("ZxingManager hasSurface =" + hasSurface);
        holderCallBack = new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                LogUtils.d("ZxingManager surfaceCreated");
                // Ensures the camera opens only once per surface lifetime.
                if (!hasSurface) {
                    hasSurface = true;
                    initCameraViewsWithPermission();
                }

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                LogUtils.d("ZxingManager surfaceDestroyed hasSurface = false;");
                hasSurface = false;
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }
        };
        // When the surface already exists, surfaceCreated will not fire again, so the camera is
        // opened directly.
        if (hasSurface) {
            initCameraViewsWithPermission();
        } else {
            previewView.getHolder().addCallback(holderCallBack);
        }
    }
}
