/*
 * Supplies one shared thread pool and a sleep helper.
 */
package cn.gt.logcenterlib.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Function: 线程工具类
 */

public class ThreadUtil {

    private static ExecutorService pool;

    public static synchronized ExecutorService getPool () {
        if(pool == null) {
            // Created lazily under the class lock and sized at twice the processor count plus one,
            // so 4 processors give 9 threads.
            pool = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors()*2 + 1);
        }
        return pool;
    }

    public static void threadDelayTime(int delayTime) {
        try {
            // The interruption is printed and the thread's interrupt flag is restored.
            Thread.sleep(delayTime);
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        }
    }
}
