/*
 * Builds a Uri for a new, uniquely named JPEG path in the public Pictures directory. On API 24 and
 * above it goes through FileProvider, and on older versions it uses a plain file Uri.
 */
package com.gt.magicbox.utils;

import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.gt.magicbox.Constant;
import com.gt.magicbox.base.BaseConstant;
import com.gt.magicbox.utils.commonutil.Utils;

import java.io.File;

public class UriUtils {

    public static Uri getFileUri() {
        String filpath = getFilePath();
        File file = new File(filpath);
        Uri mImageUri = null;
        if (Build.VERSION.SDK_INT >= 24) {
            try {
                String authority;
                // The authority depends on whether Constant.product equals the first PRODUCTS
                // entry. If getUriForFile throws, the exception is printed and null is returned.
                if (BaseConstant.PRODUCTS[0].equals(Constant.product)) {
                    authority = "com.gt.magicbox.fileprovider";
                } else {
                    authority = "com.gt.magicbox_114.fileprovider";
                }
                mImageUri = FileProvider.getUriForFile(Utils.getContext()
                        , authority
                        , file);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            mImageUri = Uri.fromFile(file);
        }
        return mImageUri;
    }

    private static String getFilePath() {
        File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File file2 = new File(file.getAbsolutePath());
        // Makes sure the Pictures directory exists; the boolean result is ignored.
        file2.mkdirs();
        // No separator is placed between the timestamp and the name, so a time of 12345 gives
        // ".../12345send_new_image.jpg".
        return file2.getAbsolutePath() + File.separator + System.currentTimeMillis() + "send_new_image.jpg";
    }
}
