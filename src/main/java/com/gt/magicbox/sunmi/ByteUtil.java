package com.gt.magicbox.sunmi;

import com.gt.magicbox.utils.ByteUtils;

/**
 * Byte helpers of the Sunmi card reader.
 */
public class ByteUtil {

    public static String bytes2HexStr(byte[] bytes) {
        return ByteUtils.bytesToHexString(bytes);
    }
}
