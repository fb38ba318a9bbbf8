package com.app.jagles.sdk.scan;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

/**
 * Reads a code from a still picture (an album image) on a thread of its own; the result (null when
 * none was found) goes to the listener from that thread.
 */
public class StaticPictureScanner extends Thread {
    private Bitmap mBitmap;
    private OnResultCallbackListener mListener;

    public interface OnResultCallbackListener {
        void onPreviewCallback(Bitmap bitmap, Bitmap previewBitmap);

        void onResultCallback(Result result);
    }

    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    public void setCallbackListener(OnResultCallbackListener listener) {
        mListener = listener;
    }

    @Override
    public void run() {
        Result result = null;
        if (mBitmap != null) {
            int width = mBitmap.getWidth();
            int height = mBitmap.getHeight();
            int[] pixels = new int[width * height];
            mBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            try {
                result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                        new RGBLuminanceSource(width, height, pixels))), hints);
            } catch (NotFoundException e) {
                result = null;
            }
        }
        OnResultCallbackListener listener = mListener;
        if (!isInterrupted() && listener != null) {
            listener.onResultCallback(result);
        }
    }
}
