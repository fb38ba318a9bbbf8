/*
 * Builds a string of the requested length from the 62 digits and ASCII letters, picking each
 * character uniformly with a new java.util.Random; a length of zero or less gives an empty string.
 */
package cn.quaviro.dfchatlib.util;

import java.util.Random;

/**
 * 获取随机字符串
 */

public class RandomStringUtil {
    public static String getRandString(int length){
        StringBuilder sb = new StringBuilder();
        Random r = new Random();
        String str ="0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";

        for (int i=0;i<length;i++){
            int size = str.length();
            int number = r.nextInt(size);
            char randomChar = str.charAt(number);
            sb.append(randomChar);
        }
        return sb.toString();
    }
}
