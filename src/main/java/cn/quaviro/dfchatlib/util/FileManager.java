/*
 * Builds a Uri for a new, timestamped JPEG path in the public Pictures directory. On API 24 and
 * above the Uri comes from a FileProvider whose authority depends on whether the OEM name contains
 * a given marker; older versions get a plain file Uri. Only the path is prepared; no file is
 * created.
 */
package cn.quaviro.dfchatlib.util;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.FileProvider;

import cn.quaviro.dfchatlib.sp.SpChat;

import java.io.File;

public final class FileManager {

    /**
     * Private constructor: the class is used only through its static methods.
     */
    private FileManager() {
    }


    public static Uri getFileUri(Context context) {
        String filePath = getFilePath();
        File newFile = new File(filePath);
        Uri uriForFile = null;
        // From API 24 a file Uri may not be shared with other apps, so a content Uri is built
        // through FileProvider; if that throws, the error is logged and null is returned.
        if (Build.VERSION.SDK_INT >= 24) {
            try {
                uriForFile = FileProvider.getUriForFile(context,
                        SpChat.getOemName().contains("多粉") ?
                                "com.gt.magicbox.fileprovider" : "com.gt.magicbox_114.fileprovider",
                        newFile);
            } catch (Exception e) {
                LogUtils.e("getFileUri = " + e);
            }
        } else {
            uriForFile = Uri.fromFile(newFile);
        }
        return uriForFile;
    }

    private static String getFilePath() {
        // Creates the Pictures directory if it does not exist yet.
        File outFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath());
        outFile.mkdirs();
        // The name is the current millisecond count directly followed by send_new_image.jpg, so
        // calls in different milliseconds get distinct paths.
        String filePath = outFile.getAbsolutePath() + File.separator +
                System.currentTimeMillis() + "send_new_image.jpg";
        return filePath;
    }

}
