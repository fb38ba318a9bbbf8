package com.gt.magicbox.app.share.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * 在图片上画水印文字
 */
public class WaterMarkUtils {

    /**
     * 在右下角画文字，size、paddingRight、paddingBottom 以 dp 计；返回新图，原图不变
     */
    public static Bitmap drawTextToRightBottom(Context context, Bitmap bitmap, String text, int size, int color,
                                               int paddingRight, int paddingBottom) {
        float density = context.getResources().getDisplayMetrics().density;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextSize(size * density);
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        Bitmap.Config config = bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap result = bitmap.copy(config, true);
        Canvas canvas = new Canvas(result);
        canvas.drawText(text, result.getWidth() - bounds.width() - paddingRight * density,
                result.getHeight() - paddingBottom * density, paint);
        return result;
    }
}
