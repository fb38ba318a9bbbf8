// Stand-in for zxinglibrary (com.github.yuzhiqiang1993:zxing) CaptureActivityHandler: runs the preview, decodes frames with the zxing MultiFormatReader on a worker thread and reports the first code found; decoding pauses until restartDecode().
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.yzq.zxinglibrary.camera.CameraManager;
import com.yzq.zxinglibrary.decode.DecodeFormatManager;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("deprecation")
public class CaptureActivityHandler extends Handler {

    public interface OnDecodeListener {
        void onResult(String result);
    }

    private final Activity activity;
    private final CameraManager cameraManager;
    private final OnDecodeListener listener;
    private final MultiFormatReader reader = new MultiFormatReader();
    private final HandlerThread decodeThread;
    private final Handler decodeHandler;
    private volatile boolean running = true;
    private final Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(final byte[] data, Camera camera) {
            final Point size = cameraManager.getPreviewSize();
            if (!running || data == null || size == null) {
                return;
            }
            decodeHandler.post(new Runnable() {
                @Override
                public void run() {
                    decode(data, size.x, size.y);
                }
            });
        }
    };

    public CaptureActivityHandler(Activity activity, CameraManager cameraManager, OnDecodeListener listener) {
        super(Looper.getMainLooper());
        this.activity = activity;
        this.cameraManager = cameraManager;
        this.listener = listener;
        Set<BarcodeFormat> formats = EnumSet.noneOf(BarcodeFormat.class);
        formats.addAll(DecodeFormatManager.ONE_D_FORMATS);
        formats.addAll(DecodeFormatManager.QR_CODE_FORMATS);
        formats.addAll(DecodeFormatManager.DATA_MATRIX_FORMATS);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);
        decodeThread = new HandlerThread("zxing-decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper());
        cameraManager.startPreview();
        cameraManager.requestPreviewFrame(previewCallback);
    }

    private void decode(byte[] data, int width, int height) {
        if (cameraManager.isPortrait()) {
            byte[] rotated = new byte[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    rotated[x * height + height - y - 1] = data[y * width + x];
                }
            }
            data = rotated;
            int swap = width;
            width = height;
            height = swap;
        }
        Rect rect = cameraManager.getFramingRectInFrame(width, height);
        Result result = null;
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height,
                    rect.left, rect.top, rect.width(), rect.height(), false);
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException | IllegalArgumentException e) {
            // nothing readable in this frame
        } finally {
            reader.reset();
        }
        if (result == null) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (running) {
                        cameraManager.requestPreviewFrame(previewCallback);
                    }
                }
            });
            return;
        }
        final String text = result.getText();
        post(new Runnable() {
            @Override
            public void run() {
                if (running && listener != null && !activity.isFinishing()) {
                    listener.onResult(text);
                }
            }
        });
    }

    /** Starts looking for the next code after a result. */
    public void restartDecode() {
        running = true;
        cameraManager.startPreview();
        cameraManager.requestPreviewFrame(previewCallback);
    }

    public void quitSynchronously() {
        running = false;
        cameraManager.stopPreview();
        decodeThread.quit();
        try {
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        removeCallbacksAndMessages(null);
    }
}
