// Stand-in for zxinglibrary (com.github.yuzhiqiang1993:zxing) CameraManager: opens the back camera (android.hardware.Camera) on the preview surface, hands out preview frames, works the torch and maps the framing rect onto the frames.
package com.yzq.zxinglibrary.camera;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.io.IOException;
import java.util.List;

@SuppressWarnings("deprecation")
public class CameraManager {
    private final Context context;
    private final ZxingConfig config;
    private Camera camera;
    private Point previewSize;
    private boolean previewing;
    private Rect manualFramingRect;
    /** Set while the camera is open. */
    public AutoFocusManager autoFocusManager;

    public CameraManager(Context context, ZxingConfig config) {
        this.context = context;
        this.config = config != null ? config : new ZxingConfig();
    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        Camera theCamera = camera;
        if (theCamera == null) {
            theCamera = Camera.open();
            if (theCamera == null) {
                throw new IOException("No camera could be opened");
            }
            camera = theCamera;
        }
        theCamera.setPreviewDisplay(holder);
        Camera.Parameters parameters = theCamera.getParameters();
        Point screen = screenSize();
        Camera.Size best = bestPreviewSize(parameters.getSupportedPreviewSizes(), Math.max(screen.x, screen.y),
                Math.min(screen.x, screen.y));
        if (best != null) {
            parameters.setPreviewSize(best.width, best.height);
        }
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        } else if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
        if (config.isNeedScale() && parameters.isZoomSupported()) {
            parameters.setZoom(parameters.getMaxZoom() / 4);
        }
        theCamera.setParameters(parameters);
        Camera.Size size = theCamera.getParameters().getPreviewSize();
        previewSize = size != null ? new Point(size.width, size.height) : new Point(screen.x, screen.y);
        if (isPortrait()) {
            theCamera.setDisplayOrientation(90);
        }
        autoFocusManager = new AutoFocusManager(theCamera);
    }

    private static Camera.Size bestPreviewSize(List<Camera.Size> sizes, int width, int height) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        Camera.Size best = sizes.get(0);
        long bestDiff = Long.MAX_VALUE;
        for (Camera.Size size : sizes) {
            long diff = Math.abs((long) size.width * height - (long) size.height * width) + Math.abs(size.width - width);
            if (diff < bestDiff) {
                bestDiff = diff;
                best = size;
            }
        }
        return best;
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            stopPreview();
            camera.release();
            camera = null;
            autoFocusManager = null;
        }
    }

    public synchronized void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    /** The next preview frame goes to callback. */
    public synchronized void requestPreviewFrame(Camera.PreviewCallback callback) {
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(callback);
        }
    }

    public synchronized void openFlashLight() {
        setTorch(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public synchronized void closeFlashLight() {
        setTorch(Camera.Parameters.FLASH_MODE_OFF);
    }

    private void setTorch(String mode) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<String> modes = parameters.getSupportedFlashModes();
        if (modes != null && modes.contains(mode)) {
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }

    /** The scan area on screen: width by height, centred across, top pixels down. */
    public synchronized void setManualFramingRect(int width, int height, int top) {
        Point screen = screenSize();
        width = Math.min(width, screen.x);
        height = Math.min(height, screen.y);
        int left = (screen.x - width) / 2;
        manualFramingRect = new Rect(left, top, left + width, top + height);
    }

    /** The screen scan area; the whole screen in full-screen mode, else a centred square. */
    public synchronized Rect getFramingRect() {
        Point screen = screenSize();
        if (manualFramingRect != null) {
            return manualFramingRect;
        }
        if (config.isFullScreenScan()) {
            return new Rect(0, 0, screen.x, screen.y);
        }
        int side = Math.min(screen.x, screen.y) * 5 / 8;
        int left = (screen.x - side) / 2;
        int top = (screen.y - side) / 2;
        return new Rect(left, top, left + side, top + side);
    }

    /** The framing rect in the coordinates of an upright frame of frameWidth by frameHeight. */
    public synchronized Rect getFramingRectInFrame(int frameWidth, int frameHeight) {
        Rect rect = getFramingRect();
        Point screen = screenSize();
        Rect inFrame = new Rect(rect.left * frameWidth / screen.x, rect.top * frameHeight / screen.y,
                rect.right * frameWidth / screen.x, rect.bottom * frameHeight / screen.y);
        if (!inFrame.intersect(0, 0, frameWidth, frameHeight) || inFrame.isEmpty()) {
            return new Rect(0, 0, frameWidth, frameHeight);
        }
        return inFrame;
    }

    public synchronized Point getPreviewSize() {
        return previewSize;
    }

    public boolean isPortrait() {
        return context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    private Point screenSize() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(Math.max(1, metrics.widthPixels), Math.max(1, metrics.heightPixels));
    }
}
