package com.pax.cocoa.tools;

public class Debug {

    /**
     * get bytes
     *
     * @param inputBytes input byte array
     * @return upper-case hex string, one byte per space-separated pair
     */
    public static String getPrintBytes(byte[] inputBytes) {
        String content = "";
        if (inputBytes != null) {
            for (int index = 0; index < inputBytes.length; index++) {
                // Masking with 0xff keeps negative bytes at two digits. For example, -1 gives
                // "ff", printed as "FF ". Each byte is followed by a space, and null input gives
                // "".
                String b16 = Integer.toHexString(inputBytes[index] & 0xff);
                b16 = b16.length() == 1
                        ? "0" + b16
                        : b16;
                content += b16 + " ";
            }
        }
        return content.toUpperCase();
    }
}
