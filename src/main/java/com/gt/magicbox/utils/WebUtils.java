/*
 * Takes a snapshot of an X5 WebView's content as a bitmap, with the height capped at
 * maxCropHeight. Lollipop and later draw the view itself, scaled by density, while older systems
 * replay capturePicture; any exception yields null.
 */
package com.gt.magicbox.utils;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Picture;
import android.os.Build;

import com.tencent.smtt.sdk.WebView;

/**
 * x5Web相关工具类
 * <p>
 */
public class WebUtils {

    /**
     * 获取某X5WebView的部分或者全部屏幕截图
     *
     * @param view            WebView控件
     * @param maxCropHeight   最大裁切高度
     * @param config          Bitmap的Config
     * @param deviceDensity   设备密度 deviceDensity<=0 时表示内部自动获取当前的密度
     * @return View截图
     */
    public static Bitmap snapshotByWebView(WebView view
            , int maxCropHeight, Bitmap.Config config, float deviceDensity) {
        if (view == null || config == null) {
            return null;
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//Lollipop或以上版本系统
                return snapshotByWebView4Plus(view, maxCropHeight, config, deviceDensity);
            } else {//Lollipop以下版本系统
                return snapshotByWebView3Minus(view, maxCropHeight, config);
            }
        } catch (Exception e) {
            // any failure while capturing yields no snapshot
            return null;
        }
    }

    private static Bitmap snapshotByWebView3Minus(WebView view
            , int maxCropHeight, Bitmap.Config config) {

        Picture picture = view.capturePicture();
        int width = picture.getWidth();
        int height = picture.getHeight();
        // An empty picture gives null instead of a zero-sized bitmap.
        if (width <= 0 || height <= 0) {
            return null;
        }
        // Keeps the top part only: a picture 3000 high with a cap of 2000 becomes 2000 high.
        height = height > maxCropHeight ? maxCropHeight : height;
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        picture.draw(canvas);
        return bitmap;
    }

    @TargetApi(21)
    private static Bitmap snapshotByWebView4Plus(WebView view
            , int maxCropHeight, Bitmap.Config config, float deviceDensity) {

        if (deviceDensity <= 0) {
            // With no density given, the WebView's own scale is used.
            deviceDensity = view.getScale();
        }
        int width = view.getWidth();
        int height = view.getContentHeight();
        // The content height is in unscaled units and is rounded to pixels, so 1000 at density 2.5
        // gives 2500.5, which becomes 2500.
        int realHeight = (int) (height * deviceDensity + 0.5);
        // A view with zero width makes createBitmap throw, and the caller turns that into null.
        Bitmap bitmap = Bitmap.createBitmap(width, realHeight > maxCropHeight
                ? maxCropHeight : realHeight, config);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

}
