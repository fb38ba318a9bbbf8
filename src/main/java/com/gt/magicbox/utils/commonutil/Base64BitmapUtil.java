package com.gt.magicbox.utils.commonutil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * Bitmaps to and from Base64 (the form the H5 pages and uploads use), and scaling them down.
 */
public final class Base64BitmapUtil {
    private Base64BitmapUtil() {
    }

    /** JPEG at quality 100, Base64 without line breaks; null for a null bitmap. */
    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /** Reads Base64 image data, with or without a "data:image/...;base64," prefix; null when it is not an image. */
    public static Bitmap base64ToBitmap(Context context, String base64Data) {
        if (base64Data == null) {
            return null;
        }
        int comma = base64Data.indexOf("base64,");
        if (comma >= 0) {
            base64Data = base64Data.substring(comma + "base64,".length());
        }
        try {
            byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            LogUtils.e(e);
            return null;
        }
    }

    /** Scales the bitmap down, keeping its shape, so it fits in pixelW x pixelH; a smaller one is returned as is. */
    public static Bitmap ratio(Bitmap image, float pixelW, float pixelH) {
        if (image == null) {
            return null;
        }
        float scale = Math.min(pixelW / image.getWidth(), pixelH / image.getHeight());
        if (scale >= 1f) {
            return image;
        }
        return Bitmap.createScaledBitmap(image, Math.max(1, Math.round(image.getWidth() * scale)),
                Math.max(1, Math.round(image.getHeight() * scale)), true);
    }

    /** Like {@link #ratio(Bitmap, float, float)}, for the largest size a bitmap may keep. */
    public static Bitmap ratioMaxSize(Bitmap image, int maxW, int maxH) {
        return ratio(image, (float) maxW, (float) maxH);
    }
}
