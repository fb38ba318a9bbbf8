package com.pax.cocoa.tools;

/**
 * <p>
 * Bytes Tools
 * <p>
 * this class can combine byte array, intercept byte array and fill byte array.
 * </p>
 */
public class Bytes {

    /**
     * intercept data from raw data
     *
     * @param rawData raw data
     * @param offset  offset
     * @param length  length
     * @return intercepted data
     */
    public static byte[] memcpy(byte[] rawData, int offset, int length) {
        byte[] out = new byte[length];
        // Throws when offset + length exceeds rawData. For example, memcpy({1,2,3,4}, 1, 2) gives
        // {2,3}.
        System.arraycopy(rawData, offset, out, 0, length);
        return out;
    }

    /**
     * combine two byte array
     *
     * @param head head array
     * @param tail tail array
     * @return combined array
     */
    public static byte[] mergeBytes(byte[] head, byte[] tail) {
        // Neither array may be null; either may be empty.
        byte[] reBytes = new byte[head.length + tail.length];
        System.arraycopy(head, 0, reBytes, 0, head.length);
        System.arraycopy(tail, 0, reBytes, head.length, tail.length);
        return reBytes;
    }

    /**
     * @param len    length of the output array
     * @param src    data
     * @param offset offset to fill
     * @return filled array
     */
    public static byte[] fillData(int len, byte[] src, int offset) {
        byte[] dst = new byte[len];
        // A negative offset returns len zero bytes and ignores src. Otherwise offset + src.length
        // must not exceed len.
        if (offset >= 0) {
            System.arraycopy(src, 0, dst, offset, src.length);
        }
        return dst;
    }

    /**
     * @param len    length of the output array
     * @param src    data
     * @param offset offset to fill
     * @param fi     default value, be filled
     * @return filled array
     */
    public static byte[] fillData(int len, byte[] src, int offset, byte fi) {
        byte[] dst = new byte[len];
        // Pre-fills every byte with fi so positions outside src keep that value.
        for (int i = 0; i < len; i++) {

            dst[i] = fi;
        }
        if (offset >= 0) {
            System.arraycopy(src, 0, dst, offset, src.length);
        }
        return dst;
    }
}
