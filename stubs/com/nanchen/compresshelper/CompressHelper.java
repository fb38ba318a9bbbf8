// Stand-in for CompressHelper (com.nanchen:compresshelper): scales an image file down to fit a maximum size and re-encodes it, handing back the bitmap and the saved file.
package com.nanchen.compresshelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CompressHelper {

    public interface CompressCallBack {
        void finishBitmap(Bitmap bitmap);

        default void saveFileSuccess(File file) {
        }

        default void fail() {
        }
    }

    private final Context context;
    private final float maxWidth;
    private final float maxHeight;
    private final int quality;
    private final Bitmap.CompressFormat compressFormat;
    private final String destinationDirectoryPath;

    private CompressHelper(Builder builder) {
        context = builder.context;
        maxWidth = builder.maxWidth;
        maxHeight = builder.maxHeight;
        quality = builder.quality;
        compressFormat = builder.compressFormat;
        destinationDirectoryPath = builder.destinationDirectoryPath;
    }

    /** Decodes file scaled to fit maxWidth by maxHeight, saves it re-encoded, then reports file and bitmap; fail() when it cannot be read or written. */
    public void compressToBitmap(File file, CompressCallBack callBack) {
        Bitmap bitmap = decodeScaled(file);
        if (bitmap == null) {
            callBack.fail();
            return;
        }
        File directory = destinationDirectoryPath != null ? new File(destinationDirectoryPath) : context.getCacheDir();
        String extension = compressFormat == Bitmap.CompressFormat.PNG ? ".png"
                : compressFormat == Bitmap.CompressFormat.JPEG ? ".jpg" : ".webp";
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        File out = new File(directory, (dot > 0 ? name.substring(0, dot) : name) + "_" + System.currentTimeMillis() + extension);
        if (!directory.exists() && !directory.mkdirs()) {
            callBack.fail();
            return;
        }
        try (FileOutputStream stream = new FileOutputStream(out)) {
            if (!bitmap.compress(compressFormat, quality, stream)) {
                callBack.fail();
                return;
            }
        } catch (IOException e) {
            callBack.fail();
            return;
        }
        callBack.saveFileSuccess(out);
        callBack.finishBitmap(bitmap);
    }

    private Bitmap decodeScaled(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        float scale = Math.min(1f, Math.min(maxWidth / bounds.outWidth, maxHeight / bounds.outHeight));
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (bounds.outWidth / (options.inSampleSize * 2) >= bounds.outWidth * scale
                && bounds.outHeight / (options.inSampleSize * 2) >= bounds.outHeight * scale) {
            options.inSampleSize *= 2;
        }
        Bitmap decoded = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (decoded == null) {
            return null;
        }
        int width = Math.max(1, Math.round(bounds.outWidth * scale));
        int height = Math.max(1, Math.round(bounds.outHeight * scale));
        if (decoded.getWidth() == width && decoded.getHeight() == height) {
            return decoded;
        }
        Bitmap scaled = Bitmap.createScaledBitmap(decoded, width, height, true);
        if (scaled != decoded) {
            decoded.recycle();
        }
        return scaled;
    }

    public static class Builder {
        private final Context context;
        private float maxWidth = 720f;
        private float maxHeight = 960f;
        private int quality = 80;
        private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
        private String destinationDirectoryPath;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMaxWidth(float maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        public Builder setMaxHeight(float maxHeight) {
            this.maxHeight = maxHeight;
            return this;
        }

        public Builder setQuality(int quality) {
            this.quality = quality;
            return this;
        }

        public Builder setCompressFormat(Bitmap.CompressFormat compressFormat) {
            this.compressFormat = compressFormat;
            return this;
        }

        public Builder setDestinationDirectoryPath(String destinationDirectoryPath) {
            this.destinationDirectoryPath = destinationDirectoryPath;
            return this;
        }

        public CompressHelper build() {
            return new CompressHelper(this);
        }
    }
}
