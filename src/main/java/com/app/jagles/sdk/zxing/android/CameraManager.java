package com.app.jagles.sdk.zxing.android;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import java.io.IOException;

/** The back camera for scanning: preview on a surface, torch, one preview frame on request, and the scan frame. */
public class CameraManager {
    private final Context mContext;
    private Camera mCamera;
    private boolean mPreviewing;

    public CameraManager(Context context) {
        mContext = context;
    }

    /** Opens the camera onto the surface; false when there is no camera to open. */
    public boolean openDriver(SurfaceHolder holder) {
        try {
            if (mCamera == null) {
                mCamera = Camera.open();
                if (mCamera == null) {
                    return false;
                }
            }
            mCamera.setPreviewDisplay(holder);
            return true;
        } catch (IOException | RuntimeException e) {
            closeDriver();
            return false;
        }
    }

    public void closeDriver() {
        if (mCamera != null) {
            stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    public void startPreview() {
        if (mCamera != null && !mPreviewing) {
            mCamera.startPreview();
            mPreviewing = true;
        }
    }

    public void stopPreview() {
        if (mCamera != null && mPreviewing) {
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mPreviewing = false;
        }
    }

    /** Asks for the next preview frame. */
    public void requestPreviewFrame(Camera.PreviewCallback callback) {
        if (mCamera != null && mPreviewing) {
            mCamera.setOneShotPreviewCallback(callback);
        }
    }

    /** Switches the torch; returns 1 when it is on now, 0 when off, -1 without a camera. */
    public int toggleFlash() {
        if (mCamera == null) {
            return -1;
        }
        Camera.Parameters parameters = mCamera.getParameters();
        boolean on = Camera.Parameters.FLASH_MODE_TORCH.equals(parameters.getFlashMode());
        parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_OFF : Camera.Parameters.FLASH_MODE_TORCH);
        mCamera.setParameters(parameters);
        return on ? 0 : 1;
    }

    /** The square scan frame in the middle of the screen, 3/5 of its short side (upper third when {@code raised}). */
    public Rect getFramingRect(boolean raised) {
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        int size = Math.min(metrics.widthPixels, metrics.heightPixels) * 3 / 5;
        int left = (metrics.widthPixels - size) / 2;
        int top = raised ? (metrics.heightPixels - size) / 3 : (metrics.heightPixels - size) / 2;
        return new Rect(left, top, left + size, top + size);
    }

    /** The scan frame in preview-picture coordinates. */
    public Rect getFramingRectInPreview() {
        Rect frame = getFramingRect(true);
        Point preview = previewSize();
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        if (preview == null || metrics.widthPixels == 0 || metrics.heightPixels == 0) {
            return new Rect(frame);
        }
        return new Rect(frame.left * preview.x / metrics.widthPixels, frame.top * preview.y / metrics.heightPixels,
                frame.right * preview.x / metrics.widthPixels, frame.bottom * preview.y / metrics.heightPixels);
    }

    Point previewSize() {
        if (mCamera == null) {
            return null;
        }
        Camera.Size size = mCamera.getParameters().getPreviewSize();
        return size == null ? null : new Point(size.width, size.height);
    }
}
