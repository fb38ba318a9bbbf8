package com.app.jagles.sdk.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.regex.Pattern;

/** Character checks for device passwords and preset names. */
public class RegularUtil {
    private static final Pattern CHINESE = Pattern.compile("[\\u4e00-\\u9fa5]");
    private static final Pattern ENGLISH = Pattern.compile("[a-zA-Z]");
    private static final Pattern SPACE = Pattern.compile("\\s");
    /** Characters the device's text protocol uses as separators. */
    private static final Pattern PRESET_PARAMETER = Pattern.compile("[&=,;|#]");
    private static final Pattern UNSUPPORTED_SPECIAL = Pattern.compile("[\"'\\\\&%]");
    /** Printable ASCII only. */
    private static final Pattern DEVICE_PASSWORD = Pattern.compile("^[\\x21-\\x7E]*$");

    public static boolean isContainChinese(String s) {
        return s != null && CHINESE.matcher(s).find();
    }

    public static boolean isContainEnglish(String s) {
        return s != null && ENGLISH.matcher(s).find();
    }

    public static boolean isContainSpace(String s) {
        return s != null && SPACE.matcher(s).find();
    }

    public static boolean isContainAngle(String s) {
        return s != null && (s.contains("<") || s.contains(">"));
    }

    public static boolean isContainPresetParameter(String s) {
        return s != null && PRESET_PARAMETER.matcher(s).find();
    }

    public static boolean isContainUnsupportedSpecialChar(String s) {
        return s != null && UNSUPPORTED_SPECIAL.matcher(s).find();
    }

    public static boolean isDevPwdMatchCorrect(String s) {
        return s != null && DEVICE_PASSWORD.matcher(s).matches();
    }

    /** Whether the text survives URL encoding and decoding unchanged. */
    public static boolean isURLEncodeSupport(String s) {
        if (s == null) {
            return false;
        }
        try {
            return s.equals(URLDecoder.decode(URLEncoder.encode(s, "utf-8"), "utf-8"));
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return false;
        }
    }
}
