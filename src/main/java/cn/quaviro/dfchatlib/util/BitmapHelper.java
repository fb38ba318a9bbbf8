/*
 * Converts bitmaps to PNG files, Base64 JPEG text or JPEG byte arrays, and compresses photos from
 * disk. The Base64 path first downsizes so the longer side fits a limit; the compression path runs
 * the CompressHelper library and relays its bitmap or failure through CompressImageCallBack. All
 * members are static and share no state.
 */
package cn.quaviro.dfchatlib.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.Base64;

import com.nanchen.compresshelper.CompressHelper;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapHelper {
    /**
     * Writes the bitmap as PNG to filePath, creating missing parent directories first; a null
     * bitmap writes nothing. PNG is lossless, so Android's compressor ignores quality here.
     * filePath must contain a separator, otherwise the substring call throws.
     */
    public static void bitmapToFile(String filePath, Bitmap bitmap, int quality) throws IOException {
        if (bitmap != null) {
            File file = new File(filePath.substring(0, filePath.lastIndexOf(File.separator)));
            if (!file.exists()) {
                file.mkdirs();
            }
            // Closing in finally releases the file handle even if compress or flush throws; the
            // exception still reaches the caller.
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(filePath));
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, quality, bos);
                bos.flush();
            } finally {
                bos.close();
            }
        }
    }

    /**
     * 将Bitmap转化为Base64字符串
     *
     * @param bitmap  将要转换的图片的Bitmap
     * @param quality 转换后Base64字符串对应的图片的质量
     * @param out     图片的最大的宽度和高度，如果图片大于最大的宽度或者高度，会被压缩
     * @return Base64字符串
     */
    public static String bitmapToJpegBase64(Bitmap bitmap, int quality, float out) {
        try {
            // Ratio of the limit to the longer side, e.g. out 1080 on a 4000x3000 bitmap gives
            // 0.27, scaling it to 1080x810; a bitmap already within the limit gets a ratio of 1 or
            // more and keeps its size.
            float newWidthScale = out / (float) Math.max(bitmap.getWidth(), bitmap.getHeight());
            if (newWidthScale < 1) {
                bitmap = BitmapHelper.scale(bitmap, newWidthScale);
            }
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
            byte[] imageContent = outputStream.toByteArray();
            outputStream.close();
            // NO_WRAP keeps the Base64 text on one line with no newlines.
            return Base64.encodeToString(imageContent, Base64.NO_WRAP);
        } catch (Exception ignore) {
        }
        // Any failure, including a null bitmap, yields null instead of an exception.
        return null;
    }

    /**
     * 将Bitmap通过scale标识缩小化
     *
     * @param bitmap Bitmap
     * @param scale  float
     * @return Bitmap
     */
    private static Bitmap scale(Bitmap bitmap, float scale) {
        // Scales both axes by the same factor from the origin; filter true smooths the downsampled
        // pixels.
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale); //长和宽放大缩小的比例
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 把bitmap转为byte[]
     */
    public static byte[] bitmapToByteAry(Bitmap bitmap) {
        // Encodes as JPEG at fixed quality 80 into memory; the bitmap must be non-null.
        byte[] imageData;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        imageData = baos.toByteArray();
        return imageData;
    }

    /**
     * 压缩图片
     *
     * @param photoPath 图片路径
     */
    public static void compressImage(Context context, String photoPath, final CompressImageCallBack compressImageCallBack) {
        // The result arrives through the callback, not a return value; a null callback is allowed
        // and the result is then dropped. Output is capped at 1440 by 2560, JPEG at quality 80.
        new CompressHelper.Builder(context)
                .setQuality(80) // compress image quality
                .setMaxWidth(1440f)
                .setMaxHeight(2560f)
                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                .build()
                .compressToBitmap(new File(photoPath), new CompressHelper.CompressCallBack() {
                    // Only the bitmap result and failure are forwarded; the saved-file notice is
                    // ignored.
                    @Override
                    public void saveFileSuccess(File file) {

                    }

                    @Override
                    public void finishBitmap(Bitmap bitmap) {
                        if (compressImageCallBack != null) {
                            compressImageCallBack.success(bitmap);
                        }
                    }

                    @Override
                    public void fail() {
                        if (compressImageCallBack != null) {
                            compressImageCallBack.fail();
                        }
                    }
                });
    }

    /**
     * Receives the compressed bitmap or a failure notice from compressImage.
     */
    public interface CompressImageCallBack {
        void success(Bitmap bitmap);

        void fail();
    }
}
