/*
 * Reads /proc/meminfo and reports either the total or the free memory line as a gigabyte figure
 * with one decimal. It returns the string "Unavailable" when the line is missing, holds no digits
 * or the file cannot be read. Both methods share the same scan-and-convert steps and differ only
 * in the label they search for.
 */
package com.gt.magicbox.utils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 读取内存大小
 */

public class FileSizeUtil {

    private static final String FILENAME_PROC_MEMINFO = "/proc/meminfo";

    public static String getTotalMemorySize() {

        try {
            FileReader fr = new FileReader(FILENAME_PROC_MEMINFO);
            BufferedReader br = new BufferedReader(fr, 2048);

            String text = "";
            String line;

            // Stops at the first line that contains the label; if no line matches, text stays
            // empty and the digit check below fails.
            while ((line = br.readLine()) != null) {
                if (line.contains("MemTotal:")) {
                    text = line.substring(line.indexOf("MemTotal:"));
                    break;
                }
            }
            br.close();
            Pattern pattern = Pattern.compile("^[0-9]+$");
            // Stripping every non-digit run turns "MemTotal:  3915852 kB" into "3915852", while an
            // empty string does not match the pattern and leads to "Unavailable".
            Matcher isNum = pattern.matcher(text.replaceAll("\\D+", ""));
            boolean ok = isNum.find();
            if (ok) {
                //获取总内存
                double size = (double) Long.parseLong("" + Integer.parseInt(text.replaceAll("\\D+", ""))) / 1024 / 1024;

                // Locale.US fixes the decimal separator as a dot so the formatted text parses back
                // as a double; Double.parseDouble ignores the trailing space from the pattern, so
                // 3.73 comes out as "3.7".
                DecimalFormat df = new DecimalFormat("0.0 ", DecimalFormatSymbols.getInstance(Locale.US));

                return String.valueOf(Double.parseDouble(df.format(size)));

            } else {
                return "Unavailable";
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return "Unavailable";

    }

    public static String getFreeMemorySize() {

        try {
            FileReader fr = new FileReader(FILENAME_PROC_MEMINFO);
            BufferedReader br = new BufferedReader(fr, 2048);

            String text = "";
            String line;
            //获取空闲内存
            while ((line = br.readLine()) != null) {
                if (line.contains("MemFree:")) {
                    text = line.substring(line.indexOf("MemFree:"));
                    break;
                }
            }
            br.close();
            Pattern pattern = Pattern.compile("^[0-9]+$");
            Matcher isNum = pattern.matcher(text.replaceAll("\\D+", ""));
            boolean ok = isNum.find();
            if (ok) {
                // Same kilobyte-to-gigabyte conversion and one-decimal rounding as the
                // total-memory method, e.g. 1048576 kB free gives "1.0".
                double size = (double) Long.parseLong("" + Integer.parseInt(text.replaceAll("\\D+", ""))) / 1024 / 1024;
                DecimalFormat df = new DecimalFormat("0.0 ", DecimalFormatSymbols.getInstance(Locale.US));
                return String.valueOf(Double.parseDouble(df.format(size)));
            } else {
                return "Unavailable";
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "Unavailable";
    }
}
