/*
 * Saves and loads PNG images in the app's private files directory by base name, appending ".png"
 * each time, and deletes files or whole directory trees by path. saveImage writes on ThreadUtil's
 * pool and returns at once, so an immediate getImage or getImagePath for the same name may not
 * find the file yet. getImage decodes on the calling thread and keeps its last result in an
 * instance field. delete dispatches to deleteFile or to deleteDirectory, which recurses
 * depth-first and removes a directory only after its contents.
 */
package cn.quaviro.dfchatlib.storage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.quaviro.dfchatlib.util.LogUtils;
import cn.quaviro.dfchatlib.util.ThreadUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class SandboxUtils {
    /**
     * Holds the bitmap from the most recent getImage call; each call overwrites it, null included.
     */
    private Bitmap bitmap;
    private static SandboxUtils utils;

    /**
     * Created on first call and shared afterwards by every caller.
     */
    public static SandboxUtils getInstance() {
        if (utils == null) {
            utils = new SandboxUtils();
        }
        return utils;
    }

    private SandboxUtils() {}

    /**
     * 保存图片到沙盒中
     *
     * @param context  上下文
     * @param fileName 文件名，不能携带文件后缀
     * @param bitmap   当前需要保存的Bitmap
     */
    public void saveImage(Context context, String fileName, Bitmap bitmap) {
        // Runs on a pool thread, so the method returns before the file exists; IO failures are
        // only logged.
        ThreadUtil.getPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // A null context ends the task without writing anything.
                    if (context == null) {
                        return;
                    }
                    // MODE_PRIVATE replaces any existing file of the same name, and
                    // try-with-resources closes the stream even when compress fails.
                    try (FileOutputStream fos = context.openFileOutput(fileName + ".png", Context.MODE_PRIVATE)) {
                        // PNG is lossless, so Bitmap.compress ignores the quality value 80.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 80, fos);
                    }
                } catch (IOException e) {
                    LogUtils.e(e);
                }
            }
        });
    }

    /**
     * 获得沙盒的图片
     *
     * @param context  上下文
     * @param fileName 文件名，不能携带文件后缀
     * @return Bitmap
     */
    public Bitmap getImage(Context context, String fileName) {
        try {
            // A missing file throws FileNotFoundException, an IOException, so the method then
            // returns null.
            FileInputStream fis = context.openFileInput(fileName + ".png");
            // decodeStream returns null when the data can't be decoded as an image.
            bitmap = BitmapFactory.decodeStream(fis);
            fis.close();
        } catch (IOException e) {
            e.printStackTrace();
            bitmap = null;
        }
        return bitmap;
    }

    /**
     * 获取的文件地址
     */
    public String getImagePath(Context context, String fileName) {
        try {
            // Builds the same path openFileOutput writes to, filesDir/name.png, and returns it
            // only if the file already exists.
            String path = context.getFilesDir() + File.separator + fileName + ".png";
            File file = new File(path);
            if (file.exists()) {
                return path;
            }
            return null;
        } catch (Exception e) {
            LogUtils.e(e);
            return null;
        }
    }

    /**
     * 判断文件是否存在
     *
     * @param strFile 文件路径+文件名
     */
    public boolean fileExists(String strFile) {
        if (strFile == null || strFile.isEmpty()) {
            return false;
        }
        File objFile = new File(strFile);
        return objFile.exists();
    }

    /**
     * 删除文件或者文件夹
     *
     * @param filePath 文件路径+文件名
     */
    public boolean delete(String filePath) {
        File file = new File(filePath);
        // A path that doesn't exist returns false without deleting anything.
        if (!file.exists()) {
            return false;
        }
        if (file.isFile()) {
            return deleteFile(filePath);
        } else {
            return deleteDirectory(filePath);
        }
    }

    /**
     * 功能:删除指定路径文件
     *
     * @param filePath 需要删除的文件的路径
     */
    public boolean deleteFile(String filePath) {
        if (filePath != null && !filePath.isEmpty()) {
            File file = new File(filePath);
            if (file.exists()) {
                if (file.isFile()) {
                    return file.delete();
                }
            }
        }
        return false;
    }

    /**
     * 删除目录下所有文件和目录
     *
     * @param dir 文件目录
     */
    public boolean deleteDirectory(String dir) {
        // Appending a separator doesn't change which File is addressed, since File drops a
        // trailing separator.
        if (!dir.endsWith(File.separator)) {
            dir = dir + File.separator;
        }

        File file = new File(dir);
        if (file.exists()) {
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                // Stays true for an empty directory, so the directory itself is still deleted.
                boolean flag = true;
                if (files != null) {
                    for (File value : files) {
                        if (value.isFile()) {
                            // Stops at the first entry that fails and returns false, leaving the
                            // remaining entries in place.
                            flag = deleteFile(value.getAbsolutePath());
                            if (!flag) {
                                break;
                            }
                        } else if (value.isDirectory()) {
                            flag = deleteDirectory(value.getAbsolutePath());
                            if (!flag) {
                                break;
                            }
                        }
                    }
                }
                if (!flag) {
                    return false;
                }
                // Runs only after the contents are gone, because File.delete fails on a non-empty
                // directory.
                return file.delete();
            }
        }
        // Also false when the path is a regular file rather than a directory.
        return false;
    }

}
