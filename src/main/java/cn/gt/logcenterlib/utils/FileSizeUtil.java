/*
 * Reports memory figures as strings: total and free RAM in gigabytes parsed from /proc/meminfo,
 * and available memory from ActivityManager formatted for display. The two meminfo readers follow
 * the same steps and return Unavailable when their line is missing or the file cannot be read.
 */
package cn.gt.logcenterlib.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.text.format.Formatter;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Function: 获取内存的工具类
 */
public class FileSizeUtil {

	private static final String FILENAME_PROC_MEMINFO = "/proc/meminfo";

	/**
	 * 获取总共内存（手机内存）
	 *
	 * @return 单位：G
	 */
	public static String getTotalMemorySize() {
		String filePath = FILENAME_PROC_MEMINFO;
		String tmpTotalMem = "";
		try {
			FileReader fr = new FileReader(filePath);
			BufferedReader bufferedReader = new BufferedReader(fr, 2048);
			String str_MemTotal = "";
			// 读取meminfo中的MemTotal行，系统内存大小
			while ((tmpTotalMem = bufferedReader.readLine()) != null) {
				if (tmpTotalMem.contains("MemTotal:")) {
					// Keeps the text from the label onward, for example MemTotal: 3878212 kB,
					// whose digits are extracted below.
					str_MemTotal = tmpTotalMem.substring(tmpTotalMem.indexOf("MemTotal:"));
					break;
				}
			}
			bufferedReader.close();

			// Removing every non-digit leaves 3878212 from that example; if no MemTotal line was
			// found the string is empty, the match fails and Unavailable is returned.
			if (Pattern.compile("^[0-9]+$").matcher(str_MemTotal.replaceAll("\\D+", "")).find()) {
				// 获得系统总内存，单位是KB
				long memoryKb = Integer.parseInt(str_MemTotal.replaceAll("\\D+", ""));
				// Converts kB to GB: 3878212 / 1024 / 1024 is about 3.6986.
				double memoryGb = (double) memoryKb / 1024 / 1024;
				String tmpStr = "0.0 ";
				// The pattern 0.0 with a trailing space rounds to one decimal, giving 3.7 plus a
				// space; Locale.US keeps the dot separator, so parseDouble, which ignores the
				// space, reads 3.7 back.
				DecimalFormat df = new DecimalFormat(tmpStr, DecimalFormatSymbols.getInstance(Locale.US));
				memoryGb = Double.parseDouble(df.format(memoryGb));
				return String.valueOf(memoryGb);
			} else {
				return "Unavailable";
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return "Unavailable";
	}

	/**
	 * 获取空闲内存（手机内存）
	 *
	 * @return 单位：G
	 */
	public static String getFreeMemorySize() {
		String filePath = FILENAME_PROC_MEMINFO;
		String tmpFreeMem = "";
		try {
			FileReader fr = new FileReader(filePath);
			BufferedReader bufferedReader = new BufferedReader(fr, 2048);
			String str_MemFree = "";
			// 读取meminfo中的MemFree行，空闲内存大小
			while ((tmpFreeMem = bufferedReader.readLine()) != null) {
				if (tmpFreeMem.contains("MemFree:")) {
					str_MemFree = tmpFreeMem.substring(tmpFreeMem.indexOf("MemFree:"));
					break;
				}
			}
			bufferedReader.close();

			// Same parsing and rounding as getTotalMemorySize, applied to the MemFree line.
			if (Pattern.compile("^[0-9]+$").matcher(str_MemFree.replaceAll("\\D+", "")).find()) {
				// 获得系统空闲内存，单位是KB
				long memoryKb = Integer.parseInt(str_MemFree.replaceAll("\\D+", ""));
				double memoryGb = (double) memoryKb / 1024 / 1024;
				String tmpStr = "0.0 ";
				DecimalFormat df = new DecimalFormat(tmpStr, DecimalFormatSymbols.getInstance(Locale.US));
				memoryGb = Double.parseDouble(df.format(memoryGb));
				return String.valueOf(memoryGb);
			} else {
				return "Unavailable";
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return "Unavailable";
	}

	/**
	 * 获取可用内存
	 */
	public static String getAvailMemory(Context context) {
		// ActivityManager 是activity的管理类，用于管理手机运行的程序
		// 此处获取获取手机运行内存大小
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
		// availMem is in bytes; formatFileSize turns it into a readable size with units, unlike
		// the plain GB numbers above.
		am.getMemoryInfo(memoryInfo);
		// 调用formatFileSize把byte类型的值格式化成正常显示的文件大小用于返回该大小
		return Formatter.formatFileSize(context, memoryInfo.availMem);
	}
}
