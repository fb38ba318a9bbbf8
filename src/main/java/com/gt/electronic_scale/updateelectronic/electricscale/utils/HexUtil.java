package com.gt.electronic_scale.updateelectronic.electricscale.utils;

/**
 * Bytes as the scales' binary replies and commands hold them: hex text, IPv4 and MAC addresses, little-endian numbers.
 */
public class HexUtil {

    /** "0D 0A 03": upper-case hex, one space between bytes. */
    public static String byte2HexStr(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }

    /** "57" gives {0x57}; pairs of hex digits, spaces allowed between them. */
    public static byte[] hexStringToByteArray(String hex) {
        String s = hex.replace(" ", "");
        byte[] out = new byte[s.length() / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }

    /** Four bytes as a dotted address, each byte unsigned. */
    public static String getIpShow(byte[] ip) {
        StringBuilder sb = new StringBuilder();
        for (byte b : ip) {
            if (sb.length() > 0) {
                sb.append('.');
            }
            sb.append(b & 0xFF);
        }
        return sb.toString();
    }

    /** Six bytes as "aa:bb:cc:dd:ee:ff". */
    public static String getMacShow(byte[] mac) {
        StringBuilder sb = new StringBuilder();
        for (byte b : mac) {
            if (sb.length() > 0) {
                sb.append(':');
            }
            sb.append(String.format("%02x", b & 0xFF));
        }
        return sb.toString();
    }

    /** The low {@code length} bytes of value, least significant first. */
    public static byte[] int2byteLitEndia(int value, int length) {
        byte[] out = new byte[length];
        for (int i = 0; i < length; i++) {
            out[i] = (byte) (value >> (8 * i));
        }
        return out;
    }

    public static void printHex(byte[] bytes) {
        System.out.println(byte2HexStr(bytes));
    }
}
