package com.gt.lookstore.utils;

import android.os.Environment;

import java.io.File;

public class FileUtils {
    /** Where recordings of the cameras are kept. */
    public static final String VIDEOPATH = Environment.getExternalStorageDirectory().getPath() + File.separator + "duofenLookStoreVideo";

    public static boolean deleteFile(String path) {
        File file = new File(path);
        return file.isFile() && file.delete();
    }
}
