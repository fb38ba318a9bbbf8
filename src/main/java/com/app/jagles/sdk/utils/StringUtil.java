package com.app.jagles.sdk.utils;

import java.util.Locale;

/** Text for amounts shown on the camera screens. */
public class StringUtil {

    /** A data amount given in MB: "512M", or "1.5G" from 1024 MB up. */
    public static String formatFlow(float megabytes) {
        if (megabytes >= 1024) {
            return String.format(Locale.US, "%.1fG", megabytes / 1024f);
        }
        return String.format(Locale.US, "%.0fM", megabytes);
    }
}
