/*
 * Drives zxing scanning on a SurfaceView through the library's CameraManager and
 * CaptureActivityHandler. init must run first: it takes the surface holder, builds a full-screen
 * scan config once, closes any earlier camera and makes a fresh CameraManager. It then opens the
 * camera at once if a surface exists, or later when the holder callback reports one. Opening
 * passes a camera permission check, opens the driver and builds the decode handler with the
 * listener stored at that moment. The hasSurface flag is shared by init, the surface callback and
 * releaseCamera.
 */
package cn.quaviro.dfchatlib.widget.zxing;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.quaviro.dfchatlib.util.LogUtils;
import cn.quaviro.dfchatlib.util.MToast;

import com.yzq.zxinglibrary.android.CaptureActivityHandler;
import com.yzq.zxinglibrary.bean.ZxingConfig;
import com.yzq.zxinglibrary.camera.CameraManager;

import java.io.IOException;

/**
 * 扫码相关操作
 */
public class ZxingManager {
    private String TAG = ZxingManager.class.getSimpleName();
    private Activity activity;
    public ZxingConfig config;
    private CameraManager cameraManager;
    private boolean hasSurface;
    private CaptureActivityHandler handler;
    private CaptureActivityHandler.OnDecodeListener onDecodeListener;
    private SurfaceHolder surfaceHolder;
    private SurfaceView previewView;
    private SurfaceHolder.Callback holderCallBack;

    public ZxingManager(Activity activity, SurfaceView previewView) {
        this.activity = activity;
        this.previewView = previewView;
        // Places the preview surface above the window and above other media surfaces, so the
        // camera image is drawn on top.
        this.previewView.setZOrderOnTop(true);
        this.previewView.setZOrderMediaOverlay(true);
    }

    /**
     * 描述：检查相机权限，已授权时初始化相机，否则申请权限
     */
    public void initCameraViewsWithPermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            // Without the grant, it only requests the permission with code 201 and returns.
            // Nothing here opens the camera once the user answers.
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 201);
            } else {
                initCameraViews();
            }
        } else {
            initCameraViews();
        }
    }

    /**
     * 初始化控件
     */
    private void initCameraViews() {
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        // Repeated surface or init calls return here, so an open driver is never opened a second
        // time.
        if (cameraManager.isOpen()) {
            return;
        }
        LogUtils.d("ZxingManager initCameraViews ");
        try {
            cameraManager.openDriver(surfaceHolder);
            // The handler is kept until releaseCamera clears it, so it holds the listener that was
            // set when it was made.
            if (handler == null) {
                handler = new CaptureActivityHandler(activity, cameraManager, onDecodeListener);
            }
        } catch (IOException ioe) {
            Log.w(TAG, ioe);
            LogUtils.d("ZxingManager initCameraViews " + ioe);
            MToast.getInstance().showToast("摄像头打开失败");
        } catch (RuntimeException e) {
            LogUtils.d("ZxingManager initCameraViews " + e);
            Log.w(TAG, "Unexpected error initializing camera", e);
            MToast.getInstance().showToast("摄像头打开失败");
        }
    }

    /**
     * 描述：设置处理结果。
     *
     * @param onDecodeListener
     */
    public void setOnDecodeListener(CaptureActivityHandler.OnDecodeListener onDecodeListener) {
        this.onDecodeListener = onDecodeListener;
    }


    /**
     * 描述：打开闪灯。
     *
     * @param openFlag true 开启，false 关闭
     */
    public void openFlashlight(boolean openFlag) {
        LogUtils.d("ZxingManager openFlashlight openFlag=" + openFlag);
        // Before init there is no camera manager, so the call is ignored.
        if (cameraManager != null) {
            // 开关闪光灯
            LogUtils.d("ZxingManager openFlashlight cameraManager != null=");
            if (openFlag) {
                cameraManager.openFlashLight();
            } else {
                cameraManager.closeFlashLight();
            }
        }
    }


    public void releaseCamera() {
        LogUtils.d("ZxingManager releaseCamera");
        // The callback is removed only while no surface is live. With a live surface it stays
        // registered, and the next init relies on it rather than adding another.
        if (previewView != null && previewView.getHolder() != null && holderCallBack != null && !hasSurface) {
            previewView.getHolder().removeCallback(holderCallBack);
        }
        if (handler != null) {
            // Stops the decode handler and drops it, so the next camera open builds a new one with
            // the current listener.
            handler.quitSynchronously();
            handler = null;
        }
        if (cameraManager != null) {
            cameraManager.closeDriver();
        }

    }

    public void init() {
        surfaceHolder = previewView.getHolder();
        // The config is made once and kept. A config assigned to the public field before init is
        // used as it is.
        if (config == null) {
            config = new ZxingConfig();
            config.setFullScreenScan(true);
        }
        // Closes any earlier handler and camera driver before the manager is replaced.
        releaseCamera();
        cameraManager = new CameraManager(activity, config);
        LogUtils.d("ZxingManager hasSurface =" + hasSurface);
        holderCallBack = new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                LogUtils.d("ZxingManager surfaceCreated");
                if (!hasSurface) {
                    hasSurface = true;
                    initCameraViewsWithPermission();
                }
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                LogUtils.d("ZxingManager surfaceDestroyed hasSurface = false;");
                // Only the flag is reset; the camera stays open until releaseCamera runs.
                hasSurface = false;
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }
        };
        if (hasSurface) {
            // The surface already exists, so surfaceCreated() won't be called; init the camera here.
            initCameraViewsWithPermission();
        } else {
            previewView.getHolder().addCallback(holderCallBack);
        }
    }
}
