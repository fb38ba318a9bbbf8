package com.gt.magicbox.utils.commonutil;

import android.util.Base64;

/**
 * Encodings.
 */
public final class EncodeUtils {
    private EncodeUtils() {
    }

    public static byte[] base64Decode(String input) {
        return Base64.decode(input, Base64.NO_WRAP);
    }
}
