package com.gt.api.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests of UTF-8 text as hex: getMD5 in upper case, getMD5SM in lower ("small") case.
 */
public class MD5Utils {

    public static String getMD5(String text) {
        return hex(text, "0123456789ABCDEF");
    }

    public static String getMD5SM(String text) {
        return hex(text, "0123456789abcdef");
    }

    private static String hex(String text, String digits) {
        byte[] digest;
        try {
            digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        StringBuilder sb = new StringBuilder(digest.length * 2);
        for (byte b : digest) {
            sb.append(digits.charAt((b >> 4) & 0xf)).append(digits.charAt(b & 0xf));
        }
        return sb.toString();
    }
}
