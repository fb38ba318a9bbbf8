package cn.quaviro.dfchatlib.app;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.os.StrictMode;
import android.util.Log;

import cn.quaviro.dfchatlib.util.LogUtils;
import cn.quaviro.dfchatlib.util.MToast;
import cn.quaviro.dfchatlib.util.StringUtils;
import cn.quaviro.netlibrary.NetLibApplication;

import com.gt.baselib.utils.AppCrashHandler;
import com.xiaomi.mimc.logger.Logger;
import com.xiaomi.mimc.logger.MIMCLog;

import java.util.List;

import org.litepal.LitePal;

/**
 * 初始化
 **/

public class DfChatLibApp {

    private static DfChatLibApp dfChatLibApplication;

    private Context appContext;
    private String moduleName;

    /**
     * Created lazily. The second check inside the lock stops two threads that both passed the
     * first check from creating two instances.
     */
    public static DfChatLibApp getInstance() {
        if (dfChatLibApplication == null) {
            synchronized (DfChatLibApp.class) {
                if (dfChatLibApplication == null) {
                    dfChatLibApplication = new DfChatLibApp();
                }
            }
        }
        return dfChatLibApplication;
    }

    /**
     * Must run before getAppContext is used: until then it returns null, getBill fails and the
     * top-activity checks return false.
     */
    public void initNetParam(Context appContext, String moduleName, int env, String appId) {
        // Keeps the application context so a passed-in Activity is not held by this long-lived
        // singleton.
        this.appContext = appContext.getApplicationContext();
        this.moduleName = moduleName;
        NetLibApplication.getInstance().initNetParam(appContext, env, appId);

        // The database is ready only after this call, so database managers must not be used
        // earlier.
        LitePal.initialize(this.appContext);//同时也是初始化数据库

        //禁用 FileUriExposedException
        if (Build.VERSION.SDK_INT >= 24) {
            // Installing an empty VM policy also drops any other VM checks that were set earlier.
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }
    }

    /**
     * Resets only the network layer; the stored context, module name and database stay as they
     * are.
     */
    public void reInitNetEnv(Context appContext, int env, String appId){
        NetLibApplication.getInstance().initNetParam(appContext, env, appId);//重置环境
    }

    public Context getAppContext() {
        return appContext;
    }

    public String getModuleName() {
        return moduleName;
    }

    /**
     * Routes MIMC log calls to android Log, keeping the tag MIMC supplies.
     */
    private void initMiMcLogger() {
        MIMCLog.setLogger(new Logger() {
            @Override
            public void d(String TAG, String message) {
                Log.d(TAG, message);
            }

            @Override
            public void d(String TAG, String message, Throwable throwable) {
                Log.d(TAG, message, throwable);
            }

            @Override
            public void i(String TAG, String message) {
                Log.i(TAG, message);
            }

            @Override
            public void i(String TAG, String message, Throwable throwable) {
                Log.i(TAG, message, throwable);
            }

            @Override
            public void w(String TAG, String message) {
                Log.w(TAG, message);
            }

            @Override
            public void w(String TAG, String message, Throwable throwable) {
                Log.w(TAG, message, throwable);
            }

            @Override
            public void e(String TAG, String message) {
                Log.e(TAG, message);
            }

            @Override
            public void e(String TAG, String message, Throwable throwable) {
                Log.e(TAG, message, throwable);
            }
        });
        MIMCLog.setLogPrintLevel(1);
        MIMCLog.setLogSaveLevel(1);
    }

    /**
     * app异常捕获 处理
     */
    public void initCrashHandler(Context context) {
        // Calls getAppContext(), so initNetParam must have run first, or this throws.
        String sdPath = "sdcard/android/data/" + getAppContext().getPackageName();
        AppCrashHandler.getInstance().init(context);
        AppCrashHandler.getInstance().setLogPath(sdPath + "/logs/crash/");
        // Automatic exit is off because the listener below exits the app itself after showing a
        // message.
        AppCrashHandler.getInstance().setAutomaticExit(false);
        AppCrashHandler.getInstance().setCanSaveLog(true);
        AppCrashHandler.getInstance().setCrashListener(new AppCrashHandler.CrashListener() {
            @Override
            public void onCrashAction() {
                // A Toast needs a Looper. This thread prepares its own so the message can show
                // while the crashing thread waits; loop() does not return, so the thread lives
                // until the process exits.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Looper.prepare();
                        MToast.getInstance().showToast("程序崩溃，我们会在稍后进行处理");
                        Looper.loop();
                    }
                }).start();
                try {
                    // Waits 2 seconds so the toast can appear before exitApp ends the process.
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                AppCrashHandler.getInstance().exitApp();
            }
        });
    }

    /**
     * getRunningTasks(1) returns at most the top task; since API 21 it reports only this app's own
     * tasks. Returns null when the context, the service or the task list is missing.
     */
    public String getTopActivity(Context context) {
        if (context == null) {
            return null;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return null;
        }
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(1);
        if (null != runningTaskInfos && !runningTaskInfos.isEmpty()) {
            return runningTaskInfos.get(0).topActivity.toString();
        }
        return null;
    }

    /**
     * app是否在主页面
     */
    public boolean isMainTopActivity() {
        if (appContext == null) {
            return false;
        }
        String topActivity = DfChatLibApp.getInstance().getTopActivity(appContext);
        LogUtils.i("isMainTopActivity = " + topActivity);
        // This is a substring match on the component name, so any activity whose class name
        // contains MainAppActivity also counts.
        return StringUtils.isEmpty(topActivity) ? false : (topActivity.contains("MainAppActivity") ? true : false);
    }

    /**
     * 是否在聊天页面
     */
    public boolean isChatTopActivity() {
        if (appContext == null) {
            return false;
        }
        String topActivity = DfChatLibApp.getInstance().getTopActivity(appContext);
        // This is a substring match as well, so any activity whose name contains ChatActivity also
        // counts.
        return StringUtils.isEmpty(topActivity) ? false : (topActivity.contains("ChatActivity") ? true : false);
    }
}
