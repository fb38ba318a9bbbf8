/*
 * Maps a path to one of a fixed set of media extensions by case-sensitive suffix match and returns
 * "unKnow" when none matches, so ".JPG" counts as unknown.
 */
package com.gt.magicbox.utils;

public class SuffixUtils {

	/**
	 * 根据文件路径获取后缀名称
	 */
	public static String getSuffixByPath(String reSource){
		if (reSource.endsWith(".mp4")) {
			return ".mp4";
		}else if (reSource.endsWith(".jpg")) {
			return ".jpg";
		}else if (reSource.endsWith(".jpeg")) {
			return ".jpeg";
		}else if (reSource.endsWith(".png")) {
			return ".png";
		}else if (reSource.endsWith(".gif")) {
			return ".gif";
		}else if (reSource.endsWith(".mp4")) {
			return ".mp4";
		}else{
			return "unKnow";
		}
	}
}
