/*
 * Appends timestamped lines to log files in a folder under external storage, creating the folder
 * and file on demand. Before each append, writeLog2File calls check5000Line, which counts lines
 * with getFileLine and, at 5000 or more, rewrites the file without its first 2000 lines via
 * readFromFile. One fair lock guards both the trim and the append. I/O errors are printed and
 * otherwise ignored.
 */
package com.velleno.utils;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.LineNumberReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class LocalPushLogUtil {
    public static final String StoreFileName = "sub_log.txt";
    private static final int LOG_LINE_MAX = 1000;

    /**
     * Ends in a slash, so writeLog2File can append a file name directly.
     */
    private static final String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/p6slite/";
    /**
     * A fair lock hands itself to waiting threads in arrival order.
     */
    private static final Lock _mutex = new ReentrantLock(true);

    public static void writeLog(String data) {
    }

    /**
     * Uses mkdir, not mkdirs, so only the last folder level is created. An existing file is left
     * untouched.
     */
    public static void createLogFile(String path, String fileName) {
        File pathFile = new File(path);
        if (!pathFile.exists()) {
            pathFile.mkdir();
        }
        File myFile = new File(path + File.separator + fileName);
        if (myFile.exists()) {
            return;
        }
        try {
            myFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The line count is taken before the lock is held. Example: 5300 lines leave 3300, in their
     * original order.
     */
    public static void check5000Line(File inputFile) {
        if (getFileLine(inputFile) < 5000) {
            return;
        }
        // readFromFile ends every line with a newline, so split yields exactly the lines. When
        // reading failed it yields one empty line, which the check below leaves untrimmed.
        _mutex.lock();
        String string = readFromFile(inputFile);
        String[] strings = string.split("\n");
        if (strings.length < 2000) {
            _mutex.unlock();
            return;
        }
        String[] reduceStr = new String[strings.length - 2000];
        //拷贝剩余数据
        System.arraycopy(strings, 2000, reduceStr, 0, reduceStr.length);

        // The file is deleted and then recreated through an appending writer. Blank lines are
        // dropped, and each line is flushed as it is written.
        inputFile.delete();//删除并且添加

        try {
            FileWriter fileWriter = new FileWriter(new File(inputFile.getAbsolutePath()), true);
            for (int i = 0; i < reduceStr.length; i++) {
                if (reduceStr[i].length() == 0) {
                    fileWriter.write("");
                } else {
                    fileWriter.write(reduceStr[i] + "\n");
                }
                fileWriter.flush();

            }
            fileWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        _mutex.unlock();
    }

    /**
     * Each entry has the form yyyy-MM-dd HH:mm:ss, a colon, the message and a newline.
     */
    public static void writeLog2File(String logStr, String filenameWrite) {
        createLogFile(path, filenameWrite);
        File file = new File(path + filenameWrite);
        // Logging is skipped when the file could not be created.
        if (!file.exists()) {
            return;
        }
        check5000Line(file);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date();//获取当前时间
        String str = formatter.format(curDate);
        logStr = str + ":" + logStr + "\n";

        _mutex.lock();
        try {
            FileWriter fileWriter = new FileWriter(file, true);//后面的true是指在当前文件后面追加内容
            fileWriter.write(logStr);
            fileWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        _mutex.unlock();
    }

    /**
     * Skips the file's byte length in characters and reads the reader's line count. A final line
     * without a newline is not counted. Returns 0 for a missing file or on IOException.
     */
    public static int getFileLine(File file) {
        int i = 0;
        try {
            if (!file.exists()) {
                return 0;
            }
            long size = file.length();
            FileReader fileReader = new FileReader(file);
            LineNumberReader lineNumberReader = new LineNumberReader(fileReader);
            lineNumberReader.skip(size);
            i = lineNumberReader.getLineNumber();
            lineNumberReader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return i;

    }

    /**
     * Returns an empty string if reading fails. The reader is closed either way.
     */
    public static String readFromFile(File file) {
        BufferedReader bufferedReader = null;
        try {
            FileReader fileReader = new FileReader(file);
            bufferedReader = new BufferedReader(fileReader);
            StringBuilder stringBuilder = new StringBuilder();
            String tmp;
            while ((tmp = bufferedReader.readLine()) != null) {
                stringBuilder.append(tmp);
                stringBuilder.append('\n');//换行符
            }
            return stringBuilder.toString();

        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
