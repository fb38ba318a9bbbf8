package cn.quaviro.dfchatlib.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadUtil {

    private static ExecutorService pool;

    public static synchronized ExecutorService getPool() {
        if(pool == null){
            //Runtime.getRuntime().availableProcessors()  获得当前设备的cpu个数
            int corePoolSize = Runtime.getRuntime().availableProcessors()*2+1;
            pool = Executors.newFixedThreadPool(corePoolSize);
        }
        return pool;
    }

    /**
     * time is in milliseconds. An interrupt ends the sleep early; it is printed and the thread's interrupt flag is
     * restored.
     */
    public static void threadDelayTime(int time){
        try {
            Thread.sleep(time);
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        }
    }
}
