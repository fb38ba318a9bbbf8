/*
 * Decodes a barcode from the bitmap currently shown in an ImageView on its own thread. It tries
 * the 1D, QR and Data Matrix formats with a hybrid binarizer. It reports the result to the
 * callback, calling onImageDecodeSuccess or onImageDecodeFailed exactly once unless the view or
 * callback is null. The callback runs on this worker thread, so any UI update must be posted to
 * the main thread.
 */
package com.yzq.zxinglibrary.decode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Hashtable;
import java.util.Vector;

public class DecodeImageViewThread extends Thread {

    private DecodeImgCallback callback;

    private ImageView imageView;

    public DecodeImageViewThread(ImageView imageView, DecodeImgCallback callback) {
        this.imageView = imageView;
        this.callback = callback;
    }

    @Override
    public void run() {
        super.run();
        if (imageView == null || callback == null) {
            return;
        }

        // Assumes the view holds a BitmapDrawable; this cast and the bitmap read sit outside the
        // try block.
        BitmapDrawable drawable = (BitmapDrawable) imageView.getDrawable();
        Bitmap bitmap = drawable.getBitmap();

        MultiFormatReader multiFormatReader = new MultiFormatReader();
        Result result = null;
        Hashtable<DecodeHintType, Object> hints = new Hashtable<>(2);
        Vector<BarcodeFormat> decodeFormats = new Vector<>();
        decodeFormats.addAll(DecodeFormatManager.ONE_D_FORMATS);
        decodeFormats.addAll(DecodeFormatManager.QR_CODE_FORMATS);
        decodeFormats.addAll(DecodeFormatManager.DATA_MATRIX_FORMATS);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        multiFormatReader.setHints(hints);
        try {
            // decodeWithState throws when no code is found; the catch leaves result null, which
            // becomes the failure callback.
            result = multiFormatReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(new BitmapLuminanceSource(bitmap))));
            Log.i("解析结果", result.getText());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (result != null) {
            callback.onImageDecodeSuccess(result);
        } else {
            callback.onImageDecodeFailed();
        }
    }
}
