/*
 * Cuts strings by their GBK-encoded byte size. subStr takes the longest prefix whose GBK length
 * fits a byte limit. getSubedStrings calls it repeatedly and removes each prefix from the
 * remaining text, splitting a whole string into byte-bounded pieces.
 */
package com.gt.magicbox.utils;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;

public class SubByteString {
	/**
	 * @MethodName: subStr
	 * @Description: 按照字节长度截取字符串
	 * @param str
	 *            要截取的字符串
	 * @param subLength
	 *            要截取的字节数
	 * @return 截取后的字符串
	 * @throws UnsupportedEncodingException
	 */
	public static String subStr(final String str, final int subLength)
			throws UnsupportedEncodingException {
		if (str == null) {
			return "";
		} else {

			// Starts from at most subLength characters and then shrinks one character at a time;
			// e.g. "ab中文" with limit 4 starts as the whole string (6 bytes), then drops to "ab中"
			// (4 bytes).
			String temp = str.substring(0, str.length() < subLength ? str
					.length() : subLength);
			int byteLength = temp.getBytes("GBK").length;
			int charCount = subLength;
			// 逐个减少字符，直到GBK字节数不超过限制
			while (byteLength > subLength) {
				charCount = charCount - 1;
				temp = str.substring(0, charCount > str.length() ? str
						.length() : charCount);
				byteLength = temp.getBytes("GBK").length;
			}
			return temp;
		}
	}

	/**
	 * @MethodName: getSubedStrings
	 * @Description: 按照指定字节长度将字符串分割为多个字符串
	 * @param tempString
	 *            要分割的字符串
	 * @param subLength
	 *            每段的字节数
	 * @return 分割后的字符串数组，输入为空时返回null
	 */
	public static String[] getSubedStrings(final String tempString, final int subLength) {
		if (TextUtils.isEmpty(tempString)) {
			return null;
		}
		String tmp = new String(tempString);
		int len = 0;
		try {
			// The slot count is the GBK byte count divided by subLength, rounded up, so 6 bytes at
			// 4 per piece gives 2 slots.
			len = tmp.getBytes("GBK").length / subLength;
			if (tmp.getBytes("GBK").length % subLength > 0) {
				len = len + 1;
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String[] arr = new String[len];
		for (int i = 0; i < arr.length; i++) {
			try {
				arr[i] = subStr(tmp, subLength);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// Removes the characters just taken so the next subStr call starts right after them.
			tmp = tmp.substring(arr[i].length());
		}
		return arr;
	}
}
