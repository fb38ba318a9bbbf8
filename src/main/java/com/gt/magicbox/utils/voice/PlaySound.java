package com.gt.magicbox.utils.voice;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Amounts in Chinese capital numerals, as they are read out.
 */
public class PlaySound {
    private static final String[] DIGITS = {"零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖"};
    private static final String[] UNITS = {"", "拾", "佰", "仟"};
    private static final String[] SECTIONS = {"", "万", "亿"};

    /** 168.0 gives "壹佰陆拾捌元整", 10.05 gives "壹拾元零伍分". */
    public static String getCapitalValueOf(double money) {
        long cents = new BigDecimal(String.valueOf(money)).setScale(2, RoundingMode.HALF_UP).movePointRight(2).longValue();
        long yuan = cents / 100;
        int jiao = (int) (cents / 10 % 10);
        int fen = (int) (cents % 10);
        StringBuilder sb = new StringBuilder(yuan == 0 ? "零" : integer(yuan)).append("元");
        if (jiao == 0 && fen == 0) {
            return sb.append("整").toString();
        }
        if (jiao > 0) {
            sb.append(DIGITS[jiao]).append("角");
        } else {
            sb.append("零");
        }
        if (fen > 0) {
            sb.append(DIGITS[fen]).append("分");
        }
        return sb.toString();
    }

    private static String integer(long value) {
        StringBuilder sb = new StringBuilder();
        int section = 0;
        boolean needZero = false;
        while (value > 0) {
            int part = (int) (value % 10000);
            if (part > 0) {
                String text = section(part) + SECTIONS[section];
                if (needZero) {
                    text = text + "零";
                }
                sb.insert(0, text);
                needZero = part < 1000;
            } else if (sb.length() > 0) {
                needZero = true;
            }
            value /= 10000;
            section++;
        }
        String result = sb.toString();
        return result.endsWith("零") ? result.substring(0, result.length() - 1) : result;
    }

    private static String section(int part) {
        StringBuilder sb = new StringBuilder();
        boolean zero = false;
        for (int i = 3; i >= 0; i--) {
            int digit = part / (int) Math.pow(10, i) % 10;
            if (digit == 0) {
                zero = sb.length() > 0;
            } else {
                if (zero) {
                    sb.append("零");
                    zero = false;
                }
                sb.append(DIGITS[digit]).append(UNITS[i]);
            }
        }
        return sb.toString();
    }
}
