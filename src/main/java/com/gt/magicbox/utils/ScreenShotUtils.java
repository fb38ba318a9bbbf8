package com.gt.magicbox.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.webkit.WebView;

import com.nanchen.compresshelper.CompressHelper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 网页长图：截取整个网页，保存为图片
 */
public class ScreenShotUtils {

    /**
     * 按网页当前的宽高（先把 WebView 撑到内容高度）画成一张图，config 为 null 时用 ARGB_8888
     */
    public static Bitmap shotWebView(WebView webView, Bitmap.Config config) {
        int width = Math.max(1, webView.getWidth());
        int height = Math.max(1, webView.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, config == null ? Bitmap.Config.ARGB_8888 : config);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        webView.draw(canvas);
        return bitmap;
    }

    /**
     * 保存到应用的图片目录（JPEG），结果经 callBack 返回：saveFileSuccess(文件)、finishBitmap(图片)，失败时 fail()
     */
    public static void savePicture(Activity activity, Bitmap bitmap, CompressHelper.CompressCallBack callBack) {
        File temp = new File(activity.getCacheDir(), "shot_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(temp)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            callBack.fail();
            return;
        }
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        new CompressHelper.Builder(activity)
                .setMaxWidth(bitmap.getWidth())
                .setMaxHeight(bitmap.getHeight())
                .setQuality(90)
                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                .setDestinationDirectoryPath((dir != null ? dir : activity.getFilesDir()).getAbsolutePath())
                .build()
                .compressToBitmap(temp, callBack);
        temp.delete();
    }
}
