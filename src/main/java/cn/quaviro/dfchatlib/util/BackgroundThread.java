package cn.quaviro.dfchatlib.util;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * One shared background thread for delayed jobs.
 */
public class BackgroundThread {
    private static HandlerThread thread;
    private static Handler handler;

    private static synchronized Handler getHandler() {
        if (handler == null) {
            thread = new HandlerThread("dfchat-background");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        getHandler().postDelayed(runnable, delayMillis);
    }
}
