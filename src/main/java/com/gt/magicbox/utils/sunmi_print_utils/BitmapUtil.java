/*
 * Renders a string as a barcode or QR code bitmap for printing, using ZXing. The numeric type code
 * picks a barcode format, and the writer encodes the content into a bit matrix with UTF-8 and high
 * error correction hints. Each set module becomes a black pixel on a white RGB_565 bitmap. Null
 * comes back for empty content or any encoding failure.
 */
package com.gt.magicbox.utils.sunmi_print_utils;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

public class BitmapUtil {
    /**
     * Width and height are in pixels, and callers must handle a null return.
     */
    public static Bitmap generateBitmap(String content, int barCodeType, int width, int height) {
        if (content == null || content.equals("")) {
            return null;
        }
        BarcodeFormat barCodeFormat = null;
        switch (barCodeType) {
            case 0:
                barCodeFormat = BarcodeFormat.UPC_A;
                break;
            case 1:
                barCodeFormat = BarcodeFormat.UPC_E;
                break;
            case 2:
                barCodeFormat = BarcodeFormat.EAN_13;
                break;
            case 3:
                barCodeFormat = BarcodeFormat.EAN_8;
                break;
            case 4:
                barCodeFormat = BarcodeFormat.CODE_39;
                break;
            case 5:
                barCodeFormat = BarcodeFormat.ITF;
                break;
            case 6:
                barCodeFormat = BarcodeFormat.CODABAR;
                break;
            case 7:
                barCodeFormat = BarcodeFormat.CODE_93;
                break;
            case 8:
                barCodeFormat = BarcodeFormat.CODE_128;
                break;
            case 9:
                barCodeFormat = BarcodeFormat.QR_CODE;
                break;
            // Any code outside 0 to 9 falls back to QR and forces a square, so 300x120 becomes
            // 300x300, while code 9 keeps the given height.
            default:
                barCodeFormat = BarcodeFormat.QR_CODE;
                height = width;
                break;
        }
        MultiFormatWriter writer = new MultiFormatWriter();
        Map<EncodeHintType, Object> hint =new HashMap<>();
        hint.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hint.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);

        try {
            BitMatrix bm = writer.encode(content, barCodeFormat, width, height, hint);
            // The buffer is row-major: pixel (x, y) sits at y * width + x, so in a 200-wide image
            // (3, 2) is index 403.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (bm.get(x, y)) {
                        // RGB_565 drops the alpha of this transparent black, so set modules print
                        // black.
                        pixels[y * width + x] =0x00000000;
                    }else{
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(pixels, 0, width, width, height, Bitmap.Config.RGB_565);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return null;
    }
}
