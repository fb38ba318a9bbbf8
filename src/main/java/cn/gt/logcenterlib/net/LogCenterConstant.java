package cn.gt.logcenterlib.net;

import cn.gt.logcenterlib.LogCenter;

public class LogCenterConstant {
    //环境下标，用于从下面的地址数组中选取地址
    public static int ENV = LogCenter.getInstance().getEvn();

    public static final String[] YJ_BASE_URL_ARY = {
            "https://collect.host-a.example/",
            "https://collect-internal.host-a.example/",
            "https://collect.host-b.example/"};
    public static final String YJ_BASE_URL;

    /**
     * arceus地址
     */
    public static final String ARCEUS_URL;
    public static final String[] ARCEUS_URL_ARY = {
            "https://logs.host-a.example/",
            "https://logs-internal.host-a.example/",
            "https://logs.host-b.example/"};
    static {
        // Both URLs are resolved once, when the class loads. Changing ENV afterwards does not
        // change them.
        // The system property magicbox.backend.url, when set, points both at this machine.
        String backend = System.getProperty("magicbox.backend.url");
        YJ_BASE_URL = backend != null ? backend : YJ_BASE_URL_ARY[ENV];
        ARCEUS_URL = backend != null ? backend : ARCEUS_URL_ARY[ENV];
    }
}
