package com.gt.electronic_scale.http;

/**
 * The scale module's server (the business app API that lists the shop's weighed products).
 */
public class ElectronicScaleConstant {
    private static final String[] BASE_URL_ARY = {"https://app.vendor-a.example/", "https://nbapp.vendor-a.example/",
            "https://app.vendor-b.example/"};
    public static String BASE_URL;

    /** env 0, 1 or 2 picks the host; the system property magicbox.backend.url, when set, takes its place. */
    public static void initENV(int env) {
        BASE_URL = System.getProperty("magicbox.backend.url", BASE_URL_ARY[env]);
    }
}
