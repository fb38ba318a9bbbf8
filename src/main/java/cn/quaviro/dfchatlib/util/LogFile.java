/*
 * Appends debug records to daily log files in the app's cache and keeps a limited number of them.
 * logCatWithTimeWithThread serializes an object to JSON on a pool thread and hands a timestamped
 * line to logCat. logCat resolves the log folder once, creates the day's file when needed, and
 * appends to it. Creating a new day's file triggers deleteFile, which removes the oldest .log
 * files by modification time so that seven remain. isDebug gates both writing paths.
 */
package cn.quaviro.dfchatlib.util;

import android.os.Environment;

import cn.quaviro.dfchatlib.app.DfChatLibApp;

import com.alibaba.fastjson.JSON;

import java.io.File;
import java.io.FileFilter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class LogFile {

    /**
     * Public and mutable: setting it to false stops both queuing and writing.
     */
    public static boolean isDebug = true;

    /**
     * Resolved on the first write and reused afterwards. The external cache is used when storage
     * is mounted and the external cache directory exists; otherwise the internal cache is used.
     */
    public static String PATH_LOGCAT;
    public static final String PATH_LOGCAT_NAME = "CHAT_LOG";

    public static void logCatWithTimeWithThread(final Object obj) {
        if (isDebug) {
            // 提交到线程池运行，如果接受此任务的工作线程正在忙，则将此任务放在工作队列 Queue 中等待执行
            ThreadUtil.getPool().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        long dateTime = Calendar.getInstance().getTimeInMillis();
                        // Each record is the local time, a run of < marks, the JSON of obj and a
                        // line separator. Any failure, including a serialization error, is
                        // dropped.
                        logCat(StringUtils.getJoinString(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(dateTime), "<<<<<<<<<<<<", JSON.toJSONString(obj), System.lineSeparator()));
                    } catch (Exception ignored) {
                    }
                }
            });
        }
    }

    private static void logCat(String info) {
        if (isDebug) {
            if (PATH_LOGCAT == null) {
                if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && DfChatLibApp.getInstance().getAppContext().getExternalCacheDir() != null) {
                    PATH_LOGCAT = DfChatLibApp.getInstance().getAppContext().getExternalCacheDir() + File.separator + PATH_LOGCAT_NAME + File.separator + "Log"; // 外部存储 路径为ExternalStorage/android/data/包名/cache/目录
                } else {
                    PATH_LOGCAT = DfChatLibApp.getInstance().getAppContext().getCacheDir() + File.separator + PATH_LOGCAT_NAME + File.separator + "Log"; // 机身内存路径为data/data/包名/cache/目录
                }
            }

            //将字符串写到文件中
            byte[] data = info.getBytes();//将字符串转换为字节数据

            File folder = new File(PATH_LOGCAT);
            if (!folder.exists()) {
                folder.mkdirs();
            }

            try {
                // There is one file per calendar day, named by the date in yyyy-MM-dd form with a
                // .log suffix.
                String logFileName = String.format("%s.log",
                        new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date()));
                File file = new File(PATH_LOGCAT, logFileName);
                if (!file.exists()) {
                    try {
                        file.createNewFile();
                        // Pruning runs only when a new day's file has just been created, so the
                        // new file counts among the seven that are kept.
                        deleteFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (file.exists()) {
                    // The file is opened in append mode so that records from the same day
                    // accumulate; write errors are swallowed by the outer catch.
                    FileOutputStream fos = new FileOutputStream(file, true);
                    try {
                        fos.write(data);
                    } finally {
                        fos.close();
                    }
                }
            } catch (IOException e) {
            }
        }
    }

    // 删除超出7前的log文件
    private static void deleteFile() {
        List<File> files = listFileSortByModifyTime(new File(PATH_LOGCAT));

        if (files == null)
            return;

        // The files come sorted oldest first, so the first count entries are the oldest. For
        // example, with ten log files count is 3, and the three oldest are removed.
        int count = files.size() - 7; //计算超出文件数

        if (count > 0) { //删除更早创建的文件
            for (int i = 0; i < count; i++) {
                deleteFile(files.get(i));
            }
        }
    }

    private static List<File> listFileSortByModifyTime(File directory) {
        // Returns null, meaning nothing to prune, when the folder holds seven entries or fewer of
        // any kind. A folder that cannot be listed makes requireNonNull throw.
        if (directory == null || Objects.requireNonNull(directory.listFiles()).length <= 7) {
            return null;
        }
        List<File> files = Arrays.asList(Objects.requireNonNull(directory.listFiles(new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                return pathname.getName().endsWith(".log");
            }
        })));

        if (files.size() > 0) {
            // Sorts in ascending order of last modification, so index 0 is the oldest file.
            Collections.sort(files, new Comparator<File>() {
                @Override
                public int compare(File o1, File o2) {
                    if (o1.lastModified() < o2.lastModified()) {
                        return -1;
                    } else if (o1.lastModified() == o2.lastModified()) {
                        return 0;
                    } else {
                        return 1;
                    }
                }
            });
        }
        return files;
    }

    /**
     * Returns true only when the file exists, is a regular file and was deleted; directories are
     * left in place.
     */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        return file.isFile() && file.delete();
    }
}
