package com.app.jagles.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Display helpers of the player: split modes, free storage for media, image re-compression. */
public class DisplayUtil {
    private static final int[] SPLIT_PANES = {1, 4, 9, 16};

    /** The split mode that shows this many panes (1 gives 0, 4 gives 1, 9 gives 2, 16 gives 3). */
    public static int getSplitMode(int paneCount) {
        for (int i = 0; i < SPLIT_PANES.length; i++) {
            if (SPLIT_PANES[i] >= paneCount) {
                return i;
            }
        }
        return SPLIT_PANES.length - 1;
    }

    /** Whether the storage that holds screenshots and recordings has at least {@code bytes} free. */
    public static boolean enoughMemory(long bytes) {
        File storage = Environment.getExternalStorageDirectory();
        return storage != null && storage.getUsableSpace() >= bytes;
    }

    /** Re-encodes the JPEG at {@code path} with the given quality (0-100), in place. */
    public static void compressImage(String path, int quality) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            bitmap.recycle();
        }
    }
}
