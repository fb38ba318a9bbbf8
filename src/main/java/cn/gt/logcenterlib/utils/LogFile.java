/*
 * Appends JSON-serialized log entries to one text file per day under the app cache and prunes old
 * files. The public logCat*WithThread methods hand work to the shared ThreadUtil pool. Each task
 * serializes its objects with fastjson and calls logCat, which resolves the directory, appends to
 * today's file and prunes when it creates a new one. The directory is held in the static
 * PATH_LOGCAT, which is resolved on first use.
 */
package cn.gt.logcenterlib.utils;

import android.os.Environment;

import cn.gt.logcenterlib.LogCenter;

import com.alibaba.fastjson.JSON;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Function: log文件类
 */
public class LogFile {

    /**
     * Cached log directory; it stays null until getPath or logCat first resolves it and is not
     * recomputed after that.
     */
    public static  String PATH_LOGCAT = null;
    public static final String PATH_LOGCAT_NAME = "log_center";

    public static String getPath() {
        if (PATH_LOGCAT == null) {
            // Prefers the external cache when storage is mounted and the app's external cache dir
            // exists, and otherwise uses the internal cache; both paths end in log_center/Log.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && LogCenter.getInstance().getAppContext().getExternalCacheDir() != null) {
                PATH_LOGCAT = LogCenter.getInstance().getAppContext().getExternalCacheDir() + File.separator
                        + PATH_LOGCAT_NAME + File.separator + "Log";
            } else {
                PATH_LOGCAT = LogCenter.getInstance().getAppContext().getCacheDir() + File.separator
                        + PATH_LOGCAT_NAME + File.separator + "Log";
            }
        }
        return PATH_LOGCAT;
    }

    private static void logCat(String content) {
        //设置文件存储路径
        if (PATH_LOGCAT == null) {
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && LogCenter.getInstance().getAppContext().getExternalCacheDir() != null) {
                PATH_LOGCAT = LogCenter.getInstance().getAppContext().getExternalCacheDir() + File.separator
                        + PATH_LOGCAT_NAME + File.separator + "Log";
            } else {
                PATH_LOGCAT = LogCenter.getInstance().getAppContext().getCacheDir() + File.separator
                        + PATH_LOGCAT_NAME + File.separator + "Log";
            }

        }

        // getBytes uses the platform default charset.
        byte[] sb = content.getBytes();

        File dir = new File(PATH_LOGCAT);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        try {
            // The file name comes from today's date in the default locale, so every write on the
            // same day appends to one yyyy-MM-dd.log file.
            String dayTime = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
            File fileA = new File(PATH_LOGCAT, dayTime + ".log");//创建文件A
            if (!fileA.exists()) {
                try {
                    // Pruning runs only when a new day's file is created, not on every write.
                    fileA.createNewFile();
                    // 创建之后删除多余的旧文件
                    deleteFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fileA.exists()) {
                // Opened in append mode and closed after each write.
                try (FileOutputStream trace = new FileOutputStream(fileA, true)) {
                    trace.write(sb);
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 保留最近的7个文件
     */
    private static void deleteFile() {
        int fileNumCount = 7; // 保留文件数目
        File file = new File(PATH_LOGCAT);
        List<File> fileList = listFileSortByModifyTime(file);
        // Null means the directory holds seven or fewer entries, so nothing is pruned.
        if (fileList == null) {
            return;
        }
        int curFileNum = fileList.size();
        if (curFileNum > fileNumCount) { // 总数大于保留数目，则将多余的早的文件删除
            // The list is oldest first, so with 9 log files the first 2 are deleted and the newest
            // 7 remain.
            int delFileNum = curFileNum - fileNumCount;
            for (int i = 0; i < delFileNum; i++) {
                File f = fileList.get(i);
                deleteFile(f);
            }
        }
    }

    /**
     * 获取文件夹下按修改时间从早到晚排序的log文件，文件数不超过7个时返回null
     */
    public static List<File> listFileSortByModifyTime(File file) {
        // The threshold counts every entry in the directory, while the returned list holds only
        // .log files; listFiles returning null makes requireNonNull throw.
        if (file == null || Objects.requireNonNull(file.listFiles()).length <= 7) {
            return null;
        }
        List<File> fileList = Arrays.asList(Objects.requireNonNull(file.listFiles((dir, name) -> name.endsWith(".log"))));
        if (fileList.size() > 0) {
            Collections.sort(fileList, new Comparator<File>() {
                public int compare(File file, File newFile) {
                    // Sorted ascending by lastModified, so index 0 is the oldest file.
                    if (file.lastModified() < newFile.lastModified()) {
                        return -1;
                    } else if (file.lastModified() == newFile.lastModified()) {
                        return 0;
                    } else {
                        return 1;
                    }
                }
            });
        }
        return fileList;
    }


    /**
     * 删除文件
     */
    public static boolean deleteFile(File file) {
        // Only existing regular files are deleted; directories and null return false.
        if (file != null && file.exists() && file.isFile()) {
            return file.delete();
        }
        return false;
    }

    //在线程池中写入日志
    public static synchronized void logCatWithThread(final Object obj) {
        // The lock covers only submitting the task; the write runs later on a pool thread, and any
        // exception there is dropped.
        ThreadUtil.getPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String writeInfo = StringUtils.getJoinString(JSON.toJSONString(obj), System.lineSeparator());
                    LogFile.logCat(writeInfo);
                } catch (Exception e) {

                }
            }
        });
    }

    public static synchronized void logCatListWithThread(final List<Object> objectList) {
        ThreadUtil.getPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    StringBuilder tempStringBuffer = new StringBuilder();
                    for (int i = 0; i < objectList.size(); i++) {
                        // Each element becomes one JSON line, and all the lines reach logCat in a
                        // single write.
                        String writeInfo = StringUtils.getJoinString(JSON.toJSONString(objectList.get(i)), System.lineSeparator());
                        tempStringBuffer.append(writeInfo);
                    }
                    // The caller's own list is cleared here, on the pool thread, after it has been
                    // serialized.
                    objectList.clear();
                    LogFile.logCat(tempStringBuffer.toString());
                } catch (Exception e) {

                }
            }
        });
    }
}
