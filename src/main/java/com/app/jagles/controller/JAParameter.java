/*
 * Integer codes for video stream settings, added to the inherited Parameter values: quality
 * levels, doorbell variants and an audio-only mode.
 */
package com.app.jagles.controller;

import com.app.jagles.video.Parameter;

public class JAParameter extends Parameter {

    // 视频质量
    public static final int VIDEO_BITRATE_HD = 0;
    public static final int VIDEO_BITRATE_SD = 1;

    public static final int VIDEO_BITRATE_DOOR_BELL_HD = 100;
    public static final int VIDEO_BITRATE_DOOR_BELL_SD = 101;

    public static final int VIDEO_ONLY_AUDIO = 102;             // 仅收音频

    /**
     * Three-state switch: zero is the default, positive opens and negative closes.
     */
    public static class VIDEO_SERVICE{
        public static final int DEFAULT = 0;
        public static final int OPEN    = 1;
        public static final int CLOSE   = -1;
    }
}
