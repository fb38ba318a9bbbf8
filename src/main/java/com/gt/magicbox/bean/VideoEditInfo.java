/*
 * Holds a cover image path and a trim duration in two public fields. toString wraps both in single
 * quotes, so a time of 15 prints as time='15'.
 */
package com.gt.magicbox.bean;

import java.io.Serializable;

/******
 * 视频上传路径，和时间
 */
public class VideoEditInfo implements Serializable {
	/** 封面图路径 */
	public String path;

	/** 裁剪时长*/
	public long time ;

	@Override
	public String toString() {
		return "VideoEditInfo{" +
				"path='" + path + '\'' +
				", time='" + time + '\'' +
				'}';
	}
}
