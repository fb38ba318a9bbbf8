package com.gt.magicbox.utils;

/**
 * Byte helpers.
 */
public class ByteUtils {

    /** Upper-case hex of the bytes, two digits each ("04A1..."); null for null. */
    public static String bytesToHexString(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }
}
