package com.app.jagles.sdk.zxing.android;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.LinearLayout;

import com.app.jagles.sdk.activity.add.BaseActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import butterknife.ButterKnife;

/**
 * Scans codes with the camera: a preview on the surface, and preview frames decoded (inside the scan
 * frame) one at a time on a worker thread until a code is read; then {@link #handleDecode} gets it
 * on the main thread and scanning waits for {@link #restartPreviewAndDecode}.
 */
public abstract class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    protected boolean mIsSurfaceCreated;
    protected CameraManager mCameraManager;
    protected SurfaceView mSurfaceView;
    protected ViewfinderView mFinderView;
    protected LinearLayout mFunctionBtnLl;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final MultiFormatReader mReader = new MultiFormatReader();
    private boolean mDecoding;

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        mCameraManager = new CameraManager(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SurfaceHolder holder = mSurfaceView.getHolder();
        holder.addCallback(this);
        if (mIsSurfaceCreated) {
            if (!initCamera(holder)) {
                onCameraError();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mDecoding = false;
        mCameraManager.closeDriver();
    }

    /** Opens the camera on the surface and starts scanning; false when the camera cannot be used. */
    protected boolean initCamera(SurfaceHolder holder) {
        if (!mCameraManager.openDriver(holder)) {
            return false;
        }
        mCameraManager.startPreview();
        restartPreviewAndDecode();
        return true;
    }

    /** The camera cannot be used. */
    protected void onCameraError() {
    }

    protected int toggleFlash() {
        return mCameraManager.toggleFlash();
    }

    /** Scans again (after a result was handled). */
    protected void restartPreviewAndDecode() {
        mDecoding = true;
        mCameraManager.startPreview();
        mCameraManager.requestPreviewFrame(this);
    }

    /** A code was read (rawResult null when none could be read); scanning pauses until restartPreviewAndDecode. */
    public void handleDecode(Result rawResult, Bitmap barcode, float scaleFactor, boolean fromLiveScan) {
        mDecoding = false;
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera camera) {
        if (!mDecoding || data == null) {
            return;
        }
        final Point size = mCameraManager.previewSize();
        final Rect rect = mCameraManager.getFramingRectInPreview();
        new Thread("capture-decode") {
            @Override
            public void run() {
                Result result = null;
                try {
                    if (size != null) {
                        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.x, size.y,
                                rect.left, rect.top, rect.width(), rect.height(), false);
                        result = mReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
                    }
                } catch (ReaderException | IllegalArgumentException ignored) {
                } finally {
                    mReader.reset();
                }
                final Result found = result;
                mMainHandler.post(() -> {
                    if (!mDecoding) {
                        return;
                    }
                    if (found != null) {
                        handleDecode(found, null, 1f, true);
                    } else {
                        mCameraManager.requestPreviewFrame(CaptureActivity.this);
                    }
                });
            }
        }.start();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!mIsSurfaceCreated) {
            mIsSurfaceCreated = true;
            if (!initCamera(holder)) {
                onCameraError();
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mIsSurfaceCreated = false;
    }
}
