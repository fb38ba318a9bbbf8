package com.gt.baselib.utils;

import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Catches uncaught exceptions: writes the crash (device and stack trace) to a file under logPath,
 * then hands on to the crash listener, exits, or lets the system handler finish.
 */
public class AppCrashHandler implements Thread.UncaughtExceptionHandler {
    private static AppCrashHandler instance;
    private Context context;
    private Thread.UncaughtExceptionHandler defaultHandler;
    private String logPath;
    private boolean automaticExit = true;
    private boolean canSaveLog = true;
    private CrashListener crashListener;

    public interface CrashListener {
        void onCrashAction();
    }

    public static synchronized AppCrashHandler getInstance() {
        if (instance == null) {
            instance = new AppCrashHandler();
        }
        return instance;
    }

    private AppCrashHandler() {
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public void setLogPath(String logPath) {
        this.logPath = logPath;
    }

    public void setAutomaticExit(boolean automaticExit) {
        this.automaticExit = automaticExit;
    }

    public void setCanSaveLog(boolean canSaveLog) {
        this.canSaveLog = canSaveLog;
    }

    public void setCrashListener(CrashListener crashListener) {
        this.crashListener = crashListener;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e("AppCrashHandler", "uncaughtException", ex);
        if (canSaveLog && logPath != null) {
            saveCrashLog(ex);
        }
        if (crashListener != null) {
            crashListener.onCrashAction();
        } else if (automaticExit) {
            exitApp();
        } else if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }

    /**
     * Writes crash-yyyyMMdd-HHmmss.log; returns the file, or null when it could not be written.
     */
    private File saveCrashLog(Throwable ex) {
        StringWriter stack = new StringWriter();
        ex.printStackTrace(new PrintWriter(stack));
        String time = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.CHINA).format(new Date());
        File dir = new File(logPath);
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, "crash-" + time + ".log");
        try (FileWriter writer = new FileWriter(file)) {
            writer.write("time=" + time + "\n");
            if (context != null) {
                writer.write("package=" + context.getPackageName() + "\n");
            }
            writer.write("model=" + Build.MODEL + "\nbrand=" + Build.BRAND + "\nsdk=" + Build.VERSION.SDK_INT + "\n\n");
            writer.write(stack.toString());
            return file;
        } catch (IOException e) {
            Log.e("AppCrashHandler", String.valueOf(e));
            return null;
        }
    }

    public void exitApp() {
        Process.killProcess(Process.myPid());
        System.exit(1);
    }
}
