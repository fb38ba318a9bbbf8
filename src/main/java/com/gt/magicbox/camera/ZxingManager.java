/*
 * Runs barcode and QR scanning on a SurfaceView through the zxing library's CameraManager and
 * CaptureActivityHandler. init or init(config) builds a fresh CameraManager and then waits for the
 * surface through a SurfaceHolder callback, or continues at once if the surface already exists.
 * Startup then requests camera permission on API levels above 22, opens the driver on the holder
 * and creates the decode handler once; the handler reports results to onDecodeListener. For this
 * reason the listener must be set before the camera starts, and framing-rect and flash calls only
 * work after init has created cameraManager.
 */
package com.gt.magicbox.camera;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.gt.baselib.utils.BaseToast;
import com.gt.magicbox.utils.commonutil.AppManager;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.yzq.zxinglibrary.android.CaptureActivityHandler;
import com.yzq.zxinglibrary.bean.ZxingConfig;
import com.yzq.zxinglibrary.camera.CameraManager;

import java.io.IOException;

/**
 * 类描述：集成扫码（二维码/条形码）
 */
public class ZxingManager {
	public CameraManager          cameraManager;
	private CaptureActivityHandler.OnDecodeListener onDecodeListener;
	private String TAG = ZxingManager.class.getSimpleName();
	private Context            context;
	/**
	 * Set by surfaceCreated and cleared by surfaceDestroyed. It decides whether init can start the
	 * camera at once or must wait for the callback.
	 */
	private boolean            hasSurface;//Surface是否已创建
	private CaptureActivityHandler        handler;
	private Activity                      activity;
	private boolean                       openFlag;
	private SurfaceHolder                 surfaceHolder;
	private SurfaceView                   previewView;
	public  ZxingConfig                   config;
	private SurfaceHolder.Callback holderCallBack;

	public ZxingManager(Activity activity, SurfaceView previewView) {
		this.activity = activity;
		this.context = activity.getApplicationContext();
		this.previewView = previewView;
		// Places the preview surface above the window and above other media surfaces, so the
		// layout does not hide it.
		this.previewView.setZOrderOnTop(true);
		this.previewView.setZOrderMediaOverlay(true);
	}

	public void setConfig(ZxingConfig config) {
		this.config = config;
	}

	/**
	 * Ignored without notice before init, because cameraManager is created there.
	 */
	public void setManualFramingRect(int width, int height, int top) {
		if (null != cameraManager) {
			cameraManager.setManualFramingRect(width, height, top);
		}
	}

	public void initCameraViewsWithPermission() {
		// Runtime permission checks apply from API 23, so older devices open the camera directly.
		// If the user refuses, a toast is shown and the current activity is finished through
		// AppManager.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
			PermissionsUtil.requestPermission(activity, new PermissionListener() {
				@Override
				public void permissionGranted(String[] permissions) {
					initCameraViews();
				}

				@Override
				public void permissionDenied(String[] permissions) {
					BaseToast.getInstance().showToast("用户拒绝了访问摄像头");
					AppManager.getInstance().finishActivity();
				}
			}, Manifest.permission.CAMERA);
		} else {
			initCameraViews();
		}
	}

	private void initCameraViews() {
		// initCameraAndCallback must run first, because it stores the holder and creates
		// cameraManager.
		if (surfaceHolder == null) {
			throw new IllegalStateException("No SurfaceHolder provided");
		}
		// Returns early when the camera is already open, so repeated surface or permission
		// callbacks do not reopen the driver.
		if (cameraManager.isOpen()) {
			return;
		}
		LogUtils.d("ZxingManager initCameraViews ");
		try {
			cameraManager.openDriver(surfaceHolder);
			//Must be the first time to initialize the Handler of CaptureActivity
			if (handler == null) {
				// The handler keeps the listener passed here, so a later setOnDecodeListener call
				// does not reach a handler that already exists.
				handler = new CaptureActivityHandler(activity, cameraManager, onDecodeListener);
			}
		} catch (IOException ioe) {
			Log.w(TAG, ioe);
			LogUtils.d("ZxingManager initCameraViews " + ioe);
			// Both kinds of failure only log and show a toast, leaving no handler, so
			// restartScanCode has no effect afterwards.
			BaseToast.getInstance().showToast("摄像头打开失败");
		} catch (RuntimeException e) {
			LogUtils.d("ZxingManager initCameraViews " + e);
			Log.w(TAG, "Unexpected error initializing camera", e);
			BaseToast.getInstance().showToast("摄像头打开失败");
		}
	}

	/**
	 * 设置扫码回调类
	 */
	public void setOnDecodeListener(CaptureActivityHandler.OnDecodeListener onDecodeListener) {
		this.onDecodeListener = onDecodeListener;
	}

	/**
	 * 打开手电筒
	 */
	public void openFlashlight(boolean openFlag) {
		this.openFlag = openFlag;
		LogUtils.d("ZxingManager openFlashlight openFlag=" + openFlag);
		if (null != cameraManager) {
			LogUtils.d("ZxingManager openFlashlight cameraManager != null=");
		}
		// cameraManager is used without a null check, so this call must come after init.
		if (openFlag) {
			cameraManager.openFlashLight();
		} else {
			cameraManager.closeFlashLight();
		}
	}

	/**
	 * 摄像头释放
	 */
	public void releaseCamera() {
		LogUtils.d("ZxingManager releaseCamera");
		if (previewView != null && previewView.getHolder() != null && holderCallBack != null) {
			// The callback is removed only while no surface exists, which is when startup is still
			// waiting for surfaceCreated.
			if (!hasSurface) {
				previewView.getHolder().removeCallback(holderCallBack);
			}
		}
		if (handler != null) {
			// The handler is stopped before the driver is closed, so decoding ends before the
			// camera goes away.
			handler.quitSynchronously();
			handler = null;
		}
		if (null != cameraManager) {
			cameraManager.closeDriver();
		}
	}

	/**
	 * 重新扫码
	 */
	public void restartScanCode() {
		if (handler != null) {
			// Resumes decoding after a result; it does nothing before the camera has started.
			handler.restartDecode();
		}
	}

	public void init(ZxingConfig config) {
		this.config = config;
		initCameraAndCallback();
	}

	public void init() {
		// Keeps any config already set through setConfig and otherwise defaults to full-screen
		// scanning.
		if (config == null) {
			config = new ZxingConfig();
			config.setFullScreenScan(true);
		}
		initCameraAndCallback();
	}

	private void initCameraAndCallback() {
		surfaceHolder = previewView.getHolder();
		// Releases any earlier camera and handler before cameraManager is replaced, so calling
		// init again does not leave the previous driver open.
		releaseCamera();
		cameraManager = new CameraManager(activity, config);
		LogUtils.d("ZxingManager hasSurface =" + hasSurface);
		holderCallBack = new SurfaceHolder.Callback() {
			@Override
			public void surfaceCreated(SurfaceHolder holder) {
				LogUtils.d("ZxingManager surfaceCreated");
				// Prevents a second creation notice from starting the camera twice.
				if (!hasSurface) {
					hasSurface = true;
					initCameraViewsWithPermission();
				}
			}

			@Override
			public void surfaceDestroyed(SurfaceHolder holder) {
				LogUtils.d("ZxingManager surfaceDestroyed hasSurface = false;");
				// Only the flag is cleared here; the camera stays open until releaseCamera is
				// called.
				hasSurface = false;
			}

			@Override
			public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			}
		};
		if (hasSurface) {
			initCameraViewsWithPermission();
		} else {
			previewView.getHolder().addCallback(holderCallBack);
		}
	}
}
