// Stand-in for HMS Scan Kit (com.huawei.hms:scanplus) RemoteView: a camera preview view that decodes codes inside its bounding box with the zxing stand-in (camera + served zxing core) and reports each one; continuous scanning goes on after every result.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.huawei.hms.ml.scan.HmsScan;
import com.yzq.zxinglibrary.android.CaptureActivityHandler;
import com.yzq.zxinglibrary.bean.ZxingConfig;
import com.yzq.zxinglibrary.camera.CameraManager;

import java.io.IOException;

public class RemoteView extends FrameLayout {
    private static final String TAG = "RemoteView";
    private final Activity activity;
    private final Rect boundingBox;
    private final boolean continuouslyScan;
    private SurfaceView surfaceView;
    private CameraManager cameraManager;
    private CaptureActivityHandler handler;
    private OnResultCallback callback;
    private boolean hasSurface;
    private boolean resumed;
    private boolean lightOn;

    private RemoteView(Builder builder) {
        super(builder.activity);
        this.activity = builder.activity;
        this.boundingBox = builder.boundingBox;
        this.continuouslyScan = builder.continuouslyScan;
    }

    public void setOnResultCallback(OnResultCallback callback) {
        this.callback = callback;
    }

    public void onCreate(Bundle savedInstanceState) {
        ZxingConfig config = new ZxingConfig();
        config.setFullScreenScan(boundingBox == null);
        cameraManager = new CameraManager(activity, config);
        if (boundingBox != null) {
            cameraManager.setManualFramingRect(boundingBox.width(), boundingBox.height(), boundingBox.top);
        }
        surfaceView = new SurfaceView(activity);
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                hasSurface = true;
                startScan();
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                hasSurface = false;
            }
        });
        addView(surfaceView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void onStart() {
    }

    public void onResume() {
        resumed = true;
        startScan();
    }

    public void onPause() {
        resumed = false;
        stopScan();
    }

    public void onStop() {
    }

    public void onDestroy() {
        stopScan();
    }

    /** Turns the torch on when off, and off when on. */
    public void switchLight() {
        if (cameraManager == null || !cameraManager.isOpen()) {
            return;
        }
        lightOn = !lightOn;
        if (lightOn) {
            cameraManager.openFlashLight();
        } else {
            cameraManager.closeFlashLight();
        }
    }

    private void startScan() {
        if (!resumed || !hasSurface || cameraManager == null || handler != null) {
            return;
        }
        try {
            cameraManager.openDriver(surfaceView.getHolder());
            handler = new CaptureActivityHandler(activity, cameraManager, new CaptureActivityHandler.OnDecodeListener() {
                @Override
                public void onResult(String result) {
                    if (callback != null) {
                        callback.onResult(new HmsScan[]{new HmsScan(result)});
                    }
                    if (continuouslyScan && handler != null) {
                        handler.restartDecode();
                    }
                }
            });
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "camera could not be opened", e);
            cameraManager.closeDriver();
        }
    }

    private void stopScan() {
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        if (cameraManager != null) {
            cameraManager.closeDriver();
        }
        lightOn = false;
    }

    public static class Builder {
        private Activity activity;
        private Rect boundingBox;
        private boolean continuouslyScan = true;

        public Builder setContext(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setBoundingBox(Rect boundingBox) {
            this.boundingBox = boundingBox;
            return this;
        }

        public Builder setContinuouslyScan(boolean continuouslyScan) {
            this.continuouslyScan = continuouslyScan;
            return this;
        }

        /** Which code formats to read; the stand-in reads all the formats zxing knows. */
        public Builder setFormat(int format, int... otherFormats) {
            return this;
        }

        public RemoteView build() {
            return new RemoteView(this);
        }
    }
}
