package com.app.jagles.sdk.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Device ids: an esee id is 9 or 10 digits; a device hotspot is named IPC, JA, AP or SoftAP plus the id. */
public class DeviceTool {
    private static final Pattern ESEE_ID = Pattern.compile("\\d{9,10}");
    private static final Pattern SSID = Pattern.compile("^(?:IPC|JA|SoftAP_?|AP_?)?(\\d{9,10})$", Pattern.CASE_INSENSITIVE);

    public static boolean isEseeId(String id) {
        return id != null && ESEE_ID.matcher(id).matches();
    }

    /** The esee id in a hotspot name or scanned text, or null when there is none. */
    public static String getEseeIdFromSSID(String ssid) {
        if (ssid == null) {
            return null;
        }
        Matcher matcher = SSID.matcher(ssid.trim());
        return matcher.matches() ? matcher.group(1) : null;
    }
}
