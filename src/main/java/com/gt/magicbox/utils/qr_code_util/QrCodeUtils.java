package com.gt.magicbox.utils.qr_code_util;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.gt.magicbox.utils.commonutil.LogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * QR code pictures (black on white) of a text.
 */
public class QrCodeUtils {

    /** A width x height QR code with the usual quiet zone; null when the text can't be encoded. */
    public static Bitmap generateBitmap(String content, int width, int height) {
        return create(content, width, height, 1);
    }

    /** Like generateBitmap, without the white border around the code. */
    public static Bitmap create2DCodeNoWhiteBorder(String content, int width, int height) {
        return create(content, width, height, 0);
    }

    private static Bitmap create(String content, int width, int height, int margin) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.MARGIN, margin);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            int left = 0;
            int top = 0;
            int w = width;
            int h = height;
            if (margin == 0) {
                // The code itself, without the padding the writer leaves round it.
                int[] rect = matrix.getEnclosingRectangle();
                left = rect[0];
                top = rect[1];
                w = rect[2];
                h = rect[3];
            }
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    pixels[y * w + x] = matrix.get(left + x, top + y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
            return w == width && h == height ? bitmap : Bitmap.createScaledBitmap(bitmap, width, height, false);
        } catch (WriterException | IllegalArgumentException e) {
            LogUtils.e(e);
            return null;
        }
    }
}
