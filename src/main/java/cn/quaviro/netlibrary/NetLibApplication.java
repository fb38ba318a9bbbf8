/*
 * Holds process-wide network settings in one lazily made instance. initNetParam stores the
 * application context, the environment index and the base URL, and IM_BASE_URL picks a server from
 * the environment.
 */
package cn.quaviro.netlibrary;

import android.content.Context;

public class NetLibApplication {

    private static volatile NetLibApplication netLibApplication;


    public static boolean isPrintLog;
    public int ENV = 0;
    private Context appContext;

    /**
     * APP 根路径地址
     */
    public String YJ_BASE_URL;

    private String[] IM_BASE_URLS = {
            "https://im.chat-alpha.example/",
            "https://nbim.chat-alpha.example/",
            "https://im.chat-beta.example/"
    };

    /**
     * ENV indexes the three-entry table, so only 0 to 2 are valid; for example, ENV 1 gives the
     * second entry. A set system property overrides the table value.
     */
    public String IM_BASE_URL() {
        String url = IM_BASE_URLS[ENV];
        return System.getProperty("magicbox.backend.url", url);
    }


    public static NetLibApplication getInstance() {
        if (netLibApplication == null) {
            synchronized (NetLibApplication.class) {
                if (netLibApplication == null) {
                    netLibApplication = new NetLibApplication();
                }
            }
        }
        return netLibApplication;
    }

    public void initNetParam(Context context, int env, String yjBaseUrl) {
        // Keeps the application context rather than the one passed in, so the singleton does not
        // hold on to an activity.
        this.appContext = context.getApplicationContext();
        ENV = env;
        this.YJ_BASE_URL = yjBaseUrl;
    }

    public Context getAppContext() {
        return appContext;
    }
}
