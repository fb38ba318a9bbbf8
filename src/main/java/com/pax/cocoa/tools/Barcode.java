package com.pax.cocoa.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

/**
 * <p>
 * Barcode Tools
 * <p>
 * This class can generate barcode and 2D QR code.
 * </p>
 */
public class Barcode {

    /**
     * generate BarCode bitmap
     *
     * @param context        context
     * @param content        BarCode data
     * @param width          return BarCode bitmap width
     * @param height         return BarCode bitmap height
     * @param isShowCodeText if true, the code text is drawn below the barcode
     * @return barcode bitmap
     */
    public static Bitmap getBarcode(Context context, String content, int width, int height, boolean isShowCodeText) {
        BarcodeFormat format = BarcodeFormat.CODE_128;
        // The text strip is 40 px wider than the requested barcode width and is placed directly
        // below the barcode (y = height).
        if (isShowCodeText)
            return mixtureBitmap(encodeAsBitmap(content, format, width, height), creatCodeBitmap(content, width + 20 * 2, height, context), new PointF(0, height));
        else
            return encodeAsBitmap(content, format, width, height);
    }

    private static Bitmap encodeAsBitmap(String str, BarcodeFormat format, int width, int height) {
        BitMatrix result = null;
        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
        try {
            result = multiFormatWriter.encode(str, format, width, height, null);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
        int w = result.getWidth();
        int h = result.getHeight();
        // Row-major ARGB pixels: set modules become opaque black and clear ones opaque white.
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            int offset = y * w;
            for (int x = 0; x < w; x++) {
                pixels[offset + x] = result.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    // 增加条形码下方明文
    private static Bitmap creatCodeBitmap(String contents, int width, int height, Context context) {
        TextView tv = new TextView(context);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        tv.setLayoutParams(layoutParams);
        tv.setText(contents);
        tv.setHeight(height);
        tv.setGravity(Gravity.CENTER_HORIZONTAL);
        tv.setWidth(width);
        tv.setDrawingCacheEnabled(true);
        tv.setTextColor(Color.BLACK);
        // Measure and layout must run before buildDrawingCache. Without them the view has zero
        // size and no cache bitmap is produced.
        tv.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        tv.layout(0, 0, tv.getMeasuredWidth(), tv.getMeasuredHeight());
        tv.buildDrawingCache();
        // This bitmap is the view's own drawing cache, not a separate copy made here.
        Bitmap bitmapCode = tv.getDrawingCache();
        return bitmapCode;
    }

    private static Bitmap mixtureBitmap(Bitmap first, Bitmap second, PointF fromPoint) {
        if (first == null || second == null || fromPoint == null) {
            // Returns null if either bitmap could not be produced.
            return null;
        }
        // Canvas width is the wider of the shifted barcode (width plus 20) and the text strip. For
        // example, a 300 px barcode and a 340 px text strip give 340 px. Height is both heights stacked.
        Bitmap newBitmap = Bitmap.createBitmap(Math.max(first.getWidth() + 20, second.getWidth()), first.getHeight() + second.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas cv = new Canvas(newBitmap);
        // The barcode is shifted 20 px right; the text strip is drawn at fromPoint.
        cv.drawBitmap(first, 20, 0, null);
        cv.drawBitmap(second, fromPoint.x, fromPoint.y, null);
        cv.save(Canvas.ALL_SAVE_FLAG);
        cv.restore();
        return newBitmap;
    }

    /**
     * generate 2D QR code bitmap
     *
     * @param content 2D QR Code data
     * @param size    return 2D QR Code bitmap width
     * @return generated bitmap
     */
    public static Bitmap get2DBarcode(String content, int size) {
        try {
            MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
            //content is the content of bar code
            BitMatrix bitMatrix = multiFormatWriter.encode(content, BarcodeFormat.QR_CODE, size, size);
            // Dimensions are read back from the matrix rather than assumed equal to size.
            int w = bitMatrix.getWidth();
            int h = bitMatrix.getHeight();
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * w + x] = 0xff000000;
                    } else {
                        pixels[y * w + x] = 0xffffffff;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        // Returns null when encoding fails.
        return null;
    }
}
