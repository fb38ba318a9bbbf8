package com.app.jagles.util;

import android.util.Base64;

/** Encodes bytes as URL- and file-name-safe Base64 text (no padding, no line breaks). */
public class EncryptionUtil {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }
}
