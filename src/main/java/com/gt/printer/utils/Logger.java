/*
 * Appends timestamped lines to per-device daily text files under Food/LOGS on external storage.
 * Each log call checks the current file and rolls to a new numbered file when the date changes or
 * it passes 1 MB, posting the old file's name and path over RxBus. refreshFileName picks the next
 * number, persists it with Hawk, logs the switch and calls LocalPrintDao.clearOldData. TextRead
 * creates the directory and file on demand, pruning files older than two days whenever a new file
 * is created. While FindPrinterListService is uploading, lines go to its cashStr buffer instead.
 */
package com.gt.printer.utils;

import android.os.Environment;

import com.gt.printer.bean.RxBusBean;
import com.gt.printer.dao.LocalPrintDao;
import com.gt.printer.service.FindPrinterListService;
import com.orhanobut.hawk.Hawk;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class Logger {
    public static final String PROJ_PATH = Environment.getExternalStorageDirectory().toString() + File.separator + "Food";
    public static final String LOG_PATH = PROJ_PATH + File.separator + "LOGS" + File.separator;
    /**
     * Null until the first call to getFileName or refreshFileName; it holds only the name, and the
     * directory comes from LOG_PATH.
     */
    public static String LOG_FILE_NAME = null;
    public static int number = 0;

    public static synchronized void log(String tag, Error ex) {

    }

    public static synchronized void log(int tag, String ex) {
        log(String.valueOf(tag), ex);
    }

    public static void log(String tag, Exception ex) {

        // Written as the top stack frame followed by the exception's localized message.
        log(tag, getExMesage(ex));
    }

    public static synchronized void log(String tag, String ex) {
        String today = TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd"));   //日志应该按照天创建，若为新的一天则需要创建新的日志文件，若本天的日志文件超过1M，则需要重新创建日志文件
        String filename = getFileName();
        File logFile = new File(getPath(), filename);
        // Size in megabytes; a missing file has length 0, so only an existing file can trigger the
        // size rollover.
        double M = logFile.length() / 1024.0 / 1024.0;

        if (!filename.contains(today) || M > 1.0) {
            //切换到新的日志文件，并把旧日志文件的名称和路径通过RxBus发出
            try {
                JSONObject mJsonObject = new JSONObject();
                // The old name must be captured before refreshFileName replaces it, or the posted
                // event would name the new file.
                mJsonObject.put("name", filename);
                // refreshFileName itself calls log; that nested call sees the fresh name, which
                // contains today and has size 0, so it does not roll again and records its notice
                // before this call's line.
                refreshFileName();
                mJsonObject.put("path", getPath());
                RxBus.get().post(new RxBusBean(1, mJsonObject));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        String time = format.format(date);
        TextRead mTextRead = new TextRead(Logger.getPath(), Logger.getFileName());
        // During an upload, lines are buffered in the service rather than written to the file.
        if (FindPrinterListService.instance != null && FindPrinterListService.instance.isUploading) {
            FindPrinterListService.instance.cashStr += (time + " " + tag + " " + ex + "\n");
        } else {
            mTextRead.writeText(time + " " + tag + " " + ex);
        }
    }

    static class TextRead {
        private String fileName;

        public TextRead(String filePath, String fileName) {
            super();
            // filePath must end with a separator, as LOG_PATH does, since the two are joined
            // directly.
            this.fileName = filePath + fileName;
            File logDir = new File(filePath);

            if (!logDir.exists()) {
                logDir.mkdirs();
            }
            File log = new File(this.fileName);
            if (!log.exists()) {
                try {
                    // Pruning runs only when the log file does not exist yet, that is on rollover
                    // or on first use of a name.
                    deleteDirectory(filePath);
                    if (!logDir.exists()) {
                        logDir.mkdirs();
                    }
                    log.createNewFile();
                    System.out.println("create");
                } catch (IOException e) {

                }
            }
        }

        /**
         * 删除目录（包括子目录）下超过两天的文件，目录本身保留
         *
         * @param dir 目录的文件路径
         * @return 全部删除成功返回true，否则返回false
         */
        public boolean deleteDirectory(String dir){

            //如果dir不以文件分隔符结尾，自动添加文件分隔符
            if(!dir.endsWith(File.separator))
                dir=dir+File.separator;
            File dirFile=new File(dir);
            //如果dir对应的文件不存在，或者不是一个目录，则退出
            if((!dirFile.exists()) || (!dirFile.isDirectory()))
                return false;
            boolean flag=true;
            File[] files=dirFile.listFiles();
            if(files == null)
                return false;
            for(int i=0;i<files.length;i++){
                //删除子文件
                if(files[i].isFile()){
                    // 2*24*1000*60*60 is 172,800,000 ms, 48 hours, which still fits in an int;
                    // newer files are kept and leave flag unchanged.
                    if (TimeUtils.getNowMills() - files[i].lastModified() > 2 * 24 * 1000 * 60 * 60) {
                        flag=deleteFile(files[i].getAbsolutePath());
                    }

                    if (!flag)
                        break;
                }
                //处理子目录
                else {
                    // Subdirectories are pruned recursively but kept; the first failed deletion
                    // stops the scan and makes the result false.
                    flag=deleteDirectory(files[i].getAbsolutePath());
                    if (!flag)
                        break;
                }
            }
            if(!flag)
                return false;
            return true;
        }

        /**
         * 删除单个文件
         *
         * @param fileName 被删除文件的文件名
         * @return 单个文件删除成功返回true，否则返回false
         */
        public boolean deleteFile(String fileName){
            File file=new File(fileName);
            if((file.isFile()) && (file.exists())){
                return file.delete();
            }else {
                return false;
            }
        }

        public void writeText(String data) {
            BufferedWriter out = null;
            try {
                out = new BufferedWriter(new FileWriter(this.fileName, true));
                out.write(data + "\n");
                out.flush();
                out.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public static String getPath() {
        return LOG_PATH;
    }

    public static String getFileName() {
        if (LOG_FILE_NAME == null)
            refreshFileName();

        return LOG_FILE_NAME;
    }

    public static synchronized void refreshFileName() {


        String today = TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd"));

        if (LOG_FILE_NAME != null) {
            // Same day: next number. New day: restart at 1. First call since start: resume from
            // the count saved in Hawk for today, default 1, so a restart keeps writing to the last
            // file, e.g. a saved 3 reuses the _3.txt name.
            if (LOG_FILE_NAME.indexOf(today) > -1)
                number++;
            else
                number = 1;
        } else
            number = Hawk.get(today + "_number", 1);

        Hawk.put(today + "_number", number);
        // The name is assigned before the log call below, since log calls getFileName and would
        // otherwise recurse back into refreshFileName.
        LOG_FILE_NAME = PhoneUtils.getDeviceUniqueID() + "_log_" + today + "_" + number + ".txt";
        log("", "创建新的日志文件并清空3天前的打印记录");
        LocalPrintDao.clearOldData();
    }

    private static String getExMesage(Exception ex) {
        StackTraceElement[] trace = ex.getStackTrace();
        return trace[0] + " " + ex.getLocalizedMessage();
    }
}
