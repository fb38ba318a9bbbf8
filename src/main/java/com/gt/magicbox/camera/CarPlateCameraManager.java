/*
 * Streams camera preview frames to a listener as rotated bitmaps, and uses autofocus to decide
 * which frames are processed. The constructor opens the camera through CameraManager and attaches
 * a CameraPreview wired to previewCb and autoFocusCB. Each finished autofocus schedules the next
 * one 1200 ms later and blocks frame handling for 400 ms. Frames outside that window are converted
 * from NV21 to JPEG to Bitmap on the task queue, one at a time, then rotated and passed to
 * onBitmapCallBack. releaseCamera clears previewing, which ends the autofocus loop, and then
 * detaches and releases the camera.
 */
package com.gt.magicbox.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.Handler;
import android.util.Log;
import android.widget.FrameLayout;

import com.gt.magicbox.utils.task_queue.CommonAsyncTask;
import com.gt.magicbox.utils.task_queue.RxJavaBasedTaskQueue;
import com.obsessive.zbar.CameraManager;
import com.obsessive.zbar.CameraPreview;

import io.reactivex.ObservableEmitter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import net.sourceforge.zbar.Config;
import net.sourceforge.zbar.ImageScanner;

/**
 * 类描述：车牌摄像头管理类
 */
public class CarPlateCameraManager {

	private CameraManager mCameraManager;
	private RxJavaBasedTaskQueue taskQueue;
	/**
	 * Starts true and is cleared only by releaseCamera; doAutoFocus checks it, so the autofocus
	 * loop stops once the camera is released.
	 */
	private boolean previewing = true;
	private ImageScanner mImageScanner = null;
	private Camera mCamera;
	private CameraPreview mPreview;
	private boolean openFlag = false;
	private FrameLayout scanPreview;
	private boolean                 isHandleData = true;
	private android.graphics.Rect   fillRect     = null;//扫码图像区域，减少扫描区域加速扫描（旧方法）
	private Context       context;
	private OnScanCodeCallBack onScanCodeCallBack;
	private Handler           autoFocusHandler;
	private int               cameraLibType;
	/**
	 * Set to true for 400 ms after each autofocus callback, and previewCb drops every frame that
	 * arrives while it is set.
	 */
	private boolean           isFoucsed      = false;
	private Handler           foucsStatusHandler = new Handler();
	private Runnable          foucsStatusRunnable;
	/**
	 * autoFocusCB posts this on autoFocusHandler, so autofocus repeats 1200 ms after each
	 * completion for as long as previewing is true.
	 */
	private Runnable doAutoFocus = new Runnable() {
		@Override
		public void run() {
			if (previewing)
				mCamera.autoFocus(autoFocusCB);
		}
	};
	Camera.PreviewCallback previewCb = new Camera.PreviewCallback() {
		@Override
		public void onPreviewFrame(final byte[] data, final Camera camera) {
			// 自动对焦时可能根据有问题，所以用个成员变量控制回调
			if (isFoucsed) {
				return;
			}
			final Camera.Size size = camera.getParameters().getPreviewSize();
			CommonAsyncTask task = new CommonAsyncTask(context, new CommonAsyncTask.OnActionListener() {
				@Override
				public void onAction(ObservableEmitter<Void> e) {
					BitmapFactory.Options opt = new BitmapFactory.Options();
					opt.inJustDecodeBounds = true;

					YuvImage yuv = new YuvImage(data, ImageFormat.NV21, size.width, size.height, null);
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					// Compresses the whole frame at quality 100, so a 1280x720 preview becomes a
					// 1280x720 JPEG before it is decoded back into a Bitmap.
					yuv.compressToJpeg(new android.graphics.Rect(0, 0, size.width, size.height), 100, out);
					byte[] bytes = out.toByteArray();//转成jpeg

					BitmapFactory.Options options = new BitmapFactory.Options();
					Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
					if (onScanCodeCallBack != null) {
						// The bitmap is turned 90 degrees before delivery, and nothing is
						// delivered if no callback has been set.
						onScanCodeCallBack.onBitmapCallBack(rotateBitmap(bitmap,90.0f));
					}
					e.onComplete();
				}
			});
			// A frame is queued only when isHasTask reports no pending task, so frames that arrive
			// during a conversion are dropped rather than piling up.
			if(!taskQueue.isHasTask()){
				taskQueue.addTask(task).subscribe();
			}
			Log.d("Camera", "data=" + data.length);
		}
	};

	/**
	 * Crops origin to its left half (width/2 by full height) and rotates it by alpha degrees. For
	 * example, a 1280x720 frame at 90 degrees becomes 720 wide by 640 high. Null input returns
	 * null.
	 */
	private Bitmap rotateBitmap(Bitmap origin, float alpha) {
		if (origin == null) {
			return null;
		}
		int width  = origin.getWidth();
		int height = origin.getHeight();
		Matrix        matrix  = new Matrix();
		matrix.setRotate(alpha);
		Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width/2, height,
				matrix, false);
		// createBitmap can return the source itself when nothing changes, so the source is
		// recycled only when a new bitmap was made.
		if (newBM.equals(origin)) {
			return newBM;
		}
		origin.recycle();
		return newBM;
	}
	Camera.AutoFocusCallback autoFocusCB = new Camera.AutoFocusCallback() {
		@Override
		public void onAutoFocus(boolean success, Camera camera) {
			// The next focus is scheduled whether or not this one succeeded, which keeps the loop
			// running.
			autoFocusHandler.postDelayed(doAutoFocus, 1200);
			isFoucsed = true;
			// One runnable is created lazily and reused. Removing its pending post before posting
			// again restarts the 400 ms window instead of stacking several resets.
			if (foucsStatusRunnable == null) {
				foucsStatusRunnable = new Runnable() {
					@Override
					public void run() {
						isFoucsed = false;
					}
				};
			} else {
				foucsStatusHandler.removeCallbacks(foucsStatusRunnable);
			}
			foucsStatusHandler.postDelayed(foucsStatusRunnable, 400);
		}
	};

	public CarPlateCameraManager(Context context, FrameLayout scanPreview) {
		this.context = context;
		this.scanPreview = scanPreview;
		taskQueue = new RxJavaBasedTaskQueue();
		initCameraViews();
	}

	private void initCameraViews() {
		// Frees any camera this instance already holds before a new one is opened.
		releaseCamera();
		mImageScanner = new ImageScanner();
		mImageScanner.setConfig(0, Config.X_DENSITY, 3);
		mImageScanner.setConfig(0, Config.Y_DENSITY, 3);

		autoFocusHandler = new Handler();
		mCameraManager = new CameraManager(context);
		try {
			// An IOException is only printed, so construction continues and mCamera is whatever
			// CameraManager reports afterwards.
			mCameraManager.openDriver();
		} catch (IOException e) {
			e.printStackTrace();
		}
		mCamera = mCameraManager.getCamera();
		// CameraPreview receives both callbacks; this is how frames reach previewCb and how focus
		// results reach autoFocusCB.
		mPreview = new CameraPreview(context, mCamera, previewCb, autoFocusCB);
		if (scanPreview != null){
			scanPreview.addView(mPreview);
		}
	}

	/**
	 * 打开手电筒
	 */
	public void openFlashlight(boolean openFlag) {
		this.openFlag = openFlag;
		if (mCameraManager != null) {
			if (openFlag) {
				mCameraManager.openFlashLight();
			} else {
				mCameraManager.closeFlashLight();
			}
		}
	}

	/**
	 * 摄像头释放
	 */
	public void releaseCamera() {
		// The flash is switched off here only if openFlashlight last turned it on.
		if (openFlag && mCameraManager != null) {
			mCameraManager.closeFlashLight();
		}
		if (mCamera != null) {
			// Clearing previewing first stops a pending doAutoFocus from calling into the released
			// camera. Removing the preview callback stops further frames from reaching previewCb.
			previewing = false;
			mCamera.setPreviewCallback(null);
			mCamera.release();
			mCamera = null;
		}
	}

	/**
	 * 设置扫码回调类
	 */
	public void setOnScanCodeCallBack(OnScanCodeCallBack onScanCodeCallBack) {
		this.onScanCodeCallBack = onScanCodeCallBack;
	}

	/***
	 * 是否处理接收到的数据
	 * 默认开启
	 */
	public void setHandleData(boolean isHandleData) {
		this.isHandleData = isHandleData;
	}


	public interface OnScanCodeCallBack {
		/**
		 * 扫码结果回调
		 */
		void scanResult(String str);

		/**
		 * 相机通道预览bitmap回调
		 */
		void onBitmapCallBack(Bitmap map);
	}
}
