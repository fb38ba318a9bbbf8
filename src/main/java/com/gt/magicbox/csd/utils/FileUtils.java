/*
 * Helpers that read media content through a ContentResolver. One returns the DATA column path of a
 * content Uri. The other decodes the Uri into a Bitmap. Both return null instead of a value when
 * the lookup fails.
 */
package com.gt.magicbox.csd.utils;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

public class FileUtils {

    public static String getFilePathFromContentUri(Uri selectedVideoUri,
                                             ContentResolver contentResolver) {
        String filePath;
        String[] filePathColumn = {MediaStore.MediaColumns.DATA};

        // query can return null, for example when the provider cannot be reached, so that case
        // returns null before the cursor is used.
        Cursor cursor = contentResolver.query(selectedVideoUri, filePathColumn, null, null, null);
        if (cursor == null) {
          return null;
        }
        try {
            // An empty result returns null. The finally block still closes the cursor.
            if (!cursor.moveToFirst()) {
                return null;
            }

            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            // getColumnIndex returns -1 when the provider has no DATA column, and that case yields
            // null instead of throwing.
            filePath = columnIndex < 0 ? null : cursor.getString(columnIndex);
        } finally {
            cursor.close();
        }
        return filePath;
    }

    public static Bitmap getBitmapFromUri(ContentResolver contentResolver, Uri uri) {
        try {
            return MediaStore.Images.Media.getBitmap(contentResolver, uri);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
