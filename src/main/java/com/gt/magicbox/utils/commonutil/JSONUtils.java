package com.gt.magicbox.utils.commonutil;

/**
 * JSON text helpers.
 */
public final class JSONUtils {
    private JSONUtils() {
    }

    /** Turns the HTML entities a server put into JSON text back into their characters. */
    public static String changeHtm(String s) {
        if (s == null) {
            return null;
        }
        return s.replace("&quot;", "\"").replace("&lt;", "<").replace("&gt;", ">")
                .replace("&nbsp;", " ").replace("&#39;", "'").replace("&amp;", "&");
    }
}
